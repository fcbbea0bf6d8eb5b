/*
 * Exposes the SDK entry points through a single IYWSdkApi object and forwards each call, after a
 * debug log, to AppContext, AppConfig or ActivityResultRouter. Calls go in order: onAppCreate
 * first, then onInit, then login, role, payment, logout and exit requests. The host must also
 * forward its permission, activity-result and configuration callbacks. The only state kept here is
 * the first-login flag.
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
import com.quatavan.android.utils.YWJson;
import com.quatavan.android.utils.YWLogger;

import java.util.Arrays;

/**
 * <pre>
 * use {@link QuataVanApi#getInstance()}
 *
 *
 * public class MainApp extends Application {
 *
 *     public void onCreate() {
 *         super.onCreate();
 *         QuataVanApi.getInstance().onAppCreate(this);
 *     }
 *  }
 * </pre>
 */
@Keep
public class QuataVanApi implements IYWSdkApi {
    /**
     * The enum holder makes the JVM build the single QuataVanApi when Instance is first initialized.
     * Class initialization guarantees this happens once, even across threads.
     */
    @Keep
    public static IYWSdkApi getInstance() {
        return QuataVanApi.Instance.INSTANCE.instance;
    }

    enum Instance {
        INSTANCE;
        QuataVanApi instance = new QuataVanApi();
    }

    /**
     * Because the object is a singleton, only the first onLogin call in the process passes true to
     * AppContext.onLogin.
     */
    private boolean firstLogin = true;

    private QuataVanApi() {
    }

    /**
     * 初始化SDK 在Application中调用
     */
    @Keep
    @Override
    public void onAppCreate(Application application) {
        YWLogger.d("");
        AppContext.onAppCreate(application);
    }

    /**
     * 全局结果回调
     */
    @Keep
    @Override
    public void setEventListener(YWEventListener listener) {
        YWLogger.d("");
        AppContext.addEventListener(listener);
    }

    /**
     * 取消结果回调
     */
    @Keep
    @Override
    public void removeListener(YWEventListener listener) {
        YWLogger.d("");
        AppContext.removeEventListener(listener);
    }

    /**
     * 展示隐私协议
     */
    @Keep
    @Override
    public void showProtocol() {
        YWLogger.track();
        YWLogger.d("");
        AppContext.getInstance().showProtocol();
    }

    /**
     * 初始化SDK
     * APP 主Activity中onCreate中调用
     */
    @Keep
    @Override
    public void onInit(String appId, String appKey) {
        YWLogger.d("%s", appId);
        // appId and appKey are stored before onInit() runs, so the initialization it triggers
        // finds them in AppConfig. The no-arg overload leaves AppConfig as it is.
        AppConfig.getInstance().setAppId(appId);
        AppConfig.getInstance().setAppKey(appKey);
        onInit();
    }

    /**
     * 初始化SDK
     * APP 主Activity中onCreate中调用
     */
    @Keep
    @Override
    public void onInit() {
        YWLogger.d("");
        AppContext.getInstance().onInit();
    }


    /**
     * 请求登录SDK
     */
    @Keep
    @Override
    public void onLogin() {
        YWLogger.d("");
        AppContext.getInstance().onLogin(firstLogin);
        // Cleared after delegating, so the current call still passes true. Every later call passes
        // false, including calls after a logout.
        firstLogin = false;
    }

    @Keep
    @Override
    public void onUpRole(QuataVanRole sdkRole) {
        // The bean is serialized to JSON only for the log line; the same object is then passed on.
        YWLogger.d("%s", YWJson.toJson(sdkRole));
        AppContext.getInstance().onUpRole(sdkRole);
    }

    /**
     * 发起支付
     */
    @Keep
    @Override
    public void onPay(QuataVanPay pay) {
        YWLogger.d("%s", YWJson.toJson(pay));
        AppContext.getInstance().onPay(pay);
    }

    /**
     * 请求登出SDK
     */
    @Keep
    @Override
    public void onLogout() {
        YWLogger.d("");
        AppContext.getInstance().onLogout();
    }

    /**
     * 请求退出SDK
     */
    @Keep
    @Override
    public void onExit() {
        YWLogger.d("");
        AppContext.getInstance().onExit();
    }

    @Keep
    @Override
    public void getOAID(YWOAIDListener listener) {
        YWLogger.d("");
        AppContext.getInstance().getOAID(listener);
    }

    @Keep
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YWLogger.d("%d %s %s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
        // Permission and activity results go to ActivityResultRouter, not AppContext. The host
        // activity must call these from its own overrides, or the results never reach the router.
        ActivityResultRouter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Keep
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YWLogger.d("%d %d %s", requestCode, resultCode, data);
        ActivityResultRouter.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Keep
    @Override
    public void onConfiguration(Configuration newConfig) {
        YWLogger.d("");
        AppContext.getInstance().onConfiguration(newConfig);
    }


    @Keep
    AppContext getSdkCore() {
        return AppContext.getInstance();
    }
}
