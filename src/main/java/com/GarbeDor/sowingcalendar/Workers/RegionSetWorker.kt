/*
 * Copies the plants of one region from the settings database into two other databases, first as
 * SowMonths rows and then as WhereToSow rows. After both imports it marks the region and closes
 * all three repositories. Any throwable also closes the repositories and returns failure.
 */
package com.GarbeDor.sowingcalendar.Workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sow.SowMonths
import app.sow.WhereToSow
import app.storage.PlantRepository
import app.storage.SowMonthsImporter
import app.storage.WhereToSowImporter
import app.text.RegionMapper
import settings.ActivityHelper
import com.GarbeDor.sowingcalendar.Database.SowingCU2_DataBase
import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase
import com.GarbeDor.sowingcalendar.Database.appDataBase

class RegionSetWorker(
    private val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    private val tag = "RegionSetWorker"

    private val whereToSowRepo = WhereToSowImporter(
        SowingCU2_DataBase.getDatabase(context)
        .whereToSowDao)

    private val plantRepo = PlantRepository(appDataBase
        .getDatabase(context)
        .settingsDao)

    private val sowMonthsRepo = SowMonthsImporter(
        SowingCU_DataBase.getDatabase(context)
            .getCalendarDao())

    override suspend fun doWork(): Result {
        try {
            // When no region is given as input, "SOWMONTHS" is mapped through RegionMapper
            // instead.
            val regionId = inputData.getString("REGION_ID")?: "SOWMONTHS"
            val partPlants = plantRepo.loadSowRegions(RegionMapper().getRegionId(regionId))
            val sowMonths = ArrayList<SowMonths>()
            for (plant in partPlants) {
                sowMonths.add(plant.toSOWMONTHS())
            }
            sowMonthsRepo.importAll(sowMonths)

            // The same region query is run a second time, and this time its rows are converted to
            // WhereToSow.
            val partCalendar = plantRepo.loadSowRegions(RegionMapper().getRegionId(regionId))
            val whereToSow = ArrayList<WhereToSow>()
            for (plant in partCalendar) {
                whereToSow.add(plant.toWHERETOSOW())
            }
            whereToSowRepo.importAll(whereToSow)
            // The region is marked only after both imports have returned without throwing.
            ActivityHelper(context).markRegion(regionId)
            whereToSowRepo.close()
            plantRepo.close()
            sowMonthsRepo.close()
            return Result.success()
        } catch (t: Throwable) {
            // The repositories are closed on this path as well, so a failed import does not leave
            // them open.
            whereToSowRepo.close()
            plantRepo.close()
            sowMonthsRepo.close()
            Log.e(tag, t.message.toString())
            return Result.failure()
        }
    }
}
