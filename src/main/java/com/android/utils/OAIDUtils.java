/*
 * Fetches a key from a remote config endpoint, then obtains the device OAID through OAIDHelper,
 * sending elapsed-time tracker events along the way. requestQAIDConf sends a GET to URL_PEM. On
 * success it decodes a field of the JSON reply and saves it with SpUtils. When load is true, every
 * outcome (success, failure or parse error) goes on to loadOAID. loadOAID creates one OAIDHelper
 * whose callback stores the OAID here and in GlobalConfig, then notifies the listener on the main
 * thread. The shared instance holds the OAID and the start time both steps use.
 */
package com.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.android.appconfig.AppConfigManager;
import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.ContextUtils;
import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.LogUtils;
import com.appbox.baseutils.SpUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OAIDUtils {

    /**
     * Built once at class initialisation from two StringFog-decoded parts around
     * AppConfigManager's base URL, so a base URL changed afterwards is not picked up.
     */
    public final static String URL_PEM = StringFog.decrypt(new byte[]{},
            new byte[]{}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Empty until the OAIDHelper callback fires, and getOaid returns it as is.
     */
    private String oaid = "";
    /**
     * Set by the first requestQAIDConf call, after which every later call returns at the check
     * below.
     */
    private boolean isLoading = false;
    /**
     * Start time in milliseconds for the elapsed values sent in tracker events; zero means neither
     * step has started.
     */
    private long requestTime = 0;

    /**
     * Bound to the main looper so listener.onLoad runs on the UI thread whatever thread the
     * OAIDHelper callback uses.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * INSTANCE is created on the first instance() call, and JVM class initialisation makes that
     * happen once across threads.
     */
    private static class SingletonHolder {
        private static OAIDUtils INSTANCE = new OAIDUtils();
    }


    public String getOaid() {
        return this.oaid;
    }

    public static OAIDUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    public void requestQAIDConf(boolean load, LoadOAIDListener listener) {
        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                 new byte[]{}));
        if (isLoading) {  //不在重复请求
            return;
        }
        // Flag and timestamp are set before the asynchronous GET, so the elapsed time includes
        // network latency.
        isLoading = true;
        requestTime = System.currentTimeMillis();
        RetrofitHttpManager.get(URL_PEM)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
                        // A failed request still proceeds to OAID loading when load is true, so
                        // the caller gets onLoad without a stored key.
                        if (load) {
                            loadOAID(listener);
                        }
                        Map<String, String> evenInfo = new HashMap<>();
                        evenInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}));
                        evenInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
                        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                                new byte[]{}), evenInfo);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String response) {
                        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
 new byte[]{}) + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a status field equal to 1 stores a key; any other value skips
                            // straight to the load step below.
                            if (jsonObject.getInt(StringFog.decrypt(new byte[]{}, new byte[]{})) == 1) {
                                // The field is AES-decrypted first, then Base64-decoded with flags
                                // 0 (Base64.DEFAULT) and turned into a String with the platform
                                // charset.
                                String key = new String(Base64.decode(AesUtils.decrypt(jsonObject.optString(StringFog.decrypt(
                                        new byte[]{}, new byte[]{}))), 0));
                                LogUtils.d(StringFog.decrypt(new byte[]{44,46,36,106,43,9,3,4,13,23}, new byte[]{}), key);
                                SpUtils.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), key);
                                Map<String, String> evenInfo = new HashMap<>();
                                evenInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // Elapsed time since requestTime: a start at 1000 ms and a reply
                                // at 1350 ms gives "350".
                                long elapsed = System.currentTimeMillis() - requestTime;
                                evenInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + elapsed);
                                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                                        new byte[]{}), evenInfo);
                            }
                            if (load) {
                                loadOAID(listener);
                            }
                        } catch (Exception e) {
                            // JSON parsing, a missing status field or a decode failure lands here,
                            // and loading still proceeds when load is true.
                            LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
                            if (load) {
                                loadOAID(listener);
                            }
                        }
                    }
                });
    }

    public void loadOAID(LoadOAIDListener listener) {
        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // An earlier start time from requestQAIDConf is kept, so elapsed values span both steps;
        // only a direct first call sets it here.
        if (requestTime == 0) {
            requestTime = System.currentTimeMillis();
        }
        // The helper is created once; while it exists, later calls do nothing and their listener
        // is never called.
        if (oaidHelper == null) {
            LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            oaidHelper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
                @Override
                public void onIdsValid(String oaid) {
                    // The field takes the stored value only if it is empty, is written back to
                    // SpUtils, and is then replaced by the id the helper delivered.
                    String s = SpUtils.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                    if (TextUtils.isEmpty(OAIDUtils.this.oaid)) {
                        OAIDUtils.this.oaid = s;
                    }
                    LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                            new byte[]{}) + OAIDUtils.instance().getOaid());
                    SpUtils.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), OAIDUtils.this.oaid);
                    // From here on, getOaid and GlobalConfig return the id from the helper.
                    OAIDUtils.this.oaid = oaid;
                    //保存全局变量中，方便其他地方使用
                    GlobalConfig.getInstance().setOaid(OAIDUtils.this.oaid);
                    LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                            new byte[]{}) + OAIDUtils.instance().getOaid());
                    Map<String, String> evenInfo = new HashMap<>();
                    evenInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - requestTime;
                    evenInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + elapsed);
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                            new byte[]{}), evenInfo);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoad();
                            }
                        }
                    });
                }
            });
            // Starts the lookup; the callback above runs when the ids arrive.
            oaidHelper.getDeviceIds(ContextUtils.getContext());
        }
    }

    /**
     * Stays null until the first loadOAID call.
     */
    private OAIDHelper oaidHelper;

    /**
     * Gets onLoad on the main thread once the OAID has been set.
     */
    public interface LoadOAIDListener {
        void onLoad();
    }
}
