/*
 * Lets the user edit the twelve monthly entries of one stored record, identified by the "ID"
 * string extra. Each month is shown as four checkboxes (sow, sow-in, transplant, harvest).
 * onCreate builds a CustomizeViewModel for that id and observes its SowMonths LiveData.
 * populateCheckBoxes decodes each month's value into the four boxes through PlantRepository
 * predicates. On save, saveSelections re-encodes the ticked boxes with
 * PlantRepository.encodeFlags, writes them back into the same SowMonths object, and hands it to
 * the view model before closing the screen.
 */
package com.GarbeDor.sowingcalendar;

import android.app.Application;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import app.sow.SowMonths;

public final class CustomizeActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and used both to read the current SowMonths and to store the edited
     * one, so it must be set before either button can be tapped.
     */
    private CustomizeViewModel viewModel;

    /**
     * Four boxes per month, one field per box, 48 in all; each month's quartet maps to a single
     * month value in SowMonths.
     */
    private CheckBox januarySowCheckBox, januarySowInCheckBox, januaryTransCheckBox, januaryHarvestCheckBox;
    private CheckBox februarySowCheckBox, februarySowInCheckBox, februaryTransCheckBox, februaryHarvestCheckBox;
    private CheckBox marchSowCheckBox, marchSowInCheckBox, marchTransCheckBox, marchHarvestCheckBox;
    private CheckBox aprilSowCheckBox, aprilSowInCheckBox, aprilTransCheckBox, aprilHarvestCheckBox;
    private CheckBox maySowCheckBox, maySowInCheckBox, mayTransCheckBox, mayHarvestCheckBox;
    private CheckBox juneSowCheckBox, juneSowInCheckBox, juneTransCheckBox, juneHarvestCheckBox;
    private CheckBox julySowCheckBox, julySowInCheckBox, julyTransCheckBox, julyHarvestCheckBox;
    private CheckBox augustSowCheckBox, augustSowInCheckBox, augustTransCheckBox, augustHarvestCheckBox;
    private CheckBox septemberSowCheckBox, septemberSowInCheckBox, septemberTransCheckBox, septemberHarvestCheckBox;
    private CheckBox octoberSowCheckBox, octoberSowInCheckBox, octoberTransCheckBox, octoberHarvestCheckBox;
    private CheckBox novemberSowCheckBox, novemberSowInCheckBox, novemberTransCheckBox, novemberHarvestCheckBox;
    private CheckBox decemberSowCheckBox, decemberSowInCheckBox, decemberTransCheckBox, decemberHarvestCheckBox;

    /**
     * The toolbar's up arrow behaves exactly like the back button; returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);

        // The id arrives as a string extra. A missing extra yields 0, for example no "ID" gives id
        // 0 while "12" gives 12. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException and the activity fails to start.
        final String idStr = getIntent().getStringExtra("ID");
        final int id = (idStr == null) ? 0 : Integer.parseInt(idStr);
        final String name = getIntent().getStringExtra("Name");

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so the action bar is expected to
        // exist; requireNonNull throws at once rather than failing later if it does not.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // The title comes from the "Name" extra; a missing extra passes null as the title.
        getSupportActionBar().setTitle(name);

        // Every box must be looked up here before the observer below is registered, because
        // populateCheckBoxes and saveSelections dereference all 48 fields without null checks.
        januarySowCheckBox = findViewById(R.id.january_sow_cb);
        januarySowInCheckBox = findViewById(R.id.january_sowin_cb);
        januaryTransCheckBox = findViewById(R.id.january_trans_cb);
        januaryHarvestCheckBox = findViewById(R.id.january_harvest_cb);
        februarySowCheckBox = findViewById(R.id.february_sow_cb);
        februarySowInCheckBox = findViewById(R.id.february_sowin_cb);
        februaryTransCheckBox = findViewById(R.id.february_trans_cb);
        februaryHarvestCheckBox = findViewById(R.id.february_harvest_cb);
        marchSowCheckBox = findViewById(R.id.march_sow_cb);
        marchSowInCheckBox = findViewById(R.id.march_sowin_cb);
        marchTransCheckBox = findViewById(R.id.march_trans_cb);
        marchHarvestCheckBox = findViewById(R.id.march_harvest_cb);
        aprilSowCheckBox = findViewById(R.id.april_sow_cb);
        aprilSowInCheckBox = findViewById(R.id.april_sowin_cb);
        aprilTransCheckBox = findViewById(R.id.april_trans_cb);
        aprilHarvestCheckBox = findViewById(R.id.april_harvest_cb);
        maySowCheckBox = findViewById(R.id.may_sow_cb);
        maySowInCheckBox = findViewById(R.id.may_sowin_cb);
        mayTransCheckBox = findViewById(R.id.may_trans_cb);
        mayHarvestCheckBox = findViewById(R.id.may_harvest_cb);
        juneSowCheckBox = findViewById(R.id.june_sow_cb);
        juneSowInCheckBox = findViewById(R.id.june_sowin_cb);
        juneTransCheckBox = findViewById(R.id.june_trans_cb);
        juneHarvestCheckBox = findViewById(R.id.june_harvest_cb);
        julySowCheckBox = findViewById(R.id.july_sow_cb);
        julySowInCheckBox = findViewById(R.id.july_sowin_cb);
        julyTransCheckBox = findViewById(R.id.july_trans_cb);
        julyHarvestCheckBox = findViewById(R.id.july_harvest_cb);
        augustSowCheckBox = findViewById(R.id.august_sow_cb);
        augustSowInCheckBox = findViewById(R.id.august_sowin_cb);
        augustTransCheckBox = findViewById(R.id.august_trans_cb);
        augustHarvestCheckBox = findViewById(R.id.august_harvest_cb);
        septemberSowCheckBox = findViewById(R.id.september_sow_cb);
        septemberSowInCheckBox = findViewById(R.id.september_sowin_cb);
        septemberTransCheckBox = findViewById(R.id.september_trans_cb);
        septemberHarvestCheckBox = findViewById(R.id.september_harvest_cb);
        octoberSowCheckBox = findViewById(R.id.october_sow_cb);
        octoberSowInCheckBox = findViewById(R.id.october_sowin_cb);
        octoberTransCheckBox = findViewById(R.id.october_trans_cb);
        octoberHarvestCheckBox = findViewById(R.id.october_harvest_cb);
        novemberSowCheckBox = findViewById(R.id.november_sow_cb);
        novemberSowInCheckBox = findViewById(R.id.november_sowin_cb);
        novemberTransCheckBox = findViewById(R.id.november_trans_cb);
        novemberHarvestCheckBox = findViewById(R.id.november_harvest_cb);
        decemberSowCheckBox = findViewById(R.id.december_sow_cb);
        decemberSowInCheckBox = findViewById(R.id.december_sowin_cb);
        decemberTransCheckBox = findViewById(R.id.december_trans_cb);
        decemberHarvestCheckBox = findViewById(R.id.december_harvest_cb);

        // --- Skapa ViewModel ---
        Application app = this.getApplication();
        // The factory carries the record id into the view model. ViewModelProvider reuses an
        // existing view model for this activity, such as after a rotation, so the factory and this
        // id only take effect on first creation.
        CustomizeViewModelFactory factory =
                new CustomizeViewModelFactory(app, id);
        viewModel = new ViewModelProvider(this, factory)
                .get(CustomizeViewModel.class);

        // Observera sättstiderna och fyll i checkboxarna
        viewModel.getSowMonths().observe(this, this::populateCheckBoxes);

        Button cancelButton = findViewById(R.id.btncancel);
        cancelButton.setOnClickListener(v -> finish());

        Button saveButton = findViewById(R.id.btnsave);
        saveButton.setOnClickListener(v -> {
            // A new LiveData observer receives the latest value as soon as it is active, so
            // saveSelections runs right away if SowMonths is already loaded, or later when it
            // arrives if not. Each tap registers one more observer.
            viewModel.getSowMonths().observe(this, this::saveSelections);
        });
    }

    /**
     * Splits each month's stored value into four booleans by passing it through the four
     * PlantRepository predicates and ticking one box per predicate. The method runs on every
     * emission of the LiveData, so a new emission resets all boxes to the stored values and
     * discards any unsaved ticks.
     */
    private void populateCheckBoxes(SowMonths sowMonths) {
        januarySowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getJan()));
        januarySowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getJan()));
        januaryTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getJan()));
        januaryHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getJan()));

        februarySowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getFeb()));
        februarySowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getFeb()));
        februaryTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getFeb()));
        februaryHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getFeb()));

        marchSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getMar()));
        marchSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getMar()));
        marchTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getMar()));
        marchHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getMar()));

        aprilSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getApr()));
        aprilSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getApr()));
        aprilTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getApr()));
        aprilHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getApr()));

        maySowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getMay()));
        maySowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getMay()));
        mayTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getMay()));
        mayHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getMay()));

        juneSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getJun()));
        juneSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getJun()));
        juneTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getJun()));
        juneHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getJun()));

        julySowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getJul()));
        julySowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getJul()));
        julyTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getJul()));
        julyHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getJul()));

        augustSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getAug()));
        augustSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getAug()));
        augustTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getAug()));
        augustHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getAug()));

        septemberSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getSep()));
        septemberSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getSep()));
        septemberTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getSep()));
        septemberHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getSep()));

        octoberSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getOct()));
        octoberSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getOct()));
        octoberTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getOct()));
        octoberHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getOct()));

        novemberSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getNov()));
        novemberSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getNov()));
        novemberTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getNov()));
        novemberHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getNov()));

        decemberSowCheckBox.setChecked(PlantRepository.isSowOutMonth(sowMonths.getDec()));
        decemberSowInCheckBox.setChecked(PlantRepository.isSowInMonth(sowMonths.getDec()));
        decemberTransCheckBox.setChecked(PlantRepository.isTransplantMonth(sowMonths.getDec()));
        decemberHarvestCheckBox.setChecked(PlantRepository.isHarvestMonth(sowMonths.getDec()));
    }

    /**
     * Mutates the SowMonths instance delivered by the LiveData in place rather than building a new
     * one, then passes that same object to updateSowMonths.
     */
    private void saveSelections(SowMonths sowMonths) {
        // Arguments go to encodeFlags in the order sow, harvest, transplant, sow-in. This is not
        // the order populateCheckBoxes reads them, so any edit must keep each box in the position
        // encodeFlags expects, or the flags are stored under the wrong kind.
        sowMonths.setJan(PlantRepository.encodeFlags(januarySowCheckBox.isChecked(), januaryHarvestCheckBox .isChecked(), januaryTransCheckBox.isChecked(), januarySowInCheckBox.isChecked()));
        sowMonths.setFeb(PlantRepository.encodeFlags(februarySowCheckBox.isChecked(), februaryHarvestCheckBox .isChecked(), februaryTransCheckBox.isChecked(), februarySowInCheckBox.isChecked()));
        sowMonths.setMar(PlantRepository.encodeFlags(marchSowCheckBox.isChecked(), marchHarvestCheckBox .isChecked(), marchTransCheckBox.isChecked(), marchSowInCheckBox.isChecked()));
        sowMonths.setApr(PlantRepository.encodeFlags(aprilSowCheckBox.isChecked(), aprilHarvestCheckBox .isChecked(), aprilTransCheckBox.isChecked(), aprilSowInCheckBox.isChecked()));
        sowMonths.setMay(PlantRepository.encodeFlags(maySowCheckBox.isChecked(), mayHarvestCheckBox .isChecked(), mayTransCheckBox.isChecked(), maySowInCheckBox.isChecked()));
        sowMonths.setJun(PlantRepository.encodeFlags(juneSowCheckBox.isChecked(), juneHarvestCheckBox .isChecked(), juneTransCheckBox.isChecked(), juneSowInCheckBox.isChecked()));
        sowMonths.setJul(PlantRepository.encodeFlags(julySowCheckBox.isChecked(), julyHarvestCheckBox .isChecked(), julyTransCheckBox.isChecked(), julySowInCheckBox.isChecked()));
        sowMonths.setAug(PlantRepository.encodeFlags(augustSowCheckBox.isChecked(), augustHarvestCheckBox .isChecked(), augustTransCheckBox.isChecked(), augustSowInCheckBox.isChecked()));
        sowMonths.setSep(PlantRepository.encodeFlags(septemberSowCheckBox.isChecked(), septemberHarvestCheckBox .isChecked(), septemberTransCheckBox.isChecked(), septemberSowInCheckBox.isChecked()));
        sowMonths.setOct(PlantRepository.encodeFlags(octoberSowCheckBox.isChecked(), octoberHarvestCheckBox .isChecked(), octoberTransCheckBox.isChecked(), octoberSowInCheckBox.isChecked()));
        sowMonths.setNov(PlantRepository.encodeFlags(novemberSowCheckBox.isChecked(), novemberHarvestCheckBox .isChecked(), novemberTransCheckBox.isChecked(), novemberSowInCheckBox.isChecked()));
        sowMonths.setDec(PlantRepository.encodeFlags(decemberSowCheckBox.isChecked(), decemberHarvestCheckBox .isChecked(), decemberTransCheckBox.isChecked(), decemberSowInCheckBox.isChecked()));

        // The update is issued before finish so the edited months are handed off before the screen
        // closes.
        viewModel.updateSowMonths(sowMonths);
        finish();
    }

    /**
     * Only forwards to the superclass and adds no behavior of its own.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only forwards to the superclass. The view model is kept by ViewModelProvider and cleared by
     * the framework, not here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only forwards to the superclass. The LiveData observers registered with this activity as
     * lifecycle owner stop receiving updates while it is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
