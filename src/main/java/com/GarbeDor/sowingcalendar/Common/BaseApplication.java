/*
 * Builds the Hilt application component and injects the application object with it at startup. The
 * component manager gets the component from the supplier below, and onCreate asks it for the
 * component before the platform's own onCreate runs.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseApplication
        extends Application
        implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // Passing this application as the context module gives the component
                            // the application context.
                            return DaggerAppComponent.builder().applicationModule(new ApplicationContextModule(BaseApplication.this)).build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        ((GlobalClassInjector) generatedComponent())
                .inject((GlobalClass) UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}
