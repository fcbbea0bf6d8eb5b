/* Stand-in for the aggregator host's real-name verification callback: only passed around, never called. */
package com.shjuhe.sdk.callback;

public interface RealNameCallBack {
}
