/*
 * Follows the game's activities (registered by AppContext.onAppCreate) and passes their lifecycle,
 * plus the activity and permission results the host forwards to QuataVanApi, on to every
 * YWLifecycleListener a platform adds.
 */
package com.quatavan.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.quatavan.android.event.YWLifecycleListener;
import com.quatavan.android.event.YWValueListener;
import com.quatavan.android.utils.YWUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared instance, registered as the app's lifecycle callbacks, records the live activities
 * and the current one, and forwards each callback to the platform listeners after its own
 * bookkeeping.
 */
public class ActivityResultRouter implements Application.ActivityLifecycleCallbacks {

    private static final ActivityResultRouter instance = new ActivityResultRouter();

    /**
     * Activities created and not yet destroyed, in creation order. Copy-on-write lists let an
     * activity or listener be added or removed during a dispatch or finishAll loop, because each
     * loop walks a snapshot.
     */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();
    private final List<YWLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set on create and resume, and cleared only when that same activity is destroyed: with A
     * created, then B created and destroyed, this is null rather than A until A resumes, and
     * getActivity falls back meanwhile.
     */
    private Activity current;

    public static ActivityResultRouter getInstance() {
        return instance;
    }

    /**
     * The activity last created or resumed and not yet destroyed, else the one the platform
     * reports on top.
     */
    public static Activity getActivity() {
        Activity activity = instance.current;
        return activity != null ? activity : YWUtils.getTopActivity();
    }

    public void addLifecycleListener(YWLifecycleListener listener) {
        listeners.add(listener);
    }

    /**
     * Each activity leaves the list later, as its onActivityDestroyed arrives; the loop's snapshot
     * is not disturbed by those removals.
     */
    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch(listener -> listener.onActivityResult(requestCode, resultCode, data));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dispatch(listener -> listener.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    /**
     * Listeners run in the order they were added; one that throws stops delivery to the listeners
     * after it.
     */
    private void dispatch(YWValueListener<YWLifecycleListener> event) {
        for (YWLifecycleListener listener : listeners) {
            event.onValue(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Bookkeeping comes before dispatch, so a listener calling getActivity from
        // onActivityCreated already gets this activity.
        activities.add(activity);
        current = activity;
        dispatch(listener -> listener.onActivityCreated(activity, savedInstanceState));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(listener -> listener.onActivityStarted(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming makes this activity current again, for example when it comes back to the front
        // after another activity closes.
        current = activity;
        dispatch(listener -> listener.onActivityResumed(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(listener -> listener.onActivityPaused(activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(listener -> listener.onActivityStopped(activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        dispatch(listener -> listener.onActivitySaveInstanceState(activity, outState));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared before dispatch, so during onActivityDestroyed getActivity no longer returns the
        // activity being destroyed.
        activities.remove(activity);
        if (current == activity) {
            current = null;
        }
        dispatch(listener -> listener.onActivityDestroyed(activity));
    }
}
