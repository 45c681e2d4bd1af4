/*
 * Implements FeaturedCustomModuleDao by storing a FeaturedCustomEntity as one row of
 * featured_custom_module: its id plus its module list serialized to JSON text with JSONHelper.
 * Reads wrap a SELECT in an RxRoom Flowable that re-runs whenever the table changes. Each run
 * rebuilds the entity from the first row and parses the JSON back into FeaturedCustomModule
 * objects. Insert and clear run in transactions, and clear goes through a shared delete-all
 * statement.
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

import app.model2.FeaturedCustomEntity;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.FeaturedCustomModule;

import io.reactivex.rxjava3.core.Flowable;

import java.util.concurrent.Callable;

import com.module.platform.data.db.converter.FeaturedCustomModuleConverter;

public final class FeaturedCustomModuleDaoImpl implements FeaturedCustomModuleDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfFeaturedCustomEntity;

  public final FeaturedCustomModuleConverter converter=new FeaturedCustomModuleConverter();

  public final FeaturedCustomModuleDeleteAllStatement __deleteAllStatement;

  public FeaturedCustomModuleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeaturedCustomEntity = new EntityInsertionAdapter<FeaturedCustomEntity>(__db) {
      @Override
      public String createQuery() {
        // an id of 0 is stored as NULL so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `featured_custom_module` (`id`,`customModuleList`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeaturedCustomEntity value) {
        // Works with nullif in the query. Any id other than 0, say 5, is written as 5 and replaces
        // an existing row with that id.
        stmt.bindLong(1, value.id);
        // A null result from toJson stores NULL in customModuleList.
        final String _tmp = JSONHelper.toJson(value.modules);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deleteAllStatement = new FeaturedCustomModuleDeleteAllStatement(__db);
  }

  @Override
  public void insert(FeaturedCustomEntity Modules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside a transaction so that a failed insert is rolled back.
      __insertionAdapterOfFeaturedCustomEntity.insert(Modules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<FeaturedCustomEntity> getAll() {
    final String _sql = "SELECT * FROM featured_custom_module";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs each time featured_custom_module is invalidated, so a new insert or
    // clear reaches subscribers.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_custom_module"}, new Callable<FeaturedCustomEntity>() {
      @Override
      public FeaturedCustomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModules = CursorUtil.getColumnIndexOrThrow(_cursor, "customModuleList");
          final FeaturedCustomEntity _result;
          // Only the first row is mapped and any further rows are ignored. An empty table makes
          // the callable return null.
          if(_cursor.moveToFirst()) {
            _result = new FeaturedCustomEntity();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfModules)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfModules);
            }
            // fromJsonList receives null when the column is NULL, and JSONHelper decides what that
            // becomes.
            _result.modules=JSONHelper.fromJsonList(FeaturedCustomModule.class,_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query lives as long as the callable and goes back to the pool when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it, so later clears can reuse the shared
    // statement.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }
}
