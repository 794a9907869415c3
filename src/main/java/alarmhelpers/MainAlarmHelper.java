package alarmhelpers;

import android.content.Context;

import app.alarms.AlertManager;

/**
 * Work of the main alarm (alarms.MyAlarmReceiver): sets the alarms of all enabled reminders again
 * from the ALERTS table.
 */
public class MainAlarmHelper {

    private final Context context;

    public MainAlarmHelper(Context context) {
        this.context = context;
    }

    public void refresh() {
        new AlertManager(context).rescheduleAll();
    }
}
