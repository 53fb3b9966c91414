package com.appbox.retrofithttp.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.GzipSource;
import okio.Okio;

/** Small working replacement for appbox's gzip interceptor: asks for gzip answers and unpacks them. */
public class GzipRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain.request().header("Accept-Encoding") != null) {
            return chain.proceed(chain.request());
        }
        Response response = chain.proceed(chain.request().newBuilder().header("Accept-Encoding", "gzip").build());
        if (!"gzip".equalsIgnoreCase(response.header("Content-Encoding")) || response.body() == null) {
            return response;
        }
        ResponseBody body = ResponseBody.create(response.body().contentType(), -1,
                Okio.buffer(new GzipSource(response.body().source())));
        return response.newBuilder().removeHeader("Content-Encoding").removeHeader("Content-Length").body(body).build();
    }
}
