/*
 * Implements SowMonthsDao with Room for the SOWMONTHS table. Each row has an integer key ID_V,
 * twelve nullable month columns and nullable Notif and UpdDate columns. Writes (insertAll, update,
 * deleteAll) and the one-shot reads (count, getAll) run as suspending calls through
 * CoroutinesRoom.execute. getById instead returns LiveData that re-runs its query whenever
 * SOWMONTHS changes. The adapters and the clear statement built in the constructor are held in
 * fields and reused by every call on this instance. replaceData wraps the interface's default body
 * in a Room transaction, so all of its calls back into this class commit or roll back together.
 */
package app.alerts;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.sow.SowMonths;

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
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * SowMonthsDaoImpl - Room DAO
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SowMonthsDaoImpl implements SowMonthsDao {
  // Every statement, cursor query and transaction in this class goes through this database, which
  // also supplies the invalidation tracker that getById relies on.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE and is used only by insertAll.
  private final EntityInsertionAdapter<SowMonths> __insertionAdapterOfSowMonths;

  // Rewrites one stored row found by its ID_V and is used only by update.
  private final EntityDeletionOrUpdateAdapter<SowMonths> __updateAdapterOfSowMonths;

  // Holds a reusable DELETE with no WHERE clause that empties the table. deleteAll acquires it and
  // releases it on each call.
  private final SharedSQLiteStatement clearStatement;

  // Builds the write statements once per DAO instance, so each later call only binds values and
  // runs them.
  public SowMonthsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSowMonths = new EntityInsertionAdapter<SowMonths>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE (the DAO's insertAll asks for REPLACE), a row whose ID_V is already
        // stored takes the place of the stored one.
        return "INSERT OR REPLACE INTO `SOWMONTHS` (`ID_V`,`Jan`,`Feb`,`Mar`,`Apr`,`May`,`Jun`,`Jul`,`Aug`,`Sep`,`Oct`,`Nov`,`Dec`,`Notif`,`UpdDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds values in the same order as the column list: ID_V at position 1, Jan to Dec at 2 to
      // 13, Notif at 14 and UpdDate at 15.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SowMonths entity) {
        statement.bindLong(1, entity.getID_V());
        // The null check must come first, because bindLong takes a primitive long and unboxing a
        // null Integer would throw. For example, getJan() returning null binds NULL at position 2,
        // and getJan() returning 3 binds 3 as a long.
        if (entity.getJan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getJan());
        }
        if (entity.getFeb() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFeb());
        }
        if (entity.getMar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMar());
        }
        if (entity.getApr() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getApr());
        }
        if (entity.getMay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getMay());
        }
        if (entity.getJun() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getJun());
        }
        if (entity.getJul() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getJul());
        }
        if (entity.getAug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAug());
        }
        if (entity.getSep() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getSep());
        }
        if (entity.getOct() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOct());
        }
        if (entity.getNov() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNov());
        }
        if (entity.getDec() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDec());
        }
        if (entity.getNotif() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getNotif());
        }
        if (entity.getUpdDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUpdDate());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<SowMonths>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SOWMONTHS` WHERE `ID_V` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SowMonths entity) {
        statement.bindLong(1, entity.getID_V());
      }
    };
    this.__updateAdapterOfSowMonths = new EntityDeletionOrUpdateAdapter<SowMonths>(__db) {
      @Override
      public String createQuery() {
        // ID_V is both set and matched, so the key never changes. A SowMonths whose ID_V is not
        // stored matches no row, and nothing is written.
        return "UPDATE OR REPLACE `SOWMONTHS` SET `ID_V` = ?,`Jan` = ?,`Feb` = ?,`Mar` = ?,`Apr` = ?,`May` = ?,`Jun` = ?,`Jul` = ?,`Aug` = ?,`Sep` = ?,`Oct` = ?,`Nov` = ?,`Dec` = ?,`Notif` = ?,`UpdDate` = ? WHERE `ID_V` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SowMonths entity) {
        // Positions 1 to 15 are bound exactly as in the insert adapter. Only the extra key at
        // position 16 differs.
        statement.bindLong(1, entity.getID_V());
        if (entity.getJan() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getJan());
        }
        if (entity.getFeb() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFeb());
        }
        if (entity.getMar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMar());
        }
        if (entity.getApr() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getApr());
        }
        if (entity.getMay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getMay());
        }
        if (entity.getJun() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getJun());
        }
        if (entity.getJul() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getJul());
        }
        if (entity.getAug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAug());
        }
        if (entity.getSep() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getSep());
        }
        if (entity.getOct() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOct());
        }
        if (entity.getNov() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNov());
        }
        if (entity.getDec() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDec());
        }
        if (entity.getNotif() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getNotif());
        }
        if (entity.getUpdDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUpdDate());
        }
        // Position 16 feeds the WHERE clause. It gets the same ID_V as position 1, so the row is
        // found by its current key and keeps that key.
        statement.bindLong(16, entity.getID_V());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement. Running it on an empty table is not an error and
        // simply affects zero rows.
        final String _query = "Delete from SOWMONTHS";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps directly to int or Integer.
  public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

  // Runs as a suspending write, since the second argument is true. The shared statement is
  // acquired before the transaction and released in finally, so it is handed back even when the
  // delete throws.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this mark, endTransaction rolls the delete back. The mark is never reached
          // when executeUpdateDelete throws, so a failed delete leaves the table unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // DAO calls made inside withTransaction join the same transaction. If any of them throws, the
  // whole replacement is rolled back and the table is left as it was before the call.
  @Override
  public Object replaceData(List<SowMonths> items,
      final Continuation<? super Unit> continuation) {
    // This delegates to the interface's default replaceData and passes this DAO, so the default's
    // own calls land on the methods below.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(
          final Continuation<? super Unit> transactionContinuation) {
        // Passes transactionContinuation rather than the outer continuation, so the default body
        // resumes inside the transaction's scope.
        return SowMonthsDao.DefaultImpls.replaceData(SowMonthsDaoImpl.this, items, transactionContinuation);
      }
    }, continuation);
  }

  // Read-only call, since the second argument is false. It carries a cancellation signal, so
  // cancelling the calling coroutine can also cancel the running query.
  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM SOWMONTHS";
    // The query takes zero bind arguments. The pooled query object is released in finally, after
    // the cursor has closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns a single row whose value is read from column 0. An empty table yields
          // 0, not null. The result is null only when no row comes back or the value is SQL NULL.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every row as a SowMonths, in whatever order SQLite yields them, since the query has no
  // ORDER BY. An empty table gives an empty list, never null.
  @Override
  public Object getAll(final Continuation<? super List<SowMonths>> continuation) {
    final String _sql = "Select * from SOWMONTHS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SowMonths>>() {
      @Override
      public List<SowMonths> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop, so the column order of SELECT *
          // does not matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V");
          final int _cursorIndexOfJan = CursorUtil.getColumnIndexOrThrow(_cursor, "Jan");
          final int _cursorIndexOfFeb = CursorUtil.getColumnIndexOrThrow(_cursor, "Feb");
          final int _cursorIndexOfMar = CursorUtil.getColumnIndexOrThrow(_cursor, "Mar");
          final int _cursorIndexOfApr = CursorUtil.getColumnIndexOrThrow(_cursor, "Apr");
          final int _cursorIndexOfMay = CursorUtil.getColumnIndexOrThrow(_cursor, "May");
          final int _cursorIndexOfJun = CursorUtil.getColumnIndexOrThrow(_cursor, "Jun");
          final int _cursorIndexOfJul = CursorUtil.getColumnIndexOrThrow(_cursor, "Jul");
          final int _cursorIndexOfAug = CursorUtil.getColumnIndexOrThrow(_cursor, "Aug");
          final int _cursorIndexOfSep = CursorUtil.getColumnIndexOrThrow(_cursor, "Sep");
          final int _cursorIndexOfOct = CursorUtil.getColumnIndexOrThrow(_cursor, "Oct");
          final int _cursorIndexOfNov = CursorUtil.getColumnIndexOrThrow(_cursor, "Nov");
          final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "Dec");
          final int _cursorIndexOfNotif = CursorUtil.getColumnIndexOrThrow(_cursor, "Notif");
          final int _cursorIndexOfUpdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdDate");
          // The list is sized to the cursor's row count, so adding every row needs no resize.
          final List<SowMonths> _result = new ArrayList<SowMonths>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SowMonths _item;
            final int _tmpID_V;
            // ID_V maps to a primitive int and is read without a null check, unlike the other
            // fourteen columns.
            _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
            final Integer _tmpJan;
            // The null check is needed because getInt on a NULL column does not return null. A
            // NULL Jan becomes a null Integer, and a stored 5 becomes 5.
            if (_cursor.isNull(_cursorIndexOfJan)) {
              _tmpJan = null;
            } else {
              _tmpJan = _cursor.getInt(_cursorIndexOfJan);
            }
            final Integer _tmpFeb;
            if (_cursor.isNull(_cursorIndexOfFeb)) {
              _tmpFeb = null;
            } else {
              _tmpFeb = _cursor.getInt(_cursorIndexOfFeb);
            }
            final Integer _tmpMar;
            if (_cursor.isNull(_cursorIndexOfMar)) {
              _tmpMar = null;
            } else {
              _tmpMar = _cursor.getInt(_cursorIndexOfMar);
            }
            final Integer _tmpApr;
            if (_cursor.isNull(_cursorIndexOfApr)) {
              _tmpApr = null;
            } else {
              _tmpApr = _cursor.getInt(_cursorIndexOfApr);
            }
            final Integer _tmpMay;
            if (_cursor.isNull(_cursorIndexOfMay)) {
              _tmpMay = null;
            } else {
              _tmpMay = _cursor.getInt(_cursorIndexOfMay);
            }
            final Integer _tmpJun;
            if (_cursor.isNull(_cursorIndexOfJun)) {
              _tmpJun = null;
            } else {
              _tmpJun = _cursor.getInt(_cursorIndexOfJun);
            }
            final Integer _tmpJul;
            if (_cursor.isNull(_cursorIndexOfJul)) {
              _tmpJul = null;
            } else {
              _tmpJul = _cursor.getInt(_cursorIndexOfJul);
            }
            final Integer _tmpAug;
            if (_cursor.isNull(_cursorIndexOfAug)) {
              _tmpAug = null;
            } else {
              _tmpAug = _cursor.getInt(_cursorIndexOfAug);
            }
            final Integer _tmpSep;
            if (_cursor.isNull(_cursorIndexOfSep)) {
              _tmpSep = null;
            } else {
              _tmpSep = _cursor.getInt(_cursorIndexOfSep);
            }
            final Integer _tmpOct;
            if (_cursor.isNull(_cursorIndexOfOct)) {
              _tmpOct = null;
            } else {
              _tmpOct = _cursor.getInt(_cursorIndexOfOct);
            }
            final Integer _tmpNov;
            if (_cursor.isNull(_cursorIndexOfNov)) {
              _tmpNov = null;
            } else {
              _tmpNov = _cursor.getInt(_cursorIndexOfNov);
            }
            final Integer _tmpDec;
            if (_cursor.isNull(_cursorIndexOfDec)) {
              _tmpDec = null;
            } else {
              _tmpDec = _cursor.getInt(_cursorIndexOfDec);
            }
            final Integer _tmpNotif;
            if (_cursor.isNull(_cursorIndexOfNotif)) {
              _tmpNotif = null;
            } else {
              _tmpNotif = _cursor.getInt(_cursorIndexOfNotif);
            }
            final Integer _tmpUpdDate;
            if (_cursor.isNull(_cursorIndexOfUpdDate)) {
              _tmpUpdDate = null;
            } else {
              _tmpUpdDate = _cursor.getInt(_cursorIndexOfUpdDate);
            }
            // Constructor arguments follow the column order: the key, the twelve months, then
            // Notif and UpdDate.
            _item = new SowMonths(_tmpID_V,_tmpJan,_tmpFeb,_tmpMar,_tmpApr,_tmpMay,_tmpJun,_tmpJul,_tmpAug,_tmpSep,_tmpOct,_tmpNov,_tmpDec,_tmpNotif,_tmpUpdDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The id is bound once, when the LiveData is created, so the returned LiveData always tracks
  // that one ID_V. Call getById again to watch a different id.
  @Override
  public LiveData<SowMonths> getById(final int id) {
    final String _sql = "Select * from SOWMONTHS WHERE ID_V=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // SOWMONTHS is the watched table. Any committed write to it, including insertAll, update and
    // deleteAll in this class, re-runs the callable and posts the new value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SOWMONTHS"}, false, new Callable<SowMonths>() {
      @Override
      public SowMonths call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V");
          final int _cursorIndexOfJan = CursorUtil.getColumnIndexOrThrow(_cursor, "Jan");
          final int _cursorIndexOfFeb = CursorUtil.getColumnIndexOrThrow(_cursor, "Feb");
          final int _cursorIndexOfMar = CursorUtil.getColumnIndexOrThrow(_cursor, "Mar");
          final int _cursorIndexOfApr = CursorUtil.getColumnIndexOrThrow(_cursor, "Apr");
          final int _cursorIndexOfMay = CursorUtil.getColumnIndexOrThrow(_cursor, "May");
          final int _cursorIndexOfJun = CursorUtil.getColumnIndexOrThrow(_cursor, "Jun");
          final int _cursorIndexOfJul = CursorUtil.getColumnIndexOrThrow(_cursor, "Jul");
          final int _cursorIndexOfAug = CursorUtil.getColumnIndexOrThrow(_cursor, "Aug");
          final int _cursorIndexOfSep = CursorUtil.getColumnIndexOrThrow(_cursor, "Sep");
          final int _cursorIndexOfOct = CursorUtil.getColumnIndexOrThrow(_cursor, "Oct");
          final int _cursorIndexOfNov = CursorUtil.getColumnIndexOrThrow(_cursor, "Nov");
          final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "Dec");
          final int _cursorIndexOfNotif = CursorUtil.getColumnIndexOrThrow(_cursor, "Notif");
          final int _cursorIndexOfUpdDate = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdDate");
          final SowMonths _result;
          // Only the first row is read. When no row has this ID_V, the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpID_V;
            _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
            final Integer _tmpJan;
            if (_cursor.isNull(_cursorIndexOfJan)) {
              _tmpJan = null;
            } else {
              _tmpJan = _cursor.getInt(_cursorIndexOfJan);
            }
            final Integer _tmpFeb;
            if (_cursor.isNull(_cursorIndexOfFeb)) {
              _tmpFeb = null;
            } else {
              _tmpFeb = _cursor.getInt(_cursorIndexOfFeb);
            }
            final Integer _tmpMar;
            if (_cursor.isNull(_cursorIndexOfMar)) {
              _tmpMar = null;
            } else {
              _tmpMar = _cursor.getInt(_cursorIndexOfMar);
            }
            final Integer _tmpApr;
            if (_cursor.isNull(_cursorIndexOfApr)) {
              _tmpApr = null;
            } else {
              _tmpApr = _cursor.getInt(_cursorIndexOfApr);
            }
            final Integer _tmpMay;
            if (_cursor.isNull(_cursorIndexOfMay)) {
              _tmpMay = null;
            } else {
              _tmpMay = _cursor.getInt(_cursorIndexOfMay);
            }
            final Integer _tmpJun;
            if (_cursor.isNull(_cursorIndexOfJun)) {
              _tmpJun = null;
            } else {
              _tmpJun = _cursor.getInt(_cursorIndexOfJun);
            }
            final Integer _tmpJul;
            if (_cursor.isNull(_cursorIndexOfJul)) {
              _tmpJul = null;
            } else {
              _tmpJul = _cursor.getInt(_cursorIndexOfJul);
            }
            final Integer _tmpAug;
            if (_cursor.isNull(_cursorIndexOfAug)) {
              _tmpAug = null;
            } else {
              _tmpAug = _cursor.getInt(_cursorIndexOfAug);
            }
            final Integer _tmpSep;
            if (_cursor.isNull(_cursorIndexOfSep)) {
              _tmpSep = null;
            } else {
              _tmpSep = _cursor.getInt(_cursorIndexOfSep);
            }
            final Integer _tmpOct;
            if (_cursor.isNull(_cursorIndexOfOct)) {
              _tmpOct = null;
            } else {
              _tmpOct = _cursor.getInt(_cursorIndexOfOct);
            }
            final Integer _tmpNov;
            if (_cursor.isNull(_cursorIndexOfNov)) {
              _tmpNov = null;
            } else {
              _tmpNov = _cursor.getInt(_cursorIndexOfNov);
            }
            final Integer _tmpDec;
            if (_cursor.isNull(_cursorIndexOfDec)) {
              _tmpDec = null;
            } else {
              _tmpDec = _cursor.getInt(_cursorIndexOfDec);
            }
            final Integer _tmpNotif;
            if (_cursor.isNull(_cursorIndexOfNotif)) {
              _tmpNotif = null;
            } else {
              _tmpNotif = _cursor.getInt(_cursorIndexOfNotif);
            }
            final Integer _tmpUpdDate;
            if (_cursor.isNull(_cursorIndexOfUpdDate)) {
              _tmpUpdDate = null;
            } else {
              _tmpUpdDate = _cursor.getInt(_cursorIndexOfUpdDate);
            }
            _result = new SowMonths(_tmpID_V,_tmpJan,_tmpFeb,_tmpMar,_tmpApr,_tmpMay,_tmpJun,_tmpJul,_tmpAug,_tmpSep,_tmpOct,_tmpNov,_tmpDec,_tmpNotif,_tmpUpdDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The callable runs again on every table change and
          // needs the bound statement each time.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the garbage collector finalizes this callable,
      // once nothing references it any longer.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Writes all items inside one transaction, so if the insert throws, none of them is kept. An
  // empty list commits a transaction that changes nothing.
  @Override
  public Object insertAll(final List<? extends SowMonths> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items go through one h call. A row in conflict replaces the stored one, and
          // the others are still written.
          __insertionAdapterOfSowMonths.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs one UPDATE in its own transaction. handle reports how many rows changed, but that count
  // is not returned here, so callers cannot tell whether any row matched.
  @Override
  public Object update(final SowMonths item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSowMonths.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
