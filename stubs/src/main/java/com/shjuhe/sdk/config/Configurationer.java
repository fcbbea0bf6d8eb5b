/* Stand-in for the aggregator host's configuration reader: the channel configuration is the JSON object in the class-path resource channel_config.json shipped by the game. */
package com.shjuhe.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Configurationer {

    private static final String RESOURCE = "channel_config.json";

    private static ChannelConf channelConf;

    private Configurationer() {
    }

    public static synchronized ChannelConf getChannelConf() {
        if (channelConf == null) {
            channelConf = new ChannelConf(load());
        }
        return channelConf;
    }

    private static JSONObject load() {
        ClassLoader loader = Configurationer.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                return new JSONObject();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    public static final class ChannelConf {

        private final JSONObject values;

        ChannelConf(JSONObject values) {
            this.values = values;
        }

        public Object getValue(String key) throws JSONException {
            return values.get(key);
        }
    }
}
