/*
 * Reschedules one secondary alarm when its broadcast arrives.
 */
package com.GarbeDor.sowingcalendar.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import alarmhelpers.SlaveAlarmHelper;

public class MySlaveAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is the extra minus the base 31431420, so 31431425 gives 5; a missing extra gives
        // 0, which is raised to 1.
        int alarmID = intent.getIntExtra("ALARMID", 31431420) - 31431420;
        if (alarmID <= 0){
            alarmID = 1; //To prevent the main alarm id
        }

        new SlaveAlarmHelper(context.getApplicationContext()).scheduleAlarm(alarmID);

        Log.i("MySlaveAlarmReceiver", "Ended");
    }
}
