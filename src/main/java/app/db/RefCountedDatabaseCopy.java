/*
 * Shares one SQLiteDatabase across callers with a reference count: the first acquire opens it
 * through the helper, and the release that brings the count to zero closes it.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class RefCountedDatabaseCopy {
    private static RefCountedDatabaseCopy instance;
    private static SQLiteOpenHelper helper;

    /**
     * Throws until initializeInstance4 has run.
     */
    public static synchronized RefCountedDatabaseCopy getInstance() {
        if (instance == null) {
            throw new IllegalStateException(RefCountedDatabaseCopy.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }

    /**
     * Each call replaces both the singleton and the helper, which starts a new count.
     */
    public static synchronized void initializeInstance4(SQLiteOpenHelper helper) {
        instance = new RefCountedDatabaseCopy();
        RefCountedDatabaseCopy.helper = helper;
    }

    private SQLiteDatabase database;
    private AtomicInteger refCount = new AtomicInteger();

    public synchronized void release() {
        if(database != null) {
            // A release before any acquire does nothing, because database is still null.
            if (refCount.decrementAndGet() == 0) {
                if (database.isOpen())
                    database.close();
                refCount.set(0);
            }
        }
    }

    public synchronized SQLiteDatabase acquireReadableDatabase() {
        // Only the first acquire opens the database; later ones return that same object, whether
        // readable or writable was asked for.
        if(refCount.incrementAndGet() == 1) {
            database = helper.getReadableDatabase();
        }

        return database;
    }

    public synchronized SQLiteDatabase acquireWritableDatabase() {
        if(refCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }

        return database;
    }


}
