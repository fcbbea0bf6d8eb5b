/* Stand-in for the aggregator host's exit callback: told whether the player confirmed or cancelled leaving the game. */
package com.shjuhe.sdk.callback;

public interface ExitListener {

    void onConfirm();

    void onCancel();
}
