/*
 * Maps failures to ResponseException values. Local failures use negative codes from -101 to -105,
 * each with one shared, prebuilt instance. handleException chooses among them by exception type,
 * but keeps the server's own status and message for HTTP errors.
 */
package com.android.network.request.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.InterruptedIOException;

import org.json.JSONException;

import retrofit2.HttpException;

public class NetworkException {

    /**
     * The codes are negative, so they cannot clash with HTTP status codes, which are positive.
     */
    public static final int NETWORK_CONNECTED_EXCEPTION_CODE = -101;
    public static final int REQUEST_TIMEOUT_EXCEPTION_CODE = -102;
    public static final int HTTP_REQUEST_EXCEPTION_CODE = -103;
    public static final int DATA_PARSE_EXCEPTION_CODE = -104;
    public static final int UNKNOWN_NETWORK_EXCEPTION_CODE = -105;

    /**
     * These are single mutable static instances, reused for every matching failure rather than
     * created per error.
     */
    public static ResponseException NETWORK_CONNECTED_EXCEPTION = new ResponseException(NETWORK_CONNECTED_EXCEPTION_CODE, "网络链接异常");
    public static ResponseException REQUEST_TIMEOUT_EXCEPTION = new ResponseException(REQUEST_TIMEOUT_EXCEPTION_CODE, "请求超时");
    /**
     * HTTP_REQUEST_EXCEPTION and UNKNOWN_NETWORK_EXCEPTION carry the same message but different
     * codes (-103 and -105), so only the code tells them apart.
     */
    public static ResponseException HTTP_REQUEST_EXCEPTION = new ResponseException(HTTP_REQUEST_EXCEPTION_CODE, "网络异常");
    public static ResponseException DATA_PARSE_EXCEPTION = new ResponseException(DATA_PARSE_EXCEPTION_CODE, "解析异常");
    public static ResponseException UNKNOWN_NETWORK_EXCEPTION = new ResponseException(UNKNOWN_NETWORK_EXCEPTION_CODE, "网络异常");

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static ResponseException handleException(Exception e) {
        // An HttpException keeps its real status; a 404 response, for example, yields a
        // ResponseException with code 404 and the HTTP message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return ResponseException.builder(httpException.code(), httpException.message());
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof android.net.ParseException || e instanceof MalformedJsonException) {
            return DATA_PARSE_EXCEPTION;
        } else if (e instanceof InterruptedIOException) {
            return REQUEST_TIMEOUT_EXCEPTION;
        } else {
            // Every other exception, including other IOExceptions, maps to
            // UNKNOWN_NETWORK_EXCEPTION.
            return UNKNOWN_NETWORK_EXCEPTION;
        }
    }
}
