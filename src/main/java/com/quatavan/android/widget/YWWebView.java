/*
 * WebView with JavaScript enabled, used by WebViewDialog. release() detaches and destroys it.
 */
package com.quatavan.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class YWWebView extends WebView {

    /**
     * Set while a back step requested by the page is in progress.
     */
    private boolean goBacking;

    public YWWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public YWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setGoBacking(boolean goBacking) {
        this.goBacking = goBacking;
    }

    /**
     * 释放 WebView，之后不可再使用
     */
    public void release() {
        stopLoading();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        destroy();
    }
}
