package com.appbox.baseutils;

/** Small working replacement for appbox's config switches, read from the stored settings. */
public class ConfigUtils {
    public static boolean getBoolean(String key, boolean def) {
        return u1f02.ᜎ(key, def);
    }
}
