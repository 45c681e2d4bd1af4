/*
 * Backs SearchKeyRecordDao with hand-written Room code over search_key_record (id, key, date).
 * observeHistories wraps readKeys in LiveData from the invalidation tracker, so the newest-first
 * keywords are read again after each write. getByKey reads one full record, updateDate and clear
 * go through execute, and insert goes through the insertion adapter; each write runs in its own
 * transaction.
 */
package app.data.dao;

import android.database.Cursor;
import java.io.IOException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import java.util.ArrayList;
import java.util.List;
import app.model2.SearchKeyRecord;

/**
 * The queries of {@link SearchKeyRecordDao}.
 */
public final class SearchKeyRecordDaoImpl implements SearchKeyRecordDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<SearchKeyRecord> insertion;

    public SearchKeyRecordDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<SearchKeyRecord>(db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a record that has never been saved (id 0)
                // is written without an id of its own. Any other id replaces the row that has that
                // id.
                return "INSERT OR REPLACE INTO `search_key_record` (`id`,`key`,`date`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchKeyRecord value) {
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.key);
                stmt.bindLong(3, value.date);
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
            // updateDate passes date then id, in the order of its placeholders: date 1000 and id 5
            // bind as ?1 = 1000 and ?2 = 5.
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
            // Commits only when setTransactionSuccessful was reached; otherwise the update is
            // rolled back.
            db.endTransaction();
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * The keywords, newest first.
     */
    private List<String> readKeys() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `key` FROM search_key_record ORDER BY date DESC", 0);
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            List<String> keys = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Index 0 is the only selected column, key. A NULL key is added as null, so the
                // list keeps exactly one entry per row.
                keys.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return keys;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<String>> observeHistories() {
        // Runs readKeys when first observed and again after each change to search_key_record;
        // false means the read runs outside a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"search_key_record"}, false, this::readKeys);
    }

    @Override
    public SearchKeyRecord getByKey(String key) {
        db.assertNotSuspendingTransaction();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_key_record WHERE `key` = ? LIMIT 1", 1);
        // A null key binds NULL, and key = NULL is never true in SQL, so getByKey(null) returns
        // null.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            // The record is built from key and date, and its id is set afterwards, so the returned
            // object carries the stored id that updateDate needs.
            SearchKeyRecord record = new SearchKeyRecord(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date")));
            record.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
            return record;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void updateDate(int id, long date) {
        execute("UPDATE search_key_record SET date = ? WHERE id = ?", date, id);
    }

    @Override
    public void insert(SearchKeyRecord record) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter compiles its INSERT OR REPLACE statement and binds the record; the
            // change commits only when no exception escapes.
            insertion.insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clear() {
        execute("DELETE FROM search_key_record");
    }
}
