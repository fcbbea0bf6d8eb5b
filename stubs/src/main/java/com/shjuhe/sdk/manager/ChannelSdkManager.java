/* Stand-in for the aggregator host's channel result sink: logs each init, login and pay result and keeps a record of it in results. */
package com.shjuhe.sdk.manager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelSdkManager {

    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();

    public final List<String> results = Collections.synchronizedList(new ArrayList<>());

    private ChannelSdkManager() {
    }

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelInit(boolean success) {
        System.out.println("[host] onChannelInit success=" + success);
        results.add("onChannelInit " + success);
    }

    public void onChannelLogined(int code, String msg, JSONObject data) {
        System.out.println("[host] onChannelLogined code=" + code + " msg=" + msg);
        results.add("onChannelLogined " + code + " " + msg);
    }

    public void onChannelPay(int code, String msg, JSONObject data) {
        System.out.println("[host] onChannelPay code=" + code + " msg=" + msg);
        results.add("onChannelPay " + code + " " + msg);
    }
}
