/*
 * Shows the garden's plants in a paged list with a sort spinner, backed by a GardenViewModel.
 * Three observers feed the list. Search results are submitted as pages, while the vegetable list
 * and the user-vegetable list each rebuild the PlantAdapter, because the adapter takes both lists
 * in its constructor. The two lists are shared between observers through Ref holders, so each
 * rebuild pairs the new list with the latest value of the other. Picking a sort option updates the
 * view model's sort state, and leaving the screen clears the view model's data.
 */
package com.GarbeDor.sowingcalendar.mygarden;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garden.GardenViewModel;
import app.garden.PlantAdapter;
import com.GarbeDor.sowingcalendar.SortBySpinnerAdapter;
import app.sow.KiposUser;

import com.GarbeDor.sowingcalendar.Common.SpacingItemDecoration;
import com.GarbeDor.sowingcalendar.MenuActivity;
import com.GarbeDor.sowingcalendar.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class IndexGardenActivity extends MenuActivity {
    /**
     * Replaced whenever either vegetable list changes, so code must read this field rather than
     * keep its own reference.
     */
    private PlantAdapter adapter;
    private GardenViewModel gardenViewModel;
    private RecyclerView recyclerView;
    private TextView recyclerTextView;
    private Spinner sortBy_Spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_garden);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowHomeEnabled(true);
        AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        AnimationUtils.loadAnimation(this, R.anim.rotate_backward);
        View findViewById = findViewById(R.id.recyclerview);
        this.recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View findViewById2 = findViewById(R.id.empty_view);
        this.recyclerTextView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.sortby_spinner);
        this.sortBy_Spinner = (Spinner) findViewById3;
        // The layout is the garden list's: its floating button opens that screen's menu.
        findViewById(R.id.fab).setVisibility(View.GONE);
        this.gardenViewModel = new ViewModelProvider(this).get(GardenViewModel.class);
        final IndexGardenActivity activity = this;
        // showSearchResults uses the adapter created further down; this works because LiveData
        // delivers to an observer only once the lifecycle is started, which is after onCreate
        // returns.
        gardenViewModel.getSearchResults().observe(this, plants -> showSearchResults(activity, plants));
        // Click handler passed into every PlantAdapter built here; it forwards to
        // onKiposUserClicked.
        final Function1<KiposUser, Unit> kClickListener = kiposUser -> {
            onKiposUserClicked(kiposUser);
            return Unit.INSTANCE;
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.scrollToPosition(0);
        int spacingTopBottom = activity.getResources().getDimensionPixelSize(R.dimen.layout_padding_1);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingTopBottom));
        // Mutable holders let both observer lambdas read and replace the latest vegetable lists.
        // They start empty so the first adapter can be built before any data arrives.
        Ref.ObjectRef vegetables = new Ref.ObjectRef();
        vegetables.element = new ArrayList();
        Ref.ObjectRef vegetablesUser = new Ref.ObjectRef();
        vegetablesUser.element = new ArrayList();
        this.adapter = new PlantAdapter((List) vegetables.element, (List) vegetablesUser.element, kClickListener);
        recyclerView.setAdapter(adapter);
        gardenViewModel.getVegetables().observe(this, list -> onVegetablesChanged(vegetables, activity, vegetablesUser, kClickListener, list));
        gardenViewModel.getUserVegetables().observe(this, list -> onUserVegetablesChanged(vegetablesUser, activity, vegetables, kClickListener, list));
        String[] sortBy_String = activity.getResources().getStringArray(R.array.sortByValuesPlants);
        SortBySpinnerAdapter mSortByAdapter = new SortBySpinnerAdapter(activity, new int[]{R.drawable.ic_filter_list_white_24dp, R.drawable.ic_date_range_white_24dp, R.drawable.ic_addplant_white, R.drawable.ic_baseline_local_florist_white_24, R.drawable.ic_baseline_local_dining_24_white}, sortBy_String);
        sortBy_Spinner.setAdapter(mSortByAdapter);
        sortBy_Spinner.setSelection(0);
        sortBy_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
                // Only non-negative positions reach the view model. After a new sort the list
                // jumps back to the top so the first sorted item is visible.
                if (position >= 0) {
                    gardenViewModel.setSortState(position);
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Submits a page only when it is non-null, and shows the empty-state text for both a null list
     * and a zero-size one.
     */
    private static void showSearchResults(IndexGardenActivity activity, PagedList plants) {
        if (plants != null) {
            activity.adapter.submitList(plants);
        }
        // The empty-state text is hidden first, then shown again only when there is nothing to
        // list, for example a search with 0 results.
        activity.recyclerTextView.setVisibility(View.GONE);
        if (plants == null || plants.size() == 0) {
            activity.recyclerTextView.setVisibility(View.VISIBLE);
        }
    }

    private static void onVegetablesChanged(Ref.ObjectRef outVegetables, IndexGardenActivity activity, Ref.ObjectRef outVegetablesUser, Function1<KiposUser, Unit> kClickListener, List it) {
        outVegetables.element = it;
        // The PlantAdapter constructor takes both lists, so a change to either one means building
        // and attaching a new adapter.
        activity.adapter = new PlantAdapter(it, (List) outVegetablesUser.element, kClickListener);
        activity.recyclerView.setAdapter(activity.adapter);
        // The new adapter shows the plants already found, whichever list came in first.
        activity.adapter.submitList(activity.gardenViewModel.getSearchResults().getValue());
    }

    /**
     * Mirror of onVegetablesChanged for the user's list: it stores the list, rebuilds the adapter
     * with the latest vegetables and resubmits the search results.
     */
    private static void onUserVegetablesChanged(Ref.ObjectRef outVegetablesUser, IndexGardenActivity activity, Ref.ObjectRef outVegetables, Function1<KiposUser, Unit> kClickListener, List it) {
        outVegetablesUser.element = it;
        activity.adapter = new PlantAdapter((List) outVegetables.element, it, kClickListener);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.submitList(activity.gardenViewModel.getSearchResults().getValue());
    }

    private void onKiposUserClicked(KiposUser kiposUser) {
    }

    /**
     * Treats the toolbar's up arrow like the back button, returning to the previous screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the view model's data is cleared whenever this screen is
        // destroyed.
        gardenViewModel.clearAllData();
        super.onDestroy();
    }
}
