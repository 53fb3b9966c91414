/*
 * Reads the device's ANDROID_ID on a separate thread and passes it to the AppIdsUpdater given at
 * construction. The callback therefore runs on that thread, not on the caller's. It receives an
 * empty string when the setting is null, and it is skipped when no updater was given.
 */
package com.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Obtains the device's anonymous id off the main thread and hands it to the updater. No vendor OAID service is
 * present on this machine, so the system's anonymous device id (Settings.Secure.ANDROID_ID) is handed on.
 */
public class OAIDHelper {
    private final AppIdsUpdater appIdsUpdater;

    public OAIDHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    @SuppressLint("HardwareIds")
    public void getDeviceIds(final Context context) {
        // Each call starts a new thread from ThreadPriorityFactory.
        ThreadPriorityFactory.newThread("oaid", new Runnable() {
            @Override
            public void run() {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (appIdsUpdater != null) {
                    appIdsUpdater.onIdsValid(id == null ? "" : id);
                }
            }
        }).start();
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
