package com.appbox.baseutils;

/** Small working replacement for appbox's plain-named stored settings: the same store as {@link u1f02}. */
public class SpUtils {
    public static void putString(String key, String value) {
        u1f02.ጼ(key, value);
    }

    public static String getString(String key, String def) {
        return u1f02.ᜎ(key, def);
    }
}
