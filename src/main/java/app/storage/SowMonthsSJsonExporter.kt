package app.storage

import app.alerts.SowMonthssDao
import app.sow.SowMonthsOptional
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Reads and clears the second month table (SOWMONTHSS), and imports and exports it as a JSON
 * list. An empty file stands for an empty list in both directions.
 */
class SowMonthsSJsonExporter(private val sowMonthssDao: SowMonthssDao) {

    suspend fun getAll(): List<SowMonthsOptional> = sowMonthssDao.getAll()

    suspend fun count(): Int = sowMonthssDao.count()

    suspend fun deleteAll() = sowMonthssDao.deleteAll()

    suspend fun importFromFile(file: File) {
        // A missing file is a no-op and leaves the stored rows untouched.
        if (!file.exists()) return
        if (file.length() > 0) {
            val listType = object : TypeToken<List<SowMonthsOptional>>() {}.type
            val rows: List<SowMonthsOptional> = Gson().fromJson(file.readText(), listType)
            sowMonthssDao.replaceData(rows)
        } else {
            sowMonthssDao.deleteAll()
        }
    }

    suspend fun exportToFile(file: File): File {
        val listType = object : TypeToken<List<SowMonthsOptional>>() {}.type
        var json = Gson().toJson(sowMonthssDao.getAll(), listType)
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
