/*
 * Moves the default SharedPreferences to and from a JSON file. exportToFile tags each value with a
 * type name, and importFromFile reads that tag back to choose the matching put method, so a file
 * written by export restores the same types. An import replaces the settings instead of merging
 * them, and the result is saved in one commit.
 */
package app.storage

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Imports and exports the settings screen's preferences (the default SharedPreferences) as a JSON
 * list of key, type and value. An empty file stands for no stored settings in both directions.
 */
class PreferencesImporter(private val context: Context) {

    /**
     * type is one of Boolean, Integer, Long, Float, Set or String, and value is the text form. For
     * a Set, value is itself a JSON array of strings.
     */
    private data class PreferenceEntry(val key: String, val type: String, val value: String)

    suspend fun importFromFile(file: File) {
        // A missing file is a no-op and leaves the stored settings untouched.
        if (!file.exists()) return
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        /**
         * The editor applies clear before its puts. Keys missing from the file are therefore
         * removed, and an empty file leaves no settings at all.
         */
        editor.clear()
        if (file.length() > 0) {
            val listType = object : TypeToken<List<PreferenceEntry>>() {}.type
            val entries: List<PreferenceEntry> = Gson().fromJson(file.readText(), listType)
            for (entry in entries) {
                // Any unknown type is stored as a String. toInt, toLong and toFloat throw
                // NumberFormatException on bad text. toBoolean turns any text other than "true"
                // (in any case) into false.
                when (entry.type) {
                    "Boolean" -> editor.putBoolean(entry.key, entry.value.toBoolean())
                    "Integer" -> editor.putInt(entry.key, entry.value.toInt())
                    "Long" -> editor.putLong(entry.key, entry.value.toLong())
                    "Float" -> editor.putFloat(entry.key, entry.value.toFloat())
                    "Set" -> editor.putStringSet(entry.key,
                        Gson().fromJson<List<String>>(entry.value, object : TypeToken<List<String>>() {}.type).toSet())
                    else -> editor.putString(entry.key, entry.value)
                }
            }
        }
        /**
         * commit writes synchronously, so the new settings are on disk when the import returns.
         */
        editor.commit()
    }

    suspend fun exportToFile(file: File): File {
        val entries = ArrayList<PreferenceEntry>()
        for ((key, value) in PreferenceManager.getDefaultSharedPreferences(context).all) {
            // Values of any other type are skipped. A set {"a","b"} is written as the value
            // ["a","b"].
            when (value) {
                is Boolean -> entries.add(PreferenceEntry(key, "Boolean", value.toString()))
                is Int -> entries.add(PreferenceEntry(key, "Integer", value.toString()))
                is Long -> entries.add(PreferenceEntry(key, "Long", value.toString()))
                is Float -> entries.add(PreferenceEntry(key, "Float", value.toString()))
                is Set<*> -> entries.add(PreferenceEntry(key, "Set", Gson().toJson(value)))
                is String -> entries.add(PreferenceEntry(key, "String", value))
            }
        }
        val listType = object : TypeToken<List<PreferenceEntry>>() {}.type
        var json = Gson().toJson(entries, listType)
        // With no settings, Gson gives "[]", which is written as an empty file that the import
        // reads back as no stored settings.
        if (json == "[]") json = ""
        file.writeText(json)
        return file
    }
}
