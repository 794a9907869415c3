/*
 * Keeps kiposuserphoto rows in step with kiposuser: replaceData reloads all photos, then drops any
 * whose forUser matches no userId in kiposuser.
 */
package app.alerts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.sow.KiposUserPhoto

@Dao
interface KiposUserPhotosDao : BaseDao<KiposUserPhoto>{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard KiposUserPhoto>)
    @Query("Select * from kiposuserphoto")
    fun getAll(): List<KiposUserPhoto>

    @Query("delete from kiposuserphoto")
    suspend fun deleteAll()

    /**
     * Run this after kiposuser is filled, because when kiposuser is empty every photo is deleted.
     */
    @Query("delete from kiposuserphoto where forUser not in (Select distinct userId from kiposuser)")
    suspend fun deleteUnused()

    /**
     * All three steps commit as one transaction.
     */
    @Transaction
    suspend fun replaceData(data:List<KiposUserPhoto>) {
        deleteAll()
        insertAll(data)
        deleteUnused()
    }
}
