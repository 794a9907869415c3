/*
 * Stores, clears and reads rows of the KIPOS_USER table as KiposUser objects through Room. The
 * constructor builds the insert adapter and the shared delete-all statement once for the given
 * database. The suspending writes run inside a transaction on Room's executor and hand back Unit
 * through the continuation, while getAll is a blocking read on the calling thread. Both read paths
 * fill the 19-argument KiposUser constructor in the same column order that the insert binds.
 * getAll needs every column in its result, while the paging path goes through readEntity, which
 * copes with queries that return only some columns.
 */
package app.alerts;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.sow.KiposUser;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked casts are silenced for the whole class. Instances hold no per-call state beyond the
 * pooled delete statement, so one instance can serve every caller of the same database.
 */
@SuppressWarnings("unchecked")
public final class KiposUserDaoImpl implements KiposUserDao {
  /**
   * Database every query, statement and transaction in this class runs against; each adapter and
   * statement below is bound to this same instance.
   */
  private final RoomDatabase database;

  /**
   * Prepared INSERT reused by insertAll; the adapter compiles the SQL from createQuery and rebinds
   * it for each entity passed in.
   */
  private final EntityInsertionAdapter<KiposUser> insertAdapter;

  /**
   * Pooled statement for deleteAll; it must be acquired before use and released afterwards,
   * otherwise later calls cannot reuse it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds each statement object once, so later calls only bind values and execute instead of
   * rebuilding SQL text.
   */
  public KiposUserDaoImpl(RoomDatabase database) {
    this.database = database;
    // Insert adapter whose bind step fills the 19 placeholders in the same order as the column
    // list in createQuery; adding or moving a column means changing both together.
    this.insertAdapter = new EntityInsertionAdapter<KiposUser>(database) {
      @Override
      public String createQuery() {
        // nullif turns an ID_K of 0 into NULL, so 0 means no key was supplied; any other value is
        // written as given. OR IGNORE makes SQLite skip a row that breaks a constraint instead of
        // failing, for example a second row with an ID_K already stored, so the first stored copy
        // stays unchanged.
        return "INSERT OR IGNORE INTO `KIPOS_USER` (`ID_K`,`NAME_K`,`DESC_K`,`ID_V_K`,`PLOT_K`,`PLOT_TXT_K`,`FIT_DATE_K`,`FIT_TRAN_K`,`PR_ANTH_DATE_K`,`PR_SILOGI_DATE_K`,`ENERGO_K`,`FUTURE_INT1_K`,`FUTURE_INT2_K`,`FUTURE_INT3_K`,`FUTURE_INT4_K`,`FUTURE_TXT1_K`,`FUTURE_TXT2_K`,`FUTURE_TXT3_K`,`FUTURE_TXT4_K`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KiposUser entity) {
        // ID_K is bound with no null check, as placeholder 1, the argument of the nullif in the
        // SQL.
        stmt.bindLong(1, entity.getID_K());
        // Nullable values must go through bindNull, since the bind calls take a non-null value;
        // each nullable field repeats this pattern, so a null field writes SQL NULL.
        if (entity.getNAME_K() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getNAME_K());
        }
        if (entity.getDESC_K() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getDESC_K());
        }
        if (entity.getID_V_K() == null) {
          stmt.bindNull(4);
        } else {
          // Integer fields are unboxed and widened to long for bindLong; the unboxing happens only
          // after the null check above, so it cannot throw on a missing value.
          stmt.bindLong(4, entity.getID_V_K());
        }
        if (entity.getPLOT_K() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getPLOT_K());
        }
        if (entity.getPLOT_TXT_K() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPLOT_TXT_K());
        }
        if (entity.getFIT_DATE_K() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getFIT_DATE_K());
        }
        if (entity.getFIT_TRAN_K() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getFIT_TRAN_K());
        }
        if (entity.getPR_ANTH_DATE_K() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getPR_ANTH_DATE_K());
        }
        if (entity.getPR_SILOGI_DATE_K() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getPR_SILOGI_DATE_K());
        }
        if (entity.getENERGO_K() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, entity.getENERGO_K());
        }
        if (entity.getFUTURE_INT1_K() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getFUTURE_INT1_K());
        }
        if (entity.getFUTURE_INT2_K() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.getFUTURE_INT2_K());
        }
        if (entity.getFUTURE_INT3_K() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, entity.getFUTURE_INT3_K());
        }
        if (entity.getFUTURE_INT4_K() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getFUTURE_INT4_K());
        }
        if (entity.getFUTURE_TXT1_K() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getFUTURE_TXT1_K());
        }
        if (entity.getFUTURE_TXT2_K() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getFUTURE_TXT2_K());
        }
        if (entity.getFUTURE_TXT3_K() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getFUTURE_TXT3_K());
        }
        if (entity.getFUTURE_TXT4_K() == null) {
          stmt.bindNull(19);
        } else {
          // Placeholder 19 is the last one; the number of bound indexes must match the 19 question
          // marks in the SQL text.
          stmt.bindString(19, entity.getFUTURE_TXT4_K());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<KiposUser>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `KIPOS_USER` WHERE `ID_K` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KiposUser entity) {
        stmt.bindLong(1, entity.getID_K());
      }
    };
    new EntityDeletionOrUpdateAdapter<KiposUser>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `KIPOS_USER` SET `ID_K` = ?,`NAME_K` = ?,`DESC_K` = ?,`ID_V_K` = ?,`PLOT_K` = ?,`PLOT_TXT_K` = ?,`FIT_DATE_K` = ?,`FIT_TRAN_K` = ?,`PR_ANTH_DATE_K` = ?,`PR_SILOGI_DATE_K` = ?,`ENERGO_K` = ?,`FUTURE_INT1_K` = ?,`FUTURE_INT2_K` = ?,`FUTURE_INT3_K` = ?,`FUTURE_INT4_K` = ?,`FUTURE_TXT1_K` = ?,`FUTURE_TXT2_K` = ?,`FUTURE_TXT3_K` = ?,`FUTURE_TXT4_K` = ? WHERE `ID_K` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KiposUser entity) {
        stmt.bindLong(1, entity.getID_K());
        if (entity.getNAME_K() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getNAME_K());
        }
        if (entity.getDESC_K() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getDESC_K());
        }
        if (entity.getID_V_K() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getID_V_K());
        }
        if (entity.getPLOT_K() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getPLOT_K());
        }
        if (entity.getPLOT_TXT_K() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPLOT_TXT_K());
        }
        if (entity.getFIT_DATE_K() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getFIT_DATE_K());
        }
        if (entity.getFIT_TRAN_K() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getFIT_TRAN_K());
        }
        if (entity.getPR_ANTH_DATE_K() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getPR_ANTH_DATE_K());
        }
        if (entity.getPR_SILOGI_DATE_K() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getPR_SILOGI_DATE_K());
        }
        if (entity.getENERGO_K() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, entity.getENERGO_K());
        }
        if (entity.getFUTURE_INT1_K() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, entity.getFUTURE_INT1_K());
        }
        if (entity.getFUTURE_INT2_K() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.getFUTURE_INT2_K());
        }
        if (entity.getFUTURE_INT3_K() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, entity.getFUTURE_INT3_K());
        }
        if (entity.getFUTURE_INT4_K() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getFUTURE_INT4_K());
        }
        if (entity.getFUTURE_TXT1_K() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getFUTURE_TXT1_K());
        }
        if (entity.getFUTURE_TXT2_K() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getFUTURE_TXT2_K());
        }
        if (entity.getFUTURE_TXT3_K() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getFUTURE_TXT3_K());
        }
        if (entity.getFUTURE_TXT4_K() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getFUTURE_TXT4_K());
        }
        stmt.bindLong(20, entity.getID_K());
      }
    };
    // One shared statement object, so repeated deleteAll calls reuse the compiled DELETE instead
    // of preparing it again.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes every row with no WHERE clause; the table itself and its schema stay in place.
        final String _query = "Delete from KIPOS_USER";
        return _query;
      }
    };
  }

  /**
   * Suspending insert of the whole list; it returns Room's coroutine result, and the caller
   * resumes through p1 once the transaction finishes.
   */
  @Override
  public Object insertAll(final List<? extends KiposUser> kiposUsers,
      Continuation<? super Unit> p1) {
    // The true argument tells Room the block runs inside a transaction, so it is dispatched on
    // Room's transaction executor rather than the caller's thread.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction around the whole list makes it all-or-nothing: with three users, a
        // failure on the second leaves none of the three stored.
        database.beginTransaction();
        try {
          insertAdapter.insert(kiposUsers);
          // Reached only if every insert returned normally; without this mark, endTransaction
          // rolls back what was inserted.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even when an insert throws, so the transaction is closed and the exception still
          // reaches the caller.
          database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Runs the interface's default replaceData body for this DAO inside one suspending Room
   * transaction, so every call it makes on this instance commits or rolls back together.
   */
  @Override
  public Object replaceData(final List<KiposUser> data, Continuation<? super Unit> p1) {
    // withTransaction keeps the whole block on one transaction, so nested calls such as deleteAll
    // or insertAll join it instead of committing on their own.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // Passes this instance so the default body calls back into the methods of this class while
        // the outer transaction is open.
        return KiposUserDao.DefaultImpls.replaceData(KiposUserDaoImpl.this, data, p1);
      }
    }, p1);
  }

  /**
   * Suspending delete of every row, run in a transaction on Room's executor like insertAll.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins, and handed back in the finally block whatever
        // happens.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // The count of deleted rows returned here is dropped; callers only get Unit.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released after endTransaction so the pooled statement can be reused by the next call,
          // even one that follows a failed delete.
          deleteAllStatement.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Blocking read of the whole table; it runs on the caller's thread, so callers must not be on a
   * thread that forbids database work.
   */
  @Override
  public List<KiposUser> getAll() {
    final String _sql = "Select * from KIPOS_USER";
    // Pooled query object with zero bound arguments, since the SQL has no placeholders; it must be
    // released after use, done in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking read while a suspending transaction is open on the database,
    // instead of letting it run outside that transaction.
    database.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first; rows are read straight from
    // the live cursor inside the try block.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a change to the table's columns fails here
      // at once rather than returning half-filled objects.
      final int _cursorIndexOfIdK = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_K");
      final int _cursorIndexOfNAMEK = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME_K");
      final int _cursorIndexOfDESCK = CursorUtil.getColumnIndexOrThrow(_cursor, "DESC_K");
      final int _cursorIndexOfIDVK = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V_K");
      final int _cursorIndexOfPLOTK = CursorUtil.getColumnIndexOrThrow(_cursor, "PLOT_K");
      final int _cursorIndexOfPLOTTXTK = CursorUtil.getColumnIndexOrThrow(_cursor, "PLOT_TXT_K");
      final int _cursorIndexOfFITDATEK = CursorUtil.getColumnIndexOrThrow(_cursor, "FIT_DATE_K");
      final int _cursorIndexOfFITTRANK = CursorUtil.getColumnIndexOrThrow(_cursor, "FIT_TRAN_K");
      final int _cursorIndexOfPRANTHDATEK = CursorUtil.getColumnIndexOrThrow(_cursor, "PR_ANTH_DATE_K");
      final int _cursorIndexOfPRSILOGIDATEK = CursorUtil.getColumnIndexOrThrow(_cursor, "PR_SILOGI_DATE_K");
      final int _cursorIndexOfENERGOK = CursorUtil.getColumnIndexOrThrow(_cursor, "ENERGO_K");
      final int _cursorIndexOfFUTUREINT1K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_INT1_K");
      final int _cursorIndexOfFUTUREINT2K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_INT2_K");
      final int _cursorIndexOfFUTUREINT3K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_INT3_K");
      final int _cursorIndexOfFUTUREINT4K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_INT4_K");
      final int _cursorIndexOfFUTURETXT1K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_TXT1_K");
      final int _cursorIndexOfFUTURETXT2K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_TXT2_K");
      final int _cursorIndexOfFUTURETXT3K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_TXT3_K");
      final int _cursorIndexOfFUTURETXT4K = CursorUtil.getColumnIndexOrThrow(_cursor, "FUTURE_TXT4_K");
      // Pre-sized with the row count; an empty table gives an empty list, never null.
      final List<KiposUser> _result = new ArrayList<KiposUser>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and skips
      // at once when there are none.
      while (_cursor.moveToNext()) {
        final KiposUser _item;
        final int _tmpIDK;
        // ID_K is read with no null check; a NULL stored there comes back as 0 from getInt.
        _tmpIDK = _cursor.getInt(_cursorIndexOfIdK);
        final String _tmpNAMEK;
        // Text and Integer columns check isNull first so SQL NULL becomes Java null instead of an
        // empty string or 0; for example, a row with ENERGO_K NULL yields a null ENERGO_K value
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfNAMEK)) {
          _tmpNAMEK = null;
        } else {
          _tmpNAMEK = _cursor.getString(_cursorIndexOfNAMEK);
        }
        final String _tmpDESCK;
        if (_cursor.isNull(_cursorIndexOfDESCK)) {
          _tmpDESCK = null;
        } else {
          _tmpDESCK = _cursor.getString(_cursorIndexOfDESCK);
        }
        // Integer columns use boxed Integer so a NULL can be kept apart from a stored 0.
        final Integer _tmpIDVK;
        if (_cursor.isNull(_cursorIndexOfIDVK)) {
          _tmpIDVK = null;
        } else {
          _tmpIDVK = _cursor.getInt(_cursorIndexOfIDVK);
        }
        final Integer _tmpPLOTK;
        if (_cursor.isNull(_cursorIndexOfPLOTK)) {
          _tmpPLOTK = null;
        } else {
          _tmpPLOTK = _cursor.getInt(_cursorIndexOfPLOTK);
        }
        final String _tmpPLOTTXTK;
        if (_cursor.isNull(_cursorIndexOfPLOTTXTK)) {
          _tmpPLOTTXTK = null;
        } else {
          _tmpPLOTTXTK = _cursor.getString(_cursorIndexOfPLOTTXTK);
        }
        final Integer _tmpFITDATEK;
        if (_cursor.isNull(_cursorIndexOfFITDATEK)) {
          _tmpFITDATEK = null;
        } else {
          _tmpFITDATEK = _cursor.getInt(_cursorIndexOfFITDATEK);
        }
        final Integer _tmpFITTRANK;
        if (_cursor.isNull(_cursorIndexOfFITTRANK)) {
          _tmpFITTRANK = null;
        } else {
          _tmpFITTRANK = _cursor.getInt(_cursorIndexOfFITTRANK);
        }
        final Integer _tmpPRANTHDATEK;
        if (_cursor.isNull(_cursorIndexOfPRANTHDATEK)) {
          _tmpPRANTHDATEK = null;
        } else {
          _tmpPRANTHDATEK = _cursor.getInt(_cursorIndexOfPRANTHDATEK);
        }
        final Integer _tmpPRSILOGIDATEK;
        if (_cursor.isNull(_cursorIndexOfPRSILOGIDATEK)) {
          _tmpPRSILOGIDATEK = null;
        } else {
          _tmpPRSILOGIDATEK = _cursor.getInt(_cursorIndexOfPRSILOGIDATEK);
        }
        final Integer _tmpENERGOK;
        if (_cursor.isNull(_cursorIndexOfENERGOK)) {
          _tmpENERGOK = null;
        } else {
          _tmpENERGOK = _cursor.getInt(_cursorIndexOfENERGOK);
        }
        final Integer _tmpFUTUREINT1K;
        if (_cursor.isNull(_cursorIndexOfFUTUREINT1K)) {
          _tmpFUTUREINT1K = null;
        } else {
          _tmpFUTUREINT1K = _cursor.getInt(_cursorIndexOfFUTUREINT1K);
        }
        final Integer _tmpFUTUREINT2K;
        if (_cursor.isNull(_cursorIndexOfFUTUREINT2K)) {
          _tmpFUTUREINT2K = null;
        } else {
          _tmpFUTUREINT2K = _cursor.getInt(_cursorIndexOfFUTUREINT2K);
        }
        final Integer _tmpFUTUREINT3K;
        if (_cursor.isNull(_cursorIndexOfFUTUREINT3K)) {
          _tmpFUTUREINT3K = null;
        } else {
          _tmpFUTUREINT3K = _cursor.getInt(_cursorIndexOfFUTUREINT3K);
        }
        final Integer _tmpFUTUREINT4K;
        if (_cursor.isNull(_cursorIndexOfFUTUREINT4K)) {
          _tmpFUTUREINT4K = null;
        } else {
          _tmpFUTUREINT4K = _cursor.getInt(_cursorIndexOfFUTUREINT4K);
        }
        final String _tmpFUTURETXT1K;
        if (_cursor.isNull(_cursorIndexOfFUTURETXT1K)) {
          _tmpFUTURETXT1K = null;
        } else {
          _tmpFUTURETXT1K = _cursor.getString(_cursorIndexOfFUTURETXT1K);
        }
        final String _tmpFUTURETXT2K;
        if (_cursor.isNull(_cursorIndexOfFUTURETXT2K)) {
          _tmpFUTURETXT2K = null;
        } else {
          _tmpFUTURETXT2K = _cursor.getString(_cursorIndexOfFUTURETXT2K);
        }
        final String _tmpFUTURETXT3K;
        if (_cursor.isNull(_cursorIndexOfFUTURETXT3K)) {
          _tmpFUTURETXT3K = null;
        } else {
          _tmpFUTURETXT3K = _cursor.getString(_cursorIndexOfFUTURETXT3K);
        }
        final String _tmpFUTURETXT4K;
        if (_cursor.isNull(_cursorIndexOfFUTURETXT4K)) {
          _tmpFUTURETXT4K = null;
        } else {
          _tmpFUTURETXT4K = _cursor.getString(_cursorIndexOfFUTURETXT4K);
        }
        // Arguments are passed in the same order as the columns of the insert SQL; reordering them
        // would silently swap fields of the same type.
        _item = new KiposUser(_tmpIDK,_tmpNAMEK,_tmpDESCK,_tmpIDVK,_tmpPLOTK,_tmpPLOTTXTK,_tmpFITDATEK,_tmpFITTRANK,_tmpPRANTHDATEK,_tmpPRSILOGIDATEK,_tmpENERGOK,_tmpFUTUREINT1K,_tmpFUTUREINT2K,_tmpFUTUREINT3K,_tmpFUTUREINT4K,_tmpFUTURETXT1K,_tmpFUTURETXT2K,_tmpFUTURETXT3K,_tmpFUTURETXT4K);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query happen in finally, so both are freed even
      // if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a factory for paged loads of any caller-supplied query over KIPOS_USER; each create
   * call makes a new data source, so a replaced source starts fresh.
   */
  @Override
  public DataSource.Factory<Integer, KiposUser> getPagingSource(final SupportSQLiteQuery query) {
    return new DataSource.Factory<Integer, KiposUser>() {
      @Override
      public LimitOffsetDataSource<KiposUser> create() {
        // Arguments: no enclosing transaction for the page query, the table observer is registered
        // at once, and KIPOS_USER is the table watched, so a write to it invalidates the current
        // source and paging loads again.
        return new LimitOffsetDataSource<KiposUser>(database, query, false, true, "KIPOS_USER") {
          @Override
          protected List<KiposUser> convertRows(Cursor cursor) {
            // Builds one page from the rows the data source's limited query returned; an empty
            // page gives an empty list.
            final List<KiposUser> _result = new ArrayList<KiposUser>(cursor.getCount());
            while (cursor.moveToNext()) {
              final KiposUser _item;
              // Uses readEntity because the caller's query may select only some columns, which the
              // strict lookups in getAll would reject with an exception.
              _item = KiposUserDaoImpl.this.readEntity(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections, so callers cannot add entries to it.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }

  /**
   * Turns the cursor's current row into a KiposUser without moving the cursor; the caller must
   * already have positioned it on a row.
   */
  private KiposUser readEntity(Cursor cursor) {
    final KiposUser _item;
    // getColumnIndex returns -1 for a column the query did not select, instead of throwing.
    final int _cursorIndexOfIdK = cursor.getColumnIndex("ID_K");
    final int _cursorIndexOfNAMEK = cursor.getColumnIndex("NAME_K");
    final int _cursorIndexOfDESCK = cursor.getColumnIndex("DESC_K");
    final int _cursorIndexOfIDVK = cursor.getColumnIndex("ID_V_K");
    final int _cursorIndexOfPLOTK = cursor.getColumnIndex("PLOT_K");
    final int _cursorIndexOfPLOTTXTK = cursor.getColumnIndex("PLOT_TXT_K");
    final int _cursorIndexOfFITDATEK = cursor.getColumnIndex("FIT_DATE_K");
    final int _cursorIndexOfFITTRANK = cursor.getColumnIndex("FIT_TRAN_K");
    final int _cursorIndexOfPRANTHDATEK = cursor.getColumnIndex("PR_ANTH_DATE_K");
    final int _cursorIndexOfPRSILOGIDATEK = cursor.getColumnIndex("PR_SILOGI_DATE_K");
    final int _cursorIndexOfENERGOK = cursor.getColumnIndex("ENERGO_K");
    final int _cursorIndexOfFUTUREINT1K = cursor.getColumnIndex("FUTURE_INT1_K");
    final int _cursorIndexOfFUTUREINT2K = cursor.getColumnIndex("FUTURE_INT2_K");
    final int _cursorIndexOfFUTUREINT3K = cursor.getColumnIndex("FUTURE_INT3_K");
    final int _cursorIndexOfFUTUREINT4K = cursor.getColumnIndex("FUTURE_INT4_K");
    final int _cursorIndexOfFUTURETXT1K = cursor.getColumnIndex("FUTURE_TXT1_K");
    final int _cursorIndexOfFUTURETXT2K = cursor.getColumnIndex("FUTURE_TXT2_K");
    final int _cursorIndexOfFUTURETXT3K = cursor.getColumnIndex("FUTURE_TXT3_K");
    final int _cursorIndexOfFUTURETXT4K = cursor.getColumnIndex("FUTURE_TXT4_K");
    final int _tmpIDK;
    // A missing ID_K column yields 0; for example, a query selecting only NAME_K gives an object
    // with ID_K 0 and every other field null apart from the name.
    if (_cursorIndexOfIdK == -1) {
      _tmpIDK = 0;
    } else {
      _tmpIDK = cursor.getInt(_cursorIndexOfIdK);
    }
    final String _tmpNAMEK;
    // A nullable field becomes null both when its column is absent (index -1) and when the stored
    // value is NULL, so the two cases cannot be told apart afterwards.
    if (_cursorIndexOfNAMEK == -1) {
      _tmpNAMEK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNAMEK)) {
        _tmpNAMEK = null;
      } else {
        _tmpNAMEK = cursor.getString(_cursorIndexOfNAMEK);
      }
    }
    final String _tmpDESCK;
    if (_cursorIndexOfDESCK == -1) {
      _tmpDESCK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDESCK)) {
        _tmpDESCK = null;
      } else {
        _tmpDESCK = cursor.getString(_cursorIndexOfDESCK);
      }
    }
    final Integer _tmpIDVK;
    if (_cursorIndexOfIDVK == -1) {
      _tmpIDVK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfIDVK)) {
        _tmpIDVK = null;
      } else {
        _tmpIDVK = cursor.getInt(_cursorIndexOfIDVK);
      }
    }
    final Integer _tmpPLOTK;
    if (_cursorIndexOfPLOTK == -1) {
      _tmpPLOTK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPLOTK)) {
        _tmpPLOTK = null;
      } else {
        _tmpPLOTK = cursor.getInt(_cursorIndexOfPLOTK);
      }
    }
    final String _tmpPLOTTXTK;
    if (_cursorIndexOfPLOTTXTK == -1) {
      _tmpPLOTTXTK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPLOTTXTK)) {
        _tmpPLOTTXTK = null;
      } else {
        _tmpPLOTTXTK = cursor.getString(_cursorIndexOfPLOTTXTK);
      }
    }
    final Integer _tmpFITDATEK;
    if (_cursorIndexOfFITDATEK == -1) {
      _tmpFITDATEK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFITDATEK)) {
        _tmpFITDATEK = null;
      } else {
        _tmpFITDATEK = cursor.getInt(_cursorIndexOfFITDATEK);
      }
    }
    final Integer _tmpFITTRANK;
    if (_cursorIndexOfFITTRANK == -1) {
      _tmpFITTRANK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFITTRANK)) {
        _tmpFITTRANK = null;
      } else {
        _tmpFITTRANK = cursor.getInt(_cursorIndexOfFITTRANK);
      }
    }
    final Integer _tmpPRANTHDATEK;
    if (_cursorIndexOfPRANTHDATEK == -1) {
      _tmpPRANTHDATEK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPRANTHDATEK)) {
        _tmpPRANTHDATEK = null;
      } else {
        _tmpPRANTHDATEK = cursor.getInt(_cursorIndexOfPRANTHDATEK);
      }
    }
    final Integer _tmpPRSILOGIDATEK;
    if (_cursorIndexOfPRSILOGIDATEK == -1) {
      _tmpPRSILOGIDATEK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPRSILOGIDATEK)) {
        _tmpPRSILOGIDATEK = null;
      } else {
        _tmpPRSILOGIDATEK = cursor.getInt(_cursorIndexOfPRSILOGIDATEK);
      }
    }
    final Integer _tmpENERGOK;
    if (_cursorIndexOfENERGOK == -1) {
      _tmpENERGOK = null;
    } else {
      if (cursor.isNull(_cursorIndexOfENERGOK)) {
        _tmpENERGOK = null;
      } else {
        _tmpENERGOK = cursor.getInt(_cursorIndexOfENERGOK);
      }
    }
    final Integer _tmpFUTUREINT1K;
    if (_cursorIndexOfFUTUREINT1K == -1) {
      _tmpFUTUREINT1K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTUREINT1K)) {
        _tmpFUTUREINT1K = null;
      } else {
        _tmpFUTUREINT1K = cursor.getInt(_cursorIndexOfFUTUREINT1K);
      }
    }
    final Integer _tmpFUTUREINT2K;
    if (_cursorIndexOfFUTUREINT2K == -1) {
      _tmpFUTUREINT2K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTUREINT2K)) {
        _tmpFUTUREINT2K = null;
      } else {
        _tmpFUTUREINT2K = cursor.getInt(_cursorIndexOfFUTUREINT2K);
      }
    }
    final Integer _tmpFUTUREINT3K;
    if (_cursorIndexOfFUTUREINT3K == -1) {
      _tmpFUTUREINT3K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTUREINT3K)) {
        _tmpFUTUREINT3K = null;
      } else {
        _tmpFUTUREINT3K = cursor.getInt(_cursorIndexOfFUTUREINT3K);
      }
    }
    final Integer _tmpFUTUREINT4K;
    if (_cursorIndexOfFUTUREINT4K == -1) {
      _tmpFUTUREINT4K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTUREINT4K)) {
        _tmpFUTUREINT4K = null;
      } else {
        _tmpFUTUREINT4K = cursor.getInt(_cursorIndexOfFUTUREINT4K);
      }
    }
    final String _tmpFUTURETXT1K;
    if (_cursorIndexOfFUTURETXT1K == -1) {
      _tmpFUTURETXT1K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTURETXT1K)) {
        _tmpFUTURETXT1K = null;
      } else {
        _tmpFUTURETXT1K = cursor.getString(_cursorIndexOfFUTURETXT1K);
      }
    }
    final String _tmpFUTURETXT2K;
    if (_cursorIndexOfFUTURETXT2K == -1) {
      _tmpFUTURETXT2K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTURETXT2K)) {
        _tmpFUTURETXT2K = null;
      } else {
        _tmpFUTURETXT2K = cursor.getString(_cursorIndexOfFUTURETXT2K);
      }
    }
    final String _tmpFUTURETXT3K;
    if (_cursorIndexOfFUTURETXT3K == -1) {
      _tmpFUTURETXT3K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTURETXT3K)) {
        _tmpFUTURETXT3K = null;
      } else {
        _tmpFUTURETXT3K = cursor.getString(_cursorIndexOfFUTURETXT3K);
      }
    }
    final String _tmpFUTURETXT4K;
    if (_cursorIndexOfFUTURETXT4K == -1) {
      _tmpFUTURETXT4K = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFUTURETXT4K)) {
        _tmpFUTURETXT4K = null;
      } else {
        _tmpFUTURETXT4K = cursor.getString(_cursorIndexOfFUTURETXT4K);
      }
    }
    // Same constructor and argument order as in getAll, so both read paths build identical objects
    // from a full row.
    _item = new KiposUser(_tmpIDK,_tmpNAMEK,_tmpDESCK,_tmpIDVK,_tmpPLOTK,_tmpPLOTTXTK,_tmpFITDATEK,_tmpFITTRANK,_tmpPRANTHDATEK,_tmpPRSILOGIDATEK,_tmpENERGOK,_tmpFUTUREINT1K,_tmpFUTUREINT2K,_tmpFUTUREINT3K,_tmpFUTUREINT4K,_tmpFUTURETXT1K,_tmpFUTURETXT2K,_tmpFUTURETXT3K,_tmpFUTURETXT4K);
    return _item;
  }
}
