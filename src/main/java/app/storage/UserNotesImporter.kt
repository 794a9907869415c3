package app.storage

import app.alerts.UserNotesDao
import app.sow.UserNotes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Imports and exports the user's plant notes (USERNOTES) as a JSON list. An empty file stands for
 * an empty list in both directions.
 */
class UserNotesImporter(private val userNotesDao: UserNotesDao) {

    suspend fun importFromFile(file: File) {
        // A missing file is a no-op and leaves the stored notes untouched.
        if (!file.exists()) return
        if (file.length() > 0) {
            val listType = object : TypeToken<List<UserNotes>>() {}.type
            val rows: List<UserNotes> = Gson().fromJson(file.readText(), listType)
            userNotesDao.replaceData(rows)
        } else {
            userNotesDao.deleteAll()
        }
    }

    suspend fun exportToFile(file: File): File {
        val listType = object : TypeToken<List<UserNotes>>() {}.type
        var json = Gson().toJson(userNotesDao.getAll(), listType)
        if (json == "[]") json = ""
        file.writeText(json)
        return file
    }

    fun release() {
        // Nothing to release.
    }
}
