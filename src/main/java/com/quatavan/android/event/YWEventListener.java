/*
 * The SDK's results, handed on the main thread to every listener set through
 * QuataVanApi.setEventListener.
 */
package com.quatavan.android.event;

import android.support.annotation.Keep;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.bean.QuataVanUser;

/**
 * Each result carries a state built by QuataVanState.success or cancel in the code shown, plus the
 * object the action concerned where there is one.
 */
@Keep
public interface YWEventListener {

    void onProtocolEnd(QuataVanState state);

    void onInitFinished(QuataVanState state);

    /**
     * user holds the channel open id and the token saved for this login.
     */
    void onLoginFinished(QuataVanState state, QuataVanUser user);

    void onPayFinished(QuataVanState state, QuataVanPay pay);

    void onUpRoleFinished(QuataVanState state, QuataVanRole role);

    void onLogoutFinished(QuataVanState state);

    void onExitFinished(QuataVanState state);
}
