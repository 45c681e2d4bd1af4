package com.module.platform.data.api;

import network2.ApiConfig;

/**
 * Ids of the outside platforms the module talks to.
 */
public final class Constants {
    public static final String PLATFORM_WECHAT_APP_ID = ApiConfig.WECHAT_APP_ID;

    private Constants() {
    }
}
