package com.mobile.mobilehardware;

import android.content.Context;

import com.appbox.baseutils.ContextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Small working replacement for mobilehardware's shared part: the app context and a JSON record of name/value pairs. */
public final class Facts {
    private Facts() {
    }

    public static Context context() {
        return ContextUtils.getContext();
    }

    public static JSONObject json(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
