/*
 * Sets up the shared RetrofitHttpManager with the application and then configures it in one fluent
 * chain. The chain turns on debug logging, sets one-minute timeouts and three retries with a
 * growing 500 ms delay, and sets the base URL. It also adds empty common headers and params, plus
 * gzip, header and URL-common-params interceptors, the last of which asks a ConfigInterface for
 * ids when it needs them.
 */
package com.android.utils;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.appbox.retrofithttp.ConfigInterface;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.interceptors.GzipRequestInterceptor;
import com.appbox.retrofithttp.interceptors.HttpHeaderInterceptor;
import com.appbox.retrofithttp.interceptors.UrlCommonParamsInterceptor;
import com.appbox.retrofithttp.model.HttpHeaders;
import com.appbox.retrofithttp.model.HttpParams;
import com.unity3d.player.StringFog;

public class RetrofitUtils {

    /**
     * 网络请求
     */
    public static void init(BaseApplication application) {
        RetrofitHttpManager.init(application);
        // Timeouts are in milliseconds, so 1000*60 gives 60 000 ms, which is one minute, for both
        // the read and the connect limit.
        RetrofitHttpManager.getInstance()
                .debug(StringFog.decrypt(new byte[]{},
                        new byte[]{}),true)//打印日志
                .setReadTimeOut(1000*60)
                .setConnectTimeout(1000*60)
                .setRetryCount(3)
                .setRetryIncreaseDelay(500)
                .setBaseUrl(StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .addCommonHeaders(new HttpHeaders())
                .addCommonParams(new HttpParams())
                .addInterceptor(new GzipRequestInterceptor())
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(new UrlCommonParamsInterceptor(new ConfigInterface() {
                    @Override
                    public String getUserId() {
                        // Reads the static user id at call time, so a later change to mUserId
                        // applies to later requests.
                        return UnityInteractHelper.mUserId;
                    }

                    @Override
                    public String getYId() {
                        // No Y id is supplied; the interceptor always gets an empty string.
                        return "";
                    }
                },""));
    }

}
