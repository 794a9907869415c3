/*
 * Moves rows from the crop table into the calendar table of the SowingCU_DataBase, but only when
 * the state from ActivityHelper equals "SOWMONTHSS". In that case each crop row is converted with
 * toSOWMONTHS and inserted, and then the crop table is emptied. In any other state the crop table
 * is only cleared. The state is read once, when the worker is constructed, not inside doWork.
 */
package com.GarbeDor.sowingcalendar.Workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.storage.SowMonthsImporter
import app.storage.SowMonthsSJsonExporter
import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase
import settings.ActivityHelper

class MigrateSowMonthsWorker(private val context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
    private val migrationState = ActivityHelper(context).getState()
    private val sowMonthsRepository: SowMonthsImporter = SowMonthsImporter(SowingCU_DataBase.getDatabase(context).getCalendarDao())
    private val migrationRepository: SowMonthsSJsonExporter = SowMonthsSJsonExporter(SowingCU_DataBase.getDatabase(context).getCropDao())
    private val tag = "MigrateSowMonthsWorker"

    override suspend fun doWork(): Result {
        try {
            // In any other state the old rows are dropped without being copied
            if (migrationState != "SOWMONTHSS") {
                migrationRepository.deleteAll()
            }
            else {

                // With no crop rows, nothing is inserted or deleted.
                if (migrationRepository.count() != 0){
                    val source = migrationRepository.getAll()

                    val newKeys = source.map {
                        it.toSOWMONTHS()
                    }

                    sowMonthsRepository.insertAll(newKeys)
                    // Deleting only after insertAll returns means a failed insert leaves the
                    // source rows in place.
                    migrationRepository.deleteAll()
                }
            }

            migrationRepository.close()
            return Result.success()

        }
        catch (e: Throwable) {
            migrationRepository.close()
            Log.e(tag, e.message.toString())
            return Result.failure()
        }
    }
}
