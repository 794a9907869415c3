/*
 * Declares an empty abstract base that makes an activity a CoordinatesListener and a Hilt activity
 * component with its view-model-factory entry point.
 */
package com.GarbeDor.sowingcalendar.Common;

import com.GarbeDor.sowingcalendar.CoordinatesListener;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivity implements CoordinatesListener, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
}
