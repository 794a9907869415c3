/*
 * Seeds the where-to-sow table the same way: if it is empty, each row from
 * PlantRepository.getAll(0) is mapped with toWHERETOSOW and inserted; otherwise nothing is
 * written. No state flag is recorded. The importer is closed on every exit path.
 */
package com.GarbeDor.sowingcalendar.Workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.storage.PlantRepository
import app.storage.WhereToSowImporter
import com.GarbeDor.sowingcalendar.Database.SowingCU2_DataBase
import com.GarbeDor.sowingcalendar.Database.appDataBase

class InitWhereToSowWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
    private val whereToSowRepository: WhereToSowImporter = WhereToSowImporter(SowingCU2_DataBase.getDatabase(context).getWhereToSowDao())
    private val appRepository: PlantRepository = PlantRepository(appDataBase.getDatabase(context).settingsDao)
    private val tag = "InitWhereToSowWorker"

    override suspend fun doWork(): Result{
        try {
            // Existing rows mean the table was seeded before, and returning success stops
            // WorkManager from retrying.
            if (whereToSowRepository.count() > 0) {
                whereToSowRepository.close()
                return Result.success()
            }

            val source = appRepository.getAll(0)

            val newKeys = source.map {
                it.toWHERETOSOW()
            }

            whereToSowRepository.insertAll(newKeys)

            whereToSowRepository.close()
            return Result.success()
        }
        catch (e: Throwable) {
            whereToSowRepository.close()
            Log.e(tag, e.message.toString())
            // Any Throwable from counting, reading or inserting ends the job as failed, and
            // WorkManager does not retry a failed result.
            return Result.failure()
        }

    }
}
