/*
 * Store menu with two cards, each opening its own in-app purchase screen through an explicit
 * intent. The toolbar Up arrow acts as Back.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public final class StoreActivity extends AppCompatActivity {
    private CardView removeAdsCard;
    private CardView slotsCard;

    /**
     * Starts InAppActivity with an explicit intent and no extras.
     */
    private static final void openRemoveAds(StoreActivity this$0, View it) {
        Intent intent = new Intent();
        intent.setClass(this$0, InAppActivity.class);
        this$0.startActivity(intent);
    }

    /**
     * Starts InAppSlotsActivity the same way.
     */
    private static final void openSlots(StoreActivity this$0, View it) {
        Intent intent = new Intent();
        intent.setClass(this$0, InAppSlotsActivity.class);
        this$0.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);


        AnimationUtils.loadAnimation(this, R.anim.fade_out);


        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        // Not null here because setSupportActionBar has just installed the layout's toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        View card = this.findViewById(R.id.cardRemoveAds);
        this.removeAdsCard = (CardView)card;

        card = this.findViewById(R.id.cardSlots);
        this.slotsCard = (CardView)card;

        // Captured by both click lambdas and passed to the static launch helpers.
        final StoreActivity this_ = this;

        this.removeAdsCard.setOnClickListener((view) -> {
            openRemoveAds(this_, view);
        });

        this.slotsCard.setOnClickListener((view) -> {
            openSlots(this_, view);

        });
    }
}
