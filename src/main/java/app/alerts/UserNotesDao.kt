/*
 * Holds the usernotes table, and replaceData swaps its whole content in one transaction; an insert
 * with a conflicting key overwrites the stored row.
 */
package app.alerts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.sow.UserNotes

@Dao
interface UserNotesDao : BaseDao<UserNotes>{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard UserNotes>)
    /**
     * Not suspending, so it blocks the calling thread until the rows are read.
     */
    @Query("Select * from usernotes")
    fun getAll(): List<UserNotes>

    @Query("delete from usernotes")
    suspend fun deleteAll()

    @Transaction
    suspend fun replaceData(data:List<UserNotes>) {
        deleteAll()
        insertAll(data) }
}
