package com.GarbeDor.sowingcalendar.utls.custom_views;

import androidx.lifecycle.n_2;

import com.google.android.material.snackbar.BaseTransientBottomBar;

final public class SnackbarCloser implements n_2 {
	/**
	 * The snackbar argument is neither stored nor used here.
	 */
	public SnackbarCloser(BaseTransientBottomBar<?> snackbar) {
	}
}
