/*
 * Implements OSSConfigDao on a RoomDatabase, pairing each write with a prepared SQL statement
 * built once in the constructor. Each write runs in a transaction that is committed only if its
 * statement completes without throwing. getOSSConfig maps the first row of oss_config onto a new
 * OSSConfig, copying all eight text columns through the entity's getters and setters.
 */
package com.module.platform.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.module.platform.oss.OSSConfig;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OSSConfigDao_Impl implements OSSConfigDao {
  // Database on which every transaction and query here is begun and ended.
  private final RoomDatabase __db;

  // Binds an OSSConfig into the INSERT OR REPLACE statement, so a row that clashes with a
  // constraint is replaced instead of failing.
  private final EntityInsertionAdapter<OSSConfig> __insertionAdapterOfOSSConfig;

  private final EntityDeletionOrUpdateAdapter<OSSConfig> __updateAdapterOfOSSConfig;

  // Shared DELETE statement; clear acquires it and then releases it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OSSConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOSSConfig = new EntityInsertionAdapter<OSSConfig>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes bind indices 1 to 8 in bind below; changing one without the other
        // stores values in the wrong columns.
        return "INSERT OR REPLACE INTO `oss_config` (`accessKeyId`,`securityToken`,`accessKeySecret`,`expiration`,`bucketName`,`savePath`,`endpoint`,`cdnUrl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OSSConfig value) {
        // Each field is null-checked so that a null value is stored as SQL NULL.
        if (value.getAccessKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessKeyId());
        }
        if (value.getSecurityToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSecurityToken());
        }
        if (value.getAccessKeySecret() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessKeySecret());
        }
        if (value.getExpiration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpiration());
        }
        if (value.getBucketName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBucketName());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getEndpoint() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndpoint());
        }
        if (value.getCdnUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCdnUrl());
        }
      }
    };
    this.__updateAdapterOfOSSConfig = new EntityDeletionOrUpdateAdapter<OSSConfig>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on accessKeyId. If the object's key is null, `accessKeyId = NULL` is
        // never true in SQL, so no row changes.
        return "UPDATE OR REPLACE `oss_config` SET `accessKeyId` = ?,`securityToken` = ?,`accessKeySecret` = ?,`expiration` = ?,`bucketName` = ?,`savePath` = ?,`endpoint` = ?,`cdnUrl` = ? WHERE `accessKeyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OSSConfig value) {
        if (value.getAccessKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessKeyId());
        }
        if (value.getSecurityToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSecurityToken());
        }
        if (value.getAccessKeySecret() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessKeySecret());
        }
        if (value.getExpiration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpiration());
        }
        if (value.getBucketName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBucketName());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getEndpoint() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndpoint());
        }
        if (value.getCdnUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCdnUrl());
        }
        // Parameter 9 fills the WHERE clause with the same key bound at parameter 1, so the key
        // column is rewritten with its own value.
        if (value.getAccessKeyId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccessKeyId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM oss_config";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OSSConfig ossConfig) {
    // Room guard against running this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOSSConfig.insert(ossConfig);
      // This is reached only if the insert did not throw; endTransaction in finally rolls back
      // when the flag is unset.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OSSConfig ossConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE statement and executes it.
      __updateAdapterOfOSSConfig.handle(ossConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and returned in finally after it ends, so it
    // is released even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public OSSConfig getOSSConfig() {
    final String _sql = "SELECT * FROM oss_config";
    // The query has no bind arguments, hence a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; getColumnIndexOrThrow throws if the table
      // lacks a column, for example cdnUrl.
      final int _cursorIndexOfAccessKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKeyId");
      final int _cursorIndexOfSecurityToken = CursorUtil.getColumnIndexOrThrow(_cursor, "securityToken");
      final int _cursorIndexOfAccessKeySecret = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKeySecret");
      final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
      final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketName");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfCdnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cdnUrl");
      final OSSConfig _result;
      // Only the first row is mapped, and any further rows are ignored; an empty table yields
      // null.
      if (_cursor.moveToFirst()) {
        _result = new OSSConfig();
        final String _tmpAccessKeyId;
        // The isNull check keeps SQL NULL as a Java null instead of reading it as text.
        if (_cursor.isNull(_cursorIndexOfAccessKeyId)) {
          _tmpAccessKeyId = null;
        } else {
          _tmpAccessKeyId = _cursor.getString(_cursorIndexOfAccessKeyId);
        }
        _result.setAccessKeyId(_tmpAccessKeyId);
        final String _tmpSecurityToken;
        if (_cursor.isNull(_cursorIndexOfSecurityToken)) {
          _tmpSecurityToken = null;
        } else {
          _tmpSecurityToken = _cursor.getString(_cursorIndexOfSecurityToken);
        }
        _result.setSecurityToken(_tmpSecurityToken);
        final String _tmpAccessKeySecret;
        if (_cursor.isNull(_cursorIndexOfAccessKeySecret)) {
          _tmpAccessKeySecret = null;
        } else {
          _tmpAccessKeySecret = _cursor.getString(_cursorIndexOfAccessKeySecret);
        }
        _result.setAccessKeySecret(_tmpAccessKeySecret);
        final String _tmpExpiration;
        if (_cursor.isNull(_cursorIndexOfExpiration)) {
          _tmpExpiration = null;
        } else {
          _tmpExpiration = _cursor.getString(_cursorIndexOfExpiration);
        }
        _result.setExpiration(_tmpExpiration);
        final String _tmpBucketName;
        if (_cursor.isNull(_cursorIndexOfBucketName)) {
          _tmpBucketName = null;
        } else {
          _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
        }
        _result.setBucketName(_tmpBucketName);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _result.setSavePath(_tmpSavePath);
        final String _tmpEndpoint;
        if (_cursor.isNull(_cursorIndexOfEndpoint)) {
          _tmpEndpoint = null;
        } else {
          _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
        }
        _result.setEndpoint(_tmpEndpoint);
        final String _tmpCdnUrl;
        if (_cursor.isNull(_cursorIndexOfCdnUrl)) {
          _tmpCdnUrl = null;
        } else {
          _tmpCdnUrl = _cursor.getString(_cursorIndexOfCdnUrl);
        }
        _result.setCdnUrl(_tmpCdnUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is read and written as a String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
