/*
 * Records one diary entry (a date, a time, trimmed notes and four care checkboxes) for every plant
 * id passed in the "checkedKipos" intent extra. onCreate binds the views, fills the date and time
 * fields with the current moment and wires the pickers and buttons. The pickers then update the
 * selected* fields that onSaveClicked reads. Saving inserts one KiposUserPhoto per id through
 * SowingRepository, then tries an interstitial ad and closes the screen either at once or from the
 * ad's callback. onResume starts an ad load only when ads are not removed and canShowAd allows it,
 * and the load callbacks flip canShowAd so a waiting ad is not loaded again.
 */
package com.GarbeDor.sowingcalendar.mygarden;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.R;
import com.GarbeDor.sowingcalendar.SowingRepository;

import app.sow.KiposUserPhoto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.StringCompanionObject;

import settings.ActivityHelper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.text.StringsKt;

public final class IndexGenericActivity2 extends AppCompatActivity {
    private EditText datePick;
    private EditText timePick;
    private EditText editTodaysNotes;
    private CheckBox wateredCheckBox;
    private CheckBox prunedCheckBox;
    private CheckBox fertilisedCheckBox;
    private CheckBox soilAeratedCheckBox;
    /**
     * Chooses the date text layout used by onCreate and showDatePicker: 0 is day/month/year, 1 is
     * month/day/year, 2 is year/month/day. Any other value leaves the field text as it was.
     */
    private int dateFormat;
    /**
     * The date and time that a save records. The month here is 1-based (January is 1), unlike the
     * 0-based Calendar month held in month and given to the picker callback.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    private AdDisplayManager adsProcedures;
    private InterstitialAd interstitialAd;
    /**
     * True only after onAdLoaded has run, and passed to showInterstitial on save.
     */
    private boolean adLoaded;
    private boolean adFree;
    /**
     * Gates ad loading in onResume. It starts true, turns false once an ad is loaded, and turns
     * true again when a load fails or the ad is dismissed or fails to show.
     */
    private boolean canShowAd;
    /**
     * Built in onCreate and attached to each loaded ad in onAdLoaded. It must exist before a load
     * finishes, which holds because loads start only from onResume, after onCreate.
     */
    private FullScreenContentCallback fullScreenContentCallback;
    /**
     * The date and time when onCreate ran, with the month 0-based as Calendar returns it. They
     * seed the date dialog and the first text of both fields.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private final String logTag;
    private SowingRepository myGardenHandler;
    private View[] views;

    /**
     * canShowAd starts true so that the first onResume requests an ad.
     */
    public IndexGenericActivity2() {
        logTag = "IndexGenericActivity2";
        views = new View[4];
        canShowAd = true;
    }

    /**
     * Requests an interstitial for the ad unit in the string resource. The result arrives later
     * through the callback below, which updates adLoaded and canShowAd.
     */
    private final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(R.string.Full_IndexGeneric2_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d(IndexGenericActivity2.getLogTag(IndexGenericActivity2.this), adError.getMessage());
                // A failed load leaves canShowAd true, so the next onResume tries again.
                canShowAd = true;
                adLoaded = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                Intrinsics.checkNotNullParameter(loadedAd, "interstitialAd");
                interstitialAd = loadedAd;
                adLoaded = true;
                // Blocks further loads from onResume while this ad waits to be shown.
                canShowAd = false;
                InterstitialAd interstitialAd = IndexGenericActivity2.this.interstitialAd;
                // The null check throws UninitializedPropertyAccessException instead of going on.
                // The same check guards each view and helper field read below.
                if(interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                    interstitialAd = null;
                }
                FullScreenContentCallback callback = fullScreenContentCallback;
                if(callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fullScreenContentCallback");
                    callback = null;
                }
                // With the callback attached, dismissing the ad or failing to show it closes the
                // screen.
                interstitialAd.setFullScreenContentCallback(callback);
            }
        });

    }

    /**
     * Opens a date dialog seeded with the date from onCreate, not with the last pick, so reopening
     * it always starts at the day the screen was opened. On set, it writes the date text in the
     * dateFormat layout and stores the picked date with the month made 1-based.
     */
    private static final void showDatePicker(IndexGenericActivity2 activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (DatePickerDialog.OnDateSetListener)(view1, year1, month1, dayOfMonth) ->
        {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            String date;
            // Example: dayOfMonth 7 and month1 0 give "07/01/yyyy" for 0, "01/07/yyyy" for 1 and
            // "yyyy/01/07" for 2.
            switch(activity.dateFormat) {
            case 0: {
                EditText editText = activity.datePick;
                if(editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("date_pick");
                    editText = null;
                }
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // A fixed locale keeps the digits ASCII whatever the device locale is.
                date = String.format(Locale.UK, "%02d/%02d/%04d", Arrays.copyOf(new Object[] {Integer.valueOf(dayOfMonth), Integer.valueOf(month1 + 1), Integer.valueOf(year1)}, 3));
                Intrinsics.checkNotNullExpressionValue(date, "format(locale, format, *args)");
                editText.setText(date);
                break;
            }
            case 1: {
                EditText editText = activity.datePick;
                if(editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("date_pick");
                    editText = null;
                }
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                date = String.format(Locale.US, "%02d/%02d/%04d", Arrays.copyOf(new Object[] {Integer.valueOf(month1 + 1), Integer.valueOf(dayOfMonth), Integer.valueOf(year1)}, 3));
                Intrinsics.checkNotNullExpressionValue(date, "format(locale, format, *args)");
                editText.setText(date);
                break;
            }
            case 2: {
                EditText editText = activity.datePick;
                if(editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("date_pick");
                    editText = null;
                }
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                date = String.format(Locale.UK, "%04d/%02d/%02d", Arrays.copyOf(new Object[] {Integer.valueOf(year1), Integer.valueOf(month1 + 1), Integer.valueOf(dayOfMonth)}, 3));
                Intrinsics.checkNotNullExpressionValue(date, "format(locale, format, *args)");
                editText.setText(date);
                break;
            }
            default:
                break;
            }

            // The date is stored even when no case matched, so a save uses the pick even if the
            // text did not change.
            activity.selectedYear = year1;
            activity.selectedMonth = month1 + 1;
            activity.selectedDay = dayOfMonth;
        }, activity.year, activity.month, activity.day);
        datePickerDialog.setTitle(activity.getString(R.string.select_date));
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour time dialog starting at the clock time when it is opened, not at the
     * previous pick. On set, it writes the time as two-digit hour and minute and stores both for
     * the save.
     */
    private static final void showTimePicker(IndexGenericActivity2 activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, (TimePickerDialog.OnTimeSetListener)(view1, hour, minute) ->
        {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            EditText editText = activity.timePick;
            if(editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("time_pick");
                editText = null;
            }

            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Example: hour 9 and minute 5 give "09:05".
            String time = String.format(Locale.UK, "%02d:%02d", Arrays.copyOf(new Object[] {Integer.valueOf(hour), Integer.valueOf(minute)}, 2));
            Intrinsics.checkNotNullExpressionValue(time, "format(locale, format, *args)");
            editText.setText(time);
            activity.selectedHour = hour;
            activity.selectedMinute = minute;
        }, currentHour, currentMinute, true);
        timePickerDialog.setTitle(activity.getString(R.string.select_hour_minute));
        timePickerDialog.show();
    }

    /**
     * Closes the screen without saving anything.
     */
    private static final void onCancelClicked(IndexGenericActivity2 activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Writes one record per plant id, then leaves the screen, either directly or after the ad.
     * checkedKipos is the holder filled in onCreate.
     */
    private static final void onSaveClicked(IndexGenericActivity2 activity, Ref.ObjectRef<ArrayList<Integer>> checkedKipos, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(checkedKipos, "$checkedKipos");
        KiposUserPhoto kp;
        InterstitialAd ad;
        // selectedMonth is already 1-based here. The time goes to DateUtils.toMonthKey as hour and
        // minute.
        int recordDate = DateUtils.toDateKey(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
        int timeStamp = DateUtils.toMonthKey(activity.selectedHour, activity.selectedMinute);
        EditText editText = activity.editTodaysNotes;
        if(editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTodaysNotes");
            editText = null;
        }

        // insertPhoto binds the notes, so single quotes are kept as typed
        String createComment = StringsKt.trim(editText.getText().toString()).toString();
        CheckBox checkBox = activity.wateredCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("watered_cb");
            checkBox = null;
        }

        // Each checkbox is stored as 1 when checked and 0 otherwise. The same four values go into
        // every record of this save.
        int watered = checkBox.isChecked() ? 1 : 0;
        checkBox = activity.prunedCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pruned_cb");
            checkBox = null;
        }

        int pruned = checkBox.isChecked() ? 1 : 0;
        checkBox = activity.fertilisedCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fertilised_cb");
            checkBox = null;
        }

        int fertilised = checkBox.isChecked() ? 1 : 0;
        checkBox = activity.soilAeratedCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soilAerated_cb");
            checkBox = null;
        }

        int soilAerated = checkBox.isChecked() ? 1 : 0;
        // An empty list inserts nothing, but the ad and finish steps below still run.
        Iterator<Integer> iterator = checkedKipos.element.iterator();
        while(iterator.hasNext()) {
            Integer plantId = iterator.next();
            // Records from one save share date, time, notes and flags; only plantId differs
            // between them.
            kp = new KiposUserPhoto(0, plantId, recordDate, timeStamp, "", "", createComment, 0, "cm.", watered, pruned, fertilised, soilAerated, "", "", "", 0, 0, 0);
            SowingRepository myGardenHandler = activity.myGardenHandler;
            if(myGardenHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myGardenHandler");
                myGardenHandler = null;
            }

            myGardenHandler.insertPhoto(kp);
        }

        // Any exception in this block is caught and just closes the screen. That includes the
        // throw when no ad was ever loaded and interstitialAd is still null, as for ad-free users.
        try {
            AdDisplayManager adsProductsProcedures = activity.adsProcedures;
            if(adsProductsProcedures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adsProductsProcedures");
                adsProductsProcedures = null;
            }

            ad = activity.interstitialAd;
            if(ad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                ad = null;
            }

            // A true result means the ad is showing, and fullScreenContentCallback then closes the
            // screen instead of this method.
            boolean isInterstitialAdShown = adsProductsProcedures.showInterstitial(ad, activity.adLoaded, activity.adFree, 2);
            if(!isInterstitialAdShown) {
                activity.finish();
            }
        } catch (Exception exception) {
            activity.finish();
        }

    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_index_generic_diary2);
        // A holder shared with the save listener, which reads element only when clicked.
        Ref.ObjectRef<ArrayList<Integer>> checkedKipos = new Ref.ObjectRef<>();
        checkedKipos.element = new ArrayList<>();
        // The extra is required: when the "checkedKipos" list is missing, checkNotNull throws and
        // onCreate fails. The list replaces the empty one created just before.
        ArrayList<Integer> checkedKiposExtra = this.getIntent().getIntegerArrayListExtra("checkedKipos");
        Intrinsics.checkNotNull(checkedKiposExtra);
        Intrinsics.checkNotNullExpressionValue(checkedKiposExtra, "this.getIntent().getInte…stExtra(\"checkedKipos\")!!");
        checkedKipos.element = checkedKiposExtra;
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        // checkNotNull throws if setting the toolbar did not give an action bar.
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.adsProcedures = new AdDisplayManager(this);
        new ActivityHelper(this);
        this.myGardenHandler = new SowingRepository(this);

        // b() re-enables ad loading and closes the screen. c(), which receives an ad error, also
        // re-enables loading and closes the screen.
        this.fullScreenContentCallback = new FullScreenContentCallback() {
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

            // Nothing changes when the ad appears; canShowAd stays false until the ad is dismissed
            // or fails.
            @Override
            public void onAdShowedFullScreenContent() {
            }
        };
        // The current moment is captured once. It seeds both picker fields and the selected
        // values, so saving without touching a picker records the time the screen opened.
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        View view = this.findViewById(R.id.btncancel);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btncancel)");
        Button btncancel = (Button)view;
        view = this.findViewById(R.id.btnsave);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btnsave)");
        Button btnsave = (Button)view;
        view = this.findViewById(R.id.editTodaysNotes);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.editTodaysNotes)");
        this.editTodaysNotes = (EditText)view;
        view = this.findViewById(R.id.watered_cb);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.watered_cb)");
        this.wateredCheckBox = (CheckBox)view;
        view = this.findViewById(R.id.pruned_cb);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.pruned_cb)");
        this.prunedCheckBox = (CheckBox)view;
        view = this.findViewById(R.id.fertilised_cb);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fertilised_cb)");
        this.fertilisedCheckBox = (CheckBox)view;
        view = this.findViewById(R.id.soilAerated_cb);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.soilAerated_cb)");
        this.soilAeratedCheckBox = (CheckBox)view;
        // All four boxes start unchecked, whatever the layout declares.
        CheckBox checkBox = this.wateredCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("watered_cb");
            checkBox = null;
        }

        checkBox.setChecked(false);
        checkBox = this.prunedCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pruned_cb");
            checkBox = null;
        }

        checkBox.setChecked(false);
        checkBox = this.fertilisedCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fertilised_cb");
            checkBox = null;
        }

        checkBox.setChecked(false);
        checkBox = this.soilAeratedCheckBox;
        if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soilAerated_cb");
            checkBox = null;
        }

        checkBox.setChecked(false);
        view = this.findViewById(R.id.date_pick);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.date_pick)");
        this.datePick = (EditText)view;
        String date;
        // These are the same three layouts as in showDatePicker; Calendar's 0-based month is
        // shifted by one for display.
        switch(this.dateFormat) {
            case 0:
                EditText editText = this.datePick;
                if(editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("date_pick");
                    editText = null;
                }

                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                date = String.format(Locale.UK, "%02d/%02d/%04d", Arrays.copyOf(new Object[] {Integer.valueOf(this.day), Integer.valueOf(this.month + 1), Integer.valueOf(this.year)}, 3));
                Intrinsics.checkNotNullExpressionValue(date, "format(locale, format, *args)");
                editText.setText(date);
                break;
            case 1:
                editText = this.datePick;
                if(editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("date_pick");
                    editText = null;
                }

                stringCompanion = StringCompanionObject.INSTANCE;
                date = String.format(Locale.US, "%02d/%02d/%04d", Arrays.copyOf(new Object[] {Integer.valueOf(this.month + 1), Integer.valueOf(this.day), Integer.valueOf(this.year)}, 3));
                Intrinsics.checkNotNullExpressionValue(date, "format(locale, format, *args)");
                editText.setText(date);
                break;
            case 2:
                editText = this.datePick;
                if(editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("date_pick");
                    editText = null;
                }

                stringCompanion = StringCompanionObject.INSTANCE;
                date = String.format(Locale.UK, "%04d/%02d/%02d", Arrays.copyOf(new Object[] {Integer.valueOf(this.year), Integer.valueOf(this.month + 1), Integer.valueOf(this.day)}, 3));
                Intrinsics.checkNotNullExpressionValue(date, "format(locale, format, *args)");
                editText.setText(date);
        }

        this.selectedYear = this.year;
        this.selectedMonth = this.month + 1;
        this.selectedDay = this.day;
        EditText pickText = this.datePick;
        if(pickText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("date_pick");
            pickText = null;
        }

        pickText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                showDatePicker(IndexGenericActivity2.this, it);
            }
        });
        view = this.findViewById(R.id.time_pick);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.time_pick)");
        this.timePick = (EditText)view;
        EditText timeText = this.timePick;
        if(timeText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("time_pick");
            timeText = null;
        }

        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Shows the opening time as two-digit hour and minute, so hour 14 and minute 3 give
        // "14:03".
        String time = String.format(Locale.UK, "%02d:%02d", Arrays.copyOf(new Object[] {Integer.valueOf(this.hour), Integer.valueOf(this.minute)}, 2));
        Intrinsics.checkNotNullExpressionValue(time, "format(locale, format, *args)");
        timeText.setText(time);
        this.selectedHour = this.hour;
        this.selectedMinute = this.minute;
        pickText = this.timePick;
        if(pickText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("time_pick");
            pickText = null;
        }

        pickText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                showTimePicker(IndexGenericActivity2.this, it);
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onCancelClicked(IndexGenericActivity2.this, it);
            }
        });
        // The save listener captures checkedKipos, so the ids read in onCreate reach
        // onSaveClicked.
        btnsave.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onSaveClicked(IndexGenericActivity2.this, checkedKipos, it);
            }
        });
    }

    /**
     * Runs on every return to the screen. It rereads whether ads are removed, and starts a fresh
     * load when ads are allowed and no loaded ad is waiting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdDisplayManager adsProductsProcedures = this.adsProcedures;
        if(adsProductsProcedures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adsProductsProcedures");
            adsProductsProcedures = null;
        }

        this.adFree = adsProductsProcedures.isAdsRemoved();
        if(!this.adFree && this.canShowAd) {
            // Cleared so that, until the new load succeeds, a save passes adLoaded false to
            // showInterstitial.
            this.adLoaded = false;
            this.loadInterstitialAd();
        }

    }

    /**
     * Static accessor for logTag, used by the ad load callback to tag its log line.
     */
    public static final String getLogTag(IndexGenericActivity2 activity) {
        return activity.logTag;
    }
}
