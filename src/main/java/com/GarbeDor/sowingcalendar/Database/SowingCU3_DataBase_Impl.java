/*
 * Room's implementation of SowingCU3_DataBase at schema version 1 with a single table,
 * VEGETABLES_USER, whose 64 columns are keyed by ID_V. The open helper built in createOpenHelper
 * creates or drops that table, checks the file's layout against the expected column set, and
 * relays create, open and destructive-migration events to registered callbacks. Writes to
 * VEGETABLES_USER reach observers through the invalidation tracker. The DAO is created lazily,
 * once per database object, as a VegetableUserDao. clearAllTables deletes every row and then
 * checkpoints and compacts the file.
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

import app.alerts.VegetablesUserDao;
import app.alerts.VegetableUserDao;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class SowingCU3_DataBase_Impl extends SowingCU3_DataBase {
  /**
   * volatile so the unlocked read in the getter sees a fully constructed DAO; null until first
   * requested.
   */
  private volatile VegetablesUserDao _vegetablesUserDao;

  @Override
  public VegetablesUserDao getVegetablesUserDao() {
    // Fast path with no lock once the DAO exists.
    if (_vegetablesUserDao != null) {
      return _vegetablesUserDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock; without this, two racing callers could each build a DAO
        // and one would be lost.
        if(_vegetablesUserDao == null) {
          // The concrete class created here is VegetableUserDao, which is stored as a
          // VegetablesUserDao.
          _vegetablesUserDao = new VegetableUserDao(this);
        }
        return _vegetablesUserDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so only changes to VEGETABLES_USER are reported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of this table name are notified after writes that touch it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "VEGETABLES_USER");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the expected schema version. On open, RoomOpenHelper uses this delegate to create,
    // migrate or validate the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Backticks quote every name, which lets reserved words such as Order serve as column
        // names. ID_V and NAME_V are the only not-null columns; every other column accepts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VEGETABLES_USER` (`ID_V` INTEGER NOT NULL, `NAME_V` TEXT NOT NULL, `VWhere` TEXT, `Depth` TEXT, `BlossomD` INTEGER, `BlossomD2` INTEGER, `Sun` INTEGER, `Soil` TEXT, `DtoMat` INTEGER, `DtoMat2` INTEGER, `DtoMatTran` INTEGER, `DtoMatTran2` INTEGER, `SeedpPack` TEXT, `Easy` INTEGER, `Tolerate` TEXT, `Spacing` TEXT, `SSpacing` TEXT, `RowSpacing` TEXT, `SoilPH` TEXT, `Water` TEXT, `Companion` TEXT, `Enemies` TEXT, `nutritional` TEXT, `SpecialNotes` TEXT, `SpecialNotes2` TEXT, `SpecialNotes3` TEXT, `SpecialNotes4` TEXT, `SpecialNotes5` TEXT, `SpecialNotes6` TEXT, `SpecialNotes7` TEXT, `SpecialNotes8` TEXT, `SpecialNotes9` TEXT, `NumSpecialNotes` INTEGER, `Order` INTEGER, `Note` TEXT, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, `Direct` INTEGER, `Under` INTEGER, `Window` INTEGER, `Transplant` INTEGER, `image` TEXT, `link` TEXT, `future1` TEXT, `future2` TEXT, `future3` TEXT, `future4` TEXT, `future5` TEXT, `futureInt1` INTEGER, `futureInt2` INTEGER, `futureInt3` INTEGER, `Epoxi` INTEGER, PRIMARY KEY(`ID_V`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash; a later open compares it with the hashes passed
        // to RoomOpenHelper to detect a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '035a434949660d2b59955efc784a66eb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only VEGETABLES_USER is dropped; callbacks are told afterwards through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `VEGETABLES_USER`");
        if (SowingCU3_DataBase_Impl.this.mCallbacks != null) {
          final int _size = SowingCU3_DataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU3_DataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Forwards the first-creation event to every registered callback, in registration order.
        if (SowingCU3_DataBase_Impl.this.mCallbacks != null) {
          final int _size = SowingCU3_DataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU3_DataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Set before initializing the invalidation tracker, which installs its tracking state on
        // this connection.
        SowingCU3_DataBase_Impl.this.mDatabase = db;
        // Must run on every open, so change notifications work whether the file was just created,
        // copied from the asset or already present.
        SowingCU3_DataBase_Impl.this.internalInitInvalidationTracker(db);
        if (SowingCU3_DataBase_Impl.this.mCallbacks != null) {
          final int _size = SowingCU3_DataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU3_DataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes leftover FTS sync triggers after any migration; this schema has no FTS tables,
        // so there is nothing to find.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map is keyed by column name, so the order of the puts below does not matter; 64
        // entries are added.
        final HashMap<String, TableInfo.Column> _columnsVEGETABLESUSER = new HashMap<String, TableInfo.Column>(64);
        // Arguments are name, declared type, not-null flag, primary-key position, default value
        // and source. ID_V is not null and is first in the key; every other column has position 0.
        _columnsVEGETABLESUSER.put("ID_V", new TableInfo.Column("ID_V", "INTEGER", true, 1, null, 1));
        // NAME_V is the one other not-null column, so a stored row with a null name fails
        // validation.
        _columnsVEGETABLESUSER.put("NAME_V", new TableInfo.Column("NAME_V", "TEXT", true, 0, null, 1));
        _columnsVEGETABLESUSER.put("VWhere", new TableInfo.Column("VWhere", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Depth", new TableInfo.Column("Depth", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("BlossomD", new TableInfo.Column("BlossomD", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("BlossomD2", new TableInfo.Column("BlossomD2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Sun", new TableInfo.Column("Sun", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Soil", new TableInfo.Column("Soil", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMat", new TableInfo.Column("DtoMat", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMat2", new TableInfo.Column("DtoMat2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMatTran", new TableInfo.Column("DtoMatTran", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMatTran2", new TableInfo.Column("DtoMatTran2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SeedpPack", new TableInfo.Column("SeedpPack", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Easy", new TableInfo.Column("Easy", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Tolerate", new TableInfo.Column("Tolerate", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Spacing", new TableInfo.Column("Spacing", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SSpacing", new TableInfo.Column("SSpacing", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("RowSpacing", new TableInfo.Column("RowSpacing", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SoilPH", new TableInfo.Column("SoilPH", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Water", new TableInfo.Column("Water", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Companion", new TableInfo.Column("Companion", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Enemies", new TableInfo.Column("Enemies", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("nutritional", new TableInfo.Column("nutritional", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes", new TableInfo.Column("SpecialNotes", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes2", new TableInfo.Column("SpecialNotes2", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes3", new TableInfo.Column("SpecialNotes3", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes4", new TableInfo.Column("SpecialNotes4", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes5", new TableInfo.Column("SpecialNotes5", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes6", new TableInfo.Column("SpecialNotes6", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes7", new TableInfo.Column("SpecialNotes7", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes8", new TableInfo.Column("SpecialNotes8", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes9", new TableInfo.Column("SpecialNotes9", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("NumSpecialNotes", new TableInfo.Column("NumSpecialNotes", "INTEGER", false, 0, null, 1));
        // The column name Order is backticked in the CREATE statement above; here it is just a map
        // key.
        _columnsVEGETABLESUSER.put("Order", new TableInfo.Column("Order", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Note", new TableInfo.Column("Note", "TEXT", false, 0, null, 1));
        // Jan through Dec are twelve nullable INTEGER columns, validated like the rest.
        _columnsVEGETABLESUSER.put("Jan", new TableInfo.Column("Jan", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Feb", new TableInfo.Column("Feb", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Mar", new TableInfo.Column("Mar", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Apr", new TableInfo.Column("Apr", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("May", new TableInfo.Column("May", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Jun", new TableInfo.Column("Jun", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Jul", new TableInfo.Column("Jul", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Aug", new TableInfo.Column("Aug", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Sep", new TableInfo.Column("Sep", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Oct", new TableInfo.Column("Oct", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Nov", new TableInfo.Column("Nov", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Dec", new TableInfo.Column("Dec", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Notif", new TableInfo.Column("Notif", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("UpdDate", new TableInfo.Column("UpdDate", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Direct", new TableInfo.Column("Direct", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Under", new TableInfo.Column("Under", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Window", new TableInfo.Column("Window", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Transplant", new TableInfo.Column("Transplant", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future1", new TableInfo.Column("future1", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future2", new TableInfo.Column("future2", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future3", new TableInfo.Column("future3", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future4", new TableInfo.Column("future4", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future5", new TableInfo.Column("future5", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("futureInt1", new TableInfo.Column("futureInt1", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("futureInt2", new TableInfo.Column("futureInt2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("futureInt3", new TableInfo.Column("futureInt3", "INTEGER", false, 0, null, 1));
        // Epoxi is the last of the 64 expected columns; adding or removing a column here without
        // changing the CREATE statement makes a fresh database fail validation.
        _columnsVEGETABLESUSER.put("Epoxi", new TableInfo.Column("Epoxi", "INTEGER", false, 0, null, 1));
        // Empty sets: no foreign keys and no indices are expected, so an index added to the stored
        // file would cause a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVEGETABLESUSER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVEGETABLESUSER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVEGETABLESUSER = new TableInfo("VEGETABLES_USER", _columnsVEGETABLESUSER, _foreignKeysVEGETABLESUSER, _indicesVEGETABLESUSER);
        // Reads the real layout from the opened file, which for a first run is the copy of the
        // bundled asset.
        final TableInfo _existingVEGETABLESUSER = TableInfo.read(db, "VEGETABLES_USER");
        // Equality covers the table name, columns, foreign keys and indices. Example: if the asset
        // declared NAME_V without NOT NULL, the not-null flags differ and the open is rejected.
        if (! _infoVEGETABLESUSER.equals(_existingVEGETABLESUSER)) {
          // Puts both layouts in the message so the differing column can be spotted;
          // RoomOpenHelper rejects the open on a false result.
          return new RoomOpenHelper.ValidationResult(false, "VEGETABLES_USER(com.GarbeDor.sowingcalendar.Database.Model.VEGETABLES_USER).\n"
                  + " Expected:\n" + _infoVEGETABLESUSER + "\n"
                  + " Found:\n" + _existingVEGETABLESUSER);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "035a434949660d2b59955efc784a66eb", "a9b97a06b891d0ba9d071d4b63bca39d");
    // Reuses the builder's context and database name and attaches the Room callback, so the
    // lifecycle methods above run when SQLite opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so a version change needs explicit migrations or fallback
    // handling.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, since no auto-migration requires a spec instance.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes reported by VegetableUserDao.noClasses,
    // which Room checks against the converters it was given.
    _typeConvertersMap.put(VegetablesUserDao.class, VegetableUserDao.noClasses());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the work below blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes every row but keeps the table, so the schema and identity hash remain valid.
      _db.execSQL("DELETE FROM `VEGETABLES_USER`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so the delete rolls back if it failed before
      // setTransactionSuccessful.
      super.endTransaction();
      // A full checkpoint moves write-ahead-log pages into the main file; the cursor is closed
      // right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while an enclosing
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
