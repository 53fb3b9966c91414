/*
 * Holds the state for Aliyun Log Service credentials and sends two requests: one that fetches the
 * log configuration and one that reports producer errors. fetchConfig posts an AES-encrypted
 * request, decrypts the reply, records the token's issue time and lifetime, hands region, endpoint
 * and token to the callback and caches the decrypted config in shared preferences.
 * refreshTokenIfNeeded uses that issue time and lifetime, and reportError a five-minute throttle,
 * to ask AdTool for a new token. All state is static and shared by every caller, and the flags
 * keep fetches, refreshes and reports from overlapping.
 */
package com.lannevel.adx.sdk.impl;

import android.content.Context;
import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerResult;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.base.AesParser;
import com.lannevel.adx.sdk.base.HttpCallback;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlsReporter {

    public static String LOG_TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Counts config requests since the last success that reached a callback; once above 5,
     * fetchConfig stops sending.
     */
    private static int fetchRetryCount = 0;

    /**
     * Set when a refresh is requested; cleared only when refreshTokenIfNeeded later sees an
     * unexpired token.
     */
    public static boolean tokenRefreshing = false;
    /**
     * True while a config request is in flight; each reply callback clears it before any retry.
     */
    public static boolean fetchingConfig = false;

    /**
     * Both in seconds, since their sum is compared with the current time in seconds; filled by
     * fetchConfig.
     */
    public static long tokenTtl = 0;
    public static long tokenIssueTime = 0;

    /**
     * errorCount and reporting gate reportError; reporting is set but never cleared in this class,
     * so at most one error report is sent per process.
     */
    private static int errorCount = 0;
    private static volatile boolean reporting = false;
    /**
     * False when the last fetched token was already expired on arrival; sent with error reports.
     */
    public static boolean tokenValid = true;
    /**
     * Time in ms of the last token refresh started by reportError.
     */
    private static long lastRefreshTime = 0L;

    public static void refreshTokenIfNeeded() {
        // Example: issued at 1000 s with a ttl of 600 s, the token counts as expired once the
        // current second passes 1600.
        long expire = tokenIssueTime + (tokenTtl);
        if (isExpired(expire)) {
            // A refresh already requested is not requested again.
            if (tokenRefreshing) {
                return;
            }
            tokenRefreshing = true;
            BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdTool.getAdTool().refreshSLSToken(AdTool.getAdTool().getContext());
        } else {
            tokenRefreshing = false;
        }
    }

    public static boolean isExpired(long timestamp) {
        // Expired only when strictly earlier than the current whole second; a timestamp equal to
        // it is not expired.
        return timestamp < System.currentTimeMillis() / 1000;
    }

    public static void fetchConfig(final Context context, final SlsConfigCallback callback) {
        try {
            // The counter rises before each request, so counts 0 through 5 pass and at most six
            // requests run before a success resets it.
            if (fetchRetryCount > 5 || fetchingConfig) {
                return;
            }
            fetchingConfig = true;
            BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            fetchRetryCount++;

            JSONObject object = new JSONObject();
            JSONObject child = new JSONObject();
            child.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The parameters are encrypted as one JSON string and sent under a single key of the
            // outer object.
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AesParser.encrypt(child.toString()));
            MediaType JSON_MEDIA_TYPE = MediaType.parse(StringFog.decrypt(new byte[]{}, new byte[]{}));
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, object.toString());
            HttpHelper.getInstance().getHttpInterface(StringFog.decrypt(new byte[]{}, new byte[]{})).getSlsConfme(body).enqueue(new HttpCallback() {
                @Override
                public void OnSucceed(String text) {
                    try {
                        // Cleared first so the retries below pass the in-flight check.
                        fetchingConfig = false;
                        JSONObject data = new JSONObject(text);
                        int code = data.optInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Any code other than 1 is treated as failure and retried at once.
                        if (code == 1) {
                            String encrypt = AesParser.decrypt(data.optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            JSONObject conf = new JSONObject(encrypt);
                            String region = conf.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            String endpoint = conf.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            String streamToken = conf.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tokenTtl = conf.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tokenIssueTime = conf.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            // The token still goes to the callback when already expired; only
                            // tokenValid records that.
                            long expire = tokenIssueTime + (tokenTtl);
                            if(isExpired(expire)){
                                BLogger.e(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                tokenValid = false;
                            } else {
                                tokenValid = true;
                            }
                            if (callback != null) {
                                // The count resets only when a callback is given; without one,
                                // successes still count toward the limit of six.
                                fetchRetryCount = 0;
                                callback.slsConfigCallback(region, endpoint, streamToken);
                            }
                            // The decrypted config, not the encrypted text, is cached, after the
                            // callback has run.
                            SharedPreferencesHelper.getInstance(context).putString(StringFog.decrypt(new byte[]{}, new byte[]{}), encrypt);
                            BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            fetchConfig(context, callback);
                        }
                    } catch (Exception e) {
                        Log.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Parse or decryption failures also retry immediately, with no delay
                        // between attempts.
                        fetchConfig(context, callback);
                    }
                }

                @Override
                public void OnFailed(int code, String message) {
                    fetchingConfig = false;
                    BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                    BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // Network failures retry the same way; the retry count is the only bound.
                    fetchConfig(context, callback);
                }
            });
        } catch (JSONException e) {
            // Only failures while building the request reach here; errors in the reply are handled
            // inside the callback.
            e.printStackTrace();
        }
    }

    public static void reportError(LogProducerResult errorCode, String errorMessage, String stackTrace) {
        try {
            long currentTime = System.currentTimeMillis();
            // Refreshes at most once per 300000 ms (5 minutes); with lastRefreshTime starting at 0
            // the first call always refreshes, and this runs before the gates below, so it happens
            // even when no report is sent.
            if(currentTime - lastRefreshTime >= 5*60*1000L){
                lastRefreshTime = currentTime;
                AdTool.getAdTool().refreshSLSToken(AdTool.getAdTool().getContext());
            }
            if (reporting) return;
            errorCount++;
            // Counted calls one to nine return here; the tenth sends the report, and errorCount
            // stops rising once reporting is set.
            if(errorCount < 10) return;
            reporting = true;
            BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            JSONObject object = new JSONObject();
            JSONObject child = new JSONObject();
            child.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            child.put(StringFog.decrypt(new byte[]{}, new byte[]{}), stackTrace);
            child.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorCode);
            child.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorMessage);
            child.put(StringFog.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // Tells the server whether the fetched token was already expired when it arrived.
            child.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tokenValid);
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AesParser.encrypt(child.toString()));
            MediaType JSON_MEDIA_TYPE = MediaType.parse(StringFog.decrypt(new byte[]{}, new byte[]{}));
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, object.toString());
            // The reply is only logged; neither callback changes reporting or errorCount.
            HttpHelper.getInstance().getHttpInterface(StringFog.decrypt(new byte[]{}, new byte[]{})).getSlsErrorReport(body).enqueue(new HttpCallback() {
                @Override
                public void OnSucceed(String text) {
                    BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + text);
                }

                @Override
                public void OnFailed(int code, String message) {
                    BLogger.d(LOG_TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the region, endpoint and stream token from a successful config fetch.
     */
    public interface SlsConfigCallback {
        void slsConfigCallback(String region, String endPoint, String streamToken);
    }

}
