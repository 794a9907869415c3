/*
 * Holds one process-wide instance of the Room database stored in SowingC.db. Companion.getDatabase
 * builds it on the first call, seeding it from a bundled asset, and stores it with setInstance.
 * Later calls return the stored object until clearInstance resets it.
 */
package com.GarbeDor.sowingcalendar.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.alerts.HeaderDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SowingC_DataBase extends RoomDatabase {
    /**
     * Volatile so that the unlocked read in getDatabase sees an instance published by another
     * thread.
     */
    private static volatile SowingC_DataBase instance = null;

    public static final Companion Companion = new Companion(null);

    public abstract HeaderDao getSowingDao();

    /**
     * After this call, the next getDatabase call builds a new database object.
     */
    public final void clearInstance() {
        instance = null;
    }

    public static final SowingC_DataBase getInstance() {
        return instance;
    }

    public static final void setInstance(SowingC_DataBase value) {
        instance = value;
    }

    /**
     * The same shared instance as Companion.getDatabase, in the static form Kotlin callers reach.
     */
    public static SowingC_DataBase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {}

        // Kotlin default-constructor marker overload
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SowingC_DataBase getDatabase(Context context) {
            SowingC_DataBase existing = getInstance();
            if (existing != null) return existing;

            // The second check under the lock stops two threads that both saw null from building
            // two databases.
            synchronized (this) {
                SowingC_DataBase current = getInstance();
                if (current != null) return current;
                // Using the application context keeps the database from holding on to an Activity.
                // createFromAsset copies databases/SowingC.db only when the database file does not
                // exist yet.
                RoomDatabase built = Room
                        .databaseBuilder(
                                context.getApplicationContext(),
                                SowingC_DataBase.class,
                                "SowingC.db"
                        )
                        .createFromAsset("databases/SowingC.db")
                        .build();

                SowingC_DataBase db = (SowingC_DataBase) built;
                setInstance(db);
                return db;
            }
        }
    }
}
