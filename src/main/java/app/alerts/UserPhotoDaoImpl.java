/*
 * Implements KiposUserPhotosDao on a RoomDatabase for the KIPOS_USER_PHOTOS table. The constructor
 * builds reusable SQL objects: an insertion adapter that maps each KiposUserPhoto field to one of
 * 19 bind slots, and two shared statements, one for a table-wide delete and one for a table-wide
 * CACHE_IMAGE_KP overwrite. Write methods are suspend calls routed through CoroutinesRoom.execute,
 * each wrapping its work in its own transaction, while getAll reads synchronously through a
 * cursor. replaceData runs the interface's default body inside RoomDatabaseKt.withTransaction, so
 * the DAO calls it makes share one transaction.
 */
package app.alerts;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sow.KiposUserPhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserPhotoDaoImpl implements KiposUserPhotosDao {
    /**
     * Used by every method; it opens and ends transactions and is the database against which the
     * adapter and statements compile their SQL.
     */
    private final RoomDatabase database;
    /**
     * Compiles its INSERT once and reuses it for each entity handed to insert, so a batch does not
     * recompile the SQL per row.
     */
    private final EntityInsertionAdapter<KiposUserPhoto> insertionAdapter;
    /**
     * Reused compiled statement; each acquire must be paired with a release, or later callers
     * cannot get the statement back.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Same acquire and release pairing as deleteAllStatement, used only by deleteUnused.
     */
    private final SharedSQLiteStatement clearImageStatement;

    /**
     * Only builds statement objects; no SQL runs until one of the methods below is called.
     */
    public UserPhotoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<KiposUserPhoto>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE makes a row that breaks a constraint, such as an ID_KP already
                // present, be skipped with no error. nullif(?, 0) sends an ID_KP of 0 as NULL,
                // while any other value, e.g. 12, is stored as given.
                return "INSERT OR IGNORE INTO `KIPOS_USER_PHOTOS` (`ID_KP`,`ID_K_KP`,`DATE_KP`,`TIME_KP`,`CACHE_IMAGE_KP`,`ORIG_IMAGE_KP`,`DESC_KP`,`HEIGHT_KP`,`CM_IN_KP`,`WATERING_KP`,`PRUNE_KP`,`FERTILIZE_KP`,`AERATION_KP`,`FUTURE_TXT1_KP`,`FUTURE_TXT2_KP`,`FUTURE_TXT3_KP`,`FUTURE_INT1_KP`,`FUTURE_INT2_KP`,`FUTURE_INT3_KP`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KiposUserPhoto kiposUserPhoto) {
                // ID_KP is bound with no null check and feeds the nullif in slot 1, so 0 here
                // means the database receives NULL for the key.
                supportSQLiteStatement.bindLong(1, kiposUserPhoto.getID_KP());
                if (kiposUserPhoto.getID_K_KP() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, kiposUserPhoto.getID_K_KP().intValue());
                }
                if (kiposUserPhoto.getDATE_KP() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, kiposUserPhoto.getDATE_KP().intValue());
                }
                if (kiposUserPhoto.getTIME_KP() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, kiposUserPhoto.getTIME_KP().intValue());
                }
                if (kiposUserPhoto.getCACHE_IMAGE_KP() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, kiposUserPhoto.getCACHE_IMAGE_KP());
                }
                if (kiposUserPhoto.getORIG_IMAGE_KP() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, kiposUserPhoto.getORIG_IMAGE_KP());
                }
                if (kiposUserPhoto.getDESC_KP() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, kiposUserPhoto.getDESC_KP());
                }
                if (kiposUserPhoto.getHEIGHT_KP() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, kiposUserPhoto.getHEIGHT_KP().intValue());
                }
                if (kiposUserPhoto.getCM_IN_KP() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, kiposUserPhoto.getCM_IN_KP());
                }
                if (kiposUserPhoto.getWATERING_KP() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, kiposUserPhoto.getWATERING_KP().intValue());
                }
                if (kiposUserPhoto.getPRUNE_KP() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindLong(11, kiposUserPhoto.getPRUNE_KP().intValue());
                }
                if (kiposUserPhoto.getFERTILIZE_KP() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, kiposUserPhoto.getFERTILIZE_KP().intValue());
                }
                if (kiposUserPhoto.getAERATION_KP() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, kiposUserPhoto.getAERATION_KP().intValue());
                }
                if (kiposUserPhoto.getFUTURE_TXT1_KP() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, kiposUserPhoto.getFUTURE_TXT1_KP());
                }
                if (kiposUserPhoto.getFUTURE_TXT2_KP() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, kiposUserPhoto.getFUTURE_TXT2_KP());
                }
                if (kiposUserPhoto.getFUTURE_TXT3_KP() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, kiposUserPhoto.getFUTURE_TXT3_KP());
                }
                if (kiposUserPhoto.getFUTURE_INT1_KP() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindLong(17, kiposUserPhoto.getFUTURE_INT1_KP().intValue());
                }
                if (kiposUserPhoto.getFUTURE_INT2_KP() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, kiposUserPhoto.getFUTURE_INT2_KP().intValue());
                }
                if (kiposUserPhoto.getFUTURE_INT3_KP() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindLong(19, kiposUserPhoto.getFUTURE_INT3_KP().intValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<KiposUserPhoto>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `KIPOS_USER_PHOTOS` WHERE `ID_KP` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KiposUserPhoto kiposUserPhoto) {
                supportSQLiteStatement.bindLong(1, kiposUserPhoto.getID_KP());
            }
        };
        new EntityDeletionOrUpdateAdapter<KiposUserPhoto>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `KIPOS_USER_PHOTOS` SET `ID_KP` = ?,`ID_K_KP` = ?,`DATE_KP` = ?,`TIME_KP` = ?,`CACHE_IMAGE_KP` = ?,`ORIG_IMAGE_KP` = ?,`DESC_KP` = ?,`HEIGHT_KP` = ?,`CM_IN_KP` = ?,`WATERING_KP` = ?,`PRUNE_KP` = ?,`FERTILIZE_KP` = ?,`AERATION_KP` = ?,`FUTURE_TXT1_KP` = ?,`FUTURE_TXT2_KP` = ?,`FUTURE_TXT3_KP` = ?,`FUTURE_INT1_KP` = ?,`FUTURE_INT2_KP` = ?,`FUTURE_INT3_KP` = ? WHERE `ID_KP` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KiposUserPhoto kiposUserPhoto) {
                supportSQLiteStatement.bindLong(1, kiposUserPhoto.getID_KP());
                if (kiposUserPhoto.getID_K_KP() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, kiposUserPhoto.getID_K_KP().intValue());
                }
                if (kiposUserPhoto.getDATE_KP() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, kiposUserPhoto.getDATE_KP().intValue());
                }
                if (kiposUserPhoto.getTIME_KP() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, kiposUserPhoto.getTIME_KP().intValue());
                }
                if (kiposUserPhoto.getCACHE_IMAGE_KP() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, kiposUserPhoto.getCACHE_IMAGE_KP());
                }
                if (kiposUserPhoto.getORIG_IMAGE_KP() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, kiposUserPhoto.getORIG_IMAGE_KP());
                }
                if (kiposUserPhoto.getDESC_KP() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, kiposUserPhoto.getDESC_KP());
                }
                if (kiposUserPhoto.getHEIGHT_KP() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, kiposUserPhoto.getHEIGHT_KP().intValue());
                }
                if (kiposUserPhoto.getCM_IN_KP() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, kiposUserPhoto.getCM_IN_KP());
                }
                if (kiposUserPhoto.getWATERING_KP() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, kiposUserPhoto.getWATERING_KP().intValue());
                }
                if (kiposUserPhoto.getPRUNE_KP() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindLong(11, kiposUserPhoto.getPRUNE_KP().intValue());
                }
                if (kiposUserPhoto.getFERTILIZE_KP() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, kiposUserPhoto.getFERTILIZE_KP().intValue());
                }
                if (kiposUserPhoto.getAERATION_KP() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, kiposUserPhoto.getAERATION_KP().intValue());
                }
                if (kiposUserPhoto.getFUTURE_TXT1_KP() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, kiposUserPhoto.getFUTURE_TXT1_KP());
                }
                if (kiposUserPhoto.getFUTURE_TXT2_KP() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, kiposUserPhoto.getFUTURE_TXT2_KP());
                }
                if (kiposUserPhoto.getFUTURE_TXT3_KP() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, kiposUserPhoto.getFUTURE_TXT3_KP());
                }
                if (kiposUserPhoto.getFUTURE_INT1_KP() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindLong(17, kiposUserPhoto.getFUTURE_INT1_KP().intValue());
                }
                if (kiposUserPhoto.getFUTURE_INT2_KP() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindLong(18, kiposUserPhoto.getFUTURE_INT2_KP().intValue());
                }
                if (kiposUserPhoto.getFUTURE_INT3_KP() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindLong(19, kiposUserPhoto.getFUTURE_INT3_KP().intValue());
                }
                supportSQLiteStatement.bindLong(20, kiposUserPhoto.getID_KP());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of the table is removed.
                return "Delete from KIPOS_USER_PHOTOS";
            }
        };
        this.clearImageStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Touches every row: CACHE_IMAGE_KP becomes a single space, not NULL, while the
                // other columns and the number of rows stay the same.
                return "UPDATE KIPOS_USER_PHOTOS SET CACHE_IMAGE_KP = ' ' ";
            }
        };
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction begins; the finally block hands it back so the
                // next caller reuses the compiled statement.
                SupportSQLiteStatement acquire = UserPhotoDaoImpl.this.deleteAllStatement.acquire();
                UserPhotoDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Without this call, endTransaction would roll the delete back.
                    UserPhotoDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only when setTransactionSuccessful ran, so if
                    // executeUpdateDelete throws, the delete is rolled back. The statement is
                    // released afterwards in both cases.
                    UserPhotoDaoImpl.this.database.endTransaction();
                    UserPhotoDaoImpl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceData(final List<KiposUserPhoto> list, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation) {
                return KiposUserPhotosDao.DefaultImpls.replaceData(UserPhotoDaoImpl.this, list, continuation);
            }
        }, continuation);
    }

    @Override
    public List<KiposUserPhoto> getAll() {
        // The second argument is zero because the SQL has no placeholders to bind.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * from KIPOS_USER_PHOTOS", 0);
        // Fails fast when called on a thread that is inside a suspending transaction, before any
        // query runs.
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first; null means the query has no
        // cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        List<KiposUserPhoto> arrayList;
        try {
            // Each column is looked up by name, so a column missing from the table throws here
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ID_KP");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ID_K_KP");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DATE_KP");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "TIME_KP");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "CACHE_IMAGE_KP");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "ORIG_IMAGE_KP");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "DESC_KP");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "HEIGHT_KP");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "CM_IN_KP");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "WATERING_KP");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "PRUNE_KP");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "FERTILIZE_KP");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "AERATION_KP");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "FUTURE_TXT1_KP");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "FUTURE_TXT2_KP");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "FUTURE_TXT3_KP");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "FUTURE_INT1_KP");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "FUTURE_INT2_KP");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "FUTURE_INT3_KP");
            // Presized from getCount; an empty table skips the loop and returns an empty list,
            // never null.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // ID_KP is read straight into an int, unlike the nullable columns that follow.
                int idKp = query.getInt(columnIndexOrThrow);
                // Each nullable column is tested with isNull first because getInt cannot return
                // null; for example, a NULL ID_K_KP becomes a null Integer rather than 0.
                Integer idKKp = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                Integer dateKp = query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3));
                Integer timeKp = query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4));
                String cacheImageKp = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String origImageKp = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String descKp = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                Integer heightKp = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                String cmInKp = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                Integer wateringKp = query.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow10));
                Integer pruneKp = query.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow11));
                Integer fertilizeKp = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                Integer aerationKp;
                if (query.isNull(columnIndexOrThrow13)) {
                    aerationKp = null;
                } else {
                    aerationKp = query.getInt(columnIndexOrThrow13);
                }
                String futureTxt1Kp = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                String futureTxt2Kp = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                String futureTxt3Kp = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                Integer futureInt1Kp = query.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow17));
                Integer futureInt2Kp = query.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow18));
                Integer futureInt3Kp;
                if (query.isNull(columnIndexOrThrow19)) {
                    futureInt3Kp = null;
                } else {
                    futureInt3Kp = query.getInt(columnIndexOrThrow19);
                }
                // Values are passed in the same order as the table's columns in the insert query,
                // from ID_KP through FUTURE_INT3_KP.
                arrayList.add(new KiposUserPhoto(idKp, idKKp, dateKp, timeKp, cacheImageKp, origImageKp, descKp, heightKp, cmInKp,
                        wateringKp, pruneKp, fertilizeKp, aerationKp, futureTxt1Kp, futureTxt2Kp, futureTxt3Kp, futureInt1Kp,
                        futureInt2Kp, futureInt3Kp));
            }
        } finally {
            // Runs on success and on exception, so the cursor is closed and the pooled
            // RoomSQLiteQuery is released even if a column lookup throws.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public Object deleteUnused(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement acquire = UserPhotoDaoImpl.this.clearImageStatement.acquire();
                UserPhotoDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Marks the update for commit; if executeUpdateDelete had thrown, this line is
                    // skipped and endTransaction rolls back.
                    UserPhotoDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserPhotoDaoImpl.this.database.endTransaction();
                    UserPhotoDaoImpl.this.clearImageStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends KiposUserPhoto> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                UserPhotoDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter acquires and releases its own compiled statement around the
                    // batch, so unlike deleteAll there is nothing to release in the finally block.
                    UserPhotoDaoImpl.this.insertionAdapter.insert(list);
                    UserPhotoDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits only if setTransactionSuccessful was reached; otherwise every row
                    // inserted so far in this batch is rolled back.
                    UserPhotoDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
