/*
 * Declares a Room database with two DAOs, from getFirstDao and getSecondDao, and shares one
 * instance of it through a volatile static field. getDatabase, either static or on Companion,
 * builds the instance only when the field is null, re-checking under a lock on the Companion
 * object and seeding the file from a bundled asset. clearInstance empties the field, so the next
 * call builds anew.
 */
package com.GarbeDor.sowingcalendar.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.alerts.KiposUserPhotosDao;
import app.alerts.KiposUserDao;

public abstract class SowingCU4_DataBase extends RoomDatabase {

    /**
     * Room's generated subclass implements both DAO getters.
     */
    public abstract KiposUserPhotosDao getFirstDao();
    public abstract KiposUserDao getSecondDao();

    /**
     * volatile so the lock-free check in getDatabase sees a complete instance; null before the
     * first build.
     */
    private static volatile SowingCU4_DataBase instance;
    public static final Companion Companion = new Companion();

    public static final SowingCU4_DataBase getInstance() {
        return instance;
    }

    public static final void setInstance(SowingCU4_DataBase instance) {
        SowingCU4_DataBase.instance = instance;
    }

    /**
     * Only forgets the reference; closing the database is left to whoever holds it.
     */
    public final void clearInstance(){
        instance = null;
    }

    /**
     * The same shared instance as Companion.getDatabase, in the static form Kotlin callers reach.
     */
    public static SowingCU4_DataBase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {}

        // Opens the database, copying it from the bundled asset on first use.
        public final SowingCU4_DataBase getDatabase(final Context context){
            SowingCU4_DataBase current = SowingCU4_DataBase.getInstance();
            if (current != null) {
                return current;
            }
            SowingCU4_DataBase database;
            synchronized (this){
                // Re-checked under the lock, so threads that waited reuse the instance the first
                // thread built.
                current = SowingCU4_DataBase.getInstance();
                if (current != null) {
                    return current;
                }
                // createFromAsset copies the asset only when the database file is missing. The
                // application context keeps the shared instance from pinning a shorter-lived
                // Context.
                database = (SowingCU4_DataBase) Room.databaseBuilder(context.getApplicationContext(), SowingCU4_DataBase.class, "SowingCU4.db")
                        .createFromAsset("databases/SowingCU4.db")
                        .build();
                SowingCU4_DataBase.setInstance(database);
            }
            return database;
        }
    }

}
