/*
 * Shown after the channel sign-in. Closing it, however it is closed, reports the login to the
 * platform with a fresh random token that is saved in YWShared first.
 */
package com.quatavan.android.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.quatavan.android.R;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.bean.QuataVanUser;
import com.quatavan.android.core.AppContext;
import com.quatavan.android.utils.YWShared;
import com.quatavan.android.utils.YWUtils;

/**
 * Built only through create, so every login opens a new dialog bound to that sign-in's open id.
 */
public class LoginNoticeDialog extends BaseDialog {

    /**
     * Kept for onDismiss, which reports it as the user's uid; the message shows it through
     * fmtNull.
     */
    private final String openId;

    private LoginNoticeDialog(String openId) {
        super();
        this.openId = openId;

        // The content must be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.quatavan_dialog);
        ((TextView) findViewById(R.id.quatavan_message)).setText(
                getContext().getString(R.string.quatavan_login_notice, YWUtils.fmtNull(openId)));

        TextView button = findViewById(R.id.quatavan_first_button);
        button.setText(R.string.quatavan_ok_text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static LoginNoticeDialog create(String openId) {
        return new LoginNoticeDialog(openId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // 每次登录生成新的 token
        YWShared.getInstance().setToken(YWUtils.randomString(32));
        // The token is read back from YWShared, so the user carries whatever the store holds after
        // setToken. The platform's result method then posts onLoginFinished to every listener on
        // the main thread.
        AppContext.getInstance().getPlatform().onLogin(QuataVanState.success("success"),
                new QuataVanUser(openId, YWShared.getInstance().getToken()));
    }
}
