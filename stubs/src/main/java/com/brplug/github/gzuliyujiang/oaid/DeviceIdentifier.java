/*
 * Stand-in for the repackaged device identifier library: Android ID and IMEI come from the platform;
 * the stand-in device has no OAID provider, so getOAID always returns "".
 */
package com.brplug.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static String getAndroidID(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = manager == null ? null : manager.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOAID(Context context) {
        return "";
    }
}
