/*
 * Implements the Room database SowingCU4_DataBase for two tables, KIPOS_USER and
 * KIPOS_USER_PHOTOS. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and
 * validates both tables at schema version 1 and passes create, open and destructive-migration
 * events to the registered callbacks. createInvalidationTracker watches the same two tables so
 * observers learn of writes to them. The two DAO getters build their implementations lazily, once
 * per database instance. clearAllTables empties both tables in one transaction, then checkpoints
 * and vacuums the file.
 */
package com.GarbeDor.sowingcalendar.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.alerts.KiposUserDao;
import app.alerts.KiposUserDaoImpl;
import app.alerts.KiposUserPhotosDao;
import app.alerts.UserPhotoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SowingCU4_DataBase_Impl extends SowingCU4_DataBase {
  // Cache for getSecondDao. It is volatile so the unlocked first read sees an instance that
  // another thread fully published inside the synchronized block.
  private volatile KiposUserDao _kiposUserDao;

  // Cache for getFirstDao, filled under the same double-checked scheme as _kiposUserDao.
  private volatile KiposUserPhotosDao _kiposUserPhotosDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _openHelper) {
    // Delegate(1) sets schema version 1. RoomOpenHelper compares the hash stored in
    // room_master_table with the first string passed after this delegate, and accepts the second
    // as a legacy hash. The first string must stay equal to the value that createAllTables
    // inserts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_openHelper, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // In both tables only the autoincrement primary key is NOT NULL; every other column is
        // nullable. onValidateSchema mirrors this with notNull false, so the two definitions must
        // change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KIPOS_USER` (`ID_K` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NAME_K` TEXT, `DESC_K` TEXT, `ID_V_K` INTEGER, `PLOT_K` INTEGER, `PLOT_TXT_K` TEXT, `FIT_DATE_K` INTEGER, `FIT_TRAN_K` INTEGER, `PR_ANTH_DATE_K` INTEGER, `PR_SILOGI_DATE_K` INTEGER, `ENERGO_K` INTEGER, `FUTURE_INT1_K` INTEGER, `FUTURE_INT2_K` INTEGER, `FUTURE_INT3_K` INTEGER, `FUTURE_INT4_K` INTEGER, `FUTURE_TXT1_K` TEXT, `FUTURE_TXT2_K` TEXT, `FUTURE_TXT3_K` TEXT, `FUTURE_TXT4_K` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `KIPOS_USER_PHOTOS` (`ID_KP` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID_K_KP` INTEGER, `DATE_KP` INTEGER, `TIME_KP` INTEGER, `CACHE_IMAGE_KP` TEXT, `ORIG_IMAGE_KP` TEXT, `DESC_KP` TEXT, `HEIGHT_KP` INTEGER, `CM_IN_KP` TEXT, `WATERING_KP` INTEGER, `PRUNE_KP` INTEGER, `FERTILIZE_KP` INTEGER, `AERATION_KP` INTEGER, `FUTURE_TXT1_KP` TEXT, `FUTURE_TXT2_KP` TEXT, `FUTURE_TXT3_KP` TEXT, `FUTURE_INT1_KP` INTEGER, `FUTURE_INT2_KP` INTEGER, `FUTURE_INT3_KP` INTEGER)");
        // room_master_table holds a single row with id 42. INSERT OR REPLACE keeps it a single row
        // whenever the tables are created again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97ea530fe233d3081f00de4007438c8a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the entity tables are dropped. room_master_table stays, and createAllTables
        // overwrites its row.
        db.execSQL("DROP TABLE IF EXISTS `KIPOS_USER`");
        db.execSQL("DROP TABLE IF EXISTS `KIPOS_USER_PHOTOS`");
        // mCallbacks may be null, hence the guard. Callbacks are notified only after both tables
        // are gone, so they see the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open connection in the shared mDatabase field and attaches the invalidation
        // tracker to it before user onOpen callbacks run. The callbacks therefore see a tracker
        // that is already initialised.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Removes the FTS content-sync triggers that a migration may have left behind. Neither
        // table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected layout of each table and compares it with TableInfo.read on the live
        // database. The first table that differs returns a failed result showing both the expected
        // and the found layout, and RoomOpenHelper then refuses to open the database. The capacity
        // of 19 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsKIPOS_USER = new HashMap<String, TableInfo.Column>(19);
        // Only ID_K is NOT NULL, at primary-key position 1. No column declares a default value.
        _columnsKIPOS_USER.put("ID_K", new TableInfo.Column("ID_K", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("NAME_K", new TableInfo.Column("NAME_K", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("DESC_K", new TableInfo.Column("DESC_K", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("ID_V_K", new TableInfo.Column("ID_V_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("PLOT_K", new TableInfo.Column("PLOT_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("PLOT_TXT_K", new TableInfo.Column("PLOT_TXT_K", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FIT_DATE_K", new TableInfo.Column("FIT_DATE_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FIT_TRAN_K", new TableInfo.Column("FIT_TRAN_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("PR_ANTH_DATE_K", new TableInfo.Column("PR_ANTH_DATE_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("PR_SILOGI_DATE_K", new TableInfo.Column("PR_SILOGI_DATE_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("ENERGO_K", new TableInfo.Column("ENERGO_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_INT1_K", new TableInfo.Column("FUTURE_INT1_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_INT2_K", new TableInfo.Column("FUTURE_INT2_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_INT3_K", new TableInfo.Column("FUTURE_INT3_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_INT4_K", new TableInfo.Column("FUTURE_INT4_K", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_TXT1_K", new TableInfo.Column("FUTURE_TXT1_K", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_TXT2_K", new TableInfo.Column("FUTURE_TXT2_K", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_TXT3_K", new TableInfo.Column("FUTURE_TXT3_K", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER.put("FUTURE_TXT4_K", new TableInfo.Column("FUTURE_TXT4_K", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. ID_K_KP in the photos table is likewise a plain
        // INTEGER column with no constraint linking it to KIPOS_USER.
        final HashSet<TableInfo.ForeignKey> _foreignKeysKIPOS_USER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKIPOS_USER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKIPOS_USER = new TableInfo("KIPOS_USER", _columnsKIPOS_USER, _foreignKeysKIPOS_USER, _indicesKIPOS_USER);
        final TableInfo _existingKIPOS_USER = TableInfo.read(db, "KIPOS_USER");
        if (!_infoKIPOS_USER.equals(_existingKIPOS_USER)) {
          return new RoomOpenHelper.ValidationResult(false, "KIPOS_USER(com.GarbeDor.sowingcalendar.Database.Model.KIPOS_USER).\n"
                  + " Expected:\n" + _infoKIPOS_USER + "\n"
                  + " Found:\n" + _existingKIPOS_USER);
        }
        // The same check for the photos table, which is reached only when KIPOS_USER matched.
        final HashMap<String, TableInfo.Column> _columnsKIPOS_USER_PHOTOS = new HashMap<String, TableInfo.Column>(19);
        _columnsKIPOS_USER_PHOTOS.put("ID_KP", new TableInfo.Column("ID_KP", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("ID_K_KP", new TableInfo.Column("ID_K_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("DATE_KP", new TableInfo.Column("DATE_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("TIME_KP", new TableInfo.Column("TIME_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("CACHE_IMAGE_KP", new TableInfo.Column("CACHE_IMAGE_KP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("ORIG_IMAGE_KP", new TableInfo.Column("ORIG_IMAGE_KP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("DESC_KP", new TableInfo.Column("DESC_KP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("HEIGHT_KP", new TableInfo.Column("HEIGHT_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("CM_IN_KP", new TableInfo.Column("CM_IN_KP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("WATERING_KP", new TableInfo.Column("WATERING_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("PRUNE_KP", new TableInfo.Column("PRUNE_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("FERTILIZE_KP", new TableInfo.Column("FERTILIZE_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("AERATION_KP", new TableInfo.Column("AERATION_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("FUTURE_TXT1_KP", new TableInfo.Column("FUTURE_TXT1_KP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("FUTURE_TXT2_KP", new TableInfo.Column("FUTURE_TXT2_KP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("FUTURE_TXT3_KP", new TableInfo.Column("FUTURE_TXT3_KP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("FUTURE_INT1_KP", new TableInfo.Column("FUTURE_INT1_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("FUTURE_INT2_KP", new TableInfo.Column("FUTURE_INT2_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKIPOS_USER_PHOTOS.put("FUTURE_INT3_KP", new TableInfo.Column("FUTURE_INT3_KP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKIPOS_USER_PHOTOS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKIPOS_USER_PHOTOS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKIPOS_USER_PHOTOS = new TableInfo("KIPOS_USER_PHOTOS", _columnsKIPOS_USER_PHOTOS, _foreignKeysKIPOS_USER_PHOTOS, _indicesKIPOS_USER_PHOTOS);
        final TableInfo _existingKIPOS_USER_PHOTOS = TableInfo.read(db, "KIPOS_USER_PHOTOS");
        if (!_infoKIPOS_USER_PHOTOS.equals(_existingKIPOS_USER_PHOTOS)) {
          return new RoomOpenHelper.ValidationResult(false, "KIPOS_USER_PHOTOS(com.GarbeDor.sowingcalendar.Database.Model.KIPOS_USER_PHOTOS).\n"
                  + " Expected:\n" + _infoKIPOS_USER_PHOTOS + "\n"
                  + " Found:\n" + _existingKIPOS_USER_PHOTOS);
        }
        // Reached only when both tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "97ea530fe233d3081f00de4007438c8a", "6a4a04d9754985c8695e3dc90c484a20");
    // The helper takes the configured database name, and the configured factory builds it, so the
    // RoomOpenHelper callback above handles create, upgrade and open for that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_openHelper.context).name(_openHelper.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = _openHelper.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches just
    // the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "KIPOS_USER","KIPOS_USER_PHOTOS");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter class list that static methods on its
    // implementation class supply.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KiposUserDao.class, KiposUserDaoImpl.emptyList());
    _typeConvertersMap.put(KiposUserPhotosDao.class, UserPhotoDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and getAutoMigrations returns an empty list to match.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public KiposUserPhotosDao getFirstDao() {
    // Double-checked lazy creation. The fast path skips locking once the DAO exists, and the
    // second null check inside the lock stops two threads from each building one. getSecondDao
    // locks the same monitor, this database.
    if (_kiposUserPhotosDao != null) {
      return _kiposUserPhotosDao;
    } else {
      synchronized(this) {
        if(_kiposUserPhotosDao == null) {
          _kiposUserPhotosDao = new UserPhotoDaoImpl(this);
        }
        return _kiposUserPhotosDao;
      }
    }
  }

  @Override
  public KiposUserDao getSecondDao() {
    // Same double-checked pattern as getFirstDao, on the same monitor.
    if (_kiposUserDao != null) {
      return _kiposUserDao;
    } else {
      synchronized(this) {
        if(_kiposUserDao == null) {
          _kiposUserDao = new KiposUserDaoImpl(this);
        }
        return _kiposUserDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, because the deletes, the checkpoint and VACUUM below
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the tables are emptied together or not at all. An
      // exception skips setTransactionSuccessful, and endTransaction then rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `KIPOS_USER`");
      _db.execSQL("DELETE FROM `KIPOS_USER_PHOTOS`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure. The full WAL checkpoint moves logged pages into the main file.
      // VACUUM, which SQLite rejects inside a transaction, runs only when no outer transaction is
      // still open, for example one the caller opened around this method.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
