/*
 * Lets a callback rewrite every outgoing request: it gets the original request and returns a
 * builder, and the built request is sent. The callback is required.
 */
package com.android.network.request.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求Header 统一设置
 */
public class RequestInterceptor implements Interceptor {

    private final OnCallback callback;

    public RequestInterceptor(OnCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // A null callback, or a null builder returned by it, throws here before the request is
        // sent.
        Request.Builder builder = callback.onCallback(request);
        return chain.proceed(builder.build());
    }

    public interface OnCallback {
        Request.Builder onCallback(Request request);
    }
}
