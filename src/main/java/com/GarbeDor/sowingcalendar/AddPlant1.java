/*
 * Runs the screen that adds a user plant or edits the monthly schedule of an existing one. In
 * onCreate it maps twelve month checkboxes for each of four activities (outdoor sowing, indoor
 * sowing, transplanting, harvest) plus four location checkboxes. When the intent's FUNCTION extra
 * is "CHANGE", it loads one VEGETABLES_USER row and ticks the boxes from each month's packed flag
 * value. The save button either validates, encrypts and inserts a new row and then hands off to
 * AddPlant2, or rewrites the month columns of the existing row and then tries to show an
 * interstitial ad. The fields canLoadAd, adLoaded and interstitialAd are shared by the ad load
 * callbacks, the full-screen callback, onResume and the save handler.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.PlantDataHelper;

import java.util.Objects;

import app.text.AesCipher;

import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AddPlant1 extends MenuActivity {
    /**
     * Row id parsed from the "ID" extra in edit mode; it selects the row both when loading and in
     * the UPDATE's WHERE clause.
     */
    private int plantId;
    private NestedScrollView scrollView;
    private EditText nameInput;
    private TextView nameErrorText;
    /**
     * checkNameAvailable returns an empty string when the name can be used, otherwise a message
     * that the save handler shows in a toast.
     */
    private com.GarbeDor.sowingcalendar.Common.PlantDataHelper nameValidator;
    private TextView descText;
    /**
     * True unless FUNCTION is "CHANGE". It chooses between validate-encrypt-INSERT and UPDATE, and
     * decides whether saving leads to AddPlant2 or to an ad.
     */
    private Boolean isNewPlant;
    private InterstitialAd interstitialAd;
    /**
     * Cleared once an ad has loaded and set again when loading fails or a shown ad ends. onResume
     * requests a new ad only while this is true or no ad is held.
     */
    private boolean canLoadAd = true;
    private boolean isPremium;
    private com.GarbeDor.sowingcalendar.Common.AdDisplayManager adController;
    /**
     * Passed to showInterstitial, so an ad object that is still loading is not shown.
     */
    private boolean adLoaded = false;
    /**
     * Attached to every loaded ad in onAdLoaded. Built in onCreate before any load can finish.
     */
    private FullScreenContentCallback adCallback;
    /**
     * Reset to empty on each save and filled only in add mode. If encryption throws, it stays
     * empty and the empty value is what gets inserted.
     */
    private String encryptedName;
    private LinearLayout whereToLayout;
    private CardView nameCard;
    private String logTag = "AddPlant1";
    //view
    CheckBox sowJanuary, sowFebruary, sowMarch, sowApril
            , sowMay, sowJune, sowJuly, sowAugust
            , sowSeptember, sowOctober, sowNovember, sowDecember;
    /**
     * Index 0 is January and index 11 is December, the same order as DateUtils.shortMonthNames,
     * which gives the matching table column names.
     */
    CheckBox[] sowBoxes;
    /**
     * One view per month, looked up by id in onCreate and then cast into sowBoxes.
     */
    View[] sowViews = new View[12];
    CheckBox indoorSowJanuary, indoorSowFebruary, indoorSowMarch, indoorSowApril
            , indoorSowMay, indoorSowJune, indoorSowJuly, indoorSowAugust
            , indoorSowSeptember, indoorSowOctober, indoorSowNovember, indoorSowDecember;
    CheckBox[] indoorSowBoxes;
    View[] indoorSowViews = new View[12];
    CheckBox transplantJanuary, transplantFebruary, transplantMarch, transplantApril
            , transplantMay, transplantJune, transplantJuly, transplantAugust
            , transplantSeptember, transplantOctober, transplantNovember, transplantDecember;
    CheckBox[] transplantBoxes;
    View[] transplantViews = new View[12];
    CheckBox harvestJanuary, harvestFebruary, harvestMarch, harvestApril
            , harvestMay, harvestJune, harvestJuly, harvestAugust
            , harvestSeptember, harvestOctober, harvestNovember, harvestDecember;
    CheckBox[] harvestBoxes;
    View[] harvestViews = new View[12];
    /**
     * Index order (direct, under glass, windowsill, transplant) must match locationNames in
     * onCreate, which names the table columns.
     */
    CheckBox locationDirect, locationUnderglass, locationWindowsill, locationTransplant;
    CheckBox[] locationBoxes;
    View[] locationViews = new View[4];

    /**
     * Loading is asynchronous, so the result arrives only in one of the two callbacks below,
     * possibly after the user has already pressed save.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this, getString(R.string.Full_AddPlant1_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the ad reference is dropped and canLoadAd is set, so the next
                // onResume retries the load.
                Log.i(logTag, loadAdError.getMessage());
                interstitialAd = null;
                canLoadAd = true;
                adLoaded = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd adObj) {
                // Storing the ad and marking it loaded makes it eligible for showInterstitial.
                // Attaching adCallback makes closing the ad finish this screen.
                interstitialAd = adObj;
                adLoaded = true;
                canLoadAd = false;
                interstitialAd.setFullScreenContentCallback(adCallback);
            }
        });

    }

    /**
     * Makes the toolbar's up arrow act like the back button. Returning true reports the navigation
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plant1);
        //ads
        adController = new AdDisplayManager(this);
        isPremium = adController.isPremium();
        nameValidator = new PlantDataHelper(this);
        // An ad is only shown after an update has been saved, so both the dismiss path and the
        // failure path close the screen once the ad is out of the way.
        adCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                canLoadAd = true;
                finish();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                canLoadAd = true;
                finish();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // A shown interstitial cannot be shown again, so the reference is dropped. That
                // lets onResume load a fresh one.
                interstitialAd = null;
            }

        };
        //toolbar
        Toolbar toolbarTop = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarTop);
        // Throws if the layout's theme provides no action bar. The next line relies on the bar
        // existing.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //view
        scrollView = findViewById(R.id.nestedview);
        whereToLayout = findViewById(R.id.whereToLayout);
        nameCard = findViewById(R.id.cardNameText);
        descText = findViewById(R.id.textName);
        nameErrorText = findViewById(R.id.reqName);
        // Stays hidden until name validation fails on save.
        nameErrorText.setVisibility(View.GONE);

        final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        final Button save = findViewById(R.id.btnsave);
        // New plants start a multi-step flow, so the button reads "next"; edit mode relabels it
        // "Update" below.
        save.setText(getString(R.string.next_));
        Button cancel = findViewById(R.id.btncancel);
        cancel.setText(getString(R.string.Cancel));
        nameInput = findViewById(R.id.editNewPlantName);
        // The initializer copies the month fields, which are never assigned, so every slot starts
        // null and the loop below fills it from sowViews.
        sowBoxes = new CheckBox[]{sowJanuary, sowFebruary, sowMarch, sowApril
                , sowMay, sowJune, sowJuly, sowAugust, sowSeptember, sowOctober, sowNovember, sowDecember};
        sowViews[0] = findViewById(R.id.january_sow_cb);
        sowViews[1] = findViewById(R.id.february_sow_cb);
        sowViews[2] = findViewById(R.id.march_sow_cb);
        sowViews[3] = findViewById(R.id.april_sow_cb);
        sowViews[4] = findViewById(R.id.may_sow_cb);
        sowViews[5] = findViewById(R.id.june_sow_cb);
        sowViews[6] = findViewById(R.id.july_sow_cb);
        sowViews[7] = findViewById(R.id.august_sow_cb);
        sowViews[8] = findViewById(R.id.september_sow_cb);
        sowViews[9] = findViewById(R.id.october_sow_cb);
        sowViews[10] = findViewById(R.id.november_sow_cb);
        sowViews[11] = findViewById(R.id.december_sow_cb);

        // The cast assumes each layout id is a CheckBox and throws ClassCastException otherwise.
        // Every box starts unchecked so that edit mode can tick only what the stored row says.
        for (int i = 0; i < sowBoxes.length; i++) {
            sowBoxes[i] = (CheckBox) sowViews[i];
            sowBoxes[i].setChecked(false);
        }
        indoorSowBoxes = new CheckBox[]{indoorSowJanuary, indoorSowFebruary, indoorSowMarch, indoorSowApril
                , indoorSowMay, indoorSowJune, indoorSowJuly, indoorSowAugust, indoorSowSeptember, indoorSowOctober, indoorSowNovember, indoorSowDecember};
        indoorSowViews[0] = findViewById(R.id.january_sowin_cb);
        indoorSowViews[1] = findViewById(R.id.february_sowin_cb);
        indoorSowViews[2] = findViewById(R.id.march_sowin_cb);
        indoorSowViews[3] = findViewById(R.id.april_sowin_cb);
        indoorSowViews[4] = findViewById(R.id.may_sowin_cb);
        indoorSowViews[5] = findViewById(R.id.june_sowin_cb);
        indoorSowViews[6] = findViewById(R.id.july_sowin_cb);
        indoorSowViews[7] = findViewById(R.id.august_sowin_cb);
        indoorSowViews[8] = findViewById(R.id.september_sowin_cb);
        indoorSowViews[9] = findViewById(R.id.october_sowin_cb);
        indoorSowViews[10] = findViewById(R.id.november_sowin_cb);
        indoorSowViews[11] = findViewById(R.id.december_sowin_cb);

        for ( int i = 0; i < indoorSowBoxes.length; i++) {
            indoorSowBoxes[i] = (CheckBox) indoorSowViews[i];
            indoorSowBoxes[i].setChecked(false);
        }
        harvestBoxes = new CheckBox[]{harvestJanuary, harvestFebruary, harvestMarch, harvestApril
                , harvestMay, harvestJune, harvestJuly, harvestAugust, harvestSeptember, harvestOctober, harvestNovember, harvestDecember};
        harvestViews[0] = findViewById(R.id.january_harvest_cb);
        harvestViews[1] = findViewById(R.id.february_harvest_cb);
        harvestViews[2] = findViewById(R.id.march_harvest_cb);
        harvestViews[3] = findViewById(R.id.april_harvest_cb);
        harvestViews[4] = findViewById(R.id.may_harvest_cb);
        harvestViews[5] = findViewById(R.id.june_harvest_cb);
        harvestViews[6] = findViewById(R.id.july_harvest_cb);
        harvestViews[7] = findViewById(R.id.august_harvest_cb);
        harvestViews[8] = findViewById(R.id.september_harvest_cb);
        harvestViews[9] = findViewById(R.id.october_harvest_cb);
        harvestViews[10] = findViewById(R.id.november_harvest_cb);
        harvestViews[11] = findViewById(R.id.december_harvest_cb);
        for (int i = 0; i < harvestBoxes.length; i++) {
            harvestBoxes[i] = (CheckBox) harvestViews[i];
            harvestBoxes[i].setChecked(false);
        }
        transplantBoxes = new CheckBox[]{transplantJanuary, transplantFebruary, transplantMarch, transplantApril
                , transplantMay, transplantJune, transplantJuly, transplantAugust, transplantSeptember, transplantOctober, transplantNovember, transplantDecember};
        transplantViews[0] = findViewById(R.id.january_trans_cb);
        transplantViews[1] = findViewById(R.id.february_trans_cb);
        transplantViews[2] = findViewById(R.id.march_trans_cb);
        transplantViews[3] = findViewById(R.id.april_trans_cb);
        transplantViews[4] = findViewById(R.id.may_trans_cb);
        transplantViews[5] = findViewById(R.id.june_trans_cb);
        transplantViews[6] = findViewById(R.id.july_trans_cb);
        transplantViews[7] = findViewById(R.id.august_trans_cb);
        transplantViews[8] = findViewById(R.id.september_trans_cb);
        transplantViews[9] = findViewById(R.id.october_trans_cb);
        transplantViews[10] = findViewById(R.id.november_trans_cb);
        transplantViews[11] = findViewById(R.id.december_trans_cb);
        for ( int i = 0; i < transplantBoxes.length; i++) {
            transplantBoxes[i] = (CheckBox) transplantViews[i];
            transplantBoxes[i].setChecked(false);
        }
        // The same pattern as the month arrays: four null slots filled from locationViews.
        locationBoxes = new CheckBox[]{locationDirect, locationUnderglass, locationWindowsill, locationTransplant};
        locationViews[0] = findViewById(R.id.direct_cb);
        locationViews[1] = findViewById(R.id.underglass_cb);
        locationViews[2] = findViewById(R.id.windowsill_cb);
        locationViews[3] = findViewById(R.id.transplant_cb);
        for (int i = 0; i < locationBoxes.length; i++) {
            locationBoxes[i] = (CheckBox) locationViews[i];
            locationBoxes[i].setChecked(false);
        }
        // Column names read in edit mode, aligned by index with locationBoxes.
        final String[] locationNames = {"Direct", "Under", "Window", "Transplant"};
        final ImageView logoImg = findViewById(R.id.imageLogo);
        logoImg.setImageResource(R.drawable.addplant);
        // Add-mode defaults. The CHANGE branch below overrides them.
        isNewPlant = true;
        descText.setText(R.string.add_plant_desc);


        Intent intent = getIntent();

        // The FUNCTION extra is required: a missing value throws here. Any value other than
        // "CHANGE" leaves the screen in add mode.
        final String fun = intent.getStringExtra("FUNCTION");
        Objects.requireNonNull(fun);
        if (fun.equals("CHANGE")) {
            isNewPlant = false;
            // Edit mode removes the location section and the name card's contents. The loaded name
            // is still put into nameInput, but it is shown only as the toolbar title.
            whereToLayout.removeAllViews();
            nameCard.removeAllViews();
            logoImg.setImageResource(R.drawable.editmonths);
            descText.setText(R.string.customize_text_user);
            save.setText(getString(R.string.Update));
            final String setId = intent.getStringExtra("ID");
            Objects.requireNonNull(setId);
            // Throws NumberFormatException if the "ID" extra is not an integer.
            plantId = Integer.parseInt(setId);

            try {
                String sqlStr = "Select * from VEGETABLES_USER WHERE ID_V = " + plantId;
                // The helper is initialized before getInstance on each use. The release in the
                // finally block pairs with the acquire below.
                RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
                SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
                Cursor cursor = db.rawQuery(sqlStr, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        // Each matching row overwrites the month boxes. Location boxes are only
                        // ever checked here, never unchecked.
                        do {
                            CharSequence descr = "";
                            String strEncrName = cursor.getString(cursor.getColumnIndexOrThrow("NAME_V"));

                            try {

                                // If decryption throws, descr stays empty, so the name field is
                                // left blank and the toolbar title is not changed.
                                descr = AesCipher.decrypt(strEncrName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            nameInput.setText(descr);
                            if (!descr.equals(""))
                                getSupportActionBar().setTitle(descr);
                            for (int i = 0; i < 12; i++) {
                                // Each month column holds one int with four flags packed in it.
                                // The PlantRepository predicates each pull out one flag to tick
                                // the matching box.
                                final int st = cursor.getInt(cursor.getColumnIndexOrThrow(DateUtils.shortMonthNames[i]));
                                sowBoxes[i].setChecked(PlantRepository.isSowOutMonth(st));
                                indoorSowBoxes[i].setChecked(PlantRepository.isSowInMonth(st));
                                harvestBoxes[i].setChecked(PlantRepository.isHarvestMonth(st));
                                transplantBoxes[i].setChecked(PlantRepository.isTransplantMonth(st));
                            }
                            for (int i = 0; i < 4; i++) {
                                // A location column value of exactly 1 ticks its box; any other
                                // value leaves the box unchecked.
                                int locobj = cursor.getInt(cursor.getColumnIndexOrThrow(locationNames[i]));
                                if (locobj == 1)
                                    locationBoxes[i].setChecked(true);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } finally {
                RefCountedDatabaseAlt.getInstance().release();
            }
        }

        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                // Trims the name and upper-cases its first character, so " tomato " becomes
                // "Tomato". An empty name is left unchanged for the validator to reject.
                String plantName = nameInput.getText().toString().trim();
                if (!plantName.isEmpty() && !plantName.trim().equals(""))
                    plantName = plantName.substring(0, 1).toUpperCase() + plantName.substring(1);

                encryptedName = "";
                if (isNewPlant) {
                    // Name checks and encryption happen only in add mode. Edit mode never writes
                    // the name.
                    String validateName = nameValidator.checkNameAvailable(plantName);
                    nameErrorText.setVisibility(View.GONE);
                    // If there is a name validation error, show error and return
                    if (!validateName.equals("")) {
                        nameErrorText.setVisibility(View.VISIBLE);
                        // Scrolls to the top so the now-visible error text next to the name field
                        // can be seen.
                        scrollView.scrollTo(0, 0);

                        final Toast toast;
                        toast = Toast.makeText(AddPlant1.this, validateName, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Returns before touching the database, so a rejected name writes nothing.
                        return;
                    }
                    // Encrypt name of plant
                    try {

                        encryptedName = AesCipher.encrypt(plantName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int pid;

                try {
                    RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(AddPlant1.this));
                    SQLiteDatabase db = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();
                    // Fallback id, kept when the MAX query throws. On an empty table moveToFirst
                    // fails and getInt throws, so the first plant gets 300. If the highest
                    // existing ID_V is 304, the new id is 305.
                    pid = 300;
                    String sqlStr;
                    if (!isNewPlant) {
                        // Writes only the twelve month columns, giving text such as "UPDATE
                        // VEGETABLES_USER SET  <m1>=<f1>, ... <m12>=<f12> WHERE ID_V = <id>". Name
                        // and location columns are left as they were.
                        sqlStr = "UPDATE VEGETABLES_USER SET ";

                        for (int i = 0; i < 12; i++) {
                            // Packs the four checkbox states for one month into the single int
                            // stored in that month's column; the read path above unpacks it with
                            // the PlantRepository predicates.
                            final int flags = PlantRepository.encodeFlags(sowBoxes[i].isChecked(), harvestBoxes[i].isChecked(), transplantBoxes[i].isChecked(), indoorSowBoxes[i].isChecked());
                            sqlStr = sqlStr + " " + DateUtils.shortMonthNames[i] + "=" + flags;
                            // Puts a comma after each of the first eleven assignments but not
                            // after the last, which keeps the SET list valid.
                            if (i < 11)
                                sqlStr = sqlStr + ",";
                        }
                        sqlStr = sqlStr + " WHERE ID_V = " + plantId;
                    } else {

                        String sqlStr3 = "Select * from VEGETABLES_USER WHERE ID_V = (SELECT MAX(ID_V)  FROM VEGETABLES_USER)";
                        Cursor maxCursor = null;
                        try {
                            maxCursor = db.rawQuery(sqlStr3, null);
                            maxCursor.moveToFirst();
                            pid = maxCursor.getInt(maxCursor.getColumnIndexOrThrow("ID_V")) + 1;
                            maxCursor.close();
                        } catch (Exception e) {
                            // empty table: keep the default id
                            if (maxCursor != null)
                                maxCursor.close();
                        }

                        // A positional INSERT, so the number and order of values must match the
                        // table's columns exactly. The id appears twice, then come twelve month
                        // flags, two zeros, four location flags (1 or 0) and the trailing
                        // defaults. Any change to the schema must be mirrored here.
                        sqlStr = "INSERT INTO VEGETABLES_USER Values (" + pid + ",'" + encryptedName + "','','','',0,0,0,'',0,0,0,0,'',0,'','','','','','','','','','','','','','','','','',0,"
                                + pid + ",'',";
                        for (int i = 0; i < 12; i++) {
                            sqlStr = sqlStr + PlantRepository.encodeFlags(sowBoxes[i].isChecked(), harvestBoxes[i].isChecked(), transplantBoxes[i].isChecked(), indoorSowBoxes[i].isChecked()) + ",";
                        }
                        sqlStr = sqlStr + "0,0,";
                        for (int i = 0; i < 4; i++) {
                            int where = 0;
                            if (locationBoxes[i].isChecked()) {
                                where = 1;
                            }
                            sqlStr = sqlStr + where + ",";
                        }


                        sqlStr = sqlStr + "'','','','','','','',0,0,0,0)";
                    }

                    // The write is run through rawQuery. moveToFirst makes the statement actually
                    // execute before the cursor is closed.
                    Cursor cursor = db.rawQuery(sqlStr, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        cursor.close();
                    }
                    // Only an update gets a success toast. A new plant moves straight to the next
                    // screen instead.
                    if (!isNewPlant) {
                        Toast toast;
                        toast = Toast.makeText(AddPlant1.this, R.string.update_succ, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } finally {
                    // Released even if building or running the statement throws, which keeps the
                    // shared database's acquire and release counts balanced.
                    RefCountedDatabaseAlt.getInstance().release();
                }

                if (!isNewPlant) {
                    // Re-reads premium status in case it changed while the screen was open. When
                    // showInterstitial returns false, no ad callback will fire, so the screen
                    // closes here. When it returns true, adCallback finishes the screen once the
                    // ad ends.
                    isPremium = adController.isPremium();
                    try {
                        if (!adController.showInterstitial(interstitialAd, adLoaded, isPremium, 2))
                            finish();
                        return;
                    } catch (Exception e) {
                        // fall through and close the screen
                    }
                } else {
                    // Passes the new row's id as a string, plus the capitalized display name, to
                    // the next step. The finish() below removes this screen from the back stack.
                    final Intent intent = new Intent();
                    intent.setClass(AddPlant1.this, AddPlant2.class);
                    intent.putExtra("ID", String.valueOf(pid));
                    intent.putExtra("Name", plantName);
                    startActivity(intent);
                }

                finish();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing anything. Edits made on screen are discarded.
                v.startAnimation(fadeOut);
                finish();
            }
        });
    }


    /**
     * Starts an ad load for non-premium users when allowed or when no ad is held, and clears
     * adLoaded first so a stale flag cannot trigger a show.
     */
    @Override
    public void onResume() {
        super.onResume();


        isPremium = adController.isPremium();
        if (!isPremium && (canLoadAd || interstitialAd == null)) {
            adLoaded = false;
            loadInterstitialAd();
        }
        // Repeats the edit-mode removal of the location section and name card contents on every
        // resume.
        if (!isNewPlant) {
            whereToLayout.removeAllViews();
            nameCard.removeAllViews();
        }

    }


}
