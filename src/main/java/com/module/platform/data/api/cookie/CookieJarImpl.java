package com.module.platform.data.api.cookie;

import java.util.List;

import cookie.PersistentCookieJar;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookie store of CookieHelper, the same as {@link PersistentCookieJar}, which does the work.
 */
public class CookieJarImpl implements CookieJar {
    private final PersistentCookieJar cookieJar = new PersistentCookieJar();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieJar.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieJar.loadForRequest(url);
    }
}
