/*
 * Copies user data out of the legacy Vegetables SQLite file into the database behind
 * SowingCuDbHelper, then deletes that file. legacyDatabaseExists and the delete step build the
 * same path, so a caller can check first, and after a full run the check returns false. The
 * upgrade reads PARAMETERS, then SOWMONTHS, then optionally SOWMONTHSS, then VEGETABLES from the
 * legacy database through RefCountedDatabase, and issues one UPDATE per value on the new database.
 * The ActivityHelper state set while reading PARAMETERS decides whether SOWMONTHSS is read.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import app.db.RefCountedDatabase;
import app.db.SowingCuDbHelper;
import app.db.VegetablesDbHelper;
import settings.ActivityHelper;

public class LegacyDatabaseMigrator {

    /**
     * Used to build the legacy path and, through getApplicationContext, to construct the database
     * helpers and ActivityHelper.
     */
    private Context context;

    public LegacyDatabaseMigrator(Context context) {
        this.context = context;
    }

    public boolean legacyDatabaseExists() {
        // The doubled slashes collapse when java.io.File normalizes the path, so with
        // Environment.getDataDirectory() as parent this names the file Vegetables under
        // data/<package>/databases inside the data directory.
        String legacyName = "//data//" + context.getPackageName() + "//databases//Vegetables";

        try {
            File file = new File(Environment.getDataDirectory(), legacyName);
            return file.exists();
        } catch (SQLiteException ignored) {
            return false;
        }
    }

    /**
     * Reads through the shared RefCountedDatabase and writes each value with a separate UPDATE
     * against SowingCuDbHelper's database. Any exception, an SQLiteException included, skips the
     * delete, so the file stays and legacyDatabaseExists keeps returning true.
     */
    public void upgradeAndRemoveLegacyDatabase() {
        // Only used to reach the readable database; the release at the end goes through
        // RefCountedDatabase.getInstance() rather than this variable.
        RefCountedDatabase db = null;
        try {
            try {
                RefCountedDatabase.initializeInstance2(new VegetablesDbHelper(context.getApplicationContext()));
                db = RefCountedDatabase.getInstance();
                // Every read below goes through this one readableDB, acquired from the instance
                // set up with VegetablesDbHelper.
                SQLiteDatabase readableDB = db.acquireReadableDatabase();
                ActivityHelper ah = new ActivityHelper(context);
                Cursor cursor;

                // Any row with ID 1 whose PValue is 2 records SOWMONTHSS as the ActivityHelper
                // state. The check further down reads that state back to decide whether the
                // SOWMONTHSS table is copied too.
                cursor = readableDB.rawQuery("Select * from PARAMETERS WHERE ID = 1", null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int pValue = cursor.getInt(cursor.getColumnIndexOrThrow("PValue"));

                            if (pValue == 2) {
                                ah.setState("SOWMONTHSS");
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
                // Reused for every row; each row overwrites all twelve slots before any UPDATE is
                // built, so no value carries over from the previous row.
                int[] monthsVal = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

                int vegId;

                // getColumnIndexOrThrow throws IllegalArgumentException when an ID or month column
                // is missing. That escapes the SQLiteException catch and lands in the outer catch,
                // which leaves the updates already applied in place and keeps the legacy file.
                cursor = readableDB.rawQuery("Select * from SOWMONTHS", null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            vegId = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                            monthsVal[0] = cursor.getInt(cursor.getColumnIndexOrThrow("Jan"));
                            monthsVal[1] = cursor.getInt(cursor.getColumnIndexOrThrow("Feb"));
                            monthsVal[2] = cursor.getInt(cursor.getColumnIndexOrThrow("Mar"));
                            monthsVal[3] = cursor.getInt(cursor.getColumnIndexOrThrow("Apr"));
                            monthsVal[4] = cursor.getInt(cursor.getColumnIndexOrThrow("May"));
                            monthsVal[5] = cursor.getInt(cursor.getColumnIndexOrThrow("Jun"));
                            monthsVal[6] = cursor.getInt(cursor.getColumnIndexOrThrow("Jul"));
                            monthsVal[7] = cursor.getInt(cursor.getColumnIndexOrThrow("Aug"));
                            monthsVal[8] = cursor.getInt(cursor.getColumnIndexOrThrow("Sep"));
                            monthsVal[9] = cursor.getInt(cursor.getColumnIndexOrThrow("Oct"));
                            monthsVal[10] = cursor.getInt(cursor.getColumnIndexOrThrow("Nov"));
                            monthsVal[11] = cursor.getInt(cursor.getColumnIndexOrThrow("Dec"));

                            // Builds one statement per month. For example, vegId 7 with
                            // monthsVal[2] = 1 gives UPDATE SOWMONTHS SET Mar = 1 WHERE ID_V = 7,
                            // so a row costs twelve separate writes, each acquired and released on
                            // its own.
                            for (int i = 0; i < months.length; i++) {
                                StringBuilder query = new StringBuilder("UPDATE SOWMONTHS SET ");
                                query.append(months[i]);
                                query.append(" = ").append(monthsVal[i]);
                                query.append(" WHERE ID_V = ").append(vegId);
                                try {
                                    RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
                                    SQLiteDatabase db2 = RefCountedDatabase.getInstance().acquireWritableDatabase();
                                    // The cursor is moved before close because rawQuery defers
                                    // running the statement until the cursor is first read.
                                    Cursor c = db2.rawQuery(query.toString(), null);
                                    if (c != null) {
                                        c.moveToFirst();
                                        c.close();
                                    }
                                } finally {
                                    // The release sits in finally so each acquire inside the loop
                                    // is matched even when the UPDATE throws.
                                    RefCountedDatabase.getInstance().release();
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                // Runs after the SOWMONTHS pass and writes into the same SOWMONTHS table, so for
                // an ID present in both legacy tables the SOWMONTHSS values are the ones left.
                if (ah.getState().equals("SOWMONTHSS")) {
                    cursor = readableDB.rawQuery("Select * from SOWMONTHSS", null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                vegId = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                                monthsVal[0] = cursor.getInt(cursor.getColumnIndexOrThrow("Jan"));
                                monthsVal[1] = cursor.getInt(cursor.getColumnIndexOrThrow("Feb"));
                                monthsVal[2] = cursor.getInt(cursor.getColumnIndexOrThrow("Mar"));
                                monthsVal[3] = cursor.getInt(cursor.getColumnIndexOrThrow("Apr"));
                                monthsVal[4] = cursor.getInt(cursor.getColumnIndexOrThrow("May"));
                                monthsVal[5] = cursor.getInt(cursor.getColumnIndexOrThrow("Jun"));
                                monthsVal[6] = cursor.getInt(cursor.getColumnIndexOrThrow("Jul"));
                                monthsVal[7] = cursor.getInt(cursor.getColumnIndexOrThrow("Aug"));
                                monthsVal[8] = cursor.getInt(cursor.getColumnIndexOrThrow("Sep"));
                                monthsVal[9] = cursor.getInt(cursor.getColumnIndexOrThrow("Oct"));
                                monthsVal[10] = cursor.getInt(cursor.getColumnIndexOrThrow("Nov"));
                                monthsVal[11] = cursor.getInt(cursor.getColumnIndexOrThrow("Dec"));

                                for (int i = 0; i < months.length; i++) {
                                    StringBuilder query = new StringBuilder("UPDATE SOWMONTHS SET ");
                                    query.append(months[i]);
                                    query.append(" = ").append(monthsVal[i]);
                                    query.append(" WHERE ID_V = ").append(vegId);
                                    try {
                                        RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
                                        SQLiteDatabase db2 = RefCountedDatabase.getInstance().acquireWritableDatabase();
                                        Cursor c = db2.rawQuery(query.toString(), null);
                                        if (c != null) {
                                            c.moveToFirst();
                                            c.close();
                                        }
                                    } finally {
                                        RefCountedDatabase.getInstance().release();
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }

                cursor = readableDB.rawQuery("Select * from VEGETABLES", null);
                String note;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            vegId = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
                            // A null PerNote makes note.equals throw NullPointerException, which
                            // the outer catch swallows, stopping the migration before the delete.
                            note = cursor.getString(cursor.getColumnIndexOrThrow("PerNote"));

                            // Notes that are "-", a single space or empty are treated as blank and
                            // not copied. Any other text, including two spaces, overwrites
                            // USERNOTES.Note for that vegetable.
                            if (!note.equals("-") && !note.equals(" ") && !note.equals("")) {
                                // the note is bound as an argument so quotes in it cannot break the statement
                                StringBuilder query = new StringBuilder("UPDATE USERNOTES SET Note = ?");
                                // Only the integer ID is spliced into the SQL text; for example,
                                // ID 12 gives UPDATE USERNOTES SET Note = ? WHERE ID_V = 12.
                                query.append(" WHERE ID_V = ").append(vegId);
                                try {
                                    RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
                                    SQLiteDatabase db2 = RefCountedDatabase.getInstance().acquireWritableDatabase();
                                    Cursor c = db2.rawQuery(query.toString(), new String[]{note});
                                    if (c != null) {
                                        c.moveToFirst();
                                        c.close();
                                    }
                                } finally {
                                    RefCountedDatabase.getInstance().release();
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (SQLiteException ignored) {
                // Returning here skips the delete below, though the finally block still releases
                // before the method exits.
                Log.e(LegacyDatabaseMigrator.class.getSimpleName(), "Could not create or Open the database");
                return;
            } finally {
                // Pairs with the acquireReadableDatabase call and runs on both the success path
                // and the SQLiteException path.
                RefCountedDatabase.getInstance().release();
            }

            // Same path that legacyDatabaseExists builds, so once this delete succeeds that check
            // returns false.
            String destPath = "//data//" + context.getPackageName() + "//databases//Vegetables";
            File f = new File(Environment.getDataDirectory(), destPath);
            f.delete();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

}
