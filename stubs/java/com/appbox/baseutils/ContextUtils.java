package com.appbox.baseutils;

import android.content.Context;

/** Small working replacement for appbox's context holder: the application context, set when the HTTP client is set up. */
public class ContextUtils {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
