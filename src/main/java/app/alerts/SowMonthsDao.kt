/*
 * Manages sowmonth: replace-on-conflict bulk insert, reads, count, single-row update, a live
 * per-user lookup and an atomic full replace.
 */
package app.alerts

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.sow.SowMonths

@Dao
interface SowMonthsDao : BaseDao<SowMonths>{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard SowMonths>)
    @Query("Select * from sowmonth")
    suspend fun getAll(): List<SowMonths>

    @Query("Select count(*) from sowmonth")
    suspend fun count() : Int

    /**
     * Also clears rows written through SowMonthssDao, which uses the same table.
     */
    @Query("delete from sowmonth")
    suspend fun deleteAll()

    /**
     * The LiveData re-emits whenever sowmonth changes and holds null when no row has this userId.
     */
    @Query("Select * from sowmonth where userId=:id")
    fun getById(id:Int):LiveData<SowMonths>

    @Update
    suspend fun update(data: SowMonths)

    @Transaction
    suspend fun replaceData(data:List<SowMonths>) {
        deleteAll()
        insertAll(data) }
}
