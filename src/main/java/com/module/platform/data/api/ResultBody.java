package com.module.platform.data.api;

/**
 * The API envelope {code, msg, time, data, total}. The data is kept as raw JSON text (an object or
 * array as compact JSON, a string bare, a missing value as ""); callers parse it into
 * {@link #result} themselves.
 *
 * @param <T> the type of the parsed result.
 */
public class ResultBody<T> {
    private final int code;
    private final String msg;
    private final String time;
    private final String data;
    private int total;
    /**
     * The parsed data, set by whoever parses {@link #getData()}.
     */
    public T result;

    public ResultBody(int code, String msg, String time, String data) {
        this.code = code;
        this.msg = msg;
        this.time = time;
        this.data = data;
    }

    /**
     * A body with no data, e.g. a failure made from an exception.
     */
    public static <T> ResultBody<T> builder(int code, String msg) {
        return new ResultBody<>(code, msg, "", "");
    }

    /**
     * A body that carries an already parsed result.
     */
    public static <T> ResultBody<T> builder(int code, String msg, String time, T result) {
        ResultBody<T> body = new ResultBody<>(code, msg, time, "");
        body.result = result;
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public String getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
