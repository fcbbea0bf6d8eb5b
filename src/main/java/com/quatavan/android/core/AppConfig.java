/*
 * The SDK's settings: the game's app id and key given to onInit, values read from QuataVanConfig
 * and BuildConfig, and the device identifiers and font scale that YWUtils works out once and
 * caches here.
 */
package com.quatavan.android.core;

import com.hy.trading.BuildConfig;
import com.quatavan.android.data.QuataVanConfig;
import com.quatavan.android.utils.YWUtils;

/**
 * All settings live in static fields, so the instance from getInstance serves only as a handle for
 * the setters, and reads go through the static getters.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    /**
     * getPreferencesName uses this whenever YWUtils.isEmpty finds the caller's name empty.
     */
    private static final String PREFERENCES_NAME = "quatavan.sdk";

    private static String appId;
    private static String appKey;
    private static String channel;
    private static String uuid;
    private static String deviceKey;
    private static String androidId;
    private static String imei;
    /**
     * 1 until resetFontScale stores the reciprocal of the user's font scale.
     */
    private static float fontScale = 1f;

    public static AppConfig getInstance() {
        return instance;
    }

    private AppConfig() {
    }

    public void setAppId(String appId) {
        AppConfig.appId = appId;
    }

    public void setAppKey(String appKey) {
        AppConfig.appKey = appKey;
    }

    /**
     * Returns the caller's fallback until setAppId has stored a value that YWUtils.isEmpty treats
     * as non-empty; getBaseUrl applies the same rule to the configured host.
     */
    public static String getAppId(String def) {
        return YWUtils.isEmpty(appId) ? def : appId;
    }

    public static String getBaseUrl(String def) {
        return YWUtils.isEmpty(QuataVanConfig.sdkHost) ? def : QuataVanConfig.sdkHost;
    }

    /**
     * Looked up through YWUtils.getChannelByMode with the configured mode, then cached. An empty
     * result is not kept, so the lookup runs again on the next call.
     */
    public static String getChannel() {
        if (YWUtils.isEmpty(channel)) {
            channel = YWUtils.getChannelByMode(AppContext.getContext(), QuataVanConfig.walleChannel);
        }
        return channel;
    }

    /**
     * A fixed prefix joined to the build's version name.
     */
    public static String getLogLabel() {
        return "QuataVan-" + BuildConfig.VERSION_NAME;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static String getPreferencesName(String def) {
        return YWUtils.isEmpty(def) ? PREFERENCES_NAME : def;
    }

    public static String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        AppConfig.uuid = uuid;
    }

    public static String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        AppConfig.deviceKey = deviceKey;
    }

    public static String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        AppConfig.androidId = androidId;
    }

    public static String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        AppConfig.imei = imei;
    }

    public static float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        AppConfig.fontScale = fontScale;
    }
}
