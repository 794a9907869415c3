package com.GarbeDor.sowingcalendar.Common;

/**
 * Declares no members; concrete subclasses implement every interface listed here.
 */
public abstract class BaseFragment implements bd.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, gd.a_2 {
}
