/*
 * Binds a CookieEntity onto Room's insert-or-replace statement for client_cookie. Room's
 * EntityInsertionAdapter takes the SQL from createQuery and calls bind once for each entity it
 * inserts.
 */
package cookie;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends EntityInsertionAdapter {

    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        // The cast throws ClassCastException for anything but a CookieEntity, because the raw base
        // type accepts any Object.
        final CookieEntity value = (CookieEntity) object;
        String name = value.name;
        // Parameter indexes start at 1 and follow the column order written in createQuery, so
        // reordering either side puts values in the wrong columns.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        String value_1 = value.value;
        if (value_1 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value_1);
        }
        long expiresAt = value.expiresAt;
        statement.bindLong(3, expiresAt);
        String domain = value.domain;
        if (domain == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, domain);
        }
        String path = value.path;
        if (path == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, path);
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; getAll reads any non-zero
        // value back as true.
        final int _tmp = value.secure ? 1 : 0;
        statement.bindLong(6, (long) _tmp);
        final int _tmp_1 = value.httpOnly ? 1 : 0;
        statement.bindLong(7, (long) _tmp_1);
        final int _tmp_2 = value.persistent ? 1 : 0;
        statement.bindLong(8, (long) _tmp_2);
        final int _tmp_3 = value.hostOnly ? 1 : 0;
        statement.bindLong(9, (long) _tmp_3);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `client_cookie` (`name`,`value`,`expiresAt`,`domain`,`path`,`secure`,`httpOnly`,`persistent`,`hostOnly`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
