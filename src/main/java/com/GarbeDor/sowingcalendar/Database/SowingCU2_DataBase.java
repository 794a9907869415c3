/*
 * Declares a Room database exposing WhereToSowDao and keeps one shared, lazily built instance of
 * it in a volatile static field. The first getDatabase call builds it under a lock on the
 * Companion object, seeding it from a bundled asset. Later calls read the field without locking.
 * clearInstance empties the field, so the next getDatabase call builds a fresh database.
 */
package com.GarbeDor.sowingcalendar.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.alerts.WhereToSowDao;

public abstract class SowingCU2_DataBase extends RoomDatabase {

    /**
     * Room supplies the body in its generated subclass, which returns one cached DAO per database.
     */
    public abstract WhereToSowDao getWhereToSowDao();

    /**
     * volatile lets the unlocked first check in getDatabase see a fully published reference; null
     * until the first build or after clearInstance.
     */
    private static volatile SowingCU2_DataBase instance;
    public static final Companion Companion = new Companion();

    public static final SowingCU2_DataBase getInstance() {
        return instance;
    }

    public static final void setInstance(SowingCU2_DataBase instance) {
        SowingCU2_DataBase.instance = instance;
    }

    /**
     * Only drops the shared reference; the database object itself is not closed here.
     */
    public final void clearInstance(){
        instance = null;
    }

    /**
     * The same shared instance as Companion.getDatabase, in the static form Kotlin callers reach.
     */
    public static SowingCU2_DataBase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {}

        // Opens the database, copying it from the bundled asset on first use.
        public final SowingCU2_DataBase getDatabase(final Context context){
            SowingCU2_DataBase current = SowingCU2_DataBase.getInstance();
            if (current != null) {
                return current;
            }
            SowingCU2_DataBase database;
            synchronized (this){
                // Re-read under the lock. Example: threads A and B both see null, A builds first,
                // then B finds A's instance here and returns it instead of building a second one.
                current = SowingCU2_DataBase.getInstance();
                if (current != null) {
                    return current;
                }
                // The builder creates Room's generated subclass of this type. createFromAsset
                // copies the asset only when no database file exists yet. The application context
                // keeps a short-lived Context from being retained.
                database = (SowingCU2_DataBase) Room.databaseBuilder(context.getApplicationContext(), SowingCU2_DataBase.class, "SowingCU2.db")
                        .createFromAsset("databases/SowingCU2.db")
                        .build();
                SowingCU2_DataBase.setInstance(database);
            }
            return database;
        }
    }

}
