/*
 * Logs every event and, once HttpHelper has an address, posts it as JSON with the event name, its
 * parameters, the send time in milliseconds and the last credentials. SlsReporter is asked to
 * refresh its token before each body is built, and a failed post goes back to SlsReporter as a
 * network error. setCredentials replaces the shared credentials that every later body carries. All
 * members are static, so one set of credentials serves the whole process.
 */
package com.lannevel.adx.sdk.tracker;

import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerResult;
import com.lannevel.adx.sdk.base.HttpCallback;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.impl.SlsReporter;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exchange's event sink: each event with its parameters goes to the back end (logged only while none is set), after
 * the log credentials are asked for and with those handed out; a failed send is counted as a log error.
 */
public final class ReportHandler {
    private static final String TAG = "ReportHandler";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** The log credentials the back end handed out last (none yet: null); each event is sent with them. */
    private static volatile JSONObject credentials;

    private ReportHandler() {
    }

    public static void onEvent(String event, Map<String, String> params) {
        Log.d(TAG, event + " " + params);
        // Without an address for the empty key, the event stops after the debug log above.
        if (HttpHelper.address("") == null) {
            return;
        }
        // Runs before the body is built, so the credentials read below are whatever is set once
        // this call returns.
        SlsReporter.refreshTokenIfNeeded();
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            // Null params still send an empty object, so the back end always finds a params key.
            body.put("params", params == null ? new JSONObject() : new JSONObject(params));
            body.put("time", System.currentTimeMillis());
            // org.json drops a key whose value is null, so before the first setCredentials the
            // body has no credentials key at all.
            body.put("credentials", credentials);
        } catch (JSONException e) {
            // JSONException is checked; it is rethrown unchecked so that callers need no handler.
            throw new IllegalStateException(e);
        }
        // The post runs asynchronously through enqueue, so onEvent returns before the send
        // finishes and callbacks arrive later.
        HttpHelper.getInstance().getHttpInterface("").post(RequestBody.create(JSON, body.toString())).enqueue(new HttpCallback() {
            @Override
            public void OnSucceed(String text) {
            }

            @Override
            public void OnFailed(int code, String message) {
                Log.w(TAG, "event not sent: " + code + " " + message);
                // The failure is counted with the network-error result, the text "code message"
                // and the event name, so the log error can be traced to its event.
                SlsReporter.reportError(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, code + " " + message, event);
            }
        });
    }

    public static void setCredentials(String region, String endPoint, String streamToken) {
        try {
            // The whole object is built first and then stored in one volatile write, so a
            // concurrent onEvent sees either the old set or the new one, never a mix.
            credentials = new JSONObject().put("region", region).put("endPoint", endPoint).put("streamToken", streamToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Core events take the same path as the others.
     */
    public static void onCoreEvent(String event, Map<String, String> params) {
        onEvent(event, params);
    }
}
