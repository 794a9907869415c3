/*
 * Lets the user pick a vegetable, choose a sowing or transplanting date and two flags, and save
 * that choice as a garden entry through SowingRepository. onCreate reads the user's vegetable
 * table and then the built-in table into plantRows and a parallel name list, so a spinner position
 * is also an index into plantRows. A save click runs validatePlantDays, then isSowingAllowed, and
 * either asks for confirmation or saves at once. After a successful save the screen either shows a
 * notice dialog or a toast, then tries an interstitial ad; the activity finishes when no ad is
 * shown or when the ad is dismissed or fails. onResume starts an ad load when the user is not
 * ad-free, and the load and display callbacks keep interstitialAd, adLoaded and shouldReloadAd in
 * step.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.db.SowingDbHelper;
import app.text.AesCipher;

import settings.ActivityHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AddPlantToGarden extends MenuActivity {
    private SowingRepository gardenStore;
    /**
     * Parsed from the intent's ID_V string extra; a value above zero preselects the matching
     * spinner row and makes a save end with the notice dialog instead of a toast.
     */
    private int plantId;
    private TextView reqDateView;
    CheckBox sowTranCheckBox;
    View sowTranView;
    CheckBox shareCheckBox;
    View shareView;
    private EditText dateEdit;
    /**
     * Today's date as read in onCreate; todayMonth keeps Calendar's zero-based month, unlike
     * selectedMonth.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /**
     * The chosen date with a one-based month, as passed to insertUser and DateUtils.toDateKey;
     * validatePlantDays treats a zero in any part as an invalid date.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private Spinner vegSpinner;
    /**
     * One map per spinner entry, in the same order as the spinner's names, holding the vegetable's
     * columns as strings keyed by column name.
     */
    private List<HashMap<String, String>> plantRows;
    private InterstitialAd interstitialAd;
    private FullScreenContentCallback adCallback;
    /**
     * Starts true so the first onResume requests an ad.
     */
    private boolean shouldReloadAd = true;
    private boolean adLoaded = false;
    private boolean adFree;
    private com.GarbeDor.sowingcalendar.Common.AdDisplayManager adManager;
    private ActivityHelper preferenceStore;
    private com.GarbeDor.sowingcalendar.Common.PlantDataHelper infoNavigator;
    private String logTag = "AddPlantToGarden";
    /**
     * 0 shows day/month/year, 1 month/day/year, 2 year/month/day; any other value leaves the date
     * field's text as it was.
     */
    private int dateFormat = 0;

    /**
     * Non-cancelable notice shown after a save when the screen was opened for a specific plant;
     * its button, not savePlant, decides whether an ad is shown or the activity closes.
     */
    private void showSavedNotice() {
        String sLabelPos = getString(R.string.ok);
        String sTitle = getString(R.string.addplantgarden);
        TextView messageTextView = new TextView(this);
        String messageText = getString(R.string.check_mygarden);
        SpannableString messageSpannableString = new SpannableString(messageText);
        Linkify.addLinks(messageSpannableString, Linkify.EMAIL_ADDRESSES);
        messageTextView.setText(messageSpannableString);
        messageTextView.setAutoLinkMask(RESULT_OK);
        messageTextView.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        int paddingPixel = 10;
        int paddingDp = 30;
        // setPadding takes raw pixels, so this is 30 px left and right and 10 px top and bottom.
        messageTextView.setPadding(paddingDp, paddingPixel, paddingDp, paddingPixel);

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        dlgBuilder.setTitle(sTitle);
        dlgBuilder.setView(messageTextView)
                .setCancelable(false)
                .setIcon(R.drawable.logo)
                .setNegativeButton(sLabelPos, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The rating is read again here because it may have changed since onCreate
                        // or onResume.
                        adFree = adManager.isRated();
                        try {
                            // When showInterstitial returns false or throws, no ad callback will
                            // run, so the activity is finished here; when it returns true,
                            // adCallback finishes it after the ad closes or fails.
                            if (!adManager.showInterstitial(interstitialAd, adLoaded, adFree, 2))
                                finish();
                        } catch (Exception e) {
                            finish();
                        }
                    }
                });
        AlertDialog infoDialog = dlgBuilder.create();
        infoDialog.show();
    }

    /**
     * Returns true when it found a problem and has shown the issue dialog, and false when saving
     * may go ahead. Checks run in order: unset date, both maturity counts zero, direct-sow
     * maturity zero while not transplanting, germination count zero while not transplanting. For
     * example, with DtoMat2 "0", DtoMatTran2 "12" and the checkbox ticked, the second and third
     * checks are skipped because they need the box unticked and the result is false; with the box
     * unticked the second check shows the zero-days message.
     */
    private boolean validatePlantDays(int vegListPosition) {
        reqDateView.setVisibility(View.GONE);
        String dateMessage;
        // vegListPosition comes from the spinner; plantRows and the spinner were filled together,
        // so the same index names the same vegetable.
        String vegName = plantRows.get(vegListPosition).get("NAME_V");
        if (selectedYear == 0 || selectedMonth == 0 || selectedDay == 0)
            dateMessage = getString(R.string.invalid_date);
        else {
            // Counts are compared as strings against "0"; a NULL column read through getInt
            // becomes 0 in onCreate and so is caught here.
            if (Objects.requireNonNull(plantRows.get(vegListPosition).get("DtoMat2")).equals("0") && Objects.requireNonNull(plantRows.get(vegListPosition).get("DtoMatTran2")).equals("0"))
                dateMessage = getString(R.string.zero_mature_days) + " " + vegName + ".\n" + getString(R.string.change_days_mature);
            else
            if (Objects.requireNonNull(plantRows.get(vegListPosition).get("DtoMat2")).equals("0") && !sowTranCheckBox.isChecked())
                dateMessage = getString(R.string.zero_days_mature) + " " + vegName + ".\n" + getString(R.string.change_days_mature);
            else
                if (Objects.requireNonNull(plantRows.get(vegListPosition).get("BlossomD2")).equals("0") && !sowTranCheckBox.isChecked())
                    dateMessage = getString(R.string.zero_germination_days) + " " + vegName + ".\n" + getString(R.string.change_days_germination);
                else
                    return false;
        }
        showIssueDialog(dateMessage);
        return true;
    }

    /**
     * Asynchronous: the load returns at once and one of the callbacks sets the fields later.
     * adCallback must already exist when onAdLoaded runs, which holds because it is built in
     * onCreate and loads start from onResume.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Full_AddPlantToGarden_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(logTag, loadAdError.getMessage());
                        // A failed load clears the ad and sets shouldReloadAd, so the next
                        // onResume tries again.
                        interstitialAd = null;
                        shouldReloadAd = true;
                        adLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd pInterstitialAd) {
                        interstitialAd = pInterstitialAd;
                        adLoaded = true;
                        shouldReloadAd = false;
                        // Attaching adCallback is what makes a shown ad finish the activity when
                        // it is dismissed or fails.
                        interstitialAd.setFullScreenContentCallback(adCallback);
                    }
                }
        );
    }

    /**
     * Inserts the row at vegListPosition with the one-based selected date and both checkbox
     * states. Only a true result gives feedback; on false nothing is shown and the screen stays
     * open for another try.
     */
    private void savePlant(int vegListPosition) {
        // Integer.parseInt throws if the ID_V value is not numeric; onCreate always stores it from
        // an int column, so it parses.
        boolean newWorkId = gardenStore.insertUser(
                Integer.parseInt(Objects.requireNonNull(plantRows.get(vegListPosition).get("ID_V"))),
                plantRows.get(vegListPosition).get("NAME_V"), selectedYear, selectedMonth,
                selectedDay, sowTranCheckBox.isChecked(), shareCheckBox.isChecked());
        if (newWorkId) {
            // A screen opened for a specific plant hands the ad and closing to the notice dialog's
            // button; otherwise a toast is shown and the ad step runs right here.
            if (plantId > 0) {
                showSavedNotice();
            } else {
                Toast toast = Toast.makeText(AddPlantToGarden.this, R.string.addplantgarden, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                adFree = adManager.isRated();
                try {
                    // Same rule as in the notice dialog: finish unless showInterstitial reports
                    // that an ad is on screen, since only then will adCallback close the activity.
                    if (!adManager.showInterstitial(interstitialAd, adLoaded, adFree, 2))
                        finish();
                } catch (Exception e) {
                    finish();
                }
            }
        }
    }

    /**
     * Shown when isSowingAllowed says the date is outside the allowed range; the neutral button
     * just closes the dialog and keeps the form, the positive button saves anyway.
     */
    private void confirmSavePlant(int vegListPosition) {
        String sTitle = getString(R.string.are_you_sure);
        String sMessage = getString(R.string.date_not_within_range);
        String sLabelNeu = getString(R.string.cancel);
        String sLabelPos = getString(R.string.addplanttogarden);
        TextView messageTextView = new TextView(this);
        SpannableString messageSpannableString = new SpannableString(sMessage);
        Linkify.addLinks(messageSpannableString, Linkify.EMAIL_ADDRESSES);
        messageTextView.setText(messageSpannableString);
        messageTextView.setAutoLinkMask(RESULT_OK);
        messageTextView.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        int paddingPixel = 10;
        int paddingDp = 30;
        messageTextView.setPadding(paddingDp, paddingPixel, paddingDp, paddingPixel);

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        dlgBuilder.setTitle(sTitle);
        dlgBuilder.setView(messageTextView)
                .setCancelable(false)
                .setIcon(R.drawable.ic_baseline_warning_yellow_24);
        dlgBuilder.setNeutralButton(sLabelNeu, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dlgBuilder.setPositiveButton(sLabelPos, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // vegListPosition is the value captured when Save was clicked, so the row saved is
                // the one that was checked.
                savePlant(vegListPosition);
                dialog.cancel();
            }
        });

        AlertDialog infoDialog = dlgBuilder.create();
        infoDialog.show();
    }

    /**
     * Non-cancelable error dialog; its only button closes it and leaves the form open so the user
     * can change the date, plant or checkbox.
     */
    private void showIssueDialog(String pMessage) {
        String sLabelPos = getString(R.string.ok);
        String sTitle = getString(R.string.issue_plant);
        TextView messageTextView = new TextView(this);
        SpannableString messageSpannableString = new SpannableString(pMessage);
        Linkify.addLinks(messageSpannableString, Linkify.EMAIL_ADDRESSES);
        messageTextView.setText(messageSpannableString);
        messageTextView.setAutoLinkMask(RESULT_OK);
        messageTextView.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        int paddingPixel = 10;
        int paddingDp = 30;
        messageTextView.setPadding(paddingDp, paddingPixel, paddingDp, paddingPixel);

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        dlgBuilder.setTitle(sTitle);
        dlgBuilder.setView(messageTextView)
                .setCancelable(false)
                .setIcon(R.drawable.deny)
                .setNegativeButton(sLabelPos, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog infoDialog = dlgBuilder.create();
        infoDialog.show();
    }

    // Handled as a back press.
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);

        // Set the user interface layout for this Activity
        setContentView(R.layout.add_plant_to_garden);
        adManager = new AdDisplayManager(this);
        adFree = adManager.isRated();

        gardenStore = new SowingRepository(this);
        infoNavigator = new com.GarbeDor.sowingcalendar.Common.PlantDataHelper(this);

        Intent intent = getIntent();
        // requireNonNull throws when the extra is missing and parseInt throws when it is not a
        // number, so a caller must always pass ID_V as a numeric string.
        plantId = Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("ID_V")));

        preferenceStore = new ActivityHelper(this);
        // The preference is stored as a string and turned into the switch value used for both the
        // initial text and picker updates.
        dateFormat = Integer.parseInt(preferenceStore.getDateFormat());

        Calendar cal = Calendar.getInstance();
        todayYear = cal.get(Calendar.YEAR);
        todayMonth = cal.get(Calendar.MONTH);  //Be aware that Calendar.MONTH is zero based.
        todayDay = cal.get(Calendar.DAY_OF_MONTH);

        // Built before any ad loads because onAdLoaded attaches it; dismissal and failure both
        // finish the activity, since no other code closes the screen after a save that showed an
        // ad.
        adCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                shouldReloadAd = true;
                finish();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the shown ad makes the next onResume request a fresh one, because
                // interstitialAd == null triggers a load.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // This marks a reload and finishes the activity.
                shouldReloadAd = true;
                finish();
            }
        };

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);//action bar

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // enables a Up-navigation button for an Activity
        getSupportActionBar().setDisplayShowHomeEnabled(true); // sets the icon as a navigation button instead of title

        reqDateView = findViewById(R.id.reqDate);
        reqDateView.setVisibility(View.GONE);
        // load the animation
        Animation fadeOutAnim = AnimationUtils.loadAnimation(this,
                R.anim.fade_out);

        Button btnSavePlant = findViewById(R.id.btnsave);
        btnSavePlant.setText(getString(R.string.save));
        Button btnCancel = findViewById(R.id.btncancel);
        btnCancel.setText(getString(R.string.Cancel));
        ImageView plantInfo = findViewById(R.id.plantInfo);

        sowTranView = findViewById(R.id.sow_tran_cb);
        sowTranCheckBox = (CheckBox) sowTranView;
        // Unticked means direct sowing, which is the case validatePlantDays checks for zero
        // maturity or germination days.
        sowTranCheckBox.setChecked(false);

        shareView = findViewById(R.id.share_cb);
        shareCheckBox = (CheckBox) shareView;
        shareCheckBox.setChecked(true);

        dateEdit = findViewById(R.id.date_pick);
        // With todayDay 5, todayMonth 2 and a four-digit year Y, format 0 gives 05/03/Y, format 1
        // gives 03/05/Y and format 2 gives Y/03/05; the +1 turns Calendar's zero-based month into
        // the shown month.
        switch (dateFormat) {
            case 0:
                dateEdit.setText(String.format(Locale.UK, "%02d/%02d/%04d", todayDay, todayMonth + 1, todayYear));
                break;
            case 1:
                dateEdit.setText(String.format(Locale.US, "%02d/%02d/%04d", todayMonth + 1, todayDay, todayYear));
                break;
            case 2:
                dateEdit.setText(String.format(Locale.UK, "%04d/%02d/%02d", todayYear, todayMonth + 1, todayDay));
                break;
        }
        // The default selection is today, so a user who never opens the picker saves today's date.
        selectedYear = todayYear;
        selectedMonth = todayMonth + 1;
        selectedDay = todayDay;
        dateEdit.setOnClickListener(new EditText.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on an earlier choice, because it is
                // given the today fields each time.
                DatePickerDialog DPD = new DatePickerDialog(AddPlantToGarden.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                                switch (dateFormat) {
                                    case 0:
                                        dateEdit.setText(String.format(Locale.UK, "%02d/%02d/%04d", day, month + 1, year));
                                        break;
                                    case 1:
                                        dateEdit.setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year));
                                        break;
                                    case 2:
                                        dateEdit.setText(String.format(Locale.UK, "%04d/%02d/%02d", year, month + 1, day));
                                        break;
                                }
                                // Store the selected date
                                selectedYear = year;
                                // The picker reports a zero-based month; adding one keeps
                                // selectedMonth one-based like the default set above.
                                selectedMonth = month + 1;
                                selectedDay = day;
                            }
                        }, todayYear, todayMonth, todayDay);
                DPD.setTitle(getString(R.string.select_date_sow_tran));
                DPD.show();
            }
        });

        //Dropdown veg_spinner
        vegSpinner = findViewById(R.id.veg_spinner);
        List<String> vegNames = new ArrayList<>();
        plantRows = new ArrayList<HashMap<String, String>>();
        int selected = 0;
        int iPlantPosition = 0;
        SQLiteDatabase DB_Connection = null;
        SQLiteDatabase DB_User = null;

        // Both database holders are set up and acquired here and released in the finally block, so
        // a failure while reading still releases them.
        try {
            RefCountedDatabase.initializeInstance2(new SowingDbHelper(this));
            DB_Connection = RefCountedDatabase.getInstance().acquireReadableDatabase();
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            DB_User = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
            int iDatabase = 0;
            // Read the user's vegetables first, then the built-in list
            do {
                Cursor cursor;
                // Pass 0 reads the user table, highest ID_V first; pass 1 reads the built-in table
                // by its Order column, which is quoted because ORDER is an SQL keyword. User
                // vegetables therefore take the first spinner positions.
                if (iDatabase == 0) {
                    cursor = DB_User.rawQuery("Select * from VEGETABLES_USER ORDER BY  ID_V DESC", null);
                } else {
                    cursor = DB_Connection.rawQuery("Select * from VEGETABLES ORDER BY \"Order\"", null);
                }
                // A null cursor or an empty result adds nothing for that table; an opened cursor
                // is closed on both paths.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        try {
                            do {
                                HashMap<String, String> mapRow = new HashMap<String, String>();
                                int iDtoMat;
                                int iDtoMat2;
                                int iDtoGerm;
                                int iDtoGerm2;
                                int iDtoMatTra;
                                int iDtoMatTra2;

                                // getColumnIndexOrThrow throws IllegalArgumentException when a
                                // column is missing, which the SQLiteException catch below does
                                // not handle.
                                int columnIndex = cursor.getColumnIndexOrThrow("ID_V");
                                int iID_V = cursor.getInt(columnIndex);
                                mapRow.put("ID_V", String.valueOf(iID_V));

                                columnIndex = cursor.getColumnIndexOrThrow("NAME_V");
                                String sNAME_V = cursor.getString(columnIndex);
                                try {
                                    // Names are stored encrypted; when decryption fails the row is
                                    // still added with an empty name so plantRows and vegNames
                                    // stay the same length and order.
                                    sNAME_V = AesCipher.decrypt(sNAME_V);
                                } catch (Exception e) {
                                    sNAME_V = "";
                                    e.printStackTrace();
                                }

                                columnIndex = cursor.getColumnIndexOrThrow("BlossomD");
                                iDtoGerm = cursor.getInt(columnIndex);

                                columnIndex = cursor.getColumnIndexOrThrow("BlossomD2");
                                iDtoGerm2 = cursor.getInt(columnIndex);

                                columnIndex = cursor.getColumnIndexOrThrow("DtoMat");
                                iDtoMat = cursor.getInt(columnIndex);

                                columnIndex = cursor.getColumnIndexOrThrow("DtoMat2");
                                iDtoMat2 = cursor.getInt(columnIndex);

                                columnIndex = cursor.getColumnIndexOrThrow("DtoMatTran");
                                iDtoMatTra = cursor.getInt(columnIndex);

                                columnIndex = cursor.getColumnIndexOrThrow("DtoMatTran2");
                                iDtoMatTra2 = cursor.getInt(columnIndex);

                                // All counts are kept as strings, so validatePlantDays compares
                                // them as text.
                                mapRow.put("NAME_V", sNAME_V);
                                mapRow.put("BlossomD", String.valueOf(iDtoGerm));
                                mapRow.put("BlossomD2", String.valueOf(iDtoGerm2));
                                mapRow.put("DtoMat", String.valueOf(iDtoMat));
                                mapRow.put("DtoMat2", String.valueOf(iDtoMat2));
                                mapRow.put("DtoMatTran", String.valueOf(iDtoMatTra));
                                mapRow.put("DtoMatTran2", String.valueOf(iDtoMatTra2));

                                plantRows.add(mapRow);
                                vegNames.add(sNAME_V);
                                // When plantId matches more than one row, selected ends on the
                                // last match, so a built-in row wins over a user row with the same
                                // ID.
                                if (plantId > 0) {
                                    if (plantId == Integer.parseInt(Objects.requireNonNull(mapRow.get("ID_V")))) {
                                        selected = iPlantPosition;
                                    }
                                }
                                // Counts rows across both passes, so positions keep rising from
                                // the user table into the built-in table.
                                iPlantPosition++;
                            }
                            while (cursor.moveToNext());
                        } finally {
                            cursor.close();
                        }
                    } else {
                        cursor.close();
                    }
                }
                iDatabase++;
            }
            while (iDatabase < 2);
        } catch (SQLiteException e) {
            // A database failure is only logged; the spinner then shows whatever rows were read
            // before it.
            Log.e(getClass().getSimpleName(), getString(R.string.open_database_issue));
        } finally {
            RefCountedDatabase.getInstance().release();
            RefCountedDatabaseAlt.getInstance().release();
        }

        //Creating the ArrayAdapter instance having the veg name list
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, vegNames);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        vegSpinner.setAdapter(aa);
        // Without a plant id the spinner stays at position 0, the first user vegetable when there
        // is one.
        if (plantId > 0) {
            vegSpinner.setSelection(selected);
        }

        plantInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOutAnim);
                // The key selects which help text the dialog shows.
                infoNavigator.showDescriptionDialog("PlantGardenInfo");
            }
        });

        btnSavePlant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOutAnim);
                // The spinner position is used directly as an index into plantRows.
                int vegListPosition = vegSpinner.getSelectedItemPosition();
                // A false result means no issue dialog was shown, so the date range check follows.
                if (!validatePlantDays(vegListPosition)) {
                    boolean isTransplanting = sowTranCheckBox.isChecked();
                    // toDateKey gets the one-based month; a false result means the date is outside
                    // the allowed window and the user must confirm.
                    if (!gardenStore.isSowingAllowed(Integer.parseInt(Objects.requireNonNull(plantRows.get(vegListPosition).get("ID_V"))),
                            DateUtils.toDateKey(selectedYear, selectedMonth, selectedDay), isTransplanting))
                        confirmSavePlant(vegListPosition);
                    else
                        savePlant(vegListPosition);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOutAnim);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the repository opened in onCreate, after inserts have finished.
        gardenStore.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The rating is checked again on every resume, so an ad-free user never triggers a load.
        adFree = adManager.isRated();
        if (!adFree) {
            // A load starts when the last ad was shown, failed or never loaded; adLoaded is reset
            // first so showInterstitial is not told an ad is ready while the new one is still
            // loading.
            if (shouldReloadAd || interstitialAd == null) {
                adLoaded = false;
                loadInterstitialAd();
            }
        }
    }
}
