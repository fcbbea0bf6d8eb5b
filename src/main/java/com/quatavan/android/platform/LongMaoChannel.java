/*
 * Adapts the BstSDKManager SDK to QuataVanChannel. Platform requests for init, login, role upload,
 * payment, logout and exit are forwarded to the SDK. The single GCallback registered in onInit
 * routes SDK results back through the inherited onXxxSuccess and onXxxFailure reporters. Three
 * fields carry state between calls: activity, captured in onProtocol and onInit, filters lifecycle
 * events; uid, set on login, goes into the payment signature; brsdkPay, stored by onPayment, is
 * what later recharge callbacks report. ParamsManager supplies the flag, app id and signing key.
 */
package com.quatavan.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.BaseTools;
import com.bstsdk.usrcck.units.GCallback;
import com.yw.ParamsManager;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.YWLifecycleListener;

import java.io.UnsupportedEncodingException;

public class LongMaoChannel extends QuataVanChannel implements YWLifecycleListener {
    static final String TAG = "SDK 接口日志";
    static final String APPID = "APPID";
    static final String KEY = "KEY";
    static final String FLAG = "flag";

    private Activity activity;

    private QuataVanPay brsdkPay;
    private QuataVanRole brsdkRole;

    private String uid;


    /**
     * Registers itself for lifecycle events, which is how onActivityResumed and onActivityStopped
     * get called, and loads ParamsManager once.
     */
    public LongMaoChannel() {
        addOnLifecycleListener(this);
        if (!ParamsManager.getInstance().isInit()) {
            ParamsManager.getInstance().init(getContext());
        }
    }


    @Override
    public void setSdkCode(String adCode, String adPosition) {
        if (!ParamsManager.getInstance().isInit()) {
            Log.e(TAG, "setSdkCode init");
            ParamsManager.getInstance().init(getContext());
        }
        String sdkCode = ParamsManager.getInstance().getStringParam(FLAG);
        Log.e(TAG, "flag:" + sdkCode);
        super.setSdkCode(sdkCode, sdkCode + "_sdk");
    }

    @Override
    public void onProtocol() {
        Log.e(TAG, "onProtocol");
        activity=getActivity();
        onProtocolEnd(true);
    }

    @Override
    public void onInit(QuataVanState state) {
        Log.e(TAG, "init:" + state.toString());
        activity=getActivity();
        BstSDKManager.getInstance().init(activity,
                new GCallback() {
                    @Override
                    public void sdk_init_success() {
                        Log.i(TAG, "初始化成功");
                        onInitSuccess();
                    }

                    @Override
                    public void sdk_init_fail() {
                        Log.i(TAG, "初始化失败");
                        onInitFailure("初始化失败");
                    }

                    @Override
                    public void sdk_login_success(String uid) {
                        LongMaoChannel.this.uid = uid;
                        onLoginSuccess(LongMaoChannel.this.uid);
                    }

                    @Override
                    public void sdk_login_fail(int code, String msg) {
                        onLoginFailure(msg);
                    }

                    @Override
                    public void sdk_recharge_success(String orderNumber) {
                        onPaymentSuccess(brsdkPay);
                    }

                    @Override
                    public void sdk_recharge_fail(int code, String msg) {
                        onPaymentFailure(brsdkPay);
                    }

                    @Override
                    public void close_sdk_rechargewindow() {
                        onPaymentFailure(brsdkPay);
                    }

                    @Override
                    public void hide_sdk_loginwindow() {

                    }

                    @Override
                    public void show_float_view(String d) {

                    }

                    @Override
                    public void show_sdk_webview() {

                    }

                    @Override
                    public void show_sdk_webview_width(int d) {

                    }

                    @Override
                    public void sdk_logout() {
                        onLogoutSuccess();
                    }

                    @Override
                    public void relogin() {
                        BstSDKManager.getInstance().SdkChangeAccount();
                        onLogoutSuccess();
                    }

                    @Override
                    public void exit_app() {
                        onExitSuccess();
                    }

                    @Override
                    public void js_create_order_success_callback(String obj) {

                    }
                });
    }


    @Override
    public void onLogin(boolean exchange) {
        Log.e(TAG, "onLogin:" + exchange);
        BstSDKManager.getInstance().SdkShowLogin();
    }


    /**
     * Maps null or empty to a default, "无" here. For example, fmtNull(null) gives "无" and
     * fmtNull("", "1") gives "1".
     */
    private String fmtNull(String str) {
        return fmtNull(str, "无");
    }

    private String fmtNull(String str, String def) {
        return TextUtils.isEmpty(str) ? def : str;
    }


    @Override
    public void onUpRole(QuataVanState state, QuataVanRole brsdkRole) {
        Log.e(TAG, "onUpRole:" + brsdkRole.toString());
        this.brsdkRole = brsdkRole;

        String SERVERID = fmtNull(brsdkRole.getServerId(), "");//游戏区服区号ID

        String SERVERNAME = fmtNull(brsdkRole.getServerName());//游戏区服名称

        String ROLENAME = fmtNull(brsdkRole.getRoleName());//角色昵称

        String ROLEID = fmtNull(brsdkRole.getRoleId(), "");//角色ID

        String LEVEL = fmtNull(brsdkRole.getRoleLevel(), "1");//角色等级

        String ROLECOINNUM = fmtNull(brsdkRole.getBalance(), "0");//角色虚拟币余额

        String VIP = fmtNull(brsdkRole.getVipLevel(), "0");//角色VIP等级

        String GuildName = fmtNull(brsdkRole.getPartyName());//公会

        String GuildId = fmtNull(brsdkRole.getPartyId(), "");

        String ATTACK = fmtNull(brsdkRole.getRolePower(), "0");

        if (LEVEL.equals("0")) {
            LEVEL = "1";
        }

        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(SERVERID);
        gameRoleData.setServerName(SERVERNAME);
        gameRoleData.setRoleId(ROLEID);
        gameRoleData.setRoleName(ROLENAME);
        gameRoleData.setRoleLevel(LEVEL);
        gameRoleData.setRoleBalance(ROLECOINNUM);
        gameRoleData.setPartyRoleId(GuildId);
        gameRoleData.setRolePower(ATTACK);
        gameRoleData.setVipLevel(VIP);
        gameRoleData.setPartyName(GuildName);
        gameRoleData.setProfessionId("1");
        gameRoleData.setProfession("无");
        gameRoleData.setFriendList("[]");

        // Any event other than the four listed, including null, is sent as "其他".
        if (brsdkRole.getRoleEvent() == QuataVanRole.Event.create) {
            gameRoleData.setEventName("创建");
        } else if (brsdkRole.getRoleEvent() == QuataVanRole.Event.levelUp) {
            gameRoleData.setEventName("升级");
        } else if (brsdkRole.getRoleEvent() == QuataVanRole.Event.online) {
            gameRoleData.setEventName("进入游戏");
        } else if (brsdkRole.getRoleEvent() == QuataVanRole.Event.offline) {
            gameRoleData.setEventName("退出游戏");
        } else {
            gameRoleData.setEventName("其他");
        }


        //必须设置的游戏上传
        try {
            BstSDKManager.getInstance().SdkUploadGameRoleInfo(gameRoleData);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPayment(QuataVanPay brsdkPay) {
        Log.e(TAG, "onPayment:" + brsdkPay.toString());
        this.brsdkPay = brsdkPay;

        String price = brsdkPay.getProductPrice();//商品价格

        float fprice = Float.parseFloat(price) / 100;

        String SERVERID = fmtNull(brsdkPay.getServerId(), "");//游戏区服区号ID

        String SERVERNAME = fmtNull(brsdkPay.getServerName());//游戏区服名称

        String ROLENAME = fmtNull(brsdkPay.getRoleName());//角色昵称

        String ROLEID = fmtNull(brsdkPay.getRoleId(), "");//角色ID

        String LEVEL = fmtNull(brsdkPay.getRoleLevel(), "1");//角色等级

        String ROLECOINNUM = fmtNull(brsdkPay.getBalance(), "0");//角色虚拟币余额

        String VIP = fmtNull(brsdkPay.getVipLevel(), "0");//角色VIP等级

        String GuildName = fmtNull(brsdkPay.getPartyName());//公会

        String GuildId = fmtNull(brsdkPay.getPartyId(), "");

        QuataVanRole.Gender gender = brsdkPay.getGender();

        String ATTACK = fmtNull(brsdkPay.getRolePower(), "0");

        if (LEVEL.equals("0")) {
            LEVEL = "1";
        }

        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(SERVERID);
        gameRoleData.setServerName(SERVERNAME);
        gameRoleData.setRoleId(ROLEID);
        gameRoleData.setRoleName(ROLENAME);
        gameRoleData.setRoleLevel(LEVEL);
        gameRoleData.setRoleBalance(ROLECOINNUM);
        gameRoleData.setPartyRoleId(GuildId);
        gameRoleData.setRolePower(ATTACK);
        gameRoleData.setVipLevel(VIP);
        gameRoleData.setPartyName(GuildName);
        gameRoleData.setProfessionId("1");
        gameRoleData.setProfession("无");
        gameRoleData.setFriendList("[]");
        gameRoleData.setEventName("充值");
        // A gender outside the three listed leaves the role gender unset.
        if (gender == QuataVanRole.Gender.unknown) {
            gameRoleData.setRoleGender("未知");
        } else if (gender == QuataVanRole.Gender.male) {
            gameRoleData.setRoleGender("男");
        } else if (gender == QuataVanRole.Gender.female) {
            gameRoleData.setRoleGender("女");
        }


        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(brsdkPay.getOrderNum());//订单号

        orderInfo.setAmount(fprice);//订单金额
        orderInfo.setCount(100);//购买数量
        orderInfo.setGoodsID(brsdkPay.getProductId());//道具ID

        orderInfo.setGoodsName(brsdkPay.getProductName());//商品名称

        orderInfo.setGoodsDesc(fmtNull(brsdkPay.getProductName(), brsdkPay.getProductName()));//商品描述

        orderInfo.setExtrasParams(brsdkPay.getOrderNum());//cp自定义字段


        // The timestamp is in seconds. The signed string uses the raw price string rather than the
        // divided amount, and its fields are in a fixed order: amount, app_id, cporder, timestamp,
        // uid.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String key = ParamsManager.getInstance().getStringParam(KEY);

        String str = "amount=" + price + "&app_id=" + ParamsManager.getInstance().getStringParam(APPID) + "&cporder=" + orderInfo.getCpOrderID() + "&timestamp=" + timestamp + "&uid=" + uid;
        Log.i(TAG, str);
        // the key is appended only for signing so it never reaches the log
        String sign = BaseTools.md5(str + key);

        try {

            //调用充值接口，第二个参数值为需要充值的订单信息
            BstSDKManager.getInstance().SdkShowRecharge(gameRoleData, orderInfo, timestamp, sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            onPaymentFailure(brsdkPay);
        }
    }

    @Override
    public void onLogout(QuataVanState state) {
        Log.e(TAG, "onLogout:" + state.toString());
        BstSDKManager.getInstance().SdkLogout();
    }

    @Override
    public void onExit() {
        Log.e(TAG, "onExit");
        BstSDKManager.getInstance().onBackPressed();
    }

    @Override
    public void onFloating(boolean capture) {
        Log.e(TAG, "onFloating");
    }

    @Override
    public void onConfiguration(Configuration config) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Acts only for the activity captured earlier, compared by identity; before onProtocol or
     * onInit sets it, no activity matches.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (this.activity == activity) {
            BstSDKManager.getInstance().onResume();
        }

    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        if (this.activity == activity) {
            BstSDKManager.getInstance().onStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void channelToast(String msg) {

    }


}
