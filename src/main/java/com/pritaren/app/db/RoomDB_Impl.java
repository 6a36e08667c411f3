/*
 * Sets up the SQLite database behind RoomDB. On first open it creates data_info and the master
 * table that stores the identity hash. On every open it checks the on-disk table against the
 * expected columns, starts the invalidation tracker and runs the registered callbacks.
 * RoomOpenHelper calls the delegate methods in that order, and the factory in
 * DatabaseConfiguration builds the helper. DataDao access goes through dataDao, which creates one
 * DataDao_Impl lazily and then reuses it.
 */
package com.pritaren.app.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pritaren.app.db.dao.DataDao;
import com.pritaren.app.db.dao.DataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of RoomDB in the form Room's annotation processor gives it: the schema of
 * DataDTO (table data_info, version 1), schema validation on open, the invalidation tracker, and
 * the DataDao. The identity hash is the one stored in room_master_table; a database whose hash
 * differs is rejected on open, so it changes with the schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  // Passed to RoomOpenHelper as both the identity hash and the legacy hash, and written into
  // room_master_table by createAllTables.
  private static final String IDENTITY_HASH = "669f32690c76dde184e63bf774a0ac3c";

  // volatile so that the unlocked first read in dataDao sees a fully built instance once another
  // thread has stored it.
  private volatile DataDao _dataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version that RoomOpenHelper compares with the version stored in the file
    // to choose between create, migrate and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // curPage is the primary key but has no NOT NULL, which matches notNull false for it in
        // onValidateSchema; changing only one side makes validation fail on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `data_info` (`curPage` INTEGER, `datas` TEXT, `offset` INTEGER, `over` INTEGER, `pageCount` INTEGER, `size` INTEGER, `total` INTEGER, PRIMARY KEY(`curPage`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 holds the hash that later opens compare, and INSERT OR REPLACE
        // overwrites that row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only data_info is dropped; room_master_table stays and gets its hash rewritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `data_info`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first, so the invalidation tracker and the callbacks below work on this
        // open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected table lists each column's type, notNull flag and primary-key position; for
        // example, curPage has position 1 and every other column has 0 because it is outside the
        // key. TableInfo.read loads the real table, and any difference in columns, foreign keys or
        // indices fails validation with both descriptions in the message.
        final HashMap<String, TableInfo.Column> _columnsDataInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsDataInfo.put("curPage", new TableInfo.Column("curPage", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("datas", new TableInfo.Column("datas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("offset", new TableInfo.Column("offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("over", new TableInfo.Column("over", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("pageCount", new TableInfo.Column("pageCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataInfo.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataInfo = new TableInfo("data_info", _columnsDataInfo, _foreignKeysDataInfo, _indicesDataInfo);
        final TableInfo _existingDataInfo = TableInfo.read(db, "data_info");
        if (!_infoDataInfo.equals(_existingDataInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "data_info(com.pritaren.app.bean.DataDTO).\n"
                  + " Expected:\n" + _infoDataInfo + "\n"
                  + " Found:\n" + _existingDataInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Builds the open helper through the factory in config, names the file config.name and wires
    // in the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only data_info is tracked, with no shadow tables or views, so observers are invalidated by
    // writes to that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data_info");
  }

  @Override
  public void clearAllTables() {
    // The delete, the checkpoint and VACUUM all block, so calls from the main thread are refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `data_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file
      // and VACUUM shrinks it. VACUUM is skipped while an outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes that DataDao_Impl needs, so Room can check that each one was
    // supplied to the builder.
    _typeConvertersMap.put(DataDao.class, DataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this schema declares no auto-migrations; getAutoMigrations likewise returns
    // an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DataDao dataDao() {
    // Double-checked creation: the lock is taken only while _dataDao is still null, and the second
    // null check inside it keeps two threads from each building a DataDao_Impl.
    if (_dataDao != null) {
      return _dataDao;
    } else {
      synchronized(this) {
        if(_dataDao == null) {
          _dataDao = new DataDao_Impl(this);
        }
        return _dataDao;
      }
    }
  }
}
