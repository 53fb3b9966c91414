/*
 * Sorts runtime permissions for an activity. findDeniedPermissions keeps the ones that are not
 * granted, and the other two split that list by shouldShowRequestPermissionRationale. Every result
 * keeps the input order and is empty when everything is already granted.
 */
package com.android.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Sorts runtime permissions into granted, denied, and denied for good ("never ask again"). */
public class MPermissionUtil {
    public static List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Denied, and the system still lets the app ask again. */
    public static List<String> findDeniedPermissionWithoutNeverAskAgain(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : findDeniedPermissions(activity, permissions)) {
            // True after an ordinary denial, which means the app may ask again and show its
            // reason.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Denied, and the system will not show the request again. */
    public static List<String> findNeverAskAgainPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : findDeniedPermissions(activity, permissions)) {
            // The rationale flag is also false for a permission that has never been requested, so
            // such a permission lands in this list as well as one denied for good.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
