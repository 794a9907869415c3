/*
 * Declares a Room database exposing VegetablesUserDao and shares one instance through a volatile
 * static field. getDatabase, either the static method or the Companion one, builds that instance
 * at most once under a lock, seeding it from a bundled asset. Later calls get it without locking.
 * clearInstance resets the field so the next call rebuilds.
 */
package com.GarbeDor.sowingcalendar.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.alerts.VegetablesUserDao;

public abstract class SowingCU3_DataBase extends RoomDatabase {

    /**
     * Implemented by Room's generated subclass, which caches one DAO per database.
     */
    public abstract VegetablesUserDao getVegetablesUserDao();

    /**
     * Null until the first successful build; volatile so lock-free readers never see a
     * half-published object.
     */
    private static volatile SowingCU3_DataBase instance;
    public static final Companion Companion = new Companion();

    public static final SowingCU3_DataBase getInstance() {
        return instance;
    }

    public static final void setInstance(SowingCU3_DataBase instance) {
        SowingCU3_DataBase.instance = instance;
    }

    /**
     * Clears the static reference only; it does not close the open database.
     */
    public final void clearInstance(){
        instance = null;
    }

    /**
     * The same shared instance as Companion.getDatabase, in the static form Kotlin callers reach.
     */
    public static SowingCU3_DataBase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {}

        // Opens the database, copying it from the bundled asset on first use.
        public final SowingCU3_DataBase getDatabase(final Context context){
            SowingCU3_DataBase current = SowingCU3_DataBase.getInstance();
            if (current != null) {
                return current;
            }
            SowingCU3_DataBase database;
            synchronized (this){
                // Checked again inside the lock, so a caller that waited while another thread
                // built the database returns that one.
                current = SowingCU3_DataBase.getInstance();
                if (current != null) {
                    return current;
                }
                // The builder instantiates Room's generated subclass. createFromAsset copies the
                // asset only if the database file does not yet exist. The application context
                // avoids holding a short-lived Context.
                database = (SowingCU3_DataBase) Room.databaseBuilder(context.getApplicationContext(), SowingCU3_DataBase.class, "SowingCU3.db")
                        .createFromAsset("databases/SowingCU3.db")
                        .build();
                SowingCU3_DataBase.setInstance(database);
            }
            return database;
        }
    }

}
