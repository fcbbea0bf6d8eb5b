/*
 * Drives the plugin after a fresh game start from SdkReset for each test: init, login, pay, role
 * upload, logout, exit and the extras. It then reads what reached the channel from the results
 * list of ChannelSdkManager and from the objects kept by BstSDKManager. Callbacks are posted to
 * the main looper, so every check goes through last(), which idles the looper before reading the
 * newest entry. Login only completes once the notice dialog it shows is dismissed, which is why
 * signIn and the login test dismiss it.
 */
package com.privevia.sdk;

import static com.privevia.sdk.SdkReset.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;
import com.quatavan.android.core.AppContext;
import com.quatavan.android.platform.QuataVanChannel;
import com.quatavan.android.utils.YWShared;
import com.quatavan.android.utils.YWUtils;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BlankPluginTest {

    /**
     * Records each channel callback as one string, such as "onChannelInit true"; SdkReset clears
     * it on every start.
     */
    private final List<String> host = ChannelSdkManager.getInstance().results;
    private Activity activity;
    private BlankPlugin plugin;

    @Before
    public void setUp() throws Exception {
        activity = SdkReset.startGame();
        plugin = new BlankPlugin();
    }

    @Test
    public void initAgreesProtocolAndInitsChannel() {
        plugin.initActivity(activity);
        assertEquals("onChannelInit true", last(host));
    }

    @Test
    public void loginAfterInitShowsNoticeThenReportsUser() throws Exception {
        plugin.initActivity(activity);
        plugin.login(activity);
        ShadowLooper.idleMainLooper();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.dismiss();
        assertEquals("onChannelLogined 1 login success", last(host));
        JSONObject data = plugin.getLoginData();
        assertNotNull(data.getString("uid"));
        // Compared with YWShared, so the token reported to the game is the one kept in the
        // preferences.
        assertEquals(YWShared.getInstance().getToken(), data.getString("token"));
        assertEquals(32, data.getString("token").length());
    }

    @Test
    public void initWithoutActivityFailsAndLoginIsRefused() throws Exception {
        // Pausing, stopping and destroying the game's activity before init leaves the plugin
        // without a live activity, so init reports false.
        SdkReset.game.pause().stop().destroy();
        plugin.initActivity(activity);
        assertEquals("onChannelInit false", last(host));
        plugin.login(activity);
        // After the failed init, the refused login arrives as code 2; the full string is pinned
        // exactly as it stands.
        assertEquals("onChannelLogined 2 virtual channel login success", last(host));
    }

    @Test
    public void payWholeAmountSendsSignedOrderAndReportsUnpaid() throws Exception {
        signIn();
        // Timestamps are in seconds and are read on both sides of pay, so the second used for
        // signing lies between them.
        long before = System.currentTimeMillis() / 1000;
        plugin.pay(new JSONObject().put("amount", "6").put("order", "ord-1")
                .put("product_id", "p1").put("product_name", "Gems"));
        long after = System.currentTimeMillis() / 1000;
        assertEquals("onChannelPay 2 pay failed", last(host));
        OrderInfo order = BstSDKManager.getInstance().getOrder();
        assertEquals("ord-1", order.getCpOrderID());
        assertEquals(6f, order.getAmount(), 0f);
        boolean signed = false;
        // Tries every second from before to after, because the plugin signs with its own clock.
        // The expected string lists the keys in alphabetical order, turns the amount "6" into 600,
        // and appends the key right after the uid with no separator.
        for (long ts = before; ts <= after; ts++) {
            signed |= YWUtils.getLongMd5("amount=600&app_id=10001&cporder=ord-1&timestamp=" + ts
                    + "&uid=" + BlankPlugin.uid + "test-key").equals(BstSDKManager.getInstance().getSign());
        }
        assertTrue(signed);
    }

    @Test
    public void payRules() throws Exception {
        signIn();
        // With a fractional amount of 6.5 the result is still code 2.
        plugin.pay(new JSONObject().put("amount", "6.5").put("order", "ord-2"));
        assertEquals("onChannelPay 2 pay failed", last(host));

        // the billing stand-in never pays: the channel's paid answer is played here
        GCallback channel = (GCallback) SdkReset.field(BstSDKManager.class, "callback").get(BstSDKManager.getInstance());
        // Calling the callback that BstSDKManager holds, read by reflection, is what turns a paid
        // order into code 1.
        channel.sdk_recharge_success("ord-3");
        assertEquals("onChannelPay 1 pay success", last(host));
    }

    @Test
    public void roleTypeMapsToChannelEvent() {
        plugin.initActivity(activity);
        // Each pair is the game's role type and the event name BstSDKManager must receive for it.
        String[][] cases = {{"create", "创建"}, {"upgrade", "升级"}, {"start", "进入游戏"}};
        for (String[] c : cases) {
            Map<String, Object> role = new HashMap<>();
            role.put("type", c[0]);
            role.put("role_id", "r1");
            plugin.uploadRole(role);
            assertEquals(c[1], BstSDKManager.getInstance().getRole().getEventName());
            assertEquals("r1", BstSDKManager.getInstance().getRole().getRoleId());
        }
        GameRoleData sent = BstSDKManager.getInstance().getRole();
        Map<String, Object> other = new HashMap<>();
        other.put("type", "levelup");
        plugin.uploadRole(other);
        // An unknown type sends nothing, so the role kept from the last upload is still the very
        // same object.
        assertSame(sent, BstSDKManager.getInstance().getRole());
    }

    @Test
    public void logoutReportsSevenAndLogsInAgain() throws Exception {
        signIn();
        plugin.logout();
        ShadowLooper.idleMainLooper();
        // Logout reports code 7 to ChannelListenerContainer, whose results list is separate from
        // the host list.
        assertEquals("onResult 7 LOGOUT SUCCESS", last(ChannelListenerContainer.getInstance().results));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("onChannelLogined 1 login success", last(host));
        // Two login reports in total: one from signIn and one after the notice that follows logout
        // is dismissed.
        assertEquals(2, host.stream().filter("onChannelLogined 1 login success"::equals).count());
    }

    @Test
    public void exitConfirmsOrCancels() {
        plugin.initActivity(activity);
        final List<String> answers = new ArrayList<>();
        ExitListener listener = new ExitListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        plugin.onExit(listener);
        // Idling delivers onConfirm; the platform's onExitCancel then sends onCancel to the same
        // listener, so both land in that order.
        ShadowLooper.idleMainLooper();
        ((QuataVanChannel) AppContext.getInstance().getPlatform()).onExitCancel();
        ShadowLooper.idleMainLooper();
        assertEquals("[confirm, cancel]", answers.toString());
    }

    @Test
    public void extrasCarryChannelSdkVersion() {
        assertEquals("3.2.1", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals(plugin.getLoginExt(), plugin.getPayExt());
    }

    /**
     * Runs init and login up to the success report, for tests that need a signed-in user.
     */
    private void signIn() {
        plugin.initActivity(activity);
        plugin.login(activity);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("onChannelLogined 1 login success", last(host));
    }
}
