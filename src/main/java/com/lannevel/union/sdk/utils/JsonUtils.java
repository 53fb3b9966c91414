/*
 * Copies every entry of a Bundle into a JSON object and returns it as text; a null Bundle gives
 * "{}".
 */
package com.lannevel.union.sdk.utils;

import android.os.Bundle;

import org.json.JSONObject;

/** Turns a network's extra data into JSON for the reports. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String getJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json.toString();
        }
        for (String key : bundle.keySet()) {
            try {
                // An entry that put rejects is skipped, and the remaining keys are still copied.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (Exception ignore) {
            }
        }
        return json.toString();
    }
}
