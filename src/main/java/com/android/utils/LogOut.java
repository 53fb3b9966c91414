/*
 * Writes debug messages to logcat; a null message is logged as the text "null".
 */
package com.android.utils;

import android.util.Log;

/** Debug log output. */
public class LogOut {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
