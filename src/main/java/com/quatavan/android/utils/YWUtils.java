/*
 * Gathers the SDK's shared static helpers. A preconfigured OkHttp client backs httpGet and
 * httpPost, which hand their calls to a YWHttpListener; other helpers look up process, version,
 * channel and device identifiers (several cached in AppConfig), act on the screen and keyboard
 * through the activity from ActivityResultRouter, and turn any object into text or numbers. Most
 * methods catch every Throwable, log it through YWLogger and return a fallback such as "", 0,
 * false or null instead of throwing. Channel lookup is a chain in which getChannelByMode picks the
 * payload reader or getChannel, and each step falls back to the next on empty or failing input. UI
 * work goes through Worker and runOnMainThread, which run it inline on the main thread or post it
 * to mainHandler.
 */
package com.quatavan.android.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import com.brplug.bytedance.hume.readapk.HumeSDK;
import com.brplug.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.brplug.meituan.android.walle.PayloadReader;
import com.brplug.okhttp3.Call;
import com.brplug.okhttp3.MultipartBody;
import com.brplug.okhttp3.OkHttpClient;
import com.brplug.okhttp3.Request;
import com.quatavan.android.R;
import com.quatavan.android.core.ActivityResultRouter;
import com.quatavan.android.core.AppConfig;
import com.quatavan.android.core.AppContext;
import com.quatavan.android.event.YWHttpListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 工具类
 */
@SuppressLint("PrivateApi")
public class YWUtils {

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * thread posted it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by httpGet and httpPost; replacing it through setOkHttp affects only calls created
     * afterwards, while calls already enqueued keep the old client.
     */
    private static OkHttpClient httpClient;
    /**
     * One instance reused by getScreenWidth, getScreenHeight and isPortrait. Each of them
     * overwrites it, so its fields hold only the result of the latest of those calls.
     */
    private static DisplayMetrics displayMetrics;

    static {

        // OkHttp runs these interceptors in the order they are added. Connecting and each read
        // wait at most 8 seconds.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(HttpInterceptors.requestInterceptor())
                .addInterceptor(HttpInterceptors.responseInterceptor())
                .addInterceptor(HttpInterceptors.retryInterceptor(3, true))
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build();

        displayMetrics = new DisplayMetrics();
    }

    /**
     * 获取 OkHttp
     *
     * @return 网络连接客户端
     */
    @Keep
    public static OkHttpClient getOkHttp() {
        return httpClient;
    }

    /**
     * 设置 OkHttp
     *
     * @param client 网络连接客户端
     */
    public static void setOkHttp(OkHttpClient client) {

        // The client is stored as given with no check, so callers must pass a built, non-null
        // client before the next request.
        httpClient = client;
    }


    /**
     * 检测对象是否为空
     *
     * @param object Object
     * @return true / false
     */
    @Keep
    public static boolean isEmpty(Object object) {

        // Null counts as empty. Maps, collections, Object arrays and char sequences are empty when
        // they hold nothing. Any other non-null value is never empty, including a zero-length
        // primitive array such as byte[], because it is not an Object[].
        boolean empty = true;

        if (null != object) {

            if (object instanceof Map) {

                empty = ((Map) object).isEmpty();

            } else if (object instanceof Collection) {

                empty = ((Collection) object).isEmpty();

            } else if (object instanceof Object[]) {

                empty = ((Object[]) object).length == 0;

            } else if (object instanceof CharSequence) {
                empty = TextUtils.isEmpty(((CharSequence) object));
            } else {
                empty = false;
            }
        }
        return empty;
    }

    /**
     * 判断对象是否包含内容
     *
     * @param object Object
     * @return true / false
     */
    @Keep
    public static boolean isNotEmpty(Object object) {

        return !isEmpty(object);
    }

    /**
     * 获取当前合法 Application
     *
     * @return Application
     */
    public static Application getApplication() {

        // Three reflective lookups are tried in turn, each only when the one before threw or gave
        // null. The first non-null Application is returned, and null comes back only when all
        // three fail.
        Application application = null;
        Class clazz = null;

        try {

            clazz = Class.forName("android.app.ActivityThread");

            //noinspection JavaReflectionMemberAccess
            Method method = clazz.getDeclaredMethod("currentApplication");
            application = (Application) method.invoke(null);

            if (null != application) return application;

        } catch (Throwable throwable) {

            YWLogger.e(throwable, "Reflect failure(1)");
        }

        // If Class.forName above failed, clazz is still null, so this step throws at once and
        // control moves on to the AppGlobals attempt.
        try {

            //noinspection ConstantConditions
            Method currentActivityThread = clazz.getMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);

            Method getApplication = activityThread.getClass().getMethod("getApplication");
            application = (Application) getApplication.invoke(activityThread);

            if (null != application) return application;

        } catch (Throwable throwable) {

            YWLogger.e(throwable, "Reflect failure(2)");
        }

        // Try to reflect to AppGlobals.
        try {

            Class<?> appGlobalsClass = Class.forName("android.app.AppGlobals");

            Method getInitialApplication = appGlobalsClass.getDeclaredMethod("getInitialApplication");
            getInitialApplication.setAccessible(true);

            application = (Application) getInitialApplication.invoke(null);

            // Throwing here only routes a null result into the log below; the method still returns
            // the null application.
            if (null == application) {
                throw new RuntimeException("Application reflect failure");
            }
        } catch (Throwable throwable) {

            YWLogger.e(throwable, "Reflect failure(3)");
        }
        return application;
    }

    /**
     * 判断当前进程是否为主进程
     *
     * @param context Context
     * @return true / false
     */
    @Keep
    public static boolean isMainProcess(Context context) {

        // The main process carries exactly the package name, while a process declared with
        // android:process carries a different name, such as one with a ":" suffix, so it compares
        // unequal.
        return TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    /**
     * 获取当前进程名称
     *
     * @param context Context
     * @return 当前进程名称
     */
    public static String getProcessName(Context context) {

        // The process name is tried from /proc cmdline first, then the running-process list, then
        // hidden LoadedApk and ActivityThread fields. The later sources are reached only when
        // reading the file throws.
        int pid = android.os.Process.myPid();
        String processName;

        // 优先通过 /proc/<pid>/cmdline 获取
        try {

            File commLineFile = new File("/proc/" + pid + "/cmdline");
            try (BufferedReader buffer = new BufferedReader(new FileReader(commLineFile))) {
                // cmdline holds the name followed by NUL bytes; trim removes them because it strips
                // every char up to U+0020. An empty file makes readLine return null, and the
                // resulting exception drops into the fallback.
                processName = buffer.readLine().trim();
            }

        } catch (Throwable e) {

            YWLogger.w(e);

            // 再通过进程管理器获取
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> amList = am.getRunningAppProcesses();

            // The first entry whose pid equals this process's pid supplies the name. With no
            // match, control falls through to the reflective lookup.
            for (ActivityManager.RunningAppProcessInfo info : amList) {

                if (info.pid == pid) {
                    return info.processName;
                }
            }

            // 最终通过反射获取
            try {

                // Any failure in this reflective chain ends with an empty name. isMainProcess then
                // compares "" with the package name and returns false.
                Field loadedApkField = AppContext.get().getClass().getField("mLoadedApk");
                loadedApkField.setAccessible(true);
                Object apk = loadedApkField.get(AppContext.get());
                Field activityThreadField = apk.getClass().getDeclaredField("mActivityThread");
                activityThreadField.setAccessible(true);
                Object activityThread = activityThreadField.get(apk);
                Method method = activityThread.getClass().getDeclaredMethod("getProcessName");

                processName = (String) method.invoke(activityThread);

            } catch (Throwable thr) {

                YWLogger.w(thr);
                processName = "";
            }
        }
        return processName;
    }

    /**
     * 读取 assets 文件夹下的文件
     *
     * @param path 文件路径
     * @return 文本内容
     */
    @Keep
    public static String readAssetsString(String path) {

        try {

            // Any failure, including a missing asset, yields "" rather than null, so callers can't
            // tell a missing asset from an empty one.
            Context context = AppContext.get();

            try (InputStream input = context.getAssets().open(path)) {
                return toString(input);
            }

        } catch (Throwable thr) {

            YWLogger.w(thr, "Error reading ASSET");
        }
        return "";
    }

    /**
     * 将 InputStream 转成 String
     *
     * @param input 网络或文件输入
     * @return 文本内容
     * @throws IOException IO 错误
     */
    @Keep
    public static String toString(InputStream input) throws IOException {

        // Reads 1024-byte chunks until read returns 0 or -1, then decodes all the bytes at once as
        // UTF-8, so a character split between chunks stays whole. The stream is not closed here;
        // the caller owns it.
        int length;
        byte[] array = new byte[1024];
        ByteArrayOutputStream builder = new ByteArrayOutputStream();

        while ((length = input.read(array)) > 0) {

            builder.write(array, 0, length);
        }
        return builder.toString("UTF-8");
    }

    /**
     * 获取 AndroidManifest 中的 meta-data 值
     *
     * @param context      Context
     * @param metaDataName meta-data key（name）
     * @param metaDefVal   如果读取错误则使用此默认值
     * @return data 的值
     */
    @Keep
    public static String getMetaData(Context context, String metaDataName, String metaDefVal) {

        // A found value passes through String.valueOf, so an integer meta-data entry comes back as
        // its decimal text. A missing key keeps metaDefVal, and an app with no meta-data block
        // throws on the null bundle, which also ends in metaDefVal.
        String value = metaDefVal;

        try {

            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (info.metaData.containsKey(metaDataName)) {
                value = String.valueOf(info.metaData.get(metaDataName));
            }

        } catch (Throwable thr) {
            YWLogger.e(thr, "Manifest parameter not read [%s]", metaDataName);
        }
        return value;
    }

    /**
     * 读取 apk notes
     *
     * @param context Context
     * @return apk notes
     */
    public static String getApkNotes(Context context) {

        // Unlike most helpers here, this returns null rather than "" when the notes are empty or
        // can't be read, and getChannel hands that null straight back.
        String channel = null;

        try {

            channel = ApkNotesReader.read(context);

            if (YWUtils.isEmpty(channel)) {
                throw new NullPointerException("Apk notes");
            }

        } catch (Throwable thr) {

            YWLogger.w(thr, "Read error");

            channel = null;
        }

        return channel;
    }

    /**
     * 获取渠道名称
     *
     * @param context Context
     * @return 渠道名称
     */
    public static String getChannel(Context context) {

        String channel;

        try {

            // An empty result is turned into an exception so that empty and failing reads both
            // take the same fallback to getApkNotes.
            channel = HumeSDK.getChannel(context);

            if (YWUtils.isEmpty(channel)) {
                throw new NullPointerException("Hume channelLog");
            }

        } catch (Throwable thr) {

            YWLogger.w(thr, "Read error");

            channel = getApkNotes(context);
        }
        return channel;
    }

    /**
     * 通过 Walle 读取渠道
     *
     * @param context Context
     * @param keyId   channel key id
     * @return 渠道名称
     */
    public static String getWalleChannel(Context context, int keyId) {

        String entry;

        try {

            // The bytes stored under keyId in the APK are decoded with the platform default
            // charset. Because isEmpty treats a byte array as empty only when it is null, a
            // zero-length payload yields "" instead of the fallback. Any exception falls back to
            // getChannel.
            File apkFile = getApkFile(context);

            byte[] entryByte = PayloadReader.get(apkFile, keyId);

            if (YWUtils.isEmpty(entryByte)) {
                throw new NullPointerException("Walle channelLog.");
            }

            entry = new String(entryByte);

        } catch (Throwable thr) {

            YWLogger.w(thr, "Read error");

            entry = getChannel(context);
        }
        return entry;
    }

    /**
     * 通过模式读取渠道
     *
     * @param context Context
     * @param mode    0-不从 Walle 读取 / 非 0 为 Walle key id
     * @return 渠道
     */
    public static String getChannelByMode(Context context, int mode) {

        // Mode 0 selects getChannel; any other value, such as 2, is passed through as the payload
        // key id.
        return mode == 0 ? getChannel(context) : getWalleChannel(context, mode);
    }

    /**
     * 反射获取 apk 位置
     *
     * @param context Context
     * @return apk
     */
    private static File getApkFile(Context context) throws Throwable {

        // Looks up the APK path from publicSourceDir, then sourceDir, then getPackageCodePath,
        // taking the first non-empty one. It returns null when all three are empty.
        Class<?> contextClass = Class.forName("android.content.Context");
        Class<?> applicationClass = Class.forName("android.content.pm.ApplicationInfo");

        Method getApplicationInfo = contextClass.getMethod("getApplicationInfo");
        Object info = getApplicationInfo.invoke(context);

        Field publicSourceDir = applicationClass.getField("publicSourceDir");
        String source = (String) publicSourceDir.get(info);

        if (YWUtils.isEmpty(source)) {

            publicSourceDir = applicationClass.getField("sourceDir");
            source = (String) publicSourceDir.get(info);
        }

        if (YWUtils.isEmpty(source)) {

            Method getPackageCodePath = contextClass.getMethod("getPackageCodePath");
            source = (String) getPackageCodePath.invoke(context);
        }

        return !YWUtils.isEmpty(source) ? new File(source) : null;
    }

    /**
     * 计算 MD5 值 - 32 bit
     *
     * @param text 要计算的文本
     * @return MD5 值
     */
    @Keep
    public static String getLongMd5(String text) {

        String hexdigest;

        try {

            // A null text throws inside the try, so the method returns null instead of a digest.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes(StandardCharsets.UTF_8));

            byte[] array = digest.digest();

            StringBuilder builder = new StringBuilder();

            // Each signed byte is widened to int and shifted into 0..255, then written as two hex
            // digits. For example, -1 becomes 255, giving "ff", and 10 gives "a", padded to "0a".
            // The result is always 32 characters.
            for (int value : array) {
                if (value < 0) value += 256;

                if (value < 16) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(value));
            }

            hexdigest = builder.toString();

        } catch (Throwable e) {

            YWLogger.e(e, "Conversion failed");

            hexdigest = null;
        }

        return hexdigest;
    }

    /**
     * 计算 MD5 值 - 16 bit
     *
     * @param text 要计算的文本
     * @return MD5 值
     */
    @Keep
    public static String getShortMd5(String text) {

        String buffer = getLongMd5(text);
        // Keeps hex characters 8 through 23 of the 32-character digest, 16 in total. A null digest
        // is passed through as null.
        return isEmpty(buffer) ? buffer : buffer.substring(8, 24);
    }

    /**
     * 设置屏幕是否保持常亮
     *
     * @param keep true / false
     */
    @Keep
    public static void setKeepScreen(boolean keep) {

        try {

            // A missing current activity, or a window that rejects the change, is only logged, so
            // the screen state may stay unchanged without any signal to the caller.
            Window window = ActivityResultRouter.getActivity().getWindow();

            if (keep) {

                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            } else {

                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

        } catch (Throwable throwable) {

            YWLogger.e(throwable, "Set screen constant error");
        }
    }

    /**
     * 判断是否为主线程
     *
     * @return true / false
     */
    static boolean isMainThread() {

        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在主线程一异步处理
     *
     * @param worker Worker
     * @see Worker
     */
    @Keep
    public static void mainThread(Worker worker) {

        // With zero delay, a call made on the main thread runs the worker synchronously before
        // returning; from any other thread it is posted.
        runOnMainThread(worker, 0);
    }

    /**
     * 在主线程中延迟处理
     *
     * @param worker Worker
     * @param delay  延迟毫秒数
     */
    public static void runOnMainThread(Worker worker, long delay) {

        // Any positive delay is always posted, even on the main thread. Worker catches its own
        // throwables, so an inline run never throws into the caller.
        if (YWUtils.isMainThread() && delay <= 0) {
            worker.run();

        } else {

            mainHandler.postDelayed(worker, delay);
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕真实宽度
     */
    public static int getScreenWidth() {

        WindowManager windowManager = ActivityResultRouter.getActivity().getWindowManager();

        // getRealMetrics measures the whole display, system bars included, so the size can exceed
        // the app's usable area.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕真实高度
     */
    public static int getScreenHeight() {

        WindowManager windowManager = ActivityResultRouter.getActivity().getWindowManager();

        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * 是否为竖屏
     *
     * @return true / false
     */
    @Keep
    public static boolean isPortrait() {

        WindowManager windowManager = ActivityResultRouter.getActivity().getWindowManager();

        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        // A square display counts as not portrait, because height must be strictly greater than
        // width.
        return displayMetrics.heightPixels > displayMetrics.widthPixels;
    }

    /**
     * 退出游戏
     */
    @Keep
    public static void exitApp() {

        // Tracked activities are finished before the process is killed.
        ActivityResultRouter.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * dp 转化成为 px
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(float dp) {

        // The result is truncated, not rounded. At density 1.5, 3dp gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, AppContext.get().getResources().getDisplayMetrics());
    }

    /**
     * sp 转换成为 px
     *
     * @param sp sp
     * @return px
     */
    public static int spToPx(float sp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, AppContext.get().getResources().getDisplayMetrics());
    }

    /**
     * 重置屏幕字体大小
     *
     * @param activity Activity
     */
    public static void resetFontScale(Activity activity) {

        if (YWUtils.isNotEmpty(activity)) {

            Resources res = activity.getResources();
            Configuration cfg = res.getConfiguration();

            // Stores the reciprocal of the user's font scale before it is overwritten; for a scale
            // of 1.25 this stores 0.8.
            AppConfig.getInstance().setFontScale(1f / cfg.fontScale);
            cfg.fontScale = 1;

            final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            final WindowManager wm = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // With fontScale now 1, scaledDensity equals density, so sp sizes render like dp
            // sizes.
            displayMetrics.scaledDensity = cfg.fontScale * displayMetrics.density;


            try {
                // Reads the display's initial density through hidden window manager methods to
                // undo a changed display size. On failure a toast is shown and the current
                // densityDpi is kept.
                Class<?> windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
                Method getWindowManagerService = windowManagerGlobal.getMethod("getWindowManagerService");
                getWindowManagerService.setAccessible(true);
                Object windowManagerService = getWindowManagerService.invoke(windowManagerGlobal);
                Method getInitialDisplayDensity = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
                getInitialDisplayDensity.setAccessible(true);
                Object object = getInitialDisplayDensity.invoke(windowManagerService, Display.DEFAULT_DISPLAY);
                cfg.densityDpi = (int) object;
            } catch (Throwable e) {
                YWLogger.w(e, "字体恢复默认显示错误");
                shortToast("字体恢复默认显示错误");
                e.printStackTrace();
            }

            // Applies the font scale, density and metrics together; until this call the edited
            // configuration has no effect on the resources.
            res.updateConfiguration(cfg, displayMetrics);
        }
    }

    /**
     * 是否为平板设备
     *
     * @return true / false
     */
    public static boolean isTablet() {

        Context context = AppContext.get();

        // A device counts as a tablet when its size class is at least large, or its diagonal is at
        // least 7 inches. For example, 1200x1920 pixels at 320 dpi gives 3.75 and 6 inches, a
        // diagonal of about 7.07, so it counts as a tablet.
        boolean largeLayout = (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        // widthPixels is an int and xdpi a float, so this is float division and the inches keep
        // their fractions.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        return largeLayout || screenInches >= 7.0d;
    }

    /**
     * 获取游戏版本号
     *
     * @return long
     */
    @Keep
    public static long getVersionCode() {

        try {

            final Context context = AppContext.get();

            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long code also carries versionCodeMajor in its upper bits; older
            // platforms expose only the int code. Any failure returns 0.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;

        } catch (Throwable thr) {

            YWLogger.e(thr, "App version get error");

            return 0;
        }
    }

    /**
     * 获取游戏版本名称
     *
     * @return 版本名称
     */
    @Keep
    public static String getVersionName() {

        try {

            final Context context = AppContext.get();

            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // A null or empty versionName becomes "".
            return fmtNull(packageInfo.versionName);

        } catch (Throwable thr) {

            YWLogger.e(thr, "App version get error");

            return "";
        }
    }

    /**
     * 获取游戏名称
     *
     * @return 名称
     */
    @Keep
    public static String getAppName() {

        // Unlike the version getters, this has no try, so a failing lookup throws to the caller.
        return String.valueOf(AppContext.get().getPackageManager().getApplicationLabel(AppContext.get().getApplicationInfo()));
    }

    /**
     * 核心文件是否准备好了
     *
     * @return true / false
     */
    public static boolean checkCoreReady() {

        return ConfigHolder.getInstance().check(null);
    }

    /**
     * 关闭流
     *
     * @param closeables 一个或多个流
     */
    @Keep
    public static void closeQuality(Closeable... closeables) {

        // A null entry throws on close, and that throw is swallowed like any close failure, so
        // nulls may be passed; only a null array itself would throw.
        for (Closeable c : closeables) {

            try {

                c.close();

            } catch (Throwable ignored) {
                // ignore
            }
        }
    }

    /**
     * 格式化 null
     *
     * @param obj 任意字符
     * @return 如果对象是一个空值，则返回“”
     */
    @Keep
    public static String fmtNull(Object obj) {

        // Anything isEmpty treats as empty gives "", so an empty list yields "" rather than "[]".
        // Everything else uses String.valueOf.
        return isEmpty(obj) ? "" : String.valueOf(obj);
    }

    /**
     * 地址格式化
     *
     * @param url 地址
     * @param api 接口
     */
    @Keep
    public static String fmtUrl(String url, String api) {

        // An api that is already an http or https URL is returned as given. Otherwise trailing
        // slashes are cut from url and leading ones from api, and the two are joined by one slash,
        // so "base//" with "/v1/x" gives "base/v1/x".
        if (!URLUtil.isNetworkUrl(api)) {

            String initUrl = fmtNull(url).replaceAll("[/]+$", "");
            String initApi = fmtNull(api).replaceAll("^[/]+", "");

            return String.format("%s/%s", initUrl, initApi);
        }
        return api;
    }

    /**
     * 格式化 int
     *
     * @param obj Object
     * @return int
     */
    @Keep
    public static int fmtInt(Object obj) {

        // Only unsigned digit strings are parsed. "42" gives 42, while "-5", "4.0", digits past the
        // int range and null (which becomes "null") all give 0.
        String value = String.valueOf(obj);

        if (value.matches("\\d+")) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 格式化 bool
     *
     * @param obj Object
     * @return boolean
     */
    @Keep
    public static boolean fmtBool(Object obj) {

        try {

            // parseBoolean is true only for "true" in any letter case, so null, "1" and "yes" all
            // give false.
            return Boolean.parseBoolean(String.valueOf(obj));

        } catch (Throwable thr) {
            //ignore
        }
        return false;
    }

    /**
     * 格式化 float
     *
     * @param obj Object
     * @return float
     */
    @Keep
    public static float fmtFloat(Object obj) {

        try {

            // A null argument becomes "null", which fails to parse and gives 0. parseFloat trims
            // surrounding whitespace, so " 2.5 " parses as 2.5.
            return Float.parseFloat(String.valueOf(obj));

        } catch (Throwable thr) {
            //ignore
        }
        return 0f;
    }

    /**
     * 格式化 double
     *
     * @param obj Object
     * @return double
     */
    @Keep
    public static double fmtDouble(Object obj) {

        try {

            // Same rules as fmtFloat: any text that does not parse, including "null", gives 0.
            return Double.parseDouble(String.valueOf(obj));

        } catch (Throwable thr) {
            //ignore
        }
        return 0d;
    }

    /**
     * 格式化 long
     *
     * @param obj Object
     * @return long
     */
    @Keep
    public static long fmtLong(Object obj) {

        try {

            // Only whole numbers parse, so "1.0" gives 0 as well.
            return Long.parseLong(String.valueOf(obj));

        } catch (Throwable thr) {
            //ignore
        }
        return 0L;
    }

    /**
     * 短时 toast
     *
     * @param msg toast 内容
     */
    @Keep
    public static void shortToast(String msg) {

        ToastHelper.showShort(msg);
    }

    /**
     * long toast
     *
     * @param msg toast 内容
     */
    @Keep
    public static void longToast(String msg) {

        ToastHelper.showLong(msg);
    }

    /**
     * 获取公开共用目录
     *
     * @return 共用目录
     */
    private static File getSharedDir() {

        // Each app id gets its own public folder, "brgame/" followed by the 16-character short MD5
        // of the id.
        return Environment.getExternalStoragePublicDirectory("brgame/" + getShortMd5(AppConfig.getAppId("")));
    }

    /**
     * 获取外部存储空间地址
     *
     * @return getExternalDir
     */
    public static File getExternalDir() {

        File dir;

        if (YWUtils.isExternalDirReady()) {

            // The shared public folder is used only when isExternalDirReady has already made sure
            // it exists.
            dir = getSharedDir();

        } else {

            String path = YWUtils.getShortMd5(AppConfig.getAppId(""));

            // Otherwise the app-specific external files folder is used. It can be null or
            // impossible to create; that is only logged, and the value is returned as is.
            dir = AppContext.get().getExternalFilesDir("brgame/" + path);

            if (isEmpty(dir) || (!dir.exists() && !dir.mkdirs())) {
                YWLogger.d("Failed to create: " + dir);
            }
        }
        return dir;
    }

    /**
     * 检测外部存储是否可以使用
     *
     * @return true / false
     */
    private static boolean isExternalDirReady() {

        boolean result = false;

        // Needs mounted storage and both storage permissions. As a side effect it creates the
        // shared folder, and it reports false when that creation fails.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            File dir = getSharedDir();
            result = dir.exists() || dir.mkdirs();
        }
        return result;
    }

    /**
     * 是否有权限
     *
     * @param permissions permission
     * @return true / false
     */
    @Keep
    public static boolean hasPermission(String... permissions) {

        Context context = AppContext.get();

        // From API 23 every listed permission must be granted at runtime; an empty list returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            for (String perm : permissions) {

                if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }
            }
            return true;

        } else {

            // Below API 23 permissions are granted at install, so being declared in the manifest
            // is enough.
            try {

                PackageInfo pack = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_PERMISSIONS);

                String[] permArray = pack.requestedPermissions;

                for (String perm : permissions) {

                    // The inner loop breaks on the first match and returns false once the last
                    // declared entry has been checked without a match.
                    for (int it = 0; it < permArray.length; it++) {

                        if (TextUtils.equals(permArray[it], perm)) {

                            break;
                        }

                        if (it == permArray.length - 1) {

                            return false;
                        }
                    }
                }
                return true;

            } catch (Throwable thr) {

                YWLogger.e(thr, "Failed to obtain permission statement");
            }
        }
        // Reached only when the package lookup throws, so a failed lookup counts as not granted.
        return false;
    }


    /**
     * 获取网络连接状态
     *
     * @return 网络状态
     * TYPE_WIFI\TYPE_2G\TYPE_3G\TYPE_4G\TYPE_5G\TYPE_UNKNOWN，或移动网络的子类型名称
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkType() {

        ConnectivityManager manager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info;

        try {
            // A failing lookup, such as one missing the network-state permission, reports UNKNOWN
            // instead of throwing.
            info = manager.getActiveNetworkInfo();

        } catch (Throwable e) {

            YWLogger.e(e, "Detection failed");
            return NetworkType.TYPE_UNKNOWN;
        }

        String result;

        // No active network, or one that is not connected, also reports UNKNOWN.
        if (isEmpty(info) || !info.isConnected()) {

            // 判断网络状态
            result = NetworkType.TYPE_UNKNOWN;

        } else {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // 判断 Wifi 状态

                result = NetworkType.TYPE_WIFI;

            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 判断移动网络状态

                switch (info.getSubtype()) {

                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        result = NetworkType.TYPE_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        result = NetworkType.TYPE_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = NetworkType.TYPE_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        result = NetworkType.TYPE_5G;
                        break;

                    // Unlisted subtypes are matched by name, ignoring case. Unmatched names are
                    // returned raw, so the result can be "" when the subtype name is null.
                    default:
                        // 按子类型名称判断
                        String typeName = fmtNull(info.getSubtypeName());

                        if (typeName.equalsIgnoreCase("TD-SCDMA") ||
                                typeName.equalsIgnoreCase("WCDMA") ||
                                typeName.equalsIgnoreCase("CDMA2000")) {

                            // 3G 网络
                            result = NetworkType.TYPE_3G;

                        } else {

                            // 其他网络使用子类型名称
                            result = typeName;
                        }
                        break;
                }
            } else {

                // 未知网络状态
                result = NetworkType.TYPE_UNKNOWN;
            }
        }
        return result;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    static String getDeviceModel() {

        // Joins brand and model with one space.
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 获取设备 Id
     *
     * @return 设备号、SIM 卡序列号或 UUID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {

        // The result always starts with "ll_", then the IMEI, or "sn" plus the SIM serial, or
        // "uuid" plus the stored UUID, in that order of preference.
        StringBuilder builder = new StringBuilder("ll_");

        try {

            // Any throw while reading telephony identifiers skips straight to the UUID branch.
            TelephonyManager manager = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            // 获取设备 IMEI 码
            String imei = manager.getDeviceId();

            if (isNotEmpty(imei)) return builder.append(imei).toString();

            // 获取 SIM 卡序列号
            String sim = manager.getSimSerialNumber();

            if (isNotEmpty(sim)) return builder.append("sn").append(sim).toString();

        } catch (Throwable thr) {

            YWLogger.w(thr, "Get failed");
        }

        return builder.append("uuid").append(getUuid()).toString();
    }

    /**
     * 获取设备 UUID
     *
     * @return UUID
     */
    private static String getUuid() {

        // The UUID is cached in AppConfig; the file is consulted only while that cache is empty.
        if (TextUtils.isEmpty(AppConfig.getUuid())) {
            // 如果没有 UUID 则从外部存储的 .device 文件读取或生成

            File uuidFile = new File(Environment.getExternalStorageDirectory(), ".device");

            try {

                if (!uuidFile.exists()) uuidFile.createNewFile();

            } catch (Throwable thr) {

                YWLogger.w(thr, "Failed to create");

                // When the file can't be created in the storage root, the parent of getExternalDir
                // is used instead, unless that folder is unavailable too.
                File externalDir = getExternalDir();
                if (isNotEmpty(externalDir)) uuidFile = new File(externalDir.getParent(), ".device");
            }

            try {

                // A random UUID is written only when the file is missing or empty. Otherwise its
                // whole content is read back as the UUID, so the same value is reused on later
                // runs.
                if (!uuidFile.exists() || uuidFile.length() == 0) {

                    try (OutputStream outputStream = new FileOutputStream(uuidFile)) {
                        outputStream.write(UUID.randomUUID().toString().getBytes());
                    }
                }

                try (InputStream inputStream = new FileInputStream(uuidFile)) {
                    AppConfig.getInstance().setUuid(YWUtils.toString(inputStream));
                }

            } catch (Throwable thr) {

                YWLogger.w(thr, "Read error");

                // When the file can't be written or read, a fresh random UUID is kept in AppConfig
                // only.
                AppConfig.getInstance().setUuid(UUID.randomUUID().toString());
            }
        }
        return AppConfig.getUuid();
    }

    /**
     * 获取并缓存设备标识
     *
     * @return 返回id
     */
    static String getCachedDeviceKey() {

        if (TextUtils.isEmpty(AppConfig.getDeviceKey())) {

            // An empty key counts as not cached, so an empty result is fetched again on every
            // call.
            String key = new DeviceIdHelper().getId(AppContext.get());

            AppConfig.getInstance().setDeviceKey(key);
        }
        return AppConfig.getDeviceKey();
    }

    /**
     * 获取并缓存 Android ID
     *
     * @return 返回缓存Android ID
     */
    static String getAndroidId() {

        if (TextUtils.isEmpty(AppConfig.getAndroidId())) {

            // Cached like the device key; an empty ID is fetched again on the next call.
            String androidID = DeviceIdentifier.getAndroidID(AppContext.get());
            AppConfig.getInstance().setAndroidId(androidID);
        }
        return AppConfig.getAndroidId();
    }

    /**
     * 获取设备 IMEI 码
     *
     * @return imei
     */
    public static String getImei() {

        if (TextUtils.isEmpty(AppConfig.getImei())) {

            // Same caching rule: an empty IMEI triggers a new lookup each time.
            String imei = DeviceIdentifier.getIMEI(AppContext.get());

            AppConfig.getInstance().setImei(imei);
        }
        return AppConfig.getImei();
    }

    /**
     * YwHttpGet 请求
     *
     * @param url       地址
     * @param query     请求参数
     * @param listener  请求回调
     */
    @Keep
    public static Call httpGet(final String url, final Map<String, Object> query, final YWHttpListener listener) {

        // When checkNetwork refuses, this returns null and no request is made. The callback passed
        // in shows the dialog and issues the same request again, and the Call from that retry is
        // not returned to anyone.
        if (!listener.checkNetwork(o -> {

            listener.showDialog();

            httpGet(url, query, listener);
        })) return null;

        StringBuilder builder = new StringBuilder(url);

        // Pairs are appended unencoded in the map's iteration order, so callers must pass values
        // that are already URL-safe. "base" with {a:1, b:2} gives "base?a=1&b=2", "base?x=0" gives
        // "base?x=0&a=1&b=2", and a null value is written as "null".
        if (YWUtils.isNotEmpty(query)) {

            if (!fmtNull(url).contains("?")) {

                builder.append("?");

            } else {
                builder.append("&");
            }

            for (String key : query.keySet()) {

                builder.append(key).append("=").append(query.get(key)).append("&");
            }

            // 去掉末尾多余的 "&"
            builder.setLength(builder.length() - 1);
        }

        // Request.Builder.url throws IllegalArgumentException for text it can't parse as a URL,
        // and that escapes to the caller.
        final Call call = httpClient.newCall(new Request.Builder().url(builder.toString()).build());

        // The call runs asynchronously; results reach the listener through OkHttp's callback
        // rather than this method's return value.
        call.enqueue(listener);

        return call;
    }

    /**
     * YwHttpPost 请求
     *
     * @param url       地址
     * @param body      请求参数
     * @param listener  请求回调
     */
    @Keep
    public static Call httpPost(final String url, final Map<String, Object> body, final YWHttpListener listener) {

        // Same network check and retry path as httpGet.
        if (!listener.checkNetwork(o -> {

            listener.showDialog();

            httpPost(url, body, listener);
        })) return null;

        // The empty part makes sure the multipart body always has at least one part, since
        // MultipartBody.Builder.build throws when none were added.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("", "");

        if (YWUtils.isNotEmpty(body)) {

            for (String key : body.keySet()) {

                // Null or empty values are sent as "".
                multipart.addFormDataPart(key, YWUtils.fmtNull(body.get(key)));
            }
        }

        final Call call = httpClient.newCall(new Request.Builder().url(url).post(multipart.build()).build());

        call.enqueue(listener);

        return call;
    }

    /**
     * 是否有网络
     *
     * @return true / false
     */
    public static boolean isNetworkAvailable() {

        ConnectivityManager manager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);

        try {

            // The network counts as available only when the permission is held and an active
            // network reports connected.
            if (hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {

                NetworkInfo info = manager.getActiveNetworkInfo();

                // 如果连接，说明有网络
                return isNotEmpty(info) && info.isConnected();
            }

        } catch (Throwable thr) {

            YWLogger.e(thr, "Network detection failed");
        }
        // With no permission to check, or a failing check, the network is assumed to be available.
        return true;
    }

    /**
     * 是否为小米设备
     *
     * @return true / false
     */
    public static boolean isXiaomi() {

        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 获取错误信息
     *
     * @param thr 错误异常
     * @return 用户友好型错误
     */
    public static String getErrorMessage(Throwable thr) {

        Context context = AppContext.get();

        // Order matters because the checks use instanceof. The SSL subclasses precede
        // SSLException; SocketTimeoutException and ConnectTimeoutException precede their parent
        // InterruptedIOException; NoRouteToHostException and ConnectException precede
        // SocketException. Anything else returns getMessage, which can be null.
        return isEmpty(thr) ? context.getString(R.string.quatavan_error_unknown) :
                thr instanceof UnknownHostException ? context.getString(R.string.quatavan_unknown_host) :
                        thr instanceof ConnectTimeoutException ? context.getString(R.string.quatavan_connect_timeout) :
                                thr instanceof SocketTimeoutException ? context.getString(R.string.quatavan_socket_timeout) :
                                        thr instanceof NoRouteToHostException ? context.getString(R.string.quatavan_noroute_tohost) :
                                                thr instanceof SSLProtocolException ? context.getString(R.string.quatavan_ssl_protocol) :
                                                        thr instanceof SSLHandshakeException ? context.getString(R.string.quatavan_ssl_handshake) :
                                                                thr instanceof SSLException ? context.getString(R.string.quatavan_ssl_error) :
                                                                        thr instanceof InterruptedIOException ? context.getString(R.string.quatavan_interrupted_io) :
                                                                                thr instanceof ConnectException ? context.getString(R.string.quatavan_connect_error) :
                                                                                        thr instanceof SocketException ? context.getString(R.string.quatavan_socket_error) :
                                                                                                thr.getMessage();
    }

    /**
     * 解密字符串
     *
     * @param text 待解密文本
     * @return 解密后的文本
     */
    public static String decodeString(String text) {

        try {

            // Reverses encodeString: ASCII letter case is swapped back, then the Base64 is
            // decoded. Bytes outside A-Z and a-z, such as digits, '+', '/' and '=', are left
            // alone.
            byte[] datas = text.getBytes(StandardCharsets.UTF_8);

            for (int i = 0; i < datas.length; i++) {

                if (datas[i] >= 'A' && datas[i] <= 'Z') {
                    datas[i] += 32;
                } else if (datas[i] >= 'a' && datas[i] <= 'z') {
                    datas[i] -= 32;
                }
            }

            // Text that is not valid Base64 after the swap throws, and the input is then returned
            // unchanged.
            byte[] temps = Base64.decode(datas, Base64.NO_WRAP);

            return new String(temps, StandardCharsets.UTF_8);

        } catch (Exception e) {

            YWLogger.e(e);

            return text;
        }
    }

    /**
     * 字符串个性编码
     *
     * @param text 文本
     * @return 编码过的字符串文本
     */
    public static String encodeString(String text) {

        try {

            // Base64 without line breaks, with every ASCII letter's case swapped. "hi" encodes to
            // "aGk=" and is returned as "AgK=".
            byte[] temp = Base64.encode(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

            for (int i = 0; i < temp.length; i++) {

                if (temp[i] >= 'A' && temp[i] <= 'Z') {
                    temp[i] += 32;
                } else if (temp[i] >= 'a' && temp[i] <= 'z') {
                    temp[i] -= 32;
                }
            }
            return new String(temp, StandardCharsets.UTF_8);

        } catch (Throwable thr) {

            YWLogger.e(thr);

            return text;
        }
    }

    /**
     * 设置连点监听
     *
     * @param view      View
     * @param clickCall OnClickListener
     */
    public static void setSafeClickListener(View view, final View.OnClickListener clickCall) {

        if (!isEmpty(view)) {

            view.setClickable(true);
            view.setFocusable(true);

            // Holds the times of the last two clicks, oldest first; it is created per view, so
            // each view throttles on its own.
            final long[] mHits = new long[2];

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shifts the window left and records the current click. The handler fires only
                    // when the previous click was at least 500 ms ago. Clicks at 1000, 1300 and
                    // 1900 ms fire, skip (300 ms gap), then fire (600 ms gap). Skipped clicks are
                    // still recorded, so steady fast tapping keeps being ignored.
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);

                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();

                    if (SystemClock.uptimeMillis() - mHits[0] >= 500) {

                        clickCall.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 打开外链
     *
     * @param url 地址
     */
    public static void openUrl(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // NEW_TASK lets the viewer open in its own task. With no app able to handle the URI,
        // startActivity throws ActivityNotFoundException to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setData(Uri.parse(url));

        ActivityResultRouter.getActivity().startActivity(intent);
    }

    /**
     * 隐藏键盘
     *
     * @param view 输入框 View
     */
    public static void hideKeyboard(View view) {

        // Hiding works through the view's window token, so it has an effect only while the view is
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isNotEmpty(imm)) {

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 切换键盘
     */
    public static void toggleKeyboard() {

        // Uses the current activity from ActivityResultRouter rather than a given view.
        InputMethodManager imm = (InputMethodManager) ActivityResultRouter.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isNotEmpty(imm)) {

            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 随机生成字符串
     *
     * @param length 字符串长度
     * @return 随机字符串
     */
    public static String randomString(int length) {

        // Each character is picked uniformly from these 62 letters and digits with
        // java.util.Random. A length of 0 or less gives "".
        final String chars = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz0123456789";

        StringBuilder builder = new StringBuilder();
        Random random = new Random();

        for (int i = 0; i < length; i++) {

            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /**
     * 着色透明度
     *
     * @param alpha 透明度
     * @param color 颜色
     * @return 颜色值
     */
    public static int withAlpha(float alpha, int color) {

        // Alpha is scaled to 0..255 and clamped, then it replaces the color's top byte. With alpha
        // 0.5, (int) 127.5 gives 0x7F, so 0xFF336699 becomes 0x7F336699.
        return Math.min(0xff, Math.max(0x00, (int) (0xff * alpha))) << 24 | (0x00ffffff & color);
    }

    /**
     * 拷贝资源文件
     *
     * @param context Context
     * @param file    文件
     * @throws Throwable 可能产生 IO 错误
     */
    public static void copyAssetToFile(Context context, File file) throws Throwable {

        // The asset is looked up by the target file's name alone, and any existing content of the
        // file is overwritten.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Failed to create: " + file);
        }

        try (InputStream inputStream = context.getAssets().open(file.getName());
             OutputStream outputStream = new FileOutputStream(file)) {

            byte[] array = new byte[1024];
            int len;

            while ((len = inputStream.read(array)) != -1)
                outputStream.write(array, 0, len);

            outputStream.flush();
        }
    }

    /**
     * 获取当前 Activity
     *
     * @return 当前 Activity
     */
    public static Activity getTopActivity() {

        try {

            // Walks the ActivityThread record map through reflection and returns the activity of
            // the first record not marked paused. With several unpaused records, map order
            // decides. It returns null when none qualifies or when reflection fails.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);

            for (Object activityRecord : activities.values()) {

                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");

                pausedField.setAccessible(true);

                if (!pausedField.getBoolean(activityRecord)) {

                    Field activityField = activityRecordClass.getDeclaredField("activity");

                    activityField.setAccessible(true);

                    return (Activity) activityField.get(activityRecord);
                }
            }

        } catch (Throwable thr) {

            YWLogger.e(thr, "Reflect failure(4)");
        }
        return null;
    }

    /**
     * 复制文本到剪切版
     *
     * @param text 文本
     */
    public static void copyToClipboard(String text) {

        ClipboardManager manager = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip is stored with an empty label and replaces whatever was on the clipboard.
        manager.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * 检测地址是否合法
     *
     * @param url 待检测的地址
     * @return 始终为 false
     */
    public static boolean checkUrlFormat(String url) {

        try {

            String old = AppConfig.getBaseUrl("").replaceAll("/$", "");

            String oldHost = old.substring(0, old.lastIndexOf("."));
            oldHost.lastIndexOf(".");

            String newHost = url.substring(0, url.indexOf("/", 10));

        } catch (Throwable e) {
            YWLogger.w(e, url);
        }
        return false;
    }

    /**
     * 网络类型
     */
    public static class NetworkType {

        /**
         * The fixed values returned by getNetworkType; any other result there is a raw mobile
         * subtype name.
         */
        public static final String TYPE_WIFI = "WIFI";

        public static final String TYPE_2G = "2G";
        public static final String TYPE_3G = "3G";
        public static final String TYPE_4G = "4G";
        public static final String TYPE_5G = "5G";

        public static final String TYPE_UNKNOWN = "UNKNOWN";
    }

    /**
     * 主线程处理栈
     */
    @Keep
    public abstract static class Worker implements Runnable {

        /**
         * Subclasses put their work here; any Throwable it throws is handed to onFailure.
         */
        @Keep
        protected abstract void onRunning() throws Throwable;

        /**
         * Final so that every run, inline or posted, goes through the catch, and no failure
         * escapes to the caller or the main looper.
         */
        @Override
        public final void run() {

            try {

                onRunning();

            } catch (Throwable thr) {

                onFailure(thr);
            }
        }

        @Keep
        protected void onFailure(Throwable thr) {

            // The default failure handling only logs; subclasses override it to react.
            YWLogger.e(thr);
        }
    }
}
