/*
 * Bridges the channel plugin protocol to the QuataVanApi singleton. initActivity registers one event
 * listener and then shows the privacy protocol. Every later request (login, pay, role upload,
 * logout, exit) is forwarded to QuataVanApi. The SDK's results arrive asynchronously in that listener
 * and are relayed to ChannelSdkManager or ChannelListenerContainer as numeric status codes. Shared
 * state is the init flag, the static uid and token captured on login, and the exit listener stored
 * by onExit. initActivity must run first, and login only reaches the SDK after initialization has
 * succeeded.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.RealNameCallBack;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.bean.QuataVanUser;
import com.quatavan.android.core.QuataVanApi;
import com.quatavan.android.event.YWEventListener;
import com.quatavan.android.event.YWOAIDListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlankPlugin implements PluginProtocol {

    /**
     * Static, so the Activity cast in initActivity is shared by every instance of the plugin.
     */
    public static Activity activity;
    private static String TAG = BlankPlugin.class.getSimpleName();

    /**
     * Static, and written only by a successful login callback; stays null until then, and a later
     * failed login leaves the previous value in place.
     */
    public static String uid;
    public static String token;
    /**
     * Becomes true only when onInitFinished reports success, and decides whether login reaches the
     * SDK at all.
     */
    private boolean isInit = false;
    private ExitListener currentExitListener;//退出监听

    /**
     * Application 初始化（无操作）
     */
    @Override
    public void initApplication(Context context) {
    }

    /**
     * 闪屏回调（无操作）
     */
    @Override
    public void splashAction(Context context) {
    }


    /**
     * 调用SDK初始化
     *
     * @param context 必须为Activity上下文
     *                activity启动时调用
     */
    @Override
    public void initActivity(final Context context) {
        // A non-Activity context throws ClassCastException here, before any SDK setup happens.
        activity = (Activity) context;

        initSDK();
    }


    /**
     * 初始化
     */
    private void initSDK() {
        // Exceptions are only printed, so a throw here means onChannelInit is never called with
        // either result.
        try {
            // The listener must be registered before showProtocol, otherwise onProtocolEnd and
            // every later result would go unheard.
            onConfigBrSDK();
            QuataVanApi.getInstance().showProtocol();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * BrSDK 回调配置
     */
    private void onConfigBrSDK() {
        // 设置事件监听
        QuataVanApi.getInstance().setEventListener(new YWEventListener() {
            // 隐私协议事件监听，同意后才初始化
            @Override
            public void onProtocolEnd(QuataVanState state) {
                // SDK initialization starts only after the user agrees; on refusal only a log line
                // is written and ChannelSdkManager gets no init result.
                if (state.getCode() == QuataVanState.Code.success) {
                    QuataVanApi.getInstance().onInit();
                } else {
                    Log.d(TAG, "隐私协议拒绝");
                }
            }

            // 初始化事件监听
            @Override
            public void onInitFinished(QuataVanState state) {
                if (state.getCode() == QuataVanState.Code.success) {
                    Log.d(TAG, "初始化成功");
                    // The flag is set before notifying the manager, so a login requested from
                    // inside that notification already reaches the SDK.
                    isInit = true;
                    ChannelSdkManager.getInstance().onChannelInit(true);

                } else {
                    Log.d(TAG, "初始化失败");
                    ChannelSdkManager.getInstance().onChannelInit(false);
                }
            }

            // 登录事件监听
            @Override
            public void onLoginFinished(QuataVanState state, QuataVanUser user) {
                // Success requires both a success code and a non-null user, since uid and token
                // are read from the user.
                if (state.getCode() == QuataVanState.Code.success && user != null) {
                    Log.d(TAG, "登录成功");
                    uid = user.getUid();
                    token = user.getToken();

                    // Login status codes passed upward: 1 for success, 2 for failure, with no data
                    // object.
                    ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
                } else {
                    Log.d(TAG, "登录失败:" + state.getMsg() + ";code=" + state.getCode());

                    ChannelSdkManager.getInstance().onChannelLogined(2, "login Failure", null);
                }
            }

            // 支付事件监听
            @Override
            public void onPayFinished(QuataVanState state, QuataVanPay pay) {
                // Pay status codes: 1 success, 3 cancel, 2 for any other state code.
                if (state.getCode() == QuataVanState.Code.success) {
                    Log.d(TAG, "支付成功");
                    ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);

                } else if (state.getCode() == QuataVanState.Code.cancel) {
                    Log.d(TAG, "支付取消");
                    ChannelSdkManager.getInstance().onChannelPay(3, "pay cancel", null);

                } else {
                    Log.d(TAG, "支付失败");
                    ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);

                }
            }

            // 上传角色事件监听
            @Override
            public void onUpRoleFinished(QuataVanState state, QuataVanRole role) {
                // Role upload results are only logged and are not passed to the manager.
                if (state.getCode() == QuataVanState.Code.success) {
                    Log.d(TAG, "上传角色成功");
                } else {
                    Log.d(TAG, "上传角色失败");
                }
            }

            // 注销事件监听
            @Override
            public void onLogoutFinished(QuataVanState state) {
                if (state.getCode() == QuataVanState.Code.success) {
                    Log.d(TAG, "注销成功");
                    // Code 7 reports logout success, and the SDK login is then opened again right
                    // away; code 8 reports failure.
                    ChannelListenerContainer.getInstance().onResult(
                            7,
                            "LOGOUT SUCCESS", null);
                    QuataVanApi.getInstance().onLogin();
                } else {
                    Log.d(TAG, "注销失败");
                    ChannelListenerContainer.getInstance().onResult(
                            8,
                            "LOGOUT FAILED", null);
                }
            }

            // 退出事件监听
            @Override
            public void onExitFinished(QuataVanState state) {
                // Success confirms the exit; cancel and any other code both cancel it. With no
                // stored listener, nothing is called.
                if (state.getCode() == QuataVanState.Code.success) {
                    if (currentExitListener != null) {
                        currentExitListener.onConfirm();
                    }
                } else if (state.getCode() == QuataVanState.Code.cancel) {
                    if (currentExitListener != null) {
                        currentExitListener.onCancel();
                    }
                } else {
                    if (currentExitListener != null) {
                        currentExitListener.onCancel();
                    }
                }
            }

        });
    }


    /**
     * SDK function example.
     */
    private void sdkFunctionSample() {
        // Requests the OAID asynchronously and only logs the value it receives.
        QuataVanApi.getInstance().getOAID(new YWOAIDListener() {
            @Override
            public void onFinished(String oaid) {
                Log.e(getClass().getName(), "OAID: " + oaid);

            }
        });
    }

    /**
     * 登录
     */
    @Override
    public void login(Context context) {
        // Before initialization succeeds, the SDK is not called and status 2 is reported straight
        // away.
        if (isInit) {
            QuataVanApi.getInstance().onLogin();
        } else {
            ChannelSdkManager.getInstance().onChannelLogined(2, "virtual channel login success", null);
        }
    }


    /**
     * 登录状态判断
     *
     * @return 返回判断结果
     */
    @Override
    public boolean isLogined() {
        // Returns true regardless of isInit, uid or token.
        return true;
    }

    /**
     * 账号切换（无操作）
     *
     * @param activity 必须为Activity上下文
     */
    @Override
    public void accountSwitch(Context activity) {
    }


    /**
     * 支付
     *
     * @param message 序列化的支付JSON数据
     */
    @Override
    public void pay(JSONObject message) throws JSONException {
        // optString gives "" for missing keys. The amount must be a whole number: "6" becomes the
        // price "600". A value such as "6.5" or "" throws NumberFormatException, which is caught
        // here, so onPay is never called and the host is told the pay failed.
        try {
            String money = message.optString("amount");
            String billno = message.optString("order");
            String serverId = message.optString("server_id");
            String serverName = message.optString("server_name");
            String roleId = message.optString("role_id");
            String roleName = message.optString("role_name");
            String productName = message.optString("product_name");
            String productId = message.optString("product_id");
            String extension = message.optString("extend");
            // The product count is fixed at "1", the description reuses the product name, and the
            // exchange rate is "0".
            QuataVanPay pay = new QuataVanPay()
                    .setExtInfo(extension)
                    .setOrderNum(billno)
                    .setProductId(productId)
                    .setProductName(productName)
                    .setProductDesc(productName)
                    .setProductCount("1")
                    .setProductPrice((Integer.parseInt(money) * 100) + "")
                    .setCurrencyName("货币名称")
                    .setExchangeRate("0")
                    .setRoleId(roleId)
                    .setRoleName(roleName)
                    .setServerId(serverId)
                    .setServerName(serverName);
            QuataVanApi.getInstance().onPay(pay);
        } catch (Exception e) {
            e.printStackTrace();
            ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);
        }
    }

    /**
     * 提交游戏角色信息
     *
     * @param pParams 需要的角色参数
     */
    @Override
    public void uploadRole(Map pParams) {
        try {
            // A non-String value for any key throws ClassCastException, which the catch below
            // swallows, so no role is sent.
            String type = (String) pParams.get("type");
            // Missing server_id and level default to "0"; every other missing field defaults to
            // "".
            String server_id = pParams.get("server_id") == null ? "0" : (String) pParams.get("server_id");
            String serverName = pParams.get("server_name") == null ? "" : (String) pParams.get("server_name");
            String role_id = pParams.get("role_id") == null ? "" : (String) pParams.get("role_id");
            String role_name = pParams.get("role_name") == null ? "" : (String) pParams.get("role_name");
            String level = pParams.get("level") == null ? "0" : (String) pParams.get("level");
            String vip = pParams.get("vip") == null ? "" : (String) pParams.get("vip");
            String profession = pParams.get("profession") == null ? "" : (String) pParams.get("profession");
            String rolePower = pParams.get("power") == null ? "" : (String) pParams.get("power");
            String partyName = pParams.get("partyname") == null ? "" : (String) pParams.get("partyname");
            String partyId = pParams.get("partyid") == null ? "" : (String) pParams.get("partyid");
            String balancenum = pParams.get("balancenum") == null ? "" : (String) pParams.get("balancenum");

            QuataVanRole quataVanRole = new QuataVanRole();

            // Game event types map to SDK role events: create to create, upgrade to levelUp, start
            // to online.
            if ("create".equals(type)) {
                quataVanRole.setRoleEvent(QuataVanRole.Event.create);

            } else if ("upgrade".equals(type)) {
                quataVanRole.setRoleEvent(QuataVanRole.Event.levelUp);

            } else if ("start".equals(type)) {
                quataVanRole.setRoleEvent(QuataVanRole.Event.online);

            } else {
                // Any other type, including null, returns without uploading anything.
                return;
            }

            quataVanRole.setRoleId(role_id)
                    .setRoleName(role_name)
                    .setRoleLevel(level)
                    .setServerId(server_id)
                    .setServerName(serverName)
                    .setBalance(balancenum)
                    .setCreateTime(System.currentTimeMillis() / 1000 + "")
                    .setPartyId(partyId)
                    .setPartyName(partyName)
                    .setVipLevel(vip)
                    .setRolePower(rolePower)
                    .setReincarnation("1")
                    .setProfession(profession)
                    .setGender(QuataVanRole.Gender.unknown);
            QuataVanApi.getInstance().onUpRole(quataVanRole);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出游戏
     */
    @Override
    public void onExit(ExitListener listener) {
        // The listener is stored before onExit so that onExitFinished can find it; each call
        // replaces the previous listener.
        this.currentExitListener = listener;
        QuataVanApi.getInstance().onExit();
    }

    @Override
    public void onDestory(Context context) {
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> extMap = new HashMap<String, Object>();
        try {
            // Reads channel_sdk_version from the channel configuration; on JSONException the map
            // is returned empty.
            String text = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            extMap.put("channel_sdk_version", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extMap;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> extMap = new HashMap<String, Object>();
        try {
            // Uses the same lookup as getLoginExt, so pay and login carry the same version value.
            String text = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            extMap.put("channel_sdk_version", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extMap;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public JSONObject getLoginData() {
        // Before a successful login uid and token are null, and putting a null value removes the
        // key, so the object comes back empty.
        JSONObject loginData = new JSONObject();
        try {
            loginData.put("uid", uid);
            loginData.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
            // Null signals to the caller that the login data could not be built.
            loginData = null;
        }

        return loginData;
    }

    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public void ownLogined(JSONObject message) {
    }

    @Override
    public void loginDataCallback(JSONObject returnData) {

    }

    @Override
    public void passPayInfo(Map payInfo) {
    }

    /**
     * The outcome arrives later in onLogoutFinished, which reports code 7 or 8.
     */
    @Override
    public void logout() {
        // 调用渠道注销
        QuataVanApi.getInstance().onLogout();
    }

    @Override
    public void verifyRealName(RealNameCallBack callback) {
    }
}
