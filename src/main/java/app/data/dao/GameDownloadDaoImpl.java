/*
 * Persists download records in the game_download table through Room and maps its rows back to
 * GameDownloadEntity objects. Each write (insert, update, deleteById, updateState) opens a
 * transaction that commits only when its statement completes. Writes use adapters and shared
 * statements built once in the constructor, and the shared statements are released after each use.
 * Entity reads look up columns by name and build each entity in two steps: six values go through
 * the constructor, then currentOffset, totalLength, speed and filePackageName go through setters.
 * The observe methods return LiveData that reruns its query whenever game_download changes, while
 * the get methods query once on the calling thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.GameDownloadEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and statement field is bound to the same RoomDatabase passed in, so all writes
 * here go through the transactions that database opens.
 */
public final class GameDownloadDaoImpl implements GameDownloadDao {
  /**
   * Runs all queries and owns the transactions; a call made from inside a suspending Room
   * transaction is refused by assertNotSuspendingTransaction before it starts.
   */
  public final RoomDatabase __db;

  /**
   * Used by insert; its INSERT OR REPLACE query means an entity that conflicts with an existing
   * row overwrites that row rather than failing.
   */
  public final GameDownloadInsertAdapter __insertionAdapterOfGameDownloadEntity;

  /**
   * Used by update; matches the row by the entity's gameId and rewrites all ten columns.
   */
  public final GameDownloadUpdateAdapter __updateAdapterOfGameDownloadEntity;

  /**
   * Compiled once and reused by deleteById; each acquire is paired with a release so later calls
   * can reuse the same compiled statement.
   */
  public final GameDownloadDeleteStatement __preparedStmtOfDeleteById;

  /**
   * Shared the same way for updateState; its two placeholders are the new state, then the gameId.
   */
  public final UpdateStateStatement __preparedStmtOfUpdateState;

  /**
   * Builds the adapters and shared statements once per DAO, so every call reuses them instead of
   * creating new ones.
   */
  public GameDownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameDownloadEntity = new GameDownloadInsertAdapter(__db);
    this.__updateAdapterOfGameDownloadEntity = new GameDownloadUpdateAdapter(__db);
    this.__preparedStmtOfDeleteById = new GameDownloadDeleteStatement(__db);
    this.__preparedStmtOfUpdateState = new UpdateStateStatement(__db);
    // Created but not kept; no method of this DAO uses it.
    new UpdateStateAndProgressStatement(__db);
  }

  /**
   * The insert runs in its own transaction: if the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally rolls the write back.
   */
  @Override
  public final void insert(GameDownloadEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all ten columns from the entity and executes the adapter's INSERT OR REPLACE.
      __insertionAdapterOfGameDownloadEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose gameId equals the entity's; when no row has that gameId, zero
   * rows change, no error is raised, and the affected-row count from handle is discarded.
   */
  @Override
  public final void update(GameDownloadEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity as the new values and again as the WHERE gameId, then executes the
      // UPDATE.
      __updateAdapterOfGameDownloadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing if setTransactionSuccessful was reached and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deleting an id with no row affects nothing and is not an error; binding happens before the
   * transaction opens, and the statement is released in the finally even when the delete throws.
   */
  @Override
  public final void deleteById(int gameId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the id is bound on each call because the same statement
    // object serves every deleteById.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns LiveData that holds null while no row has this gameId and becomes the entity once one
   * is inserted, because the query reruns after each change to game_download.
   */
  @Override
  public final LiveData<GameDownloadEntity> observeById(int id) {
    final String _sql = "SELECT * FROM game_download WHERE gameId = ?";
    // Borrows a pooled query object with one argument slot; it is kept for the LiveData's lifetime
    // and only released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table list decides which writes trigger a rerun, and false means the callable runs
    // outside a transaction; a change to any other table leaves this LiveData untouched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_download"}, false, new Callable<GameDownloadEntity>() {
      @Override
      public GameDownloadEntity call() throws Exception {
        // Passing false and null runs the query directly with no cursor copy and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the table's column order does not matter; a missing
          // column makes getColumnIndexOrThrow throw instead of reading a wrong index.
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
          final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
          // The table column is named speed but it fills the entity's download-speed field.
          final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
          final GameDownloadEntity _result;
          // Only the first row is read; if more rows matched, they are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpGameId;
            _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
            final String _tmpGameName;
            // String columns are checked with isNull first so a stored NULL becomes a Java null
            // rather than being read through getString.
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
            // state is read as a raw int; no mapping to named values happens here.
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            // The constructor order is gameId, state, name, logo, uri, filePath, which differs
            // from the column order; swapping two String arguments here would compile and silently
            // mix fields.
            _result = new GameDownloadEntity(_tmpGameId,_tmpState,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpFilePath);
            final long _tmpCurrentOffset;
            // Integer columns are read straight with getLong, with no null check, unlike the
            // string columns.
            _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
            _result.setCurrentOffset(_tmpCurrentOffset);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            _result.setTotalLength(_tmpTotalLength);
            final String _tmpDownloadSpeed;
            if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
              _tmpDownloadSpeed = null;
            } else {
              _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
            }
            _result.setDownloadSpeed(_tmpDownloadSpeed);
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
          // Only the cursor is closed per run; the query object must stay open for the next rerun.
          _cursor.close();
        }
      }

      // Releases the pooled query when this callable is garbage-collected, the point at which no
      // further rerun can need it.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the whole table as a list after every change to game_download; an empty table gives an
   * empty list, never null.
   */
  @Override
  public final LiveData<List<GameDownloadEntity>> observeAll() {
    final String _sql = "SELECT * FROM game_download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_download"}, false, new Callable<List<GameDownloadEntity>>() {
      @Override
      public List<GameDownloadEntity> call() throws Exception {
        // Each rerun queries afresh through the same query object, which has no arguments to
        // rebind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
          final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
          final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
          // Sized from the row count up front so adding every row never grows the list.
          final List<GameDownloadEntity> _result = new ArrayList<GameDownloadEntity>(_cursor.getCount());
          // moveToNext from before the first row visits every row once; with no rows the loop body
          // never runs.
          while(_cursor.moveToNext()) {
            final GameDownloadEntity _item;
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
            // Same two-step build as observeById: the constructor takes six values and setters
            // fill the remaining four.
            _item = new GameDownloadEntity(_tmpGameId,_tmpState,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpFilePath);
            final long _tmpCurrentOffset;
            _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
            _item.setCurrentOffset(_tmpCurrentOffset);
            final long _tmpTotalLength;
            _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
            _item.setTotalLength(_tmpTotalLength);
            final String _tmpDownloadSpeed;
            if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
              _tmpDownloadSpeed = null;
            } else {
              _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
            }
            _item.setDownloadSpeed(_tmpDownloadSpeed);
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
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds in the SQL's placeholder order, state first and gameId second: updateState(7, 3) binds 3
   * to index 1 and 7 to index 2, so the row with gameId 7 gets state 3. An unknown gameId changes
   * no row.
   */
  @Override
  public final void updateState(int gameId, int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      // Runs inside the transaction so the change commits only after setTransactionSuccessful is
      // reached.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  /**
   * Blocking single-row lookup on the calling thread; returns null when no row has this gameId,
   * and otherwise reads only the first row.
   */
  @Override
  public final GameDownloadEntity getById(int gameId) {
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
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
      final GameDownloadEntity _result;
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
        _result = new GameDownloadEntity(_tmpGameId,_tmpState,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpFilePath);
        final long _tmpCurrentOffset;
        _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
        _result.setCurrentOffset(_tmpCurrentOffset);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.setTotalLength(_tmpTotalLength);
        final String _tmpDownloadSpeed;
        if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
          _tmpDownloadSpeed = null;
        } else {
          _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        }
        _result.setDownloadSpeed(_tmpDownloadSpeed);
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
      // The cursor is closed before the query object goes back to the pool; both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of every row into an ArrayList; an empty table returns an empty list, not null.
   */
  @Override
  public final ArrayList<GameDownloadEntity> getAll() {
    final String _sql = "SELECT * FROM game_download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously; the caller's thread blocks until every row is mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "gameLogo");
      final int _cursorIndexOfDownloadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUri");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCurrentOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOffset");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
      final ArrayList<GameDownloadEntity> _result = new ArrayList<GameDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameDownloadEntity _item;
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
        _item = new GameDownloadEntity(_tmpGameId,_tmpState,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpFilePath);
        final long _tmpCurrentOffset;
        _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
        _item.setCurrentOffset(_tmpCurrentOffset);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.setTotalLength(_tmpTotalLength);
        final String _tmpDownloadSpeed;
        if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
          _tmpDownloadSpeed = null;
        } else {
          _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        }
        _item.setDownloadSpeed(_tmpDownloadSpeed);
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
      _statement.release();
    }
  }

  /**
   * Returns the first row whose filePackageName equals pkgName, or null when none matches; without
   * ORDER BY, which row comes first among several with the same package name is up to SQLite.
   */
  @Override
  public final GameDownloadEntity getByPackageName(String pkgName) {
    final String _sql = "SELECT * FROM game_download WHERE filePackageName =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkgName is bound as SQL NULL, and since filePackageName = NULL is never true in SQL,
    // the lookup then returns null even for rows whose package name is NULL.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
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
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFilePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "filePackageName");
      final GameDownloadEntity _result;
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
        _result = new GameDownloadEntity(_tmpGameId,_tmpState,_tmpGameName,_tmpGameLogo,_tmpDownloadUri,_tmpFilePath);
        final long _tmpCurrentOffset;
        _tmpCurrentOffset = _cursor.getLong(_cursorIndexOfCurrentOffset);
        _result.setCurrentOffset(_tmpCurrentOffset);
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.setTotalLength(_tmpTotalLength);
        final String _tmpDownloadSpeed;
        if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
          _tmpDownloadSpeed = null;
        } else {
          _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        }
        _result.setDownloadSpeed(_tmpDownloadSpeed);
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

  /**
   * Reads only the state column for one gameId; a missing row yields 0, which callers cannot tell
   * apart from a stored state of 0.
   */
  @Override
  public final int getState(int gameId) {
    final String _sql = "SELECT state FROM game_download WHERE gameId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column selected, so no name lookup is needed.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool; it must not be used after this.
      _statement.release();
    }
  }
}
