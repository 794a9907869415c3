/*
 * Gathers helpers for plant screens around one Context. Four yes/no flags are encoded as a 0–15
 * value, and tests read each flag back. Difficulty levels get a text label and a colour, day
 * ranges are formatted with unit suffixes, and an info dialog takes its title and body from a tag
 * string. checkNameAvailable encrypts a proposed plant name and looks it up in the user table and
 * then in the built-in table, acquiring and releasing each reference-counted database in turn.
 * Methods that read resources or databases use the constructor's Context; the flag and
 * difficulty-label helpers are static.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.GarbeDor.sowingcalendar.R;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.db.SowingDbHelper;
import app.text.AesCipher;

public class PlantDataHelper {

    /**
     * Used for every string, colour and database helper lookup below.
     */
    private final Context context;

    public PlantDataHelper(Context context) {
        this.context = context;
    }

    // Packs four flags into a 4-bit value (8, 4, 2, 1)
    public static int packFlags(boolean bit8, boolean bit4, boolean bit2, boolean bit1) {
        // Example: true, false, true, true gives 8 + 2 + 1 = 11; all false gives 0.
        int value = 0;
        if (bit8) value += 8;
        if (bit4) value += 4;
        if (bit2) value += 2;
        if (bit1) value += 1;
        return value;
    }

    /**
     * Matches only the listed values 8-15, so an input outside 0-15 returns false even when its 8
     * bit is set in binary, e.g. 24.
     */
    public static boolean hasBit8(int value) {
        return value == 8 || value == 9 || value == 10 || value == 11
                || value == 12 || value == 13 || value == 14 || value == 15;
    }

    public static boolean hasBit2(int value) {
        // Example: 11 (8 + 2 + 1) returns true, 5 (4 + 1) returns false.
        return value == 2 || value == 3 || value == 6 || value == 7
                || value == 10 || value == 11 || value == 14 || value == 15;
    }

    public static boolean hasBit1(int value) {
        // True only for the odd values 1 to 15; 17 returns false.
        return value == 1 || value == 3 || value == 5 || value == 7
                || value == 9 || value == 11 || value == 13 || value == 15;
    }

    public static boolean hasBit4(int value) {
        // Reads back the 4 flag of packFlags: 12 (8 + 4) returns true, 10 (8 + 2) returns false.
        return value == 4 || value == 5 || value == 6 || value == 7
                || value == 12 || value == 13 || value == 14 || value == 15;
    }

    /**
     * Maps 0, 1 and 2 to fixed English labels; any other number keeps the Easy default, and a null
     * id throws NullPointerException when unboxed for the switch.
     */
    public static String difficultyLabel(Integer id) {
        String difficulty = "Easy";
        switch (id) {
            case 0:
                difficulty = "Easy";
                break;
            case 1:
                difficulty = "Average";
                break;
            case 2:
                difficulty = "Difficult ";
                break;
        }
        return difficulty;
    }

    public void showDescriptionDialog(String tableHeader) {
        // Title and message come from the same tag, so a tag unknown to both lookups shows a
        // dialog with an empty title and body.
        String tableTitle = getTitle(tableHeader);
        String message = getDescription(tableHeader);
        String ok = context.getString(R.string.ok);
        TextView textView = new TextView(context);
        SpannableString spannableString = new SpannableString(message);
        // Turns email addresses in the message into clickable spans; the LinkMovementMethod set
        // below lets taps reach them.
        Linkify.addLinks(spannableString, Linkify.EMAIL_ADDRESSES);
        textView.setText(spannableString);
        textView.setTextColor(context.getResources().getColor(R.color.text_de_emphasized3));
        textView.setAutoLinkMask(-1);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setPadding(30, 10, 30, 10);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tableTitle);
        builder.setView(textView)
                .setIcon(R.mipmap.about)
                .setNegativeButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns an empty string when the name is free and otherwise localized error text, so callers
     * tell success by an empty result.
     */
    public String checkNameAvailable(String userTitle) {
        // A title made only of whitespace counts as missing; a null title throws on isEmpty.
        if (!userTitle.isEmpty() && !userTitle.trim().equals("")) {
            String sqlText = "";
            //Encrypt title
            try {
                // The queries below match NAME_V against this encrypted text, not the plain title.
                sqlText = AesCipher.encrypt(userTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If encryption threw, sqlText is still empty and the name is reported as missing
            // instead of being checked.
            if (sqlText.equals("")) return context.getString(R.string.errorNameMissing);
            boolean isExist = false;
            //Look in Custom db
            try {
                SowingCu3DbHelper mDbHelper = new SowingCu3DbHelper(context);
                // Sets up the shared instance with this helper before acquiring; the release in
                // finally balances that acquire even when the query throws.
                RefCountedDatabaseAlt.initializeInstance3(mDbHelper);
                SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
                String selectQuery = "Select * from VEGETABLES_USER WHERE NAME_V = ?";
                // The encrypted name is bound as a query argument, not built into the SQL text.
                Cursor cursor = db.rawQuery(selectQuery, new String[]{sqlText});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Any matching row marks the name as taken.
                        isExist = cursor.getCount() > 0;
                    }
                    cursor.close();
                }
            } finally {
                RefCountedDatabaseAlt.getInstance().release();
            }

            //Name is not in user db, look in default db
            if (!isExist) {
                // Reached only when the user table had no match; same acquire and release pattern
                // on the built-in database.
                try {
                    SowingDbHelper mDbHelper1 = new SowingDbHelper(context);
                    RefCountedDatabase.initializeInstance2(mDbHelper1);
                    SQLiteDatabase db = RefCountedDatabase.getInstance().acquireReadableDatabase();
                    String selectQuery = "Select * from VEGETABLES WHERE NAME_V = ?";
                    Cursor cursor = db.rawQuery(selectQuery, new String[]{sqlText});
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            isExist = cursor.getCount() > 0;
                        }
                        cursor.close();
                    }
                } finally {
                    RefCountedDatabase.getInstance().release();
                }
            }
            // Stays empty unless either table had a match.
            String message = "";
            if (isExist) {
                message = context.getString(R.string.errorNameExist);
            }
            return message;
        } else {
            return context.getString(R.string.errorNameMissing);
        }
    }

    /**
     * Returns the localized body text for an info tag; DtoMat and DtoMatTran share one text, as do
     * SAVE_NOT_AVAILABLE and RESTORE_NOT_AVAILABLE, and unknown tags give an empty string.
     */
    public String getDescription(String tag) {
        switch (tag) {
            case "NAME_K":
                return context.getString(R.string.set_seedling_name_);
            case "PR_ANTH_DATE_K":
                return context.getString(R.string.set_germination);
            case "PR_SILOGI_DATE_K":
                return context.getString(R.string.set_harvest);
            case "PLOT_TXT_K":
                return context.getString(R.string.plot_notes_desc);
            case "DESC_K":
                return context.getString(R.string.plant_notes_desc);
            case "Epoxi":
                return context.getString(R.string.season_desc);
            case "Companion":
                return context.getString(R.string.companions_desc);
            case "SpecialNotes":
                return context.getString(R.string.special_notes_desc);
            case "Spacing":
                return context.getString(R.string.spacing_after_thinning_desc);
            case "BlossomD":
                return context.getString(R.string.blossomd_desc);
            case "Depth":
                return context.getString(R.string.depth_desc);
            case "SSpacing":
                return context.getString(R.string.seed_spacing_desc);
            case "Water":
                return context.getString(R.string.water_desc);
            case "Water2":
                return context.getString(R.string.water_desc2);
            case "Soil":
                return context.getString(R.string.soil_desc);
            case "Enemies":
                return context.getString(R.string.enemies_desc);
            case "Sun":
                return context.getString(R.string.sun_desc);
            case "Easy":
                return context.getString(R.string.easy_desc);
            case "Note":
                return context.getString(R.string.note_str);
            case "nutritional":
                return context.getString(R.string.nutritional_desc);
            case "NAME_V":
                return context.getString(R.string.name_desc);
            case "DtoMat":
            case "DtoMatTran":
                return context.getString(R.string.dtomat_desc);
            case "RowSpacing":
                return context.getString(R.string.row_spacing_desc);
            case "SoilPH":
                return context.getString(R.string.soilph_desc);
            case "Tolerate":
                return context.getString(R.string.tolerate_desc);
            case "SYNC":
                return context.getString(R.string.sync_info);
            case "SAVE_NOT_AVAILABLE":
            case "RESTORE_NOT_AVAILABLE":
                return context.getString(R.string.save_restore_free);
            case "AERATION_KP":
                return context.getString(R.string.aeration_info_desc);
            case "FERTILIZE_KP":
                return context.getString(R.string.fertilise_info_desc);
            case "PRUNE_KP":
                return context.getString(R.string.prune_info_desc);
            case "Instructions":
                return context.getString(R.string.instructions_info_desc);
            case "WATERING_KP":
                return context.getString(R.string.watering_info_desc);
            case "HEIGHT_KP":
                return context.getString(R.string.last_height_info_desc);
            case "CONGRATS_SLOTS":
                return context.getString(R.string.congrats_slots_text);
            case "CONGRATS_ADS":
                return context.getString(R.string.congrats_ads_text);
            case "ACTION_NEAR_INFO":
                return context.getString(R.string.people_near_info);
            case "NEAR_ME_NOT_AVAILABLE":
                return context.getString(R.string.people_near_not_available_info);
            case "ACTION_SOW_INFO":
                return context.getString(R.string.chart_sow_info);
            case "ACTION_HARVEST_INFO":
                return context.getString(R.string.chart_harvest_info);
            case "ACTION_WHERESOW_INFO":
                return context.getString(R.string.chart_wheresow_info);
            case "PlantGardenInfo":
                return context.getString(R.string.plant_garden_info_desc);

        }
        return "";
    }

    /**
     * Title counterpart of getDescription over the same tags, with different groupings: NAME_K and
     * NAME_V share a title but not a body, Water and Water2 likewise, while DtoMat and DtoMatTran
     * have separate titles over one body.
     */
    public String getTitle(String tag) {
        switch (tag) {
            case "NAME_K":
            case "NAME_V":
                return context.getString(R.string.name_);
            case "PR_ANTH_DATE_K":
                return context.getString(R.string.actual_germination);
            case "PR_SILOGI_DATE_K":
                return context.getString(R.string.actual_harvest);
            case "PLOT_TXT_K":
                return context.getString(R.string.plot_notes);
            case "DESC_K":
                return context.getString(R.string.plant_notes);
            case "Epoxi":
                return context.getString(R.string.season_);
            case "Companion":
                return context.getString(R.string.companions_);
            case "SpecialNotes":
                return context.getString(R.string.special_notes_);
            case "Spacing":
                return context.getString(R.string.spacing_after_thinning_);
            case "BlossomD":
                return context.getString(R.string.germination_days_);
            case "Depth":
                return context.getString(R.string.planting_depth_);
            case "SSpacing":
                return context.getString(R.string.seed_spacing_);
            case "Water":
            case "Water2":
                return context.getString(R.string.water_);
            case "Soil":
                return context.getString(R.string.soil_temperature_);
            case "Enemies":
                return context.getString(R.string.enemies_);
            case "Sun":
                return context.getString(R.string.sunlight_);
            case "Easy":
                return context.getString(R.string.easy_of_care_);
            case "Note":
                return context.getString(R.string.pesonal_notes);
            case "nutritional":
                return context.getString(R.string.nutritional_value_per_100g);
            case "DtoMat":
                return context.getString(R.string.days_to_mature_);
            case "DtoMatTran":
                return context.getString(R.string.days_to_mature_tran_);
            case "RowSpacing":
                return context.getString(R.string.row_spacing_);
            case "SoilPH":
                return context.getString(R.string.soil_ph_);
            case "Tolerate":
                return context.getString(R.string.tolerate_);
            case "SYNC":
                return context.getString(R.string.save_restore);
            case "SAVE_NOT_AVAILABLE":
                return context.getString(R.string.save_data);
            case "RESTORE_NOT_AVAILABLE":
                return context.getString(R.string.restore_data);
            case "AERATION_KP":
                return context.getString(R.string.aeration_info_title);
            case "FERTILIZE_KP":
                return context.getString(R.string.fertilise_info_title);
            case "PRUNE_KP":
                return context.getString(R.string.prune_info_title);
            case "Instructions":
                return context.getString(R.string.instructions_info_title);
            case "WATERING_KP":
                return context.getString(R.string.watering_info_title);
            case "HEIGHT_KP":
                return context.getString(R.string.last_height_info_title);
            case "CONGRATS_SLOTS":
                return context.getString(R.string.congrats_slots);
            case "CONGRATS_ADS":
                return context.getString(R.string.congrats_ads);
            case "ACTION_NEAR_INFO":
                return context.getString(R.string.people_near_title);
            case "NEAR_ME_NOT_AVAILABLE":
                return context.getString(R.string.whatpeoplesownearme_title);
            case "ACTION_SOW_INFO":
                return context.getString(R.string.when_to_sow);
            case "ACTION_HARVEST_INFO":
                return context.getString(R.string.when_to_harvest);
            case "ACTION_WHERESOW_INFO":
                return context.getString(R.string.where_to_sow);
            case "PlantGardenInfo":
                return context.getString(R.string.plant_garden_info_title);
        }
        return "";
    }

    /**
     * Only BlossomD and DtoMat map to the days string and SoilPH to the pH string; every other key
     * gives an empty string.
     */
    public String getUnitSuffix(String key) {
        String result = "";
        switch (key) {
            case "BlossomD":
            case "DtoMat":
                result = context.getString(R.string.days_);
                break;
            case "SoilPH":
                result = context.getString(R.string.ph_);
                break;
        }
        return result;
    }

    public String formatDayRange(Integer min, Integer max) {
        // Example: 7 and 14 give 7-14, a space, then the days suffix; a null bound throws on
        // toString.
        return min.toString() + "-" + max.toString() + " " + getUnitSuffix("BlossomD");
    }

    /**
     * sow picks the output: 0 gives the maturity range, 1 the transplant range, 2 the maturity
     * range with the transplant range in parentheses when that range is non-zero; any other value
     * returns an empty string.
     */
    public String formatDaysToMature(Integer minToMature, Integer maxToMature, Integer minTran, Integer maxTran, Integer sow) {
        switch (sow) {
            case 0:
                return minToMature.toString() + "-" + maxToMature.toString() + " " + getUnitSuffix("DtoMat");
            case 1:
                return minTran.toString() + "-" + maxTran.toString() + " " + getUnitSuffix("DtoMat");
            case 2:
                // Example: 60, 80, 40, 50 gives 60-80 days (40-50 days from transplant) with the
                // days suffix; with both transplant bounds 0 the parentheses are left out. minTran
                // is unboxed here, so a null minTran throws.
                if ((minTran != 0) || (maxTran != null && maxTran != 0)) {
                    return minToMature.toString() + "-" + maxToMature.toString() + " " + getUnitSuffix("DtoMat")
                            + " (" + minTran.toString() + "-" + maxTran.toString() + " " + getUnitSuffix("DtoMat") + " from transplant)";
                } else {
                    return minToMature.toString() + "-" + maxToMature.toString() + " " + getUnitSuffix("DtoMat");
                }
        }
        return "";
    }

    /**
     * Uses the same 0-2 scale as difficultyLabel: 0 dark green, 1 dark goldenrod, 2 dark red;
     * other values fall back to dark green, and a null level throws when unboxed.
     */
    public int getLevelColor(Integer level) {
        switch (level) {
            case 0:
                return context.getResources().getColor(R.color.DarkGreen);
            case 1:
                return context.getResources().getColor(R.color.DarkGoldenrod);
            case 2:
                return context.getResources().getColor(R.color.DarkRed);
        }
        return context.getResources().getColor(R.color.DarkGreen);
    }

}
