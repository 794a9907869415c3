package com.GarbeDor.sowingcalendar.utls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A {@link FloatingActionButton} {@link CoordinatorLayout.Behavior} that hides the button while
 * the user scrolls down and shows it again when the user scrolls up.
 */
final public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
	/**
	 * This two-argument constructor is what lets the behavior be declared on the button in a
	 * layout file.
	 */
	public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

		// Positive dyConsumed means the content moved down. The visibility checks skip a hide when
		// the button is already hidden and a show when it is already visible.
		if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
			// User scrolled down and the FAB is currently visible -> hide the FAB
			child.hide(new HideListener());
		} else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
			// User scrolled up and the FAB is currently not visible -> show the FAB
			child.show(new ShowListener());
		}
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		// Accepting any vertical scroll is what makes onNestedScroll get called for this button at
		// all.
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
				super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
	}
}
