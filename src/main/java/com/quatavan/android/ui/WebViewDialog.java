/*
 * Shows a web page in a dialog anchored to the bottom of the screen, and exposes the dialog to the
 * page's JavaScript as "appAndroidJS" so the page can ask for a reload or a back step. The URL is
 * kept in a field and is loaded only while the dialog is showing, through setUrl, which onShow
 * calls again. The WebView follows the dialog's lifecycle: it is resumed on start, paused on stop
 * and released on dismiss.
 */
package com.quatavan.android.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.quatavan.android.R;
import com.quatavan.android.utils.YWLogger;
import com.quatavan.android.utils.YWUtils;
import com.quatavan.android.widget.YWWebView;

@SuppressLint("JavascriptInterface")
public class WebViewDialog extends BaseDialog {

    private YWWebView webView;
    private String url;

    public WebViewDialog(String url) {
        super();

        setContentView(R.layout.quatavan_webview);
        bindJsInterface(this);
        setUrl(YWUtils.fmtNull(url));

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

        // The view is looked up here so that bindJsInterface, which the constructor calls right
        // after setContentView, finds a non-null view.
        webView = findViewById(R.id.ywWebView);
    }

    protected void bindJsInterface(Object jsInterface) {
        webView.addJavascriptInterface(jsInterface, "appAndroidJS");
    }

    @Override
    protected void applyLayoutParams(android.view.WindowManager.LayoutParams params) {

        super.applyLayoutParams(params);

        // Example: landscape 1920x1080 gives a 1080x1080 square at the bottom; portrait 1080x1920
        // gives width 1080 and height 1280, which is two thirds of the screen height.
        int w = YWUtils.getScreenWidth();
        int h = YWUtils.getScreenHeight();

        if (w > h) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = Math.min(h, w);
            params.height = Math.min(h, w);
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.height = YWUtils.isPortrait() ? ((h * 2) / 3) : w;
            params.width = Math.min(w, h);
        }

        params.windowAnimations = R.style.quatavan_bottom_in_out;
    }

    /**
     * While the dialog isn't showing, the URL is only stored, and onShow calls this again to load
     * it. Returns this so calls can be chained.
     */
    public WebViewDialog setUrl(String url) {
        this.url = url;
        if (isShowing()) {
            webView.loadUrl(url);
            YWLogger.d("%s", url);
        }
        return this;
    }

    @Override
    public void onShow() {
        super.onShow();
        setUrl(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        webView.onResume();
        YWLogger.d("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.onPause();
        YWLogger.d("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        webView.release();
        YWLogger.d("");
    }

    @JavascriptInterface
    public void refreshUrl() {

        YWLogger.d("");

        // JavaScript bridge methods are called off the UI thread, so the WebView work is posted to
        // the view's own thread.
        webView.post(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                setUrl(webView.getUrl());
            }
        });
    }

    @JavascriptInterface
    public void goBackIfPossible() {

        YWLogger.d("");

        webView.post(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                // If there is no history to go back to, nothing happens.
                if (webView.canGoBack()) {
                    webView.setGoBacking(true);
                    webView.goBack();
                }
            }
        });
    }
}
