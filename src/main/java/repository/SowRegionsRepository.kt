package repository

import androidx.lifecycle.LiveData
import app.alerts.SowMonthsSummaryDao
import app.sow.SowRegionsDbModel

/**
 * Gives the regional sowing table (SowRegions) as LiveData.
 */
class SowRegionsRepository(private val sowRegionsDao: SowMonthsSummaryDao) {

    fun getAllSowRegions(): LiveData<List<SowRegionsDbModel>> = sowRegionsDao.observeAll()
}
