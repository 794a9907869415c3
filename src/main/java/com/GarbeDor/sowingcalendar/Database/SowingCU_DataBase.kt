/*
 * Declares a Room database with four DAO accessors and keeps one process-wide instance of it. The
 * instance is built on the first getDatabase call from a prepackaged asset file, and is reused
 * until clearInstance forgets it.
 */
package com.GarbeDor.sowingcalendar.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.alerts.AlertsDao;
import app.alerts.SowMonthsDao;
import app.alerts.SowMonthssDao;
import app.alerts.UserNotesDao;

abstract class SowingCU_DataBase: RoomDatabase() {

    abstract fun getCalendarDao(): SowMonthsDao
    abstract fun getCropDao(): SowMonthssDao
    abstract fun getSettingsDao(): AlertsDao
    abstract fun getNoteDao(): UserNotesDao
    companion object {
        @Volatile
        private var instance: SowingCU_DataBase? = null

        fun getDatabase(context: Context): SowingCU_DataBase {
            // Double-checked: the volatile read avoids locking once the instance exists, and the
            // recheck inside the lock stops concurrent first calls from building two databases.
            return instance ?: synchronized(this) {
                    instance ?: Room.databaseBuilder(context.applicationContext,SowingCU_DataBase::class.java,"SowingCU.db")
                        .createFromAsset("databases/SowingCU.db")
                        .build().also { instance = it }
            }
        }
    }

    /**
     * Forgets the cached instance, so the next getDatabase call builds a new one.
     */
    fun clearInstance() {
        instance = null
    }

}
