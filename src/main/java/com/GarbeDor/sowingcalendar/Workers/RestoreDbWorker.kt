/*
 * Restores the app's saved data from nine JSON files whose paths arrive in the worker's input
 * data, running as a WorkManager coroutine job. Each importer or repository field wraps one DAO
 * taken from one of four databases, and a ninth helper for preferences is built on the context
 * alone. doWork reads and checks all nine paths, imports preferences and then the eight
 * database-backed sets in a fixed order, asks AlertManager to reschedule, and deletes the files.
 * Every exit from doWork runs clearAndRelease, which closes and clears the four databases and
 * releases the eight database-backed helpers.
 */
package com.GarbeDor.sowingcalendar.Workers

import app.alarms.AlertManager
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.GarbeDor.sowingcalendar.Database.SowingCU2_DataBase
import com.GarbeDor.sowingcalendar.Database.SowingCU3_DataBase
import com.GarbeDor.sowingcalendar.Database.SowingCU4_DataBase
import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase
import app.storage.AlertsRepository
import app.storage.KiposUserPhotosRepository
import app.storage.KiposUserRepository
import app.storage.PreferencesImporter
import app.storage.SowMonthsImporter
import app.storage.SowMonthsSJsonExporter
import app.storage.UserNotesImporter
import app.storage.VegetablesUserImporter
import app.storage.WhereToSowImporter
import java.io.File

// doWork: restore db operation
class RestoreDbWorker(
    val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    /**
     * These fields are created when the worker is constructed, so getDatabase runs for all four
     * databases before doWork starts; three more fields below share SowingCU_DataBase with this
     * one.
     */
    private val alertsRepository : AlertsRepository =
        AlertsRepository(SowingCU_DataBase.getDatabase(context).getSettingsDao())

    private val sowMonthsImporter : SowMonthsImporter =
        SowMonthsImporter(SowingCU_DataBase.getDatabase(context).getCalendarDao())

    private val sowMonthsSJsonExporter : SowMonthsSJsonExporter =
        SowMonthsSJsonExporter(SowingCU_DataBase.getDatabase(context).getCropDao())

    private val userNotesImporter : UserNotesImporter =
        UserNotesImporter(SowingCU_DataBase.getDatabase(context).getNoteDao())

    private val whereToSowImporter : WhereToSowImporter =
        WhereToSowImporter(SowingCU2_DataBase.getDatabase(context).getWhereToSowDao())

    private val vegetablesUserImporter : VegetablesUserImporter =
        VegetablesUserImporter(SowingCU3_DataBase.getDatabase(context).getVegetablesUserDao())

    private val kiposUserRepository : KiposUserRepository =
        KiposUserRepository(SowingCU4_DataBase.getDatabase(context).getSecondDao())

    private val kiposUserPhotosRepository : KiposUserPhotosRepository =
        KiposUserPhotosRepository(SowingCU4_DataBase.getDatabase(context).getFirstDao())

    /**
     * Unlike the other helpers, this one takes only the context and is never passed to release in
     * clearAndRelease.
     */
    private val preferencesImporter : PreferencesImporter = PreferencesImporter(context)

    override suspend fun doWork(): ListenableWorker.Result {

        try {

            // restore operation
            val jsonAlertsPath = inputData.getString("ALERTS_JSON_FILE_PATH")
            // This key and the next differ only by a doubled S, and a caller has to supply both
            // because each one is required by the null check below.
            val jsonSowMonthsPath = inputData.getString("SOWMONTHS_JSON_FILE_PATH")
            val jsonSowMonthssPath = inputData.getString("SOWMONTHSS_JSON_FILE_PATH")
            val jsonUserNotesPath = inputData.getString("USERNOTES_JSON_FILE_PATH")
            val jsonWhereToSowPath = inputData.getString("WHERETOSOW_JSON_FILE_PATH")
            val jsonVegetablesUserPath = inputData.getString("VEGETABLES_USER_JSON_FILE_PATH")
            val jsonKiposUserPath = inputData.getString("KIPOS_USER_JSON_FILE_PATH")
            val jsonKiposUserPhotosPath = inputData.getString("KIPOS_USER_PHOTOS_JSON_FILE_PATH")
            val jsonPreferencesPath = inputData.getString("PREFERENCES_JSON_FILE_PATH")

            // If any one of the nine keys is missing, no file is read or deleted; the worker logs,
            // releases and returns a failure, which WorkManager does not retry.
            if ((jsonAlertsPath == null)||(jsonSowMonthsPath == null)||(jsonSowMonthssPath == null)||
                (jsonUserNotesPath == null)|| (jsonWhereToSowPath == null)||(jsonVegetablesUserPath == null)||
                (jsonKiposUserPath == null)||(jsonKiposUserPhotosPath == null)||(jsonPreferencesPath == null)

            ) {
                Log.e("RestoreDbWorker", "Null JSONs Uri path during input")
                clearAndRelease()
                return Result.failure()
            }

            val jsonAlertsFile = File(jsonAlertsPath)
            val jsonSowMonthsFile = File(jsonSowMonthsPath)
            val jsonSowMonthssFile = File(jsonSowMonthssPath)
            val jsonUserNotesFile = File(jsonUserNotesPath)
            val jsonWhereToSowFile = File(jsonWhereToSowPath)
            val jsonVegetablesUserFile = File(jsonVegetablesUserPath)
            val jsonKiposUserFile = File(jsonKiposUserPath)
            val jsonKiposUserPhotosFile = File(jsonKiposUserPhotosPath)
            val jsonPreferencesFile = File(jsonPreferencesPath)

            // Preferences are imported first, ahead of the eight DAO-backed imports; if any import
            // call throws, the later imports, the rescheduling and the file deletions are all
            // skipped.
            preferencesImporter.importFromFile(jsonPreferencesFile)

            alertsRepository.importFromFile(jsonAlertsFile)
            sowMonthsImporter.importFromFile(jsonSowMonthsFile)
            // This helper is used here as an importer over the crop DAO, fed the file from the
            // doubled-S key.
            sowMonthsSJsonExporter.importFromFile(jsonSowMonthssFile)
            userNotesImporter.importFromFile(jsonUserNotesFile)
            whereToSowImporter.importFromFile(jsonWhereToSowFile)
            vegetablesUserImporter.importFromFile(jsonVegetablesUserFile)
            kiposUserRepository.importFromFile(jsonKiposUserFile)
            kiposUserPhotosRepository.importFromFile(jsonKiposUserPhotosFile)

            // Reached only after all nine imports returned without throwing, so rescheduling runs
            // after the restored data is in place.
            AlertManager(context).rescheduleAll()

            // the temporary JSON files are no longer needed once imported
            if (jsonAlertsFile.exists()) jsonAlertsFile.delete()
            // Deletion happens only on this success path; after any thrown error the files stay
            // where they were, and the boolean result of delete is ignored.
            if (jsonSowMonthsFile.exists()) jsonSowMonthsFile.delete()
            if (jsonSowMonthssFile.exists()) jsonSowMonthssFile.delete()
            if (jsonUserNotesFile.exists()) jsonUserNotesFile.delete()
            if (jsonWhereToSowFile.exists()) jsonWhereToSowFile.delete()
            if (jsonVegetablesUserFile.exists()) jsonVegetablesUserFile.delete()
            if (jsonKiposUserFile.exists()) jsonKiposUserFile.delete()
            if (jsonKiposUserPhotosFile.exists()) jsonKiposUserPhotosFile.delete()
            if (jsonPreferencesFile.exists()) jsonPreferencesFile.delete()

        } catch (ex: Throwable) {
            // Catching Throwable also traps Errors, not just exceptions; a null message is logged
            // as the text "null" through toString.
            Log.e("RestoreDbWorker", ex.message.toString())

            // Release runs before returning failure so the databases are closed and cleared on
            // this path too.
            clearAndRelease()

            return Result.failure()

        }

        // Reached only after every import, the rescheduling and the deletions completed, so
        // release comes last before reporting success.
        clearAndRelease()

        return Result.success()

    } // end of doWork


    /**
     * Closes all four databases before clearing any instance, then releases the
     * importers and repositories. Each step fetches the database again through getDatabase.
     */
    fun clearAndRelease() {

        SowingCU_DataBase.getDatabase(context).close()
        SowingCU2_DataBase.getDatabase(context).close()
        SowingCU3_DataBase.getDatabase(context).close()
        SowingCU4_DataBase.getDatabase(context).close()

        SowingCU_DataBase.getDatabase(context).clearInstance()
        SowingCU2_DataBase.getDatabase(context).clearInstance()
        SowingCU3_DataBase.getDatabase(context).clearInstance()
        SowingCU4_DataBase.getDatabase(context).clearInstance()

        // release resources of importers/repositories
        alertsRepository.release()
        sowMonthsImporter.release()
        sowMonthsSJsonExporter.release()
        userNotesImporter.release()
        whereToSowImporter.release()
        vegetablesUserImporter.release()
        kiposUserRepository.release()
        kiposUserPhotosRepository.release()

    }

} // end of RestoreDbWorker
