package com.appbox.retrofithttp.exception;

/** Small working replacement for appbox's request failure: an HTTP status (or -1 for no answer) and a message. */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
