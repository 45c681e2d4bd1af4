package com.module.platform.data.api.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Both methods ignore the url, so every stored cookie goes out with every request, whatever host
 * set it.
 */
public class CookieJarImpl implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieHelper.getDefault().saveCookie(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return CookieHelper.getDefault().getCookieList();
    }
}
