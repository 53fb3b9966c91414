package com.appbox.retrofithttp.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Small working replacement for appbox's POST request with the caller's body. */
public class PostRequest extends BaseRequest {
    private RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    Request.Builder method(Request.Builder builder) {
        return builder.post(body);
    }
}
