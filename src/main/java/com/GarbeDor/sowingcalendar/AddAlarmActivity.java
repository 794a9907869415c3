/*
 * Runs the screen where the user creates, edits or deletes a reminder with a title, description,
 * optional vegetable, pest and action, and one of three schedules: a single date, chosen weekdays,
 * or repeating every so many days from a start date. onCreate builds the form, fills the vegetable
 * and pest spinners from two database helpers, and in edit mode pre-fills every field from the
 * shared GlobalClass object. The schedule mode is kept in the repeat field and in the activated
 * flag of three layouts, and the save and validation code read those layout flags. Saving checks
 * the input with validateInput, packs the form into a HashMap of column-keyed strings for
 * AlertManager.saveAlert, and then either shows an interstitial ad or finishes at once. The ad is
 * loaded in onResume, and its callback finishes the activity once the ad is dismissed or fails to
 * show.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.alarms.AlertManager;
import app.text.AesCipher;
import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingDbHelper;
import app.db.SowingCu3DbHelper;
import settings.ActivityHelper;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.GlobalClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Most fields below stay unset until onCreate runs, so the listeners and helper methods rely on
 * onCreate having completed first.
 */
public class AddAlarmActivity extends MenuActivity {

    private String logTag = "AddAlarmActivity";
    /**
     * Holds the ad delivered by loadAd, and is cleared when that ad is shown or fails to load,
     * which lets onResume request a fresh one.
     */
    private InterstitialAd interstitialAd;
    private FullScreenContentCallback adCallback;
    /**
     * Starts true so the first onResume requests an ad; a successful load clears it, and a
     * dismissed, failed-to-show or failed-to-load ad sets it again.
     */
    private boolean canLoadAd = true;
    /**
     * Set true only in onAdLoaded and reset to false before each new request or on a load failure;
     * it is passed to showInterstitial with the ad itself.
     */
    private boolean adLoaded = false;
    /**
     * Refreshed from adController.isRated() in onCreate, onResume and just before showing an ad;
     * while it is true onResume requests no ad.
     */
    private boolean adFree;
    private AdDisplayManager adController;

    private ActivityHelper dateFormatSettings;
    /**
     * Selects the date text layout: 0 is day/month/year, 1 is month/day/year, 2 is year/month/day;
     * any other value matches no case and leaves the date field's text as it was.
     */
    private int dateFormatIndex = 0;
    /**
     * In edit mode this object supplies every stored value of the reminder being changed, and
     * getPageIndex gives its id for update and delete.
     */
    private GlobalClass globalState;
    AlertManager alarmRepository;
    /**
     * True unless the FUNCTION extra is CHANGE; it decides insert versus update on save and
     * whether the second button closes the screen or deletes.
     */
    private Boolean isNew;

    private EditText titleField;
    private EditText descField;
    private EditText dateField;
    private EditText timeField;
    private NestedScrollView scrollView;
    private LinearLayout dateLayout;
    private LinearLayout weekDaysLayout;
    private LinearLayout repeatAfterLayout;
    private TextView reqTitleView;
    private TextView reqDateView;
    private TextView reqTimeView;
    private TextView reqDaysView;
    /**
     * These fields are never assigned views; they only supply the seven slots of days_cb, which
     * are then overwritten with views from days_v.
     */
    CheckBox monday_cb, tuesday_cb, wednesday_cb, thursday_cb, friday_cb, saturday_cb, sunday_cb;
    /**
     * Both arrays run Sunday at 0 through Saturday at 6, the same order as the seven characters of
     * the week string saved as WEEK_A.
     */
    CheckBox[] days_cb;
    View[] days_v = new View[7];
    private Spinner vegSpinner;
    private Spinner pestSpinner;
    private Spinner actSpinner;
    private List<HashMap<String,String>> vegetableList;
    private List<HashMap<String,String>> pestList;
    /**
     * Clock snapshot taken once in onCreate; curMonth is Calendar's 0-based month and is used as
     * the date picker's starting point.
     */
    private int curYear, curMonth, curDay, curHour, curMinute;
    /**
     * The moment saved with the reminder; selMonth is 1-based, so Calendar month index 2 is stored
     * as 3.
     */
    private int selYear, selMonth, selDay, selHour, selMinute;

    private String[] actions;
    /**
     * Scratch map reused for each database row while the spinners load, and then for the row
     * handed to saveAlert.
     */
    private HashMap<String, String> map = null;

    private AppCompatSeekBar daysOffset;
    private TextView selectDateInfo;
    private TextView selectDaysDesc;

    /**
     * Schedule mode: 0 one-off, 1 chosen weekdays, 2 repeat after a number of days; the click
     * handlers and edit setup keep it matched to the activated layout.
     */
    int repeat = 0;

    // Behaves like the back button
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the toolbar the up navigation has been handled.
        AddAlarmActivity.this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm);

        // The ad manager must exist before adFree is read here and again in onResume and on save.
        adController = new AdDisplayManager(this);
        adFree = adController.isRated();
        dateFormatSettings = new ActivityHelper(this);
        String setting = dateFormatSettings.getDateFormat();
        // The stored setting must be a numeric string; anything else makes parseInt throw
        // NumberFormatException and onCreate fails.
        dateFormatIndex = Integer.parseInt(setting);
        // The application object is cast directly, so the app's Application class must be
        // GlobalClass or this throws ClassCastException.
        globalState = (GlobalClass) AddAlarmActivity.this.getApplicationContext();
        alarmRepository = new AlertManager(getApplicationContext());

        // One callback is reused for every loaded ad; loadAd attaches it in onAdLoaded.
        adCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                canLoadAd = true;
                // The save handler leaves finishing to this callback when an ad is shown, so the
                // screen closes only after the ad is dismissed.
                finish();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                canLoadAd = true;
                // A failed show still finishes, so saving never leaves the user stuck on this
                // screen.
                finish();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Dropping the reference stops the same ad being shown twice and makes the next
                // onResume request a new one.
                interstitialAd = null;
            }
        };

        // These five values feed the default date and time and the date picker's initial position.
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH);
        curDay = c.get(Calendar.DAY_OF_MONTH);
        curHour = c.get(Calendar.HOUR_OF_DAY);
        curMinute = c.get(Calendar.MINUTE);

        Toolbar myToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolBar);
        // Action bar display options
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        scrollView = findViewById(R.id.nestedview);
        dateLayout = findViewById(R.id.dateLayout);
        // The activated flag, not just visibility, marks the current mode: validateInput and the
        // save handler test isActivated, so every mode change sets both.
        dateLayout.setActivated(true);
        dateLayout.setVisibility(View.VISIBLE);
        weekDaysLayout = findViewById(R.id.weekDaysLayout);
        weekDaysLayout.setActivated(false);
        weekDaysLayout.setVisibility(View.GONE);
        repeatAfterLayout = findViewById(R.id.repeatAfterLayout);
        repeatAfterLayout.setActivated(false);
        repeatAfterLayout.setVisibility(View.GONE);

        reqTitleView = findViewById(R.id.reqTitle);
        reqDateView = findViewById(R.id.reqDate);
        reqTimeView = findViewById(R.id.reqTime);
        reqDaysView = findViewById(R.id.reqDays);
        // The required-field markers stay hidden until validateInput reports the matching error.
        reqTitleView.setVisibility(View.GONE);
        reqDateView.setVisibility(View.GONE);
        reqTimeView.setVisibility(View.GONE);
        reqDaysView.setVisibility(View.GONE);

        // Played on the save and cancel buttons when pressed.
        final Animation animFade = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        Button btnSave = findViewById(R.id.btnsave);
        btnSave.setText(getString(R.string.save));
        Button btnCancel = findViewById(R.id.btncancel);
        btnCancel.setText(getString(R.string.Cancel));

        titleField = findViewById(R.id.editAlarmTitle);
        descField = findViewById(R.id.editAlarmDesc);

        days_v[0] = findViewById(R.id.sunday_cb);
        days_v[1] = findViewById(R.id.monday_cb);
        days_v[2] = findViewById(R.id.tuesday_cb);
        days_v[3] = findViewById(R.id.wednesday_cb);
        days_v[4] = findViewById(R.id.thursday_cb);
        days_v[5] = findViewById(R.id.friday_cb);
        days_v[6] = findViewById(R.id.saturday_cb);
        days_cb = new CheckBox[] { sunday_cb, monday_cb, tuesday_cb, wednesday_cb, thursday_cb, friday_cb, saturday_cb };
        // Fills days_cb with the checkbox views from days_v and starts every day unchecked, the
        // state for the default one-off mode.
        for (int i = 0 ; i < days_cb.length ; i++) {
            days_cb[i] = (CheckBox) days_v[i];
            days_cb[i].setChecked(false);
        }

        selectDateInfo = findViewById(R.id.select_date_text);
        selectDaysDesc = findViewById(R.id.select_days_after_desc);
        daysOffset = findViewById(R.id.select_days);
        // The day offset ranges from 0 to 365 and starts at 1.
        daysOffset.setMax(365);
        daysOffset.setProgress(1);
        // The starting text says "day" in the singular; the listener below always writes "days".
        String desc2 = getString(R.string.select_days_after_desc) + " 1 day";
        selectDaysDesc.setText(desc2);

        final Animation animClick = AnimationUtils.loadAnimation(this, R.anim.anim_quick);
        final Button oneOff = findViewById(R.id.button_oneoff);
        final Button repeatBtn = findViewById(R.id.button_repeat);
        final Button afterBtn = findViewById(R.id.button_repeat_after);

        // Acts only when the mode actually changes, so pressing the already active button just
        // replays the animation. It shows the date row and unchecks and disables every weekday
        // box, so the saved week string becomes "0000000" in this mode.
        View.OnClickListener oneOffClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if (repeat != 0) {
                    repeat = 0;
                    oneOff.setTextColor(getResources().getColor(R.color.WhiteSmoke));
                    oneOff.setBackground(getResources().getDrawable(R.drawable.button_round));
                    repeatBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    repeatBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    afterBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    afterBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    dateLayout.setActivated(true);
                    dateLayout.setVisibility(View.VISIBLE);
                    selectDateInfo.setText(getString(R.string.select_date));
                    weekDaysLayout.setActivated(false);
                    weekDaysLayout.setVisibility(View.GONE);
                    for (int i = 0 ; i < days_cb.length ; i++) {
                        days_cb[i] = (CheckBox) days_v[i];
                        days_cb[i].setChecked(false);
                        days_cb[i].setEnabled(false);
                    }
                    repeatAfterLayout.setActivated(false);
                    repeatAfterLayout.setVisibility(View.GONE);
                }
            }
        };
        oneOff.setOnClickListener(oneOffClick);

        // Switching to weekday mode hides the date row and checks and enables all seven boxes, so
        // saving straight away stores "1111111".
        View.OnClickListener repeatClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if (repeat != 1) {
                    repeat = 1;
                    repeatBtn.setTextColor(getResources().getColor(R.color.WhiteSmoke));
                    repeatBtn.setBackground(getResources().getDrawable(R.drawable.button_round));
                    oneOff.setTextColor(getResources().getColor(R.color.ForestGreen));
                    oneOff.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    afterBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    afterBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    dateLayout.setActivated(false);
                    dateLayout.setVisibility(View.GONE);
                    selectDateInfo.setText(getString(R.string.select_date));
                    weekDaysLayout.setActivated(true);
                    weekDaysLayout.setVisibility(View.VISIBLE);
                    for (int i = 0 ; i < days_cb.length ; i++) {
                        days_cb[i] = (CheckBox) days_v[i];
                        days_cb[i].setChecked(true);
                        days_cb[i].setEnabled(true);
                    }
                    repeatAfterLayout.setActivated(false);
                    repeatAfterLayout.setVisibility(View.GONE);
                }
            }
        };
        repeatBtn.setOnClickListener(repeatClick);

        // Repeat-after mode keeps the date row visible but relabels it as the starting date,
        // clears the weekday boxes as one-off does, and shows the day-offset slider.
        View.OnClickListener repeatAfterClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if (repeat != 2) {
                    repeat = 2;
                    afterBtn.setTextColor(getResources().getColor(R.color.WhiteSmoke));
                    afterBtn.setBackground(getResources().getDrawable(R.drawable.button_round));
                    oneOff.setTextColor(getResources().getColor(R.color.ForestGreen));
                    oneOff.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    repeatBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    repeatBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    dateLayout.setActivated(true);
                    dateLayout.setVisibility(View.VISIBLE);
                    selectDateInfo.setText(getString(R.string.select_starting_date));
                    weekDaysLayout.setActivated(false);
                    weekDaysLayout.setVisibility(View.GONE);
                    for (int i = 0 ; i < days_cb.length ; i++) {
                        days_cb[i] = (CheckBox) days_v[i];
                        days_cb[i].setChecked(false);
                        days_cb[i].setEnabled(false);
                    }
                    repeatAfterLayout.setActivated(true);
                    repeatAfterLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        afterBtn.setOnClickListener(repeatAfterClick);

        daysOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rewrites the label on every change, including programmatic ones such as the
                // setProgress call in edit mode.
                String desc = getString(R.string.select_days_after_desc) + " " + progress + " days";
                selectDaysDesc.setText(desc);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

        });

        // The default date is today, written in the layout chosen by dateFormatIndex; Calendar's
        // month is 0-based, so one is added for display.
        dateField = findViewById(R.id.date_pick);
        String showDate = "";
        switch (dateFormatIndex) {
            case 0:
                showDate = String.format(Locale.UK, "%02d/%02d/%04d", curDay, curMonth + 1, curYear);
                dateField.setText(showDate);
                break;
            case 1:
                showDate = String.format(Locale.US, "%02d/%02d/%04d", curMonth + 1, curDay, curYear);
                dateField.setText(showDate);
                break;
            case 2:
                showDate = String.format(Locale.UK, "%04d/%02d/%02d", curYear, curMonth + 1, curDay);
                dateField.setText(showDate);
                break;
        }
        // selMonth is stored 1-based to match the picker handler and the edit-mode values.
        selYear = curYear;
        selMonth = curMonth + 1;
        selDay = curDay;

        dateField.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at the date captured in onCreate rather than the last
                // choice; it reports a 0-based month, which is shifted to 1-based for both display
                // and selMonth.
                DatePickerDialog pickerDialog = new DatePickerDialog(AddAlarmActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        switch (dateFormatIndex) {
                            case 0:
                                String showDate = String.format(Locale.UK, "%02d/%02d/%04d", dayOfMonth, month + 1, year);
                                dateField.setText(showDate);
                                break;
                            case 1:
                                String showDate2 = String.format(Locale.US, "%02d/%02d/%04d", month + 1, dayOfMonth, year);
                                dateField.setText(showDate2);
                                break;
                            case 2:
                                String showDate3 = String.format(Locale.UK, "%04d/%02d/%02d", year, month + 1, dayOfMonth);
                                dateField.setText(showDate3);
                                break;
                        }
                        // Only the sel fields reach the saved row; the text in dateField is for
                        // display only.
                        selYear = year;
                        selMonth = month + 1;
                        selDay = dayOfMonth;
                    }
                },curYear, curMonth, curDay);
                pickerDialog.setTitle(getString(R.string.select_date));
                pickerDialog.show();
            }
        });

        timeField = findViewById(R.id.time_pick);
        String showTime = String.format(Locale.UK, "%02d:%02d", curHour, curMinute);
        timeField.setText(showTime);
        selHour = curHour;
        selMinute = curMinute;

        timeField.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker opens at the current clock reading each time, in 24-hour mode.
                Calendar mcurrentTime = Calendar.getInstance();
                int hourT1 = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minuteT1 = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(AddAlarmActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // For example hour 7 and minute 5 are shown as "07:05".
                        String showTime = String.format(Locale.UK, "%02d:%02d", selectedHour, selectedMinute);
                        timeField.setText(showTime);
                        selHour = selectedHour;
                        selMinute = selectedMinute;
                    }
                }, hourT1, minuteT1, true);//24 hour time
                mTimePicker.setTitle(getString(R.string.select_hour_minute));
                mTimePicker.show();
            }
        });

        // veglist holds the spinner labels with a placeholder at position 0, while vegetableList
        // holds the matching id and name maps without it, so spinner position n maps to
        // vegetableList entry n - 1.
        vegSpinner = findViewById(R.id.veg_spinner);
        List<String> veglist = new ArrayList<>();
        veglist.add("ALL VEGETABLES");
        vegetableList = new ArrayList<>();

        // First the user's own vegetables, then the built-in ones
        for (int i = 0 ; i < 2 ; i++) {
            try {
                String query;
                SQLiteDatabase database;
                // Pass 0 reads the user's own table through RefCountedDatabaseAlt, newest id
                // first; pass 1 reads the built-in table through RefCountedDatabase in its stored
                // order.
                if (i == 0) {
                    SowingCu3DbHelper userHelper = new SowingCu3DbHelper(this);
                    query = "Select * from VEGETABLES_USER ORDER BY  ID_V DESC";
                    // Each wrapper is initialised with its helper before getInstance is used, and
                    // every acquire here is matched by the release in the finally block.
                    RefCountedDatabaseAlt.initializeInstance3(userHelper);
                    database = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();
                } else {
                    SowingDbHelper helper = new SowingDbHelper(this);
                    query = "Select * from VEGETABLES ORDER BY \"Order\"";
                    RefCountedDatabase.initializeInstance2(helper);
                    database = RefCountedDatabase.getInstance().acquireWritableDatabase();
                }
                Cursor cursor = database.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            // A fresh map per row keeps list entries from sharing one object.
                            map = new HashMap<>();
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID_V"));
                            map.put("ID_V", String.valueOf(id));
                            String result = cursor.getString(cursor.getColumnIndexOrThrow("NAME_V"));
                            try {
                                result = AesCipher.decrypt(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                                result = "";
                            }
                            map.put("NAME_V", result);
                            vegetableList.add(map);
                            veglist.add(result);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (SQLiteException e) {
                // A database error is logged and the spinner keeps whatever rows were added before
                // it, plus the placeholder.
                Log.e(getClass().getSimpleName(), getString(R.string.create_open_database_issue));
            } finally {
                // Releases the wrapper acquired on the same pass, whether the query succeeded or
                // threw.
                if (i == 0) {
                    RefCountedDatabaseAlt.getInstance().release();
                } else {
                    RefCountedDatabase.getInstance().release();
                }
            }
        }

        ArrayAdapter<String> vegAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, veglist);
        vegAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vegSpinner.setAdapter(vegAdapter);

        pestSpinner = findViewById(R.id.pest_spinner);
        List<String> pestlist = new ArrayList<>();
        pestlist.add("ALL PESTS/DISEASES");
        pestList = new ArrayList<>();

        // Pests come from one built-in table through the same acquire, read and release pattern,
        // with the same placeholder offset of one between pestlist and pestList.
        try {
            RefCountedDatabase.initializeInstance2(new SowingDbHelper(this));
            Cursor cursor = RefCountedDatabase.getInstance().acquireWritableDatabase()
                    .rawQuery("Select * from PESTS ORDER BY \"PORDER\"", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        map = new HashMap<>();
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID_P"));
                        map.put("ID_P", String.valueOf(id));
                        String result = cursor.getString(cursor.getColumnIndexOrThrow("NAME_T"));
                        try {
                            result = AesCipher.decrypt(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // As with vegetables, a failed decrypt keeps an empty entry so
                            // positions still line up.
                            result = "";
                        }
                        map.put("NAME_T", result);
                        pestList.add(map);
                        pestlist.add(result);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(getClass().getSimpleName(), getString(R.string.create_open_database_issue));
        } finally {
            RefCountedDatabase.getInstance().release();
        }

        ArrayAdapter<String> pestAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, pestlist);
        pestAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pestSpinner.setAdapter(pestAdapter);

        // Action labels come straight from the string array; on save position 0 is stored as
        // "Other" and any other position as its label.
        actions = getResources().getStringArray(R.array.alarm_actions);
        actSpinner = findViewById(R.id.action_spinner);
        ArrayAdapter<String> actAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, actions);
        actAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actSpinner.setAdapter(actAdapter);

        isNew = true;
        Intent intent = getIntent();
        // The FUNCTION extra must be present or requireNonNull throws NullPointerException; only
        // the exact value CHANGE switches to edit mode, and any other value keeps a new reminder.
        String mytext = intent.getStringExtra("FUNCTION");
        Objects.requireNonNull(mytext);
        if (mytext.equals("CHANGE")) {
            isNew = false;
            btnSave.setText(getString(R.string.Update));
            btnCancel.setText(getString(R.string.Delete));

            // The stored schedule mode comes from getRegionId and drives the layout switch below.
            repeat = globalState.getRegionId();
            // The action is selected by matching its saved label, so a label no longer in the
            // array leaves position 0.
            if (Arrays.asList(actions).contains(globalState.getDescription())) {
                int idx1 = Arrays.asList(actions).indexOf(globalState.getDescription());
                actSpinner.setSelection(idx1);
            }
            // indexOf gives -1 for an unknown name and 0 for the placeholder; both leave the
            // spinner at the placeholder, so only a real match greater than 0 is selected.
            int idxV = veglist.indexOf(globalState.getSubtitle());
            if (idxV > 0) {
                vegSpinner.setSelection(idxV);
            }
            int idxP = pestlist.indexOf(globalState.getNotes());
            if (idxP > 0) {
                pestSpinner.setSelection(idxP);
            }

            // Stored hour and minute come from getYearIndex and getDayIndex.
            showTime = String.format(Locale.UK, "%02d:%02d", globalState.getYearIndex(), globalState.getDayIndex());
            timeField.setText(showTime);

            // Stored day, month and year come from getMonthIndex, getCategoryId and
            // getReminderHour, arranged in the same three layouts as the default date.
            switch (dateFormatIndex) {
                case 0:
                    showDate = String.format(Locale.UK, "%02d/%02d/%04d", globalState.getMonthIndex(), globalState.getCategoryId(), globalState.getReminderHour());
                    dateField.setText(showDate);
                    break;
                case 1:
                    showDate = String.format(Locale.US, "%02d/%02d/%04d", globalState.getCategoryId(), globalState.getMonthIndex(), globalState.getReminderHour());
                    dateField.setText(showDate);
                    break;
                case 2:
                    showDate = String.format(Locale.UK, "%04d/%02d/%02d", globalState.getReminderHour(), globalState.getCategoryId(), globalState.getMonthIndex());
                    dateField.setText(showDate);
                    break;
            }
            // getShareText holds the day offset as text; when it is empty the slider stays at 1,
            // and non-numeric text makes parseInt throw.
            String val = globalState.getShareText();
            int startIndex = 1;
            if (!val.equals("")) {
                startIndex = Integer.parseInt(val);
                desc2 = getString(R.string.select_days_after_desc) + " " + startIndex + " days";
                selectDaysDesc.setText(desc2);
            }
            daysOffset.setProgress(startIndex);
            titleField.setText(globalState.getPlantName());
            descField.setText(globalState.getImageUrl());
            // Loading the sel fields from the stored reminder means saving without opening the
            // pickers keeps the original moment.
            selYear = globalState.getReminderHour();
            selMonth = globalState.getCategoryId();
            selDay = globalState.getMonthIndex();
            selHour = globalState.getYearIndex();
            selMinute = globalState.getDayIndex();
            // Sets the layouts, flags and button colours for the stored mode in the same way the
            // three click handlers do; a value other than 0, 1 or 2 leaves the one-off layout set
            // up earlier.
            switch (repeat) {
                case 0:
                    for (int i = 0 ; i < days_cb.length ; i++) {
                        days_cb[i] = (CheckBox) days_v[i];
                        days_cb[i].setChecked(false);
                        days_cb[i].setEnabled(false);
                    }
                    dateLayout.setActivated(true);
                    dateLayout.setVisibility(View.VISIBLE);
                    selectDateInfo.setText(getString(R.string.select_date));
                    weekDaysLayout.setActivated(false);
                    weekDaysLayout.setVisibility(View.GONE);
                    repeatAfterLayout.setActivated(false);
                    repeatAfterLayout.setVisibility(View.GONE);
                    repeatBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    repeatBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    oneOff.setTextColor(getResources().getColor(R.color.WhiteSmoke));
                    oneOff.setBackground(getResources().getDrawable(R.drawable.button_round));
                    afterBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    afterBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    break;
                case 1:
                    for (int i = 0 ; i < days_cb.length ; i++) {
                        days_cb[i] = (CheckBox) days_v[i];
                        days_cb[i].setChecked(true);
                        days_cb[i].setEnabled(true);
                    }
                    dateLayout.setActivated(false);
                    dateLayout.setVisibility(View.GONE);
                    selectDateInfo.setText(getString(R.string.select_date));
                    weekDaysLayout.setActivated(true);
                    weekDaysLayout.setVisibility(View.VISIBLE);
                    repeatAfterLayout.setActivated(false);
                    repeatAfterLayout.setVisibility(View.GONE);
                    repeatBtn.setTextColor(getResources().getColor(R.color.WhiteSmoke));
                    repeatBtn.setBackground(getResources().getDrawable(R.drawable.button_round));
                    oneOff.setTextColor(getResources().getColor(R.color.ForestGreen));
                    oneOff.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    afterBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    afterBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    break;
                case 2:
                    for (int i = 0 ; i < days_cb.length ; i++) {
                        days_cb[i] = (CheckBox) days_v[i];
                        days_cb[i].setChecked(false);
                        days_cb[i].setEnabled(false);
                    }
                    dateLayout.setActivated(true);
                    dateLayout.setVisibility(View.VISIBLE);
                    selectDateInfo.setText(getString(R.string.select_starting_date));
                    weekDaysLayout.setActivated(false);
                    weekDaysLayout.setVisibility(View.GONE);
                    repeatAfterLayout.setActivated(true);
                    repeatAfterLayout.setVisibility(View.VISIBLE);
                    repeatBtn.setTextColor(getResources().getColor(R.color.ForestGreen));
                    repeatBtn.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    oneOff.setTextColor(getResources().getColor(R.color.ForestGreen));
                    oneOff.setBackground(getResources().getDrawable(R.drawable.button_round_close));
                    afterBtn.setTextColor(getResources().getColor(R.color.WhiteSmoke));
                    afterBtn.setBackground(getResources().getDrawable(R.drawable.button_round));
                    break;
            }
            // The stored week string must have at least seven characters or charAt throws; '0'
            // leaves a day unchecked and any other character checks it. This overrides the checks
            // the switch just set but not their enabled state, so in one-off or repeat-after mode
            // the boxes stay disabled.
            String mystring = globalState.getWeekDays();
            for (int i = 0 ; i < days_cb.length ; i++) {
                days_cb[i] = (CheckBox) days_v[i];
                if (mystring.charAt(i) == '0') {
                    days_cb[i].setChecked(false);
                } else {
                    days_cb[i].setChecked(true);
                }
            }
        }

        // Saving runs only when validateInput finds no error, then always finishes the screen,
        // either at once or through the ad callback.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animFade);

                // validateInput returns true when the input is invalid, hence the negation.
                if (!validateInput()) {

                    map = new HashMap<>();
                    if (isNew) {
                        // An id of "0" marks a new reminder; in edit mode the stored id from
                        // getPageIndex is sent so saveAlert updates that row.
                        map.put("ID_A", "" + "0");
                    } else {
                        map.put("ID_A", String.valueOf(globalState.getPageIndex()));
                    }
                    // Single quotes are doubled, so "Bean's" is stored as "Bean''s".
                    String strA = titleField.getText().toString().replace("'", "''");
                    map.put("NAME_A", strA);
                    strA = descField.getText().toString().replace("'", "''");
                    map.put("DESC_A", strA);

                    // Position 0 is the placeholder and saves id "0"; for example position 3 saves
                    // the ID_V of vegetableList entry 2.
                    int n = vegSpinner.getSelectedItemPosition();
                    if (n > 0) {
                        strA = vegetableList.get(n - 1).get("ID_V");
                    } else {
                        strA = "0";
                    }
                    map.put("ID_V_A", strA);

                    n = pestSpinner.getSelectedItemPosition();
                    if (n > 0) {
                        strA = pestList.get(n - 1).get("ID_P");
                    } else {
                        strA = "0";
                    }
                    map.put("ID_P_A", strA);

                    n = actSpinner.getSelectedItemPosition();
                    // Position 0 of the action spinner is always saved as "Other" whatever the
                    // first array label is.
                    strA = (n != 0) ? actions[n] : "Other";
                    map.put("ACTION_A", strA);

                    strA = String.valueOf(selYear);
                    map.put("YEAR_A", strA);
                    strA = String.valueOf(selMonth);
                    map.put("MONTH_A", strA);
                    strA = String.valueOf(selDay);
                    map.put("DAY_A", strA);

                    strA = String.valueOf(selHour);
                    map.put("HOUR_A", strA);
                    strA = String.valueOf(selMinute);
                    map.put("MIN_A", strA);

                    // The mode is read from the layout flags: "0" by default, "1" when the weekday
                    // row is active and "2" when the repeat-after row is active, the last test
                    // taking precedence.
                    strA = "0";
                    if (weekDaysLayout.isActivated()) {
                        strA = "1";
                    }
                    if (repeatAfterLayout.isActivated()) {
                        strA = "2";
                    }

                    map.put("IS_REP_A", strA);

                    // Each checked day sets its own character; for example Sunday and Wednesday
                    // checked give "1001000".
                    strA = "0000000";
                    for (int i = 0 ; i < days_cb.length ; i++) {
                        days_cb[i] = (CheckBox) days_v[i];
                        if (days_cb[i].isChecked()) {
                            strA = withDayFlag(i, '1', strA);
                        }
                    }
                    map.put("WEEK_A", strA);

                    // The slider offset, 0 to 365, is saved in every mode, not only repeat-after.
                    strA = String.valueOf(daysOffset.getProgress());
                    map.put("FUTURE1_A", strA);

                    // The toast reports an addition, an update or an error depending on isNew and
                    // the result of saveAlert.
                    boolean success = alarmRepository.saveAlert(isNew, map);
                    String toastStr = getString(R.string.alarm_added);
                    if (success) {
                        if (!isNew) {
                            toastStr = getString(R.string.alarm_updated);
                        }
                    } else {
                        toastStr = getString(R.string.alarm_error);
                    }
                    int pos = Gravity.CENTER;
                    Toast toast = Toast.makeText(AddAlarmActivity.this, toastStr, Toast.LENGTH_SHORT);
                    toast.setGravity(pos, 0, 0);
                    toast.show();

                    // adFree is refreshed just before showing; if showInterstitial returns false
                    // the screen finishes now, otherwise adCallback finishes it once the ad ends,
                    // and any exception from the ad path also finishes.
                    adFree = adController.isRated();
                    try {
                        if (!adController.showInterstitial(interstitialAd, adLoaded, adFree, 2)) {
                            finish();
                        }
                    } catch (Exception e) {
                        finish();
                    }
                }
            }
        });

        // In edit mode this button deletes after confirmation; for a new reminder it simply closes
        // the screen without saving.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animFade);
                if (!isNew) {
                    String toastStr = "Are you sure you want to delete: " + globalState.getPlantName();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddAlarmActivity.this);
                    alertDialog.setTitle("Delete reminder");
                    alertDialog.setMessage(toastStr).setCancelable(true);
                    alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The reminder is deleted by the id from getPageIndex; the screen
                            // closes only on success, so after an error the user stays on the
                            // form.
                            boolean result = alarmRepository.deleteAlert(globalState.getPageIndex());
                            String message = getString(R.string.alarm_deleted);
                            if (!result) {
                                message = getString(R.string.alarm_error);
                            }
                            Toast toast = Toast.makeText(AddAlarmActivity.this, message, Toast.LENGTH_SHORT);
                            int pos = Gravity.CENTER;
                            toast.setGravity(pos, 0, 0);
                            toast.show();
                            dialog.dismiss();
                            if (result) {
                                finish();
                            }
                        }
                    });

                    alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Choosing no only closes the dialog and keeps the form unchanged.
                            dialog.dismiss();
                        }
                    });

                    alertDialog.create().show();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Returns true when the input is invalid: it shows the matching marker, scrolls to the top and
     * toasts the message. Checks run in order, and only the first failure is reported.
     */
    private boolean validateInput() {

        boolean ret;
        String toastStr = "";
        // Every marker is hidden first so a corrected field loses its marker on the next attempt.
        reqTitleView.setVisibility(View.GONE);
        reqDateView.setVisibility(View.GONE);
        reqTimeView.setVisibility(View.GONE);
        reqDaysView.setVisibility(View.GONE);
        // An empty title is rejected whatever the schedule mode.
        if (titleField.getText().toString().equals("")) {
            reqTitleView.setVisibility(View.VISIBLE);
            scrollView.scrollTo(0, 0);
            toastStr = getString(R.string.errorTitle);
            ret = true;
        }
        else if (dateLayout.isActivated()
                && DateUtils.minutesUntil(selYear, selMonth, selDay, selHour, selMinute) == 0) {
            // Reached when the date row is active, as in one-off and repeat-after modes, and
            // DateUtils.minutesUntil returns 0 for the chosen moment; both the date and time
            // markers show since either could be changed.
            reqDateView.setVisibility(View.VISIBLE);
            reqTimeView.setVisibility(View.VISIBLE);
            scrollView.scrollTo(0, 0);
            toastStr = getString(R.string.errorDate);
            ret = true;
        } else if (weekDaysLayout.isActivated()) {
            // Setting i to the array length stops the loop at the first checked box.
            boolean noneChecked = true;
            for (int i = 0; i < days_cb.length; i++) {
                if (days_cb[i].isChecked()) {
                    noneChecked = false;
                    i = days_cb.length;
                }
            }
            if (!noneChecked) {
                ret = false;
            } else {
                reqDaysView.setVisibility(View.VISIBLE);
                toastStr = getString(R.string.errorDays);
                ret = true;
                scrollView.scrollTo(0, 0);
            }
        } else {
            // Repeat-after and one-off modes with a title and a date that passed the check above
            // fall through as valid.
            ret = false;
        }
        // A toast shows only for a failure, using the message chosen by the failing check.
        if (ret) {
            int pos = Gravity.CENTER;
            Toast toast = Toast.makeText(AddAlarmActivity.this, toastStr, Toast.LENGTH_SHORT);
            toast.setGravity(pos,0,0);
            toast.show();
        }

        return ret;
    }

    @Override
    protected void onDestroy()
    {
        // Adds nothing to the superclass teardown; each database instance used in onCreate is
        // already released after its query.
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The rating status is read again on each resume, since it may change while the screen is
        // in the background.
        adFree = adController.isRated();
        // A new ad is requested when ads are on and either no ad is held or canLoadAd was set
        // again after a dismissal, failure or load error; a loaded ad that has not been shown
        // keeps canLoadAd false and is not replaced.
        if (!adFree && (canLoadAd || (interstitialAd == null))) {
            adLoaded = false;
            loadAd();
        }
    }

    /**
     * Returns a copy of the string with one character replaced; for example withDayFlag(3, '1',
     * "0000000") returns "0001000". An index outside the string throws
     * ArrayIndexOutOfBoundsException.
     */
    public String withDayFlag(int index, char value, String originalString)
    {
        char[] strArray = originalString.toCharArray();
        strArray[index] = value;
        return new String(strArray);
    }

    private void loadAd() {
        // Loads asynchronously; the callbacks below update the ad fields that onResume and the
        // save handler read.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Full_AddAlarm_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a load failure the flags allow the next onResume to try again, and
                        // a save shows no ad.
                        Log.i(logTag, loadAdError.getMessage());
                        interstitialAd = null;
                        canLoadAd = true;
                        adLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The ad is held until saved, and canLoadAd is cleared so later resumes do
                        // not request another while this one waits.
                        interstitialAd = ad;
                        adLoaded = true;
                        canLoadAd = false;
                        // Attaching adCallback is what makes dismissing or failing to show this ad
                        // finish the activity.
                        interstitialAd.setFullScreenContentCallback(adCallback);
                    }
                });
    }
}
