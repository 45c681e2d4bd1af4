package com.android.network.request.exception;

import java.io.IOException;

/**
 * A failed request of the older request path (RequestObservable): the server's or the client's
 * error code with its message.
 */
public class ResponseException extends IOException {
    private final int code;
    private final String msg;

    public ResponseException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public static ResponseException builder(int code, String msg) {
        return new ResponseException(code, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
