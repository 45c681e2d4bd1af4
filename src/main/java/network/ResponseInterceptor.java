/*
 * OkHttp interceptor that lets only HTTP 200 responses through; any other status is logged, closed
 * and turned into an exception.
 */
package network;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.error.ApiError;

import logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

/** 非 200 响应记录日志并抛出错误 */
public final class ResponseInterceptor implements Interceptor {

    public interface ResponseConfig {}

    public final ResponseConfig config;

    public ResponseInterceptor(androidx.constraintlayout.core.state.SharedStatelessCallback responseConfigCombineFunction) {
        config = responseConfigCombineFunction;
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        int code = response.code();
        // Any other code, including 201 or 204, throws ApiError.networkError; the response is
        // closed first so its connection is released.
        if(code != 200) {
            Logger.debug(response.request().url() + "\t" + code + "\t" + response.message());
            response.close();
            throw ApiError.networkError;
        }
        return response;
    }
}
