/*
 * Wraps one private SharedPreferences file named "liquid_adx" for string and boolean settings.
 * Each getInstance call makes a new helper, but all of them read and write the same file.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The exchange's stored settings. */
public final class SharedPreferencesHelper {
    private final SharedPreferences prefs;

    private SharedPreferencesHelper(Context context) {
        // The application context keeps the helper from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("liquid_adx", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply makes the new value visible to reads in this process at once and writes it to disk
        // in the background, so the caller doesn't wait on disk.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // Same write path as putString: memory first, disk later.
        prefs.edit().putBoolean(key, value).apply();
    }
}
