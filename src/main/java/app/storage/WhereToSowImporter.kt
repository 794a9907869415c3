package app.storage

import app.alerts.WhereToSowDao
import app.sow.WhereToSow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Reads and writes the where-to-sow flags (WHERETOSOW), and imports and exports them as a JSON
 * list. An empty file stands for an empty list in both directions.
 */
class WhereToSowImporter(private val whereToSowDao: WhereToSowDao) {

    suspend fun count(): Int = whereToSowDao.count()

    // Rows whose ID_V is already stored are kept as they are.
    suspend fun insertAll(whereToSow: List<WhereToSow>) = whereToSowDao.insertAll(whereToSow)

    // The table ends up holding exactly these rows.
    suspend fun importAll(whereToSow: List<WhereToSow>) = whereToSowDao.replaceData(whereToSow)

    suspend fun importFromFile(file: File) {
        // A missing file is a no-op and leaves the stored rows untouched.
        if (!file.exists()) return
        if (file.length() > 0) {
            val listType = object : TypeToken<List<WhereToSow>>() {}.type
            val rows: List<WhereToSow> = Gson().fromJson(file.readText(), listType)
            whereToSowDao.replaceData(rows)
        } else {
            whereToSowDao.deleteAll()
        }
    }

    suspend fun exportToFile(file: File): File {
        val listType = object : TypeToken<List<WhereToSow>>() {}.type
        var json = Gson().toJson(whereToSowDao.getAll(), listType)
        if (json == "[]") json = ""
        file.writeText(json)
        return file
    }

    fun close() {
        // Nothing to close: the database belongs to SowingCU2_DataBase.
    }

    fun release() {
        // Nothing to release.
    }
}
