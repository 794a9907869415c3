/*
 * Empty abstract base declaring the Hilt view-model component and its view-model-factory entry
 * point; subclasses must supply their methods.
 */
package com.GarbeDor.sowingcalendar.Common;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseDialog implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
