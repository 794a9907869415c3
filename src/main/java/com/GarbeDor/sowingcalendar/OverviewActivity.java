/*
 * Shows twelve month buttons under a toolbar with an up arrow, and opens SowharvActivity for the
 * month tapped. Every button shares the one onClick handler. That handler starts a fade-out on the
 * tapped button, maps its view ID to a three-letter month code, and passes that code as the Month
 * extra along with Flag "0" when starting the next activity.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

@SuppressWarnings("unused")
public class OverviewActivity extends MenuActivity implements View.OnClickListener {
    Button janButton, febButton, marButton, aprButton, mayButton, junButton, julButton, augButton,
            sepButton, octButton, novButton, decButton;
    private Animation animationFadeOut;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, returning to the previous screen on the back
        // stack.
        onBackPressed();
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // requireNonNull fails fast if no action bar is available; the toolbar set on the line
        // above is what supplies it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        animationFadeOut = AnimationUtils.loadAnimation(this,
                R.anim.fade_out);

        janButton = findViewById(R.id.btnjan);
        febButton = findViewById(R.id.btnfeb);
        marButton = findViewById(R.id.btnmar);
        aprButton = findViewById(R.id.btnapr);
        mayButton = findViewById(R.id.btnmay);
        junButton = findViewById(R.id.btnjun);
        julButton = findViewById(R.id.btnjul);
        augButton = findViewById(R.id.btnaug);
        sepButton = findViewById(R.id.btnsep);
        octButton = findViewById(R.id.btnoct);
        novButton = findViewById(R.id.btnnov);
        decButton = findViewById(R.id.btndec);
        // All twelve buttons use this activity as their listener, so onClick tells them apart only
        // by view ID.
        janButton.setOnClickListener(this);
        febButton.setOnClickListener(this);
        marButton.setOnClickListener(this);
        aprButton.setOnClickListener(this);
        mayButton.setOnClickListener(this);
        junButton.setOnClickListener(this);
        julButton.setOnClickListener(this);
        augButton.setOnClickListener(this);
        sepButton.setOnClickListener(this);
        octButton.setOnClickListener(this);
        novButton.setOnClickListener(this);
        decButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        String showMon = null;

        v.startAnimation(animationFadeOut);

        Intent intent;
        intent = new Intent();
        intent.setClass(this, SowharvActivity.class);
        // For example, tapping btnmar sets showMon to "Mar", which SowharvActivity then receives
        // as the Month extra.
        switch(v.getId()){
            case R.id.btnjan: showMon = "Jan"; break;
            case R.id.btnfeb: showMon = "Feb"; break;
            case R.id.btnmar: showMon = "Mar"; break;
            case R.id.btnapr: showMon = "Apr"; break;
            case R.id.btnmay: showMon = "May"; break;
            case R.id.btnjun: showMon = "Jun"; break;
            case R.id.btnjul: showMon = "Jul"; break;
            case R.id.btnaug: showMon = "Aug"; break;
            case R.id.btnsep: showMon = "Sep"; break;
            case R.id.btnoct: showMon = "Oct"; break;
            case R.id.btnnov: showMon = "Nov"; break;
            case R.id.btndec: showMon = "Dec"; break;
        }
        // Only a month button sets the month
        if (showMon != null) {
            intent.putExtra("Month", showMon );
        }
        // Flag is sent as the string "0" every time, whether or not a month was set.
        intent.putExtra("Flag", "0");
        startActivity(intent);
    }
}
