/*
 * A callback taking one value; used for button clicks and for the lambdas that dispatch events to
 * listeners.
 */
package com.quatavan.android.event;

import android.support.annotation.Keep;

@Keep
public interface YWValueListener<T> {

    void onValue(T value);
}
