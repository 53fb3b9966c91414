/*
 * Tracks two activities through the application's lifecycle callbacks: the one most recently
 * created or resumed, and the most recent one whose class is outside the listed ad-network
 * packages. Both are held through weak references, so a finished activity can still be collected,
 * and each is cleared when its own activity is destroyed. setCurrentNotAdActivity lets a caller
 * replace the non-ad one directly. Nothing is tracked until register has been called.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the activity on top, and the last one that isn't an ad network's, which the networks need to show in. */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();
    // the ad networks' own packages: their activities are ad pages
    private static final String[] AD_PACKAGES = {"com.bytedance.", "com.qq.e.", "com.kwad.", "com.baidu.mobads.",
            "com.vivo.mobilead.", "com.sigmob.", "com.heytap.msp.", "com.huawei.hms.ads.", "com.mcto.sspsdk.",
            "com.noah.", "com.xunmeng.", "com.lannevel.adx."};

    /**
     * Both start as empty references, so the getters return null instead of throwing before any
     * activity arrives.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Activity> currentNotAdActivity = new WeakReference<>(null);
    private boolean registered;

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    /** Starts following the app's activities. */
    public synchronized void register(Application application) {
        // The flag makes repeated calls harmless: the callbacks are added once, so no lifecycle
        // event is handled twice.
        if (!registered) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public Activity getCurrentNotAdActivity() {
        return currentNotAdActivity.get();
    }

    public void setCurrentNotAdActivity(Activity activity) {
        currentNotAdActivity = new WeakReference<>(activity);
    }

    /**
     * Matches by class-name prefix. For example, com.qq.e.ads.SomeActivity counts as an ad page,
     * and the trailing dots keep look-alike packages out.
     */
    static boolean isAdActivity(Activity activity) {
        String name = activity.getClass().getName();
        for (String adPackage : AD_PACKAGES) {
            if (name.startsWith(adPackage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (!isAdActivity(activity)) {
            currentNotAdActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A newly created activity becomes current straight away, before it resumes.
        onActivityResumed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
        // Each reference is cleared only if it still holds the destroyed activity, so a newer
        // activity is left in place.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
        if (currentNotAdActivity.get() == activity) {
            currentNotAdActivity.clear();
        }
    }
}
