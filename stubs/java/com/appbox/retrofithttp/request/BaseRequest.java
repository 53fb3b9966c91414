package com.appbox.retrofithttp.request;

import android.os.Handler;
import android.os.Looper;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/** Small working replacement for appbox's request: runs off the main thread with retries, answers on the main thread. */
public abstract class BaseRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;

    BaseRequest(String url) {
        this.url = url;
    }

    abstract Request.Builder method(Request.Builder builder);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final SimpleCallBack callBack) {
        EXECUTOR.execute(() -> {
            final Object[] result = new Object[1];
            try {
                result[0] = call();
            } catch (ApiException e) {
                result[0] = e;
            }
            MAIN.post(() -> {
                if (result[0] instanceof ApiException) {
                    callBack.onError((ApiException) result[0]);
                } else {
                    callBack.onSuccess(result[0]);
                }
            });
        });
    }

    private String call() throws ApiException {
        RetrofitHttpManager manager = RetrofitHttpManager.getInstance();
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(manager.resolve(url));
            request = method(builder).build();
        } catch (IllegalArgumentException e) {
            throw new ApiException(-1, e.getMessage(), e);
        }
        IOException last = null;
        for (int attempt = 0; attempt <= manager.retryCount(); attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep((long) manager.retryIncreaseDelay() * attempt);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            manager.log(request.method() + " " + request.url());
            try (Response response = manager.client().newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                manager.log(response.code() + " " + body);
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), "HTTP " + response.code() + " " + body, null);
                }
                return body;
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ApiException(-1, String.valueOf(last == null ? "interrupted" : last.getMessage()), last);
    }
}
