/*
 * Implements the abstract database on top of Room's open helper. It creates the LOCAL_DATA and
 * MY_READS tables, checks an opened file's columns against the expected layout, and passes
 * lifecycle events on to registered callbacks. The helper built in createOpenHelper drives create,
 * migrate, validate and open, while the invalidation tracker watches both tables so observers hear
 * of writes. Each DAO getter builds its implementation once and caches it in a volatile field, so
 * all callers share one DAO bound to this database.
 */
package com.zalrotix.utils.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

  /**
   * Cached DAO instances are volatile so that a DAO published by one thread is seen fully built by
   * threads that read it outside the lock.
   */
  private volatile DAO__LocalData _dAOLocalData;

  private volatile DAO__MyRead _dAOMyRead;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

    // The delegate's version must match the @Database version. The first hash string is the same
    // identity written into room_master_table below, and Room compares the stored value with these
    // strings when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(210124) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {

        // Runs when the file is first created and again after a destructive rebuild; IF NOT EXISTS
        // keeps it harmless when a table is already present. Types and NOT NULL flags here must
        // agree with onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCAL_DATA` (`id` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");

        _db.execSQL("CREATE TABLE IF NOT EXISTS `MY_READS` (`id` INTEGER NOT NULL, `docId` TEXT, `contentId` TEXT, `contentTitle` TEXT, `userId` TEXT, `userName` TEXT, `upVote` INTEGER NOT NULL, `downVote` INTEGER NOT NULL, `unLike` INTEGER NOT NULL, `lowQuality` INTEGER NOT NULL, `wrongInfo` INTEGER NOT NULL, `spelling` INTEGER NOT NULL, `copyright` INTEGER NOT NULL, `publish` INTEGER NOT NULL, `unpublish` INTEGER NOT NULL, `readOn` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        // INSERT OR REPLACE on a fixed row id keeps exactly one identity row, however often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf2c4aa647831c05705e3e6101d9a89a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached on a version change with no migration, because AppDatabase enables destructive
        // fallback; every row in both tables is lost before the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `LOCAL_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `MY_READS`");
        // mCallbacks may be null when the builder was given no callbacks, so each loop checks it
        // first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is initialised, since the tracker
        // works through it; user callbacks run last, once Room is ready.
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
        // Clears any full-text-search sync triggers before a migration touches the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is described as name, SQL type, not-null flag, primary-key position and
        // default. For example, id is INTEGER, not null and position 1 of the key, while data is
        // nullable TEXT at position 0, meaning it is outside the key.
        final HashMap<String, TableInfo.Column> _columnsLOCALDATA = new HashMap<String, TableInfo.Column>(2);
        _columnsLOCALDATA.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALDATA.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOCALDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOCALDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOCALDATA = new TableInfo("LOCAL_DATA", _columnsLOCALDATA, _foreignKeysLOCALDATA, _indicesLOCALDATA);
        // TableInfo.read loads the table as it exists on disk; any difference in columns, keys or
        // indices fails validation, with both layouts in the message.
        final TableInfo _existingLOCALDATA = TableInfo.read(_db, "LOCAL_DATA");
        if (! _infoLOCALDATA.equals(_existingLOCALDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "LOCAL_DATA(com.zalrotix.utils.data.LocalData).\n"
                  + " Expected:\n" + _infoLOCALDATA + "\n"
                  + " Found:\n" + _existingLOCALDATA);
        }
        // Capacity 17 matches the column count: five nullable TEXT columns, plus id and eleven
        // counters stored as NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsMYREADS = new HashMap<String, TableInfo.Column>(17);
        _columnsMYREADS.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("docId", new TableInfo.Column("docId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("contentTitle", new TableInfo.Column("contentTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("upVote", new TableInfo.Column("upVote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("downVote", new TableInfo.Column("downVote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("unLike", new TableInfo.Column("unLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("lowQuality", new TableInfo.Column("lowQuality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("wrongInfo", new TableInfo.Column("wrongInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("spelling", new TableInfo.Column("spelling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("copyright", new TableInfo.Column("copyright", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("publish", new TableInfo.Column("publish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("unpublish", new TableInfo.Column("unpublish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("readOn", new TableInfo.Column("readOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMYREADS.put("readCount", new TableInfo.Column("readCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMYREADS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMYREADS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMYREADS = new TableInfo("MY_READS", _columnsMYREADS, _foreignKeysMYREADS, _indicesMYREADS);
        final TableInfo _existingMYREADS = TableInfo.read(_db, "MY_READS");
        if (! _infoMYREADS.equals(_existingMYREADS)) {
          return new RoomOpenHelper.ValidationResult(false, "MY_READS(com.zalrotix.utils.data.MyReads).\n"
                  + " Expected:\n" + _infoMYREADS + "\n"
                  + " Found:\n" + _existingMYREADS);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cf2c4aa647831c05705e3e6101d9a89a", "6e698573cbb7fedbb28d564d1b3f40a4");
    // The file name comes from the builder, which passes APP_DATABASE, and goes to the platform
    // helper factory along with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LOCAL_DATA","MY_READS");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LOCAL_DATA`");
      _db.execSQL("DELETE FROM `MY_READS`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file
      // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped while
      // an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DAO__LocalData getLocalDataDAO() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building a DAO.
    if (_dAOLocalData != null) {
      return _dAOLocalData;
    } else {
      synchronized(this) {
        if(_dAOLocalData == null) {
          _dAOLocalData = new DAO__LocalData_Impl(this);
        }
        return _dAOLocalData;
      }
    }
  }

  @Override
  public DAO__MyRead getMyRead() {
    // Uses the same lazy, once-only creation as the LocalData DAO.
    if (_dAOMyRead != null) {
      return _dAOMyRead;
    } else {
      synchronized(this) {
        if(_dAOMyRead == null) {
          _dAOMyRead = new DAO__MyRead_Impl(this);
        }
        return _dAOMyRead;
      }
    }
  }
}
