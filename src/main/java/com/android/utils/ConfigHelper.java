/*
 * Fetches a remote configuration, turns it into a ConfigEntity and spreads it to a caller
 * callback, to Unity and to a notice dialog. getConfigEntity posts a one-field JSON body to
 * URL_CONFIG. On success, handleSuccess takes one field of the reply, passes it through AesUtils.ጼ
 * and stores it in the static result before calling toSuccess. On a network error, a non-empty
 * string from u1f02.ᜎ is sent through toSuccess in the same way. The statics result and
 * configEntity are shared with getConfigResult and isForbidScreen, which fill result lazily when
 * it is empty.
 */
package com.android.utils;

import android.text.TextUtils;
import android.util.Log;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.u1f02;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.adx.sdk.utils.u133c_2;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHelper {

    public static final String URL_CONFIG_TEST = StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Built once at class initialization, so a base URL that AppConfigManager changes later is not
     * seen by this constant.
     */
    public static final String URL_CONFIG = StringFog.decrypt(new byte[]{},
            new byte[]{}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Set by handleSuccess, even when a later step fails, or lazily by getConfigResult and
     * isForbidScreen; the error fallback path does not assign it.
     */
    public static String result;

    /**
     * Assigned only in toSuccess; once it is non-null, getConfigEntity answers from it without a
     * request.
     */
    public static ConfigEntity configEntity;

    public static void getConfigEntity(final UnityPlayerActivity activity, final ConfigCallback callback) {

        // The shortcut needs a non-null callback, so a call with a null callback sends a new
        // request even when an entity is already held.
        if (configEntity != null && callback != null) {
            callback.onSuccess(configEntity);
            return;
        }
        final String urlConfig = URL_CONFIG;
        final String urlConfigTest = URL_CONFIG_TEST;
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + urlConfigTest);
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever the object
        // holds.
        try {
            jsonObject.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    AesUtils.ᜎ(u133c_2.ᗳ(BaseApplication.getContext())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringFog.decrypt(new byte[]{},
                new byte[]{})), jsonObject.toString());
        ((PostRequest) RetrofitHttpManager.post(urlConfig).requestBody(requestBody)).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The reply is cast to String here, so a non-String payload would throw a
                // ClassCastException.
                handleSuccess((String) o);
            }

            @Override
            public void onError(ApiException e) {
                Log.d(StringFog.decrypt(new byte[]{},
                        new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                                new byte[]{}) + e.getMessage());

                String resultCache = u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                        new byte[]{}), "");
                // A non-empty stored string lets the flow continue as if the request had
                // succeeded; an empty one reports the ApiException to the callback.
                if (!TextUtils.isEmpty(resultCache)) {
                    Log.d(StringFog.decrypt(new byte[]{},
                            new byte[]{}),
                            StringFog.decrypt(new byte[]{},
                                    new byte[]{}) + resultCache);
                    toSuccess(activity, callback, resultCache);
                } else {
                    Log.d(StringFog.decrypt(new byte[]{},
                            new byte[]{}),
                            StringFog.decrypt(new byte[]{},
                                    new byte[]{}) + e.getMessage());
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }

            /**
             * 请求成功后的处理
             */
            public void handleSuccess(String str) {
                Log.d(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}) + str);
                // This catch also covers exceptions thrown inside toSuccess, so if a step after
                // callback.onSuccess fails, such as the dialog, the same callback also receives
                // onError.
                try {
                    JSONObject jb = new JSONObject(str);
                    // optString yields an empty string when the field is missing, rather than
                    // throwing.
                    String temp = jb.optString(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    result = AesUtils.ጼ(temp);
                    Log.d(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{},
                            new byte[]{}) + result);
                    toSuccess(activity, callback, result);
                } catch (Exception e) {
                    Log.d(StringFog.decrypt(new byte[]{},
                            new byte[]{}),
                            StringFog.decrypt(new byte[]{},
                                    new byte[]{}) + e.getMessage());
                    // result may still hold an earlier value here, or null, if parsing failed
                    // before it was reassigned.
                    HashMap<String, String> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), result);
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                            new byte[]{}), map);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
                // Runs after both the success and failure branches, so result is passed on even
                // when it is null or stale.
                u1f02.ጼ(StringFog.decrypt(new byte[]{},
                        new byte[]{}), result);
            }
        });
    }

    /**
     * 返回成功后将result进行解析，同时处理自己的逻辑
     */
    private static void toSuccess(UnityPlayerActivity activity, ConfigCallback callback, final String result) {
        // Gson keeps the field initializers of ConfigEntity for keys that are absent from the
        // JSON, for example ysdk_flag stays false.
        configEntity = new Gson().fromJson(result, ConfigEntity.class);
        if (callback != null) {
            callback.onSuccess(configEntity);
        }
        // Unity receives the raw string, not the parsed entity; the call is posted to the
        // activity's UI thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{},
                        new byte[]{}), result);
            }
        });
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + configEntity.hs_flag);
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + configEntity.sm_flag);
        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + configEntity.td_flag);

        Log.d(StringFog.decrypt(new byte[]{},
                new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}) + configEntity.ysdk_flag);

        HashMap<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), result);
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}), map);
        // The dialog is shown only when notice_content is non-empty, and notice_delay is passed
        // through unchanged.
        if (!TextUtils.isEmpty(configEntity.notice_content)) {
            DialogHelper.showNoticeContentDialg(activity, configEntity.notice_content, configEntity.notice_delay);
        }
    }

    public static String getConfigResult() {
        // Lazily fills the cache on first use, so later calls return the same string until
        // handleSuccess replaces it.
        if (TextUtils.isEmpty(result)) {
            result =
                    u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                            new byte[]{}), "");
        }
        return result;
    }

    /**
     * 获取禁止截图的开关，如果失败返回false
     */
    public static boolean isForbidScreen() {
        // Parses result again on every call instead of reading the static configEntity; any
        // exception, including malformed JSON, yields false.
        try {
            if (TextUtils.isEmpty(result)) {
                result =
                        u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                                new byte[]{}), "");
            }
            if (!TextUtils.isEmpty(result)) {
                // This local shadows the static field, so parsing here never fills the shared
                // entity.
                ConfigEntity configEntity = new Gson().fromJson(result, ConfigEntity.class);
                if (configEntity != null) {
                    return configEntity.forbid_screen;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Field initializers act as defaults for keys missing from the server JSON; the boolean
     * defaults differ, with some true and others false.
     */
    public static class ConfigEntity implements Serializable {
        public boolean location_flag = false;
        public boolean sm_flag = true;
        public boolean td_flag = true;
        public boolean vv_flag = true;
        public boolean hs_flag = true;
        public boolean ck_flag = false;
        public boolean tly_flag = false;
        public boolean dir_flag = false;
        public boolean req_perm_flag = false;
        public boolean forbid_screen = false;

        public boolean ysdk_flag = false;

        public String notice_content;
        public long notice_delay;
        public long per_dialog_delay;
    }

    /**
     * Receives either the parsed entity or the failure; in getConfigEntity's flow, onError can
     * follow onSuccess when toSuccess throws.
     */
    public interface ConfigCallback {
        void onSuccess(ConfigEntity configEntity);

        void onError(Exception e);
    }
}
