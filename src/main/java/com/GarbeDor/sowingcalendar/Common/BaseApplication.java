package com.GarbeDor.sowingcalendar.Common;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

abstract class BaseApplication
        extends Application
        implements gd.b_2 {

    /**
     * The supplier tells the manager how to build the app component, handing this application to
     * the module.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder().applicationModule(new fd.a_2(BaseApplication.this)).build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object n() {
        return getComponentManager().n();
    }

    @Override
    public void onCreate() {
        ((GlobalClassInjector) n())
                .inject((GlobalClass) gd.c_2.a(this));
        super.onCreate();
    }
}
