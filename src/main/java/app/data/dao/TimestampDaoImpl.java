/*
 * Backs TimestampDao with hand-written Room code over the table timestamp (id, local_date_time,
 * server_date_time). getTimestamp reads the first row, and queryTimestamp returns the same result
 * by calling it. insert writes through the insertion adapter and update through execute, each in
 * its own transaction.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model2.TimestampEntity;
import java.io.IOException;

/**
 * The queries of {@link TimestampDao}.
 */
public final class TimestampDaoImpl implements TimestampDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<TimestampEntity> insertion;

    public TimestampDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<TimestampEntity>(db) {
            @Override
            public String createQuery() {
                // Unlike the search tables, the id is bound without nullif, so an entity with id 0
                // is stored under id 0 and a second insert with that id replaces the row.
                return "INSERT OR REPLACE INTO `timestamp` (`id`,`local_date_time`,`server_date_time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimestampEntity value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.localDateTime);
                stmt.bindLong(3, value.serverDateTime);
            }
        };
    }


    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Runs an UPDATE or DELETE with its values bound, in a transaction.
     */
    private void execute(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            // update passes two longs and an int, which are all Numbers, so each value here is
            // bound with bindLong.
            if (args[i] instanceof Number) {
                stmt.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                bindText(stmt, i + 1, (String) args[i]);
            }
        }
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }


    @Override
    public TimestampEntity getTimestamp() {
        db.assertNotSuspendingTransaction();
        // LIMIT 1 takes the first row SQLite yields. With no ORDER BY, the query does not fix
        // which row that is when there are several.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM timestamp LIMIT 1", 0);
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // An empty table has no first row, so the caller gets null rather than an entity
            // filled with zeros.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The constructor takes the local time first and the server time second; reading the
            // columns in the other order would swap the two times.
            TimestampEntity entity = new TimestampEntity(
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "local_date_time")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "server_date_time")));
            entity.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
            return entity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public TimestampEntity queryTimestamp() {
        // Delegating means both getters return the same row.
        return getTimestamp();
    }

    @Override
    public void insert(TimestampEntity entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(TimestampEntity entity) {
        // Values bind in placeholder order: local, server, then id. An id that has no row changes
        // nothing and raises no error.
        execute("UPDATE timestamp SET local_date_time = ?, server_date_time = ? WHERE id = ?",
                entity.localDateTime, entity.serverDateTime, entity.id);
    }
}
