/*
 * Turns objects into JSON text through one shared, thread-safe Gson instance.
 */
package com.quatavan.android.utils;

import com.google.gson.Gson;

/**
 * JSON 工具
 */
public class YWJson {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
