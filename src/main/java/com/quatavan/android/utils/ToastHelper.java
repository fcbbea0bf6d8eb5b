/*
 * Shows a message as a custom-styled toast. showShort and showLong only pick a duration; showToast
 * moves the call onto the main thread if needed, builds a rounded dark TextView and shows it in a
 * new Toast near the bottom of the screen. The previous toast is kept in a static field so that
 * each new message cancels the one still visible.
 */
package com.quatavan.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavan.android.R;
import com.quatavan.android.core.AppConfig;
import com.quatavan.android.core.AppContext;

/**
 * 自定义Toast
 */

class ToastHelper {
    private static Toast toast;

    /**
     * 短时间显示Toast
     *
     * @param message 信息
     */
    static void showShort(final String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     *
     * @param message 信息
     */
    static void showLong(final String message) {
        showToast(message, Toast.LENGTH_LONG);
    }


    /**
     * 显示Toast
     *
     * @param message 信息
     */
    private static void showToast(final String message, final int duration) {
        // Off the main thread, the same call is re-posted to the main thread and this one returns.
        if (!YWUtils.isMainThread()) {
            YWUtils.mainThread(new YWUtils.Worker() {
                @Override
                protected void onRunning() throws Throwable {
                    showToast(message, duration);
                }
            });
            return;
        }
        Context context = AppContext.getContext();
        // Empty messages are dropped silently, and so are calls made while the SDK context is
        // absent.
        if (!YWUtils.isNotEmpty(message) || !YWUtils.isNotEmpty(context)) return;
        final int padding = YWUtils.spToPx(8.0F);
        TextView textView = new TextView(context);
        textView.setBackground(context.getDrawable(R.drawable.quatavan_r8_black75));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, YWUtils.spToPx(16.0F) * AppConfig.getFontScale());
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(message);
        if (YWUtils.isNotEmpty(toast))
            toast.cancel();
        toast = new Toast(context);
        // The toast is lifted one fifth of the screen height above the bottom, for example 400 px
        // on a 2000 px tall screen.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, YWUtils.getScreenHeight() / 5);
        toast.setDuration(duration);
        toast.setView(textView);
        toast.show();
    }
}
