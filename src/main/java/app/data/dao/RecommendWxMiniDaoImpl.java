/*
 * Backs RecommendWxMiniDao with hand-written Room code over the table recommend_wx_mini_game_list,
 * whose rows hold an int id and a game_list text column. insert turns the entity's game list into
 * text through the converter and writes it with the insertion adapter. getAll reads every row
 * inside an RxRoom Flowable and turns the text back into a list. clear deletes every row through
 * execute, and each write runs in its own transaction on db.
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
import com.module.platform.data.db.converter.WxMiniListConverter;
import io.reactivex.rxjava3.core.Flowable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.model2.RecommendWxMiniList;

/**
 * The queries of {@link RecommendWxMiniDao}; the game list is stored as JSON text.
 */
public final class RecommendWxMiniDaoImpl implements RecommendWxMiniDao {
    private final RoomDatabase db;
    /**
     * Both insert and getAll use this converter, so any text written by to must be readable by
     * from.
     */
    private final WxMiniListConverter converter = new WxMiniListConverter();
    private final EntityInsertionAdapter<RecommendWxMiniList> insertion;

    public RecommendWxMiniDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<RecommendWxMiniList>(db) {
            @Override
            public String createQuery() {
                // The id is bound as is under OR REPLACE, so inserting an entity whose id already
                // exists overwrites that row: saving id 1 twice leaves one row.
                return "INSERT OR REPLACE INTO `recommend_wx_mini_game_list` (`id`,`game_list`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecommendWxMiniList value) {
                stmt.bindLong(1, value.id);
                // When to returns null, bindText stores SQL NULL, and getAll later hands that NULL
                // back to from as null.
                bindText(stmt, 2, converter.to(value.gameList));
            }
        };
    }


    /**
     * Sends null to bindNull, so a missing value is stored as SQL NULL and bindString only ever
     * receives text.
     */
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
        // Placeholders are 1-based and filled in argument order. Numbers go through bindLong and
        // any other value is cast to String.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Number) {
                stmt.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                bindText(stmt, i + 1, (String) args[i]);
            }
        }
        db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the change back.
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
    public void insert(RecommendWxMiniList entity) {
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
    public Flowable<List<RecommendWxMiniList>> getAll() {
        // The table array names what Room watches, so each write to recommend_wx_mini_game_list,
        // clear included, makes the Flowable emit a fresh list; false runs the read outside a
        // transaction.
        return RxRoom.createFlowable(db, false, new String[]{"recommend_wx_mini_game_list"}, () -> {
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recommend_wx_mini_game_list", 0);
            Cursor cursor = DBUtil.query(db, statement, false, null);
            try {
                // Columns are found by name, and a missing column throws instead of reading the
                // wrong index.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int listIndex = CursorUtil.getColumnIndexOrThrow(cursor, "game_list");
                List<RecommendWxMiniList> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RecommendWxMiniList item = new RecommendWxMiniList();
                    item.id = cursor.getInt(idIndex);
                    item.gameList = converter.from(cursor.isNull(listIndex) ? null : cursor.getString(listIndex));
                    result.add(item);
                }
                return result;
            } finally {
                cursor.close();
                // The cursor is closed first and the pooled query is then released back for reuse.
                statement.release();
            }
        });
    }

    @Override
    public void clear() {
        execute("DELETE FROM recommend_wx_mini_game_list");
    }
}
