package com.lannevel.adx.sdk.base;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A back end call's answer as text, or its failure. */
public abstract class HttpCallback implements Callback<ResponseBody> {
    public abstract void OnSucceed(String text);

    public abstract void OnFailed(int code, String message);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            OnFailed(response.code(), response.message());
            return;
        }
        String text;
        try {
            text = response.body().string();
        } catch (IOException e) {
            OnFailed(-1, e.getMessage());
            return;
        }
        OnSucceed(text);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        OnFailed(-1, t.getMessage());
    }
}
