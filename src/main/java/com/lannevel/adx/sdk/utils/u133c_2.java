/*
 * Collects the app's package, version name, device brand, model and SDK level into a JSON string
 * for back-end requests.
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Device and app facts for the back end's requests. */
public final class u133c_2 {
    private u133c_2() {
    }

    /** The app's facts as JSON: package, version and the device's make and system. */
    public static String ᗳ(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("package", context.getPackageName());
            // A null version name makes org.json drop the key, so the JSON may have no version
            // entry.
            info.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            info.put("brand", android.os.Build.BRAND);
            info.put("model", android.os.Build.MODEL);
            // The SDK level is stored as a number, not a string.
            info.put("os", android.os.Build.VERSION.SDK_INT);
        } catch (JSONException | android.content.pm.PackageManager.NameNotFoundException e) {
            // Not finding its own package, or a JSON error, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return info.toString();
    }
}
