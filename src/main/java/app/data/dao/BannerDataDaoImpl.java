/*
 * Implements BannerDataDao by mapping BannerDataSource objects to and from the nine columns of
 * banner_data_list. Writes go through one shared insertion adapter and one shared delete-all
 * statement, and each runs inside a database transaction. Reads build an RxRoom Flowable that
 * re-runs the SELECT whenever banner_data_list changes. The keyTag column holds the keyTags list
 * as a single string, which StringListConverter converts on both the write and the read path.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.StringListConverter;

import com.module.platform.data.model.BannerDataSource;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BannerDataDaoImpl implements BannerDataDao {
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement. Its insert(Iterable) binds and executes the
   * statement once per banner.
   */
  public final EntityInsertionAdapter __insertionAdapterOfBannerDataSource;

  public final StringListConverter converter=new StringListConverter();

  public final BannerDataDeleteAllStatement __deleteAllStatement;

  public BannerDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes 1 to 9 must match the column order in the query. Nullable strings bind NULL
    // explicitly because bindString does not accept null.
    this.__insertionAdapterOfBannerDataSource = new EntityInsertionAdapter<BannerDataSource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `banner_data_list` (`gameId`,`blockImg`,`name`,`appName`,`icon`,`type`,`typeName`,`discount`,`keyTag`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerDataSource value) {
        // gameId and type are primitives, so they are bound without a null check.
        stmt.bindLong(1, value.getGameId());
        if (value.getBlockImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBlockImg());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        stmt.bindLong(6, value.getType());
        if (value.getTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTypeName());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiscount());
        }

        // keyTags is flattened into one string. A null result from the converter stores NULL in
        // keyTag.
        final String _tmp = StringListConverter.fromList(value.getKeyTags());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__deleteAllStatement = new BannerDataDeleteAllStatement(__db);
  }

  @Override
  public void insert(ArrayList<BannerDataSource> list) {
    // All rows are inserted in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so either the whole list is stored or none of it is.
    // An empty list commits with no change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerDataSource.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<BannerDataSource>> getAll() {
    final String _sql = "SELECT * FROM banner_data_list";
    // Acquires a pooled query with zero bind arguments. It is held for the life of the Flowable
    // and goes back to the pool in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription and again each time a write invalidates
    // banner_data_list, so subscribers see every insert and clear.
    return RxRoom.createFlowable(__db, false, new String[]{"banner_data_list"}, new Callable<List<BannerDataSource>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<BannerDataSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws here instead of reading the
          // wrong data. The list is read from the column named keyTag.
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfBlockImg = CursorUtil.getColumnIndexOrThrow(_cursor, "blockImg");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfKeyTags = CursorUtil.getColumnIndexOrThrow(_cursor, "keyTag");
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<BannerDataSource> _result = new ArrayList<BannerDataSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BannerDataSource _item;
            _item = new BannerDataSource();
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            _item.setGameId(_tmpGameId);
            final String _tmpBlockImg;
            // Each nullable string column is checked with isNull so that NULL stays null.
            if (_cursor.isNull(_cursorIndexOfBlockImg)) {
              _tmpBlockImg = null;
            } else {
              _tmpBlockImg = _cursor.getString(_cursorIndexOfBlockImg);
            }
            _item.setBlockImg(_tmpBlockImg);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            _item.setTypeName(_tmpTypeName);
            final String _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
            }
            _item.setDiscount(_tmpDiscount);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfKeyTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfKeyTags);
            }
            // toList receives null when keyTag is NULL, and the converter decides what that
            // becomes.
            _item.setKeyTags(StringListConverter.toList(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup throws.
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
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next clear call can reuse it.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row. The resulting table invalidation makes any getAll Flowable emit an
      // empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }
}
