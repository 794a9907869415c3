package com.GarbeDor.sowingcalendar;

/**
 * The key under which the coordinates component (Common.DaggerAppComponent) lists
 * CoordinatesViewModel as a Hilt view model: its class name, which is what Hilt's view-model
 * factory looks the requested class up by.
 */
public final class CoordinatesViewModelKey {
    private CoordinatesViewModelKey() {
    }

    public static String getViewModelKey() {
        return "com.GarbeDor.sowingcalendar.CoordinatesViewModel";
    }
}
