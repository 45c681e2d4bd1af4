/*
 * Stores and reads recommended-game lists in the recommend_common_game_list table through a
 * RoomDatabase by hand. The converter turns each row's game list into text on insert and back into
 * a list on read. Inserts go through an INSERT OR REPLACE adapter inside a transaction, and
 * deletes go through execute(). getAll returns a Flowable that runs its query again whenever the
 * table changes.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import com.module.platform.data.db.converter.RecommendCommonGameConverter;
import io.reactivex.rxjava3.core.Flowable;
import java.util.ArrayList;
import java.util.List;
import app.model2.RecommendGameList;

/**
 * The queries of {@link RecommendDao}; the game list is stored as JSON text.
 */
public final class RecommendDaoImpl implements RecommendDao {
    private final RoomDatabase db;
    /**
     * The insert adapter and getAll share this converter, so text written by to() must be readable
     * by from().
     */
    private final RecommendCommonGameConverter converter = new RecommendCommonGameConverter();
    private final EntityInsertionAdapter<RecommendGameList> insertion;

    public RecommendDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<RecommendGameList>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recommend_common_game_list` (`id`,`type`,`game_list`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecommendGameList value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.type);
                // The converted text goes through bindText, so a null result is stored as NULL.
                bindText(stmt, 3, converter.to(value.gameList));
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
        // Arguments must be Numbers, which are bound with bindLong, or Strings. Null is not a
        // Number, so it reaches the cast and is bound as NULL, while any other type fails with
        // ClassCastException. Close sits in the outer finally, so the statement is closed even if
        // binding throws.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = db.compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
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
            }
        } finally {
            try {
                stmt.close();
            } catch (Exception ignored) {
            }
        }
    }


    @Override
    public void insert(RecommendGameList entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A row whose key conflicts is replaced; an exception skips setTransactionSuccessful,
            // and the insert is rolled back.
            insertion.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Flowable<List<RecommendGameList>> getAll() {
        return RxRoom.createFlowable(db, false, new String[]{"recommend_common_game_list"}, () -> {
            // A fresh statement is acquired on each run and released in the finally, because the
            // lambda runs again on every change to the table.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recommend_common_game_list", 0);
            Cursor cursor = DBUtil.query(db, statement, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int listIndex = CursorUtil.getColumnIndexOrThrow(cursor, "game_list");
                List<RecommendGameList> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RecommendGameList item = new RecommendGameList();
                    item.id = cursor.getInt(idIndex);
                    item.type = cursor.getInt(typeIndex);
                    // A NULL game_list is handed to the converter as null.
                    item.gameList = converter.from(cursor.isNull(listIndex) ? null : cursor.getString(listIndex));
                    result.add(item);
                }
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        });
    }

    @Override
    public void deleteById(int id) {
        // The int is boxed to Integer, which is a Number, so execute binds it with bindLong;
        // deleteById(3) removes the row whose id is 3.
        execute("DELETE FROM recommend_common_game_list WHERE id = ?", id);
    }

    @Override
    public void deleteByType(int type) {
        execute("DELETE FROM recommend_common_game_list WHERE type = ?", type);
    }
}
