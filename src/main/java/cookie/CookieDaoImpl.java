/*
 * Implements CookieDao against Room's runtime. Writes go through a shared insertion adapter or a
 * shared delete statement inside a transaction. Reads map every client_cookie row into a
 * CookieEntity through a cursor. The adapter and statements are built once in the constructor and
 * reused by every call, so each method works on the RoomDatabase passed in at construction.
 */
package cookie;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class CookieDaoImpl implements CookieDao {

    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final ClearStatement clearStatement;

    public CookieDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new InsertAdapter(database);
        new DeleteExpiredStatement(database);
        clearStatement = new ClearStatement(database);
    }

    @Override
    public void insertAll(final ArrayList<CookieEntity> cookies) {
        // Room throws if this is called inside a suspending transaction on this thread. The
        // explicit transaction makes the whole list commit or roll back together.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(cookies);
            // Without this mark, endTransaction rolls back, so an exception from insert discards
            // every row of the batch.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList<CookieEntity> getAll() {
        String _sql = "SELECT * FROM client_cookie";
        // No arguments are bound. The query object is pooled and is handed back by release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, so the mapping does not depend on column order; a
            // missing column throws instead of returning -1.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "secure");
            final int _cursorIndexOfHttpOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "httpOnly");
            final int _cursorIndexOfPersistent = CursorUtil.getColumnIndexOrThrow(_cursor, "persistent");
            final int _cursorIndexOfHostOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "hostOnly");
            // Capacity is sized to the row count; an empty table yields an empty list, not null.
            final ArrayList<CookieEntity> _result = new ArrayList<CookieEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpName;
                // A NULL text column becomes a null field rather than an empty string.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final long _tmpExpiresAt;
                _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final boolean _tmpSecure;
                final int _tmp;
                // Flags are stored as integers; any non-zero value reads as true, matching the 1
                // or 0 that InsertAdapter writes.
                _tmp = _cursor.getInt(_cursorIndexOfSecure);
                _tmpSecure = _tmp != 0;
                final boolean _tmpHttpOnly;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHttpOnly);
                _tmpHttpOnly = _tmp_1 != 0;
                final boolean _tmpPersistent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPersistent);
                _tmpPersistent = _tmp_2 != 0;
                final boolean _tmpHostOnly;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHostOnly);
                _tmpHostOnly = _tmp_3 != 0;
                final CookieEntity _item = new CookieEntity(_tmpName, _tmpValue, _tmpExpiresAt, _tmpDomain, _tmpPath, _tmpSecure, _tmpHttpOnly, _tmpPersistent, _tmpHostOnly);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released only after it ends,
        // so the next call can reuse the same compiled statement.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // The returned count of deleted rows is ignored.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }
}
