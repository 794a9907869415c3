/*
 * Opens the database named Vegetables that SQLiteAssetHelper supplies from the app's assets, at
 * schema version 1.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class VegetablesDbHelper extends SQLiteAssetHelper {

    private SQLiteDatabase db = null;
    public VegetablesDbHelper(Context context) {
        super(context, "Vegetables", null, 1);
    }

    @Override
    public synchronized void close() {
        // Closes the local handle if set, then the helper's own connection.
        if (db != null)
            db.close();
        super.close();
    }

    /**
     * Upgrades are no-ops, so a version change alters nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
