package com.appbox.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small working replacement for appbox's stored settings (obfuscated names) over SharedPreferences.
 * A value read under another type than it was stored with gives the default.
 */
public class u1f02 {
    static SharedPreferences prefs() {
        return ContextUtils.getContext().getSharedPreferences("appbox_settings", Context.MODE_PRIVATE);
    }

    public static boolean ᜎ(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String ᜎ(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void ጼ(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void ጼ(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }
}
