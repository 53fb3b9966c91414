package com.lannevel.adx.sdk.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

/** The app's and the device's facts that requests carry. */
public final class GlobalConfig {
    private GlobalConfig() {
    }

    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Apps may not read these ids on current Android: the answer is empty. */
    public static String getOAID() {
        return "";
    }

    public static String getImei() {
        return "";
    }

    public static String getMac() {
        return "";
    }

    public static String getAndroidId() {
        return getDeviceId(com.lannevel.adx.sdk.AdTool.getAdTool().getContext());
    }
}
