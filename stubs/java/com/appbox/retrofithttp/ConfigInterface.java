package com.appbox.retrofithttp;

/** Small working replacement for appbox's source of the user values added to every request. */
public interface ConfigInterface {
    String getUserId();

    String getYId();
}
