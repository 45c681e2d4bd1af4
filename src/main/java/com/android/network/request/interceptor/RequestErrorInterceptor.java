/*
 * Fails fast with the shared connection exception when the device reports no network. Otherwise it
 * runs the rest of the chain and converts any exception into a ResponseException through
 * handleException.
 */
package com.android.network.request.interceptor;

import androidx.annotation.NonNull;

import com.android.basis.helper.ApplicationWrapper;
import com.android.basis.helper.NetworkHelper;
import com.android.network.request.exception.NetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 请求超时异常
 */
public class RequestErrorInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // 网络请求连接异常
        if (!NetworkHelper.isConnected(ApplicationWrapper.getAppContext())) {
            throw NetworkException.NETWORK_CONNECTED_EXCEPTION;
        }
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            // For example, a socket timeout further down the chain is rethrown as
            // REQUEST_TIMEOUT_EXCEPTION.
            throw NetworkException.handleException(e);
        }
    }
}
