/*
 * Implements WhereToSowDao over Room. Each suspend method wraps its SQL in a Callable that
 * CoroutinesRoom.execute runs on Room's executor, and the continuation resumes with its result.
 * The constructor builds the insertion adapter and the shared delete statement once, and every
 * call reuses them. replaceData hands this DAO to WhereToSowDao.DefaultImpls.replaceData inside
 * withTransaction, so its steps go back through insertAll and deleteAll here. Reads acquire a
 * RoomSQLiteQuery and release it together with the cursor in finally.
 */
package app.alerts;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sow.WhereToSow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for the WHERETOSOW table: the four ways a plant may be sown (Direct, Under, Window,
 * Transplant), keyed by ID_V.
 */
@SuppressWarnings("unchecked")
public final class WhereToSowDao_Impl implements WhereToSowDao {
  /**
   * The database every statement and transaction here runs against; it is shared with the other
   * DAOs built on it.
   */
  private final RoomDatabase __db;

  /**
   * Reused by every insertAll call; it binds one WhereToSow per executed insert.
   */
  private final EntityInsertionAdapter<WhereToSow> __insertionAdapterOfWhereToSow;

  /**
   * One compiled DELETE kept for reuse; each deleteAll acquires it and must release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WhereToSowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR IGNORE, a row whose ID_V is already stored is skipped and no error is raised.
    this.__insertionAdapterOfWhereToSow = new EntityInsertionAdapter<WhereToSow>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `WHERETOSOW` (`ID_V`,`Direct`,`Under`,`Window`,`Transplant`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhereToSow value) {
        // ID_V is a non-null int, so it is always bound as a value. Each flag column binds SQL
        // NULL when its Integer is null and the number otherwise, so a null survives the insert
        // instead of becoming 0.
        stmt.bindLong(1, value.getID_V());
        if (value.getDirect() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDirect());
        }
        if (value.getUnder() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUnder());
        }
        if (value.getWindow() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWindow());
        }
        if (value.getTransplant() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTransplant());
        }
      }
    };
    // A shared statement keeps a single compiled instance that deleteAll can reuse on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from WHERETOSOW";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column is an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends WhereToSow> items,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole list goes in as one unit: an exception before setTransactionSuccessful makes
        // endTransaction roll back every row of this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWhereToSow.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is taken before the transaction opens and released only after it ends, so
        // another caller cannot reuse it halfway through.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * deleteAll and insertAll run inside one transaction, so the table never shows a half-replaced
   * state.
   */
  @Override
  public Object replaceData(final List<WhereToSow> data,
      final Continuation<? super Unit> continuation) {
    // withTransaction keeps the coroutine inside one open transaction while the default body
    // suspends between its calls.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return WhereToSowDao.DefaultImpls.replaceData(WhereToSowDao_Impl.this, data, __cont);
      }
    }, continuation);
  }

  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM WHERETOSOW";
    // The second argument is the number of bind arguments, which is zero here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine triggers this signal, which can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so the null branches are not reached
          // for this query.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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

  @Override
  public Object getAll(final Continuation<? super List<WhereToSow>> continuation) {
    final String _sql = "Select * from WHERETOSOW";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WhereToSow>>() {
      @Override
      public List<WhereToSow> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V");
          final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "Direct");
          final int _cursorIndexOfUnder = CursorUtil.getColumnIndexOrThrow(_cursor, "Under");
          final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "Window");
          final int _cursorIndexOfTransplant = CursorUtil.getColumnIndexOrThrow(_cursor, "Transplant");
          // The list is sized to the row count up front, and an empty table returns an empty list
          // rather than null.
          final List<WhereToSow> _result = new ArrayList<WhereToSow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
            // isNull is checked first because getInt returns 0 for NULL. A row with Direct NULL
            // and Under 1 becomes WhereToSow(id, null, 1, …), not (id, 0, 1, …).
            final Integer _tmpDirect = _cursor.isNull(_cursorIndexOfDirect) ? null : _cursor.getInt(_cursorIndexOfDirect);
            final Integer _tmpUnder = _cursor.isNull(_cursorIndexOfUnder) ? null : _cursor.getInt(_cursorIndexOfUnder);
            final Integer _tmpWindow = _cursor.isNull(_cursorIndexOfWindow) ? null : _cursor.getInt(_cursorIndexOfWindow);
            final Integer _tmpTransplant = _cursor.isNull(_cursorIndexOfTransplant) ? null : _cursor.getInt(_cursorIndexOfTransplant);
            _result.add(new WhereToSow(_tmpID_V, _tmpDirect, _tmpUnder, _tmpWindow, _tmpTransplant));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
