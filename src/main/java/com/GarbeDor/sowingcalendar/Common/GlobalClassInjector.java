package com.GarbeDor.sowingcalendar.Common;

/**
 * BaseApplication.onCreate calls this to inject the GlobalClass instance.
 */
public interface GlobalClassInjector {
    void inject(GlobalClass globalClass);
}
