/*
 * Stores and reads vegetable rows in the VEGETABLES table of a Room database on behalf of the
 * HeaderDao interface. Writes go through insertAll, which binds each Vegetable's 35 fields into
 * one prepared INSERT OR IGNORE statement inside a single transaction run by Room's coroutine
 * helper. Reads go through getHeaders, which returns LiveData that re-runs a full-table SELECT
 * whenever Room reports the table changed and maps every cursor row back into a Vegetable by
 * column name. The only state shared between the two paths is the RoomDatabase passed to the
 * constructor, so a write made through insertAll is what wakes the LiveData from getHeaders.
 */
package app.alerts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sow.Vegetable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements HeaderDao against the VEGETABLES table; all access goes through the single database
 * handle, and the column list in the insert statement, the bind positions and the cursor reads
 * must stay in the same 35-column order.
 */
public final class VegetableDaoImpl implements HeaderDao {
    /**
     * Shared by insertAll for its transaction and by getHeaders for querying and change tracking;
     * the LiveData from getHeaders stays tied to this instance's invalidation tracker.
     */
    private final RoomDatabase database;

    /**
     * Holds the prepared insert together with its binding logic so that insertAll can reuse one
     * compiled statement for every item in a batch instead of preparing it once per row.
     */
    private final EntityInsertionAdapter<Vegetable> __insertionAdapterOfVegetable;

    /**
     * Expects an open RoomDatabase whose schema has a VEGETABLES table with the 35 columns named
     * below; a missing column surfaces only later, when a statement is compiled or a cursor column
     * is looked up.
     */
    public VegetableDaoImpl(RoomDatabase database) {

        // The handle must be assigned before the adapter is built because the adapter takes the
        // same database and prepares its statement against it.
        this.database = database;
        // The insert adapter serves insertAll; the delete and update adapters are built but never
        // kept.
        this.__insertionAdapterOfVegetable = new EntityInsertionAdapter<Vegetable>(database) {
            // Room calls this once to get the SQL it compiles and then caches; parameter positions
            // 1 through 35 match the column list in order.
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or other
                // constraint instead of failing the statement, so inserting a vegetable whose key
                // already exists leaves the stored row unchanged and does not abort the rest of
                // the batch. Order is quoted with backticks because ORDER is an SQL keyword.
                return "INSERT OR IGNORE INTO `VEGETABLES` (`ID_V`,`NAME_V`,`VWhere`,`Depth`,`BlossomD`,`BlossomD2`,`Sun`,`Soil`,`DtoMat`,`DtoMat2`,`DtoMatTran`,`DtoMatTran2`,`SeedpPack`,`Easy`,`Tolerate`,`Spacing`,`SSpacing`,`RowSpacing`,`SoilPH`,`Water`,`Companion`,`Enemies`,`nutritional`,`SpecialNotes`,`SpecialNotes2`,`SpecialNotes3`,`SpecialNotes4`,`SpecialNotes5`,`SpecialNotes6`,`SpecialNotes7`,`SpecialNotes8`,`SpecialNotes9`,`NumSpecialNotes`,`Order`,`Epoxi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 35 placeholders for one Vegetable before each execution; positions are
            // 1-based and follow the column list exactly, so adding a column means changing the
            // SQL, this method and the cursor mapping in getHeaders together.
            @Override
            public void bind(SupportSQLiteStatement statement, Vegetable vegetable) {
                // ID_V is read as a primitive and bound without a null check; every other field is
                // boxed or a String and gets an explicit null test so that a missing value is
                // stored as SQL NULL rather than throwing on unboxing.
                statement.bindLong(1, vegetable.getID_V());
                // Null text binds SQL NULL, not an empty string, so a later read with isNull in
                // getHeaders turns it back into null rather than "".
                if (vegetable.getNAME_V() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, vegetable.getNAME_V());
                }
                if (vegetable.getVWhere() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, vegetable.getVWhere());
                }
                if (vegetable.getDepth() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, vegetable.getDepth());
                }
                if (vegetable.getBlossomD() == null) {
                    statement.bindNull(5);
                } else {
                    // Integer fields are unboxed with intValue and widened to long for bindLong,
                    // the only integer bind SQLite offers; for example a BlossomD of 45 is stored
                    // as the integer 45 and read back with getInt as 45.
                    statement.bindLong(5, vegetable.getBlossomD().intValue());
                }
                if (vegetable.getBlossomD2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, vegetable.getBlossomD2().intValue());
                }
                if (vegetable.getSun() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, vegetable.getSun().intValue());
                }
                if (vegetable.getSoil() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, vegetable.getSoil());
                }
                if (vegetable.getDtoMat() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, vegetable.getDtoMat().intValue());
                }
                if (vegetable.getDtoMat2() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, vegetable.getDtoMat2().intValue());
                }
                if (vegetable.getDtoMatTran() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, vegetable.getDtoMatTran().intValue());
                }
                if (vegetable.getDtoMatTran2() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, vegetable.getDtoMatTran2().intValue());
                }
                if (vegetable.getSeedpPack() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, vegetable.getSeedpPack());
                }
                if (vegetable.getEasy() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, vegetable.getEasy().intValue());
                }
                if (vegetable.getTolerate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, vegetable.getTolerate());
                }
                if (vegetable.getSpacing() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, vegetable.getSpacing());
                }
                if (vegetable.getSSpacing() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, vegetable.getSSpacing());
                }
                if (vegetable.getRowSpacing() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, vegetable.getRowSpacing());
                }
                if (vegetable.getSoilPH() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, vegetable.getSoilPH());
                }
                if (vegetable.getWater() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, vegetable.getWater());
                }
                if (vegetable.getCompanion() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, vegetable.getCompanion());
                }
                if (vegetable.getEnemies() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, vegetable.getEnemies());
                }
                if (vegetable.getNutritional() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, vegetable.getNutritional());
                }
                if (vegetable.getSpecialNotes() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, vegetable.getSpecialNotes());
                }
                if (vegetable.getSpecialNotes2() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, vegetable.getSpecialNotes2());
                }
                if (vegetable.getSpecialNotes3() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, vegetable.getSpecialNotes3());
                }
                if (vegetable.getSpecialNotes4() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, vegetable.getSpecialNotes4());
                }
                if (vegetable.getSpecialNotes5() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, vegetable.getSpecialNotes5());
                }
                if (vegetable.getSpecialNotes6() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, vegetable.getSpecialNotes6());
                }
                if (vegetable.getSpecialNotes7() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, vegetable.getSpecialNotes7());
                }
                if (vegetable.getSpecialNotes8() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, vegetable.getSpecialNotes8());
                }
                if (vegetable.getSpecialNotes9() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, vegetable.getSpecialNotes9());
                }
                // NumSpecialNotes is stored as a plain nullable integer; nothing here checks it
                // against how many of the nine SpecialNotes columns are actually non-null.
                if (vegetable.getNumSpecialNotes() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, vegetable.getNumSpecialNotes().intValue());
                }
                // Order and Epoxi follow the same boxed-integer pattern, so a null here is kept as
                // NULL in the table rather than defaulting to 0.
                if (vegetable.getOrder() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, vegetable.getOrder().intValue());
                }
                if (vegetable.getEpoxi() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, vegetable.getEpoxi().intValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Vegetable>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `VEGETABLES` WHERE `ID_V` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Vegetable vegetable) {
                statement.bindLong(1, vegetable.getID_V());
            }
        };
        new EntityDeletionOrUpdateAdapter<Vegetable>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `VEGETABLES` SET `ID_V` = ?,`NAME_V` = ?,`VWhere` = ?,`Depth` = ?,`BlossomD` = ?,`BlossomD2` = ?,`Sun` = ?,`Soil` = ?,`DtoMat` = ?,`DtoMat2` = ?,`DtoMatTran` = ?,`DtoMatTran2` = ?,`SeedpPack` = ?,`Easy` = ?,`Tolerate` = ?,`Spacing` = ?,`SSpacing` = ?,`RowSpacing` = ?,`SoilPH` = ?,`Water` = ?,`Companion` = ?,`Enemies` = ?,`nutritional` = ?,`SpecialNotes` = ?,`SpecialNotes2` = ?,`SpecialNotes3` = ?,`SpecialNotes4` = ?,`SpecialNotes5` = ?,`SpecialNotes6` = ?,`SpecialNotes7` = ?,`SpecialNotes8` = ?,`SpecialNotes9` = ?,`NumSpecialNotes` = ?,`Order` = ?,`Epoxi` = ? WHERE `ID_V` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Vegetable vegetable) {
                statement.bindLong(1, vegetable.getID_V());
                if (vegetable.getNAME_V() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, vegetable.getNAME_V());
                }
                if (vegetable.getVWhere() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, vegetable.getVWhere());
                }
                if (vegetable.getDepth() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, vegetable.getDepth());
                }
                if (vegetable.getBlossomD() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, vegetable.getBlossomD().intValue());
                }
                if (vegetable.getBlossomD2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, vegetable.getBlossomD2().intValue());
                }
                if (vegetable.getSun() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, vegetable.getSun().intValue());
                }
                if (vegetable.getSoil() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, vegetable.getSoil());
                }
                if (vegetable.getDtoMat() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, vegetable.getDtoMat().intValue());
                }
                if (vegetable.getDtoMat2() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, vegetable.getDtoMat2().intValue());
                }
                if (vegetable.getDtoMatTran() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, vegetable.getDtoMatTran().intValue());
                }
                if (vegetable.getDtoMatTran2() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, vegetable.getDtoMatTran2().intValue());
                }
                if (vegetable.getSeedpPack() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, vegetable.getSeedpPack());
                }
                if (vegetable.getEasy() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, vegetable.getEasy().intValue());
                }
                if (vegetable.getTolerate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, vegetable.getTolerate());
                }
                if (vegetable.getSpacing() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, vegetable.getSpacing());
                }
                if (vegetable.getSSpacing() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, vegetable.getSSpacing());
                }
                if (vegetable.getRowSpacing() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, vegetable.getRowSpacing());
                }
                if (vegetable.getSoilPH() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, vegetable.getSoilPH());
                }
                if (vegetable.getWater() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, vegetable.getWater());
                }
                if (vegetable.getCompanion() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, vegetable.getCompanion());
                }
                if (vegetable.getEnemies() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, vegetable.getEnemies());
                }
                if (vegetable.getNutritional() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, vegetable.getNutritional());
                }
                if (vegetable.getSpecialNotes() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, vegetable.getSpecialNotes());
                }
                if (vegetable.getSpecialNotes2() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, vegetable.getSpecialNotes2());
                }
                if (vegetable.getSpecialNotes3() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, vegetable.getSpecialNotes3());
                }
                if (vegetable.getSpecialNotes4() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, vegetable.getSpecialNotes4());
                }
                if (vegetable.getSpecialNotes5() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, vegetable.getSpecialNotes5());
                }
                if (vegetable.getSpecialNotes6() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, vegetable.getSpecialNotes6());
                }
                if (vegetable.getSpecialNotes7() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, vegetable.getSpecialNotes7());
                }
                if (vegetable.getSpecialNotes8() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, vegetable.getSpecialNotes8());
                }
                if (vegetable.getSpecialNotes9() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, vegetable.getSpecialNotes9());
                }
                if (vegetable.getNumSpecialNotes() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, vegetable.getNumSpecialNotes().intValue());
                }
                if (vegetable.getOrder() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, vegetable.getOrder().intValue());
                }
                if (vegetable.getEpoxi() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, vegetable.getEpoxi().intValue());
                }
                statement.bindLong(36, vegetable.getID_V());
            }
        };
    }

    /**
     * Reports which type converter classes this DAO depends on; the list is empty because every
     * column maps directly to int, Integer or String and needs no conversion.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Seen from Java, a Kotlin suspending method takes a trailing Continuation and returns Object,
     * which is either the result or a suspension marker; the actual result here is Unit.
     */
    @Override
    public Object insertAll(final List<? extends Vegetable> items,
        final Continuation<? super Unit> continuation) {
      // The true argument tells CoroutinesRoom the block runs in a transaction, so Room dispatches
      // it off the caller's thread onto its transaction executor and resumes the continuation with
      // the Unit result or the thrown exception.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
          // The explicit transaction makes the whole list atomic: with three items, if the third
          // insert throws, the first two are rolled back as well.
          database.beginTransaction();
          // The try/finally pairing guarantees endTransaction runs on every path, so the database
          // is never left with an open transaction even when binding or inserting fails.
          try {
            // Iterates the list and executes the cached statement once per item; an empty list
            // runs no statements and simply commits an empty transaction, while rows skipped by OR
            // IGNORE do not raise an error.
            __insertionAdapterOfVegetable.insert(items);
            // Must come after the last insert and before endTransaction; if an exception skips
            // this line, endTransaction rolls everything back instead of committing.
            database.setTransactionSuccessful();
            // Unit.INSTANCE is the value the suspending caller receives on success.
            return Unit.INSTANCE;
          } finally {
            // Commits if marked successful, otherwise rolls back; Room's invalidation tracker then
            // notices the change to VEGETABLES, which is what makes LiveData from getHeaders
            // re-query.
            database.endTransaction();
          }
        }
      }, continuation);
    }

    /**
     * Returns immediately without touching the database; the query only runs once the LiveData has
     * an active observer, and it runs again each time VEGETABLES is invalidated by a write.
     */
    @Override
    public LiveData<List<Vegetable>> getHeaders() {
        // The statement has no parameters, hence the argument count of 0, and no ORDER BY, so the
        // list order is whatever SQLite returns and is not sorted by Order or any other column.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from VEGETABLES", 0);
        // Watching only the VEGETABLES table means writes to other tables never trigger a
        // re-query; false means each run is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"VEGETABLES"}, false, new Callable<List<Vegetable>>() {

            // The same acquired query is reused for every re-run, so it cannot be released after
            // one call; releasing it back to Room's pool is left to when this callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                // Returns the query object to RoomSQLiteQuery's shared pool so later acquire calls
                // can reuse it.
                query.release();
            }

            // Runs on a background executor each time the LiveData refreshes and builds a fresh
            // list from the whole table; the result replaces the previous value observed by the
            // UI.
            @Override
            public List<Vegetable> call() throws Exception {
                // maybeCopy is false so the cursor is read directly, and no cancellation signal is
                // passed, so a running query cannot be cancelled from here.
                Cursor c = DBUtil.query(database, query, false, null);
                try {
                    // Indexes are looked up by name once before the loop, not per row, because
                    // SELECT * does not promise a column order; a missing column throws
                    // IllegalArgumentException and, through the finally below, still closes the
                    // cursor.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(c, "ID_V");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(c, "NAME_V");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(c, "VWhere");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(c, "Depth");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(c, "BlossomD");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(c, "BlossomD2");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(c, "Sun");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(c, "Soil");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(c, "DtoMat");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(c, "DtoMat2");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(c, "DtoMatTran");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(c, "DtoMatTran2");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(c, "SeedpPack");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(c, "Easy");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(c, "Tolerate");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(c, "Spacing");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(c, "SSpacing");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(c, "RowSpacing");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(c, "SoilPH");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(c, "Water");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(c, "Companion");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(c, "Enemies");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(c, "nutritional");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes2");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes3");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes4");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes5");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes6");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes7");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes8");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(c, "SpecialNotes9");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(c, "NumSpecialNotes");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(c, "Order");
                    // Epoxi is the 35th column, matching bind position 35 in the insert and the
                    // last constructor argument below.
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(c, "Epoxi");
                    // Pre-sized to the cursor's row count so the list does not grow while filling;
                    // an empty table gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(c.getCount());
                    // moveToNext starts before the first row and returns false once past the last,
                    // so every row is visited exactly once and a zero-row cursor skips the loop.
                    while (c.moveToNext()) {
                        // ID_V is read with getInt and no null check, matching the primitive bound
                        // on insert; a NULL stored there would come back as a number rather than
                        // null.
                        int i2 = c.getInt(columnIndexOrThrow);
                        // Each nullable column is tested with isNull first because getString and
                        // getInt do not give back null for a NULL cell, so without the check a
                        // missing value would turn into a default instead.
                        String string = c.isNull(columnIndexOrThrow2) ? null : c.getString(columnIndexOrThrow2);
                        String string2 = c.isNull(columnIndexOrThrow3) ? null : c.getString(columnIndexOrThrow3);
                        String string3 = c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4);
                        // Integer columns are boxed only when present; for example a NULL BlossomD
                        // yields a null Integer, while a stored 45 yields Integer 45.
                        Integer valueOf = c.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow5));
                        Integer valueOf2 = c.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow6));
                        Integer valueOf3 = c.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow7));
                        String string4 = c.isNull(columnIndexOrThrow8) ? null : c.getString(columnIndexOrThrow8);
                        Integer valueOf4 = c.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow9));
                        Integer valueOf5 = c.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow10));
                        Integer valueOf6 = c.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow11));
                        Integer valueOf7 = c.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow12));
                        String string5 = c.isNull(columnIndexOrThrow13) ? null : c.getString(columnIndexOrThrow13);
                        Integer valueOf8 = c.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow14));
                        String string6 = c.isNull(columnIndexOrThrow15) ? null : c.getString(columnIndexOrThrow15);
                        String string7 = c.isNull(columnIndexOrThrow16) ? null : c.getString(columnIndexOrThrow16);
                        String string8 = c.isNull(columnIndexOrThrow17) ? null : c.getString(columnIndexOrThrow17);
                        String string9 = c.isNull(columnIndexOrThrow18) ? null : c.getString(columnIndexOrThrow18);
                        String string10 = c.isNull(columnIndexOrThrow19) ? null : c.getString(columnIndexOrThrow19);
                        String string11 = c.isNull(columnIndexOrThrow20) ? null : c.getString(columnIndexOrThrow20);
                        String string12 = c.isNull(columnIndexOrThrow21) ? null : c.getString(columnIndexOrThrow21);
                        String string13 = c.isNull(columnIndexOrThrow22) ? null : c.getString(columnIndexOrThrow22);
                        String string14 = c.isNull(columnIndexOrThrow23) ? null : c.getString(columnIndexOrThrow23);
                        String string15 = c.isNull(columnIndexOrThrow24) ? null : c.getString(columnIndexOrThrow24);
                        String string16 = c.isNull(columnIndexOrThrow25) ? null : c.getString(columnIndexOrThrow25);
                        String string17 = c.isNull(columnIndexOrThrow26) ? null : c.getString(columnIndexOrThrow26);
                        String string18 = c.isNull(columnIndexOrThrow27) ? null : c.getString(columnIndexOrThrow27);
                        String string19 = c.isNull(columnIndexOrThrow28) ? null : c.getString(columnIndexOrThrow28);
                        String string20 = c.isNull(columnIndexOrThrow29) ? null : c.getString(columnIndexOrThrow29);
                        String string21 = c.isNull(columnIndexOrThrow30) ? null : c.getString(columnIndexOrThrow30);
                        String string22 = c.isNull(columnIndexOrThrow31) ? null : c.getString(columnIndexOrThrow31);
                        String string23 = c.isNull(columnIndexOrThrow32) ? null : c.getString(columnIndexOrThrow32);
                        Integer valueOf9 = c.isNull(columnIndexOrThrow33) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow33));
                        Integer valueOf10 = c.isNull(columnIndexOrThrow34) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow34));
                        Integer valueOf11 = c.isNull(columnIndexOrThrow35) ? null : Integer.valueOf(c.getInt(columnIndexOrThrow35));
                        // Arguments are passed by position and must follow Vegetable's constructor
                        // parameter order; swapping two String columns here would compile yet
                        // silently put, say, Soil text into a Tolerate field.
                        arrayList.add(new Vegetable(i2, string, string2, string3, valueOf, valueOf2, valueOf3, string4, valueOf4, valueOf5, valueOf6, valueOf7, string5, valueOf8, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21, string22, string23, valueOf9, valueOf10, valueOf11));
                    }
                    // Returned as the new LiveData value; the list is built anew on every run, so
                    // earlier values held by observers are not modified.
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor's resources whether the mapping finishes
                    // or throws part-way through a row.
                    c.close();
                }
            }
        });
    }
}
