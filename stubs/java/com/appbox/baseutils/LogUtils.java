package com.appbox.baseutils;

import android.util.Log;

/** Small working replacement for appbox's plain-named logger. */
public class LogUtils {
    private static final String TAG = "appbox";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
