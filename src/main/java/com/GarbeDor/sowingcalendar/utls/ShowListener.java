/*
 * Callback given to FloatingActionButton.show; once shown, it makes the button visible and enabled
 * again, undoing HideListener's state. Its constructor is package-private.
 */
package com.GarbeDor.sowingcalendar.utls;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShowListener extends FloatingActionButton.OnVisibilityChangedListener {
    ShowListener() {
    }

    // Makes the FAB visible and enabled again.
    @Override
    public void onShown(FloatingActionButton fab) {
        super.onShown(fab);
        fab.setVisibility(View.VISIBLE);
        fab.setEnabled(true);
    }
}
