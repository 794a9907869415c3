package com.GarbeDor.sowingcalendar.Common;

/**
 * Declares no members; concrete subclasses implement every interface listed here.
 */
public abstract class BaseDialog implements bd.c_2, ed.c_2.b_2, gd.a_2 {
}
