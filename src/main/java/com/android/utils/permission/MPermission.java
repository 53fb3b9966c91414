/*
 * Collects an activity, a request code and a list of permissions through chained calls; request
 * then passes them to ActivityCompat.requestPermissions. The answer arrives in the activity's
 * onRequestPermissionsResult under that code.
 */
package com.android.utils.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Builds and sends a runtime permission request for an activity. */
public class MPermission {
    private final Activity activity;
    /**
     * Stays 0 unless addRequestCode is called before request.
     */
    private int requestCode;
    /**
     * Empty until permissions is called, so a bare request asks for nothing.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
