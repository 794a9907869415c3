/*
 * Lists the photo entries stored for one diary entry in a RecyclerView backed by SowingRepository;
 * the entry's ID and name arrive as the "ID_K" and "NAME_K" intent extras. onCreate only reads the
 * extras and wires up views. Each resume calls showLoading, which shows a progress panel, reloads
 * the list through loadEntries and hides the panel a second later. Tapping a row opens a dialog
 * with the entry's text and image, plus a delete action that deletes through the repository after
 * confirmation and reloads the list. The floating button opens a popup menu leading to the
 * add-photo screen or IndexGenericActivity, and a swipe reported as direction 4 closes the screen.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.GestureHandler;
import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.GarbeDor.sowingcalendar.mygarden.IndexGenericActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class IndexPlantGardenPhotoActivity extends MenuActivity implements OnRowClickListener, GestureHandler.SwipeListener {

    /**
     * Row position of the last click, set in onRowClick.
     */
    private int selectedIndex;
    private SowingRepository diaryRepository;
    /**
     * Rows from SowingRepository.getPhotos, each a map keyed by column names such as "ID_KP" and
     * "DESC_KP". Each loadEntries call replaces it, and showEntry indexes it by adapter position.
     */
    List<HashMap<String, String>> entries;
    /**
     * Diary entry whose photos are listed; it is passed to getPhotos and forwarded as "ID_K" to
     * the add-photo screen.
     */
    private String diaryEntryID;
    private String diaryEntryName;
    private Animation rotateForwardAnim;
    private Animation rotateBackwardAnim;
    private FloatingActionButton fabAdd;
    private RecyclerView recyclerView;
    private LinearLayout progressLayout;
    private TextView emptyView;
    private TextView progressTitle;
    private TextView progressText;
    /**
     * Gets every touch through dispatchTouchEvent and calls back onSwipe and onDoubleTapped on
     * this activity.
     */
    private GestureHandler touchHandler;

    public IndexPlantGardenPhotoActivity() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        String loadingText = getString(R.string.load_entries);
        String pleaseWait = getString(R.string.loading);

        showProgress(loadingText, pleaseWait);

        // Loading runs synchronously on the calling thread, so the list is already rebuilt when
        // the hide is scheduled; the delay only keeps the panel visible for about 1000 ms.
        loadEntries();

        runOnUiThread(new Runnable() {
            public void run() {
                // Because run executes on the UI thread, this Handler binds to the main looper, so
                // hideProgress also runs there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                }, 1000);
            }
        });
    }

    //----------------------------------------------------------------
    // SHOW A PROGRESS "LOADING..." BAR
    //----------------------------------------------------------------
    private void showProgress(String title, String s) {

        progressLayout.setVisibility(View.VISIBLE);

        progressTitle.setText(title);
        progressText.setText(s);
    }

    /**
     * Reads the fields of the row at the given adapter position; does nothing when no list has
     * been loaded yet.
     */
    private void showEntry(int selectedIndex) {
        if (entries != null) {

            String id = entries.get(selectedIndex).get("ID_KP");
            String desc = entries.get(selectedIndex).get("DESC_KP");
            String date = entries.get(selectedIndex).get("DATE_KP");
            String time = entries.get(selectedIndex).get("TIME_KP");
            String cacheImage = entries.get(selectedIndex).get("CACHE_IMAGE_KP");
            String origImage = entries.get(selectedIndex).get("ORIG_IMAGE_KP");

            showEntryDialog(id, desc, date, time, cacheImage, origImage);
        }
    }

    //----------------------------------------------------------------
    // SHOW A DIALOG DIARY ENTRY WITH AN OPTION TO DELETE FROM DIARY
    //----------------------------------------------------------------
    private void showEntryDialog(final String id, final String desc, final String date, final String time, String cacheImage, String origImage) {

        // The dialog title reads as the formatted date and time followed by " diary entry".
        String sowingDate = diaryRepository.formatSowingDate(date, time);
        String dialogTitle = " diary entry";

        String entryTitle = sowingDate + dialogTitle;
        String not_set = getString(R.string.not_set);

        String fullEntryDescription;

        // A blank or single-space description is shown as the not-set text instead of an empty
        // field.
        if (desc.equals("") || desc.equals(" ") || desc.isEmpty()) {
            fullEntryDescription = not_set;
        } else {
            fullEntryDescription = desc;
        }

        //------------------------------------------------------------------------
        // GET CONTEXT AND CONSTRUCT VIEW GROUP MANUALLY FOR A  CUSTOM DIALOGUE
        //------------------------------------------------------------------------

        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();

        // get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        // inflate the layout and pass null as parent view to avoid the warning
        View dialogView = inflater.inflate(R.layout.dialog_text_info, null);

        TextView title = dialogView.findViewById(R.id.alertdialogtitle);
        TextView description = dialogView.findViewById(R.id.alertdialogDescription);
        Button cancelButton = dialogView.findViewById(R.id.btncancel);
        Button updateButton = dialogView.findViewById(R.id.btnupdate);
        ImageView view_image = dialogView.findViewById(R.id.viewImage);

        title.setText(entryTitle);
        description.setText(fullEntryDescription);
        // The image stays hidden unless at least one of the two paths is non-empty and loading
        // does not throw; any exception leaves it hidden and the dialog still opens.
        view_image.setVisibility(View.GONE);

        if (!cacheImage.equals("") || !origImage.equals("")) {
            try {
                ImageLoader imgLoader = new ImageLoader(this);
                imgLoader.loadImageWithCache(view_image, cacheImage, origImage);
                view_image.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }

        // Add action buttons
        updateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String str = "Are you sure you want to delete: " + diaryRepository.formatSowingDate(date, time);

                AlertDialog.Builder builder = new AlertDialog.Builder(IndexPlantGardenPhotoActivity.this);
                builder.setTitle("Delete entry from your seedling diary");
                builder.setMessage(str)
                        .setCancelable(true);

                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        boolean result;
                        // The boolean from deletePhoto picks between the deleted toast and the
                        // error toast.
                        result = diaryRepository.deletePhoto(id);
                        Toast toast;
                        if (result) {
                            toast = Toast.makeText(IndexPlantGardenPhotoActivity.this, R.string.entry_deleted, Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(IndexPlantGardenPhotoActivity.this, R.string.issue_occured, Toast.LENGTH_SHORT);
                        }
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        // The reload runs on success and failure alike, so the list matches the
                        // repository either way.
                        showLoading();

                        // Closes the entry dialog as well, since the confirmation dialog only
                        // dismisses itself.
                        alertDialog.dismiss(); // dismiss the old alert box
                    }
                });
                builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss(); // dismiss the old alert box
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Reacts only to a view whose id is fab_add; other ids are ignored.
     */
    public void FABMenuClickListener(View something) {
        if (something.getId() == R.id.fab_add) {
            animateFAB(something);
        }
    }

    /**
     * Fetches the photos of diaryEntryID and builds a fresh adapter on each call. The empty view
     * is hidden first and shown only when the adapter has zero items.
     */
    public void loadEntries() {

        entries = new ArrayList<>();

        entries = diaryRepository.getPhotos(diaryEntryID);

        GardenPhotoAdapter adapter = new GardenPhotoAdapter(entries, this);
        emptyView.setVisibility(View.GONE);
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(adapter);
        // Row clicks come back to onRowClick with their position.
        adapter.setClickListener(this);
    }

    @Override
    public void onRowClick(View view, int position) {
        selectedIndex = position;
        showEntry(position);
    }

    @Override
    public void onSwipe(int direction) {
        // Only the direction value 4 ends the activity; other swipe directions are ignored.
        if (direction == 4) {
            finish();
        }
    }

    @Override
    public void onDoubleTapped() {
    }

    public void animateFAB(View view) {
        // The button rotates forward when the popup opens and back in the dismiss listener, so
        // each opening pairs with one reverse animation.
        fabAdd.startAnimation(rotateForwardAnim);

        PopupMenuHelper menuHelper = new PopupMenuHelper(this, view);
        menuHelper.getMenuInflater().inflate(R.menu.popup_buttons_diary, menuHelper.getMenu());

        menuHelper.setOnDismissListener(new PopupMenuHelper.DismissListener() {

            @Override
            public void onDismiss(PopupMenuHelper menu) {
                fabAdd.startAnimation(rotateBackwardAnim);
            }
        });

        menuHelper.setOnItemClickListener(new PopupMenuHelper.ItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuItem;
                Intent intent = new Intent();
                Intent commonIntent = new Intent();
                menuItem = item.getItemId();

                // Both known items return true, and unknown ids return true as well, so every
                // click counts as handled.
                switch (menuItem) {
                    case R.id.edit_single:
                        intent.setClass(IndexPlantGardenPhotoActivity.this, AddEntryToPhotoDiaryActivity.class);
                        // The add screen gets the same ID_K and NAME_K extras this screen was
                        // started with.
                        intent.putExtra("ID_K", diaryEntryID);
                        intent.putExtra("NAME_K", diaryEntryName);
                        startActivity(intent);
                        return true;
                    case R.id.edit_common:
                        commonIntent.setClass(IndexPlantGardenPhotoActivity.this, IndexGenericActivity.class);
                        startActivity(commonIntent);
                        return true;
                    default:
                        return true;
                }
            }
        });
        menuHelper.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture handler sees each event first; the return value still comes from normal
        // dispatch, so child views get their touches too.
        touchHandler.filterTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_plant_garden_photo);

        Intent intent = getIntent();
        // Both extras are expected; a missing NAME_K makes requireNonNull below throw.
        diaryEntryID = intent.getStringExtra("ID_K");
        diaryEntryName = intent.getStringExtra("NAME_K");

        diaryRepository = new SowingRepository(IndexPlantGardenPhotoActivity.this);

        touchHandler = new GestureHandler(this, this);

        CollapsingToolbarLayout ctl = findViewById(R.id.collapsing_toolbar);
        // The collapsing title is turned off so the toolbar title set below is shown instead.
        ctl.setTitleEnabled(false);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // An empty name keeps the default toolbar title.
        if (!Objects.requireNonNull(diaryEntryName).equals("")) {
            getSupportActionBar().setTitle(diaryEntryName);
        }

        progressLayout = findViewById(R.id.llProgressBar);
        progressTitle = findViewById(R.id.pbTitleText);
        progressText = findViewById(R.id.pbText);

        rotateForwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        rotateBackwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);

        //------------------------------
        // FAB BUTTON AND ACTION BUTTONS
        //------------------------------
        fabAdd = findViewById(R.id.fab_add);

        // Obtain the Recycler View
        recyclerView = findViewById(R.id.list);
        // Modify the Recycler view LinearLayoutManager to align with ListView behavior
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Loading the list is left to onResume, which runs after onCreate, so every view
        // loadEntries touches is assigned by then.
        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideProgress();

        // Closes the repository created in onCreate; nothing reloads after this point.
        diaryRepository.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The panel is hidden when the screen leaves the foreground; onResume shows it again while
        // reloading.
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start and on every return, for example from the add-photo screen, so
        // new photos appear.
        showLoading();
    }
}
