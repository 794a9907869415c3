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

/**
 * Data access for the SOWMONTHSS table. Each row is keyed by ID_V and holds twelve nullable month
 * columns, Notif and UpdDate, all stored as integers or NULL.
 */
public final class SowMonthDaoImpl implements SowMonthssDao {
    private final d1.m_2 deleteAllStatement;

    private final RoomDatabase database;
    private final d1.h_2<SowMonthsOptional> insertionAdapter;

    public SowMonthDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new d1.h_2<SowMonthsOptional>(roomDatabase) {
            @Override
            public String d() {
                // OR IGNORE means a row that breaks a uniqueness or other constraint is skipped
                // silently. It does not overwrite the stored row, so inserting an existing ID_V
                // leaves the old values in place.
                return "INSERT OR IGNORE INTO `SOWMONTHSS` (`ID_V`,`Jan`,`Feb`,`Mar`,`Apr`,`May`,`Jun`,`Jul`,`Aug`,`Sep`,`Oct`,`Nov`,`Dec`,`Notif`,`UpdDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(h1.k_2 statement, SowMonthsOptional sowMonthsOptional) {
                // Placeholders are 1-based and must follow the column list: 1 is ID_V, 2 to 13 are
                // Jan to Dec, 14 is Notif and 15 is UpdDate. Reordering either side puts values in
                // the wrong columns.
                statement.Y(1, sowMonthsOptional.getID_V());
                // A null month is written as SQL NULL rather than 0, so "no value" stays distinct
                // from a stored zero.
                if (sowMonthsOptional.getJan() == null) {
                    statement.s0(2);
                } else {
                    statement.Y(2, sowMonthsOptional.getJan().intValue());
                }
                if (sowMonthsOptional.getFeb() == null) {
                    statement.s0(3);
                } else {
                    statement.Y(3, sowMonthsOptional.getFeb().intValue());
                }
                if (sowMonthsOptional.getMar() == null) {
                    statement.s0(4);
                } else {
                    statement.Y(4, sowMonthsOptional.getMar().intValue());
                }
                if (sowMonthsOptional.getApr() == null) {
                    statement.s0(5);
                } else {
                    statement.Y(5, sowMonthsOptional.getApr().intValue());
                }
                if (sowMonthsOptional.getMay() == null) {
                    statement.s0(6);
                } else {
                    statement.Y(6, sowMonthsOptional.getMay().intValue());
                }
                if (sowMonthsOptional.getJun() == null) {
                    statement.s0(7);
                } else {
                    statement.Y(7, sowMonthsOptional.getJun().intValue());
                }
                if (sowMonthsOptional.getJul() == null) {
                    statement.s0(8);
                } else {
                    statement.Y(8, sowMonthsOptional.getJul().intValue());
                }
                if (sowMonthsOptional.getAug() == null) {
                    statement.s0(9);
                } else {
                    statement.Y(9, sowMonthsOptional.getAug().intValue());
                }
                if (sowMonthsOptional.getSep() == null) {
                    statement.s0(10);
                } else {
                    statement.Y(10, sowMonthsOptional.getSep().intValue());
                }
                if (sowMonthsOptional.getOct() == null) {
                    statement.s0(11);
                } else {
                    statement.Y(11, sowMonthsOptional.getOct().intValue());
                }
                if (sowMonthsOptional.getNov() == null) {
                    statement.s0(12);
                } else {
                    statement.Y(12, sowMonthsOptional.getNov().intValue());
                }
                if (sowMonthsOptional.getDec() == null) {
                    statement.s0(13);
                } else {
                    statement.Y(13, sowMonthsOptional.getDec().intValue());
                }
                if (sowMonthsOptional.getNotif() == null) {
                    statement.s0(14);
                } else {
                    statement.Y(14, sowMonthsOptional.getNotif().intValue());
                }
                if (sowMonthsOptional.getUpdDate() == null) {
                    statement.s0(15);
                } else {
                    statement.Y(15, sowMonthsOptional.getUpdDate().intValue());
                }
            }
        };
        new d1.g_2<SowMonthsOptional>(roomDatabase) {
            @Override
            public String d() {
                return "DELETE FROM `SOWMONTHSS` WHERE `ID_V` = ?";
            }

            @Override
            public void g(h1.k_2 statement, SowMonthsOptional sowMonthsOptional) {
                statement.Y(1, sowMonthsOptional.getID_V());
            }
        };
        new d1.g_2<SowMonthsOptional>(roomDatabase) {
            @Override
            public String d() {
                // The SET list uses placeholders 1 to 15 and the WHERE uses 16. OR REPLACE deletes
                // any other row that the new values would collide with on a constraint.
                return "UPDATE OR REPLACE `SOWMONTHSS` SET `ID_V` = ?,`Jan` = ?,`Feb` = ?,`Mar` = ?,`Apr` = ?,`May` = ?,`Jun` = ?,`Jul` = ?,`Aug` = ?,`Sep` = ?,`Oct` = ?,`Nov` = ?,`Dec` = ?,`Notif` = ?,`UpdDate` = ? WHERE `ID_V` = ?";
            }

            @Override
            public void g(h1.k_2 statement, SowMonthsOptional sowMonthsOptional) {
                statement.Y(1, sowMonthsOptional.getID_V());
                if (sowMonthsOptional.getJan() == null) {
                    statement.s0(2);
                } else {
                    statement.Y(2, sowMonthsOptional.getJan().intValue());
                }
                if (sowMonthsOptional.getFeb() == null) {
                    statement.s0(3);
                } else {
                    statement.Y(3, sowMonthsOptional.getFeb().intValue());
                }
                if (sowMonthsOptional.getMar() == null) {
                    statement.s0(4);
                } else {
                    statement.Y(4, sowMonthsOptional.getMar().intValue());
                }
                if (sowMonthsOptional.getApr() == null) {
                    statement.s0(5);
                } else {
                    statement.Y(5, sowMonthsOptional.getApr().intValue());
                }
                if (sowMonthsOptional.getMay() == null) {
                    statement.s0(6);
                } else {
                    statement.Y(6, sowMonthsOptional.getMay().intValue());
                }
                if (sowMonthsOptional.getJun() == null) {
                    statement.s0(7);
                } else {
                    statement.Y(7, sowMonthsOptional.getJun().intValue());
                }
                if (sowMonthsOptional.getJul() == null) {
                    statement.s0(8);
                } else {
                    statement.Y(8, sowMonthsOptional.getJul().intValue());
                }
                if (sowMonthsOptional.getAug() == null) {
                    statement.s0(9);
                } else {
                    statement.Y(9, sowMonthsOptional.getAug().intValue());
                }
                if (sowMonthsOptional.getSep() == null) {
                    statement.s0(10);
                } else {
                    statement.Y(10, sowMonthsOptional.getSep().intValue());
                }
                if (sowMonthsOptional.getOct() == null) {
                    statement.s0(11);
                } else {
                    statement.Y(11, sowMonthsOptional.getOct().intValue());
                }
                if (sowMonthsOptional.getNov() == null) {
                    statement.s0(12);
                } else {
                    statement.Y(12, sowMonthsOptional.getNov().intValue());
                }
                if (sowMonthsOptional.getDec() == null) {
                    statement.s0(13);
                } else {
                    statement.Y(13, sowMonthsOptional.getDec().intValue());
                }
                if (sowMonthsOptional.getNotif() == null) {
                    statement.s0(14);
                } else {
                    statement.Y(14, sowMonthsOptional.getNotif().intValue());
                }
                if (sowMonthsOptional.getUpdDate() == null) {
                    statement.s0(15);
                } else {
                    statement.Y(15, sowMonthsOptional.getUpdDate().intValue());
                }
                // The same ID fills both placeholder 1 and placeholder 16, so the matched row
                // keeps its ID_V.
                statement.Y(16, sowMonthsOptional.getID_V());
            }
        };
        this.deleteAllStatement = new d1.m_2(roomDatabase) {
            @Override
            public String d() {
                return "Delete from SOWMONTHSS";
            }
        };
    }

    /**
     * Every column maps to an int or null, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.alerts.SowMonthssDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The statement object is shared by all calls, and each call hands it back in the finally
        // block.
        return d1.f_2.b(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                h1.k_2 statement = SowMonthDaoImpl.this.deleteAllStatement.a();
                SowMonthDaoImpl.this.database.e();
                try {
                    // Deletes every row; the table is empty when this returns without throwing.
                    statement.D();
                    // Reached only when the delete did not throw. The two calls in finally run in
                    // either case.
                    SowMonthDaoImpl.this.database.F();
                    return Unit.INSTANCE;
                } finally {
                    SowMonthDaoImpl.this.database.j();
                    SowMonthDaoImpl.this.deleteAllStatement.f(statement);
                }
            }
        }, continuation);
    }

    @Override // app.alerts.SowMonthssDao
    public Object replaceData(List<SowMonthsOptional> list, Continuation<? super Unit> continuation) {
        // The default replaceData body runs inside a single Room transaction. Its steps either all
        // persist or are all rolled back together.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation) {
                return SowMonthssDao.DefaultImpls.replaceData(SowMonthDaoImpl.this, list, continuation);
            }
        }, continuation);
    }

    @Override // app.alerts.SowMonthssDao
    public Object count(Continuation<? super Integer> continuation) throws Exception {
        // COUNT(*) always yields exactly one row. An empty table therefore gives 0, not null.
        final d1.l_2 query = d1.l_2.l("SELECT COUNT(*) FROM SOWMONTHSS", 0);
        return d1.f_2.a(this.database, false, g1.c_2.a(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() {
                Cursor cursor = g1.c_2.c(SowMonthDaoImpl.this.database, query, false, null);
                Integer num = null;
                try {
                    // Null is returned only if no row or a NULL value comes back, which this query
                    // does not produce.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    // Closing the cursor and releasing the query happen even if reading throws, so
                    // neither outlives the call.
                    cursor.close();
                    query.h0();
                }
            }
        }, continuation);
    }

    @Override // app.alerts.SowMonthssDao
    public Object getAll(Continuation<? super List<SowMonthsOptional>> continuation) throws Exception {
        final d1.l_2 query = d1.l_2.l("Select * from SOWMONTHSS", 0);
        return d1.f_2.a(this.database, false, g1.c_2.a(), new Callable<List<SowMonthsOptional>>() {
            @Override // java.util.concurrent.Callable
            public List<SowMonthsOptional> call() {
                Integer dec;
                Cursor cursor = g1.c_2.c(SowMonthDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so the order
                    // of columns in SELECT * does not matter.
                    int idIndex = g1.b_2.e(cursor, "ID_V");
                    int janIndex = g1.b_2.e(cursor, "Jan");
                    int febIndex = g1.b_2.e(cursor, "Feb");
                    int marIndex = g1.b_2.e(cursor, "Mar");
                    int aprIndex = g1.b_2.e(cursor, "Apr");
                    int mayIndex = g1.b_2.e(cursor, "May");
                    int junIndex = g1.b_2.e(cursor, "Jun");
                    int julIndex = g1.b_2.e(cursor, "Jul");
                    int augIndex = g1.b_2.e(cursor, "Aug");
                    int sepIndex = g1.b_2.e(cursor, "Sep");
                    int octIndex = g1.b_2.e(cursor, "Oct");
                    int novIndex = g1.b_2.e(cursor, "Nov");
                    int decIndex = g1.b_2.e(cursor, "Dec");
                    int notifIndex = g1.b_2.e(cursor, "Notif");
                    int updDateIndex = g1.b_2.e(cursor, "UpdDate");
                    // Sized to the row count up front. An empty table yields an empty list, never
                    // null.
                    ArrayList<SowMonthsOptional> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // ID_V is read without a NULL check; a NULL there would come back as 0.
                        int id = cursor.getInt(idIndex);
                        Integer updDate = null;
                        // getInt cannot tell a NULL from 0, so isNull is checked first to keep
                        // missing months as null.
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
                        if (cursor.isNull(decIndex)) {
                            dec = null;
                        } else {
                            dec = Integer.valueOf(cursor.getInt(decIndex));
                        }
                        Integer notif = cursor.isNull(notifIndex) ? null : Integer.valueOf(cursor.getInt(notifIndex));
                        // updDate stays null unless the column holds a value.
                        if (!cursor.isNull(updDateIndex)) {
                            updDate = Integer.valueOf(cursor.getInt(updDateIndex));
                        }
                        // Argument order must match the constructor: id, Jan to Dec, Notif,
                        // UpdDate.
                        arrayList.add(new SowMonthsOptional(id, jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec, notif, updDate));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.h0();
                }
            }
        }, continuation);
    }

    @Override // app.alerts.SowMonthssDao
    public Object insertAll(List<? extends SowMonthsOptional> list, Continuation<? super Unit> continuation) {
        return d1.f_2.b(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The whole list is written within one begin/finally bracket. The call after the
                // write is reached only if no row threw, and the finally call runs either way.
                SowMonthDaoImpl.this.database.e();
                try {
                    SowMonthDaoImpl.this.insertionAdapter.h(list);
                    SowMonthDaoImpl.this.database.F();
                    return Unit.INSTANCE;
                } finally {
                    SowMonthDaoImpl.this.database.j();
                }
            }
        }, continuation);
    }
}
