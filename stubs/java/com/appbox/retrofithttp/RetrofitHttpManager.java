package com.appbox.retrofithttp;

import android.app.Application;
import android.util.Log;

import com.appbox.baseutils.ContextUtils;
import com.appbox.retrofithttp.model.HttpHeaders;
import com.appbox.retrofithttp.model.HttpParams;
import com.appbox.retrofithttp.request.GetRequest;
import com.appbox.retrofithttp.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Small working replacement for appbox's HTTP client over okhttp3: the callers' builder settings, GET and POST
 * requests. Where the base URL given is empty, the setting "backend.url" (the back end stand-in) is used.
 */
public class RetrofitHttpManager {
    private static final RetrofitHttpManager INSTANCE = new RetrofitHttpManager();

    private String debugTag;
    private boolean debug;
    private int readTimeOut = 60_000;
    private int connectTimeout = 60_000;
    private int retryCount;
    private int retryIncreaseDelay;
    private String baseUrl = "";
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient client;

    public static void init(Application application) {
        ContextUtils.setContext(application);
    }

    public static RetrofitHttpManager getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized RetrofitHttpManager debug(String tag, boolean debug) {
        this.debugTag = tag;
        this.debug = debug;
        return this;
    }

    public synchronized RetrofitHttpManager setReadTimeOut(int millis) {
        readTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized RetrofitHttpManager setConnectTimeout(int millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized RetrofitHttpManager setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public synchronized RetrofitHttpManager setRetryIncreaseDelay(int millis) {
        retryIncreaseDelay = millis;
        return this;
    }

    public synchronized RetrofitHttpManager setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
        return this;
    }

    public synchronized RetrofitHttpManager addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public synchronized RetrofitHttpManager addCommonParams(HttpParams params) {
        commonParams.putAll(params);
        return this;
    }

    public synchronized RetrofitHttpManager addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        return this;
    }

    public synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            builder.interceptors().addAll(interceptors);
            client = builder.build();
        }
        return client;
    }

    /** The full address of a request: absolute as given, else resolved on the base URL with the common params. */
    public synchronized HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute == null) {
            String base = baseUrl.isEmpty() ? System.getProperty("backend.url", "") : baseUrl;
            HttpUrl baseUrl = HttpUrl.parse(base);
            absolute = baseUrl == null ? null : baseUrl.resolve(url);
        }
        if (absolute == null) {
            throw new IllegalArgumentException("no address for '" + url + "'");
        }
        HttpUrl.Builder builder = absolute.newBuilder();
        for (java.util.Map.Entry<String, String> param : commonParams.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    public synchronized HttpHeaders commonHeaders() {
        return commonHeaders;
    }

    public synchronized int retryCount() {
        return retryCount;
    }

    public synchronized int retryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    public void log(String msg) {
        if (debug) {
            Log.d(debugTag == null || debugTag.isEmpty() ? "RetrofitHttp" : debugTag, msg);
        }
    }
}
