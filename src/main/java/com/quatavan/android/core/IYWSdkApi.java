/*
 * The SDK's public entry points, as QuataVanApi.getInstance() hands them to a game.
 */
package com.quatavan.android.core;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.Keep;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.event.YWEventListener;
import com.quatavan.android.event.YWOAIDListener;

@Keep
public interface IYWSdkApi {

    /**
     * Called from Application.onCreate, as GameApp does, so it runs before any activity is
     * created.
     */
    void onAppCreate(Application application);

    void setEventListener(YWEventListener listener);

    void removeListener(YWEventListener listener);

    void showProtocol();

    void onInit(String appId, String appKey);

    void onInit();

    void onLogin();

    void onUpRole(QuataVanRole sdkRole);

    void onPay(QuataVanPay pay);

    void onLogout();

    void onExit();

    void getOAID(YWOAIDListener listener);

    /**
     * Hosts forward these from their activity's own callbacks.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfiguration(Configuration newConfig);
}
