package com.g.is;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/** Small working replacement for the report engine's app facts: device id and package, read from Android. */
public class AConfig {
    static Context context;

    @SuppressLint("HardwareIds")
    public static String getDeviceID() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
