package com.lannevel.adx.sdk.tracker.report.util;

import android.util.Log;

/** The exchange's log. */
public final class BLogger {
    private BLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, boolean always) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** An error line; {@code always} is the callers' mark for lines that matter outside debugging too. */
    public static void e(String tag, String message, boolean always) {
        Log.e(tag, String.valueOf(message));
    }
}
