package com.GarbeDor.sowingcalendar.Common;

/**
 * Declares no members; concrete subclasses implement every interface listed here.
 */
public abstract class BaseService implements GlobalClassInjector, dagger.hilt.android.internal.managers.b_2.b_3, gd.a_2 {
}
