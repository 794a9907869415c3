/*
 * Reads and rewrites the sowalerts table; replaceData swaps its whole content for a new list in
 * one transaction.
 */
package app.alerts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.sow.Alert

@Dao
interface AlertsDao : BaseDao<Alert>{

    @Query("Select * from sowalerts")
    fun getAll():List<Alert>

    @Query("delete from sowalerts")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard Alert>)

    /**
     * Delete and insert share one transaction, so a failing insert rolls back the delete.
     */
    @Transaction
    suspend fun replaceData(data:List<Alert>) {
        deleteAll()
        insertAll(data) }
}
