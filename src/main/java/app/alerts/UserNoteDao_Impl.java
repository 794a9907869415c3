/*
 * Stores and reads (ID_V, Note) rows of the USERNOTES table as UserNotes objects through Room.
 * Batch inserts and the delete-all statement each run in their own transaction through suspending
 * calls. replaceData runs the interface's default body inside one suspending transaction, and
 * getAll is a blocking read that maps every row to a UserNotes.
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

import app.sow.UserNotes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class UserNoteDao_Impl implements UserNotesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserNotes> __insertionAdapterOfUserNotes;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserNoteDao_Impl(RoomDatabase __db)
  {
    this.__db = __db;
    // INSERT OR IGNORE skips any note whose row would break a constraint. If ID_V is unique, the
    // row already stored for that ID_V is kept unchanged.
    this.__insertionAdapterOfUserNotes = new EntityInsertionAdapter<UserNotes>(__db)
    {
      @Override
      public String createQuery()
      {
        return "INSERT OR IGNORE INTO `USERNOTES` (`ID_V`,`Note`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserNotes value)
      {
        stmt.bindLong(1, value.getID_V());
        // Note may be null. It is written as SQL NULL and read back as null by getAll.
        if (value.getNote() == null)
        {
          stmt.bindNull(2);
        }
        else {
          stmt.bindString(2, value.getNote());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<UserNotes>(__db)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM `USERNOTES` WHERE `ID_V` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserNotes value)
      {
        stmt.bindLong(1, value.getID_V());
      }
    };
    new EntityDeletionOrUpdateAdapter<UserNotes>(__db)
    {
      @Override
      public String createQuery()
      {
        return "UPDATE OR REPLACE `USERNOTES` SET `ID_V` = ?,`Note` = ? WHERE `ID_V` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserNotes value)
      {
        stmt.bindLong(1, value.getID_V());
        if (value.getNote() == null)
        {
          stmt.bindNull(2);
        }
        else
        {
          stmt.bindString(2, value.getNote());
        }
        stmt.bindLong(3, value.getID_V());
      }
    };
    // Shared statement that deletes every note. Its acquire and release calls let one compiled
    // statement be reused across deleteAll calls.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db)
    {
      @Override
      public String createQuery()
      {
        final String _query = "Delete from USERNOTES";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters2()
  {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>()
    {
      @Override
      public Unit call() throws Exception
      {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it goes back to the shared slot even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try
        {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object replaceData(final List<UserNotes> notes,
      final Continuation<? super Unit> continuation)
  {
    // withTransaction runs the interface's default replaceData inside one suspending transaction,
    // so the database work it does through this DAO commits or rolls back as one unit.
    return RoomDatabaseKt.withTransaction(__db,new Function1<Continuation<? super Unit>,Object>()
    {
      @Override
      public Object invoke(Continuation<? super Unit> p1)
      {
        return UserNotesDao.DefaultImpls.replaceData(UserNoteDao_Impl.this, notes, p1);
      }
    }, continuation);
  }

  @Override
  public List<UserNotes> getAll()
  {
    final String _sql = "Select * from USERNOTES";
    final RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard for this blocking read: it throws if the read is called from a coroutine inside
    // a suspending transaction without holding that transaction's connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try
    {
      final int _cursorIndexOfIDV = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_V");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "Note");
      final List<UserNotes> _result = new ArrayList<UserNotes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserNotes _item;
        final int _tmpID_V;
        _tmpID_V = _cursor.getInt(_cursorIndexOfIDV);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item = new UserNotes(_tmpID_V,_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement serves this one call, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public Object insertAll(final List<? extends UserNotes> notes,
      final Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>()
    {
      @Override
      public Unit call()
      {
        // The whole list is inserted in one transaction. An exception from any insert skips
        // setTransactionSuccessful, and endTransaction then rolls back the entire batch.
        __db.beginTransaction();
         try {
          __insertionAdapterOfUserNotes.insert(notes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
