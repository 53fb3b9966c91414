package com.appbox.baseutils;

import android.util.Log;

/** Small working replacement for appbox's obfuscated logger. */
public class u27f_2 {
    public static void ᜎ(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void ጼ(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
