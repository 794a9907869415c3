package com.GarbeDor.sowingcalendar.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import h1.g_2;
import h1.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.VegetablesUserDao;
import app.alerts.VegetableUserDao;

/**
 * Same layout as SowingCU2_DataBase_Impl, but for the single VEGETABLES_USER table with 64
 * columns.
 */
public final class SowingCU3_DataBase_Impl extends SowingCU3_DataBase {
  /**
   * Volatile so a thread that skips the lock still sees a fully built DAO.
   */
  private volatile VegetablesUserDao _vegetablesUserDao;

  @Override
  public VegetablesUserDao getVegetablesUserDao() {
    if (_vegetablesUserDao != null) {
      return _vegetablesUserDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads create only one DAO per database
        // instance.
        if(_vegetablesUserDao == null) {
          // The field is declared as VegetablesUserDao but holds a VegetableUserDao, so this
          // compiles only while VegetableUserDao stays assignable to VegetablesUserDao.
          _vegetablesUserDao = new VegetableUserDao(this);
        }
        return _vegetablesUserDao;
      }
    }
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only VEGETABLES_USER is tracked, and the name must match the CREATE statement exactly,
    // underscore included.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "VEGETABLES_USER");
  }

  @Override
  protected h_2 i(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(final g_2 db) {
        // Every column here needs a matching entry in g with the same type and nullability. Only
        // ID_V and NAME_V are NOT NULL, and ID_V alone is the primary key.
        db.y("CREATE TABLE IF NOT EXISTS `VEGETABLES_USER` (`ID_V` INTEGER NOT NULL, `NAME_V` TEXT NOT NULL, `VWhere` TEXT, `Depth` TEXT, `BlossomD` INTEGER, `BlossomD2` INTEGER, `Sun` INTEGER, `Soil` TEXT, `DtoMat` INTEGER, `DtoMat2` INTEGER, `DtoMatTran` INTEGER, `DtoMatTran2` INTEGER, `SeedpPack` TEXT, `Easy` INTEGER, `Tolerate` TEXT, `Spacing` TEXT, `SSpacing` TEXT, `RowSpacing` TEXT, `SoilPH` TEXT, `Water` TEXT, `Companion` TEXT, `Enemies` TEXT, `nutritional` TEXT, `SpecialNotes` TEXT, `SpecialNotes2` TEXT, `SpecialNotes3` TEXT, `SpecialNotes4` TEXT, `SpecialNotes5` TEXT, `SpecialNotes6` TEXT, `SpecialNotes7` TEXT, `SpecialNotes8` TEXT, `SpecialNotes9` TEXT, `NumSpecialNotes` INTEGER, `Order` INTEGER, `Note` TEXT, `Jan` INTEGER, `Feb` INTEGER, `Mar` INTEGER, `Apr` INTEGER, `May` INTEGER, `Jun` INTEGER, `Jul` INTEGER, `Aug` INTEGER, `Sep` INTEGER, `Oct` INTEGER, `Nov` INTEGER, `Dec` INTEGER, `Notif` INTEGER, `UpdDate` INTEGER, `Direct` INTEGER, `Under` INTEGER, `Window` INTEGER, `Transplant` INTEGER, `image` TEXT, `link` TEXT, `future1` TEXT, `future2` TEXT, `future3` TEXT, `future4` TEXT, `future5` TEXT, `futureInt1` INTEGER, `futureInt2` INTEGER, `futureInt3` INTEGER, `Epoxi` INTEGER, PRIMARY KEY(`ID_V`))");
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash passed to RoomOpenHelper below.
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '035a434949660d2b59955efc784a66eb')");
      }

      @Override
      public void b(final g_2 db) {
        // The table is dropped before the loop over g, so every entry in g runs after it is gone.
        db.y("DROP TABLE IF EXISTS `VEGETABLES_USER`");
        if (SowingCU3_DataBase_Impl.this.g != null) {
          final int _size = SowingCU3_DataBase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU3_DataBase_Impl.this.g.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(final g_2 db) {
        if (SowingCU3_DataBase_Impl.this.g != null) {
          final int _size = SowingCU3_DataBase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU3_DataBase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // Field a is stored before y(db) and the loop run, so both see the database already set.
        SowingCU3_DataBase_Impl.this.a = db;
        SowingCU3_DataBase_Impl.this.y(db);
        if (SowingCU3_DataBase_Impl.this.g != null) {
          final int _size = SowingCU3_DataBase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU3_DataBase_Impl.this.g.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        g1.c_2.b(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(final g_2 db) {
        // The capacity of 64 matches the 64 columns put below.
        final HashMap<String, g1.g_2.a_2> _columnsVEGETABLESUSER = new HashMap<String, g1.g_2.a_2>(64);
        // The fourth argument is 1 only for ID_V, the single primary-key column. NAME_V is NOT
        // NULL but not part of the key.
        _columnsVEGETABLESUSER.put("ID_V", new g1.g_2.a_2("ID_V", "INTEGER", true, 1, null, 1));
        _columnsVEGETABLESUSER.put("NAME_V", new g1.g_2.a_2("NAME_V", "TEXT", true, 0, null, 1));
        _columnsVEGETABLESUSER.put("VWhere", new g1.g_2.a_2("VWhere", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Depth", new g1.g_2.a_2("Depth", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("BlossomD", new g1.g_2.a_2("BlossomD", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("BlossomD2", new g1.g_2.a_2("BlossomD2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Sun", new g1.g_2.a_2("Sun", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Soil", new g1.g_2.a_2("Soil", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMat", new g1.g_2.a_2("DtoMat", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMat2", new g1.g_2.a_2("DtoMat2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMatTran", new g1.g_2.a_2("DtoMatTran", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("DtoMatTran2", new g1.g_2.a_2("DtoMatTran2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SeedpPack", new g1.g_2.a_2("SeedpPack", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Easy", new g1.g_2.a_2("Easy", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Tolerate", new g1.g_2.a_2("Tolerate", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Spacing", new g1.g_2.a_2("Spacing", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SSpacing", new g1.g_2.a_2("SSpacing", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("RowSpacing", new g1.g_2.a_2("RowSpacing", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SoilPH", new g1.g_2.a_2("SoilPH", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Water", new g1.g_2.a_2("Water", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Companion", new g1.g_2.a_2("Companion", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Enemies", new g1.g_2.a_2("Enemies", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("nutritional", new g1.g_2.a_2("nutritional", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes", new g1.g_2.a_2("SpecialNotes", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes2", new g1.g_2.a_2("SpecialNotes2", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes3", new g1.g_2.a_2("SpecialNotes3", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes4", new g1.g_2.a_2("SpecialNotes4", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes5", new g1.g_2.a_2("SpecialNotes5", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes6", new g1.g_2.a_2("SpecialNotes6", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes7", new g1.g_2.a_2("SpecialNotes7", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes8", new g1.g_2.a_2("SpecialNotes8", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("SpecialNotes9", new g1.g_2.a_2("SpecialNotes9", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("NumSpecialNotes", new g1.g_2.a_2("NumSpecialNotes", "INTEGER", false, 0, null, 1));
        // Order is an SQL keyword and works as a column name only because the CREATE statement
        // quotes it with back-quotes. Any raw query that names it must quote it too.
        _columnsVEGETABLESUSER.put("Order", new g1.g_2.a_2("Order", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Note", new g1.g_2.a_2("Note", "TEXT", false, 0, null, 1));
        // Jan through Dec are twelve separate INTEGER columns. Each must stay both in the CREATE
        // statement and here.
        _columnsVEGETABLESUSER.put("Jan", new g1.g_2.a_2("Jan", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Feb", new g1.g_2.a_2("Feb", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Mar", new g1.g_2.a_2("Mar", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Apr", new g1.g_2.a_2("Apr", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("May", new g1.g_2.a_2("May", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Jun", new g1.g_2.a_2("Jun", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Jul", new g1.g_2.a_2("Jul", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Aug", new g1.g_2.a_2("Aug", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Sep", new g1.g_2.a_2("Sep", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Oct", new g1.g_2.a_2("Oct", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Nov", new g1.g_2.a_2("Nov", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Dec", new g1.g_2.a_2("Dec", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Notif", new g1.g_2.a_2("Notif", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("UpdDate", new g1.g_2.a_2("UpdDate", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Direct", new g1.g_2.a_2("Direct", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Under", new g1.g_2.a_2("Under", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Window", new g1.g_2.a_2("Window", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Transplant", new g1.g_2.a_2("Transplant", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("image", new g1.g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("link", new g1.g_2.a_2("link", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future1", new g1.g_2.a_2("future1", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future2", new g1.g_2.a_2("future2", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future3", new g1.g_2.a_2("future3", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future4", new g1.g_2.a_2("future4", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("future5", new g1.g_2.a_2("future5", "TEXT", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("futureInt1", new g1.g_2.a_2("futureInt1", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("futureInt2", new g1.g_2.a_2("futureInt2", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("futureInt3", new g1.g_2.a_2("futureInt3", "INTEGER", false, 0, null, 1));
        _columnsVEGETABLESUSER.put("Epoxi", new g1.g_2.a_2("Epoxi", "INTEGER", false, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysVEGETABLESUSER = new HashSet<g1.g_2.b_2>(0);
        final HashSet<g1.g_2.d_2> _indicesVEGETABLESUSER = new HashSet<g1.g_2.d_2>(0);
        final g1.g_2 _infoVEGETABLESUSER = new g1.g_2("VEGETABLES_USER", _columnsVEGETABLESUSER, _foreignKeysVEGETABLESUSER, _indicesVEGETABLESUSER);
        final g1.g_2 _existingVEGETABLESUSER = g1.g_2.a(db, "VEGETABLES_USER");
        // Any difference reported by equals returns a failed result whose message lists the
        // expected and found descriptions.
        if (! _infoVEGETABLESUSER.equals(_existingVEGETABLESUSER)) {
          return new RoomOpenHelper.ValidationResult(false, "VEGETABLES_USER(com.GarbeDor.sowingcalendar.Database.Model.VEGETABLES_USER).\n"
                  + " Expected:\n" + _infoVEGETABLESUSER + "\n"
                  + " Found:\n" + _existingVEGETABLESUSER);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "035a434949660d2b59955efc784a66eb", "a9b97a06b891d0ba9d071d4b63bca39d");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<e1.b_2> k(
      final Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecs) {
    // No automatic migrations are declared, so this list and the set from q are both empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends e1.a_2>> q() {
    final Set<Class<? extends e1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends e1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters are keyed by the VegetablesUserDao interface but fetched from
    // VegetableUserDao.
    _typeConvertersMap.put(VegetablesUserDao.class, VegetableUserDao.getRequiredConverters());
    return _typeConvertersMap;
  }
}
