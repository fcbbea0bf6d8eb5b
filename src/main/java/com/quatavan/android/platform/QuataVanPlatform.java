/*
 * The base of a channel platform. AppContext sends it the SDK's requests (onProtocol, onInit,
 * onLogin, onUpRole, onPayment, onLogout, onExit, onConfiguration), which the channel overrides.
 * The channel answers through the result methods here, which hand each result to AppContext's
 * listeners. onInit, onUpRole and onLogout with a state are both: the channel overrides them as
 * requests and reaches these bodies with super. to report.
 */
package com.quatavan.android.platform;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Keep;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.bean.QuataVanUser;
import com.quatavan.android.core.ActivityResultRouter;
import com.quatavan.android.core.AppContext;
import com.quatavan.android.event.YWLifecycleListener;

@Keep
public abstract class QuataVanPlatform {

    private String adCode;
    private String adPosition;

    protected Context getContext() {
        return AppContext.getContext();
    }

    protected Activity getActivity() {
        return ActivityResultRouter.getActivity();
    }

    protected void addOnLifecycleListener(YWLifecycleListener listener) {
        ActivityResultRouter.getInstance().addLifecycleListener(listener);
    }

    public void setSdkCode(String adCode, String adPosition) {
        this.adCode = adCode;
        this.adPosition = adPosition;
    }

    public abstract void onProtocol();

    public abstract void onLogin(boolean exchange);

    public abstract void onPayment(QuataVanPay pay);

    public abstract void onExit();

    public abstract void onFloating(boolean capture);

    public abstract void onConfiguration(Configuration config);

    public void onProtocolEnd(boolean agreed) {
        final QuataVanState state = agreed ? QuataVanState.success("agree") : QuataVanState.cancel("refuse");
        AppContext.notifyListeners(listener -> listener.onProtocolEnd(state));
    }

    public void onInit(QuataVanState state) {
        AppContext.notifyListeners(listener -> listener.onInitFinished(state));
    }

    public void onLogin(QuataVanState state, QuataVanUser user) {
        AppContext.notifyListeners(listener -> listener.onLoginFinished(state, user));
    }

    public void onUpRole(QuataVanState state, QuataVanRole role) {
        AppContext.notifyListeners(listener -> listener.onUpRoleFinished(state, role));
    }

    public void onPayment(QuataVanState state, QuataVanPay pay) {
        AppContext.notifyListeners(listener -> listener.onPayFinished(state, pay));
    }

    public void onLogout(QuataVanState state) {
        AppContext.notifyListeners(listener -> listener.onLogoutFinished(state));
    }

    public void onExit(QuataVanState state) {
        AppContext.notifyListeners(listener -> listener.onExitFinished(state));
    }
}
