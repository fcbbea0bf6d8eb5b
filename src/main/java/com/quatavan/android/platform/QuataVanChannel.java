/*
 * Turns channel SDK outcomes into platform reports. Each final method wraps its result in a
 * QuataVanState of success, error or cancel, so subclasses can trigger reports but cannot change
 * them. Init, login failure, role and logout go straight to QuataVanPlatform through super.
 * Payment and exit go through onPayment and onExit as the instance resolves them. Login success
 * does not report directly: it opens a LoginNoticeDialog with the openId on the main thread.
 */
package com.quatavan.android.platform;

import android.support.annotation.Keep;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.ui.LoginNoticeDialog;
import com.quatavan.android.utils.YWUtils;

@Keep
public abstract class QuataVanChannel extends QuataVanPlatform {
    @Keep
    public final void onInitSuccess() {
        super.onInit(QuataVanState.success("success"));
    }

    @Keep
    public final void onInitFailure(String message) {
        super.onInit(QuataVanState.error(message));
    }

    @Keep
    public final void onLoginSuccess(final String openId) {
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                LoginNoticeDialog.create(openId).open();
            }
        });
    }

    @Keep
    public final void onLoginFailure(String message) {
        super.onLogin(QuataVanState.error(message), null);
    }

    @Keep
    public final void onUpRoleSuccess(QuataVanRole role) {
        super.onUpRole(QuataVanState.success("success"), role);
    }

    @Keep
    public final void onUpRoleFailure(QuataVanRole role) {
        super.onUpRole(QuataVanState.error("failure"), role);
    }

    @Keep
    public final void onPaymentSuccess(QuataVanPay payment) {
        onPayment(QuataVanState.success("success"), payment);
    }

    @Keep
    public final void onPaymentFailure(QuataVanPay payment) {
        onPayment(QuataVanState.error("failure"), payment);
    }

    @Keep
    public final void onLogoutSuccess() {
        super.onLogout(QuataVanState.success("success"));
    }

    @Keep
    public final void onLogoutFailure() {
        super.onLogout(QuataVanState.error("failure"));
    }

    @Keep
    public final void onExitSuccess() {
        onExit(QuataVanState.success("success"));
    }

    @Keep
    public final void onExitCancel() {
        onExit(QuataVanState.cancel("cancel"));
    }

}
