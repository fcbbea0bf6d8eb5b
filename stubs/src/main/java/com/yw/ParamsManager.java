/* Stand-in for the channel parameter reader: loads the class-path resource channel_params.properties shipped by the game (keys APPID, KEY, flag). */
package com.yw;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class ParamsManager {

    private static final String RESOURCE = "channel_params.properties";

    private static final ParamsManager INSTANCE = new ParamsManager();

    private final Properties params = new Properties();
    private boolean init;

    private ParamsManager() {
    }

    public static ParamsManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInit() {
        return init;
    }

    public synchronized void init(Context context) {
        params.clear();
        InputStream in = ParamsManager.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in != null) {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                params.load(reader);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + RESOURCE, e);
            }
        }
        init = true;
    }

    public synchronized String getStringParam(String key) {
        return params.getProperty(key, "");
    }
}
