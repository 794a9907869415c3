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

import dao.WhereToSowDao;
import dao.WhereToSowDao_Impl;

public final class SowingCU2_DataBase_Impl extends SowingCU2_DataBase {
  /**
   * Volatile so a thread that skips the lock still sees a fully built DAO.
   */
  private volatile WhereToSowDao _wheretoSowDao;

  @Override
  public WhereToSowDao getWhereToSowDao() {
    if (_wheretoSowDao != null) {
      return _wheretoSowDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads create only one DAO per database
        // instance.
        if(_wheretoSowDao == null) {
          _wheretoSowDao = new WhereToSowDao_Impl(this);
        }
        return _wheretoSowDao;
      }
    }
  }

  @Override
  protected InvalidationTracker h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only WHERETOSOW is tracked, and the name must match the table created below exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "WHERETOSOW");
  }

  @Override
  protected h_2 i(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(final g_2 db) {
        // Column names, types, NOT NULL and the primary key here must match the expected columns
        // in g, or validation returns a failed result.
        db.y("CREATE TABLE IF NOT EXISTS `WHERETOSOW` (`ID_V` INTEGER NOT NULL, `Direct` INTEGER, `Under` INTEGER, `Window` INTEGER, `Transplant` INTEGER, PRIMARY KEY(`ID_V`))");
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash passed to RoomOpenHelper below.
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a41decb45a46ab638403ca8e01de869')");
      }

      @Override
      public void b(final g_2 db) {
        // The table is dropped before the loop over g, so every entry in g runs after it is gone.
        db.y("DROP TABLE IF EXISTS `WHERETOSOW`");
        if (SowingCU2_DataBase_Impl.this.g != null) {
          final int _size = SowingCU2_DataBase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU2_DataBase_Impl.this.g.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(final g_2 db) {
        if (SowingCU2_DataBase_Impl.this.g != null) {
          final int _size = SowingCU2_DataBase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU2_DataBase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // Field a is stored before y(db) and the loop run, so both see the database already set.
        SowingCU2_DataBase_Impl.this.a = db;
        SowingCU2_DataBase_Impl.this.y(db);
        if (SowingCU2_DataBase_Impl.this.g != null) {
          final int _size = SowingCU2_DataBase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            SowingCU2_DataBase_Impl.this.g.get(_i).c(db);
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
        final HashMap<String, g1.g_2.a_2> _columnsWHERETOSOW = new HashMap<String, g1.g_2.a_2>(5);
        // The arguments mirror the CREATE statement: ID_V is the only NOT NULL column and the only
        // one with a nonzero fourth argument, matching its single-column primary key.
        _columnsWHERETOSOW.put("ID_V", new g1.g_2.a_2("ID_V", "INTEGER", true, 1, null, 1));
        _columnsWHERETOSOW.put("Direct", new g1.g_2.a_2("Direct", "INTEGER", false, 0, null, 1));
        _columnsWHERETOSOW.put("Under", new g1.g_2.a_2("Under", "INTEGER", false, 0, null, 1));
        _columnsWHERETOSOW.put("Window", new g1.g_2.a_2("Window", "INTEGER", false, 0, null, 1));
        _columnsWHERETOSOW.put("Transplant", new g1.g_2.a_2("Transplant", "INTEGER", false, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysWHERETOSOW = new HashSet<g1.g_2.b_2>(0);
        final HashSet<g1.g_2.d_2> _indicesWHERETOSOW = new HashSet<g1.g_2.d_2>(0);
        final g1.g_2 _infoWHERETOSOW = new g1.g_2("WHERETOSOW", _columnsWHERETOSOW, _foreignKeysWHERETOSOW, _indicesWHERETOSOW);
        final g1.g_2 _existingWHERETOSOW = g1.g_2.a(db, "WHERETOSOW");
        // Any difference reported by equals returns a failed result whose message lists the
        // expected and found descriptions.
        if (! _infoWHERETOSOW.equals(_existingWHERETOSOW)) {
          return new RoomOpenHelper.ValidationResult(false, "WHERETOSOW(com.GarbeDor.sowingcalendar.Database.Model.WHERETOSOW).\n"
                  + " Expected:\n" + _infoWHERETOSOW + "\n"
                  + " Found:\n" + _existingWHERETOSOW);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a41decb45a46ab638403ca8e01de869", "ecfc839cb212f6bc543e2e8bbc1e7240");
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
    // Only WhereToSowDao is registered; any further DAO needs its own entry here.
    _typeConvertersMap.put(WhereToSowDao.class, WhereToSowDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
