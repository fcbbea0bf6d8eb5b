/* Stand-in for the aggregator host's plug-in contract: the methods the host calls on a channel plug-in. */
package com.shjuhe.sdk.plugin;

import android.content.Context;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.RealNameCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public interface PluginProtocol {

    void initApplication(Context context);

    void splashAction(Context context);

    void initActivity(Context context);

    void login(Context context);

    boolean isLogined();

    void accountSwitch(Context context);

    void pay(JSONObject message) throws JSONException;

    void uploadRole(Map params);

    void onExit(ExitListener listener);

    void onDestory(Context context);

    HashMap<String, Object> getLoginExt();

    HashMap<String, Object> getPayExt();

    HashMap<String, Object> getLoginResult();

    HashMap<String, Object> geyPayResult();

    JSONObject getLoginData();

    JSONObject getPayData();

    void ownLogined(JSONObject message);

    void loginDataCallback(JSONObject returnData);

    void passPayInfo(Map payInfo);

    void logout();

    void verifyRealName(RealNameCallBack callback);
}
