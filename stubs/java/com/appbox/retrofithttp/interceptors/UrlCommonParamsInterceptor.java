package com.appbox.retrofithttp.interceptors;

import android.text.TextUtils;

import com.appbox.retrofithttp.ConfigInterface;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Small working replacement for appbox's URL parameter interceptor: adds the user id and YId that the config gives,
 * and the extra value given at set-up, as query parameters where they are not empty.
 */
public class UrlCommonParamsInterceptor implements Interceptor {
    private final ConfigInterface config;
    private final String extra;

    public UrlCommonParamsInterceptor(ConfigInterface config, String extra) {
        this.config = config;
        this.extra = extra;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder url = chain.request().url().newBuilder();
        add(url, "userId", config.getUserId());
        add(url, "yid", config.getYId());
        add(url, "extra", extra);
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    }

    private static void add(HttpUrl.Builder url, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            url.setQueryParameter(name, value);
        }
    }
}
