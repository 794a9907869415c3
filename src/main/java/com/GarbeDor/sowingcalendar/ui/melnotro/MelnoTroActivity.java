/*
 * Shows today's moon phase and moon metrics, a countdown to a planting window, and sun times for
 * the stored location. onCreate binds the views, loads a banner ad unless isRated returns true,
 * and observes the view model's result. A Success carrying a non-empty time zone id and name saves
 * that selection and fills the sun card; Loading shows the progress layout and Error only logs.
 * onResume asks the view model to reload coordinates and time zone, then recomputes the moon card
 * directly each time the screen comes forward, while the sun card waits for the observer.
 */
package com.GarbeDor.sowingcalendar.ui.melnotro;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.MenuActivity;
import com.GarbeDor.sowingcalendar.R;
import com.GarbeDor.sowingcalendar.utls.MoonPhase;
import com.GarbeDor.sowingcalendar.utls.Resource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import settings.ActivityHelper;

import app.melnotro.MelnoTroViewModel;

import org.threeten.bp.LocalDate;

import app.text.MoonPhaseCalculator;
import app.text.MoonPhaseInfo;
import app.text.MoonPosition;

import app.timezone.TimeZoneInfo;

import solar.FormattedTime;
import solar.SunCalculator;
import solar.SunTimes;
import solar.TimeFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Screen that fills a moon card and a sun card from the view model's coordinates and selected time
 * zone id.
 */
public final class MelnoTroActivity extends MenuActivity {

    private final String TAG = MelnoTroActivity.class.getSimpleName();
    private MelnoTroViewModel viewModel;

    private LinearLayout progressLayout;
    private CardView moonCardView;
    private CardView sunCardView;
    private LinearLayout sunRiseSetLayout;
    private LinearLayout sunInfoLengthLayout;

    private AdView mAdView;

    private ImageView currentMoonPhaseImage;
    private TextView inTextMoon;
    private TextView daysUntilPlantPeriod;
    private TextView daysTextMoon;
    /**
     * Layout text of daysTextMoon, read in onCreate before any setText, so the plural wording can
     * be put back when the count is not 1.
     */
    private CharSequence daysTextMoonDefault;
    private TextView daysUntilPlantPeriodDates;
    private TextView currentMoonPhaseTitle;
    private ImageView moonInfo;
    private ImageView moonInfoMetrics;
    private CardView moonInfoCardView;

    private TextView moonInfoIlluminationValue;
    private TextView moonInfoDaysSinceNewMoonValue;
    private TextView moonInfoAltitudeValue;
    private TextView moonInfoAzimuthValue;
    private TextView moonInfoDistanceValue;

    private TextView sunInfoNoonValue;
    private TextView sunInfoLengthValue;
    private TextView riseHourValue;
    private TextView setHourValue;
    private TextView sunInfoDawnValue;
    private TextView sunInfoDuskValue;

    private ActivityHelper prefConfiguration;

    private LinearLayout adscontainer;
    private AdDisplayManager adsProductsProcedures;
    /**
     * Holds the latest isRated result; when true the ad view is taken out of its container instead
     * of loading an ad.
     */
    private boolean adsEnabled;

    /**
     * Integer code passed to DateUtils.formatDateSlashed when the planting window dates are
     * printed.
     */
    private int dateFormat;
    private Animation animAlpha;
    /**
     * Device default zone, used only to build the midnight calendar given to the sun calculator;
     * the times shown use the zone from viewModel.getSelectedId() instead.
     */
    private TimeZone timezone;

    /**
     * Returns true so the toolbar's up action counts as handled after going back and destroying
     * the ad view.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        mAdView.destroy();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_melnotro);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // setSupportActionBar on the line above installs the toolbar as action bar, so
        // requireNonNull passes here; without it this line throws.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

        animAlpha = AnimationUtils.loadAnimation(MelnoTroActivity.this, R.anim.fade_out);

        adsProductsProcedures = new AdDisplayManager(this);
        prefConfiguration = new ActivityHelper(this);
        // The preference must be integer text, since Integer.parseInt throws NumberFormatException
        // for anything else and onCreate would fail.
        dateFormat = Integer.parseInt(prefConfiguration.getDateFormat());

        adsEnabled = adsProductsProcedures.isRated();
        timezone = TimeZone.getDefault();

        progressLayout = findViewById(R.id.llProgressBar);
        moonCardView = findViewById(R.id.moonCardView);
        sunCardView = findViewById(R.id.sunCardView);
        LinearLayout parentLayout = findViewById(R.id.LayoutAll);
        sunRiseSetLayout = findViewById(R.id.sunRiseSetLayout);
        ImageView imageViewLogo = findViewById(R.id.imageLogo);
        moonInfo = findViewById(R.id.moonInfo);
        moonInfoMetrics = findViewById(R.id.moonInfoMetrics);
        moonInfoCardView = findViewById(R.id.moonInfoCardView);
        CardView sunInfoCardView = findViewById(R.id.sunInfoCardView);
        currentMoonPhaseImage = findViewById(R.id.imageCurrentMoonPhase);
        inTextMoon = findViewById(R.id.inTextMoon);
        daysUntilPlantPeriod = findViewById(R.id.daysUntilPlantPeriod);
        daysTextMoon = findViewById(R.id.daysTextMoon);
        daysTextMoonDefault = daysTextMoon.getText();
        daysUntilPlantPeriodDates = findViewById(R.id.daysUntilPlantPeriodDates);
        currentMoonPhaseTitle = findViewById(R.id.titleCurrentMoonPhase);
        moonInfoIlluminationValue = findViewById(R.id.moonInfoIlluminationValue);
        moonInfoDaysSinceNewMoonValue = findViewById(R.id.moonInfoDaysSinceNewMoonValue);
        moonInfoAltitudeValue = findViewById(R.id.moonInfoAltitudeValue);
        moonInfoAzimuthValue = findViewById(R.id.moonInfoAzimuthValue);
        moonInfoDistanceValue = findViewById(R.id.moonInfoDistanceValue);
        riseHourValue = findViewById(R.id.riseHourValue);
        setHourValue = findViewById(R.id.setHourValue);
        sunInfoNoonValue = findViewById(R.id.sunInfoNoonValue);
        sunInfoLengthValue = findViewById(R.id.sunInfoLengthValue);
        sunInfoLengthLayout = findViewById(R.id.sunInfoLength);
        sunInfoDawnValue = findViewById(R.id.sunInfoDawnValue);
        sunInfoDuskValue = findViewById(R.id.sunInfoDuskValue);

        mAdView = findViewById(R.id.adView);
        adscontainer = findViewById(R.id.adsContainer);

        // The assignment re-reads isRated; when it is false an ad is requested and shown,
        // otherwise the ad view is removed so its space disappears.
        if (!(adsEnabled = adsProductsProcedures.isRated())) {
            // Loads an ad
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else {
            adscontainer.removeView(mAdView);
        }

        // Both rows stay hidden until updateSunInfo finds rise and set times or a day length
        // between 0 and 24 hours.
        sunRiseSetLayout.setVisibility(View.GONE);
        sunInfoLengthLayout.setVisibility(View.GONE);

        viewModel = new ViewModelProvider(MelnoTroActivity.this).get(MelnoTroViewModel.class);
        // Each emission first hides the sun card; it is shown again only on a Success with a
        // non-null, non-empty id and name. A null result changes nothing else, and an Error with a
        // null message is not logged.
        viewModel.getResult().observe(this, result -> {
            sunCardView.setVisibility(View.GONE);
            if (result != null) {
                if (result instanceof Resource.Success) {
                    hideProgress();
                    TimeZoneInfo timeZoneInfo = result.getData();

                    if (timeZoneInfo != null && timeZoneInfo.getTimeZoneId() != null
                            && timeZoneInfo.getTimeZoneName() != null && !timeZoneInfo.getTimeZoneId().equals("")
                            && !timeZoneInfo.getTimeZoneName().equals("")) {
                        // Saves the selection before updateSunInfo, which reads
                        // viewModel.getSelectedId() to pick the display zone.
                        viewModel.saveSelection(timeZoneInfo.getTimeZoneId(), timeZoneInfo.getTimeZoneName());
                        updateSunInfo();
                        sunCardView.setVisibility(View.VISIBLE);
                    }
                } else if (result instanceof Resource.Error) {
                    hideProgress();
                    String errorMessage = result.getMessage();
                    if (errorMessage != null)
                        Log.e(TAG, "An error occured: " + errorMessage);
                } else if (result instanceof Resource.Loading) {
                    showProgress();
                }
            }
        });

        // The icon and its card both open the same moon info dialog; only the icon plays the fade
        // animation.
        moonInfo.setOnClickListener(view -> {
            moonInfo.startAnimation(animAlpha);
            showMoonInfoDialog();
        });

        moonCardView.setOnClickListener(view -> showMoonInfoDialog());

        // Icon and card both open the metrics dialog.
        moonInfoMetrics.setOnClickListener(view -> showMoonMetricsDialog());

        moonInfoCardView.setOnClickListener(view -> showMoonMetricsDialog());
    }

    /**
     * Builds a new AlertDialog on every call; the layout is inflated with no parent because the
     * dialog takes the view through setView, and its button dismisses this same instance.
     */
    private void showMoonInfoDialog() {
        AlertDialog dialogBuilder = new AlertDialog.Builder(MelnoTroActivity.this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_moon_info, null);

        Button mbutton1 = dialogView.findViewById(R.id.btnupdateN);
        mbutton1.setOnClickListener(view -> dismissDialog(dialogBuilder, view));

        dialogBuilder.setView(dialogView);
        dialogBuilder.show();
    }

    /**
     * Dismisses the dialog passed in by the button's listener.
     */
    private static void dismissDialog(@NonNull AlertDialog dialogBuilder, View view) {
        dialogBuilder.dismiss();
    }

    /**
     * Same steps as showMoonInfoDialog with the metrics layout, whose button also has the id
     * btnupdateN.
     */
    private void showMoonMetricsDialog() {
        AlertDialog dialogBuilder = new AlertDialog.Builder(MelnoTroActivity.this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_moon_info_metrics, null);

        Button mbutton1 = dialogView.findViewById(R.id.btnupdateN);
        mbutton1.setOnClickListener(view -> dismissMetricsDialog(dialogBuilder, view));

        dialogBuilder.setView(dialogView);
        dialogBuilder.show();
    }

    private static void dismissMetricsDialog(@NonNull AlertDialog dialogBuilder, View view) {
        dialogBuilder.dismiss();
    }

    /**
     * Fills the moon card for today's date: illumination, days since new moon, phase image and
     * title, distance, altitude and azimuth, then the planting window between the next first
     * quarter and the next full moon.
     */
    private void updateMoonInfo() {

        // Up to three decimals, trailing zeros dropped, rounded toward positive infinity: 28.64789
        // becomes "28.648" and -12.3449 becomes "-12.344".
        DecimalFormat df = new DecimalFormat("#.###");
        df.setRoundingMode(RoundingMode.CEILING);

        double latitude = viewModel.getLatitude();
        double longitude = viewModel.getLongitude();

        MoonPhaseCalculator calculator = new MoonPhaseCalculator(latitude, longitude, LocalDate.now());
        MoonPhaseInfo info = calculator.getMoonPhase(LocalDate.now());

        // fraction is percent/100
        double fraction = info.getFraction();
        // Converted to percent for display, e.g. a fraction of 0.5 becomes 50 and is shown as "50
        // %".
        fraction = fraction * 100;
        moonInfoIlluminationValue.setText(df.format(fraction) + " %");

        // The phase (0 new moon, 0.5 full) scaled by 29.53 gives this figure. For example, 0.5 gives 14.765,
        // which is shown as "14.765".
        fraction = info.getPhase() * 29.53;
        moonInfoDaysSinceNewMoonValue.setText(df.format(fraction));

        // An enum switch with no default, so a phase name matching no case leaves the image and
        // title as they were.
        switch (info.getPhaseName()) {
            case NEW_MOON:
                currentMoonPhaseImage.setImageResource(R.drawable.newmoon);
                currentMoonPhaseTitle.setText(getString(R.string.newmoon_title));
                break;
            case WAXING_CRESCENT:
                currentMoonPhaseImage.setImageResource(R.drawable.firstwaxing);
                currentMoonPhaseTitle.setText(getString(R.string.waxingcresent_title));
                break;
            case FIRST_QUARTER:
                currentMoonPhaseImage.setImageResource(R.drawable.firstquarter);
                currentMoonPhaseTitle.setText(getString(R.string.firstquarter_title));
                break;
            case WAXING_GIBBOUS:
                currentMoonPhaseImage.setImageResource(R.drawable.firstgibbus);
                currentMoonPhaseTitle.setText(getString(R.string.waxinggibbous_title));
                break;
            case FULL_MOON:
                currentMoonPhaseImage.setImageResource(R.drawable.fullmoon);
                currentMoonPhaseTitle.setText(getString(R.string.fullmoon_title));
                break;
            case WANING_GIBBOUS:
                currentMoonPhaseImage.setImageResource(R.drawable.waninggibbous);
                currentMoonPhaseTitle.setText(getString(R.string.waninggibbous_title));
                break;
            case LAST_QUARTER:
                currentMoonPhaseImage.setImageResource(R.drawable.thirdquarter);
                currentMoonPhaseTitle.setText(getString(R.string.thirdquarter_title));
                break;
            case WANING_CRESCENT:
                currentMoonPhaseImage.setImageResource(R.drawable.waningcresent);
                currentMoonPhaseTitle.setText(getString(R.string.waningcresent_title));
                break;
        }


        latitude = viewModel.getLatitude();
        longitude = viewModel.getLongitude();

        calculator = new MoonPhaseCalculator(latitude, longitude, LocalDate.now());
        // Position is computed for today with a calculator built from the same view model
        // coordinates.
        MoonPosition position = calculator.getMoonPosition(LocalDate.now());

        fraction = position.getDistanceKm();
        moonInfoDistanceValue.setText(df.format(fraction) + " Km");

        fraction = position.getAltitude();
        // Altitude is treated as radians and converted, e.g. 0.5 becomes 28.6478... and is shown
        // as "28.648°".
        fraction = Math.toDegrees(fraction);
        moonInfoAltitudeValue.setText(df.format(fraction) + "°");

        fraction = position.getAzimuth();
        fraction = Math.toDegrees(fraction);
        moonInfoAzimuthValue.setText(df.format(fraction) + "°");

         latitude = viewModel.getLatitude();
         longitude = viewModel.getLongitude();

        MoonPhaseCalculator moonPhaseCalculator = new MoonPhaseCalculator(latitude, longitude, LocalDate.now());
        // Date of the coming first quarter, the start of the planting window.
        LocalDate nextQuarter = moonPhaseCalculator.findNextDateOfPhase(MoonPhase.FIRST_QUARTER);

        latitude = viewModel.getLatitude();
        longitude = viewModel.getLongitude();

        moonPhaseCalculator = new MoonPhaseCalculator(latitude, longitude, LocalDate.now());

        // Date of the coming full moon, which ends the window.
        LocalDate nearestFullMoon = moonPhaseCalculator.findNextDateOfPhase(MoonPhase.FULL_MOON);
        // The >= and <= checks below rely on these keys ordering the same way as the dates they
        // encode.
        int from = DateUtils.toDateKey(nextQuarter.getYear(), nextQuarter.getMonthValue(), nextQuarter.getDayOfMonth());
        int to = DateUtils.toDateKey(nearestFullMoon.getYear(), nearestFullMoon.getMonthValue(), nearestFullMoon.getDayOfMonth());
        int today = DateUtils.getTodayKey();

        // While the moon is between first quarter and full, the next first quarter falls after the
        // next full moon, so from is greater than to and the range test fails; the three phase
        // checks cover that case.
        if ((today >= from && today <= to) || info.getPhaseName() == MoonPhase.FIRST_QUARTER
                || info.getPhaseName() == MoonPhase.WAXING_GIBBOUS
                || info.getPhaseName() == MoonPhase.FULL_MOON) {
            // today is between the next first quarter and the full moon, or the moon is already waxing
            inTextMoon.setVisibility(View.GONE);
            daysTextMoon.setVisibility(View.GONE);
            daysUntilPlantPeriod.setText(getString(R.string.now));
            // Inside the window only the end date is shown, as "until" followed by the full moon
            // date.
            daysUntilPlantPeriodDates.setText(getString(R.string.until) + " " + DateUtils.formatDateSlashed(to, dateFormat));
        } else {
            inTextMoon.setVisibility(View.VISIBLE);
            daysTextMoon.setVisibility(View.VISIBLE);
            // Count of days from today's key to the start key, shown as the number in the
            // countdown.
            int minutes = DateUtils.daysBetweenKeys(today, from);
            // Only a count of exactly 1 replaces the text with the singular form. Any other count
            // restores the text daysTextMoon had in the layout.
            if (minutes == 1)
                daysTextMoon.setText(getString(R.string.day));
            else
                daysTextMoon.setText(daysTextMoonDefault);
            daysUntilPlantPeriod.setText(String.valueOf(minutes));
            // Outside the window the whole range is shown as start date, a dash, then end date.
            daysUntilPlantPeriodDates.setText(DateUtils.formatDateSlashed(from, dateFormat) + " - " + DateUtils.formatDateSlashed(to, dateFormat));
        }
    }

    /**
     * Computes sun times for midnight of today's date and shows each one converted to the selected
     * zone. Any exception, including a failed calculation or a too-short formatted text, hides the
     * sun card.
     */
    private void updateSunInfo() {

        Calendar today = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance(timezone);
        // Calendar.set with six fields does not clear milliseconds, so the next line zeroes them
        // to give an exact midnight.
        calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        try {
            SunTimes sunTimes = SunCalculator.INSTANCE.calculate(viewModel.getLatitude(), viewModel.getLongitude(), calendar);
            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown
            // saved id shows times in GMT.
            TimeZone tz = TimeZone.getTimeZone(viewModel.getSelectedId());

            Calendar c = sunTimes.getRise();
            if (c != null) {
            c.setTimeZone(tz);
            String r = TimeFormatter.formatTime(this, c, false, true).getText().subSequence(0, 5).toString();
            }

            // Rise and set are shown only as a pair; if either is null the row keeps the
            // visibility it had.
            if (sunTimes.getRise() != null && sunTimes.getSet() != null) {
                sunRiseSetLayout.setVisibility(View.VISIBLE);
                Calendar riseSetCalendar = sunTimes.getRise();
                assert riseSetCalendar != null;
                // setTimeZone changes only the zone the fields are read in, not the instant, so
                // the formatted clock time moves to the selected zone.
                riseSetCalendar.setTimeZone(tz);
                FormattedTime time = TimeFormatter.formatTime(this, riseSetCalendar, false, true);
                // Keeps the first five characters of the formatted text; text shorter than five
                // characters makes subSequence throw, which the catch below turns into a hidden
                // sun card.
                riseHourValue.setText(time.getText().subSequence(0, 5));
                Calendar set = sunTimes.getSet();
                assert set != null;
                set.setTimeZone(tz);
                FormattedTime formattedTime = TimeFormatter.formatTime(this, set, false, true);
                setHourValue.setText(formattedTime.getText().subSequence(0, 5));
            }

            if (sunTimes.getRise() != null && sunTimes.getSet() != null) {
                sunRiseSetLayout.setVisibility(View.VISIBLE);
            }

            // A null noon leaves the previous noon text in place; the same holds for dawn and dusk
            // below.
            Calendar noon = sunTimes.getNoon();
            if (noon != null) {
                noon.setTimeZone(tz);
                FormattedTime time4 = TimeFormatter.formatTime(this, noon, false, true);
                sunInfoNoonValue.setText(time4.getText().subSequence(0, 5));
            }

            double lengthHours = sunTimes.getLengthHours();
            // Lengths of 0 or 24 hours and anything outside that range leave the row hidden; once
            // shown, it is not hidden again by this method.
            if (lengthHours > 0 && lengthHours < 24) {
                sunInfoLengthLayout.setVisibility(View.VISIBLE);
                sunInfoLengthValue.setText(TimeFormatter.formatDuration(this, lengthHours, false));
            }

            // Dawn and dusk are handled one by one, so either can be shown without the other.
            Calendar dawnMorning = sunTimes.getDawn();
            if (dawnMorning != null) {
                dawnMorning.setTimeZone(tz);
                FormattedTime time1 = TimeFormatter.formatTime(this, dawnMorning, false, true);
                sunInfoDawnValue.setText(time1.getText().subSequence(0, 5));
            }
            Calendar dawnEvening = sunTimes.getDusk();
            if (dawnEvening != null) {
                dawnEvening.setTimeZone(tz);
                FormattedTime time2 = TimeFormatter.formatTime(this, dawnEvening, false, true);
                sunInfoDuskValue.setText(time2.getText().subSequence(0, 5));
            }

            // Reached only when nothing above threw.
            sunCardView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            sunCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the progress layout; called on Success, Error, pause, stop and destroy.
     */
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Shown only while the view model reports Loading.
     */
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses and then destroys the ad view after the activity's own teardown, and hides the
     * progress layout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdView.pause();
        mAdView.destroy();
        hideProgress();
    }

    /**
     * Re-reads isRated so a change made while the screen was away removes the ad; an ad view
     * removed earlier is not added back. The moon card is recomputed right after the reload
     * requests, while the sun card is refreshed only when the observer receives a new result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adsEnabled = adsProductsProcedures.isRated();
        if (adsEnabled) {
            adscontainer.removeView(mAdView);
        }
        mAdView.resume();
        viewModel.loadCoordinates();
        viewModel.loadTimeZone();
        updateMoonInfo();
    }

    /**
     * Pauses the ad view and hides the progress layout whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mAdView.pause();
        hideProgress();
    }

    /**
     * Hides the progress layout again when the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideProgress();
    }
}
