package com.GarbeDor.sowingcalendar.Common;

import com.GarbeDor.sowingcalendar.CoordinatesListener;

/**
 * Declares no members; concrete subclasses implement every interface listed here.
 */
public abstract class BaseActivity implements CoordinatesListener, bd.a_2, ed.a_2.a_3, gd.a_2 {
}
