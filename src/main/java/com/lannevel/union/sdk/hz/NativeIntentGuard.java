/*
 * Records the time an app's ad was shown, keyed by package name, and makes sure the install
 * receiver is listening. InstalledReceiver.onInstalled later calls release to learn whether the
 * install came within the window.
 */
package com.lannevel.union.sdk.hz;

import android.text.TextUtils;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.receiver.InstalledReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the app package of a shown ad for a while, so that its install (started from the ad without a click callback) is reported. */
public final class NativeIntentGuard {
    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms.
     */
    private static final long GUARD_TIME = 30 * 60 * 1000L;
    private static final Map<String, Long> GUARDED = new ConcurrentHashMap<>();

    private NativeIntentGuard() {
    }

    public static void start(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // A second start for the same package restarts its window from now.
        GUARDED.put(packageName, System.currentTimeMillis());
        InstalledReceiver.register(AdUnionTool.getAdTool().getContext());
    }

    /** Ends the guard of the package; true when it was guarded and its time hadn't run out. */
    public static boolean release(String packageName) {
        Long since = GUARDED.remove(packageName);
        return since != null && System.currentTimeMillis() - since <= GUARD_TIME;
    }
}
