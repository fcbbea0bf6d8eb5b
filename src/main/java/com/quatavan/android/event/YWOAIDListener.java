/*
 * Receives the OAID on the main thread, or the Android ID when no OAID is available.
 */
package com.quatavan.android.event;

import android.support.annotation.Keep;

@Keep
public interface YWOAIDListener {

    void onFinished(String oaid);
}
