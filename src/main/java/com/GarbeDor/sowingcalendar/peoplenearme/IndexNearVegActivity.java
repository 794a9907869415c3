package com.GarbeDor.sowingcalendar.peoplenearme;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.R;

import app.sow.NearPeopleEntry;
import app.torrirel.SearchViewModel;
import app.torrirel.TorriRelAdapter;

import kotlin.Unit;

/**
 * Plants sown near the user: the community entries for one country, month and state, as put by
 * PeopleNearActivity in the KeyPeopleCountry, KeyPeopleMonth and KeyPeopleState extras. A row
 * shows how this plant is sown there.
 */
public final class IndexNearVegActivity extends AppCompatActivity {
    private TorriRelAdapter adapter;
    private TextView emptyView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_near_veg);

        Intent intent = getIntent();
        String country = intent.getStringExtra("KeyPeopleCountry");
        String month = intent.getStringExtra("KeyPeopleMonth");
        String state = intent.getStringExtra("KeyPeopleState");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(state);
        actionBar.setSubtitle(month);

        emptyView = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TorriRelAdapter(entry -> {
            showEntry(entry);
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(adapter);

        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // The place must be set before the results are observed, because observing runs the
        // first query.
        viewModel.setSelectedLocation(country, month, state);
        viewModel.getResults().observe(this, this::showEntries);
    }

    private void showEntries(PagedList<NearPeopleEntry> entries) {
        adapter.submitList(entries);
        emptyView.setVisibility(entries == null || entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * How many community sowings of the plant were made each way.
     */
    private void showEntry(NearPeopleEntry entry) {
        String message = "Direct: " + entry.getDirec()
                + "\nUnder cover: " + entry.getUnder()
                + "\nWindow sill: " + entry.getWindo()
                + "\nTransplant: " + entry.getTran();
        new AlertDialog.Builder(this)
                .setTitle(entry.getKeyPeoplenear().getKeyPlant())
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, (dialog, id) -> dialog.cancel())
                .show();
    }
}
