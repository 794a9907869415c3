/*
 * Implements the sowing-calendar Room database over four tables: ALERTS, SOWMONTHS, SOWMONTHSS and
 * USERNOTES. Each DAO getter builds its implementation on first use and then returns that same
 * object. createOpenHelper gives Room a delegate that creates, drops, opens and validates the
 * schema at version 1. createInvalidationTracker names the same four tables so that observers are
 * told when any of them is written. clearAllTables empties all four tables in one transaction and
 * then compacts the file. A table or column added in one place here must be added everywhere else
 * the tables are listed, or validation fails on open.
 */
package com.GarbeDor.sowingcalendar.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import app.alerts.AlertDaoImpl;
import app.alerts.AlertsDao;
import app.alerts.SowMonthDaoImpl;
import app.alerts.SowMonthsDao;
import app.alerts.SowMonthsDaoImpl;
import app.alerts.SowMonthssDao;
import app.alerts.UserNoteDao_Impl;
import app.alerts.UserNotesDao;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
public final class SowingCU_DataBase_Impl extends SowingCU_DataBase {
  /**
   * Cached DAO objects are created on first request. The fields are volatile so that a value
   * written inside the synchronized block is seen by threads that read it outside the lock.
   */
  private volatile AlertsDao alertDao;

  private volatile SowMonthsDao sowMonthsDao;

  private volatile SowMonthssDao sowMonthsSDao;

  private volatile UserNotesDao userNotesDao;

  /**
   * Uses double-checked locking. The unlocked read covers the common case where the DAO already
   * exists. The second null check inside the lock stops two threads that both saw null from each
   * building an AlertDaoImpl. The other three getters follow the same pattern.
   */
  @Override
  public AlertsDao getSettingsDao() {
    if (alertDao != null) {
      return alertDao;
    } else {
      synchronized(this) {
        if(alertDao == null) {
          alertDao = new AlertDaoImpl(this);
        }
        return alertDao;
      }
    }
  }

  @Override
  public SowMonthsDao getCalendarDao() {
    if (sowMonthsDao != null) {
      return sowMonthsDao;
    } else {
      synchronized(this) {
        if(sowMonthsDao == null) {
          sowMonthsDao = new SowMonthsDaoImpl(this);
        }
        return sowMonthsDao;
      }
    }
  }

  @Override
  public SowMonthssDao getCropDao() {
    if (sowMonthsSDao != null) {
      return sowMonthsSDao;
    } else {
      synchronized(this) {
        if(sowMonthsSDao == null) {
          sowMonthsSDao = new SowMonthDaoImpl(this);
        }
        return sowMonthsSDao;
      }
    }
  }

  @Override
  public UserNotesDao getNoteDao() {
    if (userNotesDao != null) {
      return userNotesDao;
    } else {
      synchronized(this) {
        if(userNotesDao == null) {
          userNotesDao = new UserNoteDao_Impl(this);
        }
        return userNotesDao;
      }
    }
  }

  /**
   * The table names here must match those created in createAllTables, or writes to a missing name
   * go unreported to observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is registered as a shadow table or as the base of
    // a view.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ALERTS","SOWMONTHS","SOWMONTHSS","USERNOTES");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. RoomOpenHelper compares it with the version stored in
    // the file to decide whether to run creation or migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column list must match the TableInfo entries in onValidateSchema exactly, including
        // name, type, NOT NULL and primary-key position. onValidateSchema compares the live tables
        // against those entries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ALERTS` (`ID_A` INTEGER NOT NULL, `NAME_A` TEXT, `DESC_A` TEXT, `ID_V_A` INTEGER, `ID_P_A` INTEGER, `ACTION_A` TEXT, `YEAR_A` INTEGER, `MONTH_A` INTEGER, `DAY_A` INTEGER, `HOUR_A` INTEGER, `MIN_A` INTEGER, `IS_REP_A` INTEGER, `WEEK_A` TEXT, `MONTHS_A` TEXT, `ENABLED_A` INTEGER, `VIBRATION_A` INTEGER, `FUTURE1_A` TEXT, `FUTURE2_A` TEXT, `FUTURE3_A` TEXT, `FUTURE4_A` TEXT, `FUTURE5_A` TEXT, PRIMARY KEY(`ID_A`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SOWMONTHS` (`ID_V` INTEGER NOT NULL, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, PRIMARY KEY(`ID_V`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SOWMONTHSS` (`ID_V` INTEGER NOT NULL, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, PRIMARY KEY(`ID_V`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USERNOTES` (`ID_V` INTEGER NOT NULL, `Note` TEXT, PRIMARY KEY(`ID_V`))");
        // room_master_table holds a single row with id 42. Its identity_hash must equal the first
        // hash string passed to RoomOpenHelper at the end of this delegate. Room compares the two
        // when opening, so changing one without the other makes opening throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8080de0d56362ed322faee484d86cda')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room rebuilds the schema instead of migrating it. Callbacks receive
        // onDestructiveMigration only after all four tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `ALERTS`");
        _db.execSQL("DROP TABLE IF EXISTS `SOWMONTHS`");
        _db.execSQL("DROP TABLE IF EXISTS `SOWMONTHSS`");
        _db.execSQL("DROP TABLE IF EXISTS `USERNOTES`");
        // mCallbacks is null when no callback was added to the builder, so it is guarded. The loop
        // reads the size once before iterating.
        if (SowingCU_DataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SowingCU_DataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SowingCU_DataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built the tables, so callbacks can already insert rows.
        if (SowingCU_DataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SowingCU_DataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SowingCU_DataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before the user onOpen callbacks run.
        // Any query those callbacks issue then goes through a ready database with change tracking
        // already in place.
        SowingCU_DataBase_Impl.this.mDatabase = _db;
        SowingCU_DataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (SowingCU_DataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SowingCU_DataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SowingCU_DataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to run before a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text-search sync triggers once a migration has finished.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected shape of each table and reads the real shape with TableInfo.read. It
      // stops at the first table that differs and returns false with an Expected/Found message. It
      // returns true only when all four tables match. If several tables are wrong, only the first
      // one in the order ALERTS, SOWMONTHS, SOWMONTHSS, USERNOTES is reported.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // A capacity of 21 matches the number of ALERTS columns. The Column arguments are name,
        // declared type, NOT NULL, primary-key position (1 for ID_A, 0 for every other column) and
        // default value (null throughout).
        final HashMap<String, TableInfo.Column> _columnsALERTS = new HashMap<String, TableInfo.Column>(21);
        _columnsALERTS.put("ID_A", new TableInfo.Column("ID_A", "INTEGER", true, 1, null, 1));
        _columnsALERTS.put("NAME_A", new TableInfo.Column("NAME_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("DESC_A", new TableInfo.Column("DESC_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("ID_V_A", new TableInfo.Column("ID_V_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("ID_P_A", new TableInfo.Column("ID_P_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("ACTION_A", new TableInfo.Column("ACTION_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("YEAR_A", new TableInfo.Column("YEAR_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("MONTH_A", new TableInfo.Column("MONTH_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("DAY_A", new TableInfo.Column("DAY_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("HOUR_A", new TableInfo.Column("HOUR_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("MIN_A", new TableInfo.Column("MIN_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("IS_REP_A", new TableInfo.Column("IS_REP_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("WEEK_A", new TableInfo.Column("WEEK_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("MONTHS_A", new TableInfo.Column("MONTHS_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("ENABLED_A", new TableInfo.Column("ENABLED_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("VIBRATION_A", new TableInfo.Column("VIBRATION_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("FUTURE1_A", new TableInfo.Column("FUTURE1_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE2_A", new TableInfo.Column("FUTURE2_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE3_A", new TableInfo.Column("FUTURE3_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE4_A", new TableInfo.Column("FUTURE4_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE5_A", new TableInfo.Column("FUTURE5_A", "TEXT", false, 0, null, 1));
        // ALERTS is expected to have no foreign keys and no indices. Adding an index to the table
        // without listing it here would therefore fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysALERTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesALERTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoALERTS = new TableInfo("ALERTS", _columnsALERTS, _foreignKeysALERTS, _indicesALERTS);
        final TableInfo _existingALERTS = TableInfo.read(_db, "ALERTS");
        // TableInfo equality compares columns, foreign keys and indices. The message names the
        // table and prints both the expected and the found form, so the mismatch can be read
        // straight from the failure.
        if (!_infoALERTS.equals(_existingALERTS)) {
          return new RoomOpenHelper.ValidationResult(false, "ALERTS(com.GarbeDor.sowingcalendar.Database.Model.ALERTS).\n"
                  + " Expected:\n" + _infoALERTS + "\n"
                  + " Found:\n" + _existingALERTS);
        }
        // SOWMONTHS has 15 columns: the ID_V primary key, twelve month columns, Notif and UpdDate.
        // Every column except the key is a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSOWMONTHS = new HashMap<String, TableInfo.Column>(15);
        _columnsSOWMONTHS.put("ID_V", new TableInfo.Column("ID_V", "INTEGER", true, 1, null, 1));
        _columnsSOWMONTHS.put("Jan", new TableInfo.Column("Jan", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Feb", new TableInfo.Column("Feb", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Mar", new TableInfo.Column("Mar", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Apr", new TableInfo.Column("Apr", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("May", new TableInfo.Column("May", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Jun", new TableInfo.Column("Jun", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Jul", new TableInfo.Column("Jul", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Aug", new TableInfo.Column("Aug", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Sep", new TableInfo.Column("Sep", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Oct", new TableInfo.Column("Oct", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Nov", new TableInfo.Column("Nov", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Dec", new TableInfo.Column("Dec", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Notif", new TableInfo.Column("Notif", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("UpdDate", new TableInfo.Column("UpdDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSOWMONTHS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSOWMONTHS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSOWMONTHS = new TableInfo("SOWMONTHS", _columnsSOWMONTHS, _foreignKeysSOWMONTHS, _indicesSOWMONTHS);
        final TableInfo _existingSOWMONTHS = TableInfo.read(_db, "SOWMONTHS");
        if (!_infoSOWMONTHS.equals(_existingSOWMONTHS)) {
          return new RoomOpenHelper.ValidationResult(false, "SOWMONTHS(com.GarbeDor.sowingcalendar.Database.Model.SOWMONTHS).\n"
                  + " Expected:\n" + _infoSOWMONTHS + "\n"
                  + " Found:\n" + _existingSOWMONTHS);
        }
        // Same columns as SOWMONTHS, but checked under its own table name, so a difference in
        // either table is caught separately.
        final HashMap<String, TableInfo.Column> _columnsSOWMONTHSS = new HashMap<String, TableInfo.Column>(15);
        _columnsSOWMONTHSS.put("ID_V", new TableInfo.Column("ID_V", "INTEGER", true, 1, null, 1));
        _columnsSOWMONTHSS.put("Jan", new TableInfo.Column("Jan", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Feb", new TableInfo.Column("Feb", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Mar", new TableInfo.Column("Mar", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Apr", new TableInfo.Column("Apr", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("May", new TableInfo.Column("May", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Jun", new TableInfo.Column("Jun", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Jul", new TableInfo.Column("Jul", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Aug", new TableInfo.Column("Aug", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Sep", new TableInfo.Column("Sep", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Oct", new TableInfo.Column("Oct", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Nov", new TableInfo.Column("Nov", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Dec", new TableInfo.Column("Dec", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Notif", new TableInfo.Column("Notif", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("UpdDate", new TableInfo.Column("UpdDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSOWMONTHSS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSOWMONTHSS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSOWMONTHSS = new TableInfo("SOWMONTHSS", _columnsSOWMONTHSS, _foreignKeysSOWMONTHSS, _indicesSOWMONTHSS);
        final TableInfo _existingSOWMONTHSS = TableInfo.read(_db, "SOWMONTHSS");
        if (!_infoSOWMONTHSS.equals(_existingSOWMONTHSS)) {
          return new RoomOpenHelper.ValidationResult(false, "SOWMONTHSS(com.GarbeDor.sowingcalendar.Database.Model.SOWMONTHSS).\n"
                  + " Expected:\n" + _infoSOWMONTHSS + "\n"
                  + " Found:\n" + _existingSOWMONTHSS);
        }
        // USERNOTES has two columns: the ID_V key and a nullable Note text.
        final HashMap<String, TableInfo.Column> _columnsUSERNOTES = new HashMap<String, TableInfo.Column>(2);
        _columnsUSERNOTES.put("ID_V", new TableInfo.Column("ID_V", "INTEGER", true, 1, null, 1));
        _columnsUSERNOTES.put("Note", new TableInfo.Column("Note", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSERNOTES = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSERNOTES = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUSERNOTES = new TableInfo("USERNOTES", _columnsUSERNOTES, _foreignKeysUSERNOTES, _indicesUSERNOTES);
        final TableInfo _existingUSERNOTES = TableInfo.read(_db, "USERNOTES");
        if (!_infoUSERNOTES.equals(_existingUSERNOTES)) {
          return new RoomOpenHelper.ValidationResult(false, "USERNOTES(com.GarbeDor.sowingcalendar.Database.Model.USERNOTES).\n"
                  + " Expected:\n" + _infoUSERNOTES + "\n"
                  + " Found:\n" + _existingUSERNOTES);
        }
        // Reached only when all four tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d8080de0d56362ed322faee484d86cda", "e0c9d1506a17c262cee238557fbeaf0d");
    // config.name is the database file name. The callback is the RoomOpenHelper, which runs
    // creation, migration and validation when the helper first opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory set on the builder's configuration decides which concrete SQLite helper is
    // returned.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so this list and the spec set below are both empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room uses this
    // map to check that those converters were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlertsDao.class, AlertDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SowMonthsDao.class, SowMonthsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SowMonthssDao.class, SowMonthDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserNotesDao.class, UserNoteDao_Impl.getRequiredConverters2());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction. Either every table is emptied or, if one statement
      // fails, none of them is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ALERTS`");
      _db.execSQL("DELETE FROM `SOWMONTHS`");
      _db.execSQL("DELETE FROM `SOWMONTHSS`");
      _db.execSQL("DELETE FROM `USERNOTES`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves write-ahead-log content into the main file before VACUUM. The
      // returned cursor is closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction is still
      // open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
