/*
 * Reads and writes rows of the SOWMONTHSS table through Room, exposing each operation as a Kotlin
 * suspend function that takes a Continuation and returns an Object. The constructor builds the SQL
 * helpers once: an insert adapter that binds the fifteen columns of a SowMonthsOptional in a fixed
 * order, and a shared statement that empties the table. insertAll and deleteAll run those helpers
 * inside a write transaction through CoroutinesRoom.execute. count and getAll acquire a pooled
 * query, read the cursor into Java values and release both in finally blocks. replaceData wraps
 * the interface's default body in one Room transaction so whatever it does commits or rolls back
 * as a unit.
 */
package app.alerts;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.sow.SowMonthsOptional;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO implementation bound to one RoomDatabase; all statement objects are created in the
 * constructor and reused for the lifetime of the instance.
 */
public final class SowMonthDaoImpl implements SowMonthssDao {
    /**
     * Compiled once and handed out by acquire/release, so repeated deleteAll calls reuse the same
     * prepared DELETE instead of recompiling it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final RoomDatabase database;
    /**
     * Holds the prepared INSERT OR IGNORE statement used by insertAll; binding order here must
     * match the column list in its query.
     */
    private final EntityInsertionAdapter<SowMonthsOptional> insertionAdapter;

    /**
     * Only builds statement templates; no SQL runs until one of the DAO methods is called.
     */
    public SowMonthDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<SowMonthsOptional>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE means a row that conflicts with a uniqueness constraint already in the
                // table is skipped silently and the existing row is kept, so insertAll never
                // overwrites data.
                return "INSERT OR IGNORE INTO `SOWMONTHSS` (`ID_V`,`Jan`,`Feb`,`Mar`,`Apr`,`May`,`Jun`,`Jul`,`Aug`,`Sep`,`Oct`,`Nov`,`Dec`,`Notif`,`UpdDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SowMonthsOptional sowMonthsOptional) {
                // Placeholders are 1-based and follow the column list: ID_V is 1, Jan through Dec
                // are 2 to 13, Notif is 14 and UpdDate is 15. ID_V is bound without a null check
                // because its getter returns a primitive.
                statement.bindLong(1, sowMonthsOptional.getID_V());
                // Every nullable Integer is tested before binding so a missing value is stored as
                // SQL NULL rather than unboxed, which would throw. For example Jan = 3 binds 3 at
                // index 2, while Jan = null binds NULL there.
                if (sowMonthsOptional.getJan() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, sowMonthsOptional.getJan().intValue());
                }
                if (sowMonthsOptional.getFeb() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, sowMonthsOptional.getFeb().intValue());
                }
                if (sowMonthsOptional.getMar() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, sowMonthsOptional.getMar().intValue());
                }
                if (sowMonthsOptional.getApr() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, sowMonthsOptional.getApr().intValue());
                }
                if (sowMonthsOptional.getMay() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, sowMonthsOptional.getMay().intValue());
                }
                if (sowMonthsOptional.getJun() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, sowMonthsOptional.getJun().intValue());
                }
                if (sowMonthsOptional.getJul() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, sowMonthsOptional.getJul().intValue());
                }
                if (sowMonthsOptional.getAug() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, sowMonthsOptional.getAug().intValue());
                }
                if (sowMonthsOptional.getSep() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, sowMonthsOptional.getSep().intValue());
                }
                if (sowMonthsOptional.getOct() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, sowMonthsOptional.getOct().intValue());
                }
                if (sowMonthsOptional.getNov() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, sowMonthsOptional.getNov().intValue());
                }
                if (sowMonthsOptional.getDec() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, sowMonthsOptional.getDec().intValue());
                }
                // Notif follows the same null-to-NULL rule as the month columns.
                if (sowMonthsOptional.getNotif() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, sowMonthsOptional.getNotif().intValue());
                }
                // UpdDate is stored as an integer from intValue(), so it holds whatever int the
                // entity carries, with NULL when absent.
                if (sowMonthsOptional.getUpdDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, sowMonthsOptional.getUpdDate().intValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<SowMonthsOptional>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SOWMONTHSS` WHERE `ID_V` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SowMonthsOptional sowMonthsOptional) {
                statement.bindLong(1, sowMonthsOptional.getID_V());
            }
        };
        new EntityDeletionOrUpdateAdapter<SowMonthsOptional>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `SOWMONTHSS` SET `ID_V` = ?,`Jan` = ?,`Feb` = ?,`Mar` = ?,`Apr` = ?,`May` = ?,`Jun` = ?,`Jul` = ?,`Aug` = ?,`Sep` = ?,`Oct` = ?,`Nov` = ?,`Dec` = ?,`Notif` = ?,`UpdDate` = ? WHERE `ID_V` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SowMonthsOptional sowMonthsOptional) {
                statement.bindLong(1, sowMonthsOptional.getID_V());
                if (sowMonthsOptional.getJan() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, sowMonthsOptional.getJan().intValue());
                }
                if (sowMonthsOptional.getFeb() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, sowMonthsOptional.getFeb().intValue());
                }
                if (sowMonthsOptional.getMar() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, sowMonthsOptional.getMar().intValue());
                }
                if (sowMonthsOptional.getApr() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, sowMonthsOptional.getApr().intValue());
                }
                if (sowMonthsOptional.getMay() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, sowMonthsOptional.getMay().intValue());
                }
                if (sowMonthsOptional.getJun() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, sowMonthsOptional.getJun().intValue());
                }
                if (sowMonthsOptional.getJul() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, sowMonthsOptional.getJul().intValue());
                }
                if (sowMonthsOptional.getAug() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, sowMonthsOptional.getAug().intValue());
                }
                if (sowMonthsOptional.getSep() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, sowMonthsOptional.getSep().intValue());
                }
                if (sowMonthsOptional.getOct() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, sowMonthsOptional.getOct().intValue());
                }
                if (sowMonthsOptional.getNov() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, sowMonthsOptional.getNov().intValue());
                }
                if (sowMonthsOptional.getDec() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, sowMonthsOptional.getDec().intValue());
                }
                if (sowMonthsOptional.getNotif() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, sowMonthsOptional.getNotif().intValue());
                }
                if (sowMonthsOptional.getUpdDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, sowMonthsOptional.getUpdDate().intValue());
                }
                statement.bindLong(16, sowMonthsOptional.getID_V());
            }
        };
        // Takes no arguments, so the shared statement can be reused without clearing bindings
        // between calls.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Delete from SOWMONTHSS";
            }
        };
    }

    /**
     * Room calls this to learn which type converters the DAO needs; none are listed, as every
     * column is read and written as a plain integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Suspends until the table is emptied; the true flag makes CoroutinesRoom run the callable on
     * Room's transaction executor.
     */
    @Override // app.alerts.SowMonthssDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The statement is acquired before the transaction begins and released only in the
                // finally block, so it is returned to the shared slot even when the delete throws.
                SupportSQLiteStatement statement = SowMonthDaoImpl.this.deleteAllStatement.acquire();
                SowMonthDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking success before endTransaction is what commits; if
                    // executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the delete back.
                    SowMonthDaoImpl.this.database.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin return value a suspend function of type Unit
                    // expects.
                    return Unit.INSTANCE;
                } finally {
                    // Ending the transaction comes before releasing the statement so the statement
                    // is not handed back while the transaction still uses it.
                    SowMonthDaoImpl.this.database.endTransaction();
                    SowMonthDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Runs the interface's default replaceData body inside RoomDatabaseKt.withTransaction, so
     * every DAO call that body makes shares one transaction and a failure in any step rolls back
     * all of them.
     */
    @Override // app.alerts.SowMonthssDao
    public Object replaceData(List<SowMonthsOptional> list, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation) {
                // Passes this DAO and the same list and continuation through unchanged; the
                // default body calls back into this class's methods.
                return SowMonthssDao.DefaultImpls.replaceData(SowMonthDaoImpl.this, list, continuation);
            }
        }, continuation);
    }

    /**
     * Returns the number of rows as an Integer through the continuation, reading without a
     * transaction (false) and with a cancellation signal so the query can be cancelled with the
     * coroutine.
     */
    @Override // app.alerts.SowMonthssDao
    public Object count(Continuation<? super Integer> continuation) {
        // Acquired from Room's query pool with zero bind arguments; it must be released exactly
        // once, which the finally block below does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SOWMONTHSS", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor cursor = DBUtil.query(SowMonthDaoImpl.this.database, query, false, null);
                Integer num = null;
                try {
                    // num stays null if the cursor has no row or the first column is NULL; for a
                    // normal COUNT(*) the single row yields a value such as 0 for an empty table.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally keeps both from
                    // leaking when reading throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads the whole table into a list of SowMonthsOptional, one element per row in cursor order;
     * an empty table gives an empty list, not null.
     */
    @Override // app.alerts.SowMonthssDao
    public Object getAll(Continuation<? super List<SowMonthsOptional>> continuation) {
        // SELECT * returns columns in table order, so indices are looked up by name below instead
        // of assuming positions.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from SOWMONTHSS", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<SowMonthsOptional>>() {
            @Override // java.util.concurrent.Callable
            public List<SowMonthsOptional> call() {
                Integer dec;
                Cursor cursor = DBUtil.query(SowMonthDaoImpl.this.database, query, false, null);
                try {
                    // Each lookup throws if the column is absent from the result, so a schema
                    // without one of these fifteen names fails before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID_V");
                    int janIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Jan");
                    int febIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Feb");
                    int marIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Mar");
                    int aprIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Apr");
                    int mayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "May");
                    int junIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Jun");
                    int julIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Jul");
                    int augIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Aug");
                    int sepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Sep");
                    int octIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Oct");
                    int novIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Nov");
                    int decIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Dec");
                    int notifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Notif");
                    int updDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UpdDate");
                    // Pre-sizes the list to the row count so adding every row does not grow the
                    // backing array.
                    ArrayList<SowMonthsOptional> arrayList = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row exactly
                    // once and does nothing for an empty cursor.
                    while (cursor.moveToNext()) {
                        // ID_V is read as a primitive int with no null check.
                        int id = cursor.getInt(idIndex);
                        Integer updDate = null;
                        // isNull is checked first because getInt cannot report NULL; without it a
                        // stored NULL month would come back as an integer instead of null.
                        Integer jan = cursor.isNull(janIndex) ? null : Integer.valueOf(cursor.getInt(janIndex));
                        Integer feb = cursor.isNull(febIndex) ? null : Integer.valueOf(cursor.getInt(febIndex));
                        Integer mar = cursor.isNull(marIndex) ? null : Integer.valueOf(cursor.getInt(marIndex));
                        Integer apr = cursor.isNull(aprIndex) ? null : Integer.valueOf(cursor.getInt(aprIndex));
                        Integer may = cursor.isNull(mayIndex) ? null : Integer.valueOf(cursor.getInt(mayIndex));
                        Integer jun = cursor.isNull(junIndex) ? null : Integer.valueOf(cursor.getInt(junIndex));
                        Integer jul = cursor.isNull(julIndex) ? null : Integer.valueOf(cursor.getInt(julIndex));
                        Integer aug = cursor.isNull(augIndex) ? null : Integer.valueOf(cursor.getInt(augIndex));
                        Integer sep = cursor.isNull(sepIndex) ? null : Integer.valueOf(cursor.getInt(sepIndex));
                        Integer oct = cursor.isNull(octIndex) ? null : Integer.valueOf(cursor.getInt(octIndex));
                        Integer nov = cursor.isNull(novIndex) ? null : Integer.valueOf(cursor.getInt(novIndex));
                        // Same NULL-to-null rule as the other months, written as an if/else into a
                        // variable declared outside the loop.
                        if (cursor.isNull(decIndex)) {
                            dec = null;
                        } else {
                            dec = Integer.valueOf(cursor.getInt(decIndex));
                        }
                        Integer notif = cursor.isNull(notifIndex) ? null : Integer.valueOf(cursor.getInt(notifIndex));
                        // updDate is reset to null at the top of each iteration, so it only takes
                        // a value when this row's column is non-NULL and never carries over from
                        // the previous row.
                        if (!cursor.isNull(updDateIndex)) {
                            updDate = Integer.valueOf(cursor.getInt(updDateIndex));
                        }
                        // Arguments are positional and must follow the constructor order: id, the
                        // twelve months January to December, notif, then updDate.
                        arrayList.add(new SowMonthsOptional(id, jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec, notif, updDate));
                    }
                    // The list is returned before finally runs, and the cursor and query are still
                    // closed and released afterward.
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts every element of the list on Room's transaction executor; an empty list commits an
     * empty transaction and changes nothing.
     */
    @Override // app.alerts.SowMonthssDao
    public Object insertAll(List<? extends SowMonthsOptional> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // One transaction around the whole list means all non-conflicting rows are kept
                // together, or none are if any insert throws.
                SowMonthDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter binds and executes its INSERT OR IGNORE once per element, so
                    // conflicting rows are skipped rather than raising an error.
                    SowMonthDaoImpl.this.insertionAdapter.insert(list);
                    // Reached only if every insert finished without throwing; this flag is what
                    // makes endTransaction commit instead of roll back.
                    SowMonthDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always ends the transaction, committing when marked successful and rolling
                    // back otherwise, and the exception, if any, still propagates to the caller.
                    SowMonthDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
