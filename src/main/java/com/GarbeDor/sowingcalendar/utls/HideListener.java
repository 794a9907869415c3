/*
 * Callback given to FloatingActionButton.hide; once the hide animation ends, it turns the button
 * off. Its constructor is package-private, so only this package can create it.
 */
package com.GarbeDor.sowingcalendar.utls;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HideListener extends FloatingActionButton.OnVisibilityChangedListener {

    HideListener() {
    }

    // Leaves the FAB invisible and disabled.
    @Override
    public void onHidden(FloatingActionButton fab) {
        super.onHidden(fab);
        // INVISIBLE rather than GONE keeps the button's layout space.
        fab.setVisibility(View.INVISIBLE);
        fab.setEnabled(false);
    }
}
