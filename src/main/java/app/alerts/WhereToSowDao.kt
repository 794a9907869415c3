/*
 * Manages the whereToSow table with bulk insert, read, count, delete and replaceData, which clears
 * and refills it atomically.
 */
package app.alerts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.sow.WhereToSow

@Dao
interface WhereToSowDao : BaseDao<WhereToSow>{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard WhereToSow>)
    @Query("Select * from whereToSow")
    suspend fun getAll(): List<WhereToSow>

    /**
     * Returns 0 on an empty table, for example before the first replaceData.
     */
    @Query("Select count(*) from whereToSow")
    suspend fun count() : Int

    @Query("delete from whereToSow")
    suspend fun deleteAll()

    /**
     * A failing insert rolls back the delete.
     */
    @Transaction
    suspend fun replaceData(data:List<WhereToSow>) {
        deleteAll()
        insertAll(data) }
}
