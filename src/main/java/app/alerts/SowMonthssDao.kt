/*
 * Reads and rewrites the same sowmonth table as SowMonthsDao, but maps rows to SowMonthsOptional;
 * either DAO's replaceData wipes what the other stored.
 */
package app.alerts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.sow.SowMonthsOptional

@Dao
interface SowMonthssDao : BaseDao<SowMonthsOptional>{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard SowMonthsOptional>)
    @Query("Select * from sowmonth")
    suspend fun getAll(): List<SowMonthsOptional>

    @Query("Select count(*) from sowmonth")
    suspend fun count() : Int

    @Query("delete from sowmonth")
    suspend fun deleteAll()

    /**
     * Delete and insert run in one transaction, so a failure keeps the previous rows.
     */
    @Transaction
    suspend fun replaceData(data:List<SowMonthsOptional>) {
        deleteAll()
        insertAll(data) }
}
