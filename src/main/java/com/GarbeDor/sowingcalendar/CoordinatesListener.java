package com.GarbeDor.sowingcalendar;

/**
 * Member injection of CoordinatesActivity, implemented by the activity component
 * (Common.BaseActivity). HiltBaseActivity calls it once, when the activity gets its context.
 */
public interface CoordinatesListener {
    void onCoordinatesSelected(CoordinatesActivity coordinatesActivity);
}
