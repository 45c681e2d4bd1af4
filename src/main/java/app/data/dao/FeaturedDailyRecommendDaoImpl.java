/*
 * Stores and reads featured daily recommendation rows in the featured_daily_recommend table
 * through Room. The constructor builds two reusable statements on the same database. One is an
 * insertion adapter that maps each of the entity's 18 fields to a positional parameter, and the
 * other is the shared DELETE statement. insert and clear each run their statement inside their own
 * transaction, so a failure rolls back. getAll wraps a SELECT in an RxJava Flowable that Room runs
 * again whenever the table changes. Tag lists pass through StringListConverter, which turns them
 * into single text columns on the way in and back into lists on the way out.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.module.platform.data.model.FeaturedDailyRecommend;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

import converter.StringListConverter;

public final class FeaturedDailyRecommendDaoImpl implements FeaturedDailyRecommendDao {
    /**
     * Room database shared by all three operations; transactions and the change tracking behind
     * getAll's Flowable both go through it.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor, so every call to insert reuses the same prepared INSERT
     * instead of creating a new one.
     */
    public final EntityInsertionAdapter<FeaturedDailyRecommend> insertAdapter;
    /**
     * Shared DELETE statement used only by clear, which must release it after each use so that
     * later calls can acquire it again.
     */
    public final DeleteAllRecommendsStatement deleteAllStatement;

    public final StringListConverter converter = new StringListConverter();

    /**
     * Takes the database that every statement and query in this class runs against; both
     * statements are created here once and kept for the object's lifetime.
     */
    public FeaturedDailyRecommendDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<FeaturedDailyRecommend>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FeaturedDailyRecommend value) {
                // The recommendId field is written to the id column.
                stmt.bindLong(1, value.getRecommendId());
                
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                
                if (value.getFeatures() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFeatures());
                }
                
                if (value.getIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon());
                }
                
                if (value.getIntroduction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIntroduction());
                }
                
                if (value.getBackground() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBackground());
                }
                
                // Both values are bound without a null check; downloadCount is stored in the
                // dowNum column.
                stmt.bindLong(7, value.getGameTypeId());
                stmt.bindLong(8, value.getDownloadCount());
                
                // Handle List<String> fields with Converter
                String tags = StringListConverter.fromList(value.getTags());
                if (tags == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, tags);
                }
                
                // keyTags uses the same conversion and is stored in the keyTag column.
                String keyTags = StringListConverter.fromList(value.getKeyTags());
                if (keyTags == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, keyTags);
                }
                
                if (value.getTypeName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTypeName());
                }
                
                // fileSize is kept as text, not as a number.
                if (value.getFileSize() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFileSize());
                }
                
                if (value.getFileUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFileUrl());
                }
                
                // updateTime is written to the gsUpdateTime column, which is also the column
                // getAll reads it back from.
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUpdateTime());
                }
                
                if (value.getStartTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getStartTime());
                }
                
                if (value.getGameUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getGameUrl());
                }
                
                // couponCount, like the other counts, is bound without a null check.
                stmt.bindLong(17, value.getCouponCount());
                
                if (value.getDiscount() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDiscount());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing one on a unique or
                // primary key constraint replace that row instead of failing, so inserting the
                // same recommendation again overwrites it.
                return "INSERT OR REPLACE INTO `featured_daily_recommend` (`id`,`name`,`features`,`icon`,`introduction`,`background`,`gameTypeId`,`dowNum`,`tag`,`keyTag`,`typeName`,`fileSize`,`fileUrl`,`gsUpdateTime`,`startTime`,`gameUrl`,`couponCount`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.deleteAllStatement = new DeleteAllRecommendsStatement(db);
    }

    @Override
    public void insert(FeaturedDailyRecommend recommend) {
        // Room check that throws when a suspending transaction is in progress, since this method
        // opens its own blocking transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(recommend);
            // Marks the work as committed; if insertAdapter.insert throws, this line is skipped
            // and endTransaction in the finally block rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<FeaturedDailyRecommend> getAll() {
        final String sql = "SELECT * FROM featured_daily_recommend";
        // Acquires a pooled query object with zero bind arguments. It is kept for the Flowable's
        // whole life, because every later run of the callable executes it again, and it is
        // released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        
        // Room's invalidation tracker watches the single named table, and each committed change to
        // featured_daily_recommend makes the Flowable run the callable again. The false argument
        // means the read is not wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"featured_daily_recommend"}, 
                new Callable<FeaturedDailyRecommend>() {
                    @Override
                    public FeaturedDailyRecommend call() throws Exception {
                        // Runs the SELECT without copying the cursor and with no cancellation
                        // signal; the finally block closes the cursor even if mapping fails.
                        Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Column positions are looked up by name on every run, so the mapping
                            // does not depend on the table's column order; a missing column throws
                            // here.
                            int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
                            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                            int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                            int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                            int _cursorIndexOfGameTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeId");
                            int _cursorIndexOfDowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "dowNum");
                            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                            int _cursorIndexOfKeyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTag");
                            int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                            int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                            int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
                            int _cursorIndexOfGsUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gsUpdateTime");
                            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                            int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameUrl");
                            int _cursorIndexOfCouponCount = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCount");
                            int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                            
                            // Only the first row is mapped, so any further rows are ignored, and
                            // an empty table leaves the result null.
                            FeaturedDailyRecommend _result = null;
                            if (_cursor.moveToFirst()) {
                                _result = new FeaturedDailyRecommend();
                                // The id column feeds recommendId, mirroring the binding at index
                                // 1 in the insertion adapter.
                                _result.setRecommendId(_cursor.getInt(_cursorIndexOfRecommendId));
                                
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _result.setName(null);
                                } else {
                                    _result.setName(_cursor.getString(_cursorIndexOfName));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfFeatures)) {
                                    _result.setFeatures(null);
                                } else {
                                    _result.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfIcon)) {
                                    _result.setIcon(null);
                                } else {
                                    _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                                    _result.setIntroduction(null);
                                } else {
                                    _result.setIntroduction(_cursor.getString(_cursorIndexOfIntroduction));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfBackground)) {
                                    _result.setBackground(null);
                                } else {
                                    _result.setBackground(_cursor.getString(_cursorIndexOfBackground));
                                }
                                
                                _result.setGameTypeId(_cursor.getInt(_cursorIndexOfGameTypeId));
                                _result.setDownloadCount(_cursor.getInt(_cursorIndexOfDowNum));
                                
                                // Handle List<String> fields
                                String tags = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
                                _result.setTags(StringListConverter.toList(tags));
                                
                                String keyTags = _cursor.isNull(_cursorIndexOfKeyTag) ? null : _cursor.getString(_cursorIndexOfKeyTag);
                                _result.setKeyTags(StringListConverter.toList(keyTags));
                                
                                if (_cursor.isNull(_cursorIndexOfTypeName)) {
                                    _result.setTypeName(null);
                                } else {
                                    _result.setTypeName(_cursor.getString(_cursorIndexOfTypeName));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfFileSize)) {
                                    _result.setFileSize(null);
                                } else {
                                    _result.setFileSize(_cursor.getString(_cursorIndexOfFileSize));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                                    _result.setFileUrl(null);
                                } else {
                                    _result.setFileUrl(_cursor.getString(_cursorIndexOfFileUrl));
                                }
                                
                                // gsUpdateTime fills updateTime, matching index 14 in the insert.
                                if (_cursor.isNull(_cursorIndexOfGsUpdateTime)) {
                                    _result.setUpdateTime(null);
                                } else {
                                    _result.setUpdateTime(_cursor.getString(_cursorIndexOfGsUpdateTime));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                    _result.setStartTime(null);
                                } else {
                                    _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                                }
                                
                                if (_cursor.isNull(_cursorIndexOfGameUrl)) {
                                    _result.setGameUrl(null);
                                } else {
                                    _result.setGameUrl(_cursor.getString(_cursorIndexOfGameUrl));
                                }
                                
                                _result.setCouponCount(_cursor.getInt(_cursorIndexOfCouponCount));
                                
                                if (_cursor.isNull(_cursorIndexOfDiscount)) {
                                    _result.setDiscount(null);
                                } else {
                                    _result.setDiscount(_cursor.getString(_cursorIndexOfDiscount));
                                }
                            }
                            return _result;
                        } finally {
                            // Closing here frees the cursor both on a normal return and on any
                            // exception during mapping.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block after it ends, so it goes back for reuse whether the delete succeeds or throws.
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        
        database.beginTransaction();
        try {
            // Deletes every row; an already empty table is not an error, and the returned count of
            // removed rows is ignored.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful did not run, this rolls the delete back and leaves the
            // old rows in place.
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }
}
