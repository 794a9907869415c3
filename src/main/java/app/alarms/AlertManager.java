/*
 * Stores alerts in an ALERTS table and keeps one exact wake-up alarm per alert in step with them,
 * delivered as a broadcast to MySlaveAlarmReceiver. saveAlert, loadAlertInfo and rescheduleAll
 * each work out the minutes until the next firing from the alert's repeat type (0 once, 1 on
 * chosen weekdays, 2 every N days) and hand that count to scheduleAlarm, which replaces any
 * earlier alarm of the same alert. deleteAlert removes the row and cancels the alarm through
 * cancelAlarm. Database work goes through the RefCountedDatabase holders inside try/finally blocks
 * that release them. loadAlertInfo also joins each alert with vegetable and pest names from other
 * databases, and for interval alerts it writes the advanced date back.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.db.SowingCuDbHelper;
import app.db.SowingDbHelper;
import app.text.AesCipher;

import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.alarms.MySlaveAlarmReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * Planning and managing alerts
 */
public class AlertManager {
    /**
     * Used for its application context when building database helpers and intents, and for looking
     * up the alarm system service.
     */
    private final Context context;

    /**
     * @param context context used to access the databases and alarms
     */
    public AlertManager(Context context) {
        this.context = context;
    }

    /**
     * @param alertId the supplied id of the alert
     */
    private void disableAlert(int alertId) {
        // Ids of zero or below are never stored alerts, so nothing is written for them.
        if (alertId <= 0)
            return;
        try {
            // The holder is set up again on each call with a fresh helper before acquiring; the
            // finally block releases it even when the update throws.
            RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
            // The UPDATE is sent through rawQuery, so it yields a cursor; stepping the cursor
            // makes the statement run before it is closed.
            Cursor cursor = RefCountedDatabase.getInstance().acquireWritableDatabase().rawQuery("UPDATE ALERTS" + " SET ENABLED_A = 0" + " WHERE ID_A = " + alertId, null);
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
            }
        } finally {
            RefCountedDatabase.getInstance().release();
        }
    }

    /**
     * Cancels any pending alarm of the alert and schedules a new exact one
     * after the given number of minutes
     */
    private void scheduleAlarm(int alertId, int minutes) {
        // The intent and request code must match those built in cancelAlarm exactly, or cancelling
        // there would miss the alarm made here.
        Intent intentAlarm = new Intent(context.getApplicationContext(), MySlaveAlarmReceiver.class);
        // The same offset id is used both as the extra and as the request code, so each alert id
        // maps to one distinct PendingIntent slot.
        intentAlarm.putExtra("ALARMID", alertId + 31431420);
        intentAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alertId + 31431420, intentAlarm, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Any earlier PendingIntent for this alert and its alarm are cancelled first, so an alert
        // never keeps two pending alarms.
        pendingIntent.cancel();
        Objects.requireNonNull(am).cancel(pendingIntent);

        // A new PendingIntent is created after the cancel because the cancelled one can no longer
        // be used for the new alarm.
        pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alertId + 31431420, intentAlarm, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cast to long keeps the millisecond product from overflowing int: 50000 minutes gives
        // 3,000,000,000 ms, which is above the int maximum.
        long when = System.currentTimeMillis() + (long) minutes * 60 * 1000;
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time even when the
        // device is idle.
        Objects.requireNonNull(am).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pendingIntent);
    }

    /**
     * @param alertId     the supplied id of the alert
     * @param d           repeat interval days
     * @param year        year
     * @param month       month
     * @param day         day
     * @param hour        apply hour as hourOfDay
     * @param minute      apply minute
     * @return the time in minutes for the next alert
     */
    private int updateNextOccurrence(int alertId, int d, int year, int month, int day, int hour, int minute) {
        // A zero or negative id returns 0 minutes; loadAlertInfo turns that 0 into 1.
        if (alertId <= 0)
            return 0;
        // An interval of zero or below is treated as one day, which keeps the loop below from
        // repeating on the same date forever.
        if (d <= 0)
            d = 1;
        // The stored date is packed into a date key so that whole days can be added with DateUtils
        // and read back as year, month and day.
        int dateKey = DateUtils.toDateKey(year, month, day);
        int minutesUntil = DateUtils.minutesUntil(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), hour, minute);
        // When the stored time is already past, the date moves forward by whole intervals until it
        // is no longer before now. Example: stored 1 March 08:00, interval 3, now 5 March 12:00; 4
        // March 08:00 is still past, 7 March 08:00 is not, so 7 March is kept.
        if (minutesUntil <= 0) {
            do {
                dateKey = DateUtils.addDaysToKey(dateKey, d);
            } while (DateUtils.isBeforeNow(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), hour, minute));
        }
        // Minutes are worked out again from the advanced date, since the first value was zero or
        // negative.
        minutesUntil = DateUtils.minutesUntil(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), hour, minute);
        int nextYear = DateUtils.getYear(dateKey);
        int nextMonth = DateUtils.getMonth(dateKey);
        int nextDay = DateUtils.getDayOfMonth(dateKey);
        try {
            RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
            // The advanced date is written back, so the next call starts from the new date and not
            // from the original one.
            Cursor cursor = RefCountedDatabase.getInstance().acquireWritableDatabase().rawQuery("UPDATE ALERTS" + " SET YEAR_A =" + nextYear + ", " + "MONTH_A =" + nextMonth + ", " + "DAY_A = " + nextDay + " WHERE ID_A = " + alertId, null);
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
            }
        } finally {
            RefCountedDatabase.getInstance().release();
        }
        // The count is returned even if the write failed, because the finally block only releases
        // the holder and does not catch.
        return minutesUntil;
    }

    /**
     * Calculates next planned occurrence of the weekly alert
     *
     * @param sd          string of 1 and 0 of selected days starting from Sunday
     * @param hour        apply hour as hourOfDay
     * @param minute      apply minute
     * @return minutes required to the next alarm
     */
    private int nextWeekdayOccurrence(String sd, int hour, int minute) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day i maps to
        // character i - 1 of sd; sd needs at least seven characters.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int today = calendar.get(Calendar.DAY_OF_WEEK);

        // The first pass looks at today and the rest of this week; today counts only if its time
        // of day has not yet passed.
        for (int i = today; i <= 7; i++) {
            if (sd.charAt(i - 1) == '1') {
                if (i != today) {
                    int daysToAdd = i - today;

                    calendar.add(Calendar.DATE, daysToAdd);
                }
                // One is added to the month because Calendar months start at zero.
                int minutes = DateUtils.minutesUntil(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), hour, minute);
                if (minutes > 0) {
                    return minutes;
                }
            }
        }

        // The second pass wraps into next week. Example: today is Wednesday (4) and only Monday
        // (character 1) is set; the first pass finds nothing, then i = 2 gives 7 - 4 + 2 = 5 days
        // ahead.
        for (int i = 1; i <= today; i++) {
            if (sd.charAt(i - 1) == '1') {
                int daysToAdd = 7 - today + i;
                calendar.add(Calendar.DATE, daysToAdd);
                int minutes = DateUtils.minutesUntil(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), hour, minute);
                if (minutes > 0) {
                    return minutes;
                }
            }
        }
        // 0 means no selected weekday gave a future time, for instance when sd has no '1'; callers
        // replace 0 with 1 minute.
        return 0;
    }

    /**
     * Deletes an alert from database and cancels its alarm
     * @param alertId identifier of alert
     * @return true
     */

    public boolean deleteAlert(int alertId) {
        // Failures of the delete are printed and swallowed, so the alarm is cancelled and true is
        // returned either way.
        try {
            RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
            Cursor cursor = RefCountedDatabase.getInstance().acquireWritableDatabase().rawQuery("Delete from ALERTS" + " WHERE ID_A = " + alertId, null);
            cursor.moveToFirst();
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            RefCountedDatabase.getInstance().release();
        }
        // The alarm is cancelled after the holder is released; cancelling needs only the id, not
        // the deleted row.
        cancelAlarm(alertId);
        return true;
    }

    /**
     * Reschedules the alarms of all enabled alerts on a background thread
     */
    public void rescheduleAll() {
        // The work runs on a new thread, so the method returns before any alarm has been
        // scheduled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {

                    RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
                    // Only enabled rows are read; disabled alerts keep whatever alarm state they
                    // already have.
                    cursor = RefCountedDatabase.getInstance().acquireReadableDatabase().rawQuery("Select * from ALERTS" + " WHERE ENABLED_A = 1 ", null);
                    if (cursor != null && !cursor.isClosed()) {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                int alertId = cursor.getInt(cursor.getColumnIndexOrThrow("ID_A"));
                                int year = cursor.getInt(cursor.getColumnIndexOrThrow("YEAR_A"));
                                int month = cursor.getInt(cursor.getColumnIndexOrThrow("MONTH_A"));
                                int day = cursor.getInt(cursor.getColumnIndexOrThrow("DAY_A"));
                                int hour = cursor.getInt(cursor.getColumnIndexOrThrow("HOUR_A"));
                                int minute = cursor.getInt(cursor.getColumnIndexOrThrow("MIN_A"));
                                String week = cursor.getString(cursor.getColumnIndexOrThrow("WEEK_A"));
                                String future1 = cursor.getString(cursor.getColumnIndexOrThrow("FUTURE1_A"));
                                int interval;

                                // An empty, missing or "0" FUTURE1_A value falls back to an
                                // interval of one day.
                                if (future1 == null || future1.equals("") || future1.equals("0"))
                                    future1 = "1";
                                interval = Integer.parseInt(future1);
                                if (interval <= 0)
                                    interval = 1;
                                int repeatType = cursor.getInt(cursor.getColumnIndexOrThrow("IS_REP_A"));

                                // Repeat types other than 0, 1 and 2 match no case, so no alarm is
                                // set for them.
                                switch (repeatType) {
                                    case 0:/* non recurring set it for this day*/ {

                                        // One-off alerts use the stored date and time as they are,
                                        // with no moving forward.
                                        scheduleAlarm(alertId, DateUtils.minutesUntil(year, month, day, hour, minute));
                                        break;
                                    }
                                    case 1:/* weekly recurring */ {


                                        // Weekly alerts ignore the stored date and use only the
                                        // weekday string and the time of day.
                                        scheduleAlarm(alertId, nextWeekdayOccurrence(week, hour, minute));

                                    }
                                    break;
                                    case 2:/* recurring by interval */ {

                                        int dateKey = DateUtils.toDateKey(year, month, day);
                                        int minutesUntil = DateUtils.minutesUntil(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), hour, minute);
                                        // Moves forward by whole intervals until the date is no
                                        // longer past and does not store the new date, unlike
                                        // updateNextOccurrence.
                                        if (minutesUntil <= 0) {
                                            do {
                                                dateKey = DateUtils.addDaysToKey(dateKey, interval);
                                            } while (DateUtils.isBeforeNow(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), hour, minute));
                                        }
                                        minutesUntil = DateUtils.minutesUntil(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), hour, minute);

                                        // Unlike the weekly branch, this branch does not turn a 0
                                        // result into 1 before scheduling.
                                        scheduleAlarm(alertId, minutesUntil);
                                        break;
                                    }
                                }

                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (SQLiteException ex) {
                    // Only SQLite errors are caught here; the finally block still closes any open
                    // cursor and releases the holder.
                    String TAG = getClass().getSimpleName();
                    Log.e(TAG, "Could not create or Open the database");
                } finally {
                    if (cursor != null && !cursor.isClosed())
                        cursor.close();
                    RefCountedDatabase.getInstance().release();
                }
            }
        }).start();
    }

    /**
     * Loads the alert and builds its name and formatted details, then
     * reschedules the alert or disables it when it does not recur
     *
     * @param alertId the supplied id of the alert
     * @return string array with the name and the details
     */
    public String[] loadAlertInfo(int alertId) {
        // The result always has two entries: the name and an HTML-tagged detail line. Both hold "
        // " when the id is invalid or the alert is not loaded, or not enabled.
        String[] alertInfoArray;

        String alertName = " ";
        String alertVegetableName = " ";
        String alertPestName = " ";
        String alertAction = " ";
        String alertDescription = " ";
        // Defaults are kept when the row is missing; the single space also marks the names as not
        // filled when the detail line is built.
        int alertAlertRepeating = 0;
        String alertFuture1 = "0";
        String alertWeek = "0000000";
        int alertYear = 0, alertMonth = 0, alertDay = 0, alertHour = 0, alertMinute = 0;
        int alertIsEnabledNum = 0;
        boolean loadedAlertFlag = false, loadedAlertEnabledFlag = false;
        alertInfoArray = new String[2];
        alertInfoArray[0] = alertName;
        alertInfoArray[1] = alertName;
        // No database is opened for ids of zero or below.
        if (alertId <= 0)
            return alertInfoArray;

        try {
            // Three databases are opened: db holds ALERTS, db3 holds user-made vegetables, and db2
            // holds the built-in VEGETABLES and PESTS tables.
            RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
            SQLiteDatabase db = RefCountedDatabase.getInstance().acquireReadableDatabase();
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(context.getApplicationContext()));
            SQLiteDatabase db3 = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
            RefCountedDatabase.initializeInstance2(new SowingDbHelper(context.getApplicationContext()));
            SQLiteDatabase db2 = RefCountedDatabase.getInstance().acquireReadableDatabase();

            Cursor cursor = db.rawQuery("Select * from ALERTS WHERE ID_A = " + alertId, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    alertId = cursor.getInt(cursor.getColumnIndexOrThrow("ID_A"));
                    alertName = cursor.getString(cursor.getColumnIndexOrThrow("NAME_A"));
                    alertDescription = cursor.getString(cursor.getColumnIndexOrThrow("DESC_A"));

                    int vegetableId = cursor.getInt(cursor.getColumnIndexOrThrow("ID_V_A"));
                    if (vegetableId > 0) {
                        Cursor cursor2;
                        // Vegetable ids below 300 are looked up in the built-in table and all
                        // others in the user table.
                        if (vegetableId < 300) {
                            cursor2 = db2.rawQuery("Select * from VEGETABLES WHERE ID_V = " + vegetableId, null);
                        } else {
                            cursor2 = db3.rawQuery("Select * from VEGETABLES_USER" + " WHERE ID_V = " + vegetableId, null);
                        }
                        if (cursor2 != null) {
                            if (cursor2.moveToFirst()) {
                                try {
                                    // Stored names are decrypted; if that throws, the name stays "
                                    // " and is left out of the details.
                                    alertVegetableName = AesCipher.decrypt(cursor2.getString(cursor2.getColumnIndexOrThrow("NAME_V")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            cursor2.close();
                        }
                    }
                    // A pest id of zero or below means no pest is linked and no lookup is made.
                    int pestId = cursor.getInt(cursor.getColumnIndexOrThrow("ID_P_A"));
                    if (pestId > 0) {
                        Cursor cursor2;
                        cursor2 = db2.rawQuery("Select * from PESTS WHERE ID_P = " + pestId, null);
                        if (cursor2 != null) {
                            if (cursor2.moveToFirst()) {
                                try {
                                    alertPestName = AesCipher.decrypt(cursor2.getString(cursor2.getColumnIndexOrThrow("NAME_T")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            cursor2.close();
                        }
                    }
                    alertAction = cursor.getString(cursor.getColumnIndexOrThrow("ACTION_A"));
                    alertYear = cursor.getInt(cursor.getColumnIndexOrThrow("YEAR_A"));
                    alertMonth = cursor.getInt(cursor.getColumnIndexOrThrow("MONTH_A"));
                    alertDay = cursor.getInt(cursor.getColumnIndexOrThrow("DAY_A"));
                    alertHour = cursor.getInt(cursor.getColumnIndexOrThrow("HOUR_A"));
                    alertMinute = cursor.getInt(cursor.getColumnIndexOrThrow("MIN_A"));

                    alertAlertRepeating = cursor.getInt(cursor.getColumnIndexOrThrow("IS_REP_A"));
                    alertWeek = cursor.getString(cursor.getColumnIndexOrThrow("WEEK_A"));
                    alertFuture1 = cursor.getString(cursor.getColumnIndexOrThrow("FUTURE1_A"));

                    alertIsEnabledNum = cursor.getInt(cursor.getColumnIndexOrThrow("ENABLED_A"));
                    // Both flags are set together here, so scheduling below depends on the row
                    // being found and on its ENABLED_A value.
                    loadedAlertFlag = true;
                    loadedAlertEnabledFlag = true;
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Only the two holders are released here; the cursors were closed when each was read.
            RefCountedDatabase.getInstance().release();
            RefCountedDatabaseAlt.getInstance().release();
        }
        // Rows that are missing or disabled are returned with the default " " entries and no alarm
        // change.
        if (loadedAlertFlag && alertIsEnabledNum == 1) {
            int minutes;
            switch (alertAlertRepeating) {
                // A one-off alert is disabled in the database and is not scheduled again.
                case 0:/* non recurring remember to set it as disabled as it will not recur*/ {
                    disableAlert(alertId);
                    minutes = 0;
                    break;
                }
                case 1:/* weekly recurring */ {


                    minutes = nextWeekdayOccurrence(alertWeek, alertHour, alertMinute);

                    break;
                }
                case 2:/* recurring by interval */ {
                    // In this branch minutes first holds the interval in days read from FUTURE1_A,
                    // with "", null or "0" meaning 1.
                    if (alertFuture1 != null && !alertFuture1.equals("") && !alertFuture1.equals("0"))
                        minutes = Integer.parseInt(alertFuture1);
                    else
                        minutes = Integer.parseInt("1");
                    if (minutes <= 0)
                        minutes = 1;

                    // minutes is then replaced by the time until the next interval date, which
                    // updateNextOccurrence also stores.
                    minutes = updateNextOccurrence(alertId, minutes, alertYear, alertMonth, alertDay, alertHour, alertMinute);

                    break;
                }
                default:
                    minutes = 0;
                    break;
            }

            // A zero result becomes one minute so that the alarm is set at least one minute ahead.
            if (minutes == 0)
                minutes = 1;
            // Type 0 is left out here, so a one-off alert gets no new alarm after it has been
            // disabled.
            if (loadedAlertEnabledFlag && alertAlertRepeating != 0) {
                scheduleAlarm(alertId, minutes);
            }
            alertInfoArray[0] = alertName;

            // The details use <b> tags; each optional part is appended only when it is not blank.
            String action = "<b>Action: </b>" + alertAction;
            if (!alertVegetableName.equals(" ") && !alertVegetableName.equals("")) {
                action += ", <b>Vegetable: </b>" + alertVegetableName;
            }
            if (!alertPestName.equals(" ") && !alertPestName.equals("")) {
                action += ", <b>Pest: </b>" + alertPestName;
            }
            if (!alertDescription.equals(" ") && !alertDescription.equals("")) {
                action += ", <b>Description: </b>" + alertDescription;
            }
            alertInfoArray[1] = action;
        }
        return alertInfoArray;
    }

    /**
     * Saves the alert and schedules its alarm
     *
     * @param isNewAlert      if true creates a new alert, else updates the existing alert or inserts it when missing
     * @param inputAlertArray contains alert values
     * @return true if alert saved or updated false if not
     */
    public boolean saveAlert(boolean isNewAlert, HashMap<String, String> inputAlertArray) {
        boolean saved = false;
        Exception error = null;
        // Every numeric key read here must be present and parseable: a missing value throws
        // NullPointerException and text throws NumberFormatException before any write.
        String idStr = inputAlertArray.get("ID_A");
        int alertId = Integer.parseInt(Objects.requireNonNull(idStr));
        // An update with id 0 is refused and returns false, because an existing alert needs a real
        // id; a new alert gets its id assigned below.
        if (alertId != 0 || isNewAlert) {
            String alertName = inputAlertArray.get("NAME_A");
            String alertDescription = inputAlertArray.get("DESC_A");

            idStr = inputAlertArray.get("ID_V_A");
            int alertVegetableId = Integer.parseInt(Objects.requireNonNull(idStr));
            idStr = inputAlertArray.get("ID_P_A");
            int alertPestId = Integer.parseInt(Objects.requireNonNull(idStr));

            String alertAction = inputAlertArray.get("ACTION_A");
            idStr = inputAlertArray.get("YEAR_A");
            int alertYear = Integer.parseInt(Objects.requireNonNull(idStr));
            idStr = inputAlertArray.get("MONTH_A");
            int alertMonth = Integer.parseInt(Objects.requireNonNull(idStr));
            idStr = inputAlertArray.get("DAY_A");
            int alertDay = Integer.parseInt(Objects.requireNonNull(idStr));
            idStr = inputAlertArray.get("HOUR_A");
            int alertHour = Integer.parseInt(Objects.requireNonNull(idStr));
            idStr = inputAlertArray.get("MIN_A");
            int alertMinute = Integer.parseInt(Objects.requireNonNull(idStr));
            idStr = inputAlertArray.get("IS_REP_A");
            int alertIsRepeating = Integer.parseInt(Objects.requireNonNull(idStr));
            String alertWeek = inputAlertArray.get("WEEK_A");
            String alertFuture1 = inputAlertArray.get("FUTURE1_A");

            int minutes = 0;

            switch (alertIsRepeating) {
                case 0:/* non recurring set it for this day*/ {
                    /* Intent to schedule alert not for today but on alert day*/
                    minutes = (DateUtils.minutesUntil(alertYear, alertMonth, alertDay, alertHour, alertMinute));

                    break;
                }
                case 1:/* weekly recurring */ {


                    // Weekly alerts depend only on the weekday string and the time of day, not on
                    // the saved date.
                    minutes = nextWeekdayOccurrence(alertWeek, alertHour, alertMinute);

                    break;
                }
                case 2:/* recurring by interval */ {

                    // The value used for scheduling is also stored, so an empty or "0" interval is
                    // saved as "1".
                    if (alertFuture1 == null || alertFuture1.equals("") || alertFuture1.equals("0"))
                        alertFuture1 = "1";
                    int interval = Integer.parseInt(alertFuture1);
                    if (interval <= 0)
                        interval = 1;

                    // Same forward search as updateNextOccurrence, but the advanced date is only
                    // used for scheduling and is not saved here.
                    int dateKey = DateUtils.toDateKey(alertYear, alertMonth, alertDay);
                    int minutesUntil = DateUtils.minutesUntil(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), alertHour, alertMinute);
                    if (minutesUntil <= 0) {
                        do {
                            dateKey = DateUtils.addDaysToKey(dateKey, interval);
                        } while (DateUtils.isBeforeNow(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), alertHour, alertMinute));
                    }
                    minutes = DateUtils.minutesUntil(DateUtils.getYear(dateKey), DateUtils.getMonth(dateKey), DateUtils.getDayOfMonth(dateKey), alertHour, alertMinute);

                    break;
                }
                default:
                    break;
            }

            // Unknown repeat types and zero counts both end up one minute ahead.
            if (minutes == 0)
                minutes = 1;
            SQLiteDatabase db;
            try {
                RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(context.getApplicationContext()));
                db = RefCountedDatabase.getInstance().acquireWritableDatabase();

                boolean exist = false;
                long nextId;
                // An update first checks that the row exists; if it does not, the INSERT below
                // runs with the caller's id.
                if (!isNewAlert) {
                    String mySql = "Select ID_A from ALERTS WHERE ID_A = " + alertId;
                    Cursor cursor = db.rawQuery(mySql, null);
                    if (cursor != null) {
                        exist = cursor.moveToFirst() && (cursor.getCount() > 0);
                        cursor.close();
                    }
                } else {
                    try {
                        // A new id is the current maximum plus one; on an empty table the cursor
                        // has no row and the id becomes 1.
                        Cursor cursor = db.rawQuery("Select * from ALERTS WHERE ID_A = (SELECT MAX(ID_A)  FROM ALERTS)", null);
                        // A new id is the current maximum plus one; on an empty table the cursor
                        // has no row and the id becomes 1.
                        nextId = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("ID_A")) : 0;
                        nextId += 1;
                        alertId = (int) nextId;
                        cursor.close();
                    } catch (Exception e) {
                        // If the lookup throws, the id falls back to 1.
                        alertId = 1;
                    }
                }

                // user text is bound as arguments in the order of the placeholders
                String[] queryArgs = {String.valueOf(alertName), String.valueOf(alertDescription), String.valueOf(alertAction), String.valueOf(alertWeek), String.valueOf(alertFuture1)};
                String query;
                if (exist) {
                    // A saved alert is always enabled, with vibration off, a fixed MONTHS_A value
                    // and empty FUTURE2_A to FUTURE5_A, whatever the row held before.
                    query = "UPDATE ALERTS" + " SET " + "NAME_A = ?," + "DESC_A = ?," + "ID_V_A = " + alertVegetableId + "," + "ID_P_A = " + alertPestId + "," + "ACTION_A = ?," + "YEAR_A = " + alertYear + "," + "MONTH_A = " + alertMonth + "," + "DAY_A = " + alertDay + "," + "HOUR_A = " + alertHour + "," + "MIN_A = " + alertMinute + "," + "IS_REP_A = " + alertIsRepeating + "," + "WEEK_A = ?," + "MONTHS_A = '" + "000000000000" + "'," + "ENABLED_A = " + 1 + "," + "VIBRATION_A = " + 0 + "," + "FUTURE1_A = ?," + "FUTURE2_A = '" + "" + "'," + "FUTURE3_A = '" + "" + "'," + "FUTURE4_A = '" + "" + "'," + "FUTURE5_A = '" + "" + "'" + " WHERE ID_A = " + alertId;
                } else {
                    // The INSERT has no column list, so its 21 values must follow the table's
                    // column order; the five ? placeholders take queryArgs in order.
                    query = "INSERT INTO ALERTS Values (" + alertId + "," + "?," + "?," + alertVegetableId + "," + alertPestId + "," + "?," + alertYear + "," + alertMonth + "," + alertDay + "," + alertHour + "," + alertMinute + "," + alertIsRepeating + "," + "?," + "'" + "000000000000" + "'," + 1 + "," + 0 + "," + "?," + "'" + "" + "'," + "'" + "" + "'," + "'" + "" + "'," + "'" + "" + "')";
                }
                Cursor cursor = db.rawQuery(query, queryArgs);
                // Stepping the cursor makes the write run; any failure lands in the catch, leaving
                // saved false.
                cursor.moveToFirst();
                cursor.close();

                saved = true;
            } catch (Exception ex) {
                saved = false;
                error = ex;
            } finally {
                RefCountedDatabase.getInstance().release();
                // The error is printed only after the holder has been released.
                if (error != null) {
                    error.printStackTrace();
                }
            }
            if (saved) {

                // Only a successful save schedules; scheduleAlarm replaces any alarm the alert
                // already had.
                scheduleAlarm(alertId, minutes);
            }
        }
        return saved;
    }

    /**
     * Cancels the pending alarm of the alert
     *
     * @param alertId the supplied id of the alert
     */
    private void cancelAlarm(int alertId) {
        // Built the same way as in scheduleAlarm so that it finds the same PendingIntent; extras
        // play no part in matching, but the component and request code do.
        Intent intentAlarm = new Intent(context.getApplicationContext(), MySlaveAlarmReceiver.class);
        intentAlarm.putExtra("ALARMID", alertId + 31431420);
        intentAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alertId + 31431420, intentAlarm, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Both the PendingIntent and the alarm registered with it are cancelled, so it can fire
        // neither now nor later.
        pendingIntent.cancel();
        Objects.requireNonNull(am).cancel(pendingIntent);
    }
}
