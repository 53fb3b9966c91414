package com.mobile.mobilehardware.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mobile.mobilehardware.Facts;

import org.json.JSONObject;

/** Small working replacement for mobilehardware's app facts: package, version and the app's memory. */
public class u133c_2 {
    public static JSONObject ጼ() {
        Context context = Facts.context();
        Runtime runtime = Runtime.getRuntime();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return Facts.json("packageName", context.getPackageName(), "versionName", version,
                "maxMemory", runtime.maxMemory(), "totalMemory", runtime.totalMemory(), "freeMemory", runtime.freeMemory());
    }
}
