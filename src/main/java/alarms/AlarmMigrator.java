package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.GarbeDor.sowingcalendar.alarms.MyAlarmReceiver;

import java.util.Objects;

/**
 * Moves the reminders over from the one main alarm of earlier versions to an alarm per reminder
 * (AlertManager): a main alarm still pending is cancelled, so only the per-reminder alarms that
 * are set again right after this run.
 */
public class AlarmMigrator {

    // Offset of the alarm ids; the offset itself (id 0) is the main alarm's.
    private static final int MAIN_ALARM_ID = 31431420;

    private final Context context;

    public AlarmMigrator(Context context) {
        this.context = context;
    }

    public void migrate() {
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        intent.putExtra("ALARMID", MAIN_ALARM_ID);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, MAIN_ALARM_ID, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        pendingIntent.cancel();
    }
}
