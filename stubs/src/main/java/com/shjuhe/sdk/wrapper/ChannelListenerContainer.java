/* Stand-in for the aggregator host's listener container: logs each result the plug-in reports (e.g. logout) and keeps a record of it in results. */
package com.shjuhe.sdk.wrapper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelListenerContainer {

    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();

    public final List<String> results = Collections.synchronizedList(new ArrayList<>());

    private ChannelListenerContainer() {
    }

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void onResult(int code, String msg, JSONObject data) {
        System.out.println("[host] onResult code=" + code + " msg=" + msg);
        results.add("onResult " + code + " " + msg);
    }
}
