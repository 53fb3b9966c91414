package com.appbox.retrofithttp.callback;

import com.appbox.retrofithttp.exception.ApiException;

/** Small working replacement for appbox's request callback: called on the main thread with the answer's text. */
public abstract class SimpleCallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
