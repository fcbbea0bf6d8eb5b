package com.privevia.sdk;

import android.app.Activity;

import com.bstsdk.usrcck.BstSDKManager;
import com.quatavan.android.core.ActivityResultRouter;
import com.quatavan.android.core.AppContext;
import com.quatavan.android.core.QuataVanApi;
import com.quatavan.android.utils.YWShared;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The SDK keeps its state in singletons that outlive one Robolectric test: this gives each test a
 * fresh game start, as the host would make it (Application.onCreate, then the game's activity).
 */
public final class SdkReset {

    public static ActivityController<Activity> game;

    public static Activity startGame() throws Exception {
        ((List<?>) field(AppContext.class, "listeners").get(null)).clear();
        field(ActivityResultRouter.class, "current").set(ActivityResultRouter.getInstance(), null);
        BlankPlugin.uid = null;
        BlankPlugin.token = null;
        ChannelSdkManager.getInstance().results.clear();
        ChannelListenerContainer.getInstance().results.clear();
        QuataVanApi.getInstance().onAppCreate(RuntimeEnvironment.getApplication());
        // YWShared opens its prefs once per process, on the application of that moment
        Constructor<YWShared> shared = YWShared.class.getDeclaredConstructor();
        shared.setAccessible(true);
        field(YWShared.class, "instance").set(null, shared.newInstance());
        game = Robolectric.buildActivity(Activity.class).setup();
        return game.get();
    }

    public static String last(List<String> results) {
        ShadowLooper.idleMainLooper();
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private SdkReset() {
    }
}
