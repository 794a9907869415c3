/*
 * The eight moon phases in cycle order, from new moon to waning crescent.
 */
package com.GarbeDor.sowingcalendar.utls;

public enum MoonPhase {
    NEW_MOON,
    WAXING_CRESCENT,
    FIRST_QUARTER,
    WAXING_GIBBOUS,
    FULL_MOON,
    WANING_GIBBOUS,
    LAST_QUARTER,
    WANING_CRESCENT
}
