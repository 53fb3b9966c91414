package com.appbox.retrofithttp.request;

import okhttp3.Request;

/** Small working replacement for appbox's GET request. */
public class GetRequest extends BaseRequest {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder method(Request.Builder builder) {
        return builder.get();
    }
}
