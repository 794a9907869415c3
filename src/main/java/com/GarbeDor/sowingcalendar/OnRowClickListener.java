/*
 * Callback that receives a tapped row's view and its adapter position.
 */
package com.GarbeDor.sowingcalendar;

import android.view.View;

public interface OnRowClickListener {
    void onRowClick(View v, int position);
}
