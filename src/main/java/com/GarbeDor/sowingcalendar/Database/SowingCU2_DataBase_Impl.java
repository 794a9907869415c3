/*
 * Room's implementation of SowingCU2_DataBase for schema version 1, holding one table, WHERETOSOW.
 * createOpenHelper wires a RoomOpenHelper delegate that can create or drop the table, validate the
 * on-disk layout against the expected columns, and forward lifecycle events to registered
 * callbacks. The database hands out a single lazily created WhereToSowDao_Impl and reports changes
 * to WHERETOSOW through its invalidation tracker. clearAllTables empties the table and then
 * compacts the file.
 */
package com.GarbeDor.sowingcalendar.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.alerts.WhereToSowDao;
import app.alerts.WhereToSowDao_Impl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class SowingCU2_DataBase_Impl extends SowingCU2_DataBase {
  /**
   * volatile so the unlocked check in getWhereToSowDao sees a fully built DAO; stays null until
   * first requested.
   */
  private volatile WhereToSowDao _wheretoSowDao;

  @Override
  public WhereToSowDao getWhereToSowDao() {
    if (_wheretoSowDao != null) {
      return _wheretoSowDao;
    } else {
      synchronized(this) {
        // Second check under the lock, so racing callers share one DAO instead of each creating
        // their own.
        if(_wheretoSowDao == null) {
          _wheretoSowDao = new WhereToSowDao_Impl(this);
        }
        return _wheretoSowDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no views, so only the WHERETOSOW table is watched for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "WHERETOSOW");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that the stored database is compared against.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `WHERETOSOW` (`ID_V` INTEGER NOT NULL, `Direct` INTEGER, `Under` INTEGER, `Window` INTEGER, `Transplant` INTEGER, PRIMARY KEY(`ID_V`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under the fixed row id 42; on later opens Room compares
        // it with the hashes passed below to detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a41decb45a46ab638403ca8e01de869')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration; callbacks hear about it only after the table is gone.
        db.execSQL("DROP TABLE IF EXISTS `WHERETOSOW`");
        if (SowingCU2_DataBase_Impl.this.mCallbacks != null) {
          final int _size = SowingCU2_DataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU2_DataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (SowingCU2_DataBase_Impl.this.mCallbacks != null) {
          final int _size = SowingCU2_DataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU2_DataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialized, because the
        // tracker runs its setup on this connection.
        SowingCU2_DataBase_Impl.this.mDatabase = db;
        SowingCU2_DataBase_Impl.this.internalInitInvalidationTracker(db);
        if (SowingCU2_DataBase_Impl.this.mCallbacks != null) {
          final int _size = SowingCU2_DataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU2_DataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Drops any leftover FTS sync triggers after a migration; with no FTS tables this finds
        // none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWHERETOSOW = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, type, not-null, primary-key position, default value and source; ID_V
        // is the only not-null column and is first in the key.
        _columnsWHERETOSOW.put("ID_V", new TableInfo.Column("ID_V", "INTEGER", true, 1, null, 1));
        _columnsWHERETOSOW.put("Direct", new TableInfo.Column("Direct", "INTEGER", false, 0, null, 1));
        _columnsWHERETOSOW.put("Under", new TableInfo.Column("Under", "INTEGER", false, 0, null, 1));
        _columnsWHERETOSOW.put("Window", new TableInfo.Column("Window", "INTEGER", false, 0, null, 1));
        _columnsWHERETOSOW.put("Transplant", new TableInfo.Column("Transplant", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWHERETOSOW = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWHERETOSOW = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWHERETOSOW = new TableInfo("WHERETOSOW", _columnsWHERETOSOW, _foreignKeysWHERETOSOW, _indicesWHERETOSOW);
        // Reads the actual columns, keys and indices from the opened file, which may be the copied
        // asset.
        final TableInfo _existingWHERETOSOW = TableInfo.read(db, "WHERETOSOW");
        // On mismatch the message lists expected and found layouts; RoomOpenHelper refuses to open
        // the database with it.
        if (! _infoWHERETOSOW.equals(_existingWHERETOSOW)) {
          return new RoomOpenHelper.ValidationResult(false, "WHERETOSOW(com.GarbeDor.sowingcalendar.Database.Model.WHERETOSOW).\n"
                  + " Expected:\n" + _infoWHERETOSOW + "\n"
                  + " Found:\n" + _existingWHERETOSOW);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a41decb45a46ab638403ca8e01de869", "ecfc839cb212f6bc543e2e8bbc1e7240");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the builder configuration creates the actual SQLite helper with the Room
    // callback attached.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO implementation needs, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(WhereToSowDao.class, WhereToSowDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and vacuum block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WHERETOSOW`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed; a full WAL checkpoint writes logged pages back into the
      // main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
