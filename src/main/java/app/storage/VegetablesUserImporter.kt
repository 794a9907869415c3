package app.storage

import androidx.lifecycle.LiveData
import app.alerts.VegetablesUserDao
import app.sow.VegetableUser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Imports and exports the user's own plants (VEGETABLES_USER) as a JSON list. An empty file
 * stands for an empty list in both directions.
 */
class VegetablesUserImporter(private val vegetablesUserDao: VegetablesUserDao) {

    fun getAllVegetablesUser(): LiveData<List<VegetableUser>> = vegetablesUserDao.getAllLive()

    suspend fun importFromFile(file: File) {
        // A missing file is a no-op and leaves the stored plants untouched.
        if (!file.exists()) return
        if (file.length() > 0) {
            val listType = object : TypeToken<List<VegetableUser>>() {}.type
            val rows: List<VegetableUser> = Gson().fromJson(file.readText(), listType)
            vegetablesUserDao.replaceData(rows)
        } else {
            vegetablesUserDao.deleteAll()
        }
    }

    suspend fun exportToFile(file: File): File {
        val listType = object : TypeToken<List<VegetableUser>>() {}.type
        var json = Gson().toJson(vegetablesUserDao.getAll(), listType)
        if (json == "[]") json = ""
        file.writeText(json)
        return file
    }

    fun release() {
        // Nothing to release.
    }
}
