package com.appbox.baseutils;

import android.app.Activity;

/** Small working replacement for appbox's activity check. */
public class ActivityUtils {
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
