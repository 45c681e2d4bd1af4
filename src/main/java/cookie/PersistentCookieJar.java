/*
 * Connects OkHttp's cookie handling to the Room cookie table. Each response's cookies are
 * converted to entities and upserted. Before each request, all stored rows are read back, rebuilt
 * as OkHttp cookies, and filtered to those not yet expired that match the URL. Both methods reach
 * the database synchronously through CookieHelper's singleton DAO.
 */
package cookie;

import androidx.annotation.NonNull;

import com.android.basis.helper.TextHelper;
import com.module.platform.data.api.cookie.CookieHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class PersistentCookieJar implements CookieJar {

    @NonNull
    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        // Every stored row is loaded for each request; expired rows are skipped below but stay in
        // the table.
        final List<CookieEntity> cookiesList = CookieHelper.getInstance().cookieDao().getAll();
        if (cookiesList == null || cookiesList.isEmpty()) {
            return Collections.emptyList();
        }
        final List<Cookie> cookies = new ArrayList<>();
        for (CookieEntity c : cookiesList) {
            // Null or blank text fields are replaced by empty strings before they reach the
            // builder.
            final String domain = TextHelper.isNotBlank(c.domain) ? c.domain : "";
            final Cookie.Builder builder = new Cookie.Builder()
                    .name(TextHelper.isNotBlank(c.name) ? c.name : "")
                    .value(TextHelper.isNotBlank(c.value) ? c.value : "")
                    .expiresAt(c.expiresAt)
                    .path(TextHelper.isNotBlank(c.path) ? c.path : "");
            // A host-only cookie matches only its exact host, while domain() also lets subdomains
            // of that domain match.
            if (c.hostOnly) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (c.secure) {
                builder.secure();
            }
            if (c.httpOnly) {
                builder.httpOnly();
            }
            final Cookie cookie = builder.build();
            // A cookie is kept while expiresAt is at or after now; for example, an expiresAt equal
            // to the current millisecond still passes.
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        final CookieHelper cookieHelper = CookieHelper.getInstance();
        final CookieDao cookieDao = cookieHelper.cookieDao();
        final ArrayList<CookieEntity> data = new ArrayList<>();
        for (Cookie cookie : cookies) {
            // Each OkHttp cookie maps field for field onto the entity, and the whole batch is
            // written in one insertAll transaction.
            data.add(new CookieEntity(
                    cookie.name(),
                    cookie.value(),
                    cookie.expiresAt(),
                    cookie.domain(),
                    cookie.path(),
                    cookie.secure(),
                    cookie.httpOnly(),
                    cookie.persistent(),
                    cookie.hostOnly()
            ));
        }
        cookieDao.insertAll(data);
    }
}
