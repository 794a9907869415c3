/*
 * Collects one photo-diary record (date, time, a height reading, a unit, notes and four care
 * checkboxes) and saves it through SowingRepository as a string map. The map is keyed to the id
 * and image paths passed in the launching intent. onCreate wires the views; the date and time
 * dialogs update the selected* fields, which the save listener reads back when it builds the map.
 * For non-premium users, onResume loads an interstitial ad that the save path then uses, with
 * mInterstitialAd, isLoaded and canShowAd as shared state. After a successful save the activity
 * finishes either at once or from the ad's dismiss or failure callback.
 */
package com.GarbeDor.sowingcalendar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.appcompat.app.AppCompatActivity;

import settings.ActivityHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

//Add record
public class AddEntryToPhotoDiaryActivity2 extends AppCompatActivity {

    /**
     * Holds adManager.isRated(); it is re-read in onResume and again just before an ad would be
     * shown, and a true value stops ads from loading.
     */
    private boolean premium;
    private SowingRepository diaryStore;
    private String logTag = "AddEntryToPhotoDiaryActivity2";

    private EditText todaysNotes;
    /**
     * checkBoxes is built from these fields, but its slots are then overwritten with the views
     * found by id, so the save listener reads the boxes only through the array.
     */
    CheckBox checkWatered, checkPruned, checkFertilised, checkSoilAerated;

    /**
     * Index order is watered, pruned, fertilised, soil aerated, matching the WATERING, PRUNE,
     * FERTILIZE and AERATION keys in the saved map.
     */
    View[] checkBoxViews = new View[4];
    CheckBox[] checkBoxes;

    /**
     * These three values come unchanged from the intent extras and are written straight into the
     * saved map.
     */
    private String entryId;
    private String cacheImagePath;
    private String origImagePath;
    private EditText editTextDate;
    private EditText editTextTime;
    /**
     * The current* fields hold the launch time; currentMonth is zero-based, as Calendar.MONTH
     * returns it.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * selectedMonth is one-based, unlike currentMonth, and is the value passed to DateUtils on
     * save.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * currentHour is on the 0–23 clock, from HOUR_OF_DAY.
     */
    private int currentHour;
    private int currentMinute;
    private int selectedHour;
    private int selectedMinute;

    /*Ads*/
    private com.GarbeDor.sowingcalendar.Common.AdDisplayManager adManager;
    private InterstitialAd mInterstitialAd;
    /**
     * True while no loaded ad occupies the slot. A load sets it false; dismissal, failure to show
     * or failure to load set it true again, and onResume reads it to decide whether to reload.
     */
    private boolean canShowAd = true;
    private boolean isLoaded = false;
    /**
     * Created once in onCreate and attached to every ad that loads.
     */
    private FullScreenContentCallback fullScreenContentCallback;
    private ActivityHelper settings;
    /**
     * The format codes are 0 for day/month/year, 1 for month/day/year and 2 for year/month/day;
     * any other value leaves the date field empty.
     */
    private int dateFormat = 0;


    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar Up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_entry_photo_diary2);

        Intent callerIntent = getIntent();

        entryId = callerIntent.getStringExtra("ID_K");
        String album_name = callerIntent.getStringExtra("NAME_K");
        cacheImagePath = callerIntent.getStringExtra("CACHE_IMAGE_KP");
        origImagePath = callerIntent.getStringExtra("ORIG_IMAGE_KP");

        /*Check for premium status*/
        adManager = new com.GarbeDor.sowingcalendar.Common.AdDisplayManager(this);
        premium = adManager.isRated();

        // Get date format to put default format of date on date picker
        settings = new ActivityHelper(this);
        // The setting is stored as text; a non-numeric value makes parseInt throw
        // NumberFormatException here in onCreate.
        int mode = Integer.parseInt(settings.getDateFormat());
        dateFormat = mode;

        diaryStore = new SowingRepository(this);

        /*Ads*/
        fullScreenContentCallback = new FullScreenContentCallback() {
            // The save listener leaves the activity open when an ad is displayed, so dismissing
            // the ad or failing to show it is what closes the screen.
            @Override
            public void onAdDismissedFullScreenContent() {
                canShowAd = true;
                finish();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                canShowAd = true;
                finish();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // An interstitial is single-use, so the reference is cleared; onResume then sees
                // null and loads a fresh ad.
                mInterstitialAd = null;
            }
        };

        /*Toolbar*/
        androidx.appcompat.widget.Toolbar toolbar;

        toolbar = findViewById(R.id.toolbar);
        // This must run before getSupportActionBar, which otherwise returns null and makes
        // requireNonNull throw.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A missing NAME_K extra throws NullPointerException, and an empty name keeps the default
        // title.
        if (!Objects.requireNonNull(album_name).equals(""))
            getSupportActionBar().setTitle(album_name);

        // This one snapshot supplies the default date and time shown when the form opens.
        final Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DAY_OF_MONTH);

        currentHour = c.get(Calendar.HOUR_OF_DAY);
        currentMinute = c.get(Calendar.MINUTE);

        final Animation animationFadeOut =
                AnimationUtils.loadAnimation(this, R.anim.fade_out);

        final Button buttonSaveRecord = findViewById(R.id.btnsave);
        buttonSaveRecord.setText(getString(R.string.save));

        final Button buttonCancel = findViewById(R.id.btncancel);
        buttonCancel.setText(getString(R.string.Cancel));

        todaysNotes = findViewById(R.id.editTodaysNotes);


        /*Number picker*/
        String[] displayedValues = new String[2000];
        // Index i is labelled i / 10, so the picker reads 0.0 to 199.9 in steps of 0.1; for
        // example, index 25 shows "2.5".
        for (int i = 0; i < 2000; i++) {
            displayedValues[i] = String.valueOf(i / 10.0);
        }
        final NumberPicker numberPicker = findViewById(R.id.numberPickerN1);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(1999);
        numberPicker.setDisplayedValues(displayedValues);


        /*Spinner*/
        final String[] cmin_array = getResources().getStringArray(R.array.cmin_values);
        final Spinner spinner = findViewById(R.id.cmin_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cmin_array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        /*Check boxes*/
        checkBoxes = new CheckBox[]{checkWatered, checkPruned, checkFertilised, checkSoilAerated};
        checkBoxViews[0] = findViewById(R.id.watered_cb);
        checkBoxViews[1] = findViewById(R.id.pruned_cb);
        checkBoxViews[2] = findViewById(R.id.fertilised_cb);
        checkBoxViews[3] = findViewById(R.id.soilAerated_cb);
        // Each array slot is replaced by its view, cast to CheckBox, and starts unchecked.
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i] = (CheckBox) checkBoxViews[i];
            checkBoxes[i].setChecked(false);
        }

        /*Datepicker*/
        editTextDate = findViewById(R.id.date_pick);

        String dateString = "";
        // Month is printed as currentMonth + 1, so a zero-based month of 2 appears as "03".
        switch (dateFormat) {
            case 0:
                dateString = String.format(Locale.UK, "%02d/%02d/%04d", currentDay, currentMonth + 1, currentYear);
                editTextDate.setText(dateString);
                break;
            case 1:
                dateString = String.format(Locale.US, "%02d/%02d/%04d", (currentMonth + 1), currentDay, currentYear);
                editTextDate.setText(dateString);
                break;
            case 2:
                dateString = String.format(Locale.UK, "%04d/%02d/%02d", currentYear, (currentMonth + 1), currentDay);
                editTextDate.setText(dateString);
        }

        selectedYear = currentYear;
        // The +1 gives the same one-based convention as the dialog callback, so DateUtils sees one
        // form whether or not the user picks a date.
        selectedMonth = currentMonth+1;
        selectedDay = currentDay;
        // The dialog always opens at the launch date, not at a date picked earlier.
        editTextDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(AddEntryToPhotoDiaryActivity2.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dateString = "";
                                // DatePicker reports months from zero, so one is added before
                                // formatting and storing.
                                int month = monthOfYear + 1;
                                switch (dateFormat) {
                                    case 0:
                                        dateString = String.format(Locale.UK, "%02d/%02d/%04d", dayOfMonth, month, year);
                                        editTextDate.setText(dateString);
                                        break;
                                    case 1:
                                        dateString = String.format(Locale.US, "%02d/%02d/%04d", month, dayOfMonth, year);
                                        editTextDate.setText(dateString);
                                        break;
                                    case 2:
                                        dateString = String.format(Locale.UK, "%04d/%02d/%02d", year, month, dayOfMonth);
                                        editTextDate.setText(dateString);
                                }

                                selectedYear = year;
                                selectedMonth = monthOfYear + 1;
                                selectedDay = dayOfMonth;
                            }
                        }, currentYear, currentMonth, currentDay);

                dpd.setTitle(getString(R.string.select_date));
                dpd.show();
            }
        });

        /*Timepicker*/
        editTextTime = findViewById(R.id.time_pick);
        // Defaults to the launch time in 24-hour HH:mm form.
        String time = String.format(Locale.UK, "%02d:%02d", currentHour, currentMinute);
        editTextTime.setText(time);


        selectedHour = currentHour;
        selectedMinute = currentMinute;
        editTextTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog starts at the clock time when the field is clicked, not at the
                // previously chosen time.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(
                        AddEntryToPhotoDiaryActivity2.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay,
                                          int minute) {
                        // The dialog is created in 24-hour mode, so hourOfDay is 0–23 and prints
                        // as, for example, "07:05".
                        editTextTime.setText(String.format(Locale.UK, "%02d:%02d", hourOfDay, minute));
                        selectedHour = hourOfDay;
                        selectedMinute = minute;
                    }
                },
                        mHour, mMinute, true);

                timePickerDialog.setTitle(getString(R.string.select_hour_minute));
                timePickerDialog.show();
            }
        });


        /*Button actions*/
        buttonSaveRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(animationFadeOut);
                // insertPhotoMap binds the notes, so it's is stored as it's.
                String today_description = todaysNotes.getText().toString().trim();

                /*Get picker value*/
                int cmtimes10 = numberPicker.getValue();
                // HEIGHT_KP stores the picker index, which is ten times the shown value; a reading
                // of "12.5" is saved as "125".
                double centimeters = cmtimes10;
                // Position 0 keeps the default text "cm."; any other position stores that entry of
                // cmin_array.
                int cmin = spinner.getSelectedItemPosition();
                String centimetersIn = "cm.";
                if (cmin != 0)
                    centimetersIn = cmin_array[cmin];

                // Each care flag is saved as "1" when its box is checked and "0" otherwise.
                int checkW = 0;
                int checkP = 0;
                int checkF = 0;
                int checkS = 0;

                if (checkBoxes[0].isChecked()) {
                    checkW = 1;
                }
                if (checkBoxes[1].isChecked()) {
                    checkP = 1;
                }
                if (checkBoxes[2].isChecked()) {
                    checkF = 1;
                }
                if (checkBoxes[3].isChecked()) {
                    checkS = 1;
                }

                int currentDateKey = DateUtils.toDateKey(selectedYear, selectedMonth, selectedDay);
                // Hour and minute are passed to toMonthKey, and the result is stored under
                // TIME_KP.
                int currentMonthKey = DateUtils.toMonthKey(selectedHour, selectedMinute );

                // Every value is a string, and the FUTURE_* slots are filled with empty text or 0
                // so that each key is present.
                HashMap<String,String> itemMap = new HashMap<>();

                itemMap.put("ID_K_KP", entryId);
                itemMap.put("CACHE_IMAGE_KP", cacheImagePath);
                itemMap.put("ORIG_IMAGE_KP", origImagePath);
                itemMap.put("DATE_KP", String.valueOf(currentDateKey));
                itemMap.put("TIME_KP", String.valueOf(currentMonthKey));
                itemMap.put("CM_IN_KP", centimetersIn);
                itemMap.put("FUTURE_TXT1_KP", "");
                itemMap.put("FUTURE_TXT2_KP", "");
                itemMap.put("FUTURE_TXT3_KP", "");
                itemMap.put("DESC_KP", today_description);
                itemMap.put("HEIGHT_KP", String.valueOf((int) centimeters));
                itemMap.put("WATERING_KP", String.valueOf(checkW));
                itemMap.put("PRUNE_KP", String.valueOf(checkP));
                itemMap.put("FERTILIZE_KP", String.valueOf(checkF));
                itemMap.put("AERATION_KP", String.valueOf(checkS));
                itemMap.put("FUTURE_INT1_KP", String.valueOf(0));
                itemMap.put("FUTURE_INT2_KP", String.valueOf(0));
                itemMap.put("FUTURE_INT3_KP", String.valueOf(0));

                if (diaryStore.insertPhotoMap(itemMap)) {
                    Toast toast = Toast.makeText(AddEntryToPhotoDiaryActivity2.this,
                            R.string.record_added_to_diary,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    /*Ads*/
                    /*Check for premium status*/
                    premium = adManager.isRated();
                    try {
                        // A false result finishes the activity now, and so does an exception, so a
                        // saved record never leaves the user stuck on the form. A true result
                        // leaves closing to the ad callback.
                        if (!adManager.showInterstitial(mInterstitialAd, isLoaded, premium, 1))
                            finish();
                    } catch (Exception e) {
                        finish();
                    }
                } else {
                    // On failure the activity stays open with the inputs intact so the user can
                    // retry.
                    Toast toast = Toast.makeText(AddEntryToPhotoDiaryActivity2.this,
                            R.string.issue_occured,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(animationFadeOut);
                finish();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the repository opened in onCreate; the save listener must not run after this.
        diaryStore.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        /*Ads*/
        premium = adManager.isRated();
        // A reload happens only for non-premium users when the slot is free or empty. A loaded but
        // unshown ad has canShowAd false and a non-null reference, so it is kept and not replaced.
        if (!premium && (canShowAd || mInterstitialAd == null)) {
            // Cleared first so that, until the callback fires, the save path treats no ad as
            // ready.
            isLoaded = false;
            loadInterstitialAd();
        }
    }

    /*Ads*/
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; the save button may be pressed before either callback runs, in
        // which case isLoaded is still false.
        InterstitialAd.load(this, getString(R.string.Fullbanner_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        isLoaded = true;
                        // Marks the slot as taken so that onResume does not request another ad
                        // while this one waits to be shown.
                        canShowAd = false;
                        // Attaches the shared callback, which closes the activity after the ad.
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(logTag, loadAdError.getMessage());
                        // Resetting all three fields lets the next onResume try again and stops
                        // the save path from using a stale ad.
                        mInterstitialAd = null;
                        canShowAd = true;
                        isLoaded = false;
                    }
                });
    }
}
