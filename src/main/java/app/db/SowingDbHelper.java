/*
 * Opens the asset-supplied SowingC.db at version 1 with SQLiteAssetHelper's default behaviour.
 */
package app.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class SowingDbHelper extends SQLiteAssetHelper {
    public SowingDbHelper(Context context) {
        super(context, "SowingC.db", null, 1);
    }
}
