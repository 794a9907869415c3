/*
 * Builds the Room database that holds one table, VEGETABLES, with 35 columns keyed by ID_V.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and checks that
 * table at schema version 1 and records the identity hash in room_master_table. The invalidation
 * tracker watches the same table, so DAO queries are notified when it changes. getSowingDao lazily
 * creates one shared VegetableDaoImpl bound to this database. clearAllTables empties the table and
 * then compacts the file.
 */
package com.GarbeDor.sowingcalendar.Database;

import androidx.room.InvalidationTracker;

import app.alerts.HeaderDao;
import app.alerts.VegetableDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SowingC_DataBase_Impl extends SowingC_DataBase {
  // Written once under the lock in getSowingDao and read without it on the fast path; volatile
  // makes a fully built DAO visible to other threads that skip the lock.
  private volatile HeaderDao _vegetableDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _configuration) {
    // The 1 passed to Delegate is the schema version; changing the table without raising it makes
    // onValidateSchema fail against existing files.
    final androidx.room.RoomOpenHelper _openHelper = new androidx.room.RoomOpenHelper(_configuration, new androidx.room.RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Column list, types and NOT NULL flags must stay identical to the expected TableInfo in
        // onValidateSchema, or every open of a fresh database fails validation; `Order` needs the
        // backticks because ORDER is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VEGETABLES` (`ID_V` INTEGER NOT NULL, `NAME_V` TEXT NOT NULL, `VWhere` TEXT, `Depth` TEXT, `BlossomD` INTEGER, `BlossomD2` INTEGER, `Sun` INTEGER, `Soil` TEXT, `DtoMat` INTEGER, `DtoMat2` INTEGER, `DtoMatTran` INTEGER, `DtoMatTran2` INTEGER, `SeedpPack` TEXT, `Easy` INTEGER, `Tolerate` TEXT, `Spacing` TEXT, `SSpacing` TEXT, `RowSpacing` TEXT, `SoilPH` TEXT, `Water` TEXT, `Companion` TEXT, `Enemies` TEXT, `nutritional` TEXT, `SpecialNotes` TEXT, `SpecialNotes2` TEXT, `SpecialNotes3` TEXT, `SpecialNotes4` TEXT, `SpecialNotes5` TEXT, `SpecialNotes6` TEXT, `SpecialNotes7` TEXT, `SpecialNotes8` TEXT, `SpecialNotes9` TEXT, `NumSpecialNotes` INTEGER, `Order` INTEGER, `Epoxi` INTEGER, PRIMARY KEY(`ID_V`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, so re-running creation
        // overwrites the stored hash instead of adding a second one; the string must equal the
        // first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38fec99b2fd038238594c81b7458fc6f')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Only VEGETABLES is dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `VEGETABLES`");
        // mCallbacks may be null when no callbacks were registered on the builder, so each hook
        // guards before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both
        // already see the open connection.
        mDatabase = db;
        // Sets up change tracking on this connection; without it the tracker built in
        // createInvalidationTracker gets no notice of writes to VEGETABLES.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Runs after every migration to remove the sync triggers that DBUtil manages for full-text
        // tables; the hook has no work of its own here because no shadow tables are declared.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(
          androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Sized for the 35 expected columns; each entry gives name, SQL type, NOT NULL flag and
        // primary-key position, with ID_V at position 1 and every other column at 0 (not in the
        // key).
        final java.util.HashMap<String, androidx.room.util.TableInfo.Column> _columnsVEGETABLES = new java.util.HashMap<String, androidx.room.util.TableInfo.Column>(35);
        _columnsVEGETABLES.put("ID_V", new androidx.room.util.TableInfo.Column("ID_V", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("NAME_V", new androidx.room.util.TableInfo.Column("NAME_V", "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("VWhere", new androidx.room.util.TableInfo.Column("VWhere", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Depth", new androidx.room.util.TableInfo.Column("Depth", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("BlossomD", new androidx.room.util.TableInfo.Column("BlossomD", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("BlossomD2", new androidx.room.util.TableInfo.Column("BlossomD2", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Sun", new androidx.room.util.TableInfo.Column("Sun", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Soil", new androidx.room.util.TableInfo.Column("Soil", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("DtoMat", new androidx.room.util.TableInfo.Column("DtoMat", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("DtoMat2", new androidx.room.util.TableInfo.Column("DtoMat2", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("DtoMatTran", new androidx.room.util.TableInfo.Column("DtoMatTran", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("DtoMatTran2", new androidx.room.util.TableInfo.Column("DtoMatTran2", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SeedpPack", new androidx.room.util.TableInfo.Column("SeedpPack", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Easy", new androidx.room.util.TableInfo.Column("Easy", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Tolerate", new androidx.room.util.TableInfo.Column("Tolerate", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Spacing", new androidx.room.util.TableInfo.Column("Spacing", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SSpacing", new androidx.room.util.TableInfo.Column("SSpacing", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("RowSpacing", new androidx.room.util.TableInfo.Column("RowSpacing", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SoilPH", new androidx.room.util.TableInfo.Column("SoilPH", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Water", new androidx.room.util.TableInfo.Column("Water", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Companion", new androidx.room.util.TableInfo.Column("Companion", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Enemies", new androidx.room.util.TableInfo.Column("Enemies", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("nutritional", new androidx.room.util.TableInfo.Column("nutritional", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes", new androidx.room.util.TableInfo.Column("SpecialNotes", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes2", new androidx.room.util.TableInfo.Column("SpecialNotes2", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes3", new androidx.room.util.TableInfo.Column("SpecialNotes3", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes4", new androidx.room.util.TableInfo.Column("SpecialNotes4", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes5", new androidx.room.util.TableInfo.Column("SpecialNotes5", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes6", new androidx.room.util.TableInfo.Column("SpecialNotes6", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes7", new androidx.room.util.TableInfo.Column("SpecialNotes7", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes8", new androidx.room.util.TableInfo.Column("SpecialNotes8", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("SpecialNotes9", new androidx.room.util.TableInfo.Column("SpecialNotes9", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("NumSpecialNotes", new androidx.room.util.TableInfo.Column("NumSpecialNotes", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Order", new androidx.room.util.TableInfo.Column("Order", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsVEGETABLES.put("Epoxi", new androidx.room.util.TableInfo.Column("Epoxi", "INTEGER", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the file by hand makes the
        // comparison fail.
        final java.util.HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysVEGETABLES = new java.util.HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final java.util.HashSet<androidx.room.util.TableInfo.Index> _indicesVEGETABLES = new java.util.HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoVEGETABLES = new androidx.room.util.TableInfo("VEGETABLES", _columnsVEGETABLES, _foreignKeysVEGETABLES, _indicesVEGETABLES);
        // Reads the live table's columns, keys and indices from the opened file so they can be
        // compared with the expected shape.
        final androidx.room.util.TableInfo _existingVEGETABLES = androidx.room.util.TableInfo.read(db, "VEGETABLES");
        // Any difference in name, type, nullability or key position counts as a mismatch, e.g. a
        // file where NAME_V allows NULL fails even though every other column matches.
        if (!_infoVEGETABLES.equals(_existingVEGETABLES)) {
          // The message prints both the expected and the found table so the mismatch can be
          // spotted from the error text alone.
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "VEGETABLES(com.GarbeDor.sowingcalendar.Database.Model.VEGETABLES).\n"
                  + " Expected:\n" + _infoVEGETABLES + "\n"
                  + " Found:\n" + _existingVEGETABLES);
        }
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "38fec99b2fd038238594c81b7458fc6f", "b5f00465751161ef07756c5174544b04");
    // The RoomOpenHelper is passed as the callback, so the underlying helper routes create,
    // upgrade and open events through the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openHelper).build();
    // Uses the factory supplied in the configuration, so the actual SQLite helper class is chosen
    // where the database is built, not here.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views; only the
    // VEGETABLES name is tracked.
    final java.util.HashMap<String, String> _shadowTablesMap = new java.util.HashMap<String, String>(0);
    final java.util.HashMap<String, java.util.Set<String>> _viewTables = new java.util.HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VEGETABLES");
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so any move beyond version 1 has to come from
    // migrations given on the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    // Returned empty to match the empty list above: no auto-migration spec classes are required.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converter classes VegetableDaoImpl reports under the HeaderDao interface, so
    // the database can check those converters were supplied.
    _typeConvertersMap.put(HeaderDao.class, VegetableDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking: the first caller builds the DAO inside the lock, later callers return
  // the cached instance without locking, so all callers share one DAO.
  @Override
  public HeaderDao getSowingDao() {
    if (_vegetableDao != null) {
      return _vegetableDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first null check and acquiring the lock.
        if(_vegetableDao == null) {
          _vegetableDao = new VegetableDaoImpl(this);
        }
        return _vegetableDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting all rows and vacuuming block on disk work.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so either all rows are removed or, on failure, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VEGETABLES`");
      // Without this mark, endTransaction in the finally block rolls the delete back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages back into the main file before VACUUM; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller was already in an
      // outer one; the rows are still gone, only the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
