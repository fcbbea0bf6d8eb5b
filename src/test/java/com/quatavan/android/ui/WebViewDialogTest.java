/*
 * Opens WebViewDialog after a fresh game start and checks it end to end. It must show at the
 * bottom of the window, load the given page and expose itself to the page's script as
 * appAndroidJS. It must also go back through the WebView's history, and on dismiss detach and
 * destroy the WebView.
 */
package com.quatavan.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;

import com.privevia.sdk.SdkReset;
import com.quatavan.android.R;
import com.quatavan.android.widget.YWWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

    @Test
    public void opensPageAtBottomWithBridgeThatGoesBackAndReleasesOnDismiss() throws Exception {
        SdkReset.startGame();
        WebViewDialog dialog = new WebViewDialog("https://example.com/a");
        dialog.open();
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        // Masking keeps only the vertical gravity bits, so any horizontal gravity the window also
        // has does not matter.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK);
        YWWebView webView = dialog.findViewById(R.id.ywWebView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://example.com/a", web.getLastLoadedUrl());
        assertSame(dialog, web.getJavascriptInterface("appAndroidJS"));

        // Two history entries make going back possible, so goBackIfPossible is expected to call
        // goBack exactly once.
        web.pushEntryToHistory("https://example.com/a");
        web.pushEntryToHistory("https://example.com/b");
        dialog.goBackIfPossible();
        ShadowLooper.idleMainLooper();
        assertEquals(1, web.getGoBackInvocations());

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(webView.getParent());
        assertTrue(web.wasDestroyCalled());
    }
}
