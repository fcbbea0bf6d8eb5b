package com.privevia.sdk;

import static com.privevia.sdk.SdkReset.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.quatavan.android.utils.YWShared;
import com.shjuhe.sdk.manager.ChannelSdkManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlankPluginTest {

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
        assertEquals(YWShared.getInstance().getToken(), data.getString("token"));
        assertEquals(32, data.getString("token").length());
    }
}
