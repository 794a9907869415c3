/*
 * Reads and writes rows of the SowRegions table as SowRegionsDbModel objects through Room. Each
 * row holds twelve month values, the four values Direct, Under, Window and Transplant, an optional
 * InitDesc text, ModifiedISODate, and a two-part key of keyRegion and KeyID_V that is carried as
 * an embedded SowRegionKey. Writes go through a stored insertion adapter inside one transaction
 * per batch. Reads either return LiveData that re-runs its query whenever the table changes, or
 * run once as a suspending, cancellable query. Each read maps cursor rows to models by looking
 * columns up by name in the same way.
 */
package app.alerts;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sow.SowRegionKey;
import app.sow.SowRegionsDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Implements SowMonthsSummaryDao against the single RoomDatabase given to the constructor. That
 * database's invalidation tracker drives the LiveData reads.
 */
@SuppressWarnings("unchecked")
public final class SowRegionDao_Impl implements SowMonthsSummaryDao {
  /**
   * Database on which every method runs its statements and transactions, and whose invalidation
   * tracker it uses.
   */
  private final RoomDatabase __db;

  /**
   * Adapter that insertAll uses to write whole batches, skipping rows that clash with a
   * constraint.
   */
  private final EntityInsertionAdapter<SowRegionsDbModel> __insertionAdapterOfSowRegionsDbModel;

  /**
   * Builds the insertion adapter once, so each insertAll call reuses the same adapter bound to
   * this database.
   */
  public SowRegionDao_Impl(RoomDatabase __db)
  {
    this.__db = __db;
    this.__insertionAdapterOfSowRegionsDbModel = new EntityInsertionAdapter<SowRegionsDbModel>(__db)
    {
      @Override
      public String createQuery()
      {
        // INSERT OR IGNORE makes SQLite drop, without an error, any row that would break a
        // uniqueness or other constraint. Inserting a row that clashes with an existing unique key
        // therefore leaves the stored row untouched rather than updating it.
        return 
                "INSERT OR IGNORE INTO `SowRegions` (`Jan`,`Feb`,`Mar`,`Apr`,`May`,`Jun`,`Jul`,`Aug`,`Sep`,`Oct`,"
                        + "`Nov`,`Dec`,`Direct`,`Under`,`Window`,`Transplant`,`InitDesc`,`ModifiedISODate`,"
                        + "`keyRegion`,`KeyID_V`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SowRegionsDbModel value)
      {
        // Placeholder positions follow the column list in createQuery: 1 to 12 are Jan through
        // Dec, 13 to 16 are Direct, Under, Window and Transplant, 17 is InitDesc, 18 is
        // ModifiedISODate, and 19 to 20 are the key. Changing the order on only one side shifts
        // values into the wrong columns.
        stmt.bindLong(1, value.getJan());
        stmt.bindLong(2, value.getFeb());
        stmt.bindLong(3, value.getMar());
        stmt.bindLong(4, value.getApr());
        stmt.bindLong(5, value.getMay());
        stmt.bindLong(6, value.getJun());
        stmt.bindLong(7, value.getJul());
        stmt.bindLong(8, value.getAug());
        stmt.bindLong(9, value.getSep());
        stmt.bindLong(10, value.getOct());
        stmt.bindLong(11, value.getNov());
        stmt.bindLong(12, value.getDec());
        stmt.bindLong(13, value.getDirect());
        stmt.bindLong(14, value.getUnder());
        stmt.bindLong(15, value.getWindow());
        stmt.bindLong(16, value.getTransplant());
        // InitDesc is the only value column checked for null here, so a missing description is
        // stored as SQL NULL instead of being passed to bindString.
        if (value.getInitDesc() == null)
        {
          stmt.bindNull(17);
        }
        else
        {
          stmt.bindString(17, value.getInitDesc());
        }
        stmt.bindLong(18, value.getModifiedISODate());
        // The key comes from an embedded SowRegionKey. A null key writes NULL to both keyRegion
        // and KeyID_V, and the readers turn that back into a null key because both columns are
        // NULL.
        final SowRegionKey _tmpSowRegionKey = value.getKeySowRegions();
        if (_tmpSowRegionKey != null)
        {
          stmt.bindLong(19, _tmpSowRegionKey.getKeyRegion());
          stmt.bindLong(20, _tmpSowRegionKey.getKeyID_V());
        }
        else
        {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    new EntityInsertionAdapter<SowRegionsDbModel>(__db)
    {
      @Override
      public String createQuery()
      {
        return 
                "INSERT OR REPLACE INTO `SowRegions` (`Jan`,`Feb`,`Mar`,`Apr`,`May`,`Jun`,`Jul`,`Aug`,`Sep`,`Oct`,"
                        + "`Nov`,`Dec`,`Direct`,`Under`,`Window`,`Transplant`,`InitDesc`,`ModifiedISODate`,"
                        + "`keyRegion`,`KeyID_V`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SowRegionsDbModel value)
      {
        stmt.bindLong(1, value.getJan());
        stmt.bindLong(2, value.getFeb());
        stmt.bindLong(3, value.getMar());
        stmt.bindLong(4, value.getApr());
        stmt.bindLong(5, value.getMay());
        stmt.bindLong(6, value.getJun());
        stmt.bindLong(7, value.getJul());
        stmt.bindLong(8, value.getAug());
        stmt.bindLong(9, value.getSep());
        stmt.bindLong(10, value.getOct());
        stmt.bindLong(11, value.getNov());
        stmt.bindLong(12, value.getDec());
        stmt.bindLong(13, value.getDirect());
        stmt.bindLong(14, value.getUnder());
        stmt.bindLong(15, value.getWindow());
        stmt.bindLong(16, value.getTransplant());
        if (value.getInitDesc() == null)
        {
          stmt.bindNull(17);
        }
        else
        {
          stmt.bindString(17, value.getInitDesc());
        }
        stmt.bindLong(18, value.getModifiedISODate());
        final SowRegionKey _tmpSowRegionKey = value.getKeySowRegions();
        if (_tmpSowRegionKey != null)
        {
          stmt.bindLong(19, _tmpSowRegionKey.getKeyRegion());
          stmt.bindLong(20, _tmpSowRegionKey.getKeyID_V());
        }
        else
        {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<SowRegionsDbModel>(__db)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM `SowRegions` WHERE `keyRegion` = ? AND `KeyID_V` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SowRegionsDbModel value)
      {
        final SowRegionKey _tmpSowRegionKey = value.getKeySowRegions();
        if (_tmpSowRegionKey != null)
        {
          stmt.bindLong(1, _tmpSowRegionKey.getKeyRegion());
          stmt.bindLong(2, _tmpSowRegionKey.getKeyID_V());
        }
        else
        {
          stmt.bindNull(1);
          stmt.bindNull(2);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<SowRegionsDbModel>(__db)
    {
      @Override
      public String createQuery()
      {
        return 
                "UPDATE OR REPLACE `SowRegions` SET `Jan` = ?,`Feb` = ?,`Mar` = ?,`Apr` = ?,`May` = ?,`Jun` "
                        + "= ?,`Jul` = ?,`Aug` = ?,`Sep` = ?,`Oct` = ?,`Nov` = ?,`Dec` = ?,`Direct` = ?,`Under` "
                        + "= ?,`Window` = ?,`Transplant` = ?,`InitDesc` = ?,`ModifiedISODate` = ?,`keyRegion` = ?,"
                        + "`KeyID_V` = ? WHERE `keyRegion` = ? AND `KeyID_V` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SowRegionsDbModel value)
      {
        stmt.bindLong(1, value.getJan());
        stmt.bindLong(2, value.getFeb());
        stmt.bindLong(3, value.getMar());
        stmt.bindLong(4, value.getApr());
        stmt.bindLong(5, value.getMay());
        stmt.bindLong(6, value.getJun());
        stmt.bindLong(7, value.getJul());
        stmt.bindLong(8, value.getAug());
        stmt.bindLong(9, value.getSep());
        stmt.bindLong(10, value.getOct());
        stmt.bindLong(11, value.getNov());
        stmt.bindLong(12, value.getDec());
        stmt.bindLong(13, value.getDirect());
        stmt.bindLong(14, value.getUnder());
        stmt.bindLong(15, value.getWindow());
        stmt.bindLong(16, value.getTransplant());
        if (value.getInitDesc() == null)
        {
          stmt.bindNull(17);
        }
        else
        {
          stmt.bindString(17, value.getInitDesc());
        }
        stmt.bindLong(18, value.getModifiedISODate());
        final SowRegionKey _tmpSowRegionKey = value.getKeySowRegions();
        if (_tmpSowRegionKey != null)
        {
          stmt.bindLong(19, _tmpSowRegionKey.getKeyRegion());
          stmt.bindLong(20, _tmpSowRegionKey.getKeyID_V());
        }
        else
        {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // key values again, for the WHERE clause
        final SowRegionKey _tmpSowRegionKey_1 = value.getKeySowRegions();
        if (_tmpSowRegionKey_1 != null)
        {
          stmt.bindLong(21, _tmpSowRegionKey_1.getKeyRegion());
          stmt.bindLong(22, _tmpSowRegionKey_1.getKeyID_V());
        }
        else
        {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
  }

  /**
   * Reports no type converters, because every value here is bound directly with bindLong,
   * bindString or bindNull.
   */
  public static List<Class<?>> getRequiredConverters()
  {
    return Collections.emptyList();
  }

  /**
   * Suspending batch insert. It hands the Callable to Room's coroutine runner with the
   * in-transaction flag set, and the continuation receives Unit when the Callable finishes.
   */
  @Override
  public Object insertAll(final List<? extends SowRegionsDbModel> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list. If inserting any item throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the batch. For
        // example, with three items where the second throws, none of them are kept. Rows ignored
        // because of a conflict do not throw, so the other rows still commit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSowRegionsDbModel.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally so the transaction is closed even when an insert
          // throws. Otherwise the connection would be left inside an open transaction.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData over every row. The invalidation tracker re-runs the Callable whenever
   * SowRegions is written while the LiveData is observed, and the false flag runs each query
   * outside a transaction.
   */
  @Override
  public LiveData<List<SowRegionsDbModel>> observeAll()
  {
    final String _sql = "Select * from SowRegions";
    // The statement is acquired once and reused on every re-run of the Callable. That is why it is
    // released in finalize and not after each query.
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"SowRegions"}, false, new Callable<List<SowRegionsDbModel>>()
    {
       @Override
       public List<SowRegionsDbModel> call() throws Exception
       {
         // Each re-run opens a fresh cursor, and the finally block closes it even when a column
         // lookup throws.
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try
         {
           // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if a
           // column such as Jan is missing, so a renamed column fails at read time instead of
           // silently filling the wrong field.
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
           final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "Direct");
           final int _cursorIndexOfUnder = CursorUtil.getColumnIndexOrThrow(_cursor, "Under");
           final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "Window");
           final int _cursorIndexOfTransplant = CursorUtil.getColumnIndexOrThrow(_cursor, "Transplant");
           final int _cursorIndexOfInitDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "InitDesc");
           final int _cursorIndexOfModifiedISODate = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedISODate");
           final int _cursorIndexOfKeyRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "keyRegion");
           final int _cursorIndexOfKeyIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "KeyID_V");
           // The list is sized from the row count. An empty table yields an empty list, not null.
           final List<SowRegionsDbModel> _result = new ArrayList<SowRegionsDbModel>(_cursor.getCount());
           while(_cursor.moveToNext()) {
             final SowRegionsDbModel _item;
             final int _tmpJan;
             _tmpJan = _cursor.getInt(_cursorIndexOfJan);
             final int _tmpFeb;
             _tmpFeb = _cursor.getInt(_cursorIndexOfFeb);
             final int _tmpMar;
             _tmpMar = _cursor.getInt(_cursorIndexOfMar);
             final int _tmpApr;
             _tmpApr = _cursor.getInt(_cursorIndexOfApr);
             final int _tmpMay;
             _tmpMay = _cursor.getInt(_cursorIndexOfMay);
             final int _tmpJun;
             _tmpJun = _cursor.getInt(_cursorIndexOfJun);
             final int _tmpJul;
             _tmpJul = _cursor.getInt(_cursorIndexOfJul);
             final int _tmpAug;
             _tmpAug = _cursor.getInt(_cursorIndexOfAug);
             final int _tmpSep;
             _tmpSep = _cursor.getInt(_cursorIndexOfSep);
             final int _tmpOct;
             _tmpOct = _cursor.getInt(_cursorIndexOfOct);
             final int _tmpNov;
             _tmpNov = _cursor.getInt(_cursorIndexOfNov);
             final int _tmpDec;
             _tmpDec = _cursor.getInt(_cursorIndexOfDec);
             final int _tmpDirect;
             _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
             final int _tmpUnder;
             _tmpUnder = _cursor.getInt(_cursorIndexOfUnder);
             final int _tmpWindow;
             _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
             final int _tmpTransplant;
             _tmpTransplant = _cursor.getInt(_cursorIndexOfTransplant);
             final String _tmpInitDesc;
             // InitDesc is the only value column read through an isNull check, so a stored NULL
             // comes back as a Java null and not as a string.
             if (_cursor.isNull(_cursorIndexOfInitDesc)) {
               _tmpInitDesc = null;
             } else {
               _tmpInitDesc = _cursor.getString(_cursorIndexOfInitDesc);
             }
             final int _tmpModifiedISODate;
             _tmpModifiedISODate = _cursor.getInt(_cursorIndexOfModifiedISODate);
             final SowRegionKey _tmpSowRegionKeys;
             // The key becomes null only when both key columns are NULL, which matches how the
             // binder writes a null key. If just one column is NULL, a SowRegionKey is still built
             // from both columns.
             if ((_cursor.isNull(_cursorIndexOfKeyRegion) && _cursor.isNull(_cursorIndexOfKeyIDV))) {
               _tmpSowRegionKeys = null;
             } else {
               _tmpSowRegionKeys = new SowRegionKey();
               _tmpSowRegionKeys.setKeyRegion(_cursor.getInt(_cursorIndexOfKeyRegion));
               _tmpSowRegionKeys.setKeyID_V(_cursor.getInt(_cursorIndexOfKeyIDV));
             }
             // The constructor order differs from the column order: the key comes first, then the
             // twelve months and the four method values, with InitDesc and ModifiedISODate last.
             // Keep this call aligned with the SowRegionsDbModel constructor whenever either one
             // changes.
             _item = new SowRegionsDbModel(_tmpSowRegionKeys,_tmpJan,_tmpFeb,_tmpMar,_tmpApr,_tmpMay,_tmpJun,_tmpJul,
                     _tmpAug,_tmpSep,_tmpOct,_tmpNov,_tmpDec,_tmpDirect,_tmpUnder,_tmpWindow,_tmpTransplant,
                     _tmpInitDesc,_tmpModifiedISODate);
             _result.add(_item);
           }
           return _result;
         } finally {
           _cursor.close();
         }
       }

       @Override
      protected void finalize()
       {
        // Returns the pooled query object when the Callable is garbage collected, which can only
        // happen once the LiveData no longer holds it.
        _statement.release();
       }
     });
  }

  /**
   * Observes the row for one keyRegion and KeyID_V pair. The LiveData emits the mapped model, or
   * null when no row matches, and emits again after each write to SowRegions.
   */
  @Override
  public LiveData<SowRegionsDbModel> observeRange(final int regionID, final int varID)
  {
    // Example: observeRange(3, 17) binds 3 to the first placeholder and 17 to the second, which
    // selects rows where keyRegion is 3 and KeyID_V is 17.
    final String _sql = "Select * from SowRegions WHERE keyRegion=? AND KeyID_V=?";
    // Two argument slots are reserved to match the two placeholders. The arguments are bound once
    // here and kept for every re-run of the Callable.
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regionID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, varID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"SowRegions"}, false, new Callable<SowRegionsDbModel>()
    {
       @Override
       public SowRegionsDbModel call() throws Exception
       {
         // No cancellation signal is passed, so a re-run already in progress always reads to the
         // end of its cursor.
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try
         {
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
           final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "Direct");
           final int _cursorIndexOfUnder = CursorUtil.getColumnIndexOrThrow(_cursor, "Under");
           final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "Window");
           final int _cursorIndexOfTransplant = CursorUtil.getColumnIndexOrThrow(_cursor, "Transplant");
           final int _cursorIndexOfInitDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "InitDesc");
           final int _cursorIndexOfModifiedISODate = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedISODate");
           final int _cursorIndexOfKeyRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "keyRegion");
           final int _cursorIndexOfKeyIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "KeyID_V");
           final SowRegionsDbModel _result;
           // Only the first row is mapped. The query has no ORDER BY, so if several rows match,
           // SQLite decides which one comes first.
           if(_cursor.moveToFirst()) {
             final int _tmpJan;
             _tmpJan = _cursor.getInt(_cursorIndexOfJan);
             final int _tmpFeb;
             _tmpFeb = _cursor.getInt(_cursorIndexOfFeb);
             final int _tmpMar;
             _tmpMar = _cursor.getInt(_cursorIndexOfMar);
             final int _tmpApr;
             _tmpApr = _cursor.getInt(_cursorIndexOfApr);
             final int _tmpMay;
             _tmpMay = _cursor.getInt(_cursorIndexOfMay);
             final int _tmpJun;
             _tmpJun = _cursor.getInt(_cursorIndexOfJun);
             final int _tmpJul;
             _tmpJul = _cursor.getInt(_cursorIndexOfJul);
             final int _tmpAug;
             _tmpAug = _cursor.getInt(_cursorIndexOfAug);
             final int _tmpSep;
             _tmpSep = _cursor.getInt(_cursorIndexOfSep);
             final int _tmpOct;
             _tmpOct = _cursor.getInt(_cursorIndexOfOct);
             final int _tmpNov;
             _tmpNov = _cursor.getInt(_cursorIndexOfNov);
             final int _tmpDec;
             _tmpDec = _cursor.getInt(_cursorIndexOfDec);
             final int _tmpDirect;
             _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
             final int _tmpUnder;
             _tmpUnder = _cursor.getInt(_cursorIndexOfUnder);
             final int _tmpWindow;
             _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
             final int _tmpTransplant;
             _tmpTransplant = _cursor.getInt(_cursorIndexOfTransplant);
             final String _tmpInitDesc;
             if (_cursor.isNull(_cursorIndexOfInitDesc)) {
               _tmpInitDesc = null;
             } else {
               _tmpInitDesc = _cursor.getString(_cursorIndexOfInitDesc);
             }
             final int _tmpModifiedISODate;
             _tmpModifiedISODate = _cursor.getInt(_cursorIndexOfModifiedISODate);
             final SowRegionKey _tmpSowRegionKeys;
             if ((_cursor.isNull(_cursorIndexOfKeyRegion) && _cursor.isNull(_cursorIndexOfKeyIDV))) {
               _tmpSowRegionKeys = null;
             } else {
               _tmpSowRegionKeys = new SowRegionKey();
               _tmpSowRegionKeys.setKeyRegion(_cursor.getInt(_cursorIndexOfKeyRegion));
               _tmpSowRegionKeys.setKeyID_V(_cursor.getInt(_cursorIndexOfKeyIDV));
             }
             _result = new SowRegionsDbModel(_tmpSowRegionKeys,_tmpJan,_tmpFeb,_tmpMar,_tmpApr,_tmpMay,_tmpJun,_tmpJul,
                     _tmpAug,_tmpSep,_tmpOct,_tmpNov,_tmpDec,_tmpDirect,_tmpUnder,_tmpWindow,_tmpTransplant,
                     _tmpInitDesc,_tmpModifiedISODate);
           } else {
             // A missing row yields null, so observers must handle a null emission whenever the
             // pair has no stored row.
             _result = null;
           }
           return _result;
         } finally {
           _cursor.close();
         }
       }

       @Override
      protected void finalize()
       {
        _statement.release();
       }
     });
  }

  /**
   * One-shot suspending read of every row whose keyRegion equals regionID. Unlike the observers,
   * it returns the list once and does not follow later writes.
   */
  @Override
  public Object getRange(final int regionID,
      final Continuation<? super List<SowRegionsDbModel>> continuation) throws Exception
  {
    final String _sql = "Select * from SowRegions WHERE keyRegion=?";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regionID);
    // The same cancellation signal goes to CoroutinesRoom.execute and to the query itself, so
    // cancelling the calling coroutine can abort a query that is already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,new Callable<List<SowRegionsDbModel>>()
    {
      @Override
      public List<SowRegionsDbModel> call() throws Exception
      {
       // Runs outside a transaction, because the flag passed above is false, and returns an empty
       // list when the region has no rows.
       final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
       try
       {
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
         final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "Direct");
         final int _cursorIndexOfUnder = CursorUtil.getColumnIndexOrThrow(_cursor, "Under");
         final int _cursorIndexOfWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "Window");
         final int _cursorIndexOfTransplant = CursorUtil.getColumnIndexOrThrow(_cursor, "Transplant");
         final int _cursorIndexOfInitDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "InitDesc");
         final int _cursorIndexOfModifiedISODate = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedISODate");
         final int _cursorIndexOfKeyRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "keyRegion");
         final int _cursorIndexOfKeyIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "KeyID_V");
         final List<SowRegionsDbModel> _result = new ArrayList<SowRegionsDbModel>(_cursor.getCount());
         while(_cursor.moveToNext()) {
           final SowRegionsDbModel _item;
           final int _tmpJan;
           _tmpJan = _cursor.getInt(_cursorIndexOfJan);
           final int _tmpFeb;
           _tmpFeb = _cursor.getInt(_cursorIndexOfFeb);
           final int _tmpMar;
           _tmpMar = _cursor.getInt(_cursorIndexOfMar);
           final int _tmpApr;
           _tmpApr = _cursor.getInt(_cursorIndexOfApr);
           final int _tmpMay;
           _tmpMay = _cursor.getInt(_cursorIndexOfMay);
           final int _tmpJun;
           _tmpJun = _cursor.getInt(_cursorIndexOfJun);
           final int _tmpJul;
           _tmpJul = _cursor.getInt(_cursorIndexOfJul);
           final int _tmpAug;
           _tmpAug = _cursor.getInt(_cursorIndexOfAug);
           final int _tmpSep;
           _tmpSep = _cursor.getInt(_cursorIndexOfSep);
           final int _tmpOct;
           _tmpOct = _cursor.getInt(_cursorIndexOfOct);
           final int _tmpNov;
           _tmpNov = _cursor.getInt(_cursorIndexOfNov);
           final int _tmpDec;
           _tmpDec = _cursor.getInt(_cursorIndexOfDec);
           final int _tmpDirect;
           _tmpDirect = _cursor.getInt(_cursorIndexOfDirect);
           final int _tmpUnder;
           _tmpUnder = _cursor.getInt(_cursorIndexOfUnder);
           final int _tmpWindow;
           _tmpWindow = _cursor.getInt(_cursorIndexOfWindow);
           final int _tmpTransplant;
           _tmpTransplant = _cursor.getInt(_cursorIndexOfTransplant);
           final String _tmpInitDesc;
           if (_cursor.isNull(_cursorIndexOfInitDesc)) {
             _tmpInitDesc = null;
           } else {
             _tmpInitDesc = _cursor.getString(_cursorIndexOfInitDesc);
           }
           final int _tmpModifiedISODate;
           _tmpModifiedISODate = _cursor.getInt(_cursorIndexOfModifiedISODate);
           final SowRegionKey _tmpSowRegionKeys;
           if ((_cursor.isNull(_cursorIndexOfKeyRegion) && _cursor.isNull(_cursorIndexOfKeyIDV))) {
             _tmpSowRegionKeys = null;
           } else {
             _tmpSowRegionKeys = new SowRegionKey();
             _tmpSowRegionKeys.setKeyRegion(_cursor.getInt(_cursorIndexOfKeyRegion));
             _tmpSowRegionKeys.setKeyID_V(_cursor.getInt(_cursorIndexOfKeyIDV));
           }
           _item = new SowRegionsDbModel(_tmpSowRegionKeys,_tmpJan,_tmpFeb,_tmpMar,_tmpApr,_tmpMay,_tmpJun,_tmpJul,
                   _tmpAug,_tmpSep,_tmpOct,_tmpNov,_tmpDec,_tmpDirect,_tmpUnder,_tmpWindow,_tmpTransplant,
                   _tmpInitDesc,_tmpModifiedISODate);
           _result.add(_item);
         }
         return _result;
       } finally {
         // The cursor and the statement are both released in finally because this statement serves
         // a single call. The observers instead keep their statements until finalize.
         _cursor.close();
         _statement.release();
       }
      }
    }, continuation);
  }
}
