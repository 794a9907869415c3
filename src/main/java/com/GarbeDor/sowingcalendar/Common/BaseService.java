/*
 * Empty abstract base that makes a type both a GlobalClassInjector and a source of
 * activity-retained component builders, so a subclass must implement inject(GlobalClass).
 */
package com.GarbeDor.sowingcalendar.Common;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseService implements GlobalClassInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
