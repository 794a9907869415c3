/*
 * Shows a single user-owned plant row from the VEGETABLES_USER table and lets its fields be edited
 * in place. onCreate binds the views and wires each card and its edit link to a dialog or another
 * screen. onResume then calls loadPlant, which reads the row by ID_V into the plantData map,
 * decrypting text columns, and hands over to populateViews to draw it. plantData is the shared
 * state that every renderer and dialog parses from, so it must be filled before any of them runs.
 * Each dialog writes through RefCountedDatabaseAlt, releases in a finally, then reloads so the
 * screen redraws from the stored row.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.GarbeDor.sowingcalendar.Common.NetworkChecker;
import com.GarbeDor.sowingcalendar.Common.PlantDataHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.text.AesCipher;
import app.text.GestureHandler;

/**
 * Receives swipe and double-tap callbacks from GestureHandler, which is fed every touch by
 * dispatchTouchEvent; of these callbacks only a swipe has an effect.
 */
public class DetailActivity2 extends MenuActivity implements GestureHandler.SwipeListener {

    private GestureHandler touchHelper;
    /**
     * Source of isRated, which decides in onCreate, and again in every onResume, whether the
     * banner is loaded or removed.
     */
    private AdDisplayManager appPrefs;
    private PlantDataHelper plantHelper;
    /**
     * Maps column name to value for the loaded row, all as strings. Integer columns hold decimal
     * text from getInt, and blank or undecryptable text holds a single space. The map is empty
     * when no row matched, and then the Objects.requireNonNull lookups elsewhere throw.
     */
    private HashMap<String, String> plantData;
    private ImageLoader imageLoader;
    private AdView adView;
    private LinearLayout adsContainer;
    /**
     * Plant name from the launching intent's "Name" extra. It is used for the initial title and
     * passed on to AddPhotoActivity, and a rename does not change it.
     */
    String plantNameValue = "";
    /**
     * Row key from the "ID" extra, kept as text. It is bound as the ID_V argument in every query
     * and parsed with Integer.parseInt for the garden-use check before deleting.
     */
    String plantId = "";
    /**
     * Intent for AddPlant1, rebuilt on each tap of the when card or its edit link.
     */
    private Intent pendingIntent;
    private FloatingActionButton fab;
    private Animation rotateForwardAnim, rotateBackwardAnim, fadeOutAnim;
    private FrameLayout popupOverlay;
    /**
     * Cached result of appPrefs.isRated(); true means the banner view is taken out of
     * adsContainer.
     */
    private boolean adsRemoved;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView headerImage;
    /**
     * Icons for the four sowing methods; updateDirectionVisibility swaps each between a normal and
     * a faded drawable.
     */
    private ImageView directImage,underImage,windowImage,transplantImage;

    /**
     * These cell fields are never assigned from the layout, so the monthCellViews initializer
     * copies nulls. highlightMonths overwrites each slot from monthCells before any cell is
     * coloured.
     */
    TextView monthCell0;
    TextView monthCell1;
    TextView monthCell2;
    TextView monthCell3;
    TextView monthCell4;
    TextView monthCell5;
    TextView monthCell6;
    TextView monthCell7;
    TextView monthCell8;
    TextView monthCell9;
    TextView monthCell10;
    TextView monthCell11;
    TextView monthCell12;
    TextView monthCell13;
    TextView monthCell14;
    TextView monthCell15;
    TextView monthCell16;
    TextView monthCell17;
    TextView monthCell18;
    TextView monthCell19;
    TextView monthCell20;
    TextView monthCell21;
    TextView monthCell22;
    TextView monthCell23;
    TextView monthCell24;
    TextView monthCell25;
    TextView monthCell26;
    TextView monthCell27;
    TextView monthCell28;
    TextView monthCell29;
    TextView monthCell30;
    TextView monthCell31;
    TextView monthCell32;
    TextView monthCell33;
    TextView monthCell34;
    TextView monthCell35;
    TextView monthCell36;
    TextView monthCell37;
    TextView monthCell38;
    TextView monthCell39;
    TextView monthCell40;
    TextView monthCell41;
    TextView monthCell42;
    TextView monthCell43;
    TextView monthCell44;
    TextView monthCell45;
    TextView monthCell46;
    TextView monthCell47;

    /**
     * Like the cell fields, these labels stay null; monthLabelViews gets its real views from
     * nameCells inside highlightMonths.
     */
    TextView monthLabel1;
    TextView monthLabel2;
    TextView monthLabel3;
    TextView monthLabel4;
    TextView monthLabel5;
    TextView monthLabel6;
    TextView monthLabel7;
    TextView monthLabel8;
    TextView monthLabel9;
    TextView monthLabel10;
    TextView monthLabel11;
    TextView monthLabel0;

    /**
     * Calendar grid cells, filled in onCreate. Month m owns indexes m*4 to m*4+3, taken in view-id
     * order: sow, harvest, transplant, sow-in. Example: indexes 8 to 11 are tV_Sow_3, tV_Har_3,
     * tV_Trans_3 and tV_SowIn_3.
     */
    View[] monthCells = new View[48];
    /**
     * The twelve month-name cells, indexed like Calendar.MONTH so that January is 0;
     * highlightMonths picks the current one by that index.
     */
    View[] nameCells = new View[12];
    /**
     * Both arrays get their sizes, 48 and 12, from their initializers and are refilled from
     * monthCells and nameCells on every highlightMonths call.
     */
    TextView[] monthCellViews = {monthCell0,monthCell1,monthCell2,monthCell3,monthCell4,monthCell5,monthCell6,monthCell7,monthCell8,monthCell9,monthCell10,monthCell11,monthCell12,monthCell13,monthCell14,monthCell15,monthCell16,monthCell17,monthCell18,monthCell19,monthCell20,monthCell21,monthCell22,monthCell23,monthCell24,monthCell25,monthCell26,monthCell27,monthCell28,monthCell29,monthCell30,monthCell31,monthCell32,monthCell33,monthCell34,monthCell35,monthCell36,monthCell37,monthCell38,monthCell39,monthCell40,monthCell41,monthCell42,monthCell43,monthCell44,monthCell45,monthCell46,monthCell47};
    TextView[] monthLabelViews = {monthLabel0,monthLabel1,monthLabel2,monthLabel3,monthLabel4,monthLabel5,monthLabel6,monthLabel7,monthLabel8,monthLabel9,monthLabel10,monthLabel11};
    /**
     * Background tinted by season in populateViews: DeepSkyBlue, DarkGreen or DarkRed.
     */
    private LinearLayout seasonLayout;

    /**
     * The four sunlight labels, greyed or whitened by updateSunColors.
     */
    private TextView fullSunText,sunText,partialShadeText,shadeText;

    /**
     * Display views and their edit links, looked up in onCreate; each edit link opens the same
     * editor as its card.
     */
    private TextView plantNameText,noteText,editNoteText, directText,underText,windowText,transplantText, depthText,editDepthText,
                     seasonText,editSeasonText,soilText,editSoilText,soilPhText,editSoilPhText,blossomText,editBlossomText,
                     dtoMatText,editDtoMatText,dtoMatTranText,editDtoMatTranText,easyText, editEasyText,toleratesText,editTolerateText,
                     sSpacingText,editSSpacingText,spacingText,editSpacingText,rowSpacingText,editRowSpacingText,
                     editSunText,waterText,editWaterText,companionsText,editCompanionsText,enemiesText,editEnemiesText,
                     specialNotesText,editSpecialNotesText,nutritionText,editNutritionText,editWhereText,editWhenText;

    /**
     * Tappable cards; in onCreate each one opens the editor for its field, the same editor as the
     * matching edit link.
     */
    private CardView nameCard,noteCard,whereCard,whenCard,easyCard,sunCard,waterCard,depthCard,soilCard,soilPhCard,
                     blossomCard,dtoMatCard,dtoMatTranCard,toleratesCard,seedSpacingCard,spacingCard,rowSpacingCard,
                     companionsCard,enemiesCard,specialNotesCard,nutritionCard,seasonCard;

    /**
     * Row behind the care-difficulty text; populateViews paints it with the same level colour as
     * the text.
     */
    private LinearLayout easyLayout;

    // text columns, stored encrypted except the image ones
    String[] textKeys = {"NAME_V", "VWhere", "Depth", "Soil", "SeedpPack", "Tolerate", "Spacing", "SSpacing", "RowSpacing",
            "SoilPH", "Water", "Companion", "Enemies", "nutritional", "SpecialNotes", "SpecialNotes2", "SpecialNotes3",
            "SpecialNotes4", "SpecialNotes5", "SpecialNotes6", "SpecialNotes7", "SpecialNotes8", "SpecialNotes9",
            "Note", "image", "link", "future1", "future2", "future3", "future4", "future5"};
    // text columns that are not decrypted
    String[] imageKeys = {"image", "future1", "future2", "future3", "future4", "future5"};
    // integer columns
    String[] intKeys = {"NumSpecialNotes", "Easy", "Sun", "BlossomD", "BlossomD2", "DtoMat", "DtoMat2", "DtoMatTran",
            "DtoMatTran2", "Order", "Notif", "UpdDate", "Direct", "Under", "Window", "Transplant", "futureInt1",
            "futureInt2", "futureInt3", "Epoxi"};

    /**
     * Asks for confirmation and, on yes, deletes this row from VEGETABLES_USER and closes the
     * screen. The popup menu reaches it only after SowingRepository reports that the variety is
     * not in use.
     */
    private void confirmDelete() {
        // DeleteVeg dialog
        String questionDelete = "Are you sure you want to delete: " + this.plantData.get("NAME_V");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete plant");
        builder.setMessage(questionDelete).setCancelable(true);

        // OK button
        builder.setPositiveButton(getString(R.string.yes),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    try {
                        // Deleting the veg from table
                        RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(DetailActivity2.this));
                        SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();

                        String deleteVeg = "Delete from VEGETABLES_USER WHERE ID_V = ?";

                        // The plant id is bound as a parameter, not spliced into the SQL text.
                        Cursor c = db.rawQuery(deleteVeg, new String[]{String.valueOf(plantId)});

                        if (c != null) {
                            // SQLite runs a rawQuery statement when its cursor is first moved, so
                            // this moveToFirst is what carries out the delete before the close.
                            c.moveToFirst();
                            c.close();
                        }

                        // Shown once the statement has run without an exception.
                        Toast toast = Toast.makeText(DetailActivity2.this, R.string.veg_deleted, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } catch (Exception e) {
                        // Failures are only printed; the dialog still closes and the screen still
                        // finishes below.
                        e.printStackTrace();
                        e.printStackTrace();
                    } finally {
                        RefCountedDatabaseAlt.getInstance().release();
                    }

                    dialog.dismiss();
                    // Leaves the screen because its row is gone; staying would make the next
                    // onResume load an empty map.
                    finish();

                } // end onClick event
            }
        );

        // Cancel button
        builder.setNegativeButton(getString(R.string.no),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }
        );

        // Launch dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }
                    
                    
    /**
     * Single-choice editor for the Easy column, whose value is the chosen index: 0 Easy, 1
     * Average, 2 Difficult. The current value preselects the matching row, and Update writes it
     * through updateEasy and redraws.
     */
    private void showEasyDialog() {
        final String[] items = {"Easy", "Average", "Difficult"};

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setTitle(R.string.easy_of_care_);
        // Held in a one-element array so the anonymous listeners can change it while the reference
        // stays final. The list click stores the index and Update reads it.
        final int[] chosenItem = {Integer.parseInt(Objects.requireNonNull(this.plantData.get("Easy")))};

        builder.setSingleChoiceItems(items, chosenItem[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosenItem[0] = which;
            }
        });

        builder.setPositiveButton(R.string.Update, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive button is clicked now saved
                if (updateEasy(plantId, chosenItem[0])) {
                    // updateEasy returns true on every path in its body, so this reload runs after
                    // a failed write too and redraws the stored value.
                    loadPlant(plantId);
                }

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative button is clicked
                dialog.dismiss();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Multi-choice editor for the Sun column, treated as four flags. The checkbox order is Full
     * sun, Sun, Partial shade, Shade. They are read with hasBit8, hasBit4, hasBit2 and hasBit1 and
     * written back in the same order by updateSun through packFlags.
     */
    private void showSunDialog() {
        final String[] items = {"Full sun", "Sun", "Partial shade", "Shade"};

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setTitle(R.string.sunlight_);
        // Sun comes from getInt in loadPlant, so parseInt always gets digits here; only a missing
        // row makes requireNonNull throw.
        final boolean[] chosenItems = {PlantDataHelper.hasBit8(Integer.parseInt(Objects.requireNonNull(this.plantData.get("Sun")))), PlantDataHelper.hasBit4(Integer.parseInt(Objects.requireNonNull(this.plantData.get("Sun")))), PlantDataHelper.hasBit2(Integer.parseInt(Objects.requireNonNull(this.plantData.get("Sun")))), PlantDataHelper.hasBit1(Integer.parseInt(Objects.requireNonNull(this.plantData.get("Sun"))))};

        builder.setMultiChoiceItems(items, chosenItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Updates the same array passed to setMultiChoiceItems, which updateSun later
                // packs.
                chosenItems[which] = isChecked;
            }
        });

        builder.setPositiveButton(R.string.Update, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive button is clicked now saved
                // call update sunlight
                if (updateSun(plantId, chosenItems)) {
                    loadPlant(plantId);
                }

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative button is clicked
                dialog.dismiss();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Single-choice editor for Epoxi with indexes 0 Cool, 1 All year, 2 Warm. This is the same
     * numbering populateViews uses for the season text and colour.
     */
    private void showSeasonDialog() {
        final String[] items = {"Cool", "All year", "Warm"};

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setTitle(R.string.season_);
        // The stored Epoxi value doubles as the preselected list index.
        final int[] chosenItem = {Integer.parseInt(Objects.requireNonNull(this.plantData.get("Epoxi")))};

        builder.setSingleChoiceItems(items, chosenItem[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosenItem[0] = which;
            }
        });

        builder.setPositiveButton(R.string.Update, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive button is clicked now saved
                if (updateSeason(plantId, chosenItem[0])) {
                    loadPlant(plantId);
                }

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative button is clicked
                dialog.dismiss();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Edits a pair of integer columns together, n1 as the lower bound and n2 as the upper, for
     * example BlossomD and BlossomD2. Title, description and unit text come from PlantDataHelper,
     * keyed by n1. A valid pair is written in one UPDATE, then the plant reloads and the dialog
     * closes. An invalid pair leaves the dialog open with a toast.
     */
    private void showNumberPickerDialog(final String n1, final String n2) {

        String title = plantHelper.getTitle(n1);
        String description = plantHelper.getDescription(n1);
        String unit = plantHelper.getUnitSuffix(n1);


        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();

        View vi = inflater.inflate(R.layout.dialog_numpicker,null);

        // widget ids
        final NumberPicker np1 = (NumberPicker) vi.findViewById(R.id.numberPickerN1);
        final NumberPicker np2 = (NumberPicker) vi.findViewById(R.id.numberPickerN2);
        TextView txtTitle = (TextView) vi.findViewById(R.id.alertdialogtitleN);
        TextView txtDesc = (TextView) vi.findViewById(R.id.alertdialogDescriptionN);
        TextView txtDaysHa = (TextView) vi.findViewById(R.id.textDaysPeHaN);
        Button btnCancel = (Button) vi.findViewById(R.id.btncancelN);
        Button btnUpd = (Button) vi.findViewById(R.id.btnupdateN);

        // picker ranges per attribute
        switch(n1) {
            // Ranges depend only on n1, and any other key keeps the picker's default range. They
            // are set before the stored values are applied below, so setValue works within the
            // intended range.
            case "BlossomD":
                np1.setMinValue(0);
                np1.setMaxValue(90);
                np2.setMinValue(0);
                np2.setMaxValue(90);
                break;
            case "DtoMat":
            case "DtoMatTran":
                np1.setMinValue(0);
                np1.setMaxValue(9999);
                np2.setMinValue(0);
                np2.setMaxValue(9999);
                break;
            default:
                break;
        }

        // Wrapping lets each wheel run from its maximum back round to 0.
        np1.setWrapSelectorWheel(true);
        np2.setWrapSelectorWheel(true);


        // data values
        txtTitle.setText(title);
        txtDesc.setText(description);
        txtDaysHa.setText(unit);
        // Values from plantData are decimal strings written by loadPlant from getInt; NumberPicker
        // adjusts a value that falls outside the range set above.
        np1.setValue(Integer.parseInt(Objects.requireNonNull(this.plantData.get(n1))));
        np2.setValue(Integer.parseInt(Objects.requireNonNull(this.plantData.get(n2))));


        btnUpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newN1 = np1.getValue();
                int newN2 = np2.getValue();

                // Validations
                String validate = validateNumbers(newN1,newN2,n1);

                // An empty string from validateNumbers means the pair passed. Any other text is
                // the message to show, and the dialog stays open.
                if (!(validate.equals(""))) {
                    Toast toast = Toast.makeText(DetailActivity2.this, validateNumbers(newN1,newN2,n1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    try {
                        // Creating (open) DB writable
                        RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(DetailActivity2.this));
                        SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();

                        // Column names come from the fixed keys that onCreate passes and the
                        // values are picker ints, so only the id is bound. Example: n1 DtoMat with
                        // 30 and 45 gives UPDATE VEGETABLES_USER SET DtoMat = 30, DtoMat2 = 45
                        // WHERE ID_V = ?.
                        String updateQuery = "UPDATE VEGETABLES_USER SET " + n1 + " = "+newN1 +", "+n2 +" = "+newN2 +" WHERE ID_V = ?";

                        Cursor c = db.rawQuery(updateQuery, new String[]{String.valueOf(plantId)});

                        if (c != null) {
                            // Moving the cursor is what makes SQLite run the UPDATE issued through
                            // rawQuery.
                            c.moveToFirst();
                            c.close();
                        }

                        Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_succ, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();


                    } catch (SQLiteException selectException) {
                        // Only SQLiteException is caught here. The error toast replaces the
                        // success one, and the reload below still runs.
                        Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_error, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }  finally {
                        RefCountedDatabaseAlt.getInstance().release();
                    }

                    // reload plant
                    loadPlant(plantId);

                    dialog.dismiss();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // adding the layout to the dialog
        dialog.setView(vi);
        dialog.show();
    }

    /**
     * Returns an empty string for a valid pair, otherwise a localised message. The first check is
     * an upper value below the lower one. Next come zero values, which every type except
     * DtoMatTran rejects, and DtoMatTran accepts both zero but not just one. Examples: (10, 5,
     * DtoMat) gives invalidnumber, (0, 20, BlossomD) gives zeronumber, (0, 0, DtoMatTran) gives
     * empty, (0, 12, DtoMatTran) gives zeronumberboth.
     */
    private String validateNumbers(int n1, int n2, String type) {
        String message = "";
        if (n2 < n1) {
            message = getString(R.string.invalidnumber);
        }
        else if ((n1 == 0 && ( !type.equals("DtoMatTran")))||(n2 == 0 && ( !type.equals("DtoMatTran")))) {
            message = getString(R.string.zeronumber);
        }
        else if (type.equals("DtoMatTran")) {
            if ((n1 == 0 && n2 != 0)||(n1 != 0 && n2 == 0)) {
                message = getString(R.string.zeronumberboth);
            }
        }

        return message;
    }

    /**
     * Clears plantData, so an unmatched id leaves it empty instead of holding the earlier read's
     * values, then fills it from the row whose ID_V equals plantId. Text columns are decrypted
     * except those in imageKeys, and integer and month columns become decimal strings.
     * getColumnIndexOrThrow throws if a listed column is absent, and nothing here catches that;
     * the finally only releases the database.
     */
    private void loadPlant(String plantId) {
        // detect if you need to clear hashmap
        if (this.plantData != null && !this.plantData.isEmpty()) this.plantData.clear();

        // getting linked database
        try {
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            // Acquired inside the try, so the finally pairs it with one release.
            SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();

            String selectQuery = "Select * from VEGETABLES_USER WHERE ID_V = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(plantId)});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // If several rows matched, each pass overwrites the same keys and the last row
                    // wins.
                    do {
                        // load all text values
                        for (int i = 0; i < this.textKeys.length; i++) {
                            String value = cursor.getString(cursor.getColumnIndexOrThrow(this.textKeys[i]));

                            // decrypt
                            if (value == null || value.equals("") || value.equals(" ")) {
                                // Null, empty and a lone space all normalise to one space, so
                                // later setText and replace calls never see null and a blank field
                                // shows as blank.
                                value = " ";

                            } else if (Arrays.asList(this.imageKeys).contains(this.textKeys[i])) {
                                // image values are kept as they are

                            } else {
                                try {
                                    value = AesCipher.decrypt(value);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A decryption failure also falls back to one space, so one
                                    // bad column does not stop the rest of the row from loading.
                                    value = " ";
                                }
                            }

                            // Image keys keep their stored text unchanged and are later passed raw
                            // to ImageLoader and AddPhotoActivity.
                            this.plantData.put(this.textKeys[i], value);
                        }
                        
                        // load all integer values
                        for (int i=0; i < this.intKeys.length; i++) {
                            // Stored as decimal strings, so every later reader goes through
                            // Integer.parseInt.
                            int value = cursor.getInt(cursor.getColumnIndexOrThrow(this.intKeys[i]));
                            this.plantData.put(this.intKeys[i],String.valueOf(value));
                        }

                        //load all months values
                        for (int i=0; i<DateUtils.shortMonthNames.length; i++) {
                            // One integer per month column, named by DateUtils.shortMonthNames.
                            // highlightMonths turns each into up to four coloured cells.
                            int value = cursor.getInt(cursor.getColumnIndexOrThrow(DateUtils.shortMonthNames[i]));
                            this.plantData.put(DateUtils.shortMonthNames[i],String.valueOf(value));
                        }
                    } while (cursor.moveToNext());
                }

                // Closed only when non-null; the finally below runs whether or not a row was
                // found.
                cursor.close();
            }

        } finally {
            // populateViews runs after this release, from the freshly filled map. With no row
            // found it throws at its first requireNonNull.
            RefCountedDatabaseAlt.getInstance().release();
        }


        // now process
        populateViews();
    }

    /**
     * Returns a new array on each call, in the order Direct, Under, Window, Transplant. A flag is
     * true only when its column equals exactly 1, so 0, 2 or any other value reads as false.
     * Example: columns 1, 0, 0, 1 give true, false, false, true.
     */
    private boolean[] getDirectionFlags() {
        boolean[] flags = new boolean[]{true,true,true,true};
        if (Integer.parseInt(Objects.requireNonNull(this.plantData.get("Direct"))) != 1) flags[0] = false;
        if (Integer.parseInt(Objects.requireNonNull(this.plantData.get("Under"))) != 1) flags[1] = false;
        if (Integer.parseInt(Objects.requireNonNull(this.plantData.get("Window"))) != 1) flags[2] = false;
        if (Integer.parseInt(Objects.requireNonNull(this.plantData.get("Transplant"))) != 1) flags[3] = false;
        return flags;
    }

    /**
     * Free-text editor for one text column. key is both the plantData key and the column name
     * built into the UPDATE, so it must be one of the textKeys that loadPlant decrypts. The value
     * is encrypted before writing, then the plant reloads and the dialog closes, except when a new
     * name is rejected.
     */
    private void showEditDialog(final String key) {
        // data
        String title = plantHelper.getTitle(key);
        String description = plantHelper.getDescription(key);

        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();
        View vi = inflater.inflate(R.layout.dialog_text,null);


        //widget ids
        final EditText edittext = (EditText) vi.findViewById(R.id.edittext);
        TextView txtTitle = (TextView) vi.findViewById(R.id.alertdialogtitle);
        TextView txtDesc = (TextView) vi.findViewById(R.id.alertdialogDescription);
        Button btnCancel = (Button) vi.findViewById(R.id.btncancel);
        Button btnUpd = (Button) vi.findViewById(R.id.btnupdate);

        // setting what is available

        txtTitle.setText(title);
        txtDesc.setText(description);
        // Pre-filled with the decrypted value; a blank field shows the single space that loadPlant
        // stores.
        edittext.setText(this.plantData.get(key));

        // Button action events
        btnUpd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every apostrophe is dropped from the input, for example Grandma's becomes
                // Grandmas.
                String text = edittext.getText().toString().replace("'", "");

                // NAME action (Varietal)
                if (key.equals("NAME_V")) {
                    // The name is checked as it is stored, its first character upper-cased, so
                    // "tomato" becomes "Tomato".
                    if (!text.isEmpty())
                        text = text.substring(0, 1).toUpperCase() + text.substring(1);
                    // check here and show toast if problem
                    String validate = plantHelper.checkNameAvailable(text);

                    // checkNameAvailable returns "" for an acceptable name; anything else is shown
                    // and the dialog stays open.
                    if (!(validate.equals(""))) {
                        Toast toast = Toast.makeText(DetailActivity2.this, validate, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        // early return
                        return;
                    }
                }

                // A field left holding the pre-filled single space is not empty, so it is saved as
                // that space rather than as a dash.
                if (Objects.equals(text, "")) {
                    // empty values are stored as a dash
                    text = "-";
                }

                String encrypted;

                try {
                    encrypted = AesCipher.encrypt(text);

                } catch (Exception e) {
                    e.printStackTrace();
                    // If encryption fails, a plain single space is written. loadPlant treats a
                    // stored single space as blank, so the field reads back empty instead of
                    // failing to decrypt.
                    encrypted = " ";
                }

                try {
                    // Creating (open) DB to Write
                    RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(DetailActivity2.this));
                    SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();

                    // Only the column name is spliced in; the encrypted value and the id are
                    // bound. Example: key Soil gives UPDATE VEGETABLES_USER SET Soil = ? WHERE
                    // ID_V = ?.
                    String updateQuery = "UPDATE VEGETABLES_USER SET " + key + " = ? WHERE ID_V = ?";

                    Cursor c = db.rawQuery(updateQuery, new String[]{encrypted, String.valueOf(plantId)});

                    if (c != null) {
                        // As in the other writes, stepping the cursor is what runs the statement.
                        c.moveToFirst();
                        c.close();
                    }

                    Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_succ, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // if name change change the title and navbar
                    if (key.equals("NAME_V")) {
                        // populateViews never sets the title or plantNameText, so a rename shows
                        // only through these two calls. plantNameValue keeps the name the screen
                        // was opened with.
                        collapsingToolbar.setTitle(text);
                        plantNameText.setText(text);
                    }

                } catch (SQLiteException selectException) {
                    Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_error, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }  finally {
                    RefCountedDatabaseAlt.getInstance().release();
                }

                // reload plant
                loadPlant(plantId);

                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // adding to dialog
        dialog.setView(vi);
        dialog.show();

    }

    /**
     * Writes the chosen difficulty index into Easy, with the int concatenated and the id bound. A
     * failed write shows a toast here, and ret is never changed, so the caller always reloads.
     */
    private boolean updateEasy(String itemId, int nVal) {
        boolean ret = true;
        try {
            // Creating (open) DB to Write
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();

            String updateQuery = "UPDATE VEGETABLES_USER SET Easy = "+nVal+" WHERE ID_V = ?";

            Cursor c = db.rawQuery(updateQuery, new String[]{String.valueOf(itemId)});

            if (c != null) {
                c.moveToFirst();
                c.close();
            }
        } catch (SQLiteException selectException) {
            Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }  finally {
            RefCountedDatabaseAlt.getInstance().release();
        }
        return ret;
    }

    /**
     * Same pattern as updateEasy, for the Epoxi season index 0, 1 or 2 chosen in showSeasonDialog.
     */
    private boolean updateSeason(String itemId, int intToUpdate) {
        boolean ret = true;
        try {
            // Creating (open) DB to Write
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();

            String updateQuery = "UPDATE VEGETABLES_USER SET Epoxi = "+intToUpdate+" WHERE ID_V = ?";

            Cursor c = db.rawQuery(updateQuery, new String[]{String.valueOf(itemId)});

            if (c != null) {
                c.moveToFirst();
                c.close();
            }
        } catch (SQLiteException selectException) {
            Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }  finally {
            RefCountedDatabaseAlt.getInstance().release();
        }
        return ret;
    }

    /**
     * Fills every view from plantData, so loadPlant must have run first, because each numeric
     * lookup goes through requireNonNull and Integer.parseInt. It runs again after every edit, so
     * each renderer it calls resets old state before applying new values.
     */
    private void populateViews() {
        //header image
        Bitmap icon;
        // The header gets the default logo first, then ImageLoader is handed the raw image and
        // future1 values kept by loadPlant.
        icon = BitmapFactory.decodeResource(this.getResources(),R.mipmap.default_logo);
        this.headerImage = findViewById(R.id.header);
        this.headerImage.setImageBitmap(icon);
        this.imageLoader.loadImage(this.headerImage,Objects.requireNonNull(this.plantData.get("image")),Objects.requireNonNull(this.plantData.get("future1")));

        // months
        highlightMonths();

        // three cards population
        updateDirectionVisibility();
        noteText.setText(this.plantData.get("Note"));
        depthText.setText(this.plantData.get("Depth"));
        soilText.setText(this.plantData.get("Soil"));
        soilPhText.setText(this.plantData.get("SoilPH"));
        // BlossomD and BlossomD2 are the lower and upper day counts that the number picker edits
        // together.
        blossomText.setText(this.plantHelper.formatDayRange(Integer.parseInt(Objects.requireNonNull(this.plantData.get("BlossomD"))),Integer.parseInt(Objects.requireNonNull(this.plantData.get("BlossomD2")))));
        // Both day-to-maturity views get the same four numbers. The last argument, 0 here and 1 on
        // the next line, selects which formatted form PlantDataHelper returns.
        dtoMatText.setText(this.plantHelper.formatDaysToMature(Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMat"))), Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMat2"))), Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMatTran"))), Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMatTran2"))),0));
        dtoMatTranText.setText(this.plantHelper.formatDaysToMature(Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMat"))), Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMat2"))), Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMatTran"))), Integer.parseInt(Objects.requireNonNull(this.plantData.get("DtoMatTran2"))),1));
        // The text and both colours all derive from the same Easy index edited in showEasyDialog.
        easyText.setText(PlantDataHelper.difficultyLabel(Integer.parseInt(Objects.requireNonNull(this.plantData.get("Easy")))));
        easyText.setTextColor(
                this.plantHelper.getLevelColor(Integer.valueOf(Objects.requireNonNull(this.plantData.get("Easy")))));
        easyLayout.setBackgroundColor(
                this.plantHelper.getLevelColor(Integer.valueOf(Objects.requireNonNull(this.plantData.get("Easy")))));

        // 6 cards population
        this.toleratesText.setText(this.plantData.get("Tolerate"));
        this.sSpacingText.setText(this.plantData.get("SSpacing"));
        this.spacingText.setText(this.plantData.get("Spacing"));
        this.rowSpacingText.setText(this.plantData.get("RowSpacing"));
        // Sun is the packed flag value that showSunDialog reads and updateSun writes.
        updateSunColors(Integer.parseInt(Objects.requireNonNull(this.plantData.get("Sun"))));
        this.waterText.setText(this.plantData.get("Water"));


        // 3 long cards population
        String companionsTxt = this.plantData.get("Companion");
        this.companionsText.setText(companionsTxt);


        String enemiesTxt = this.plantData.get("Enemies");
        this.enemiesText.setText(enemiesTxt);


        // Each real newline is doubled and the block is framed by newlines. Example: a, newline, b
        // becomes newline, a, two newlines, b, newline. No null check is needed because loadPlant
        // stores at least a space for every text key.
        String notesTxt = "\n" + this.plantData.get("SpecialNotes").replace("\n","\n\n") + "\n";
        this.specialNotesText.setText(notesTxt);


        String nutritional = Objects.requireNonNull(this.plantData.get("nutritional"));
        String lineSeparator = Objects.requireNonNull(System.getProperty("line.separator"));
        // Replaces the two-character sequence backslash-n, not real newlines, with the platform
        // line separator, then appends one more; the format call adds a leading space. Example:
        // Iron\nZinc, with a literal backslash, shows as two lines, Iron and Zinc.
        String nutri = nutritional.replace("\\n", lineSeparator) + System.getProperty("line.separator");
        this.nutritionText.setText(String.format(" %s", nutri));

        // seasons
        switch (Integer.parseInt(Objects.requireNonNull(this.plantData.get("Epoxi")))) {
            // Two switches read the same Epoxi value, one for the label and one for the colour.
            // Any value outside 0 to 2 falls back to the cool season text and DeepSkyBlue, the
            // same as 0.
            case 0:
                this.seasonText.setText(getString(R.string.cool_season));
                break;
            case 1:
                this.seasonText.setText(getString(R.string.allyear));
                break;
            case 2:
                this.seasonText.setText(getString(R.string.warm_season));
                break;
            default:
                this.seasonText.setText(getString(R.string.cool_season));

        }
        switch (Integer.parseInt(Objects.requireNonNull(this.plantData.get("Epoxi")))) {
            case 0:
                this.seasonLayout.setBackgroundColor(getResources().getColor(R.color.DeepSkyBlue));
                break;
            case 1:
                this.seasonLayout.setBackgroundColor(getResources().getColor(R.color.DarkGreen));
                break;
            case 2:
                this.seasonLayout.setBackgroundColor(getResources().getColor(R.color.DarkRed));
                break;
            default:
                this.seasonLayout.setBackgroundColor(getResources().getColor(R.color.DeepSkyBlue));
        }

    }

    /**
     * Writes the four sunlight checkboxes as one packed integer, concatenated into the SQL with
     * the id bound. As with the other update helpers, ret stays true even when the write fails.
     */
    private boolean updateSun(String itemId, boolean[] sun) {
        boolean ret = true;
        // Pack the boolean array into an integer.
        int sunInt = PlantDataHelper.packFlags(sun[0],sun[1],sun[2],sun[3]);


        try {
            // Creating (open) DB to Write
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();

            String updateQuery = "UPDATE VEGETABLES_USER SET Sun = "+sunInt+" WHERE ID_V = ?";

            Cursor c = db.rawQuery(updateQuery, new String[]{String.valueOf(itemId)});

            if (c != null) {
                c.moveToFirst();
                c.close();
            }
        } catch (SQLiteException selectException) {
            Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }  finally {
            RefCountedDatabaseAlt.getInstance().release();
        }

        return ret;

    }

    /**
     * All four labels are greyed first because populateViews runs again after each edit; without
     * this reset, a flag just cleared would stay white.
     */
    private void updateSunColors(int plantInt) {
        fullSunText.setTextColor(getResources().getColor(R.color.LightGreyTr));
        sunText.setTextColor(getResources().getColor(R.color.LightGreyTr));
        partialShadeText.setTextColor(getResources().getColor(R.color.LightGreyTr));
        shadeText.setTextColor(getResources().getColor(R.color.LightGreyTr));

        // Each flag set in plantInt whitens its label, in the same bit order that showSunDialog
        // uses for its checkboxes.
        if (PlantDataHelper.hasBit8(plantInt)) fullSunText.setTextColor(getResources().getColor(R.color.White));
        if (PlantDataHelper.hasBit4(plantInt)) sunText.setTextColor(getResources().getColor(R.color.White));
        if (PlantDataHelper.hasBit2(plantInt)) partialShadeText.setTextColor(getResources().getColor(R.color.White));
        if (PlantDataHelper.hasBit1(plantInt)) shadeText.setTextColor(getResources().getColor(R.color.White));
    }




    /**
     * Stores the four sowing-method choices as 0 or 1 in a single UPDATE. Example: true, false,
     * false, true gives Direct = 1, Under = 0, Window = 0, Transplant = 1, which getDirectionFlags
     * reads back unchanged.
     */
    private boolean updateDirections(String itemId, boolean[] direct) {
        boolean ret = true;
        int a = direct[0] ? 1 : 0;
        int b = direct[1] ? 1 : 0;
        int c = direct[2] ? 1 : 0;
        int d = direct[3] ? 1 : 0;

        try {
            // Creating (open) DB to Write
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();

            String updateQuery = "UPDATE VEGETABLES_USER SET Direct = "+a+", Under = "+b+", Window = "+c+", Transplant = "+d+" WHERE ID_V = ?";

            // Named cur because c already holds the Window flag.
            Cursor cur = db.rawQuery(updateQuery, new String[]{String.valueOf(itemId)});

            if (cur != null) {
                cur.moveToFirst();
                cur.close();
            }
        } catch (SQLiteException selectException) {
            Toast toast = Toast.makeText(DetailActivity2.this, R.string.update_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }  finally {
            RefCountedDatabaseAlt.getInstance().release();
        }

        return ret;
    }

    /**
     * Resets all four methods to visible text and the normal icon. It then hides the text and
     * fades the icon for each flag that is false. The reset keeps a method that was turned back on
     * from staying hidden after a reload.
     */
    private void updateDirectionVisibility() {

        directText.setVisibility(View.VISIBLE);
        underText.setVisibility(View.VISIBLE);
        windowText.setVisibility(View.VISIBLE);
        transplantText.setVisibility(View.VISIBLE);

        directImage.setImageResource(R.drawable.ic_direct_normal);
        underImage.setImageResource(R.drawable.ic_underglass_normal);
        windowImage.setImageResource(R.drawable.ic_windowsill_normal);
        transplantImage.setImageResource(R.drawable.ic_transplant_normal);

        // Read fresh from plantData, so it reflects the latest reload.
        boolean[] direct = this.getDirectionFlags();

        if (!direct[0]) {
            directText.setVisibility(View.GONE);
            directImage.setImageResource(R.drawable.ic_direct_fadeout);
        }
        if (!direct[1]) {
            underText.setVisibility(View.GONE);
            underImage.setImageResource(R.drawable.ic_underglass_fadeout);
        }
        if (!direct[2]) {
            windowText.setVisibility(View.GONE);
            windowImage.setImageResource(R.drawable.ic_windowsill_fadeout);
        }
        if (!direct[3]) {
            transplantText.setVisibility(View.GONE);
            transplantImage.setImageResource(R.drawable.ic_transplant_fadeout);
        }
    }



    // ----------------------------------------------
    // Popup menu

    /**
     * Opens the popup menu when the FAB is clicked
     */
    public void FABMenuClickListener(View v) {
        // Ignores clicks from any view other than the FAB.
        if (v.getId() == R.id.fab_menu) {
            animateFAB(v);
        }
    }

    /**
     * Only direction value 4 from GestureHandler closes the screen, with the banner destroyed
     * before finish; any other direction is ignored.
     */
    @Override
    public void onSwipe(final int swipeDir) {
        if (swipeDir == 4) {

            if (this.adView != null) {
                this.adView.destroy();
            }
            finish();

        }
    }

    /**
     * Double taps are received but do nothing here.
     */
    @Override
    public void onDoubleTapped() {
    }

    /**
     * Rotates the FAB and opens the user popup menu. Its items start other screens or call the
     * edit and delete flows of this class.
     */
    public void animateFAB(View view) {
        // Animations
        fab.startAnimation(rotateForwardAnim);
        // Raising the overlay's background alpha to 240 dims the screen behind the menu; the
        // dismiss listener puts it back to 0 and rotates the FAB back.
        popupOverlay.getBackground().setAlpha(240);
        // end of Animations

        // operations
        PopupMenuHelper popupMenu = new PopupMenuHelper(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_buttons_user, popupMenu.getMenu());

        // reset the animation when the menu closes
        popupMenu.setOnDismissListener(new PopupMenuHelper.DismissListener() {
            @Override
            public void onDismiss(PopupMenuHelper menu) {
                // start reset animation
                fab.startAnimation(rotateBackwardAnim);
                popupOverlay.getBackground().setAlpha(0);
            }
        });

        popupMenu.setOnItemClickListener(new PopupMenuHelper.ItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Placeholder; the add-plant and photo branches replace it before starting an
                // activity.
                Intent intent = new Intent();
                switch(item.getItemId()) {
                    case R.id.add_plant:

                        // Returning from any screen started here runs onResume, which reloads the
                        // plant.
                        intent = new Intent(DetailActivity2.this, AddPlantToGarden.class);
                        intent.putExtra("ID_V", plantId);

                        startActivity(intent);
                        return true;

                    case R.id.add_note:
                        showEditDialog("Note");
                        return true;

                    case R.id.edit_name:
                        showEditDialog("NAME_V");
                        return true;

                    case R.id.delete_veg:
                        // needs to check garden
                        SowingRepository sowingRepo = new SowingRepository(DetailActivity2.this);
                        // A variety still used in the garden cannot be deleted, so the explanatory
                        // dialog is shown instead of the confirmation. plantId must be a numeric
                        // string here, or parseInt throws.
                        if (sowingRepo.isVarietyInUse(Integer.parseInt(plantId))) {
                            showCannotDeleteDialog();
                        } else {
                            confirmDelete();
                        }
                        return true;

                    case R.id.add_photo:
                        // Add image intent
                        intent = new Intent(DetailActivity2.this, AddPhotoActivity.class);
                        // The raw image and future1 values are passed because loadPlant never
                        // decrypts image keys. After AddPhotoActivity, onResume reloads and
                        // populateViews redraws the header.
                        intent.putExtra("FUNCTION", "PLANT");
                        intent.putExtra("IMAGE", plantData.get("image"));
                        intent.putExtra("ORIGINAL", plantData.get("future1"));
                        intent.putExtra("NAME", plantNameValue);
                        intent.putExtra("ID", plantId);
                        startActivity(intent);

                        return true;

                    default:
                        return true;
                }

            }
        });
        popupMenu.show();
    }




    /**
     * Every touch goes to the gesture helper first for swipe detection, then through normal
     * dispatch. Returning that result lets child views still handle the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent){
        this.touchHelper.filterTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Navigates back, then destroys the banner; returning true marks the up action as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        if (this.adView != null) {
            this.adView.destroy();
        }

        return true;
    }

    /**
     * Multi-choice editor for the four sowing methods, in the order Direct, Under glass,
     * Windowsill, Transplant, which matches getDirectionFlags and updateDirections.
     */
    public void showWhereDialog() {
        final String[] items = {"Direct", "Under glass", "Windowsill", "Transplant"};

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setTitle(R.string.whereto);
        // A fresh array from getDirectionFlags, edited in place by the checkboxes and written
        // unchanged on Update.
        final boolean[] chosenItems = getDirectionFlags();

        builder.setMultiChoiceItems(items, chosenItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                chosenItems[which] = isChecked;
            }
        });

        builder.setPositiveButton(R.string.Update, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (updateDirections(plantId, chosenItems)) {
                    loadPlant(plantId);
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative button is clicked
                dialog.dismiss();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

    }


    /**
     * Colours the twelve-month grid from plantData. It copies nameCells and monthCells into the
     * typed arrays and resets each label to the window background. It then highlights the current
     * month's label. For each month it tests the stored value with the four PlantRepository checks
     * and colours the matching cells. Index m of DateUtils.shortMonthNames is paired with the m-th
     * group of cells.
     */
    public void highlightMonths() {
        for (int i = 0; i < monthLabelViews.length; i++) {
            // Each cast throws ClassCastException if a layout view is not a TextView.
            monthLabelViews[i] = (TextView) nameCells[i];
        }

        // reset
        for (TextView cell : monthLabelViews) {
            cell.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
        }


        // take month
        Calendar rightNow = Calendar.getInstance();
        // Calendar.MONTH is 0-based, matching nameCells; in March it is 2, so tV_Name_3 is
        // highlighted.
        int currentMonth = rightNow.get(Calendar.MONTH);

        // highlight the current month name
        monthLabelViews[currentMonth].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.ForestGreen_tr, null));

        for (int i = 0; i < monthCellViews.length; i++) {
            monthCellViews[i] = (TextView) monthCells[i];
        }

        // reset background, then color the cells set for each month
        for (int m = 0; m < 12; m++) {
            // Month m owns cells m*4 to m*4+3; for March m is 2 and the slots are 8 to 11. Each
            // slot is reset before the checks, so a flag cleared by an edit loses its colour.
            monthCellViews[m * 4 + 0].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
            monthCellViews[m * 4 + 1].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
            monthCellViews[m * 4 + 2].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
            monthCellViews[m * 4 + 3].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));

            int monthValue = Integer.parseInt(Objects.requireNonNull(this.plantData.get(DateUtils.shortMonthNames[m])));
            // Each check colours a different slot, so one month can show any mix of four colours:
            // slot 0 LimeGreen for sow-out, 1 OrangeRed for harvest, 2 Gold for transplant and 3
            // purple for sow-in.
            if (PlantRepository.isSowOutMonth(monthValue)) monthCellViews[m * 4 + 0].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.LimeGreen, null));
            if (PlantRepository.isHarvestMonth(monthValue)) monthCellViews[m * 4 + 1].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.OrangeRed, null));
            if (PlantRepository.isTransplantMonth(monthValue)) monthCellViews[m * 4 + 2].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.Gold, null));
            if (PlantRepository.isSowInMonth(monthValue)) monthCellViews[m * 4 + 3].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.purple, null));
        }
    }

    /**
     * Binds views, reads the ID and Name extras, and sets up the ads, the FAB and one listener per
     * card and edit link. It does not load the plant; onResume does that, after this method has
     * created plantData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail2);

        NetworkChecker checker = new NetworkChecker(this);

        // finish only schedules the close, so the rest of onCreate still runs when there is no
        // connection.
        if (!checker.isConnected()) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            finish();
        }
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Back button drawer
        ActionBar actionBar = getSupportActionBar();
        // Set from the toolbar just above; the check throws only if no action bar was installed.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // gesture listener
        this.touchHelper = new GestureHandler(this, this);

        this.appPrefs = new AdDisplayManager(this);

        // Created here and afterwards only cleared and refilled, so every reader shares this one
        // map.
        this.plantData = new HashMap<String, String>();

        this.plantHelper = new PlantDataHelper(this);
        this.imageLoader = new ImageLoader(this);

        // Advertising system
        this.adView = this.findViewById(R.id.adView);
        this.adsContainer = this.findViewById(R.id.adsContainer);
        // When isRated is true, the banner view is removed from adsContainer. The adView field
        // still refers to it, so the pause, resume and destroy calls keep acting on it.
        this.adsRemoved = this.appPrefs.isRated();

        if (!this.adsRemoved) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
            this.adView.setVisibility(View.VISIBLE);

        } else {
            this.adsContainer.removeView(this.adView);
        }
        // end


        // try catch loading exception
        try{
            // The order here defines the grid indexes: four cells per month, in the order sow,
            // harvest, transplant, sow-in. Any exception in these lookups is only logged, and
            // setup continues with whichever fields were assigned before it.
            monthCells[0] = findViewById(R.id.tV_Sow_1);
            monthCells[1] = findViewById(R.id.tV_Har_1);
            monthCells[2] = findViewById(R.id.tV_Trans_1);
            monthCells[3] = findViewById(R.id.tV_SowIn_1);
            monthCells[4] = findViewById(R.id.tV_Sow_2);
            monthCells[5] = findViewById(R.id.tV_Har_2);
            monthCells[6] = findViewById(R.id.tV_Trans_2);
            monthCells[7] = findViewById(R.id.tV_SowIn_2);
            monthCells[8] = findViewById(R.id.tV_Sow_3);
            monthCells[9] = findViewById(R.id.tV_Har_3);
            monthCells[10] = findViewById(R.id.tV_Trans_3);
            monthCells[11] = findViewById(R.id.tV_SowIn_3);
            monthCells[12] = findViewById(R.id.tV_Sow_4);
            monthCells[13] = findViewById(R.id.tV_Har_4);
            monthCells[14] = findViewById(R.id.tV_Trans_4);
            monthCells[15] = findViewById(R.id.tV_SowIn_4);
            monthCells[16] = findViewById(R.id.tV_Sow_5);
            monthCells[17] = findViewById(R.id.tV_Har_5);
            monthCells[18] = findViewById(R.id.tV_Trans_5);
            monthCells[19] = findViewById(R.id.tV_SowIn_5);
            monthCells[20] = findViewById(R.id.tV_Sow_6);
            monthCells[21] = findViewById(R.id.tV_Har_6);
            monthCells[22] = findViewById(R.id.tV_Trans_6);
            monthCells[23] = findViewById(R.id.tV_SowIn_6);
            monthCells[24] = findViewById(R.id.tV_Sow_7);
            monthCells[25] = findViewById(R.id.tV_Har_7);
            monthCells[26] = findViewById(R.id.tV_Trans_7);
            monthCells[27] = findViewById(R.id.tV_SowIn_7);
            monthCells[28] = findViewById(R.id.tV_Sow_8);
            monthCells[29] = findViewById(R.id.tV_Har_8);
            monthCells[30] = findViewById(R.id.tV_Trans_8);
            monthCells[31] = findViewById(R.id.tV_SowIn_8);
            monthCells[32] = findViewById(R.id.tV_Sow_9);
            monthCells[33] = findViewById(R.id.tV_Har_9);
            monthCells[34] = findViewById(R.id.tV_Trans_9);
            monthCells[35] = findViewById(R.id.tV_SowIn_9);
            monthCells[36] = findViewById(R.id.tV_Sow_10);
            monthCells[37] = findViewById(R.id.tV_Har_10);
            monthCells[38] = findViewById(R.id.tV_Trans_10);
            monthCells[39] = findViewById(R.id.tV_SowIn_10);
            monthCells[40] = findViewById(R.id.tV_Sow_11);
            monthCells[41] = findViewById(R.id.tV_Har_11);
            monthCells[42] = findViewById(R.id.tV_Trans_11);
            monthCells[43] = findViewById(R.id.tV_SowIn_11);
            monthCells[44] = findViewById(R.id.tV_Sow_12);
            monthCells[45] = findViewById(R.id.tV_Har_12);
            monthCells[46] = findViewById(R.id.tV_Trans_12);
            monthCells[47] = findViewById(R.id.tV_SowIn_12);

            // nameCells[i] is the label of month i+1, so the array index matches Calendar.MONTH.
            nameCells[0] = findViewById(R.id.tV_Name_1);
            nameCells[1] = findViewById(R.id.tV_Name_2);
            nameCells[2] = findViewById(R.id.tV_Name_3);
            nameCells[3] = findViewById(R.id.tV_Name_4);
            nameCells[4] = findViewById(R.id.tV_Name_5);
            nameCells[5] = findViewById(R.id.tV_Name_6);
            nameCells[6] = findViewById(R.id.tV_Name_7);
            nameCells[7] = findViewById(R.id.tV_Name_8);
            nameCells[8] = findViewById(R.id.tV_Name_9);
            nameCells[9] = findViewById(R.id.tV_Name_10);
            nameCells[10] = findViewById(R.id.tV_Name_11);
            nameCells[11] = findViewById(R.id.tV_Name_12);

            this.seasonLayout = findViewById(R.id.seasonLayout);

            this.nameCard = findViewById(R.id.nameCardView);
            this.seasonCard = findViewById(R.id.seasonCardView);
            this.noteCard = findViewById(R.id.perNoteCardView);
            this.whereCard = findViewById(R.id.whereCardView);
            this.whenCard = findViewById(R.id.whenCardView);
            this.easyCard = findViewById(R.id.easyCardView);
            this.easyLayout = findViewById(R.id.easyLayout);

            this.sunCard = findViewById(R.id.sunCardView);
            this.waterCard = findViewById(R.id.waterCardView);
            this.depthCard = findViewById(R.id.depthCardView);
            this.soilCard = findViewById(R.id.soilCardView);
            this.soilPhCard = findViewById(R.id.soilPhCardView);
            this.blossomCard = findViewById(R.id.blossomDCardView);
            this.dtoMatCard = findViewById(R.id.dToMatCardView);
            this.dtoMatTranCard = findViewById(R.id.dToMatTranCardView);
            this.toleratesCard = findViewById(R.id.tolerateCardView);
            this.seedSpacingCard = findViewById(R.id.seedSpacingCardView);
            this.spacingCard = findViewById(R.id.spacingCardView);
            this.rowSpacingCard = findViewById(R.id.rowSpacingCardView);
            this.companionsCard = findViewById(R.id.companionsCardView);
            this.enemiesCard = findViewById(R.id.enemiesCardView);
            this.specialNotesCard = findViewById(R.id.specialNotesCardView);
            this.nutritionCard = findViewById(R.id.nutritionCardView);

            this.plantNameText = findViewById(R.id.plantName);
            this.noteText = findViewById(R.id.PerNote);
            this.editNoteText = findViewById(R.id.edit_note);
            this.directText = findViewById(R.id.txtdirect);
            this.underText = findViewById(R.id.txtunder);
            this.windowText = findViewById(R.id.txtwindow);
            this.transplantText = findViewById(R.id.txttrans);
            this.depthText = findViewById(R.id.Depth);
            this.editDepthText = findViewById(R.id.edit_Depth);
            this.seasonText = findViewById(R.id.Epoxi);
            this.editSeasonText = findViewById(R.id.edit_Epoxi);
            this.soilText = findViewById(R.id.Soil);
            this.editSoilText = findViewById(R.id.edit_Soil);
            this.soilPhText = findViewById(R.id.SoilPH);
            this.editSoilPhText = findViewById(R.id.edit_SoilPH);
            this.blossomText = findViewById(R.id.BlossomD);
            this.editBlossomText = findViewById(R.id.edit_BlossomD);
            this.dtoMatText = findViewById(R.id.DtoMat);
            this.editDtoMatText = findViewById(R.id.edit_DtoMat);
            this.dtoMatTranText = findViewById(R.id.DtoMatTran);
            this.editDtoMatTranText = findViewById(R.id.edit_DtoMatTran);
            this.easyText = findViewById(R.id.Easy);
            this.editEasyText = findViewById(R.id.edit_Easy);
            this.toleratesText = findViewById(R.id.Tolerate);
            this.editTolerateText = findViewById(R.id.edit_Tolerate);
            this.sSpacingText = findViewById(R.id.SSpacing);
            this.editSSpacingText = findViewById(R.id.edit_SSpacing);
            this.spacingText = findViewById(R.id.Spacing);
            this.editSpacingText = findViewById(R.id.edit_Spacing);
            this.rowSpacingText = findViewById(R.id.RowSpacing);
            this.editRowSpacingText = findViewById(R.id.edit_RowSpacing);
            this.fullSunText = findViewById(R.id.tvFullSun);
            this.sunText = findViewById(R.id.tvSun);
            this.partialShadeText = findViewById(R.id.tvPartialShade);
            this.shadeText = findViewById(R.id.tvShade);
            this.editSunText = findViewById(R.id.edit_Sun);
            this.waterText = findViewById(R.id.Water);
            this.editWaterText = findViewById(R.id.edit_Water);
            this.companionsText = findViewById(R.id.Companions);
            this.editCompanionsText = findViewById(R.id.edit_Companions);
            this.enemiesText = findViewById(R.id.Enemies);
            this.editEnemiesText = findViewById(R.id.edit_Enemies);
            this.specialNotesText = findViewById(R.id.SpecialNotes);
            this.editSpecialNotesText = findViewById(R.id.edit_SpecialNotes);
            this.nutritionText = findViewById(R.id.Nutrition);
            this.editNutritionText = findViewById(R.id.edit_Nutrition);
            this.editWhereText = findViewById(R.id.edit_where);
            this.editWhenText = findViewById(R.id.edit_when);

            this.directImage = findViewById(R.id.imagedirect);
            this.underImage = findViewById(R.id.imageunder);
            this.windowImage = findViewById(R.id.imagewindow);
            this.transplantImage = findViewById(R.id.imagetrans);

            Intent myIntent = getIntent();

            // Both extras are read as strings. plantId feeds every query, while plantNameValue
            // feeds only the initial title and the photo screen.
            this.plantId = myIntent.getStringExtra("ID");
            this.plantNameValue = myIntent.getStringExtra("Name");

            //set header image

            Bitmap icon;
            icon = BitmapFactory.decodeResource(this.getResources(),R.mipmap.default_logo);
            this.headerImage = findViewById(R.id.header);
            this.headerImage.setImageBitmap(icon);
            // The stored image values are not known yet at this point; populateViews passes them
            // once loadPlant has read the row.
            this.imageLoader.loadImage(this.headerImage,"","");

            //set header title
            this.collapsingToolbar = findViewById(R.id.collapsing_toolbar);

            // The title comes from the intent extra until a rename sets it from the new text.
            this.collapsingToolbar.setTitle(this.plantNameValue);
            this.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
            this.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
            this.plantNameText.setText(this.plantNameValue);

        } catch (Exception e) {
            Log.e("Error", "Loading exception");
        }


        // FAB
        this.fab = findViewById(R.id.fab_menu);
        this.popupOverlay = (FrameLayout) findViewById(R.id.frame_layout);
        // The overlay starts transparent, and animateFAB raises its alpha while the menu is open.
        this.popupOverlay.getBackground().setAlpha(0);
        this.rotateForwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        this.rotateBackwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);

        // ** animation fade out
        this.fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);


        // Events listeners

        ////Name
        this.nameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEditDialog("NAME_V");
            }
        });

        //note
        editNoteText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                // method details to edit
                showEditDialog("Note");

            }
        });

        this.noteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Note");
            }
        });

        //when/where events

        this.editWhereText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);
                
                // selector here directs all options
                showWhereDialog();

            }
        });

        this.whereCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhereDialog();
            }
        });

        this.editWhenText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                // The when data is edited in AddPlant1 with FUNCTION CHANGE; onResume reloads the
                // row when the user returns, so the month grid picks up the change.
                pendingIntent = new Intent(DetailActivity2.this, AddPlant1.class);

                pendingIntent.putExtra("FUNCTION", "CHANGE");
                pendingIntent.putExtra("ID", plantId);

                // invokes AddPlant1 activity
                startActivity(pendingIntent);

            }
        });

        this.whenCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(DetailActivity2.this, AddPlant1.class);

                pendingIntent.putExtra("FUNCTION", "CHANGE");
                pendingIntent.putExtra("ID", plantId);

                // invokes AddPlant1 activity
                startActivity(pendingIntent);
            }
        });

        //edit depth
        this.editDepthText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("Depth");
            }
        });

        this.depthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Depth");
            }
        });
        //edit soil

        this.editSoilText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("Soil");
            }
        });

        this.soilCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Soil");
            }
        });

        //edit pH

        this.editSoilPhText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("SoilPH");
            }
        });

        this.soilPhCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("SoilPH");
            }
        });

        //edit blossom Days

        this.editBlossomText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                // BlossomD selects the 0 to 90 picker range in showNumberPickerDialog.
                showNumberPickerDialog("BlossomD", "BlossomD2");
            }
        });

        this.blossomCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumberPickerDialog("BlossomD", "BlossomD2");
            }
        });

        //edit DtoMat

        this.editDtoMatText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                // DtoMat and DtoMatTran share the 0 to 9999 range, but validateNumbers lets only
                // DtoMatTran have both values zero.
                showNumberPickerDialog("DtoMat", "DtoMat2");
            }
        });

        this.dtoMatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumberPickerDialog("DtoMat", "DtoMat2");
            }
        });

        //edit DtoMatTran

        this.editDtoMatTranText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showNumberPickerDialog("DtoMatTran", "DtoMatTran2");
            }
        });

        this.dtoMatTranCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumberPickerDialog("DtoMatTran", "DtoMatTran2");
            }
        });

        //edit easy

        this.editEasyText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEasyDialog();
            }
        });

        this.easyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEasyDialog();
            }
        });

        // edit season

        this.editSeasonText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                //season
                showSeasonDialog();
            }
        });

        this.seasonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSeasonDialog();
            }
        });

        //edit tolerate

        this.editTolerateText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("Tolerate");
            }
        });

        this.toleratesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Tolerate");
            }
        });

        //edit sowing spacing

        this.editSSpacingText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("SSpacing");
            }
        });

        this.seedSpacingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("SSpacing");
            }
        });

        //edit spacing

        this.editSpacingText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("Spacing");
            }
        });

        this.spacingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Spacing");
            }
        });

        //edit row spacing

        this.editRowSpacingText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("RowSpacing");
            }
        });

        this.rowSpacingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("RowSpacing");
            }
        });

        //edit sunlight

        this.editSunText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showSunDialog();
            }
        });

        this.sunCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSunDialog();
            }
        });

        //edit Water

        this.editWaterText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("Water");
            }
        });

        this.waterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Water");
            }
        });

        //edit companions

        this.editCompanionsText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("Companion");
            }
        });

        this.companionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Companion");
            }
        });

        // edit enemies

        this.editEnemiesText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                showEditDialog("Enemies");
            }
        });

        this.enemiesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("Enemies");
            }
        });

        // edit special notes

        this.editSpecialNotesText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                // populateViews doubles each newline of this value when showing it.
                showEditDialog("SpecialNotes");
            }
        });

        this.specialNotesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("SpecialNotes");
            }
        });

        // edit nutrition

        this.editNutritionText.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnim);

                // Edits the nutritional column; populateViews later expands its backslash-n
                // sequences into line breaks, while this editor shows the stored text as it is.
                showEditDialog("nutritional");
            }
        });

        this.nutritionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("nutritional");
            }
        });

    }



    // ---------------------------------
    // ads lifecycle

    @Override
    protected void onDestroy() {
        // Frees the banner once the activity is torn down; the null check covers an onCreate that
        // failed before the lookup.
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    /**
     * Pauses the banner before the superclass pause runs.
     */
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();

    }

    /**
     * Runs on first display and on each return, for example from AddPlant1, AddPhotoActivity or
     * AddPlantToGarden. loadPlant comes last, after the ad calls, and redraws every view from the
     * database.
     */
    @Override
    public void onResume() {
        super.onResume();

        // ad props check -------------------------------------------------------------------------
        this.adsRemoved = this.appPrefs.isRated();
        // If isRated has become true while the screen was away, the banner is removed now; the
        // null check covers a failed lookup in onCreate.
        if (this.adsRemoved && this.adsContainer != null) {
            this.adsContainer.removeView(this.adView);
        }

        if (this.adView != null) {
            this.adView.resume();
        }

        // loading main data at last
        loadPlant(this.plantId);
    }

    /**
     * Explains that a variety in use cannot be deleted. Email addresses in the message become
     * tappable links through Linkify and LinkMovementMethod. The dialog does not close on back or
     * outside taps; only OK closes it.
     */
    private void showCannotDeleteDialog() {
        // Alert dialog
        String okText = getString(R.string.ok);
        String tittleCannotDelete = getString(R.string.not_delete_plant);
        String cannotDelete = getString(R.string.not_delete_plant_desc);

        final TextView message = new TextView(this);
        final SpannableString s = new SpannableString(cannotDelete);
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);
        message.setText(s);
        message.setAutoLinkMask(-1);
        message.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setPadding(30,10,30,10);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(tittleCannotDelete);
        builder.setView(message)
                .setCancelable(false)
                .setIcon(R.drawable.deny)
                .setNegativeButton(okText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
