package app.db;

import android.content.Context;

import wc.a_2;

/**
 * Database helper for the file SowingC.db at schema version 1.
 */
public class SowingDbHelper extends a_2 {
    public SowingDbHelper(Context context) {
        super(context, "SowingC.db", null, 1);
    }
}
