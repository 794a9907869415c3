/*
 * Lists the rows of the ALERTS table in a RecyclerView, in one of five orders picked from a
 * spinner, and adds to each row a decrypted vegetable name and pest name read from two other
 * databases. The list is rebuilt from scratch by loadAlarms on every spinner choice and every
 * onResume, and alarmRows holds the rows the current adapter shows. Tapping a row copies its
 * values into the application-wide GlobalClass and opens AddAlarmActivity with "CHANGE", while the
 * floating button opens it with "ADD". Every touch also passes through a GestureHandler, and the
 * ad banner is shown or hidden from adHelper.isRated() on create and on each reload.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.db.SowingCuDbHelper;
import app.db.SowingDbHelper;
import app.text.AesCipher;
import app.text.GestureHandler;

import com.GarbeDor.sowingcalendar.Common.GlobalClass;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the adapter's row-click listener in loadAlarms and as the gesture listener
 * in onCreate, so onRowClick and onSwipe are called back on this activity.
 */
public class IndexAlarmActivity extends MenuActivity implements OnRowClickListener, GestureHandler.SwipeListener {

    private RecyclerView alarmList;
    private TextView emptyView;
    private Animation rotateForward;
    private Animation rotateBackward;
    /**
     * One map per ALERTS row: numeric columns as decimal strings, text columns as read, plus the
     * derived keys "Color", "NAME_V" and "NAME_T". A new list replaces it on each load, and the
     * adapter is built from that same list, so adapter positions index it directly.
     */
    List<HashMap<String, String>> alarmRows;
    /**
     * Spinner position, 0 to 4, which picks the ORDER BY in loadAlarms; it is kept so onResume
     * reloads in the order last chosen.
     */
    private int sortMode;
    private GestureHandler gestureHelper;
    private com.GarbeDor.sowingcalendar.Common.AdDisplayManager adHelper;
    private ImageView adBanner;
    private LinearLayout adsContainer;
    private boolean adsHidden = false;

    /**
     * Opens AddAlarmActivity with "ADD" and, unlike onRowClick, sets no GlobalClass values first.
     */
    public void FABMenuClickListener(View view) {
        view.startAnimation(rotateForward);
        Intent intent = new Intent();
        intent.setClass(this, AddAlarmActivity.class);
        intent.putExtra("FUNCTION", "ADD");
        startActivity(intent);
        view.startAnimation(rotateBackward);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is offered to the gesture helper first; its result is ignored, so normal
        // dispatch still reaches the views for every event.
        gestureHelper.filterTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_alarm);

        adHelper = new com.GarbeDor.sowingcalendar.Common.AdDisplayManager(this);
        adBanner = findViewById(R.id.adView);
        adsContainer = findViewById(R.id.adsContainer);
        // Visibility depends on isRated() alone; loadAlarms repeats this check, so a change to
        // that flag shows on the next resume.
        adsHidden = adHelper.isRated();
        if (!adsHidden) {
            adsContainer.setVisibility(View.VISIBLE);
            adBanner.setVisibility(View.VISIBLE);
        } else {
            adBanner.setVisibility(View.GONE);
            adsContainer.setVisibility(View.GONE);
        }
        adBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page through a plain ACTION_VIEW intent, so any app handling the
                // link can receive it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.garbedor.hedgehog"));
                startActivity(intent);
            }
        });

        // Set here because dispatchTouchEvent uses it with no null check.
        gestureHelper = new GestureHandler(this, this);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        alarmList = findViewById(R.id.list);
        alarmList.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.empty_view);

        rotateForward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        rotateBackward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);

        // Until a spinner choice arrives, onResume loads in mode 0, newest ID_A first.
        sortMode = 0;
        String[] sortByValues = getResources().getStringArray(R.array.sortByValues);

        Spinner sortSpinner = findViewById(R.id.sortby_spinner);
        // Five icons for the five sort cases in loadAlarms, listed in the same order as those
        // cases.
        int[] sort_images = new int[]{
                R.drawable.ic_filter_list_white_24dp,
                R.drawable.ic_date_range_white_24dp,
                R.drawable.ic_apps_white_24dp,
                R.drawable.ic_assignment_turned_in_white_24dp,
                R.drawable.ic_alarm_on_white_24dp,
        };

        sortSpinner.setAdapter(new SortBySpinnerAdapter(this, sort_images, sortByValues));
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The spinner position is used as the sort mode as it is; a position above 4 would
                // fall to the default ordering.
                sortMode = position;
                loadAlarms(sortMode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen so rows changed in the ALERTS table while away
        // appear.
        loadAlarms(sortMode);
    }

    @Override
    public void onRowClick(View view, int position) {
        // Only a null list is guarded; position indexes alarmRows, the list the adapter was built
        // from.
        if (alarmRows != null) {
            GlobalClass globalVariable = (GlobalClass) getApplicationContext();

            // Each numeric key was stored with String.valueOf(int) in loadAlarms, so parsing
            // succeeds; requireNonNull throws if a key is missing. Values go by setter, not by
            // column name, e.g. YEAR_A goes to setReminderHour and HOUR_A to setYearIndex, so
            // readers of GlobalClass must use the same pairing.
            globalVariable.setPageIndex(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("ID_A"))));
            globalVariable.setUnusedIntA(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("Color"))));
            globalVariable.setUnusedIntD(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("ID_V_A"))));
            globalVariable.setUnusedIntC(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("ID_P_A"))));
            globalVariable.setReminderHour(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("YEAR_A"))));
            globalVariable.setCategoryId(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("MONTH_A"))));
            globalVariable.setMonthIndex(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("DAY_A"))));
            globalVariable.setYearIndex(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("HOUR_A"))));
            globalVariable.setDayIndex(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("MIN_A"))));
            globalVariable.setRegionId(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("IS_REP_A"))));
            globalVariable.setUnusedIntB(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("ENABLED_A"))));
            globalVariable.setUnusedIntE(Integer.parseInt(Objects.requireNonNull(alarmRows.get(position).get("VIBRATION_A"))));

            // Text values are passed as read and may be null for NULL columns; NAME_V and NAME_T
            // are never null because loadAlarms puts "" when no name is found.
            globalVariable.setShareText(alarmRows.get(position).get("FUTURE1_A"));
            globalVariable.setPlantName(alarmRows.get(position).get("NAME_A"));
            globalVariable.setImageUrl(alarmRows.get(position).get("DESC_A"));
            globalVariable.setDescription(alarmRows.get(position).get("ACTION_A"));
            globalVariable.setWeekDays(alarmRows.get(position).get("WEEK_A"));
            globalVariable.setUnusedString(alarmRows.get(position).get("MONTHS_A"));
            globalVariable.setSubtitle(alarmRows.get(position).get("NAME_V"));
            globalVariable.setNotes(alarmRows.get(position).get("NAME_T"));

            // The GlobalClass setters above must run before this start, since the values travel
            // through GlobalClass rather than in the intent.
            Intent intent = new Intent(this, AddAlarmActivity.class);
            intent.putExtra("FUNCTION", "CHANGE");
            startActivity(intent);
        }
    }

    @Override
    public void onSwipe(int position) {
        // Only the value 4 closes the screen; every other swipe value is ignored.
        if (position == 4) {
            finish();
        }
    }

    @Override
    public void onDoubleTapped() {
    }

    /**
     * Rebuilds alarmRows: opens three databases, runs the sorted ALERTS query, looks up names row
     * by row, releases the databases, then installs a new adapter.
     */
    public void loadAlarms(int sortMode) {

        adsHidden = adHelper.isRated();
        if (!adsHidden) {
            adsContainer.setVisibility(View.VISIBLE);
            adBanner.setVisibility(View.VISIBLE);
        } else {
            adBanner.setVisibility(View.GONE);
            adsContainer.setVisibility(View.GONE);
        }

        // Created before the try, so after an SQLiteException the adapter still gets a list: the
        // rows added so far, or none, which shows the empty view.
        alarmRows = new ArrayList<>();
        RefCountedDatabase alarmsInstance = null;

        try {

            // The instance is saved in alarmsInstance before the next initializeInstance2, because
            // getInstance() returns the newer one after that call.
            RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(this));
            SQLiteDatabase db_alarms = RefCountedDatabase.getInstance().acquireReadableDatabase();
            alarmsInstance = RefCountedDatabase.getInstance();

            RefCountedDatabase.initializeInstance2(new SowingDbHelper(this));
            SQLiteDatabase db = RefCountedDatabase.getInstance().acquireReadableDatabase();

            // User-added vegetables live in a separate database held by RefCountedDatabaseAlt, so
            // opening it leaves the RefCountedDatabase singleton untouched.
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            SQLiteDatabase db_user = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();

            Cursor c;
            String myQuery;

            // default shares case 0, so any mode outside 0–4, e.g. 7, orders by ID_A descending.
            switch (sortMode) {
                default:
                case 0:
                    myQuery = "Select * from ALERTS ORDER BY  ID_A DESC";
                    break;
                case 1:
                    // Lower IS_REP_A values come first, then rows in calendar order down to the
                    // minute, with ID_A breaking ties.
                    myQuery = "Select * from ALERTS ORDER BY  IS_REP_A ASC, YEAR_A ASC, MONTH_A ASC, DAY_A ASC, HOUR_A ASC, MIN_A ASC, ID_A ASC";
                    break;
                case 2:
                    // NOCASE makes "bean" and "Bean" sort together; newer IDs come first among
                    // equal names.
                    myQuery = "Select * from ALERTS ORDER BY  NAME_A COLLATE NOCASE ASC, ID_A DESC";
                    break;
                case 3:
                    myQuery = "Select * from ALERTS ORDER BY  ACTION_A ASC, ID_A DESC";
                    break;
                case 4:
                    // Rows with higher ENABLED_A values come first, newest first within each
                    // value.
                    myQuery = "Select * from ALERTS ORDER BY  ENABLED_A DESC, ID_A DESC";
                    break;
            }

            c = db_alarms.rawQuery(myQuery, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        HashMap<String, String> alarm = new HashMap<>();
                        alarm.put("ID_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("ID_A"))));
                        alarm.put("NAME_A", c.getString(c.getColumnIndexOrThrow("NAME_A")));
                        alarm.put("DESC_A", c.getString(c.getColumnIndexOrThrow("DESC_A")));

                        // A value of 0 or less means no linked vegetable, and NAME_V becomes "".
                        int hasVeg = c.getInt(c.getColumnIndexOrThrow("ID_V_A"));
                        alarm.put("ID_V_A", String.valueOf(hasVeg));
                        if (hasVeg > 0) {
                            String haystack;
                            Cursor needle;
                            // ids below 300 are in VEGETABLES, the others in VEGETABLES_USER
                            if (hasVeg < 300)
                                needle = db.rawQuery("Select * from VEGETABLES WHERE ID_V = " + hasVeg, null);
                            else
                                needle = db_user.rawQuery("Select * from VEGETABLES_USER WHERE ID_V = " + hasVeg, null);

                            if (needle != null) {
                                // Both branches below decrypt the same way; they differ only in
                                // which database the cursor came from.
                                if (needle.moveToFirst() && needle.getCount() > 0) {
                                    if (hasVeg < 300){
                                        haystack = needle.getString(needle.getColumnIndexOrThrow("NAME_V"));
                                        try {
                                            // A name that fails to decrypt becomes "" so one bad
                                            // value doesn't stop the whole list from loading.
                                            haystack = AesCipher.decrypt(haystack);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            haystack = "";
                                        }
                                    } else {
                                        haystack = needle.getString(needle.getColumnIndexOrThrow("NAME_V"));
                                        try {
                                            haystack = AesCipher.decrypt(haystack);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                            haystack = "";
                                        }
                                    }
                                    alarm.put("NAME_V", haystack);
                                } else
                                    alarm.put("NAME_V", "");
                                // The lookup cursor is closed whether or not a row was found.
                                needle.close();
                            } else
                                alarm.put("NAME_V", "");
                        } else
                            alarm.put("NAME_V", "");
                        int hasPest = c.getInt(c.getColumnIndexOrThrow("ID_P_A"));
                        alarm.put("ID_P_A", String.valueOf(hasPest));
                        if (hasPest > 0) {
                            // Pests are always read from the SowingDbHelper database, with no id
                            // split as for vegetables.
                            Cursor needle = db.rawQuery("Select * from PESTS WHERE ID_P = " + hasPest, null);
                            if (needle != null) {
                                if (needle.moveToFirst() && needle.getCount() > 0) {
                                    String  haystack = needle.getString(needle.getColumnIndexOrThrow("NAME_T"));
                                    try {
                                        haystack = AesCipher.decrypt(haystack);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        haystack = "";
                                    }
                                    alarm.put("NAME_T", haystack);
                                } else
                                    alarm.put("NAME_T", "");
                                needle.close();
                            } else
                                alarm.put("NAME_T", "");
                        } else
                            alarm.put("NAME_T", "");
                        String actionName = c.getString(c.getColumnIndexOrThrow("ACTION_A"));
                        alarm.put("ACTION_A", actionName);
                        // The action name is looked up in alarm_actions and the colour at the same
                        // index is taken; an unknown or null action gets colors[0]. For example,
                        // if actionName equals actions[2], color is colors[2]. Both arrays are
                        // reloaded for every row.
                        int[] colors = getResources().getIntArray(R.array.alarm_actions_colors);
                        String[] actions = getResources().getStringArray(R.array.alarm_actions);
                        int color = Arrays.asList(actions).contains(actionName) ?
                                colors[Arrays.asList(actions).indexOf(actionName)] : colors[0];
                        // Stored as a decimal string of the packed int so onRowClick can parse it
                        // back with Integer.parseInt.
                        alarm.put("Color", String.valueOf(color));
                        alarm.put("YEAR_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("YEAR_A"))));
                        alarm.put("MONTH_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("MONTH_A"))));
                        alarm.put("DAY_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("DAY_A"))));
                        alarm.put("HOUR_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("HOUR_A"))));
                        alarm.put("MIN_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("MIN_A"))));
                        alarm.put("IS_REP_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("IS_REP_A"))));
                        alarm.put("WEEK_A", c.getString(c.getColumnIndexOrThrow("WEEK_A")));
                        alarm.put("MONTHS_A", c.getString(c.getColumnIndexOrThrow("MONTHS_A")));
                        alarm.put("ENABLED_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("ENABLED_A"))));
                        alarm.put("VIBRATION_A", String.valueOf(c.getInt(c.getColumnIndexOrThrow("VIBRATION_A"))));
                        alarm.put("FUTURE1_A", c.getString(c.getColumnIndexOrThrow("FUTURE1_A")));

                        alarmRows.add(alarm);
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException e) {
            // Only SQLiteException is caught; it is logged, and the rows already added stay in
            // alarmRows.
            Log.e(getClass().getSimpleName(), getString(R.string.create_open_database_issue));
        } finally {
            // The second initializeInstance2 replaced the alarms' instance, so both are released.
            if (alarmsInstance != null) {
                // Releases the SowingCuDbHelper instance saved at the start, which getInstance()
                // no longer returns.
                alarmsInstance.release();
            }
            // Releases the SowingDbHelper instance that the second initializeInstance2 made
            // current.
            RefCountedDatabase.getInstance().release();
            // Releases the user-vegetable database opened through RefCountedDatabaseAlt.
            RefCountedDatabaseAlt.getInstance().release();
        }

        // A new adapter is built on each load, so the row-click listener is set again each time.
        AlarmListAdapter alarmListAdapter = new AlarmListAdapter(alarmRows, this);
        emptyView.setVisibility(View.GONE);
        // The empty view is hidden first and shown again only when the adapter has zero rows.
        if (alarmListAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        alarmList.setAdapter(alarmListAdapter);
        alarmListAdapter.setOnRowClickListener(this);
    }
}
