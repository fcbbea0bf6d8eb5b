/*
 * Runs the host's side of a channel plug-in under Robolectric: building GameActivity creates and
 * initialises the plug-in, and the test then calls login, pay, uploadRole, logout and onExit in
 * turn. Dialogs and results arrive through tasks posted to the main looper, so the test idles the
 * looper after each step that needs them. After login and after logout it closes the latest dialog
 * before going on.
 */
package com.example.game;

import android.app.Dialog;

import com.privevia.sdk.BlankPlugin;
import com.shjuhe.sdk.callback.ExitListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * The aggregator host's part, run under Robolectric: it starts the game, then makes each call a
 * host makes on the channel plug-in. The host stand-ins print every result they receive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = GameApp.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // built and initialised the plug-in that the next line reads.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        BlankPlugin plugin = game.plugin;

        plugin.login(game);
        closeNotice();
        System.out.println("getLoginData: " + plugin.getLoginData() + ", isLogined: " + plugin.isLogined());

        plugin.pay(new JSONObject().put("amount", "6").put("order", "order-1001")
                .put("product_id", "gem_60").put("product_name", "60 gems")
                .put("role_id", "r-1").put("role_name", "Hero").put("server_id", "1").put("server_name", "S1"));

        Map<String, Object> role = new HashMap<>();
        role.put("type", "create");
        role.put("role_id", "r-1");
        role.put("role_name", "Hero");
        role.put("server_id", "1");
        plugin.uploadRole(role);

        System.out.println("getLoginExt: " + plugin.getLoginExt());

        plugin.logout();
        closeNotice();

        plugin.onExit(new ExitListener() {
            @Override
            public void onConfirm() {
                System.out.println("[host] exit confirmed");
            }

            @Override
            public void onCancel() {
                System.out.println("[host] exit cancelled");
            }
        });
        // Runs whatever onExit queued on the main looper, so the exit listener can print before
        // the test returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The player closes the login notice.
     */
    private static void closeNotice() {
        // Runs queued main-thread work first, so a dialog opened through a posted task is already
        // showing when it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.dismiss();
        // Dismissing fires the dialog's dismiss listener; idling again delivers anything that
        // listener posted, such as results handed to listeners on the main thread.
        ShadowLooper.idleMainLooper();
    }
}
