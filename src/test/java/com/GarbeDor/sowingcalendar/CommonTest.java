/*
 * Checks the reminder alarms, the backup save and restore work, and the first-start and region
 * setup work against the app's databases under Robolectric. Reminders are saved through
 * AlertManager, and their alarms are read back from the shadow AlarmManager, keyed by reminder id.
 * Work is started through the view models and driven by finish, which idles the main looper until
 * every request of the unique work has succeeded. Database singletons are dropped before and after
 * each test, so each one starts from the asset data.
 */
package com.GarbeDor.sowingcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.GarbeDor.sowingcalendar.Database.SowingCU2_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingCU3_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingCU4_DataBase;
import com.GarbeDor.sowingcalendar.Database.SowingCU_DataBase;
import com.GarbeDor.sowingcalendar.Database.appDataBase;
import com.GarbeDor.sowingcalendar.alarms.MyAlarmReceiver;
import com.GarbeDor.sowingcalendar.alarms.MySlaveAlarmReceiver;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.alarms.AlertManager;
import app.sow.Alert;
import settings.ActivityHelper;

/**
 * Issue 4: the rules the common classes hold: alarms, the backup and setup work chains.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this service records the alarms set and cancelled, which alarms() reads.
     */
    final AlarmManager alarmManager = app.getSystemService(AlarmManager.class);

    /**
     * Runs both before and after each test, so no Room instance tied to an earlier Application's
     * files carries into the next test.
     */
    @Before @After
    public void dropDatabases() throws Exception {
        TestWork.forgetSingletons();
    }

    /** Saves a new reminder for the carrot (ID_V 2) as the add-reminder screen does. */
    boolean saveReminder(String name, int repeat, int everyDays, LocalDateTime at) {
        // Keys and values alternate. The tests pass IS_REP_A 0 for a one-off reminder, and 2 with
        // FUTURE1_A 3 for one that repeats every three days.
        String[] pairs = {"ID_A", "0", "NAME_A", name, "DESC_A", "", "ID_V_A", "2", "ID_P_A", "0", "ACTION_A", "Water",
                "YEAR_A", "" + at.getYear(), "MONTH_A", "" + at.getMonthValue(), "DAY_A", "" + at.getDayOfMonth(),
                "HOUR_A", "" + at.getHour(), "MIN_A", "" + at.getMinute(), "IS_REP_A", "" + repeat,
                "WEEK_A", "0000000", "FUTURE1_A", "" + everyDays};
        HashMap<String, String> reminder = new HashMap<>();
        // Reading pairs[i + 1] needs an even length; this array has 28 entries, 14 keys.
        for (int i = 0; i < pairs.length; i += 2) reminder.put(pairs[i], pairs[i + 1]);
        // The tests assert this is true before reading any alarms.
        return new AlertManager(app).saveAlert(true, reminder);
    }

    /** The alarms set, by the reminder id that MySlaveAlarmReceiver works out from ALARMID. */
    Map<Integer, ScheduledAlarm> alarms() {
        // TreeMap keeps the ids in ascending order, so keySet can be compared with List.of(1, 2,
        // 3).
        Map<Integer, ScheduledAlarm> byId = new TreeMap<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // The reminder id is ALARMID minus 31431420; a missing extra reads as 0 and gives a
            // negative key.
            byId.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("ALARMID", 0) - 31431420, alarm);
        }
        return byId;
    }

    static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The alarm goes off at the given time, to the minute (the app rounds the delay up). */
    static void assertAt(LocalDateTime expected, ScheduledAlarm alarm) {
        // Allows up to 60 000 ms either way, which covers the rounding to the minute and the time
        // the test itself takes.
        assertTrue(expected + " vs " + alarm.triggerAtTime, Math.abs(millis(expected) - alarm.triggerAtTime) <= 60_000);
    }

    List<Alert> reminders() throws Exception {
        // In these tests index i holds reminder id i + 1, since the asset database already has
        // reminder 1.
        return DataLayerTest.io(k -> SowingCU_DataBase.Companion.getDatabase(app).getSettingsDao().getAll());
    }

    @Test
    public void mainAlarmReschedulesEveryEnabledReminder() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime inTwoDays = now.plusDays(2).withHour(9).withMinute(15).withSecond(0).withNano(0);
        // Reminder 1 comes from the assets, so these two become reminders 2 and 3.
        assertTrue(saveReminder("Thin the carrots", 0, 0, inTwoDays));
        // An interval reminder started in the past, to check that the next run is found forward
        // from now.
        assertTrue(saveReminder("Feed", 2, 3, LocalDateTime.of(2020, 1, 1, 7, 30)));
        // Cancels what saving scheduled, so the three alarms counted next can only come from the
        // receiver.
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) alarmManager.cancel(alarm.operation);
        new MyAlarmReceiver().onReceive(app, new Intent());
        // The receiver reschedules in the background, so the test polls until all three alarms are
        // set.
        TestWork.await(() -> alarms().size() == 3);
        Map<Integer, ScheduledAlarm> alarms = alarms();
        assertEquals(List.of(1, 2, 3), List.copyOf(alarms.keySet()));
        // Reminder 1 goes off on Mondays at 8:00. If it is Monday 9:00 now, nextOrSame gives today
        // 8:00, which has passed, so the alarm is a week later.
        LocalDateTime monday = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)).withHour(8).withMinute(0).withSecond(0).withNano(0);
        assertAt(monday.isAfter(now) ? monday : monday.plusWeeks(1), alarms.get(1));
        assertAt(inTwoDays, alarms.get(2));
        // every 3 days from 1 Jan 2020 at 7:30: the first of those dates still to come
        LocalDateTime feed = LocalDateTime.of(2020, 1, 1, 7, 30);
        while (feed.isBefore(now)) feed = feed.plusDays(3);
        // Adds three days at a time until the time is not before now, so a run falling exactly now
        // still counts as due.
        assertAt(feed, alarms.get(3));
    }

    @Test
    public void slaveAlarmNotifiesAndSetsTheReminderAgain() throws Exception {
        LocalDateTime start = LocalDateTime.of(2020, 1, 1, 7, 30);
        // Reminder 2 repeats every three days from a past start; reminder 3 runs once, an hour
        // from now.
        assertTrue(saveReminder("Feed", 2, 3, start));
        assertTrue(saveReminder("Thin the carrots", 0, 0, LocalDateTime.now().plusHours(1)));
        Map<Integer, ScheduledAlarm> alarms = alarms();
        // Firing sends the alarms' broadcasts, and the idle lets the receivers run.
        shadowOf(alarmManager).fireAlarm(alarms.get(2));
        shadowOf(alarmManager).fireAlarm(alarms.get(3));
        shadowOf(Looper.getMainLooper()).idle();
        new MySlaveAlarmReceiver().onReceive(app, new Intent());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Map<Integer, Notification> shown = new TreeMap<>();
        for (var n : shadowOf(notifications).getActiveNotifications()) shown.put(n.getId(), n.getNotification());
        // The notification ids match reminder ids 1 to 3, though only the alarms of 2 and 3 were
        // fired.
        assertEquals(List.of(1, 2, 3), List.copyOf(shown.keySet()));
        assertEquals("Feed", shown.get(2).extras.getString(Notification.EXTRA_TITLE));
        // Reminder 1 from the assets: its text lists action, vegetable and pest.
        assertTrue(shown.get(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                .contains("Action: Water, Vegetable: Tomato, Pest: Aphids"));
        // The tap opens NotifSplashActivity with the reminder id as a String extra, not an int.
        Intent open = shadowOf(shown.get(2).contentIntent).getSavedIntent();
        assertEquals(NotifSplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("ID"));

        // the interval reminder moves on to its next day after now, the one-off one is disabled
        LocalDateTime next = start;
        while (!next.isAfter(LocalDateTime.now())) next = next.plusDays(3);
        // Index 1 is reminder 2.
        Alert feed = reminders().get(1);
        assertEquals(List.of(next.getYear(), next.getMonthValue(), next.getDayOfMonth()),
                List.of(feed.getYEAR_A(), feed.getMONTH_A(), feed.getDAY_A()));
        // Reminder 3 has run its one time, so ENABLED_A is 0.
        assertEquals(Integer.valueOf(0), reminders().get(2).getENABLED_A());
        // Only reminders 1 and 2 keep alarms; the disabled one is not set again.
        assertEquals(List.of(1, 2), List.copyOf(alarms().keySet()));
        assertAt(next, alarms().get(2));
    }

    /** Runs the app's queued work until each request of the unique work has finished. */
    List<WorkInfo> finish(String uniqueWork) throws Exception {
        // At most 500 rounds of about 20 ms each, roughly ten seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            // Idling the main looper lets WorkManager's main-thread callbacks run between polls.
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWork).get();
            // An empty list means nothing has been enqueued yet, so it does not count as done.
            // Once all requests have finished, each must be SUCCEEDED, and a failure message names
            // its tags.
            if (!infos.isEmpty() && infos.stream().allMatch(w -> w.getState().isFinished())) {
                for (WorkInfo w : infos) assertEquals(w.getTags().toString(), WorkInfo.State.SUCCEEDED, w.getState());
                return infos;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(uniqueWork + " did not finish");
    }

    /** The rows of a table of one of the app's databases, each as its columns joined. */
    static List<String> rows(RoomDatabase db, String table) {
        List<String> rows = new ArrayList<>();
        // The table name is spliced into the SQL, so callers can pass a subquery in parentheses,
        // as the setup test does.
        try (Cursor c = db.getOpenHelper().getWritableDatabase().query("SELECT * FROM " + table)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // Each column is followed by '|', so a row of a and b reads "a|b|"; a NULL column
                // gives a null String, which is appended as "null".
                for (int i = 0; i < c.getColumnCount(); i++) row.append(c.getString(i)).append('|');
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** What the backup holds: the user's tables of the four databases and the date format. */
    List<Object> userData(boolean wipe) {
        RoomDatabase[] dbs = {SowingCU_DataBase.Companion.getDatabase(app), SowingCU2_DataBase.getDatabase(app),
                SowingCU3_DataBase.getDatabase(app), SowingCU4_DataBase.getDatabase(app)};
        // tables[d] lists the tables of dbs[d], so the two arrays must keep the same length and
        // order.
        String[][] tables = {{"ALERTS", "SOWMONTHS", "SOWMONTHSS", "USERNOTES"}, {"WHERETOSOW"}, {"VEGETABLES_USER"},
                {"KIPOS_USER", "KIPOS_USER_PHOTOS"}};
        // The date format comes first, then one row list per table: 1 + 4 + 1 + 1 + 2 gives nine
        // entries.
        List<Object> data = new ArrayList<>(List.of(new ActivityHelper(app).getDateFormat()));
        for (int d = 0; d < dbs.length; d++) {
            for (String table : tables[d]) {
                // restoring clears the cached image paths: the images are not in the backup
                data.add(rows(dbs[d], table).toString().replace("| |", "||"));
                // Each table is read before it is wiped, so the result is the state before the
                // wipe.
                if (wipe) dbs[d].getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
            }
        }
        return data;
    }

    @Test
    public void backupSavedThenRestoredBringsTheDataBack() throws Exception {
        TestWork.init();
        // Format "2" differs from the "0" read once preferences are cleared, so seeing it again
        // shows PREFERENCES was restored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.date_format_key), "2").commit();
        // Copies vegetable 3's rows into SOWMONTHSS, so that table is not empty in the backup.
        SowingCU_DataBase.Companion.getDatabase(app).getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO SOWMONTHSS SELECT * FROM SOWMONTHS WHERE ID_V = 3");
        SyncWorkViewModel sync = new SyncWorkViewModel(app);
        // The uid names the backup that is saved and then restored.
        sync.setUserUid("gardener");
        sync.enqueueSaveUpload();
        finish("SYNC_SAVE_WORK");

        // Takes a snapshot, then empties every user table.
        List<Object> saved = userData(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        // With preferences cleared the format reads "0", and all eight tables are empty.
        assertEquals(List.of("0", "[]", "[]", "[]", "[]", "[]", "[]", "[]", "[]"), userData(false));
        sync.enqueueDownload();
        finish("SYNC_RESTORE_WORK");
        // After the restore every table and the format match the snapshot.
        assertEquals(saved, userData(false));
    }

    @Test
    public void setupWorkFillsSowMonthsAndWhereToSowFromTheRegion() throws Exception {
        TestWork.init();
        RoomDatabase months = SowingCU_DataBase.Companion.getDatabase(app);
        RoomDatabase flags = SowingCU2_DataBase.getDatabase(app);
        RoomDatabase regions = appDataBase.Companion.getDatabase(app);
        // Picks SowRegions columns in the column order of SOWMONTHS, with a constant 1 column, so
        // one region's rows can be compared directly with rows(months, "SOWMONTHS").
        String region0 = "SELECT KeyID_V, Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec, 1, ModifiedISODate FROM SowRegions WHERE keyRegion = ";
        // The same for the four where-to-sow flags, in WHERETOSOW's order.
        String flags0 = "SELECT KeyID_V, Direct, Under, Window, Transplant FROM SowRegions WHERE keyRegion = ";
        // a first start: both tables empty
        months.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM SOWMONTHS");
        flags.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM WHERETOSOW");
        SowingViewModel setup = new SowingViewModel(app);
        setup.enqueueInitWork();
        finish("UNIQUE_INIT_WORK_NAME");
        // With both tables empty, the init work fills them from region 0.
        assertEquals(rows(regions, "(" + region0 + "0)"), rows(months, "SOWMONTHS"));
        assertEquals(rows(regions, "(" + flags0 + "0)"), rows(flags, "WHERETOSOW"));
        // The stored state then names SOWMONTHS.
        assertEquals("SOWMONTHS", new ActivityHelper(app).getState());

        // months left in SOWMONTHSS by an older version are moved over
        months.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO SOWMONTHSS VALUES (1, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 1, 20250101)");
        // With the state set to SOWMONTHSS, the next init work moves those rows into SOWMONTHS and
        // empties SOWMONTHSS.
        new ActivityHelper(app).setState("SOWMONTHSS");
        setup.enqueueInitWork();
        finish("UNIQUE_INIT_WORK_NAME");
        assertEquals("[]", rows(months, "SOWMONTHSS").toString());
        assertEquals("1|8|8|8|8|8|8|8|8|8|8|8|8|1|20250101|", rows(months, "SOWMONTHS").get(0));

        // choosing a region loads that region's calendar and flags
        setup.setRegionData("AUSTRALIA_COOL");
        setup.enqueueRegionWork();
        finish("UNIQUE_REGION_WORK_NAME");
        // AUSTRALIA_COOL loads region 1's rows into both tables and is stored as the region.
        assertEquals(rows(regions, "(" + region0 + "1)"), rows(months, "SOWMONTHS"));
        assertEquals(rows(regions, "(" + flags0 + "1)"), rows(flags, "WHERETOSOW"));
        assertEquals("AUSTRALIA_COOL", new ActivityHelper(app).getRegion());
    }
}
