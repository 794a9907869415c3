/*
 * Lets the user pick one sowing region from radio buttons and apply it through RegionSetViewModel,
 * which runs background work whose status this screen watches. Each time the screen resumes, all
 * buttons are cleared and the one matching the region returned by ActivityHelper is checked,
 * falling back to the northern hemisphere button. Pressing update shows the progress group, passes
 * the checked region's key to the view model and enqueues the work. The work's info list drives
 * workObserver, which hides the progress group, shows a toast and closes the screen on success.
 * The key strings written by the update handler must match the cases in onResume for a saved
 * choice to show as checked again.
 */
package com.GarbeDor.sowingcalendar.ui.setregion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;

import com.GarbeDor.sowingcalendar.R;

import settings.ActivityHelper;

import app.region.RegionSetViewModel;

import java.util.List;

public final class SetRegionActivity extends AppCompatActivity {

    /**
     * Created in onCreate through ViewModelProvider, so it outlives configuration changes, and its
     * work info LiveData is observed from then on.
     */
    private RegionSetViewModel viewModel;
    private RadioButton radioNorthHemisphere;
    private RadioButton radioSouthHemisphere;
    private RadioButton radioAustraliaCool;
    private RadioButton radioAustraliaWarm;
    private RadioButton radioGermany;
    private RadioButton radioMediterranean;
    private RadioButton radioNorthEurope;
    private RadioButton radioCentralEurope;
    private RadioButton radioUK;
    private RadioButton radioUSDA_24;
    private RadioButton radioUSDA_57;
    private RadioButton radioUSDA_810;
    /**
     * Container for the progress title and text, toggled between VISIBLE and GONE by showProgress
     * and hideProgress.
     */
    private LinearLayout llProgressBar;
    private TextView pbTitleText;
    private TextView pbText;
    /**
     * Source of the saved region key that onResume uses to choose which radio button starts
     * checked.
     */
    private ActivityHelper defaultPrefConfiguration;

    /**
     * Shows the progress UI group
     */
    private final void showProgress(String title, String text) {
        pbTitleText.setText(title);
        pbText.setText(text);
        llProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress UI group
     */
    private final void hideProgress() {
        llProgressBar.setVisibility(View.GONE);
    }

    /**
     * Creates an observer to check the work status and update UI accordingly
     */
    private final Observer<List<WorkInfo>> workObserver() {
        // Only the first WorkInfo in the list is inspected; a null or empty list leaves the
        // progress group as it is.
        return list -> {
            if (list == null || list.isEmpty()) {
                return;
            }
            WorkInfo workInfo = list.get(0);
            // Success is handled only when the tagged worker succeeded; finish() then closes the
            // screen after the toast is queued.
            if (workInfo.getTags().contains("RegionSetWorker") && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                hideProgress();
                Toast toast = Toast.makeText(this, R.string.region_toast, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
            // On failure or cancellation the screen stays open, so the user can pick a region and
            // try again.
            if (workInfo.getState() == WorkInfo.State.FAILED || workInfo.getState() == WorkInfo.State.CANCELLED) {
                hideProgress();
                Toast toast = Toast.makeText(this, R.string.region_failed_toast, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // Catches every finished state, including a SUCCEEDED entry without the expected tag,
            // which hides progress without a toast or closing.
            if (workInfo.getState().isFinished()) {
                hideProgress();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setregion);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        defaultPrefConfiguration = new ActivityHelper(this);
        radioNorthHemisphere = (RadioButton) findViewById(R.id.radioNorthHemisphere);
        radioSouthHemisphere = (RadioButton) findViewById(R.id.radioSouthHemisphere);
        radioAustraliaCool = (RadioButton) findViewById(R.id.radioAustraliaCool);
        radioAustraliaWarm = (RadioButton) findViewById(R.id.radioAustraliaWarm);
        radioGermany = (RadioButton) findViewById(R.id.radioGermany);
        radioMediterranean = (RadioButton) findViewById(R.id.radioMediterranean);
        radioNorthEurope = (RadioButton) findViewById(R.id.radioNorthEurope);
        radioCentralEurope = (RadioButton) findViewById(R.id.radioCentralEurope);
        radioUK = (RadioButton) findViewById(R.id.radioUK);
        radioUSDA_24 = (RadioButton) findViewById(R.id.radioUSDA_24);
        radioUSDA_57 = (RadioButton) findViewById(R.id.radioUSDA_57);
        radioUSDA_810 = (RadioButton) findViewById(R.id.radioUSDA_810);
        llProgressBar = findViewById(R.id.llProgressBarDialog);
        pbTitleText = findViewById(R.id.pbTitleText);
        // The title gets a starting text here, before any region work has run; showProgress later
        // replaces it.
        pbTitleText.setText(getString(R.string.initialisation));
        pbText = findViewById(R.id.pbText);
        viewModel = new ViewModelProvider(this).get(RegionSetViewModel.class);
        // Observing with this activity as lifecycle owner means status updates arrive only while
        // the screen is started and stop when it is destroyed.
        viewModel.getWorkInfos().observe(this, workObserver());
        Button btnCancel = findViewById(R.id.btncancelN);
        btnCancel.setOnClickListener(view -> finish());
        Button btnUpdate = findViewById(R.id.btnupdateN);
        btnUpdate.setOnClickListener(view -> {
            // Progress is shown first so the user sees feedback before the work is enqueued.
            showProgress(getString(R.string.set_region), getString(R.string.in_progress));
            // Northern hemisphere is the default unless another region is checked
            viewModel.setRegion("SOWMONTHS");
            // Each check overwrites the previous key, so the last checked button in this order
            // decides the result; for example, with Germany checked the key goes from SOWMONTHS to
            // GERMANY.
            if (radioSouthHemisphere.isChecked()) {
                viewModel.setRegion("SOWMONTHSS");
            }
            if (radioAustraliaCool.isChecked()) {
                viewModel.setRegion("AUSTRALIA_COOL");
            }
            if (radioAustraliaWarm.isChecked()) {
                viewModel.setRegion("AUSTRALIA_WARM");
            }
            if (radioGermany.isChecked()) {
                viewModel.setRegion("GERMANY");
            }
            if (radioMediterranean.isChecked()) {
                viewModel.setRegion("MEDITERRANEAN");
            }
            if (radioNorthEurope.isChecked()) {
                viewModel.setRegion("NORTHEUROPE");
            }
            if (radioCentralEurope.isChecked()) {
                viewModel.setRegion("CENTRALEUROPE");
            }
            if (radioUK.isChecked()) {
                viewModel.setRegion("UNITEDKINGDOM");
            }
            if (radioUSDA_24.isChecked()) {
                viewModel.setRegion("USDA_24");
            }
            if (radioUSDA_57.isChecked()) {
                viewModel.setRegion("USDA_57");
            }
            if (radioUSDA_810.isChecked()) {
                viewModel.setRegion("USDA_810");
            }
            // Runs only after setRegion has been called with the final key, so the view model
            // holds the chosen region when the work is enqueued.
            viewModel.enqueueRegionWork();
        });
    }

    /**
     * Only delegates to the superclass; the work observer is lifecycle-bound and needs no manual
     * removal here.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every button is cleared first so that exactly one is checked afterwards; because this
        // runs on each resume, a selection that was not applied is replaced by the saved region.
        radioNorthHemisphere.setChecked(false);
        radioSouthHemisphere.setChecked(false);
        radioAustraliaCool.setChecked(false);
        radioAustraliaWarm.setChecked(false);
        radioGermany.setChecked(false);
        radioMediterranean.setChecked(false);
        radioNorthEurope.setChecked(false);
        radioCentralEurope.setChecked(false);
        radioUK.setChecked(false);
        radioUSDA_24.setChecked(false);
        radioUSDA_57.setChecked(false);
        radioUSDA_810.setChecked(false);
        String choice = defaultPrefConfiguration.getRegion();
        // Unknown or missing regions fall back to the northern hemisphere
        RadioButton selected = radioNorthHemisphere;
        // The null check is needed because switching on a null String throws a
        // NullPointerException.
        if (choice != null) {
            switch (choice) {
                case "SOWMONTHS":
                    selected = radioNorthHemisphere;
                    break;
                case "NORTHEUROPE":
                    selected = radioNorthEurope;
                    break;
                case "UNITEDKINGDOM":
                    selected = radioUK;
                    break;
                case "SOWMONTHSS":
                    selected = radioSouthHemisphere;
                    break;
                case "CENTRALEUROPE":
                    selected = radioCentralEurope;
                    break;
                case "USDA_810":
                    selected = radioUSDA_810;
                    break;
                case "USDA_24":
                    selected = radioUSDA_24;
                    break;
                case "USDA_57":
                    selected = radioUSDA_57;
                    break;
                case "GERMANY":
                    selected = radioGermany;
                    break;
                case "AUSTRALIA_COOL":
                    selected = radioAustraliaCool;
                    break;
                case "AUSTRALIA_WARM":
                    selected = radioAustraliaWarm;
                    break;
                case "MEDITERRANEAN":
                    selected = radioMediterranean;
                    break;
                // Unrecognised keys leave the northern hemisphere button selected, matching the
                // fallback above.
                default:
                    break;
            }
        }
        // At least one button is always checked here, since selected starts with a non-null
        // default.
        selected.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }
}
