/*
 * Declares five constants; declaration order fixes each ordinal, with RECENT as 0.
 */
package com.GarbeDor.sowingcalendar.mygarden;

public enum PlantSortOrder {
    RECENT,

    DATE,

    NAME,

    GERMINATION,

    HARVEST;
}
