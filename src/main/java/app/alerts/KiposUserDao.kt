/*
 * Keeps the kiposuser table: bulk insert, full read and delete, a caller-built paged query, and an
 * atomic full replace.
 */
package app.alerts

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import app.sow.KiposUser

@Dao
interface KiposUserDao : BaseDao<KiposUser>{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(data: List<@JvmWildcard KiposUser>)
    @Query("Select * from kiposuser")
    fun getAll(): List<KiposUser>

    /**
     * The caller supplies the full SQL, and its columns must map onto KiposUser; rows are served
     * in Int-keyed pages.
     */
    @RawQuery
    fun getPagingSource(query: SupportSQLiteQuery): DataSource.Factory<Int,KiposUser>

    @Query("delete from kiposuser")
    suspend fun deleteAll()

    /**
     * Delete and insert commit together or not at all.
     */
    @Transaction
    suspend fun replaceData(data:List<KiposUser>) {
        deleteAll()
        insertAll(data) }
}
