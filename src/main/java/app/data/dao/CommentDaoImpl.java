/*
 * Implements CommentDao over the comment_release table, whose queries select rows by game_id and
 * hold one comment_text per row. Insert goes through CommentInsertAdapter. Update and delete each
 * acquire a shared statement, bind its arguments, run it in a transaction and then release it.
 * getCommentRelease is a one-off blocking read.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.CommentRelease;

public final class CommentDaoImpl implements CommentDao {
  public final RoomDatabase __db;

  public final CommentInsertAdapter __insertionAdapterOfCommentRelease;

  public final CommentUpdateStatement __updateStatement;

  public final CommentDeleteStatement __deleteStatement;

  public CommentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentRelease = new CommentInsertAdapter(__db);
    new CommentUpdateAdapter(__db);
    this.__updateStatement = new CommentUpdateStatement(__db);
    this.__deleteStatement = new CommentDeleteStatement(__db);
    new CommentDeleteAllStatement(__db);
  }

  @Override
  public void insertCommentRelease(CommentRelease commentRelease) {
    // The single insert is wrapped in a transaction, so a failure leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentRelease.insert(commentRelease);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCommentText(int gameId, String commentText) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStatement.acquire();
    // Binds follow the SQL order: comment_text is placeholder 1 and game_id is placeholder 2, so
    // swapping them would update the wrong row or none. A null text stores NULL.
    int _argIndex = 1;
    if (commentText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentText);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      // When no row has this game_id, the update touches zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement is free for the next call
      // even if execution threw.
      __updateStatement.release(_stmt);
    }
  }

  @Override
  public void deleteCommentRelease(int gameId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    // Removes the comment for this game_id. With no match, nothing is deleted.
    _stmt.bindLong(_argIndex, gameId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public CommentRelease getCommentRelease(int gameId) {
    final String _sql = "SELECT * FROM comment_release WHERE game_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, unlike the Flowable reads in the other DAOs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfCommentText = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_text");
      final CommentRelease _result;
      // Only the first row is read. If no row exists for gameId the method returns null, so
      // callers must handle a missing comment.
      if (_cursor.moveToFirst()) {
        final int _tmpGameId;
        _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpCommentText;
        if (_cursor.isNull(_cursorIndexOfCommentText)) {
          _tmpCommentText = null;
        } else {
          _tmpCommentText = _cursor.getString(_cursorIndexOfCommentText);
        }
        _result = new CommentRelease(_tmpGameId,_tmpCommentText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after use because nothing holds it beyond this call.
      _statement.release();
    }
  }
}
