/* Stand-in for the LongMao channel SDK's callback interface: how the SDK reports init, sign-in, billing and window events to the game. */
package com.bstsdk.usrcck.units;

public interface GCallback {

    void sdk_init_success();

    void sdk_init_fail();

    void sdk_login_success(String uid);

    void sdk_login_fail(int code, String msg);

    void sdk_recharge_success(String orderNumber);

    void sdk_recharge_fail(int code, String msg);

    void close_sdk_rechargewindow();

    void hide_sdk_loginwindow();

    void show_float_view(String d);

    void show_sdk_webview();

    void show_sdk_webview_width(int d);

    void sdk_logout();

    void relogin();

    void exit_app();

    void js_create_order_success_callback(String obj);
}
