package com.GarbeDor.sowingcalendar.Database;

import androidx.room.j_2;
import androidx.room.l0_2;
import androidx.room.q_2;

import app.alerts.AlertDaoImpl;
import app.alerts.AlertsDao;
import app.alerts.SowMonthDaoImpl;
import app.alerts.SowMonthsDao;
import app.alerts.SowMonthsDaoImpl;
import app.alerts.SowMonthssDao;
import app.alerts.UserNoteDao_Impl;
import dao.UserNotesDao;

import g1.c_2;
import g1.g_2;

import h1.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO getter creates its object at most once per database instance. The unlocked null test
 * returns an already-built DAO without locking. The second test inside the lock stops two threads
 * that both saw null from each building one. The fields must stay volatile so the first read sees
 * a fully constructed object.
 */
@SuppressWarnings("unchecked")
public final class SowingCU_DataBase_Impl extends SowingCU_DataBase {
  private volatile AlertsDao alertDao;

  private volatile SowMonthsDao sowMonthsDao;

  private volatile SowMonthssDao sowMonthsSDao;

  private volatile UserNotesDao userNotesDao;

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
          // This getter returns SowMonthDaoImpl for the SowMonthssDao type. The converter map in
          // r() uses the same pairing, so change both together.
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

  @Override
  protected q_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This table list must name every table created in a(): the four here, with room_master_table
    // left out. A new table needs adding both here and in a().
    return new q_2(this, _shadowTablesMap, _viewTables, "ALERTS","SOWMONTHS","SOWMONTHSS","USERNOTES");
  }

  @Override
  protected h_2 i(j_2 config) {
    // The column lists in a() and the expected maps in g() describe the same schema. Editing one
    // without the other makes g() report a mismatch on an existing file.
    final l0_2 _openCallback = new l0_2(config, new l0_2.a_2(1) {
      @Override
      public void a(h1.g_2 _db) {
        _db.y("CREATE TABLE IF NOT EXISTS `ALERTS` (`ID_A` INTEGER NOT NULL, `NAME_A` TEXT, `DESC_A` TEXT, `ID_V_A` INTEGER, `ID_P_A` INTEGER, `ACTION_A` TEXT, `YEAR_A` INTEGER, `MONTH_A` INTEGER, `DAY_A` INTEGER, `HOUR_A` INTEGER, `MIN_A` INTEGER, `IS_REP_A` INTEGER, `WEEK_A` TEXT, `MONTHS_A` TEXT, `ENABLED_A` INTEGER, `VIBRATION_A` INTEGER, `FUTURE1_A` TEXT, `FUTURE2_A` TEXT, `FUTURE3_A` TEXT, `FUTURE4_A` TEXT, `FUTURE5_A` TEXT, PRIMARY KEY(`ID_A`))");
        _db.y("CREATE TABLE IF NOT EXISTS `SOWMONTHS` (`ID_V` INTEGER NOT NULL, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, PRIMARY KEY(`ID_V`))");
        _db.y("CREATE TABLE IF NOT EXISTS `SOWMONTHSS` (`ID_V` INTEGER NOT NULL, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, PRIMARY KEY(`ID_V`))");
        _db.y("CREATE TABLE IF NOT EXISTS `USERNOTES` (`ID_V` INTEGER NOT NULL, `Note` TEXT, PRIMARY KEY(`ID_V`))");
        _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first string passed after the callback below. Any schema
        // edit needs both updated together.
        _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8080de0d56362ed322faee484d86cda')");
      }

      @Override
      public void b(h1.g_2 _db) {
        // All four tables are dropped here, but room_master_table is left in place.
        _db.y("DROP TABLE IF EXISTS `ALERTS`");
        _db.y("DROP TABLE IF EXISTS `SOWMONTHS`");
        _db.y("DROP TABLE IF EXISTS `SOWMONTHSS`");
        _db.y("DROP TABLE IF EXISTS `USERNOTES`");
        // g may be null, so it is tested before looping. Its entries are visited in list order,
        // here and in c() and d().
        if (SowingCU_DataBase_Impl.this.g != null) {
          for (int _i = 0, _size = SowingCU_DataBase_Impl.this.g.size(); _i < _size; _i++) {
            SowingCU_DataBase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(h1.g_2 _db) {
        if (SowingCU_DataBase_Impl.this.g != null) {
          for (int _i = 0, _size = SowingCU_DataBase_Impl.this.g.size(); _i < _size; _i++) {
            SowingCU_DataBase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(h1.g_2 _db) {
        // The field a is assigned before y() and the per-entry calls run, so the handle is already
        // stored when they execute.
        SowingCU_DataBase_Impl.this.a = _db;
        SowingCU_DataBase_Impl.this.y(_db);
        if (SowingCU_DataBase_Impl.this.g != null) {
          for (int _i = 0, _size = SowingCU_DataBase_Impl.this.g.size(); _i < _size; _i++) {
            SowingCU_DataBase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(h1.g_2 _db) {
      }

      @Override
      public void f(h1.g_2 _db) {
        c_2.b(_db);
      }

      @Override
      protected l0_2.b_2 g(h1.g_2 _db) {
        // Capacities match the column counts: 21 here, and 15 for each month table (ID_V, twelve
        // months, Notif, UpdDate). USERNOTES uses 2.
        final HashMap<String, g_2.a_2> _columnsALERTS = new HashMap<String, g_2.a_2>(21);
        // Only the key column is marked true with position 1. Every other column is false and 0,
        // matching the single-column PRIMARY KEY in the CREATE statement.
        _columnsALERTS.put("ID_A", new g_2.a_2("ID_A", "INTEGER", true, 1, null, 1));
        _columnsALERTS.put("NAME_A", new g_2.a_2("NAME_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("DESC_A", new g_2.a_2("DESC_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("ID_V_A", new g_2.a_2("ID_V_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("ID_P_A", new g_2.a_2("ID_P_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("ACTION_A", new g_2.a_2("ACTION_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("YEAR_A", new g_2.a_2("YEAR_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("MONTH_A", new g_2.a_2("MONTH_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("DAY_A", new g_2.a_2("DAY_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("HOUR_A", new g_2.a_2("HOUR_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("MIN_A", new g_2.a_2("MIN_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("IS_REP_A", new g_2.a_2("IS_REP_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("WEEK_A", new g_2.a_2("WEEK_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("MONTHS_A", new g_2.a_2("MONTHS_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("ENABLED_A", new g_2.a_2("ENABLED_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("VIBRATION_A", new g_2.a_2("VIBRATION_A", "INTEGER", false, 0, null, 1));
        _columnsALERTS.put("FUTURE1_A", new g_2.a_2("FUTURE1_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE2_A", new g_2.a_2("FUTURE2_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE3_A", new g_2.a_2("FUTURE3_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE4_A", new g_2.a_2("FUTURE4_A", "TEXT", false, 0, null, 1));
        _columnsALERTS.put("FUTURE5_A", new g_2.a_2("FUTURE5_A", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysALERTS = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesALERTS = new HashSet<g_2.d_2>(0);
        final g_2 _infoALERTS = new g_2("ALERTS", _columnsALERTS, _foreignKeysALERTS, _indicesALERTS);
        final g_2 _existingALERTS = g_2.a(_db, "ALERTS");
        // The check stops at the first table that differs, so tables after it are not compared in
        // that run. The message carries both the expected and found descriptions for that one
        // table.
        if (!_infoALERTS.equals(_existingALERTS)) {
          return new l0_2.b_2(false, "ALERTS(com.GarbeDor.sowingcalendar.Database.Model.ALERTS).\n"
                  + " Expected:\n" + _infoALERTS + "\n"
                  + " Found:\n" + _existingALERTS);
        }
        final HashMap<String, g_2.a_2> _columnsSOWMONTHS = new HashMap<String, g_2.a_2>(15);
        _columnsSOWMONTHS.put("ID_V", new g_2.a_2("ID_V", "INTEGER", true, 1, null, 1));
        _columnsSOWMONTHS.put("Jan", new g_2.a_2("Jan", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Feb", new g_2.a_2("Feb", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Mar", new g_2.a_2("Mar", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Apr", new g_2.a_2("Apr", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("May", new g_2.a_2("May", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Jun", new g_2.a_2("Jun", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Jul", new g_2.a_2("Jul", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Aug", new g_2.a_2("Aug", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Sep", new g_2.a_2("Sep", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Oct", new g_2.a_2("Oct", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Nov", new g_2.a_2("Nov", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Dec", new g_2.a_2("Dec", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("Notif", new g_2.a_2("Notif", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHS.put("UpdDate", new g_2.a_2("UpdDate", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSOWMONTHS = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSOWMONTHS = new HashSet<g_2.d_2>(0);
        final g_2 _infoSOWMONTHS = new g_2("SOWMONTHS", _columnsSOWMONTHS, _foreignKeysSOWMONTHS, _indicesSOWMONTHS);
        final g_2 _existingSOWMONTHS = g_2.a(_db, "SOWMONTHS");
        if (!_infoSOWMONTHS.equals(_existingSOWMONTHS)) {
          return new l0_2.b_2(false, "SOWMONTHS(com.GarbeDor.sowingcalendar.Database.Model.SOWMONTHS).\n"
                  + " Expected:\n" + _infoSOWMONTHS + "\n"
                  + " Found:\n" + _existingSOWMONTHS);
        }
        final HashMap<String, g_2.a_2> _columnsSOWMONTHSS = new HashMap<String, g_2.a_2>(15);
        _columnsSOWMONTHSS.put("ID_V", new g_2.a_2("ID_V", "INTEGER", true, 1, null, 1));
        _columnsSOWMONTHSS.put("Jan", new g_2.a_2("Jan", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Feb", new g_2.a_2("Feb", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Mar", new g_2.a_2("Mar", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Apr", new g_2.a_2("Apr", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("May", new g_2.a_2("May", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Jun", new g_2.a_2("Jun", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Jul", new g_2.a_2("Jul", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Aug", new g_2.a_2("Aug", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Sep", new g_2.a_2("Sep", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Oct", new g_2.a_2("Oct", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Nov", new g_2.a_2("Nov", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Dec", new g_2.a_2("Dec", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("Notif", new g_2.a_2("Notif", "INTEGER", false, 0, null, 1));
        _columnsSOWMONTHSS.put("UpdDate", new g_2.a_2("UpdDate", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSOWMONTHSS = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSOWMONTHSS = new HashSet<g_2.d_2>(0);
        final g_2 _infoSOWMONTHSS = new g_2("SOWMONTHSS", _columnsSOWMONTHSS, _foreignKeysSOWMONTHSS, _indicesSOWMONTHSS);
        final g_2 _existingSOWMONTHSS = g_2.a(_db, "SOWMONTHSS");
        if (!_infoSOWMONTHSS.equals(_existingSOWMONTHSS)) {
          return new l0_2.b_2(false, "SOWMONTHSS(com.GarbeDor.sowingcalendar.Database.Model.SOWMONTHSS).\n"
                  + " Expected:\n" + _infoSOWMONTHSS + "\n"
                  + " Found:\n" + _existingSOWMONTHSS);
        }
        final HashMap<String, g_2.a_2> _columnsUSERNOTES = new HashMap<String, g_2.a_2>(2);
        _columnsUSERNOTES.put("ID_V", new g_2.a_2("ID_V", "INTEGER", true, 1, null, 1));
        _columnsUSERNOTES.put("Note", new g_2.a_2("Note", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysUSERNOTES = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesUSERNOTES = new HashSet<g_2.d_2>(0);
        final g_2 _infoUSERNOTES = new g_2("USERNOTES", _columnsUSERNOTES, _foreignKeysUSERNOTES, _indicesUSERNOTES);
        final g_2 _existingUSERNOTES = g_2.a(_db, "USERNOTES");
        if (!_infoUSERNOTES.equals(_existingUSERNOTES)) {
          return new l0_2.b_2(false, "USERNOTES(com.GarbeDor.sowingcalendar.Database.Model.USERNOTES).\n"
                  + " Expected:\n" + _infoUSERNOTES + "\n"
                  + " Found:\n" + _existingUSERNOTES);
        }
        // Success is reported only when all four tables matched.
        return new l0_2.b_2(true, null);
      }
    }, "d8080de0d56362ed322faee484d86cda", "e0c9d1506a17c262cee238557fbeaf0d");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<e1.b_2> k(
      Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecs) {
    // This returns no migrations, in step with q() returning an empty spec set. Adding a spec
    // class means filling in both.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends e1.a_2>> q() {
    final HashSet<Class<? extends e1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The keys are the DAO interface types, not the implementation classes, and each is paired
    // with the class that getter returns. The notes DAO reads its converters from
    // getRequiredConverters2.
    _typeConvertersMap.put(AlertsDao.class, AlertDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SowMonthsDao.class, SowMonthsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SowMonthssDao.class, SowMonthDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserNotesDao.class, UserNoteDao_Impl.getRequiredConverters2());
    return _typeConvertersMap;
  }
}
