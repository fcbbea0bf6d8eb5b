/*
 * Builds interceptors for the SDK's HTTP client: one adds device headers, one logs each response's
 * URL and status, and one repeats calls that fail with an IOException.
 */
package com.quatavan.android.utils;

import com.brplug.okhttp3.Interceptor;
import com.brplug.okhttp3.Request;
import com.brplug.okhttp3.Response;

import java.io.IOException;

/**
 * YWUtils 网络请求的拦截器
 */
class HttpInterceptors {

    /**
     * 每个请求带上设备信息
     */
    static Interceptor requestInterceptor() {
        return chain -> {
            // header() replaces any existing value, so a request that already carries one of these
            // names gets the device value instead.
            Request request = chain.request().newBuilder()
                    .header("device-model", YWUtils.fmtNull(YWUtils.getDeviceModel()))
                    .header("device-key", YWUtils.fmtNull(YWUtils.getCachedDeviceKey()))
                    .header("android-id", YWUtils.fmtNull(YWUtils.getAndroidId()))
                    .header("network-type", YWUtils.fmtNull(YWUtils.getNetworkType()))
                    .build();
            return chain.proceed(request);
        };
    }

    /**
     * 记录响应
     */
    static Interceptor responseInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            YWLogger.d("%s %d", response.request().url(), response.code());
            return response;
        };
    }

    /**
     * IO 错误时重试，最多 count 次
     */
    static Interceptor retryInterceptor(final int count, final boolean enable) {
        return chain -> {
            // retry counts the attempts that have already failed: with count 2, the call runs at
            // most three times and the third IOException is rethrown. With enable false, the first
            // IOException is rethrown.
            for (int retry = 0; ; retry++) {
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    if (!enable || retry >= count) throw e;
                    YWLogger.w(e, "Retry %d", retry + 1);
                }
            }
        };
    }
}
