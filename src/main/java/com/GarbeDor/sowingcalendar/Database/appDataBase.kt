package com.GarbeDor.sowingcalendar.Database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.alerts.PhotoQueryDao
import app.alerts.SowMonthsSummaryDao
import app.sow.SowRegionsDbModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// appDataBase Configuration
@Database(entities = [SowRegionsDbModel::class], version = 2)
abstract class appDataBase: RoomDatabase() {
    // thisAppDataBase Data Access Object
    abstract val sowRegionDao: PhotoQueryDao
    abstract val settingsDao: SowMonthsSummaryDao

    /**
     * One shared instance per process, with creation guarded by the companion lock.
     */
    companion object {
        // Singleton thisAppDataBase instance
        @Volatile
        private  var instance: appDataBase? = null

        // Create thisAppDataBase if necessary
        fun getDatabase(context: Context): appDataBase {
            // Return thisAppDataBase instance if exists, otherwise create new
            return instance ?: synchronized(this) {
                // Create room.database.Builder
                instance ?: Room.databaseBuilder(context.applicationContext, appDataBase::class.java, "SOWINGCALENDAR.db")
                    //Create from asset database and ship it with application
                    .createFromAsset("databases/SOWINGCALENDAR.db")
                    .addMigrations(MIGRATION_1_2)
                    .build().also { instance = it }
            }
        }

        // Migration from version 1 to 2 adding the SowRegions table
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Room calls this once when a version 1 file is opened under declared version 2.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Composite primary key allows one row per keyRegion and KeyID_V pair, so
                // inserting the same pair twice fails the constraint.
                database.execSQL("CREATE TABLE 'SowRegions' ('keyRegion' INTEGER NOT NULL, 'KeyID_V' INTEGER NOT NULL, " +
                        "'Jan' INTEGER NOT NULL, 'Feb' INTEGER NOT NULL, " +
                        "'Mar' INTEGER NOT NULL, 'Apr' INTEGER NOT NULL, " +
                        "'May' INTEGER NOT NULL, 'Jun' INTEGER NOT NULL, " +
                        "'Jul' INTEGER NOT NULL, 'Aug' INTEGER NOT NULL, " +
                        "'Sep' INTEGER NOT NULL, 'Oct' INTEGER NOT NULL, " +
                        "'Nov' INTEGER NOT NULL, 'Dec' INTEGER NOT NULL, " +
                        "'Direct' INTEGER NOT NULL, 'Under' INTEGER NOT NULL, " +
                        "'Window' INTEGER NOT NULL, 'Transplant' INTEGER NOT NULL, " +
                        "'InitDesc' TEXT NOT NULL, 'ModifiedISODate' INTEGER NOT NULL, " +
                        "PRIMARY KEY('keyRegion', 'KeyID_V') )")
            }
        }

        // Pre-populate step: accesses the settings DAO on the IO dispatcher when a database is given
        suspend fun prePopulateSowRegionsDb(database: appDataBase?) {
            // A null database skips the whole step, so nothing runs.
            database?.run {
                // Runs the DAO access on the IO dispatcher instead of the caller's thread.
                withContext(Dispatchers.IO) {
                    val choiceFavorites = settingsDao
                }
            }
        }

        // thisAppDataBase callback for prepopulate database
        private  val callback = object : RoomDatabase.Callback() {

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
            // The shared instance handed on from here may be null, which prePopulateSowRegionsDb
            // accepts by doing nothing.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Pre-populate thisAppDataBase in the background
                GlobalScope.launch(Dispatchers.IO) { prePopulateSowRegionsDb(instance)}
            }
        }
    }
}
