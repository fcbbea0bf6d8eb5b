/*
 * Holds the game's Application and the one channel platform, and carries the SDK's requests to
 * that platform. Every result the platform reports is handed, on the main thread, to each
 * YWEventListener registered through QuataVanApi.setEventListener.
 */
package com.quatavan.android.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.YWEventListener;
import com.quatavan.android.event.YWOAIDListener;
import com.quatavan.android.event.YWValueListener;
import com.quatavan.android.platform.LongMaoChannel;
import com.quatavan.android.platform.QuataVanPlatform;
import com.quatavan.android.utils.DeviceIdHelper;
import com.quatavan.android.utils.YWUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppContext {

    private static Application application;
    private static final List<YWEventListener> listeners = new CopyOnWriteArrayList<>();
    private static AppContext instance;

    private final QuataVanPlatform platform;

    private AppContext() {
        platform = new LongMaoChannel();
    }

    /**
     * Created on first use, so the platform is built after onAppCreate has kept the application.
     */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public static void onAppCreate(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(ActivityResultRouter.getInstance());
    }

    public static Context get() {
        return application != null ? application : YWUtils.getApplication();
    }

    public static Context getContext() {
        return get();
    }

    public static void addEventListener(YWEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeEventListener(YWEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands one result to every registered listener on the main thread.
     */
    public static void notifyListeners(final YWValueListener<YWEventListener> event) {
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                for (YWEventListener listener : listeners) {
                    event.onValue(listener);
                }
            }
        });
    }

    public QuataVanPlatform getPlatform() {
        return platform;
    }

    public void showProtocol() {
        platform.onProtocol();
    }

    public void onInit() {
        platform.onInit(QuataVanState.success("init"));
    }

    /**
     * Every login after the first one is an account exchange for the platform.
     */
    public void onLogin(boolean firstLogin) {
        platform.onLogin(!firstLogin);
    }

    public void onUpRole(QuataVanRole role) {
        platform.onUpRole(QuataVanState.success("upRole"), role);
    }

    public void onPay(QuataVanPay pay) {
        platform.onPayment(pay);
    }

    public void onLogout() {
        platform.onLogout(QuataVanState.success("logout"));
    }

    public void onExit() {
        platform.onExit();
    }

    public void getOAID(final YWOAIDListener listener) {
        final String oaid = new DeviceIdHelper().getId(get());
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                listener.onFinished(oaid);
            }
        });
    }

    public void onConfiguration(Configuration config) {
        platform.onConfiguration(config);
    }
}
