/*
 * Tracks the app's live activities as weak references, kept in the order they were created or
 * resumed, so that getCurrentActivity returns the one touched last. Created and resumed both move
 * an activity to the end of the list, and destroyed removes it. deniedPhoneStatus uses the current
 * activity to show the permission tip.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.utils.dialog.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the app's live activities, the one in front last (registered by the Application), for the jobs that need one. */
public class ActivityManagerUtils implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();
    /**
     * Holds weak references so an activity whose destroy was never reported can still be garbage
     * collected; cleared entries are pruned whenever remove runs.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return INSTANCE;
    }

    public synchronized Activity getCurrentActivity() {
        // Can still return null when the last entry's activity has been collected but not yet
        // pruned.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    private synchronized void remove(Activity activity) {
        // Removes the given activity so that re-adding it never leaves a duplicate, and also
        // removes any cleared references.
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }

    /** The phone-state permission is set to never ask again: the player is told how to grant it in the settings. */
    public void deniedPhoneStatus() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            DialogHelper.showPermissionTipsDialog(activity);
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // Reuses the created path, so a resumed activity moves to the end and becomes the current
        // one.
        onActivityCreated(activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
