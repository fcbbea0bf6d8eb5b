/*
 * What a platform hears of the host's activities through ActivityResultRouter: the activity
 * lifecycle plus the results the host forwards to QuataVanApi.
 */
package com.quatavan.android.event;

import android.app.Application;
import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface YWLifecycleListener extends Application.ActivityLifecycleCallbacks {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
