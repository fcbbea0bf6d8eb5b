/*
 * Stand-in for the LongMao channel SDK's entry point (sign-in and billing service). Sign-in uses a
 * guest account kept in the activity's SharedPreferences; billing is not available, so every
 * recharge is answered as unpaid. Results go to the GCallback given to init.
 */
package com.bstsdk.usrcck;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class BstSDKManager {

    private static final String PREFS = "bst_guest";
    private static final String KEY_UID = "guest_uid";

    private static final BstSDKManager INSTANCE = new BstSDKManager();

    private Activity activity;
    private GCallback callback;
    private GameRoleData role;
    private OrderInfo order;
    private String sign;

    private BstSDKManager() {
    }

    public static BstSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity, GCallback callback) {
        System.out.println("[bst] init activity=" + activity);
        this.activity = activity;
        this.callback = callback;
        if (callback == null) {
            return;
        }
        if (activity == null) {
            callback.sdk_init_fail();
        } else {
            callback.sdk_init_success();
        }
    }

    public synchronized void SdkShowLogin() {
        System.out.println("[bst] SdkShowLogin");
        if (callback == null) {
            return;
        }
        if (activity == null) {
            callback.sdk_login_fail(-1, "not initialised");
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null || uid.isEmpty()) {
            uid = "guest_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UID, uid).commit();
        }
        callback.sdk_login_success(uid);
    }

    public synchronized void SdkUploadGameRoleInfo(GameRoleData data) throws UnsupportedEncodingException {
        System.out.println("[bst] SdkUploadGameRoleInfo event=" + (data == null ? null : data.getEventName()));
        this.role = data;
    }

    public synchronized void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign)
            throws UnsupportedEncodingException {
        System.out.println("[bst] SdkShowRecharge order=" + (order == null ? null : order.getCpOrderID())
                + " timestamp=" + timestamp);
        this.order = order;
        this.sign = sign;
        if (callback != null) {
            callback.sdk_recharge_fail(-1, "billing unavailable");
        }
    }

    public synchronized void SdkLogout() {
        System.out.println("[bst] SdkLogout");
        if (callback != null) {
            callback.sdk_logout();
        }
    }

    public synchronized void SdkChangeAccount() {
        System.out.println("[bst] SdkChangeAccount");
    }

    public synchronized void onBackPressed() {
        System.out.println("[bst] onBackPressed");
        if (callback != null) {
            callback.exit_app();
        }
    }

    public void onResume() {
        System.out.println("[bst] onResume");
    }

    public void onStop() {
        System.out.println("[bst] onStop");
    }

    public synchronized GameRoleData getRole() {
        return role;
    }

    public synchronized OrderInfo getOrder() {
        return order;
    }

    public synchronized String getSign() {
        return sign;
    }
}
