/*
 * Reads a vegetable's data from one of two SQLite databases and turns per-month codes into action
 * text. Ids of 300 and up are looked up in VEGETABLES_USER through RefCountedDatabaseAlt, and
 * lower ids in SOWMONTHS through RefCountedDatabase. Each read initializes the shared instance,
 * acquires a readable database and releases it in a finally block. The static helpers treat a
 * month code as four bit flags: 1 sow out, 2 harvest, 4 transplant, 8 sow in.
 * describeSowingActions joins the labels whose flags are set.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.GarbeDor.sowingcalendar.Common.DateUtils;

import java.util.HashMap;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.db.SowingCuDbHelper;

public class PlantRepository {

    private Context context;

    public PlantRepository(Context inContext) {
        this.context = inContext;
    }

    /**
     * Packs the four options into bits 1, 2, 4 and 8. For example, direct and window give 1 + 4 =
     * 5, and no options give 0.
     */
    public static int encodeFlags(boolean direct, boolean under, boolean window, boolean transplant) {
        int flagsOut = 0;
        if (direct) flagsOut++;
        if (under) flagsOut += 2;
        if (window) flagsOut += 4;
        if (transplant) flagsOut += 8;

        return flagsOut;
    }

    /**
     * Labels are added in the fixed order Sow in, Sow out, Transplant, Harvest and joined with
     * slashes. For example, 13 (8 + 4 + 1) gives "Sow in/Sow out/Transplant", while 0 or any code
     * outside 0 to 15 gives an empty string.
     */
    public static String describeSowingActions(int num) {
        String actions = "";
        if (isSowInMonth(num)) {actions = "Sow in";}
        if (isSowOutMonth(num)) {
            if (actions.equals("")) {
                actions = "Sow out";
            }
            else {
                actions = actions + "/Sow out";
            }
        }
        if (isTransplantMonth(num)) {
            if (actions.equals("")) {
                actions = "Transplant";
            }
            else {
                actions = actions + "/Transplant";
            }
        }
        if (isHarvestMonth(num)) {
            if (actions.equals("")) {
                actions = "Harvest";
            } else {
                actions = actions + "/Harvest";
            }
        }
        return actions;
    }

    // "Harvest" period based on enumerator number
    public static boolean isHarvestMonth(int number) {
        // True exactly for codes 0 to 15 that have the 2 bit set; any larger code returns false.
        return (number == 2) || (number == 3) || (number == 6) || (number == 7) || (number == 10) || (number == 11) || (number == 14) || (number == 15);
    }
    // "Sow outside" period based on enumerator number
    public static boolean isSowOutMonth(int number) {
        return (number == 1) || (number == 3) || (number == 5) || (number == 7) || (number == 9) || (number == 11) || (number == 13) || (number == 15);
    }
    // "Sow inside" period based on enumerator number
    public static boolean isSowInMonth(int number) { // Все варианты обозначают "Посеять в ..."
        // Codes 8 to 15 are exactly those with the 8 bit set.
        return (number == 8) || (number == 9) || (number == 10) || (number == 11) || (number == 12) || (number == 13) || (number == 14) || (number == 15);
    }
    // "Transplant" period based on enumerator number
    public static boolean isTransplantMonth(int number) {
        return (number == 4) || (number == 5) || (number == 6) || (number == 7) || (number == 12) || (number == 13) || (number == 14) || (number == 15);
    }

    /**
     * Returns a map from each name in DateUtils.shortMonthNames to that month's column value for
     * the given id. The map is empty if no row matches or if an exception is caught and printed.
     */
    public HashMap<String, String> getVegetableRow(int id) {
        HashMap<String, String> rowMap = new HashMap<>();
        Cursor rowData = null;

        // The id alone selects the source: 300 and above reads the user table, and anything lower,
        // including negative ids, reads SOWMONTHS.
        if (id >= 300) {
            try {
                RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(context));
                SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();

                String sql = "Select * from VEGETABLES_USER WHERE ID_V = " + id;

                rowData = db.rawQuery(sql, null);

                //get data from database into HashMap if data exists
                if (rowData != null) {
                    // Only the first matching row is read.
                    if (rowData.moveToFirst()) {
                        for (String monthNames : DateUtils.shortMonthNames) {
                            rowMap.put(monthNames, rowData.getString(rowData.getColumnIndexOrThrow(monthNames)));
                        }
                    }
                    rowData.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release runs on every path, including after a caught exception, to pair with the
                // acquire above.
                RefCountedDatabaseAlt.getInstance().release();
            }
        }

        else {
            try {
                RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context));
                SQLiteDatabase db = RefCountedDatabase.getInstance().acquireReadableDatabase();

                String sql = "Select * from SOWMONTHS WHERE ID_V = " + id;

                rowData = db.rawQuery(sql, null);

                //get data from database into HashMap if data exists
                if (rowData != null) {
                    if (rowData.moveToFirst()) {
                        for (String monthNames : DateUtils.shortMonthNames) {
                            rowMap.put(monthNames, rowData.getString(rowData.getColumnIndexOrThrow(monthNames)));
                        }
                    }
                    rowData.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                RefCountedDatabase.getInstance().release();
            }
        }

        return rowMap;
    }

    /**
     * Returns columnToRead from the first row matching the id, as an int. It returns 0 when no row
     * matches, when the column does not exist (getColumnIndexOrThrow throws and the exception is
     * caught), or on any other exception. A 0 result therefore cannot be told apart from a
     * failure.
     */
    public int readIntColumn(int speciesSelected, String columnToRead) {
        int valueResult = 0;
        Cursor c = null;

        // ids from 300 up are read from VEGETABLES_USER, lower ones from SOWMONTHS
        if (speciesSelected >= 300)
        {
            try {
                RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(context));
                SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
                String sql = "Select * from VEGETABLES_USER WHERE ID_V = " + speciesSelected;

                c = db.rawQuery(sql, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        valueResult = c.getInt(c.getColumnIndexOrThrow(columnToRead));
                    }
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the cursor when an exception skipped the close inside the try block.
                if (c != null && !c.isClosed()) c.close();
                RefCountedDatabaseAlt.getInstance().release();
            }
        }

        else {
            try {

                RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context));
                SQLiteDatabase db = RefCountedDatabase.getInstance().acquireReadableDatabase();

                String sql = "Select * from SOWMONTHS WHERE ID_V = " + speciesSelected;

                c = db.rawQuery(sql, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        valueResult = c.getInt(c.getColumnIndexOrThrow(columnToRead));
                    }
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null && !c.isClosed()) c.close();
                RefCountedDatabase.getInstance().release();
            }
        }

        return valueResult;
    }
}
