/*
 * Keeps the SDK's persisted settings (login token, device ID, agreement acceptance, shown notices
 * and phone-code timing) in one private SharedPreferences file, reached through a single eagerly
 * built instance. The typed instance methods each map to a fixed key in Keys and write through the
 * static put, while the static put/get overloads let other code read and write arbitrary keys in
 * the same file. Every write goes through apply(), so it reaches memory at once and disk in the
 * background.
 */
package com.quatavan.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.quatavan.android.core.AppConfig;
import com.quatavan.android.core.AppContext;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 保存 SDK 用到的配置数据
 */
@Keep
public class YWShared {

    /**
     * Built when the class loads, so the prefs field below is also opened then and AppContext must
     * already hold a context before YWShared is first touched.
     */
    private static YWShared instance = new YWShared();

    /**
     * The file name is the long MD5 of the configured preferences name, so changing either the
     * name or the hash changes the file and the stored data is no longer found.
     */
    private final SharedPreferences prefs = AppContext.getContext().
            getSharedPreferences(YWUtils.getLongMd5(AppConfig.getPreferencesName("")), Context.MODE_PRIVATE);

    @Keep
    public static YWShared getInstance() {
        return instance;
    }

    private YWShared() {
    }

    /**
     * 保存 Token
     *
     * @param token 新的 token
     */
    public void setToken(String token) {
        put(Keys.TOKEN, token);
    }

    /**
     * 获取 token
     *
     * @return token
     */
    public String getToken() {
        // Returns an empty string, not null, when no token has been saved.
        return prefs.getString(Keys.TOKEN, "");
    }

    /**
     * 是否与上次记录的绑定检查不在同一天，并记录本次时间
     *
     * @return true 为不在同一天
     */
    public boolean isNewBindDay() {
        // The day is compared as a "yyyyMMdd" string in the default locale and time zone, so any
        // two times on the same local calendar day match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // A missing value defaults to 0, which never formats to today, so the first call ever
        // returns true.
        String lastDay = formatter.format(prefs.getLong(Keys.BIND_PHONE, 0));
        // Now is saved before the comparison, so a second call on the same day returns false even
        // if the first one returned true.
        put(Keys.BIND_PHONE, System.currentTimeMillis());
        return !(TextUtils.equals(formatter.format(System.currentTimeMillis()), lastDay));
    }

    /**
     * 记录可再次请求验证码的时间（当前秒数加 60 秒）
     */
    public void markPhoneCodeSent() {
        // Stored in seconds, not milliseconds: at 1,000,000 ms now this stores 1000 + 60 = 1060,
        // the earliest second a new code may be requested.
        put(Keys.PHONE_CODE_UTC, System.currentTimeMillis() / 1000 + 60);
    }

    /**
     * 获取可再次请求验证码的时间
     *
     * @return 可再次请求验证码的时间（秒）
     */
    public long getPhoneCodeExpire() {
        // Returns 0 when no code has been sent, which is earlier than any current time in seconds.
        return prefs.getLong(Keys.PHONE_CODE_UTC, 0);
    }

    /**
     * 缓存设备 ID
     *
     * @param deviceId 设备 ID
     */
    public void setDeviceId(String deviceId) {
        put(Keys.DEVICE_ID, deviceId);
    }

    /**
     * 获取设备 ID
     *
     * @return 设备 ID 若未缓存则为空字符串
     */
    public String getDeviceId() {
        return prefs.getString(Keys.DEVICE_ID, "");
    }

    /**
     * 是否已经接受用户协议
     *
     * @return true 为已接受
     */
    public boolean isProtocolAccepted() {
        return prefs.getBoolean(Keys.PROTOCOL, false);
    }

    /**
     * 更改用户处理协议
     *
     * @param accepted true 为接受
     */
    public void setProtocolAccepted(boolean accepted) {
        put(Keys.PROTOCOL, accepted);
    }

    /**
     * 已展示过的公告
     */
    public Set<String> getShownNotices() {
        // The returned set belongs to SharedPreferences and must not be modified; callers that
        // need to change it copy it first.
        return prefs.getStringSet(Keys.SHOWN_NOTICES, new HashSet<>());
    }

    public void addShownNotice(String id) {
        // Copies into a new HashSet before adding, both to leave the stored instance untouched and
        // so that the write stores a new set object.
        Set<String> set = new HashSet<>(getShownNotices());
        set.add(id);
        put(Keys.SHOWN_NOTICES, set);
    }

    /**
     * 直接设置一个配置项
     *
     * @param key   数据对应的键
     * @param value 数据
     */
    @Keep
    public static void put(String key, Object value) {
        // Picks the typed setter from the runtime class; null and any other type, such as Double,
        // match no branch and are not written. A boxed Integer is stored as an int and must be
        // read back with the int overload of get, not the long one.
        if (value instanceof String) {
            getInstance().prefs.edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            getInstance().prefs.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            getInstance().prefs.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            getInstance().prefs.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof Integer) {
            getInstance().prefs.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Set) {
            //noinspection unchecked
            getInstance().prefs.edit().putStringSet(key, (Set<String>) value).apply();
        }
    }

    @Keep
    public static Set<String> get(String key, Set<String> fallback) {
        // Returns the fallback only when the key is absent; a value stored under a different type
        // makes the typed getter throw.
        return getInstance().prefs.getStringSet(key, fallback);
    }

    @Keep
    public static String get(String key, String fallback) {
        return getInstance().prefs.getString(key, fallback);
    }

    /**
     * 获取一个配置项
     *
     * @param key      数据对应的键
     * @param fallback 默认本地数据
     * @return 配置值
     */
    @Keep
    public static boolean get(String key, boolean fallback) {
        return getInstance().prefs.getBoolean(key, fallback);
    }

    @Keep
    public static float get(String key, float fallback) {
        return getInstance().prefs.getFloat(key, fallback);
    }

    @Keep
    public static long get(String key, long fallback) {
        return getInstance().prefs.getLong(key, fallback);
    }

    @Keep
    public static int get(String key, int fallback) {
        return getInstance().prefs.getInt(key, fallback);
    }

    /**
     * 配置项 key
     */
    private interface Keys {
        /**
         * These strings are the keys stored on disk; renaming one leaves earlier saved values
         * unreachable.
         */
        String TOKEN          = "token";
        String PROTOCOL       = "protocol";
        String DEVICE_ID      = "device.id";
        String BIND_PHONE     = "bind.phone";
        String PHONE_CODE_UTC = "phone.code.utc";
        String SHOWN_NOTICES  = "shown.notices";

    }
}
