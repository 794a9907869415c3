/*
 * Reads and writes a vegetable's four growing options (direct, under, window and transplant),
 * stored as integer columns where 1 means enabled. readGrowingFlags uses VEGETABLES_USER for ids
 * of 300 and up and WHERETOSOW for lower ids, while saveGrowingFlags updates WHERETOSOW only. Each
 * access initializes and acquires a shared database instance and releases it in a finally block.
 * Both methods order the flag array as direct, under, window, transplant.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.Gravity;
import android.widget.Toast;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu2DbHelper;
import app.db.SowingCu3DbHelper;

public class WhereToSowRepository {
    private Context context;

    public WhereToSowRepository(Context inContext) {
        this.context = inContext;
    }

    /**
     * Returns the flags as a new four-element array. Each flag starts true and is cleared when any
     * matching row holds a value other than 1 in its column. For example, a row with Direct 1,
     * Under 0, Window 1, Transplant 2 gives {true, false, true, false}, and an id with no row
     * gives all true.
     */
    public boolean[] readGrowingFlags(int speciesSelected) {
        int directState = 1, underState = 1, windowState = 1, transplantState = 1;
        Cursor growingCursor;

        boolean[] selectedGrowingFlags = {true, true, true, true};

        // ids from 300 up are read from VEGETABLES_USER, lower ones from WHERETOSOW
        if (speciesSelected >= 300 )
        {
            // There is no catch here: a database error or a missing column propagates to the
            // caller after the finally block releases the database.
            try {
                RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(context));
                SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();

                String sql = "Select * from VEGETABLES_USER WHERE ID_V = " + speciesSelected;

                growingCursor = db.rawQuery(sql, null);

                if(growingCursor != null){
                    if (growingCursor.moveToFirst()) {
                        // All matching rows are scanned, so with duplicate ids, one row holding a
                        // non-1 value is enough to clear a flag.
                        do {
                            directState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Direct"));
                            if (directState != 1) selectedGrowingFlags[0] = false;
                            underState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Under"));
                            if (underState != 1) selectedGrowingFlags[1] = false;
                            windowState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Window"));
                            if (windowState != 1) selectedGrowingFlags[2] = false;
                            transplantState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Transplant"));
                            if (transplantState != 1) selectedGrowingFlags[3] = false;
                        } while(growingCursor.moveToNext());
                    }

                    growingCursor.close();

                }
            } finally {
                RefCountedDatabaseAlt.getInstance().release();
            }
        }

        else
        {

            try {

                RefCountedDatabase.initializeInstance2(new SowingCu2DbHelper(context));
                SQLiteDatabase db = RefCountedDatabase.getInstance().acquireReadableDatabase();

                String sql = "Select * from WHERETOSOW WHERE ID_V = " + speciesSelected;

                growingCursor = db.rawQuery(sql, null);

                if(growingCursor != null){
                    if (growingCursor.moveToFirst()) {
                        do {
                            directState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Direct"));
                            if (directState != 1) selectedGrowingFlags[0] = false;
                            underState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Under"));
                            if (underState != 1) selectedGrowingFlags[1] = false;
                            windowState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Window"));
                            if (windowState != 1) selectedGrowingFlags[2] = false;
                            transplantState = growingCursor.getInt(growingCursor.getColumnIndexOrThrow("Transplant"));
                            if (transplantState != 1) selectedGrowingFlags[3] = false;
                        } while(growingCursor.moveToNext());
                    }

                    growingCursor.close();

                }
            } finally {
                RefCountedDatabase.getInstance().release();
            }
        }

        return selectedGrowingFlags;
    }

    /**
     * The array must have at least four elements, or reading index 3 throws
     * ArrayIndexOutOfBoundsException. speciesSelected is the id as text.
     */
    public boolean saveGrowingFlags(String speciesSelected, boolean[] selectedGrowingFlags) {
        Cursor growingCursor;
        int directState, underState, windowState, transplantState;

        final boolean direct = selectedGrowingFlags[0];
        final boolean under = selectedGrowingFlags[1];
        final boolean window = selectedGrowingFlags[2];
        final boolean transplant = selectedGrowingFlags[3];

        // Each boolean becomes 1 or 0, the values readGrowingFlags reads back as true and false.
        if(direct)
            directState = 1;
        else directState = 0;
        if(under)
            underState = 1;
        else underState = 0;
        if(window)
            windowState = 1;
        else windowState = 0;
        if(transplant)
            transplantState = 1;
        else transplantState = 0;

        try {
            RefCountedDatabase.initializeInstance2(new SowingCu2DbHelper(context));
            SQLiteDatabase db = RefCountedDatabase.getInstance().acquireWritableDatabase();

            // the id is bound as an argument; a null id still matches no row
            String[] whereArgs = speciesSelected != null ? new String[]{speciesSelected} : null;
            String sql = "UPDATE WHERETOSOW SET Direct = " + directState +
                    ", Under = " + underState + ", Window = " +
                    windowState + ", Transplant = " + transplantState + " WHERE ID_V = " +
                    (speciesSelected != null ? "?" : "NULL");

            // rawQuery runs the UPDATE here. Its cursor executes lazily, so the moveToFirst below
            // is what applies the change.
            growingCursor = db.rawQuery(sql, whereArgs);

            if(growingCursor != null){
                growingCursor.moveToFirst();
                growingCursor.close();
            }

        } catch (SQLiteException e) {
            // On an SQLite error, a short centered Toast shows update_error and the method returns
            // false. The finally block still releases the database.
            Toast msg;
            msg = Toast.makeText(context,R.string.update_error, Toast.LENGTH_SHORT);
            msg.setGravity(Gravity.CENTER, 0, 0);
            msg.show();

            return false;
        } finally {
            RefCountedDatabase.getInstance().release();
        }

        // Also returns true when no row has the id, since the update result is not checked.
        return true;
    }
}
