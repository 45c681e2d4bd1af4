/*
 * Sends the request, then hands the response to a callback whose return value replaces it for
 * later processing. The callback may throw ResponseException to fail the call.
 */
package com.android.network.request.interceptor;

import androidx.annotation.NonNull;

import com.android.network.request.exception.ResponseException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor {

    private final OnCallback onCallback;

    public ResponseInterceptor(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The callback must return a non-null Response, since OkHttp rejects a null one from an
        // interceptor.
        return onCallback.onCallback(response);
    }

    public interface OnCallback {
        Response onCallback(Response response) throws ResponseException;
    }
}
