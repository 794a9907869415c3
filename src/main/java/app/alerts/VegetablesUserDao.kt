/*
 * Keeps vegetableuser rows, readable once or as LiveData, and after each full replace prunes those
 * with no matching cropCatalogue vegetableId.
 */
package app.alerts

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.sow.VegetableUser

@Dao
interface VegetablesUserDao : BaseDao<VegetableUser>{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard VegetableUser>)
    @Query("Select * from vegetableuser")
    fun getAll(): List<VegetableUser>

    /**
     * Re-emits the full list each time vegetableuser changes.
     */
    @Query("Select * from vegetableuser")
    fun getAllLive(): LiveData<List<VegetableUser>>

    @Query("delete from vegetableuser")
    suspend fun deleteAll()

    /**
     * If cropCatalogue is empty, this removes every row.
     */
    @Query("delete from vegetableuser where vegetableUserId not in (Select distinct vegetableId from cropCatalogue)")
    suspend fun deleteUnused()

    /**
     * As one transaction, getAllLive observers see only the final pruned set.
     */
    @Transaction
    suspend fun replaceData(data:List<VegetableUser>) {
        deleteAll()
        insertAll(data)
        deleteUnused()
    }
}
