package app.storage

import androidx.lifecycle.LiveData
import app.alerts.SowMonthsDao
import app.sow.SowMonths
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Reads and writes the user's month calendar (SOWMONTHS), and imports and exports it as a JSON
 * list. An empty file stands for an empty list in both directions.
 */
class SowMonthsImporter(private val sowMonthsDao: SowMonthsDao) {

    fun getById(id: Int): LiveData<SowMonths> = sowMonthsDao.getById(id)

    suspend fun save(sowMonths: SowMonths) = sowMonthsDao.update(sowMonths)

    suspend fun count(): Int = sowMonthsDao.count()

    // Rows whose ID_V is already stored are replaced.
    suspend fun insertAll(sowMonths: List<SowMonths>) = sowMonthsDao.insertAll(sowMonths)

    // The table ends up holding exactly these rows.
    suspend fun importAll(sowMonths: List<SowMonths>) = sowMonthsDao.replaceData(sowMonths)

    suspend fun importFromFile(file: File) {
        // A missing file is a no-op and leaves the stored rows untouched.
        if (!file.exists()) return
        if (file.length() > 0) {
            val listType = object : TypeToken<List<SowMonths>>() {}.type
            val rows: List<SowMonths> = Gson().fromJson(file.readText(), listType)
            sowMonthsDao.replaceData(rows)
        } else {
            sowMonthsDao.deleteAll()
        }
    }

    suspend fun exportToFile(file: File): File {
        val listType = object : TypeToken<List<SowMonths>>() {}.type
        var json = Gson().toJson(sowMonthsDao.getAll(), listType)
        if (json == "[]") json = ""
        file.writeText(json)
        return file
    }

    fun close() {
        // Nothing to close: the database belongs to SowingCU_DataBase.
    }

    fun release() {
        // Nothing to release.
    }
}
