/*
 * Generic insert contract for Room DAOs: both methods suspend, and rows that clash with stored
 * ones are skipped.
 */
package app.alerts;

import java.util.List;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface BaseDao<T> {
 @Insert(onConflict = OnConflictStrategy.IGNORE)
  default Object insert(T item, Continuation<? super Unit> continuation) { return insertAll(java.util.Collections.singletonList(item), continuation); }

 @Insert(onConflict = OnConflictStrategy.IGNORE)
  Object insertAll(List<? extends T> items, Continuation<? super Unit> continuation);
}
