/*
 * Concrete database behind GameDownloadHelper, opened through a SupportSQLiteOpenHelper whose
 * callback creates, drops, opens, migrates and validates the single game_download table at schema
 * version 1. The identity hash written on create and passed to RoomOpenHelper lets Room tell on
 * open whether the file still matches this schema. The class also supplies the invalidation
 * tracker for that table, a clear-all routine and empty converter and auto-migration sets. A
 * single lazily created DAO is shared by all callers.
 */
package com.module.platform.work.download;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.GameDownloadDao;
import app.data.dao.GameDownloadDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends the abstract helper, so the process-lifecycle registration and cache logic run on this
 * instance too.
 */
@SuppressWarnings("unchecked")
public final class GameDownloadHelper_Impl extends GameDownloadHelper {
  /**
   * Volatile for the double-checked creation in getDao.
   */
  public volatile GameDownloadDaoImpl daoImpl;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings after the delegate are the identity hashes that RoomOpenHelper compares with
    // the value stored in room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // gameId is the primary key, so each game has at most one row; the numeric columns are NOT
        // NULL and the text columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_download` (`gameId` INTEGER NOT NULL, `gameName` TEXT, `gameLogo` TEXT, `downloadUri` TEXT, `state` INTEGER NOT NULL, `currentOffset` INTEGER NOT NULL, `totalLength` INTEGER NOT NULL, `speed` TEXT, `filePath` TEXT, `filePackageName` TEXT, PRIMARY KEY(`gameId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity, so a later open can tell whether the file matches this
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '272b8bbd103d163c2661aaf6bcaf98f9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the download table is dropped, and registered callbacks are then told the migration
        // was destructive.
        _db.execSQL("DROP TABLE IF EXISTS `game_download`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // callbacks can already issue queries that the tracker observes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before a migration; this schema declares no such
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table lists each column's type, NOT NULL flag and primary-key position,
        // with gameId at position 1 and every other column at 0; there are no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsGameDownload = new HashMap<String, TableInfo.Column>(10);
        _columnsGameDownload.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("gameLogo", new TableInfo.Column("gameLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("downloadUri", new TableInfo.Column("downloadUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("currentOffset", new TableInfo.Column("currentOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("speed", new TableInfo.Column("speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameDownload.put("filePackageName", new TableInfo.Column("filePackageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameDownload = new TableInfo("game_download", _columnsGameDownload, _foreignKeysGameDownload, _indicesGameDownload);
        final TableInfo _existingGameDownload = TableInfo.read(_db, "game_download");
        // The table as found on disk is compared with the expected one, and any difference fails
        // validation with both descriptions in the message.
        if (! _infoGameDownload.equals(_existingGameDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "game_download(com.module.platform.work.download.GameDownloadBody).\n"
                  + " Expected:\n" + _infoGameDownload + "\n"
                  + " Found:\n" + _existingGameDownload);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "272b8bbd103d163c2661aaf6bcaf98f9", "eff24c0bd9775aadba8fa00e93f40130");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only game_download is observed; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_download");
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so it either completes or is rolled back.
      _db.execSQL("DELETE FROM `game_download`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so a WAL checkpoint is attempted even after a failed delete. VACUUM is
      // skipped while a transaction is still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(GameDownloadDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, and getAutoMigrations below returns none.
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public final GameDownloadDao getDao() {
    // The unsynchronized read serves the common case, and the lock makes sure only one DAO is ever
    // created.
    if (daoImpl != null) {
      return daoImpl;
    } else {
      synchronized(this) {
        if(daoImpl == null) {
          daoImpl = new GameDownloadDaoImpl(this);
        }
        return daoImpl;
      }
    }
  }
}
