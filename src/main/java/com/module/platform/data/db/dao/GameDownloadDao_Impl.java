/*
 * Stores and reads download records in the game_download table, whose ten columns mirror the
 * fields of GameDownloadBody, by running SQL against one RoomDatabase. Write statements are built
 * once in the constructor and reused. Each write binds its arguments by position, runs inside its
 * own transaction and then hands the statement back for reuse. Blocking reads open a cursor on the
 * caller's thread, map rows to GameDownloadBody through a six-argument constructor plus four
 * setters, and close the cursor before returning. The LiveData reads pass the same mapping to
 * Room's invalidation tracker, which reruns it after writes to game_download.
 */
package com.module.platform.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.module.platform.work.download.GameDownloadBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query and write in this class goes through the single database handle below. The insert
 * adapter, update adapter and shared statements are created once per instance, so their SQL is
 * compiled on first use and then reused across calls instead of being prepared on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDownloadDao_Impl implements GameDownloadDao {
  // Database that every statement runs against. It also supplies the transactions around each
  // write and the invalidation tracker that drives the three LiveData queries.
  private final RoomDatabase __db;

  // Writes a whole GameDownloadBody as one row; only save uses it.
  private final EntityInsertionAdapter<GameDownloadBody> __insertionAdapterOfGameDownloadBody;

  // Rewrites all ten columns of the row whose gameId matches the body; only
  // modify(GameDownloadBody) uses it.
  private final EntityDeletionOrUpdateAdapter<GameDownloadBody> __updateAdapterOfGameDownloadBody;

  // Shared DELETE keyed by gameId, reused by every delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared UPDATE that sets the state column only.
  private final SharedSQLiteStatement __preparedStmtOfModify;

  // Shared UPDATE that sets state, currentOffset and speed together, leaving the other columns
  // alone.
  private final SharedSQLiteStatement __preparedStmtOfModifyWithProgress;

  // No SQL runs here. Each object only supplies its query text, which is compiled later when a
  // write first acquires or uses that statement.
  public GameDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameDownloadBody = new EntityInsertionAdapter<GameDownloadBody>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row clashes with a stored row on a unique or
        // primary-key constraint, SQLite deletes the stored row and inserts this one. A repeated
        // save of a clashing row therefore overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `game_download` (`gameId`,`gameName`,`gameLogo`,`downloadUri`,`state`,`currentOffset`,`totalLength`,`speed`,`filePath`,`filePackageName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameDownloadBody value) {
        // Placeholder positions follow the column list in the query: 1 gameId, 2 gameName, 3
        // gameLogo, 4 downloadUri, 5 state, 6 currentOffset, 7 totalLength, 8 speed, 9 filePath
        // and 10 filePackageName. Each string field is checked first, and a null value binds SQL
        // NULL because bindString does not accept null.
        stmt.bindLong(1, value.getGameId());
        if (value.getGameName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameName());
        }
        if (value.getGameLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameLogo());
        }
        if (value.getDownloadUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUri());
        }
        // state, currentOffset and totalLength are bound with bindLong and no null check, so the
        // stored row always gets a number in these three columns.
        stmt.bindLong(5, value.getState());
        stmt.bindLong(6, value.getCurrentOffset());
        stmt.bindLong(7, value.getTotalLength());
        if (value.getSpeed() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpeed());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilePath());
        }
        if (value.getFilePackageName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFilePackageName());
        }
      }
    };
    this.__updateAdapterOfGameDownloadBody = new EntityDeletionOrUpdateAdapter<GameDownloadBody>(__db) {
      @Override
      public String createQuery() {
        // The eleventh placeholder selects the row by gameId, and it takes the same value as the
        // first placeholder. A body whose gameId matches no row changes nothing. OR REPLACE lets a
        // clash with another row's unique constraint remove that other row instead of failing the
        // update.
        return "UPDATE OR REPLACE `game_download` SET `gameId` = ?,`gameName` = ?,`gameLogo` = ?,`downloadUri` = ?,`state` = ?,`currentOffset` = ?,`totalLength` = ?,`speed` = ?,`filePath` = ?,`filePackageName` = ? WHERE `gameId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameDownloadBody value) {
        // Positions 1 to 10 follow the SET list and use the same null handling as the insert
        // binding, so a null string in the body overwrites the stored value with NULL.
        stmt.bindLong(1, value.getGameId());
        if (value.getGameName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameName());
        }
        if (value.getGameLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameLogo());
        }
        if (value.getDownloadUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadUri());
        }
        stmt.bindLong(5, value.getState());
        stmt.bindLong(6, value.getCurrentOffset());
        stmt.bindLong(7, value.getTotalLength());
        if (value.getSpeed() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpeed());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilePath());
        }
        if (value.getFilePackageName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFilePackageName());
        }
        // Binds the WHERE key. For example, a body with gameId 42 binds 42 to both ?1 and ?11, so
        // the key column is rewritten with its own value and the row is found by that same value.
        stmt.bindLong(11, value.getGameId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows matching gameId. An id with no row deletes nothing and raises no error.
        final String _query = "DELETE FROM game_download WHERE gameId =?";
        return _query;
      }
    };
    this.__preparedStmtOfModify = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the state column, so offset, speed, total length and the descriptive
        // columns keep their stored values.
        final String _query = "UPDATE game_download SET state =? WHERE gameId =?";
        return _query;
      }
    };
    this.__preparedStmtOfModifyWithProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // totalLength and the name, logo, URI, path and package columns are not set here. They
        // must already have been stored by save or by the full modify for the row to be complete.
        final String _query = "UPDATE game_download SET state =?, currentOffset =?, speed =? WHERE gameId =?";
        return _query;
      }
    };
  }

  // Inserts the body in its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the insert back, so no partial row is left behind.
  @Override
  public void save(final GameDownloadBody gameDownloadBody) {
    // Room throws here when the current thread is inside a coroutine-based suspending transaction,
    // which this blocking call must not run within.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameDownloadBody.insert(gameDownloadBody);
      // This must run before endTransaction in the finally block. Without it, endTransaction
      // discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces every column of the row whose gameId equals the body's gameId. The count of changed
  // rows returned by handle is ignored, so a body with an unknown id quietly does nothing.
  @Override
  public void modify(final GameDownloadBody gameDownloadBody) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGameDownloadBody.handle(gameDownloadBody);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the record for one id in its own transaction. Calling it twice, or with an id that was
  // never saved, is harmless.
  @Override
  public void delete(final int gameId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is bound before the transaction opens
    // and released in the finally block, so a failed delete still returns the statement for the
    // next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even when the update throws. Skipping it would
      // keep the shared statement marked as in use.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Sets only the state of one record. For example, modify(7, 3) binds 3 to ?1 and 7 to ?2, which
  // runs UPDATE game_download SET state = 3 WHERE gameId = 7. An id with no row changes nothing
  // and raises no error.
  @Override
  public void modify(final int gameId, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfModify.acquire();
    int _argIndex = 1;
    // Binding follows the placeholder order in the SQL, with state first and gameId second, which
    // is the reverse of the parameter order.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfModify.release(_stmt);
    }
  }

  // Records a progress step for one id. For example, modify(7, 2, 1048576, "1.2MB/s") binds ?1 =
  // 2, ?2 = 1048576, ?3 = "1.2MB/s" and ?4 = 7. The row keeps its stored totalLength, so a reader
  // comparing offset to length sees the old total.
  @Override
  public void modify(final int gameId, final int state, final long currentOffset,
      final String speed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifyWithProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, currentOffset);
    _argIndex = 3;
    // A null speed is stored as SQL NULL instead of failing the bind, and readers map that NULL
    // back to a null speed.
    if (speed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, speed);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifyWithProgress.release(_stmt);
    }
  }

  // Reads every row in one blocking query on the caller's thread and returns a new list, which is
  // empty when the table has no rows. The query has no ORDER BY, so the list is in whatever order
  // SQLite returns the rows.
  @Override
  public List<GameDownloadBody> getGameDownloadList() {
    final String _sql = "SELECT * FROM game_download";
    // Takes a pooled query object sized for zero arguments. It is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory first, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per query instead of once per row.
      // getColumnIndexOrThrow throws if the result set lacks a column, for example after the table
      // schema drops one.
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
      final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
      // The list capacity is set to the row count, so the list does not grow again while it is
      // being filled.
      final List<GameDownloadBody> _result = new ArrayList<GameDownloadBody>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameDownloadBody _item;
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        // Each nullable text column is tested with isNull before getString, so a stored NULL
        // becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameLogo;
        if (_cursor.isNull(_cursorIndexOfGameLogo)) {
          _tmpGameLogo = null;
        } else {
          _tmpGameLogo = _cursor.getString(_cursorIndexOfGameLogo);
        }
        final String _tmpDownloadUri;
        if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
          _tmpDownloadUri = null;
        } else {
          _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // The constructor receives only six values: id, name, logo, URI, state and file path.
        // currentOffset, totalLength, speed and filePackageName are applied through setters after
        // construction, so changing either the constructor or the setters must keep all ten
        // columns mapped.
        _item = new GameDownloadBody(_tmpGameId,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpState,_tmpFilePath);
        final long _tmpCurrentOffset;
        _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
        _item.setCurrentOffset(_tmpCurrentOffset);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final String _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
        }
        _item.setSpeed(_tmpSpeed);
        final String _tmpFilePackageName;
        if (_cursor.isNull(_cursorIndexOfFilePackageName)) {
          _tmpFilePackageName = null;
        } else {
          _tmpFilePackageName = _cursor.getString(_cursorIndexOfFilePackageName);
        }
        _item.setFilePackageName(_tmpFilePackageName);
        // Each mapped row is appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an observable single record. The query does not run here. It runs when the LiveData
  // becomes active, and again after each write to game_download through this database. The
  // LiveData value is null while no row has the id.
  @Override
  public LiveData<GameDownloadBody> getGameDownloadLiveData(final int gameId) {
    final String _sql = "SELECT * FROM game_download WHERE gameId = ?";
    // The argument is bound once, here. Every rerun of call below reuses this statement, so the
    // LiveData stays tied to this gameId for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    // Only the game_download table is observed, so any write to it invalidates this query, even a
    // write to a different gameId. false marks the query as not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_download"}, false, new Callable<GameDownloadBody>() {
      @Override
      public GameDownloadBody call() throws Exception {
        // Runs later on Room's query executor rather than on the caller's thread. Each run opens a
        // new cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
          final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
          final GameDownloadBody _result;
          // Only the first row is read. With no match, the value emitted is null instead of an
          // empty object.
          if(_cursor.moveToFirst()) {
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpGameLogo;
            if (_cursor.isNull(_cursorIndexOfGameLogo)) {
              _tmpGameLogo = null;
            } else {
              _tmpGameLogo = _cursor.getString(_cursorIndexOfGameLogo);
            }
            final String _tmpDownloadUri;
            if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
              _tmpDownloadUri = null;
            } else {
              _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            // The remaining four columns are applied through setters after construction, the same
            // way as in the other readers.
            _result = new GameDownloadBody(_tmpGameId,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpState,_tmpFilePath);
            final long _tmpCurrentOffset;
            _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
            _result.setCurrentOffset(_tmpCurrentOffset);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            _result.setTotalLength(_tmpTotalLength);
            final String _tmpSpeed;
            if (_cursor.isNull(_cursorIndexOfSpeed)) {
              _tmpSpeed = null;
            } else {
              _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
            }
            _result.setSpeed(_tmpSpeed);
            final String _tmpFilePackageName;
            if (_cursor.isNull(_cursorIndexOfFilePackageName)) {
              _tmpFilePackageName = null;
            } else {
              _tmpFilePackageName = _cursor.getString(_cursorIndexOfFilePackageName);
            }
            _result.setFilePackageName(_tmpFilePackageName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay valid for the next rerun.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because call
      // can run many times while the LiveData exists and needs the statement on every run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable form of getGameDownloadList. It emits the whole table again after each write to
  // game_download, and an empty list when the table is empty.
  @Override
  public LiveData<List<GameDownloadBody>> getGameDownloadListLiveData() {
    final String _sql = "SELECT * FROM game_download";
    // No arguments to bind, so one statement serves every rerun until the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_download"}, false, new Callable<List<GameDownloadBody>>() {
      @Override
      public List<GameDownloadBody> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
          final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
          // A new list is built on each rerun, so an emitted list is not changed by later
          // emissions.
          final List<GameDownloadBody> _result = new ArrayList<GameDownloadBody>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameDownloadBody _item;
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpGameLogo;
            if (_cursor.isNull(_cursorIndexOfGameLogo)) {
              _tmpGameLogo = null;
            } else {
              _tmpGameLogo = _cursor.getString(_cursorIndexOfGameLogo);
            }
            final String _tmpDownloadUri;
            if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
              _tmpDownloadUri = null;
            } else {
              _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item = new GameDownloadBody(_tmpGameId,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpState,_tmpFilePath);
            final long _tmpCurrentOffset;
            _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
            _item.setCurrentOffset(_tmpCurrentOffset);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            _item.setTotalLength(_tmpTotalLength);
            final String _tmpSpeed;
            if (_cursor.isNull(_cursorIndexOfSpeed)) {
              _tmpSpeed = null;
            } else {
              _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
            }
            _item.setSpeed(_tmpSpeed);
            final String _tmpFilePackageName;
            if (_cursor.isNull(_cursorIndexOfFilePackageName)) {
              _tmpFilePackageName = null;
            } else {
              _tmpFilePackageName = _cursor.getString(_cursorIndexOfFilePackageName);
            }
            _item.setFilePackageName(_tmpFilePackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement is released in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in getGameDownloadLiveData, for the same reason.
        _statement.release();
      }
    });
  }

  // Emits every row whose state equals the given value, and an empty list when none match. It
  // refreshes after any write to game_download, so a row moving into or out of this state shows up
  // or drops out on the next emission.
  @Override
  public LiveData<List<GameDownloadBody>> findGameDownloadListByState(final int state) {
    final String _sql = "SELECT * FROM game_download WHERE state =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is bound once, here, so this LiveData keeps filtering on that value for its
    // lifetime. Observing a different state needs another call.
    _statement.bindLong(_argIndex, state);
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_download"}, false, new Callable<List<GameDownloadBody>>() {
      @Override
      public List<GameDownloadBody> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
          final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
          // Capacity follows the matched row count for this run only.
          final List<GameDownloadBody> _result = new ArrayList<GameDownloadBody>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameDownloadBody _item;
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpGameLogo;
            if (_cursor.isNull(_cursorIndexOfGameLogo)) {
              _tmpGameLogo = null;
            } else {
              _tmpGameLogo = _cursor.getString(_cursorIndexOfGameLogo);
            }
            final String _tmpDownloadUri;
            if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
              _tmpDownloadUri = null;
            } else {
              _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item = new GameDownloadBody(_tmpGameId,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpState,_tmpFilePath);
            final long _tmpCurrentOffset;
            _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
            _item.setCurrentOffset(_tmpCurrentOffset);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            _item.setTotalLength(_tmpTotalLength);
            final String _tmpSpeed;
            if (_cursor.isNull(_cursorIndexOfSpeed)) {
              _tmpSpeed = null;
            } else {
              _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
            }
            _item.setSpeed(_tmpSpeed);
            final String _tmpFilePackageName;
            if (_cursor.isNull(_cursorIndexOfFilePackageName)) {
              _tmpFilePackageName = null;
            } else {
              _tmpFilePackageName = _cursor.getString(_cursorIndexOfFilePackageName);
            }
            _item.setFilePackageName(_tmpFilePackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement once the tracker no longer holds this callable.
        _statement.release();
      }
    });
  }

  // Reads only the state column of one row, blocking on the caller's thread. It returns 0 when the
  // id has no row, so a stored state of 0 and a missing record give the same result.
  @Override
  public int findGameDownloadStateById(final int gameId) {
    final String _sql = "SELECT state FROM game_download WHERE gameId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // moveToFirst is false on an empty result, which selects the 0 default below.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Index 0 is correct because the query selects exactly one column.
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of one record by id. It returns null when absent, and otherwise maps the row
  // the same way as the list readers, with the constructor first and the four setters after.
  @Override
  public GameDownloadBody findGameDownloadById(final int gameId) {
    final String _sql = "SELECT * FROM game_download WHERE gameId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
      final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
      final GameDownloadBody _result;
      // Only the first row is mapped; an empty result falls through to null.
      if(_cursor.moveToFirst()) {
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameLogo;
        if (_cursor.isNull(_cursorIndexOfGameLogo)) {
          _tmpGameLogo = null;
        } else {
          _tmpGameLogo = _cursor.getString(_cursorIndexOfGameLogo);
        }
        final String _tmpDownloadUri;
        if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
          _tmpDownloadUri = null;
        } else {
          _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result = new GameDownloadBody(_tmpGameId,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpState,_tmpFilePath);
        final long _tmpCurrentOffset;
        _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
        _result.setCurrentOffset(_tmpCurrentOffset);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.setTotalLength(_tmpTotalLength);
        final String _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
        }
        _result.setSpeed(_tmpSpeed);
        final String _tmpFilePackageName;
        if (_cursor.isNull(_cursorIndexOfFilePackageName)) {
          _tmpFilePackageName = null;
        } else {
          _tmpFilePackageName = _cursor.getString(_cursorIndexOfFilePackageName);
        }
        _result.setFilePackageName(_tmpFilePackageName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, on both the found and the
      // not-found paths.
      _statement.release();
    }
  }

  // Finds a record by its package name. A null argument binds NULL, and in SQL the test
  // filePackageName = NULL is never true, so null returns null. If several rows share the name,
  // only the first row SQLite returns is mapped, and without an ORDER BY which one that is is not
  // fixed.
  @Override
  public GameDownloadBody findGameDownloadBodyByPackageName(final String filePackageName) {
    final String _sql = "SELECT * FROM game_download WHERE filePackageName =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null check avoids bindString rejecting a null argument.
    if (filePackageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePackageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
      final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
      final GameDownloadBody _result;
      // A miss returns null rather than throwing, so callers must check the result.
      if(_cursor.moveToFirst()) {
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameLogo;
        if (_cursor.isNull(_cursorIndexOfGameLogo)) {
          _tmpGameLogo = null;
        } else {
          _tmpGameLogo = _cursor.getString(_cursorIndexOfGameLogo);
        }
        final String _tmpDownloadUri;
        if (_cursor.isNull(_cursorIndexOfDownloadUri)) {
          _tmpDownloadUri = null;
        } else {
          _tmpDownloadUri = _cursor.getString(_cursorIndexOfDownloadUri);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result = new GameDownloadBody(_tmpGameId,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpState,_tmpFilePath);
        final long _tmpCurrentOffset;
        _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
        _result.setCurrentOffset(_tmpCurrentOffset);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.setTotalLength(_tmpTotalLength);
        final String _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
        }
        _result.setSpeed(_tmpSpeed);
        final String _tmpFilePackageName;
        if (_cursor.isNull(_cursorIndexOfFilePackageName)) {
          _tmpFilePackageName = null;
        } else {
          _tmpFilePackageName = _cursor.getString(_cursorIndexOfFilePackageName);
        }
        _result.setFilePackageName(_tmpFilePackageName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every mapped field is bound as a long or a string, so no custom type converter
  // is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
