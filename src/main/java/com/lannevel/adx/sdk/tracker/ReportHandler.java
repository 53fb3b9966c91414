package com.lannevel.adx.sdk.tracker;

import android.util.Log;

import java.util.Map;

/** The exchange's event sink. */
public final class ReportHandler {
    private static final String TAG = "ReportHandler";

    private ReportHandler() {
    }

    public static void onEvent(String event, Map<String, String> params) {
        Log.d(TAG, event + " " + params);
    }

    public static void onCoreEvent(String event, Map<String, String> params) {
        onEvent(event, params);
    }
}
