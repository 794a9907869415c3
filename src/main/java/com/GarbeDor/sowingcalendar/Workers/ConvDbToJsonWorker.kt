/*
 * Exports the contents of four databases and the app preferences into nine JSON files as a
 * WorkManager coroutine job, and returns the resulting file paths as output data. doWork reads a
 * user id from the input and passes it to convertDatabases. That method resolves every target
 * file, has each exporter write its own file, and packs the returned URIs together with the user
 * id into the result. The exporters are fields built when the worker is created, each wrapping a
 * DAO from one database or the context. clearDatabases closes and clears the databases and
 * releases the exporters on the success path, the missing-file path and the exception path alike.
 */
package com.GarbeDor.sowingcalendar.Workers

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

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

import app.text.FileLocator

class ConvDbToJsonWorker (
    private val context: Context,
    parameters: WorkerParameters
): CoroutineWorker(context, parameters){

    override suspend fun doWork(): Result {

        // getString returns null when USER_UID was not supplied, and that null is passed through
        // unchanged into the output data.
        val userUid = inputData.getString("USER_UID")

        return convertDatabases(userUid)
    }

    suspend fun convertDatabases(userUid: String?): Result {
        // The try is an expression whose value is the workDataOf result; the early returns inside
        // it leave the method without assigning outputData.
        val outputData = try {
            val alertsFile = FileLocator().resolveFile(context, "ALERTS",".json")
            val sowMonthsFile = FileLocator().resolveFile(context, "SOWMONTHS", ".json")
            val sowMonthsSFile = FileLocator().resolveFile(context, "SOWMONTHSS", ".json")
            val userNotesFile = FileLocator().resolveFile(context, "USERNOTES", ".json")
            val whereToSowFile = FileLocator().resolveFile(context, "WHERETOSOW", ".json")
            val vegetablesUserFile = FileLocator().resolveFile(context, "VEGETABLES_USER", ".json")
            val kiposUserFile = FileLocator().resolveFile(context, "KIPOS_USER", ".json")
            val kiposUserPhotosFile = FileLocator().resolveFile(context, "KIPOS_USER_PHOTOS", ".json")
            val preferencesFile = FileLocator().resolveFile(context, "PREFERENCES", ".json")

            // Every file is checked before any exporter runs, so if even one of the nine cannot be
            // resolved, nothing is exported and the run fails.
            if (alertsFile == null || sowMonthsFile == null ||
                sowMonthsSFile == null || userNotesFile == null
                || whereToSowFile == null || vegetablesUserFile == null
                || kiposUserFile == null || kiposUserPhotosFile== null
                || preferencesFile == null) {
                Log.w("ConvDbToJsonWorker", "Null JSONs files during creation")
                clearDatabases()
                return Result.failure()
            }

            // The exports run one after another; if one throws, the remaining ones are skipped,
            // and the catch block reports failure without removing files that were already
            // written.
            val alertsJsonUri = alertsExporter.exportToFile(alertsFile)
            val sowMonthsJsonUri = sowMonthsExporter.exportToFile(sowMonthsFile)
            val sowMonthsSJsonUri = sowMonthsSExporter.exportToFile(sowMonthsSFile)
            val userNotesJsonUri = userNotesExporter.exportToFile(userNotesFile)
            val whereToSowJsonUri = whereToSowExporter.exportToFile(whereToSowFile)
            val vegetablesUserJsonUri = vegetablesUserExporter.exportToFile(vegetablesUserFile)
            val kiposUserJsonUri = kiposUserExporter.exportToFile(kiposUserFile)
            val kiposUserPhotoJsonUri = kiposUserPhotosExporter.exportToFile(kiposUserPhotosFile)
            val preferencesJsonUri = preferencesExporter.exportToFile(preferencesFile)

            // Each URI is stored under its own key, and the keys must match whatever reads this
            // worker's output; the user id is carried along with the paths.
            workDataOf(
                "USER_UID" to (userUid),
                "ALERTS_JSON_FILE_PATH" to (alertsJsonUri.toString()),
                "SOWMONTHS_JSON_FILE_PATH" to (sowMonthsJsonUri.toString()),
                "SOWMONTHSS_JSON_FILE_PATH" to (sowMonthsSJsonUri.toString()),
                "USERNOTES_JSON_FILE_PATH" to (userNotesJsonUri.toString()),
                "WHERETOSOW_JSON_FILE_PATH" to (whereToSowJsonUri.toString()),
                "VEGETABLES_USER_JSON_FILE_PATH" to (vegetablesUserJsonUri.toString()),
                "KIPOS_USER_JSON_FILE_PATH" to (kiposUserJsonUri.toString()),
                "KIPOS_USER_PHOTOS_JSON_FILE_PATH" to (kiposUserPhotoJsonUri.toString()),
                "PREFERENCES_JSON_FILE_PATH" to (preferencesJsonUri.toString())
            )
        } catch (e: Throwable){
            // Catching Throwable also catches errors and coroutine cancellation, so a cancelled
            // run still closes the databases and is reported as a failure.
            clearDatabases()
            // When the throwable has no message, toString on the null message logs the text
            // "null".
            Log.e("ConvDbToJsonWorker", e.message.toString())
            return Result.failure()
        }
        // On success, cleanup runs only after outputData has been fully built from the exporter
        // results.
        clearDatabases()
        return Result.success(outputData)
    }

    /**
     * All four databases are closed first, their instances are then cleared, and the exporters are
     * released last.
     */
    fun clearDatabases() {
        SowingCU_DataBase.getDatabase(context).close()
        SowingCU2_DataBase.getDatabase(context).close()
        SowingCU3_DataBase.getDatabase(context).close()
        SowingCU4_DataBase.getDatabase(context).close()

        SowingCU_DataBase.getDatabase(context).clearInstance()
        SowingCU2_DataBase.getDatabase(context).clearInstance()
        SowingCU3_DataBase.getDatabase(context).clearInstance()
        SowingCU4_DataBase.getDatabase(context).clearInstance()

        alertsExporter.release()
        sowMonthsExporter.release()
        sowMonthsSExporter.release()
        userNotesExporter.release()
        whereToSowExporter.release()
        vegetablesUserExporter.release()
        kiposUserExporter.release()
        kiposUserPhotosExporter.release()
        // preferencesExporter is not released
    }

    /**
     * These initializers run when the worker is constructed, so every DAO is obtained before
     * doWork starts; four exporters draw from SowingCU_DataBase.
     */
    private val alertsExporter = AlertsRepository(
        SowingCU_DataBase.getDatabase(context).getSettingsDao()
    )

    private val sowMonthsExporter = SowMonthsImporter(
        SowingCU_DataBase.getDatabase(context).getCalendarDao()
    )

    private val sowMonthsSExporter = SowMonthsSJsonExporter(
        SowingCU_DataBase.getDatabase(context).getCropDao()
    )

    private val userNotesExporter = UserNotesImporter(
        SowingCU_DataBase.getDatabase(context).getNoteDao()
    )

    private val whereToSowExporter = WhereToSowImporter(
        SowingCU2_DataBase.getDatabase(context).whereToSowDao
    )

    private val vegetablesUserExporter = VegetablesUserImporter(
        SowingCU3_DataBase.getDatabase(context).vegetablesUserDao
    )

    /**
     * Both Kipos exporters take their DAOs from SowingCU4_DataBase.
     */
    private val kiposUserExporter = KiposUserRepository(
        SowingCU4_DataBase.getDatabase(context).secondDao
    )

    private val kiposUserPhotosExporter = KiposUserPhotosRepository(
        SowingCU4_DataBase.getDatabase(context).firstDao
    )

    /**
     * This exporter is built from the context rather than from a DAO, so clearing the database
     * instances does not affect it.
     */
    private val preferencesExporter = PreferencesImporter(context)

}
