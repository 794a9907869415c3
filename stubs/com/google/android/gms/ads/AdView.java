// Stand-in for Google Mobile Ads' AdView banner (play-services-ads, not served here): an empty
// view that takes the place of the banner in layouts. Loading it always succeeds and shows
// nothing, so there is nothing to load, pause or resume.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
