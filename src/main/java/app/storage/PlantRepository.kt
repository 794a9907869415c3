package app.storage

import app.alerts.SowMonthsSummaryDao
import app.sow.SowRegionsDbModel

/**
 * Reads the regional sowing table (SowRegions in SOWINGCALENDAR.db), one region at a time.
 */
class PlantRepository(private val sowRegionsDao: SowMonthsSummaryDao) {

    // All plants of the region; region 0 is the default calendar.
    suspend fun getAll(region: Int): List<SowRegionsDbModel> = sowRegionsDao.getRange(region)

    suspend fun loadSowRegions(region: Int): List<SowRegionsDbModel> = sowRegionsDao.getRange(region)

    fun close() {
        // Nothing to close: the database belongs to appDataBase.
    }
}
