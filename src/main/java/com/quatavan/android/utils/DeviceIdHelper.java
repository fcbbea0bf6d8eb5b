/*
 * Tries the OAID first and returns the Android ID whenever YWUtils.isNotEmpty rejects the OAID.
 */
package com.quatavan.android.utils;

import android.content.Context;

import com.brplug.github.gzuliyujiang.oaid.DeviceIdentifier;

/**
 * 设备标识：OAID，取不到时用 Android ID
 */
public class DeviceIdHelper {

    public String getId(Context context) {
        String oaid = DeviceIdentifier.getOAID(context);
        return YWUtils.isNotEmpty(oaid) ? oaid : DeviceIdentifier.getAndroidID(context);
    }
}
