package download;

import androidx.annotation.NonNull;

import app.http.HttpTypes;

import java.io.IOException;

import pipeline.PermissionMessages;

/**
 * 通用请求拦截器: a connect step of a download block's chain (PermissionMessages.connectSteps),
 * the counterpart of the fetch step DataReader.
 */
public interface ConnectInterceptor {
    /**
     * Request side of the chain. It must return a non-null marker or throw.
     */
    @NonNull HttpTypes.RequestMarker intercept(PermissionMessages chain) throws IOException;
}
