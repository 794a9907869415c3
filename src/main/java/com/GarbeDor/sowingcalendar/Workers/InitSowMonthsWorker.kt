/*
 * Seeds the calendar table behind SowMonthsImporter from the rows returned by
 * PlantRepository.getAll(0), converting each with toSOWMONTHS. The work is skipped when that table
 * already holds rows. After a successful insert, it records the state "SOWMONTHS" through
 * ActivityHelper. The importer is closed on the early-return, normal and failure paths.
 */
package com.GarbeDor.sowingcalendar.Workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.storage.PlantRepository
import app.storage.SowMonthsImporter
import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase
import com.GarbeDor.sowingcalendar.Database.appDataBase
import settings.ActivityHelper

class InitSowMonthsWorker(private val context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
    private val sowMonthsRepository: SowMonthsImporter = SowMonthsImporter(SowingCU_DataBase.getDatabase(context).getCalendarDao())
    private val appRepository: PlantRepository = PlantRepository(appDataBase.getDatabase(context).settingsDao)
    private val tag = "InitSowMonthsWorker"

    override suspend fun doWork(): Result{
        try {
            // A non-empty table counts as already seeded, so running the worker again adds no
            // duplicate rows.
            if (sowMonthsRepository.count() > 0) {
                sowMonthsRepository.close()
                return Result.success()
            }

            val source = appRepository.getAll(0)

            val newKeys = source.map {
                it.toSOWMONTHS()
            }

            sowMonthsRepository.insertAll(newKeys)

            val state = ActivityHelper(context)
            // This is reached only after insertAll returns, so a failure before this point leaves
            // the stored state unchanged.
            state.setState("SOWMONTHS")

            sowMonthsRepository.close()
            return Result.success()
        }
        catch (e: Throwable) {
            sowMonthsRepository.close()
            Log.e(tag, e.message.toString())
            return Result.failure()
        }

    }
}
