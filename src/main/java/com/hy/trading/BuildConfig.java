package com.hy.trading;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.hy.trading";
    public static final String BUILD_TYPE = "pre";
    public static final String VERSION_NAME = "1.4.2";
    public static final int VERSION_CODE =  1420;
}
