/*
 * Exercises the API singleton after a fresh game start: event listeners being added and removed,
 * the OAID lookup, and the forwarding of activity and permission results to lifecycle listeners.
 * Every callback, whether from Recorder, LifecycleRecorder or the OAID lookup, appends to the one
 * heard list, so each test asserts on its order and contents.
 */
package com.quatavan.android.core;

import static com.privevia.sdk.SdkReset.last;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.privevia.sdk.SdkReset;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.bean.QuataVanUser;
import com.quatavan.android.event.YWEventListener;
import com.quatavan.android.event.YWLifecycleListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuataVanApiTest {

    private final IYWSdkApi api = QuataVanApi.getInstance();
    /**
     * Shared by both recorders and the OAID callback; JUnit builds a new test instance, and so a
     * new list, for each test.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SdkReset.startGame();
    }

    @Test
    public void listenersHearResultsUntilRemoved() {
        YWEventListener listener = new Recorder();
        api.setEventListener(listener);
        api.showProtocol();
        // The app id passed to onInit is what AppConfig returns afterwards.
        api.onInit("app-7", "key-7");
        assertEquals("app-7", AppConfig.getAppId(""));
        // Protocol and init results are posted to the main looper, so nothing is heard until the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals("[protocol success, init success]", heard.toString());
        api.removeListener(listener);
        // After removal, the no-argument init leaves the count at two, so the removed listener
        // hears nothing more.
        api.onInit();
        ShadowLooper.idleMainLooper();
        assertEquals(2, heard.size());
    }

    @Test
    public void oaidFallsBackToAndroidId() {
        // ANDROID_ID is set first; the test expects exactly this value to reach the callback when
        // the OAID lookup falls back to it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        api.getOAID(heard::add);
        assertEquals("a1b2c3", last(heard));
    }

    @Test
    public void resultsAreRoutedToLifecycleListeners() {
        ActivityResultRouter.getInstance().addLifecycleListener(new LifecycleRecorder());
        api.onActivityResult(7, Activity.RESULT_OK, null);
        api.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        // RESULT_OK is -1, hence "result 7 -1"; the permissions array is printed by
        // Arrays.toString.
        assertEquals("[result 7 -1, permissions 8 [p]]", heard.toString());
    }

    /**
     * Records only protocol and init results, as "<kind> <code>"; the other callbacks are empty,
     * so logins, pays and the like leave heard unchanged.
     */
    private class Recorder implements YWEventListener {
        @Override
        public void onProtocolEnd(QuataVanState state) {
            heard.add("protocol " + state.getCode());
        }

        @Override
        public void onInitFinished(QuataVanState state) {
            heard.add("init " + state.getCode());
        }

        @Override
        public void onLoginFinished(QuataVanState state, QuataVanUser user) {
        }

        @Override
        public void onPayFinished(QuataVanState state, QuataVanPay pay) {
        }

        @Override
        public void onUpRoleFinished(QuataVanState state, QuataVanRole role) {
        }

        @Override
        public void onLogoutFinished(QuataVanState state) {
        }

        @Override
        public void onExitFinished(QuataVanState state) {
        }
    }

    /**
     * Records only activity results and permission results; the activity lifecycle callbacks are
     * left empty.
     */
    private class LifecycleRecorder implements YWLifecycleListener {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            heard.add("result " + requestCode + " " + resultCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            heard.add("permissions " + requestCode + " " + Arrays.toString(permissions));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
