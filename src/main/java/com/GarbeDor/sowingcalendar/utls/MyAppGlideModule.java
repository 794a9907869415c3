/*
 * Empty AppGlideModule subclass that adds no Glide settings of its own.
 */
package com.GarbeDor.sowingcalendar.utls;

public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
