/*
 * Adds the same pixel spacing on all four sides of each RecyclerView item.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both neighbours add their own spacing, so items end up 2 * spacing apart while the list
        // edges get spacing once; with 8 that is 16 between items and 8 at the edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
