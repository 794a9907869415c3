/*
 * LifecycleObserver that takes a snackbar when constructed; it holds no fields and defines no
 * lifecycle methods.
 */
package com.GarbeDor.sowingcalendar.utls.custom_views;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.snackbar.BaseTransientBottomBar;

final public class SnackbarCloser implements LifecycleObserver {
	public SnackbarCloser(BaseTransientBottomBar<?> snackbar) {
	}
}
