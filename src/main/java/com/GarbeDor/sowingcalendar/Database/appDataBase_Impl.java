/*
 * Defines the Room database for two tables, PEOPLE and SowRegions. It creates them at schema
 * version 2 and checks on each open that their stored layout matches the expected columns. It also
 * hands out one lazily built DAO object for each of its two DAO types. Control starts in
 * createOpenHelper, whose RoomOpenHelper delegate runs table creation, the migration hooks and
 * schema validation. When the database opens, the delegate fills the base class's mDatabase and
 * starts the invalidation tracker. The DAO getters and clearAllTables both work through that open
 * helper, and the tracker watches both table names so observers learn when either changes.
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

import app.alerts.PeopleDaoImpl;
import app.alerts.PhotoQueryDao;
import app.alerts.SowMonthsSummaryDao;
import app.alerts.SowRegionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of appDataBase. Its callers reach the database through the two DAO getters, and
 * the base class drives the open-helper and tracker factory methods below.
 */
@SuppressWarnings("unchecked")
public final class appDataBase_Impl extends appDataBase {
  /**
   * Cached PhotoQueryDao, null until getSowRegionDao first runs. It is volatile so the unlocked
   * read in the getter sees a fully built object published by another thread.
   */
  private volatile PhotoQueryDao peopleDaoImpl;

  /**
   * Cached SowMonthsSummaryDao, null until getSettingsDao first runs, and volatile for the same
   * double-checked locking reason.
   */
  private volatile SowMonthsSummaryDao sowRegionsDaoImpl;

  @Override
  public PhotoQueryDao getSowRegionDao() {
    // Fast path with no lock: once the DAO exists, every later call returns the same instance.
    if (peopleDaoImpl != null) {
      return peopleDaoImpl;
    } else {
      // Both getters lock on this, so they share one monitor. The second null check stops two
      // threads that both missed the fast path from building two DAOs.
      synchronized(this) {
        if(peopleDaoImpl == null) {
          // The PhotoQueryDao returned here is built as a PeopleDaoImpl bound to this database.
          peopleDaoImpl = new PeopleDaoImpl(this);
        }
        return peopleDaoImpl;
      }
    }
  }

  @Override
  public SowMonthsSummaryDao getSettingsDao() {
    if (sowRegionsDaoImpl != null) {
      return sowRegionsDaoImpl;
    } else {
      synchronized(this) {
        if(sowRegionsDaoImpl == null) {
          // The SowMonthsSummaryDao returned here is built as a SowRegionDao_Impl bound to this
          // database.
          sowRegionsDaoImpl = new SowRegionDao_Impl(this);
        }
        return sowRegionsDaoImpl;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because neither table is an FTS table with shadow tables and no database
    // views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The observed table names must match the spelling used in createAllTables, or changes to that
    // table are never reported to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PEOPLE","SowRegions");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version RoomOpenHelper compares with the stored
    // version to decide between onCreate and migration. The hooks below are called by
    // RoomOpenHelper, not by app code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // PEOPLE uses a composite primary key of four TEXT columns that must not be null, while
        // all 56 other columns allow null. Any column change here must be matched in the
        // onValidateSchema column map, or every open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PEOPLE` (`ID_V` INTEGER, `iplant` INTEGER, `gerstr` INTEGER, `gerend` INTEGER, `matstr` INTEGER, `matend` INTEGER, `JanH` INTEGER, `JanS` INTEGER, `JanT` INTEGER, `FebH` INTEGER, `FebS` INTEGER, `FebT` INTEGER, `MarH` INTEGER, `MarS` INTEGER, `MarT` INTEGER, `AprH` INTEGER, `AprS` INTEGER, `AprT` INTEGER, `MayH` INTEGER, `MayS` INTEGER, `MayT` INTEGER, `JunH` INTEGER, `JunS` INTEGER, `JunT` INTEGER, `JulH` INTEGER, `JulS` INTEGER, `JulT` INTEGER, `AugH` INTEGER, `AugS` INTEGER, `AugT` INTEGER, `SepH` INTEGER, `SepS` INTEGER, `SepT` INTEGER, `OctH` INTEGER, `OctS` INTEGER, `OctT` INTEGER, `NovH` INTEGER, `NovS` INTEGER, `NovT` INTEGER, `DecH` INTEGER, `DecS` INTEGER, `DecT` INTEGER, `tran` INTEGER, `direc` INTEGER, `under` INTEGER, `windo` INTEGER, `futtext1` TEXT, `futtext2` TEXT, `futtext3` TEXT, `futtext4` TEXT, `futtext5` TEXT, `futnum1` INTEGER, `futnum2` INTEGER, `futnum3` INTEGER, `futnum4` INTEGER, `futnum5` INTEGER, `keyCountry` TEXT NOT NULL, `keyMonth` TEXT NOT NULL, `keyState` TEXT NOT NULL, `keyPlant` TEXT NOT NULL, PRIMARY KEY(`keyCountry`, `keyMonth`, `keyState`, `keyPlant`))");
        // SowRegions makes all 20 columns NOT NULL and keys rows on the pair keyRegion and
        // KeyID_V, so inserting a duplicate pair breaks the key constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SowRegions` (`Jan` INTEGER NOT NULL, `Feb` INTEGER NOT NULL, `Mar` INTEGER NOT NULL, `Apr` INTEGER NOT NULL, `May` INTEGER NOT NULL, `Jun` INTEGER NOT NULL, `Jul` INTEGER NOT NULL, `Aug` INTEGER NOT NULL, `Sep` INTEGER NOT NULL, `Oct` INTEGER NOT NULL, `Nov` INTEGER NOT NULL, `Dec` INTEGER NOT NULL, `Direct` INTEGER NOT NULL, `Under` INTEGER NOT NULL, `Window` INTEGER NOT NULL, `Transplant` INTEGER NOT NULL, `InitDesc` TEXT NOT NULL, `ModifiedISODate` INTEGER NOT NULL, `keyRegion` INTEGER NOT NULL, `KeyID_V` INTEGER NOT NULL, PRIMARY KEY(`keyRegion`, `KeyID_V`))");
        // Room keeps a one-row master table whose identity hash is compared on later opens to
        // detect a database written for a different schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, so running table creation again
        // overwrites the hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ffc38a0b755dc1cab879b51eb4f590c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when a destructive migration is chosen. All data in both tables is lost, and the
        // tables are then rebuilt from createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `PEOPLE`");
        db.execSQL("DROP TABLE IF EXISTS `SowRegions`");
        // mCallbacks stays null when no callbacks were registered, so each notification loop is
        // guarded. The index loop visits callbacks in registration order.
        if (appDataBase_Impl.this.mCallbacks != null) {
          int _size = appDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            appDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Called only when the file is new and createAllTables has just run, so callbacks can seed
        // data into the empty tables.
        if (appDataBase_Impl.this.mCallbacks != null) {
          int _size = appDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            appDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so a callback
        // that queries or observes tables already finds them working.
        appDataBase_Impl.this.mDatabase = db;
        appDataBase_Impl.this.internalInitInvalidationTracker(db);
        if (appDataBase_Impl.this.mCallbacks != null) {
          int _size = appDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            appDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // After any migration, drops the full-text-search sync triggers Room manages, so none
        // written by an older schema remain.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Returns a failing result at the first table whose layout differs, and a passing result
      // only when both tables match exactly.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 60 equals the PEOPLE column count: 6 leading columns, 36 monthly ones
        // (12 months times 3), 4 method flags, and 5 text, 5 number and 4 key columns.
        final HashMap<String, TableInfo.Column> _columnsPEOPLE = new HashMap<String, TableInfo.Column>(60);
        // The Column arguments are the name, the declared type, whether NOT NULL applies, the
        // position in the primary key (0 means not part of it), the default value (none) and where
        // the column came from.
        _columnsPEOPLE.put("ID_V", new TableInfo.Column("ID_V", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("iplant", new TableInfo.Column("iplant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("gerstr", new TableInfo.Column("gerstr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("gerend", new TableInfo.Column("gerend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("matstr", new TableInfo.Column("matstr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("matend", new TableInfo.Column("matend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JanH", new TableInfo.Column("JanH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JanS", new TableInfo.Column("JanS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JanT", new TableInfo.Column("JanT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("FebH", new TableInfo.Column("FebH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("FebS", new TableInfo.Column("FebS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("FebT", new TableInfo.Column("FebT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("MarH", new TableInfo.Column("MarH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("MarS", new TableInfo.Column("MarS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("MarT", new TableInfo.Column("MarT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("AprH", new TableInfo.Column("AprH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("AprS", new TableInfo.Column("AprS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("AprT", new TableInfo.Column("AprT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("MayH", new TableInfo.Column("MayH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("MayS", new TableInfo.Column("MayS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("MayT", new TableInfo.Column("MayT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JunH", new TableInfo.Column("JunH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JunS", new TableInfo.Column("JunS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JunT", new TableInfo.Column("JunT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JulH", new TableInfo.Column("JulH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JulS", new TableInfo.Column("JulS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("JulT", new TableInfo.Column("JulT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("AugH", new TableInfo.Column("AugH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("AugS", new TableInfo.Column("AugS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("AugT", new TableInfo.Column("AugT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("SepH", new TableInfo.Column("SepH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("SepS", new TableInfo.Column("SepS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("SepT", new TableInfo.Column("SepT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("OctH", new TableInfo.Column("OctH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("OctS", new TableInfo.Column("OctS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("OctT", new TableInfo.Column("OctT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("NovH", new TableInfo.Column("NovH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("NovS", new TableInfo.Column("NovS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("NovT", new TableInfo.Column("NovT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("DecH", new TableInfo.Column("DecH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("DecS", new TableInfo.Column("DecS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("DecT", new TableInfo.Column("DecT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("tran", new TableInfo.Column("tran", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("direc", new TableInfo.Column("direc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("under", new TableInfo.Column("under", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("windo", new TableInfo.Column("windo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futtext1", new TableInfo.Column("futtext1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futtext2", new TableInfo.Column("futtext2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futtext3", new TableInfo.Column("futtext3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futtext4", new TableInfo.Column("futtext4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futtext5", new TableInfo.Column("futtext5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futnum1", new TableInfo.Column("futnum1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futnum2", new TableInfo.Column("futnum2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futnum3", new TableInfo.Column("futnum3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futnum4", new TableInfo.Column("futnum4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("futnum5", new TableInfo.Column("futnum5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1 to 4 fix the key order as keyCountry, keyMonth, keyState, keyPlant,
        // matching the PRIMARY KEY clause. A database whose key lists these in another order fails
        // the equality check.
        _columnsPEOPLE.put("keyCountry", new TableInfo.Column("keyCountry", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("keyMonth", new TableInfo.Column("keyMonth", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("keyState", new TableInfo.Column("keyState", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPEOPLE.put("keyPlant", new TableInfo.Column("keyPlant", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPEOPLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPEOPLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPEOPLE = new TableInfo("PEOPLE", _columnsPEOPLE, _foreignKeysPEOPLE, _indicesPEOPLE);
        // Reads the real layout of PEOPLE from the opened database so it can be compared field by
        // field with the expected TableInfo.
        final TableInfo _existingPEOPLE = TableInfo.read(db, "PEOPLE");
        // On a mismatch the message carries both layouts and the entity class name. Returning here
        // means SowRegions is not checked in that case.
        if (! _infoPEOPLE.equals(_existingPEOPLE)) {
          return new RoomOpenHelper.ValidationResult(false, "PEOPLE(com.GarbeDor.sowingcalendar.Database.Model.peoplenear).\n"
                  + " Expected:\n" + _infoPEOPLE + "\n"
                  + " Found:\n" + _existingPEOPLE);
        }
        // The capacity of 20 matches the column count: 12 months, 4 method flags, InitDesc,
        // ModifiedISODate and the 2 key columns.
        final HashMap<String, TableInfo.Column> _columnsSowRegions = new HashMap<String, TableInfo.Column>(20);
        _columnsSowRegions.put("Jan", new TableInfo.Column("Jan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Feb", new TableInfo.Column("Feb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Mar", new TableInfo.Column("Mar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Apr", new TableInfo.Column("Apr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("May", new TableInfo.Column("May", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Jun", new TableInfo.Column("Jun", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Jul", new TableInfo.Column("Jul", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Aug", new TableInfo.Column("Aug", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Sep", new TableInfo.Column("Sep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Oct", new TableInfo.Column("Oct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Nov", new TableInfo.Column("Nov", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Dec", new TableInfo.Column("Dec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Direct", new TableInfo.Column("Direct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Under", new TableInfo.Column("Under", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Window", new TableInfo.Column("Window", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("Transplant", new TableInfo.Column("Transplant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("InitDesc", new TableInfo.Column("InitDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("ModifiedISODate", new TableInfo.Column("ModifiedISODate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // keyRegion is key position 1 and KeyID_V is position 2, the same order as the PRIMARY KEY
        // clause in createAllTables.
        _columnsSowRegions.put("keyRegion", new TableInfo.Column("keyRegion", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSowRegions.put("KeyID_V", new TableInfo.Column("KeyID_V", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSowRegions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSowRegions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSowRegions = new TableInfo("SowRegions", _columnsSowRegions, _foreignKeysSowRegions, _indicesSowRegions);
        // The second table is read and compared only after PEOPLE has passed.
        final TableInfo _existingSowRegions = TableInfo.read(db, "SowRegions");
        if (! _infoSowRegions.equals(_existingSowRegions)) {
          return new RoomOpenHelper.ValidationResult(false, "SowRegions(com.GarbeDor.sowingcalendar.Database.Model.SowRegionsDbModel).\n"
                  + " Expected:\n" + _infoSowRegions + "\n"
                  + " Found:\n" + _existingSowRegions);
        }
        // Both tables match, so the open goes ahead with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }
    , "2ffc38a0b755dc1cab879b51eb4f590c", "5d93aedb60f230a99177f4eb508797f1");
    // The file name from the Room configuration is passed on unchanged. For
    // SupportSQLiteOpenHelper, a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory in the configuration decides which SQLite open helper is used; this method only
    // supplies the callback and the name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so this class contributes no automatic migration steps between schema
    // versions.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key is a DAO interface and each value is the converter list its implementation class
    // reports. The base class uses this map to check that required type converters were supplied.
    _typeConvertersMap.put(PhotoQueryDao.class, PeopleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SowMonthsSummaryDao.class, SowRegionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and vacuuming can take long, so the call fails fast when made on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, on failure,
      // neither is changed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PEOPLE`");
      _db.execSQL("DELETE FROM `SowRegions`");
      // Without this mark, endTransaction would roll back both deletes.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, even when a delete throws.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM rewrites it.
      // The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables ran inside an outer
      // transaction, one is still open here and the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
