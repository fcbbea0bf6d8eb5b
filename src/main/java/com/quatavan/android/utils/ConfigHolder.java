/*
 * Reports ready when an application Context can be found, whether kept by onAppCreate or returned
 * by YWUtils.getApplication; any callback receives the returned value.
 */
package com.quatavan.android.utils;

import com.quatavan.android.core.AppContext;

/**
 * SDK 核心配置是否就绪：目前只需要应用的 Context
 */
public class ConfigHolder {

    private static final ConfigHolder instance = new ConfigHolder();

    public interface Callback {
        void onChecked(boolean ready);
    }

    public static ConfigHolder getInstance() {
        return instance;
    }

    public boolean check(Callback callback) {
        boolean ready = AppContext.get() != null;
        if (callback != null) {
            callback.onChecked(ready);
        }
        return ready;
    }
}
