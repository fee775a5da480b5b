package com.dormevio.zhiyue.android.api.remote.error;

/** A non-zero answer code from the API server for a call that loads data. */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
