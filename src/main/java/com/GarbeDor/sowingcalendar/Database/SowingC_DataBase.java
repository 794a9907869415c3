package com.GarbeDor.sowingcalendar.Database;

import android.content.Context;

import androidx.room.i0_2;
import androidx.room.j0_2;

import app.alerts.HeaderDao;

import ef.g_2;

public abstract class SowingC_DataBase extends j0_2 {
    private static volatile SowingC_DataBase instance = null;

    public static final Companion Companion = new Companion(null);

    public abstract HeaderDao getSowingDao();

    /**
     * After this, getInstance() returns null until setInstance() runs again, so the next
     * getDatabase() builds a fresh database.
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

    public static final class Companion {
        private Companion() {}

        // Kotlin default-constructor marker overload
        public Companion(g_2 marker) {
            this();
        }

        public final SowingC_DataBase getDatabase(Context context) {
            SowingC_DataBase existing = getInstance();
            // A non-null cached instance is returned here without taking the lock.
            if (existing != null) return existing;

            synchronized (this) {
                j0_2 built = i0_2
                        .a(
                                context.getApplicationContext(),
                                SowingC_DataBase.class,
                                "SowingC.db"
                        )
                        .e("databases/SowingC.db")
                        .d();

                SowingC_DataBase db = (SowingC_DataBase) built;
                // The built database is stored before returning, so later calls take the fast
                // path.
                setInstance(db);
                return db;
            }
        }
    }
}
