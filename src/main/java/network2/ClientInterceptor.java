package network2;

import network.SignInterceptor;

/**
 * The two switches of one service: whether requests are signed, and whether a signed request
 * carries the account's token. The field names are the ones SignInterceptor reads.
 */
public final class ClientInterceptor implements SignInterceptor.SignConfig {
    /**
     * Sign the request (appkey, timestamp, sign).
     */
    public final boolean enableLogs;
    /**
     * Add the token of the logged-in account to a signed request.
     */
    public final boolean enableCache;

    public ClientInterceptor(boolean enableLogs, boolean enableCache) {
        this.enableLogs = enableLogs;
        this.enableCache = enableCache;
    }
}
