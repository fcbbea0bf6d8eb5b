/*
 * Base of the SDK's dialogs. It is built on the current activity from ActivityResultRouter, with no
 * title and a transparent window so that the content layout draws its own background. open() shows
 * it on the main thread after subclasses have adjusted the window through applyLayoutParams. The
 * dialog's own show and dismiss listeners call onShow and onDismiss, which subclasses override.
 */
package com.quatavan.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.quatavan.android.core.ActivityResultRouter;
import com.quatavan.android.utils.YWUtils;

@Keep
public class BaseDialog extends Dialog {

    public BaseDialog() {
        super(ActivityResultRouter.getActivity());

        // Must come before any setContentView, which subclasses call after super().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BaseDialog.this.onShow();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseDialog.this.onDismiss(dialog);
            }
        });
    }

    /**
     * 在主线程中显示
     */
    @Keep
    public void open() {
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                applyLayoutParams(params);
                getWindow().setAttributes(params);
                show();
            }
        });
    }

    /**
     * 调整窗口参数，默认居中、包裹内容
     */
    protected void applyLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void onShow() {
    }

    public void onDismiss(DialogInterface dialog) {
    }
}
