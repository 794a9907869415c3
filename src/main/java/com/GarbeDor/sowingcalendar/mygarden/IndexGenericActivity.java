/*
 * Lets the user pick one or more kipos entries from a paged list and passes their ids on to
 * IndexGenericActivity2. Tapping an entry toggles its id in checkedKipoIds, the same list object
 * that is handed to the KiposAdapter and later put in the Intent. Next refuses to continue with no
 * selection and shows a red Snackbar, while Cancel just closes the screen. The view model's items
 * are deleted when the activity is destroyed.
 */
package com.GarbeDor.sowingcalendar.mygarden;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garden.KiposAdapter;
import app.garden.KiposViewModel;
import app.sow.KiposUser;

import com.GarbeDor.sowingcalendar.Common.SpacingItemDecoration;
import com.GarbeDor.sowingcalendar.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexGenericActivity extends AppCompatActivity {
    private KiposAdapter adapter;
    private KiposViewModel genericViewModel;
    private RecyclerView recyclerView;
    private TextView recyclerTextView;
    private LinearLayout rootLayout;
    /**
     * Holds the selected ids in tap order with no duplicates, because the toggle removes an id
     * that is already present instead of adding it again.
     */
    private ArrayList<Integer> checkedKipoIds = new ArrayList<>();
    // Toggles the clicked kipos id in the checked list
    private final Function2<View, KiposUser, Unit> formSelectionListener = (view, kiposUser) -> {
        // remove gets a boxed Integer so the id is removed by value; a bare int would be treated
        // as an index.
        if (getCheckedKipoIds().contains(kiposUser.getID_K())) {
            getCheckedKipoIds().remove(Integer.valueOf(kiposUser.getID_K()));
        } else {
            getCheckedKipoIds().add(Integer.valueOf(kiposUser.getID_K()));
        }
        return Unit.INSTANCE;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_generic_diary);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowHomeEnabled(true);
        View findViewById = findViewById(R.id.btncancel);
        final Button btnCancel = (Button) findViewById;
        View findViewById2 = findViewById(R.id.btnnext);
        final Button btnNext = (Button) findViewById2;
        View findViewById3 = findViewById(R.id.LayoutAll);
        this.rootLayout = (LinearLayout) findViewById3;
        View findViewById4 = findViewById(R.id.recyclerview);
        this.recyclerView = (RecyclerView) findViewById4;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View findViewById5 = findViewById(R.id.empty_view);
        this.recyclerTextView = (TextView) findViewById5;
        this.genericViewModel = new ViewModelProvider(this).get(KiposViewModel.class);
        final IndexGenericActivity activity = this;
        // showItems uses the adapter created a few lines below; this works because LiveData
        // delivers to an observer only once the lifecycle is started, which is after onCreate
        // returns.
        genericViewModel.getItems().observe(this, items -> showItems(activity, items));
        final Function1<KiposUser, Unit> kClickListener = kiposUser -> {
            onKiposUserClicked(kiposUser);
            return Unit.INSTANCE;
        };
        // The adapter receives this activity's own checked-id list object along with both
        // handlers.
        this.adapter = new KiposAdapter(formSelectionListener, kClickListener, this.checkedKipoIds);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.scrollToPosition(0);
        int spacingTopBottom = activity.getResources().getDimensionPixelSize(R.dimen.layout_padding_1);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingTopBottom));
        btnCancel.setOnClickListener(view -> onCancelClicked(activity, view));
        btnNext.setOnClickListener(view -> onNextClicked(activity, view));
    }

    /**
     * Submits a non-null page and hides the empty-state text, then shows the text again when the
     * list has 0 items.
     */
    private static void showItems(IndexGenericActivity activity, PagedList plants) {
        if (plants != null) {
            activity.adapter.submitList(plants);
        }
        activity.recyclerTextView.setVisibility(View.GONE);
        if (plants.size() == 0) {
            activity.recyclerTextView.setVisibility(View.VISIBLE);
        }
    }

    private void onKiposUserClicked(KiposUser kiposUser) {
    }

    public final ArrayList<Integer> getCheckedKipoIds() {
        return this.checkedKipoIds;
    }

    /**
     * Treats the up arrow like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, emptying the view model's items each time this screen is
        // destroyed.
        genericViewModel.deleteAll();
        super.onDestroy();
    }

    /**
     * Closes the screen without passing any selection on.
     */
    private static void onCancelClicked(IndexGenericActivity activity, View it) {
        activity.finish();
    }

    private static void onNextClicked(IndexGenericActivity activity, View it) {
        // An empty selection stops here with a short white-on-red Snackbar attached to the root
        // layout, and the screen stays open.
        if (activity.checkedKipoIds.size() == 0) {
            Snackbar message = Snackbar.make(activity.rootLayout, activity.getString(R.string.no_seedling_selected), Snackbar.LENGTH_SHORT);
            message.setTextColor(activity.getResources().getColor(R.color.White));
            message.setBackgroundTint(activity.getResources().getColor(R.color.Red));
            message.show();
            return;
        }
        // The ids travel as an integer ArrayList under "checkedKipos". Finishing afterwards
        // removes this picker from the back stack.
        Intent intent = new Intent(activity, IndexGenericActivity2.class);
        intent.putIntegerArrayListExtra("checkedKipos", activity.checkedKipoIds);
        activity.startActivity(intent);
        activity.finish();
    }
}
