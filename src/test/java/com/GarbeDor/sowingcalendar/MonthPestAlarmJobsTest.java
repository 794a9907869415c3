package com.GarbeDor.sowingcalendar;






import static com.GarbeDor.sowingcalendar.TestWork.find;
import static com.GarbeDor.sowingcalendar.TestWork.idle;
import static com.GarbeDor.sowingcalendar.TestWork.select;
import static com.GarbeDor.sowingcalendar.TestWork.started;
import static com.GarbeDor.sowingcalendar.TestWork.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/**
 * Month list, pests, reminders and their notifications, then the rules they rest on:
 * month buttons, pest query filters, the next alarm time of each reminder mode as the editor saves it
 * (CommonTest has the firing and rescheduling rules, AccountJobsTest the restore).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for every row of the lists to be laid out
public class MonthPestAlarmJobsTest {
    @Before
    public void forgetEarlierTests() throws Exception {
        TestWork.forgetSingletons();
    }

    private static final int[] DAYS = {R.id.sunday_cb, R.id.monday_cb, R.id.tuesday_cb,
            R.id.wednesday_cb, R.id.thursday_cb, R.id.friday_cb, R.id.saturday_cb};
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestWork.open(type, intent).get();
    }

    private DashboardActivity dashboard() throws Exception {
        Intent home = StartTest.returningStart();
        alarmOf(1, 5000); // the start's rescheduling thread is done with the shared database
        return open(DashboardActivity.class, home);
    }

    /** The shown rows of the screen's list, each as the texts of the given views. */
    private static String rows(Activity a, int... ids) {
        RecyclerView list = a.findViewById(R.id.list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            for (int id : ids) s.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(' ');
            s.setCharAt(s.length() - 1, ',');
        }
        return s.toString();
    }

    /** Rows of SowingCU.db, columns split by |, rows ended by ;. */
    private String query(String sql) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("SowingCU.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, null)) {
            StringBuilder s = new StringBuilder();
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) s.append(c.getString(i)).append('|');
                s.setCharAt(s.length() - 1, ';');
            }
            return s.toString();
        }
    }

    /** The alarm set for a reminder; waits a while, as rescheduling runs on a thread of its own. */
    private ScheduledAlarm alarmOf(int id, int waitMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + waitMs; ; Thread.sleep(50)) {
            for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
                if (shadowOf(a.operation).getSavedIntent().getIntExtra("ALARMID", 0) == id + 31431420) return a;
            }
            if (System.currentTimeMillis() > end) return null;
        }
    }

    /** Fires the reminder's alarm; what a tap on the notification it posts starts. */
    private Intent fire(int id, String title) throws InterruptedException {
        shadowOf(alarms).fireAlarm(alarmOf(id, 5000));
        idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(id);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** A day from today at 10:30. */
    private static Calendar day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The alarm is due at the time, rounded up to the next minute at most. */
    private void assertDue(Calendar at, int id) throws InterruptedException {
        long late = alarmOf(id, 5000).triggerAtTime - at.getTimeInMillis();
        assertTrue(id + " late by " + late, late >= 0 && late < 61_000);
    }

    /** A new reminder as a user fills the editor: mode, date and time (10:30) from the pickers,
     * the date's weekday the only day ticked, every 5 days. */
    private void add(int mode, Calendar at, String title, String action) {
        AddAlarmActivity e = open(AddAlarmActivity.class, new Intent(app, AddAlarmActivity.class).putExtra("FUNCTION", "ADD"));
        ((EditText) e.findViewById(R.id.editAlarmTitle)).setText(title);
        select(e, R.id.action_spinner, action);
        e.findViewById(mode).performClick();
        if (mode != R.id.button_repeat) {
            e.findViewById(R.id.date_pick).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        e.findViewById(R.id.time_pick).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 7; i++) {
            ((CheckBox) e.findViewById(DAYS[i])).setChecked(mode == R.id.button_repeat && i + 1 == at.get(Calendar.DAY_OF_WEEK));
        }
        ((SeekBar) e.findViewById(R.id.select_days)).setProgress(5);
        e.findViewById(R.id.btnsave).performClick();
        idle();
    }

    /** Dashboard tile, the May button, the list of May's plants, a tap on an own plant. */
    @Test
    public void monthListJob() throws Exception {
        dashboard().onRowClick(null, 2);
        open(OverviewActivity.class, started()).findViewById(R.id.btnmay).performClick();
        SowharvActivity may = open(SowharvActivity.class, started());
        // every plant but the onion (nothing to do in May), the own ones (Basil, Chili) included
        assertEquals("Basil Sow out,Carrot Sow out,Chili pepper Transplant,Cucumber Sow out/Transplant,"
                + "Aubergine or Eggplant Transplant,Lettuce Sow out/Transplant/Harvest,Radish Sow out/Harvest,"
                + "Corn or Maize Sow out/Transplant,Tomato Transplant,", rows(may, R.id.tvCity, R.id.tvSowharv));
        ((RecyclerView) may.findViewById(R.id.list)).getChildAt(0).performClick();
        Intent plant = started();
        assertEquals(DetailActivity2.class.getName(), plant.getComponent().getClassName());
        assertEquals("301 Basil", plant.getStringExtra("ID") + " " + plant.getStringExtra("Name"));
        ((RecyclerView) may.findViewById(R.id.list)).getChildAt(8).performClick();
        plant = started();
        assertEquals(DetailActivity1.class.getName(), plant.getComponent().getClassName());
        assertEquals("1 Tomato", plant.getStringExtra("ID") + " " + plant.getStringExtra("Name"));
        // a region's month row for a plant the catalogue lacks is listed without a name
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("SowingCU.db").getPath(), null, 0)) {
            db.execSQL("INSERT INTO SOWMONTHS (ID_V, May) VALUES (999, 1)");
        }
        may.onResume();
        assertEquals(10, ((RecyclerView) may.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** Search form, list of the tomato's pests but fungi, detail, its web page. */
    @Test
    public void pestJob() throws Exception {
        dashboard().onRowClick(null, 5);
        SearchActivity form = open(SearchActivity.class, started());
        select(form, R.id.veg_spinner, "Tomato");
        ((CheckBox) form.findViewById(R.id.fungus_cb)).setChecked(false);
        find(form.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        IndexPestsActivity list = open(IndexPestsActivity.class, started());
        assertEquals("Aphids,Spider mites,", rows(list, R.id.tvCity));
        ((RecyclerView) list.findViewById(R.id.list)).getChildAt(1).performClick();
        PestActivity pest = open(PestActivity.class, started());
        assertEquals("Arachnid", text(pest, R.id.type));
        assertEquals("Tiny mites on the undersides of the leaves", text(pest, R.id.description));
        assertTrue(text(pest, R.id.management).contains("- Mist the leaves often"));
        // no picture of it in storage: the placeholder stays
        ImageView header = pest.findViewById(R.id.header);
        assertEquals(R.mipmap.default_logo,
                shadowOf(((BitmapDrawable) header.getDrawable()).getBitmap()).getCreatedFromResId());
        pest.findViewById(R.id.fab_menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        WikiActivity wiki = open(WikiActivity.class, started());
        assertEquals("https://en.wikipedia.org/wiki/Spider_mite",
                shadowOf((WebView) wiki.findViewById(R.id.wiki_page)).getLastLoadedUrl());
    }

    /** A weekly reminder for a pest added from the list; its alarm fires, the notification shows the pest. */
    @Test
    public void reminderJob() throws Exception {
        dashboard().onRowClick(null, 6);
        IndexAlarmActivity list = open(IndexAlarmActivity.class, started());
        find(list.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        AddAlarmActivity editor = open(AddAlarmActivity.class, started());
        ((EditText) editor.findViewById(R.id.editAlarmTitle)).setText("Look for aphids");
        editor.findViewById(R.id.button_repeat).performClick();
        select(editor, R.id.pest_spinner, "Aphids");
        select(editor, R.id.action_spinner, "Spray");
        editor.findViewById(R.id.btnsave).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals("Look for aphids|0|1|Spray|1|1111111;",
                query("SELECT NAME_A, ID_V_A, ID_P_A, ACTION_A, IS_REP_A, WEEK_A FROM ALERTS WHERE ID_A = 2"));
        // every day ticked: due within a day
        assertTrue(alarmOf(2, 0).triggerAtTime <= System.currentTimeMillis() + 24 * 3600_000L);
        NotifSplashActivity shown = open(NotifSplashActivity.class, fire(2, "Look for aphids"));
        assertEquals("Aphids", text(shown, R.id.veg_pest_name));
        assertTrue(text(shown, R.id.veg_pest_section_text2).contains("Curled leaves"));
        assertNotNull(alarmOf(2, 0)); // set again for its next day
    }

    /** The sample reminder opened from the list with its values, changed, then deleted. */
    @Test
    public void reminderEditAndDelete() throws Exception {
        dashboard().onRowClick(null, 6);
        Intent listIntent = started();
        ((RecyclerView) open(IndexAlarmActivity.class, listIntent).findViewById(R.id.list)).getChildAt(0).performClick();
        AddAlarmActivity editor = open(AddAlarmActivity.class, started());
        Spinner veg = editor.findViewById(R.id.veg_spinner), pest = editor.findViewById(R.id.pest_spinner);
        Spinner action = editor.findViewById(R.id.action_spinner);
        assertEquals("Water the tomatoes|Look under the leaves for aphids|08:00|Tomato|Aphids|Water",
                text(editor, R.id.editAlarmTitle) + "|" + text(editor, R.id.editAlarmDesc) + "|"
                        + text(editor, R.id.time_pick) + "|" + veg.getSelectedItem() + "|"
                        + pest.getSelectedItem() + "|" + action.getSelectedItem());
        // weekly on Mondays
        for (int i = 0; i < 7; i++) assertEquals(i == 1, ((CheckBox) editor.findViewById(DAYS[i])).isChecked());
        ((EditText) editor.findViewById(R.id.editAlarmTitle)).setText("Water the beds");
        ((CheckBox) editor.findViewById(DAYS[5])).setChecked(true);
        editor.findViewById(R.id.btnsave).performClick();
        idle();
        assertEquals("1|Water the beds|1|1|Water|1|0100010;",
                query("SELECT ID_A, NAME_A, ID_V_A, ID_P_A, ACTION_A, IS_REP_A, WEEK_A FROM ALERTS"));

        ((RecyclerView) open(IndexAlarmActivity.class, listIntent).findViewById(R.id.list)).getChildAt(0).performClick();
        editor = open(AddAlarmActivity.class, started());
        assertEquals("Water the beds", text(editor, R.id.editAlarmTitle));
        editor.findViewById(R.id.btncancel).performClick();
        TestWork.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        assertEquals("", query("SELECT ID_A FROM ALERTS"));
        assertNull(alarmOf(1, 0));
    }

    /** The five orders of the reminder list. */
    @Test
    public void reminderListOrders() throws Exception {
        add(R.id.button_repeat_after, day(1), "mulch", "Harvest");  // id 2
        add(R.id.button_oneoff, day(1), "Prune roses", "Sow");      // id 3, fired once: disabled
        shadowOf(alarms).fireAlarm(alarmOf(3, 0));
        idle();
        IndexAlarmActivity list = open(IndexAlarmActivity.class, new Intent(app, IndexAlarmActivity.class));
        // newest first; by repeat mode then date; by name, any case; by action; enabled first
        String[] orders = {"321", "312", "231", "231", "213"};
        for (int mode = 0; mode < 5; mode++) {
            ((Spinner) list.findViewById(R.id.sortby_spinner)).setSelection(mode);
            idle();
            StringBuilder ids = new StringBuilder();
            for (HashMap<String, String> row : list.alarmRows) ids.append(row.get("ID_A"));
            assertEquals(orders[mode], ids.toString());
        }
    }

    /** Alarms are set again at start; the sample one, for the tomato, shows the plant when it fires. */
    @Test
    public void alarmsSetAtStart() throws Exception {
        StartTest.startApp();
        Calendar monday = day(0); // the sample reminder: Mondays at 08:00
        monday.set(Calendar.HOUR_OF_DAY, 8);
        monday.set(Calendar.MINUTE, 0);
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY || monday.before(Calendar.getInstance())) {
            monday.add(Calendar.DATE, 1);
        }
        assertDue(monday, 1);
        NotifSplashActivity shown = open(NotifSplashActivity.class, fire(1, "Water the tomatoes"));
        assertEquals("Tomato", text(shown, R.id.veg_pest_name));
    }

    /** Rule: when the next alarm of each mode the editor saves is due. */
    @Test
    public void nextAlarmTimeForEachMode() throws Exception {
        Calendar at = day(2);
        for (int mode : new int[]{R.id.button_oneoff, R.id.button_repeat, R.id.button_repeat_after}) add(mode, at, "R", "Other");
        // once on its date, weekly on the next of its days, every 5 days from its start
        int day = at.get(Calendar.DAY_OF_WEEK);
        assertEquals("0|0000000;1|" + new StringBuilder("0000000").replace(day - 1, day, "1") + ";2|0000000;",
                query("SELECT IS_REP_A, WEEK_A FROM ALERTS WHERE ID_A > 1"));
        for (int id = 2; id <= 4; id++) assertDue(at, id);
    }

    /** Rule: each of the twelve buttons names its month (PlantJobsTest has the month codes). */
    @Test
    public void monthButtons() {
        OverviewActivity overview = open(OverviewActivity.class, new Intent(app, OverviewActivity.class));
        int[] buttons = {R.id.btnjan, R.id.btnfeb, R.id.btnmar, R.id.btnapr, R.id.btnmay, R.id.btnjun,
                R.id.btnjul, R.id.btnaug, R.id.btnsep, R.id.btnoct, R.id.btnnov, R.id.btndec};
        StringBuilder months = new StringBuilder();
        for (int button : buttons) {
            overview.findViewById(button).performClick();
            months.append(started().getStringExtra("Month"));
        }
        assertEquals("JanFebMarAprMayJunJulAugSepOctNovDec", months.toString());
    }

    /** The pests the list shows for a vegetable id, a symptom extra and the type boxes left off. */
    private String pests(String vegetable, String symptom, String... off) {
        Intent search = new Intent(app, IndexPestsActivity.class).putExtra("ID", vegetable).putExtra("NAME", "")
                .putExtra("Symptom", symptom);
        for (String type : off) search.putExtra(type, false);
        IndexPestsActivity list = open(IndexPestsActivity.class, search);
        String shown = list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE ? text(list, R.id.empty_view) : "";
        return shown + rows(list, R.id.tvCity);
    }

    /** Rule: the pest list's filters (joined tables, type boxes) and its empty message. */
    @Test
    public void pestQueryFilters() {
        // no vegetable, no symptom (dashboard): all, the type boxes not asked
        assertEquals("Aphids,Powdery mildew,Slugs,Spider mites,", pests("", "", "Fungus"));
        // a vegetable alone (plant detail): its pests, the type boxes not asked either
        assertEquals("Aphids,Powdery mildew,Spider mites,", pests("1", "", "Fungus"));
        // any symptom (search form): the type boxes filter
        assertEquals("Aphids,Slugs,Spider mites,", pests("", "ALL", "Fungus"));
        // one symptom, with and without a vegetable
        assertEquals("Aphids,", pests("", "5"));
        assertEquals("Powdery mildew,", pests("1", "2"));
        assertEquals("Nothing to show yet", pests("8", "2"));
        // every type off: no query, the list says so
        assertEquals("Nothing to show yet", pests("", "ALL", "Insect", "Virus", "Bacterium", "Fungus",
                "Arachnid", "Oomycete", "Disorder", "Nematode", "Mollusca"));
    }
}
