/*
 * Wires Hilt injection into an activity by hand. The constructor registers a context-available
 * listener, and when it fires, injectActivity gets the generated component and passes this
 * activity to it once. The component comes from an ActivityComponentManager that is created lazily
 * on first use and reused by later calls. ViewModels made through the default factory go through
 * Hilt's activity factory, which wraps the superclass factory.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends MenuActivity implements GeneratedComponentManager<Object> {
     private final Object componentLock = new Object();
     private volatile ActivityComponentManager hiltComponentManager;
    /**
     * Makes injectActivity call the component at most once, even if the context callback fires
     * again.
     */
    private boolean injected = false;

     HiltBaseActivity() {
         registerInjector();
     }

    private void registerInjector() {
         addOnContextAvailableListener(new OnContextAvailableListener() {
             @Override
            public void onContextAvailable(Context context) {
                 injectActivity();
            }
        });
    }

     protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((CoordinatesListener) generatedComponent()).onCoordinatesSelected(
                (CoordinatesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock. The second
        // null check inside the lock stops two threads from each creating a manager.
        if (hiltComponentManager == null) {
            synchronized (componentLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = createComponentManager();
                }
            }
        }
        return hiltComponentManager;
    }

     protected ActivityComponentManager createComponentManager() {
         return new ActivityComponentManager(this);
     }
}
