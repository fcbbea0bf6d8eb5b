/*
 * Holds process-wide settings in public mutable static fields, each marked @Keep so shrinking
 * keeps the names other code reads.
 */
package com.quatavan.android.data;

import android.support.annotation.Keep;

@Keep
public class QuataVanConfig {

    @Keep
    public static int walleChannel = 0x12345678;
    @Keep
    public static String userPhone = "";
    @Keep
    public static String userApi = "";
    @Keep
    public static String payPhone = "";
    @Keep
    public static String sdkHost = "";

}
