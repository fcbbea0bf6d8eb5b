/*
 * Checks the YWUtils helpers after a fresh game start: MD5 and its short form, the case-swapped
 * Base64 encoding, and URL and integer formatting. It also covers stream reading, the channel
 * lookup from the APK, toasts, the YWShared preferences file and bind day, YWHashMap defaults and
 * the network type.
 */
package com.quatavan.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.widget.TextView;
import android.widget.Toast;

import com.privevia.sdk.SdkReset;
import com.quatavan.android.core.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class YWUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Context app;

    @Before
    public void setUp() throws Exception {
        SdkReset.startGame();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void md5IsLowerHexAndShortIsItsMiddle() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", YWUtils.getLongMd5("abc"));
        // The short form is the 16 characters starting at offset 8 of the full 32-character hash.
        assertEquals("3cd24fb0d6963f7d", YWUtils.getShortMd5("abc"));
    }

    @Test
    public void encodeSwapsCaseOfBase64AndDecodeReverses() {
        // "hi" is "aGk=" in Base64; swapping the case of each letter gives "AgK=".
        assertEquals("AgK=", YWUtils.encodeString("hi"));
        assertEquals("渠道测试 abc", YWUtils.decodeString(YWUtils.encodeString("渠道测试 abc")));
        // Input that is not valid encoded text comes back unchanged.
        assertEquals("not*base64!", YWUtils.decodeString("not*base64!"));
    }

    @Test
    public void fmtUrlJoinsWithOneSlashAndFmtIntTakesOnlyDigits() {
        // Slashes at the join collapse to one; a second part that is already a full URL is
        // returned as it is.
        assertEquals("base/v1/x", YWUtils.fmtUrl("base//", "/v1/x"));
        assertEquals("https://cdn.test/a", YWUtils.fmtUrl("base", "https://cdn.test/a"));
        assertEquals(42, YWUtils.fmtInt("42"));
        // Negative numbers, null and values past Integer.MAX_VALUE (2147483647) all give 0.
        assertEquals(0, YWUtils.fmtInt("-5"));
        assertEquals(0, YWUtils.fmtInt(null));
        assertEquals(0, YWUtils.fmtInt("1700000000000"));
    }

    @Test
    public void toStringKeepsCharactersSplitBetweenChunks() throws Exception {
        StringBuilder text = new StringBuilder();
        // Each character takes three bytes in UTF-8, 1200 bytes in all, so any read buffer whose
        // size is not a multiple of three cuts a character in two.
        for (int i = 0; i < 400; i++) text.append("渠");
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        assertEquals(text.toString(), YWUtils.toString(new ByteArrayInputStream(bytes)));
    }

    @Test
    public void channelFallsBackToApkNotes() throws Exception {
        assertNull(YWUtils.getChannelByMode(app, 0x12345678));
        // Before the APK has a comment, both lookups give null.
        assertNull(YWUtils.getChannel(app));

        File apk = temp.newFile("game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            // The zip comment written here is what the channel lookup reads once the app's source
            // paths point at this file.
            zip.setComment("channel-77");
        }
        ApplicationInfo info = app.getApplicationInfo();
        info.sourceDir = info.publicSourceDir = apk.getPath();
        assertEquals("channel-77", YWUtils.getChannelByMode(app, 0x12345678));
    }

    @Test
    public void shortToastShowsTextAndSkipsEmpty() {
        YWUtils.shortToast("");
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
        YWUtils.shortToast("hello");
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hello", ((TextView) toast.getView()).getText().toString());
    }

    @Test
    public void sharedKeepsTokenInItsFileAndBindDayOncePerDay() throws Exception {
        YWShared.getInstance().setToken("t1");
        // The preferences file name is the MD5 of the configured preferences name.
        String file = YWUtils.getLongMd5(AppConfig.getPreferencesName(""));
        assertEquals("t1", app.getSharedPreferences(file, Context.MODE_PRIVATE).getString("token", null));
        // The first call of the day reports a new bind day; a second call on the same day reports
        // false.
        assertTrue(YWShared.getInstance().isNewBindDay());
        assertFalse(YWShared.getInstance().isNewBindDay());
    }

    @Test
    public void hashMapDefaultOnlyForAbsentKey() {
        YWHashMap map = new YWHashMap("k", null);
        assertEquals("def", map.get("x", "def"));
        // A key that is present with a null value returns null, not the default.
        assertNull(map.get("k", "def"));
    }

    @Test
    public void networkTypeWifiOrUnknown() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", YWUtils.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("UNKNOWN", YWUtils.getNetworkType());
    }
}
