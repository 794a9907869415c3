/*
 * Handles the main alarm broadcast: builds a MainAlarmHelper on the application context, asks it
 * to refresh, then logs that the receiver ended.
 */
package com.GarbeDor.sowingcalendar.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import alarmhelpers.MainAlarmHelper;

public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("ALARMID", 31431420);

        new MainAlarmHelper(context.getApplicationContext()).refresh();

        Log.i("MyAlarmReceiver","Ended");
    }
}
