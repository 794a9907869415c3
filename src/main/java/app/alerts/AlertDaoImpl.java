/*
 * Stores and reads Alert rows in the ALERTS table through Room. The constructor sets up the
 * reusable statements. insertAll and deleteAll each suspend while a database transaction runs on
 * Room's coroutine executor. getAll blocks on the caller's thread and rebuilds each row into an
 * Alert. replaceData opens a suspending transaction and runs the interface's own replaceData body
 * with this object as the DAO, so whatever that body does through the DAO runs inside that one
 * transaction.
 */
package app.alerts;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.sow.Alert;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.jvm.functions.Function1;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class AlertDaoImpl implements AlertsDao {
  /**
   * Supplies connections, transactions and statement pooling for every method in this class.
   */
  private final RoomDatabase __db;

  /**
   * Kept for the object's lifetime so every insertAll call reuses one adapter and its compiled
   * INSERT.
   */
  private final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  /**
   * Acquired and released around each deleteAll call. Room hands out a fresh statement if the
   * shared one is already in use, so concurrent callers don't collide.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only the statement objects are set up here; Room compiles their SQL on first use, not in the
   * constructor.
   */
  public AlertDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR IGNORE means a row that would break a key or uniqueness constraint is skipped
        // without error, and the stored row stays as it was. The column order here fixes the
        // parameter indices used in bind.
        return "INSERT OR IGNORE INTO `ALERTS` (`ID_A`,`NAME_A`,`DESC_A`,`ID_V_A`,`ID_P_A`,`ACTION_A`,`YEAR_A`,`MONTH_A`,`DAY_A`,`HOUR_A`,`MIN_A`,`IS_REP_A`,`WEEK_A`,`MONTHS_A`,`ENABLED_A`,`VIBRATION_A`,`FUTURE1_A`,`FUTURE2_A`,`FUTURE3_A`,`FUTURE4_A`,`FUTURE5_A`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Alert value) {
        stmt.bindLong(1, value.getID_A());
        if (value.getNAME_A() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNAME_A());
        }
        if (value.getDESC_A() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDESC_A());
        }
        if (value.getID_V_A() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getID_V_A());
        }
        if (value.getID_P_A() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getID_P_A());
        }
        if (value.getACTION_A() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getACTION_A());
        }
        // The date and time parts are stored as separate integer columns, each bound on its own
        // and each allowed to be NULL.
        if (value.getYEAR_A() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getYEAR_A());
        }
        if (value.getMONTH_A() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMONTH_A());
        }
        if (value.getDAY_A() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDAY_A());
        }
        if (value.getHOUR_A() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getHOUR_A());
        }
        if (value.getMIN_A() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMIN_A());
        }
        if (value.getIS_REP_A() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getIS_REP_A());
        }
        // WEEK_A and MONTHS_A are text columns, unlike the integer date fields before them.
        if (value.getWEEK_A() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWEEK_A());
        }
        if (value.getMONTHS_A() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMONTHS_A());
        }
        if (value.getENABLED_A() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getENABLED_A());
        }
        if (value.getVIBRATION_A() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVIBRATION_A());
        }
        if (value.getFUTURE1_A() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFUTURE1_A());
        }
        if (value.getFUTURE2_A() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFUTURE2_A());
        }
        if (value.getFUTURE3_A() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFUTURE3_A());
        }
        if (value.getFUTURE4_A() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFUTURE4_A());
        }
        if (value.getFUTURE5_A() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFUTURE5_A());
        }
      }
    };
    // The delete and update adapters are created but not kept
    new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      // Matches on ID_A alone; the other fields of the Alert play no part in the delete.
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ALERTS` WHERE `ID_A` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Alert value) {
        stmt.bindLong(1, value.getID_A());
      }
    };
    new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes all 21 columns of the row whose ID_A matches. On a constraint clash, OR REPLACE
        // removes the conflicting row instead of failing.
        return "UPDATE OR REPLACE `ALERTS` SET `ID_A` = ?,`NAME_A` = ?,`DESC_A` = ?,`ID_V_A` = ?,`ID_P_A` = ?,`ACTION_A` = ?,`YEAR_A` = ?,`MONTH_A` = ?,`DAY_A` = ?,`HOUR_A` = ?,`MIN_A` = ?,`IS_REP_A` = ?,`WEEK_A` = ?,`MONTHS_A` = ?,`ENABLED_A` = ?,`VIBRATION_A` = ?,`FUTURE1_A` = ?,`FUTURE2_A` = ?,`FUTURE3_A` = ?,`FUTURE4_A` = ?,`FUTURE5_A` = ? WHERE `ID_A` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Alert value) {
        // Indices 1 to 21 bind exactly as in the insert adapter; index 22 feeds the WHERE clause.
        stmt.bindLong(1, value.getID_A());
        if (value.getNAME_A() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNAME_A());
        }
        if (value.getDESC_A() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDESC_A());
        }
        if (value.getID_V_A() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getID_V_A());
        }
        if (value.getID_P_A() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getID_P_A());
        }
        if (value.getACTION_A() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getACTION_A());
        }
        if (value.getYEAR_A() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getYEAR_A());
        }
        if (value.getMONTH_A() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMONTH_A());
        }
        if (value.getDAY_A() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDAY_A());
        }
        if (value.getHOUR_A() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getHOUR_A());
        }
        if (value.getMIN_A() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMIN_A());
        }
        if (value.getIS_REP_A() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getIS_REP_A());
        }
        if (value.getWEEK_A() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWEEK_A());
        }
        if (value.getMONTHS_A() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMONTHS_A());
        }
        if (value.getENABLED_A() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getENABLED_A());
        }
        if (value.getVIBRATION_A() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVIBRATION_A());
        }
        if (value.getFUTURE1_A() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFUTURE1_A());
        }
        if (value.getFUTURE2_A() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFUTURE2_A());
        }
        if (value.getFUTURE3_A() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFUTURE3_A());
        }
        if (value.getFUTURE4_A() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFUTURE4_A());
        }
        if (value.getFUTURE5_A() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFUTURE5_A());
        }
        // The WHERE value is the same ID_A as index 1. For example, an Alert with ID_A 7 binds 7
        // at both index 1 and index 22, so row 7 is rewritten in place.
        stmt.bindLong(22, value.getID_A());
      }
    };
    // Has no placeholders and removes every row in ALERTS in a single statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from ALERTS";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable on its transaction executor rather than the plain
    // query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The release in finally returns the statement to the shared slot even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // If this throws, setTransactionSuccessful is never reached and endTransaction rolls
          // back. The table ends up either fully cleared or unchanged.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends Alert> alerts,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the INSERT OR IGNORE statement in turn, so a conflicting row
          // is skipped while the rest still go in. Any other exception bypasses
          // setTransactionSuccessful, which undoes the rows already written in this batch.
          __insertionAdapterOfAlert.insert(alerts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceData(final List<Alert> alerts,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // DefaultImpls holds the interface's default body for replaceData. This instance is passed
        // as the DAO, together with the transaction's continuation, so the DAO calls that body
        // makes run inside the open transaction.
        return AlertsDao.DefaultImpls.replaceData(AlertDaoImpl.this, alerts, __cont);
      }
    }, $completion);
  }

  @Override
  public List<Alert> getAll() {
    final String _sql = "Select * from ALERTS";
    // Declares zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending transaction, for example from within the
    // replaceData block.
    __db.assertNotSuspendingTransaction();
    // false means the rows are not copied into memory first; null means the query can't be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the physical column order
      // in the table doesn't matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_A");
      final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME_A");
      final int _cursorIndexOfDESC = CursorUtil.getColumnIndexOrThrow(_cursor, "DESC_A");
      final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V_A");
      final int _cursorIndexOfIDP = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_P_A");
      final int _cursorIndexOfACTION = CursorUtil.getColumnIndexOrThrow(_cursor, "ACTION_A");
      final int _cursorIndexOfYEAR = CursorUtil.getColumnIndexOrThrow(_cursor, "YEAR_A");
      final int _cursorIndexOfMONTH = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH_A");
      final int _cursorIndexOfDAY = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_A");
      final int _cursorIndexOfHOUR = CursorUtil.getColumnIndexOrThrow(_cursor, "HOUR_A");
      final int _cursorIndexOfMIN = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_A");
      final int _cursorIndexOfISREP = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REP_A");
      final int _cursorIndexOfWEEK = CursorUtil.getColumnIndexOrThrow(_cursor, "WEEK_A");
      final int _cursorIndexOfMONTHS = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTHS_A");
      final int _cursorIndexOfENABLED = CursorUtil.getColumnIndexOrThrow(_cursor, "ENABLED_A");
      final int _cursorIndexOfVIBRATION = CursorUtil.getColumnIndexOrThrow(_cursor, "VIBRATION_A");
      final int _cursorIndexOfFUTURE1 = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE1_A");
      final int _cursorIndexOfFUTURE2 = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE2_A");
      final int _cursorIndexOfFUTURE3 = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE3_A");
      final int _cursorIndexOfFUTURE4 = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE4_A");
      final int _cursorIndexOfFUTURE5 = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE5_A");
      // Presized to the row count so the list doesn't grow while being filled.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alert _item;
        final int _tmpID_A;
        // Only ID_A is read without a null check. Each other column is tested with isNull first,
        // so SQL NULL comes back as Java null rather than 0.
        _tmpID_A = _cursor.getInt(_cursorIndexOfID);
        final String _tmpNAME_A;
        if (_cursor.isNull(_cursorIndexOfNAME)) {
          _tmpNAME_A = null;
        } else {
          _tmpNAME_A = _cursor.getString(_cursorIndexOfNAME);
        }
        final String _tmpDESC_A;
        if (_cursor.isNull(_cursorIndexOfDESC)) {
          _tmpDESC_A = null;
        } else {
          _tmpDESC_A = _cursor.getString(_cursorIndexOfDESC);
        }
        final Integer _tmpID_V_A;
        if (_cursor.isNull(_cursorIndexOfIDV)) {
          _tmpID_V_A = null;
        } else {
          _tmpID_V_A = _cursor.getInt(_cursorIndexOfIDV);
        }
        final Integer _tmpID_P_A;
        if (_cursor.isNull(_cursorIndexOfIDP)) {
          _tmpID_P_A = null;
        } else {
          _tmpID_P_A = _cursor.getInt(_cursorIndexOfIDP);
        }
        final String _tmpACTION_A;
        if (_cursor.isNull(_cursorIndexOfACTION)) {
          _tmpACTION_A = null;
        } else {
          _tmpACTION_A = _cursor.getString(_cursorIndexOfACTION);
        }
        final Integer _tmpYEAR_A;
        if (_cursor.isNull(_cursorIndexOfYEAR)) {
          _tmpYEAR_A = null;
        } else {
          _tmpYEAR_A = _cursor.getInt(_cursorIndexOfYEAR);
        }
        final Integer _tmpMONTH_A;
        if (_cursor.isNull(_cursorIndexOfMONTH)) {
          _tmpMONTH_A = null;
        } else {
          _tmpMONTH_A = _cursor.getInt(_cursorIndexOfMONTH);
        }
        final Integer _tmpDAY_A;
        if (_cursor.isNull(_cursorIndexOfDAY)) {
          _tmpDAY_A = null;
        } else {
          _tmpDAY_A = _cursor.getInt(_cursorIndexOfDAY);
        }
        final Integer _tmpHOUR_A;
        if (_cursor.isNull(_cursorIndexOfHOUR)) {
          _tmpHOUR_A = null;
        } else {
          _tmpHOUR_A = _cursor.getInt(_cursorIndexOfHOUR);
        }
        final Integer _tmpMIN_A;
        if (_cursor.isNull(_cursorIndexOfMIN)) {
          _tmpMIN_A = null;
        } else {
          _tmpMIN_A = _cursor.getInt(_cursorIndexOfMIN);
        }
        final Integer _tmpIS_REP_A;
        if (_cursor.isNull(_cursorIndexOfISREP)) {
          _tmpIS_REP_A = null;
        } else {
          _tmpIS_REP_A = _cursor.getInt(_cursorIndexOfISREP);
        }
        final String _tmpWEEK_A;
        if (_cursor.isNull(_cursorIndexOfWEEK)) {
          _tmpWEEK_A = null;
        } else {
          _tmpWEEK_A = _cursor.getString(_cursorIndexOfWEEK);
        }
        final String _tmpMONTHS_A;
        if (_cursor.isNull(_cursorIndexOfMONTHS)) {
          _tmpMONTHS_A = null;
        } else {
          _tmpMONTHS_A = _cursor.getString(_cursorIndexOfMONTHS);
        }
        final Integer _tmpENABLED_A;
        if (_cursor.isNull(_cursorIndexOfENABLED)) {
          _tmpENABLED_A = null;
        } else {
          _tmpENABLED_A = _cursor.getInt(_cursorIndexOfENABLED);
        }
        final Integer _tmpVIBRATION_A;
        if (_cursor.isNull(_cursorIndexOfVIBRATION)) {
          _tmpVIBRATION_A = null;
        } else {
          _tmpVIBRATION_A = _cursor.getInt(_cursorIndexOfVIBRATION);
        }
        final String _tmpFUTURE1_A;
        if (_cursor.isNull(_cursorIndexOfFUTURE1)) {
          _tmpFUTURE1_A = null;
        } else {
          _tmpFUTURE1_A = _cursor.getString(_cursorIndexOfFUTURE1);
        }
        final String _tmpFUTURE2_A;
        if (_cursor.isNull(_cursorIndexOfFUTURE2)) {
          _tmpFUTURE2_A = null;
        } else {
          _tmpFUTURE2_A = _cursor.getString(_cursorIndexOfFUTURE2);
        }
        final String _tmpFUTURE3_A;
        if (_cursor.isNull(_cursorIndexOfFUTURE3)) {
          _tmpFUTURE3_A = null;
        } else {
          _tmpFUTURE3_A = _cursor.getString(_cursorIndexOfFUTURE3);
        }
        final String _tmpFUTURE4_A;
        if (_cursor.isNull(_cursorIndexOfFUTURE4)) {
          _tmpFUTURE4_A = null;
        } else {
          _tmpFUTURE4_A = _cursor.getString(_cursorIndexOfFUTURE4);
        }
        final String _tmpFUTURE5_A;
        if (_cursor.isNull(_cursorIndexOfFUTURE5)) {
          _tmpFUTURE5_A = null;
        } else {
          _tmpFUTURE5_A = _cursor.getString(_cursorIndexOfFUTURE5);
        }
        // Constructor arguments follow the same 21-column order as the INSERT statement.
        _item = new Alert(_tmpID_A,_tmpNAME_A,_tmpDESC_A,_tmpID_V_A,_tmpID_P_A,_tmpACTION_A,_tmpYEAR_A,_tmpMONTH_A,_tmpDAY_A,_tmpHOUR_A,_tmpMIN_A,_tmpIS_REP_A,_tmpWEEK_A,_tmpMONTHS_A,_tmpENABLED_A,_tmpVIBRATION_A,_tmpFUTURE1_A,_tmpFUTURE2_A,_tmpFUTURE3_A,_tmpFUTURE4_A,_tmpFUTURE5_A);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns both resources even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
