/*
 * A string-keyed map that keeps insertion order, with a put that returns the map for chained calls
 * and a typed lookup that takes a default.
 */
package com.quatavan.android.utils;

import android.support.annotation.Keep;

import java.util.LinkedHashMap;

@Keep
public class YWHashMap extends LinkedHashMap<String, Object> {

    @Keep
    public YWHashMap() {
        super();
    }

    @Keep
    public YWHashMap(String key, Object value) {
        super();
        put(key, value);
    }

    @Keep
    @Override
    public YWHashMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Keep
    public <T> T get(String key, T def) {
        T val;
        try {
            // A key stored with a null value yields null, not def; only an absent key falls back
            // to def.
            if (containsKey(key)) {
                val = (T) get(key);
            } else if (def != null) {
                val = def;
            } else {
                val = null;
            }
        } catch (Throwable thr) {
            val = def;
        }
        return val;
    }
}
