package alarmhelpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.text.HtmlCompat;

import com.GarbeDor.sowingcalendar.NotifSplashActivity;
import com.GarbeDor.sowingcalendar.R;
import com.GarbeDor.sowingcalendar.SplashActivity;

import app.alarms.AlertManager;
import app.db.SowingCuDbHelper;
import settings.ActivityHelper;

/**
 * Work of one reminder's alarm (alarms.MySlaveAlarmReceiver): sets the reminder's next alarm, or
 * disables a one-off reminder, and notifies the user. The notification opens the reminder's
 * vegetable or pest (NotifSplashActivity), or the app when it names neither.
 */
public class SlaveAlarmHelper {

    private static final String CHANNEL_ID = "reminders";

    private final Context context;

    public SlaveAlarmHelper(Context context) {
        this.context = context;
    }

    public void scheduleAlarm(int alertId) {
        // Also schedules the next occurrence of a recurring reminder. Name and details stay " "
        // when the reminder is missing or disabled.
        String[] alertInfo = new AlertManager(context).loadAlertInfo(alertId);
        if (alertInfo[0].equals(" ")) {
            return;
        }
        if (!new ActivityHelper(context).isNotificationsEnabled()) {
            return;
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        CharSequence details = HtmlCompat.fromHtml(alertInfo[1], HtmlCompat.FROM_HTML_MODE_LEGACY);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(alertInfo[0])
                .setContentText(details)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(details))
                .setContentIntent(PendingIntent.getActivity(context, alertId, openIntent(alertId),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        notificationManager.notify(alertId, builder.build());
    }

    // NotifSplashActivity shows a catalogue vegetable (VEGPEST "1") or a pest by id; own plants
    // (ids from 300) are not in the catalogue, so those reminders open the app.
    private Intent openIntent(int alertId) {
        int vegetableId = 0;
        int pestId = 0;
        SowingCuDbHelper helper = new SowingCuDbHelper(context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT ID_V_A, ID_P_A FROM ALERTS WHERE ID_A = ?",
                    new String[]{String.valueOf(alertId)});
            if (cursor.moveToFirst()) {
                vegetableId = cursor.getInt(0);
                pestId = cursor.getInt(1);
            }
            cursor.close();
        } finally {
            helper.close();
        }
        Intent intent;
        if (vegetableId > 0 && vegetableId < 300) {
            intent = new Intent(context, NotifSplashActivity.class);
            intent.putExtra("ID", String.valueOf(vegetableId));
            intent.putExtra("VEGPEST", "1");
        } else if (pestId > 0) {
            intent = new Intent(context, NotifSplashActivity.class);
            intent.putExtra("ID", String.valueOf(pestId));
            intent.putExtra("VEGPEST", "2");
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
