/*
 * Holds one stored cookie as an immutable Room row in client_cookie. Domain, name and path
 * together form the primary key, so saving a cookie with the same three values replaces the old
 * row.
 */
package cookie;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "client_cookie", primaryKeys = {"domain", "name", "path"})
public final class CookieEntity {

    @NonNull
    public final String name;
    public final String value;
    // Stored and restored unchanged; the cookie jar compares it with System.currentTimeMillis, so
    // it is read as epoch milliseconds.
    public final long expiresAt;
    @NonNull
    public final String domain;
    @NonNull
    public final String path;
    public final boolean secure;
    public final boolean httpOnly;
    public final boolean persistent;
    public final boolean hostOnly;

    public CookieEntity(
            @NonNull String name,
            String value,
            long expiresAt,
            @NonNull String domain,
            @NonNull String path,
            boolean secure,
            boolean httpOnly,
            boolean persistent,
            boolean hostOnly) {
        this.name = name;
        this.value = value;
        this.expiresAt = expiresAt;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.persistent = persistent;
        this.hostOnly = hostOnly;
    }
}
