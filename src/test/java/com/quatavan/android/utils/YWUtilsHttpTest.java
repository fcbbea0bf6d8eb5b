/*
 * Runs the HTTP helpers of YWUtils against a MockWebServer on a local port. The tests cover GET
 * query building and device headers, multipart POST, checkSuccess on the JSON answer, refused
 * connections, retries of dropped connections and the offline retry dialog. Each request reports
 * to a Probe, whose await polls until a result or failure arrives, idling the main looper so
 * results posted there are delivered.
 */
package com.quatavan.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.widget.Button;

import com.brplug.okhttp3.Response;
import com.privevia.sdk.SdkReset;
import com.quatavan.android.R;
import com.quatavan.android.data.ApiResponse;
import com.quatavan.android.error.YWResponseException;
import com.quatavan.android.event.YWHttpListener;
import com.quatavan.android.ui.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class YWUtilsHttpTest {

    /**
     * Started fresh in setUp on port 0, so the system picks a free port, which url() reads back.
     */
    private final MockWebServer server = new MockWebServer();
    private Context app;

    /** Keeps what reaches the listener: the body (or checkSuccess's result), or the failure. */
    static class Probe extends YWHttpListener {
        final boolean check;
        /**
         * volatile because await reads these fields in its loop while the HTTP callback may set
         * them from another thread.
         */
        volatile Object result;
        volatile String message;

        Probe(boolean check) {
            this.check = check;
        }

        @Override
        protected void onSuccess(Response response) throws Throwable {
            // With check set, the result is checkSuccess's parsed answer; when checkSuccess
            // throws, the exception arrives through onFailure instead.
            result = check ? checkSuccess(response) : response.body().string();
        }

        @Override
        protected void onFailure(Throwable th, String msg) {
            message = msg;
            result = th;
        }

        /**
         * Waits up to ten seconds, checking every 10 ms; on timeout it returns null, which then
         * fails the caller's assertions.
         */
        Object await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (result == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            return result;
        }
    }

    @Before
    public void setUp() throws Exception {
        SdkReset.startGame();
        app = RuntimeEnvironment.getApplication();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    private Probe get(String path, boolean check) throws Exception {
        Probe probe = new Probe(check);
        // Every request here carries a=1 and b=2. A non-null return means the request was sent;
        // the offline test expects null when it is not.
        assertNotNull(YWUtils.httpGet(url(path), new YWHashMap("a", 1).put("b", 2), probe));
        probe.await();
        return probe;
    }

    @Test
    public void getAppendsQueryAndDeliversBodyWithDeviceHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("pong"));
        server.enqueue(new MockResponse().setBody("pong"));
        assertEquals("pong", get("/ping", false).result);
        // This path already has a query, so the parameters join it with & rather than starting a
        // new one.
        assertEquals("pong", get("/ping?x=0", false).result);
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        // A path without a query gains "?a=1&b=2".
        assertEquals("/ping?a=1&b=2", first.getPath());
        assertEquals(YWUtils.getNetworkType(), first.getHeader("network-type"));
        assertEquals(YWUtils.getDeviceModel(), first.getHeader("device-model"));
        assertEquals("/ping?x=0&a=1&b=2", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void postSendsFormFields() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        Probe probe = new Probe(false);
        // A null value is still sent as a form field under its name; the test checks only that the
        // field name appears.
        YWUtils.httpPost(url("/form"), new YWHashMap("role", "mage").put("none", null), probe);
        assertEquals("ok", probe.await());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"role\"") && body.contains("mage"));
        assertTrue(body, body.contains("name=\"none\""));
    }

    @Test
    public void checkSuccessAcceptsCodeOneAndRejectsOthers() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"uid\":\"7\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"bad sign\"}"));
        server.enqueue(new MockResponse().setBody("<html>"));
        // Code 1 gives an ApiResponse whose data is read; code 0 fails with the msg field as the
        // message; a body that is not JSON fails with the analyze_failed text.
        assertEquals("7", ((ApiResponse) get("/api", true).result).getData().getString("uid"));
        Probe refused = get("/api", true);
        assertTrue(refused.result instanceof YWResponseException);
        assertEquals("bad sign", refused.message);
        Probe garbled = get("/api", true);
        assertEquals(app.getString(R.string.quatavan_analyze_failed),
                ((Throwable) garbled.result).getMessage());
    }

    @Test
    public void refusedConnectionReportsConnectError() throws Exception {
        String dead = url("/");
        // Stopping the server first leaves nothing listening at the address, so the connection is
        // refused.
        server.shutdown();
        Probe probe = new Probe(false);
        YWUtils.httpGet(dead, null, probe);
        // The result is passed as the assertion message, so a failure shows what arrived instead.
        assertTrue(String.valueOf(probe.await()), probe.result instanceof ConnectException);
        assertEquals(app.getString(R.string.quatavan_connect_error), probe.message);
    }

    @Test
    public void droppedConnectionIsRetriedAtMostThreeTimes() throws Exception {
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
        // Four dropped connections mean the first attempt plus three retries, after which the
        // IOException is reported.
        assertTrue(get("/", false).result instanceof IOException);
        assertEquals(4, server.getRequestCount());
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setBody("again"));
        assertEquals("again", get("/", false).result);
        // One drop and one answer add two requests to the four before, making six.
        assertEquals(6, server.getRequestCount());
    }

    @Test
    public void offlineShowsRetryDialogThatResendsOnceOnline() throws Exception {
        // Granting ACCESS_NETWORK_STATE lets the connectivity check read the shadowed network
        // state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        server.enqueue(new MockResponse().setBody("back"));
        Probe probe = new Probe(false);
        // While offline, httpGet returns null, sends nothing and shows a ConfirmDialog instead.
        assertNull(YWUtils.httpGet(url("/"), null, probe));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(0, server.getRequestCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        Button retry = dialog.findViewById(R.id.quatavan_second_button);
        assertEquals(app.getString(R.string.quatavan_retry_text), retry.getText().toString());
        // The network is restored before the retry button is clicked, so the resent request
        // reaches the server and the dialog closes.
        retry.performClick();
        assertEquals("back", probe.await());
        assertFalse(dialog.isShowing());
    }
}
