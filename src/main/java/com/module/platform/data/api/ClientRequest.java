package com.module.platform.data.api;

import java.util.Map;

import network2.ApiClient;

/**
 * The services of the older repositories. They are made by {@link ApiClient}, so they share its
 * host, signing and envelope reading.
 */
public final class ClientRequest {
    private static final ClientRequest CLIENT = new ClientRequest();

    private ClientRequest() {
    }

    public static ClientRequest getClient() {
        return CLIENT;
    }

    /**
     * A signed service whose requests carry the token when logged in.
     */
    public <T> T create(Class<T> service) {
        return create(true, true, service);
    }

    /**
     * A signed service; withToken says whether the token is added.
     */
    public <T> T create(boolean withToken, Class<T> service) {
        return create(true, withToken, service);
    }

    public <T> T create(boolean sign, boolean withToken, Class<T> service) {
        return ApiClient.getInstance().createService(sign, withToken, service);
    }

    /**
     * The signature of hand-built (multipart) requests.
     */
    public String getSign(Map<String, String> params) {
        return ApiClient.signParams(params);
    }
}
