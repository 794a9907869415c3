/*
 * Shows how many plants are recorded for the current month in the user's country, split into a row
 * for the view model's selected state and a row for plants with no state, and opens a filtered
 * list when either row is tapped. The view model supplies the country, state, plant counts and
 * background-work status, all observed as LiveData bound to this activity. Both count observers
 * write 1 into the month LiveData, which drives the no-data message. A refresh job is scheduled at
 * most once per stored day key, with a progress overlay until the work reports a result.
 */
package com.GarbeDor.sowingcalendar.peoplenearme;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;

import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.PlantDataHelper;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.R;
import com.google.android.material.snackbar.Snackbar;

import app.torrirel.PeopleNearWorkViewModel;

import java.util.List;

public final class PeopleNearActivity extends AppCompatActivity {
    /**
     * Fade-out animation played on the info icon each time it is tapped.
     */
    private Animation animAlpha;
    private LinearLayout layoutInAll;
    /**
     * Helper used here only to show the info description dialog.
     */
    private PlantDataHelper commonDialogsViews;
    private LinearLayout llProgressBar;
    private RelativeLayout rlStateNotSet;
    private RelativeLayout rlStateSpecified;
    private ImageView peopleInfo;
    private TextView nodata;
    private TextView tvState;
    private TextView tvCountry;
    private TextView tvMonth;
    private TextView tvSpecifiedNumbering;
    private TextView tvNotSetNumbering;
    /**
     * Obtained in onCreate; every handler below reads country, state and counts from it.
     */
    private PeopleNearWorkViewModel viewModel;
    private SowingPreferences sowingCPrefs;

    /**
     * Opens the plant list for the view model's state; the View argument is unused and the method
     * differs from openNotSetStateList only in the state extra.
     */
    private static final void openSpecifiedStateList(PeopleNearActivity activity, View view) {
        Intent start = new Intent(activity, IndexNearVegActivity.class);
        start.putExtra("KeyPeopleCountry", activity.viewModel.getCountry());
        String month = DateUtils.getCurrentMonthName(3);
        // The month name is upper-cased before being passed as KeyPeopleMonth.
        String upperMonth = month.toUpperCase();
        start.putExtra("KeyPeopleMonth", upperMonth);
        start.putExtra("KeyPeopleState", activity.viewModel.getState());
        // The scene-transition bundle animates the switch to IndexNearVegActivity.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        activity.startActivity(start, options.toBundle());
    }

    private static final void openNotSetStateList(PeopleNearActivity activity, View view) {
        Intent start = new Intent(activity, IndexNearVegActivity.class);
        start.putExtra("KeyPeopleCountry", activity.viewModel.getCountry());
        String month = DateUtils.getCurrentMonthName(3);
        String upperMonth = month.toUpperCase();
        start.putExtra("KeyPeopleMonth", upperMonth);
        // The literal "Not Set" asks the list for plants that have no state.
        start.putExtra("KeyPeopleState", "Not Set");
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        activity.startActivity(start, options.toBundle());
    }

    private static final void onPeopleInfoClick(PeopleNearActivity activity, View view) {
        activity.peopleInfo.startAnimation(activity.animAlpha);
        activity.commonDialogsViews.showDescriptionDialog("ACTION_NEAR_INFO");
    }

    /**
     * Wraps handleWorkInfo in a lambda so the static handler gets this activity.
     */
    private final Observer<List<WorkInfo>> createWorkObserver() {
        final PeopleNearActivity activity = this;
        return workInfos -> handleWorkInfo(activity, workInfos);
    }

    /**
     * Null or empty lists change nothing; running or enqueued work leaves the overlay up. Finished
     * successful entries hide the overlay and the loop goes on, while the first cancelled or
     * failed entry hides it, shows one error snackbar and ends the loop, so several failures still
     * give a single message.
     */
    private static final void handleWorkInfo(PeopleNearActivity activity, List<WorkInfo> workInfos) {
        if (workInfos == null || workInfos.isEmpty()) {
            return;
        }

        for (WorkInfo workInfo : workInfos) {
            if (workInfo.getState() != WorkInfo.State.CANCELLED && workInfo.getState() != WorkInfo.State.FAILED) {
                if (workInfo.getState().isFinished()) {
                    activity.hideProgressBar();
                    if (workInfo.getTags().contains("PeopleNearWorker"))
                        workInfo.getState();
                }
                continue;
            }

            // A cancelled or failed work ends the check with an error message
            activity.hideProgressBar();
            Snackbar snackbar = Snackbar
                    .make(activity.layoutInAll, activity.getString(R.string.download_error), 0);
            snackbar.setTextColor(activity.getResources().getColor(R.color.White));
            snackbar.setBackgroundTint(activity.getResources().getColor(R.color.Red));
            snackbar.show();
            break;
        }
    }

    /**
     * The row is hidden first so that a count of zero leaves it hidden; a count of 5 shows "(5
     * plants)" and writes 1 to the month LiveData, which hides the no-data message.
     */
    private static final void onNotSetCountChanged(PeopleNearActivity activity, Integer notSetStateNumber) {
        activity.rlStateNotSet.setVisibility(View.GONE);
        if (notSetStateNumber > 0) {
            activity.tvNotSetNumbering.setText("(" + notSetStateNumber + " plants)");
            activity.rlStateNotSet.setVisibility(View.VISIBLE);
            activity.viewModel.getMonthLiveData().setValue(1);
        }
    }

    /**
     * Same as onNotSetCountChanged, but also fills the state name from the view model before
     * showing the row.
     */
    private static final void onSpecifiedCountChanged(PeopleNearActivity activity, Integer specifiedStateNumber) {
        activity.rlStateSpecified.setVisibility(View.GONE);
        if (specifiedStateNumber > 0) {
            activity.tvState.setText(activity.viewModel.getState());
            activity.tvSpecifiedNumbering.setText("(" + specifiedStateNumber + " plants)");
            activity.rlStateSpecified.setVisibility(View.VISIBLE);
            activity.viewModel.getMonthLiveData().setValue(1);
        }
    }

    /**
     * Receives the month LiveData value: the 0 set in onCreate keeps the no-data message visible,
     * and the 1 written by either count observer hides it.
     */
    private static final void onAnyCountChanged(PeopleNearActivity activity, Integer anyStateNumber) {
        activity.nodata.setVisibility(View.VISIBLE);
        if (anyStateNumber > 0) {
            activity.nodata.setVisibility(View.GONE);
        }
    }

    public final void showProgressBar() {
        this.llProgressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgressBar() {
        this.llProgressBar.setVisibility(View.GONE);
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_peoplenear);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        this.commonDialogsViews = new PlantDataHelper(this);
        this.sowingCPrefs = new SowingPreferences(this);
        this.animAlpha = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        this.llProgressBar = this.findViewById(R.id.llProgressBar);
        this.layoutInAll = this.findViewById(R.id.LayoutInAll);
        this.rlStateNotSet = this.findViewById(R.id.rlStateNotSet);
        this.rlStateSpecified = this.findViewById(R.id.rlStateSpecified);
        this.peopleInfo = this.findViewById(R.id.peopleInfo);
        this.nodata = this.findViewById(R.id.nodata);
        this.tvState = this.findViewById(R.id.tvState);
        this.tvCountry = this.findViewById(R.id.country);
        this.tvMonth = this.findViewById(R.id.month);
        this.tvSpecifiedNumbering = this.findViewById(R.id.tvSpecifiedNumbering);
        this.tvNotSetNumbering = this.findViewById(R.id.tvNotSetNumbering);
        // The provider is scoped to this activity, so the same view model survives configuration
        // changes.
        this.viewModel = (new ViewModelProvider(this)).get(PeopleNearWorkViewModel.class);

        // Work status is observed before any work is scheduled below, so its result is not missed.
        this.viewModel.getWorkInfos().observe(this, this.createWorkObserver());

        // Both rows start hidden with the no-data message shown until a positive count arrives.
        this.rlStateNotSet.setVisibility(View.GONE);
        this.rlStateSpecified.setVisibility(View.GONE);
        this.nodata.setVisibility(View.VISIBLE);
        this.tvCountry.setText(this.viewModel.getCountryName());
        this.tvMonth.setText(DateUtils.getCurrentMonthName(0));
        // Resetting to 0 makes onAnyCountChanged show the no-data message until a count observer
        // writes 1.
        this.viewModel.getMonthLiveData().setValue(0);

        final PeopleNearActivity activity = this;
        // Each count LiveData feeds its own row; the month LiveData feeds only the no-data
        // message.
        Observer<Integer> observerNotSet = count -> onNotSetCountChanged(activity, count);
        this.viewModel.getPlantCount().observe(this, observerNotSet);
        Observer<Integer> observerSpecified = count -> onSpecifiedCountChanged(activity, count);
        this.viewModel.getPlantCountSelectedState().observe(this, observerSpecified);
        Observer<Integer> observerAny = count -> onAnyCountChanged(activity, count);
        this.viewModel.getMonthLiveData().observe(this, observerAny);

        this.rlStateSpecified.setOnClickListener(view -> openSpecifiedStateList(activity, view));
        this.rlStateNotSet.setOnClickListener(view -> openNotSetStateList(activity, view));
        this.peopleInfo.setOnClickListener(view -> onPeopleInfoClick(activity, view));

        // Reload the data when the stored day differs from today
        if (this.sowingCPrefs.getPeopleNearLastOpen() != DateUtils.getTodayKey()) {
            this.showProgressBar();
            this.viewModel.scheduleWork();
            this.sowingCPrefs.setPeopleNearLastOpen(DateUtils.getTodayKey());
        }
    }

    @Override
    protected void onDestroy() {
        // The overlay is also hidden on pause and stop, and onResume does not show it again.
        this.hideProgressBar();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.hideProgressBar();
    }

    /**
     * Only the default behaviour; nothing is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.hideProgressBar();
    }
}
