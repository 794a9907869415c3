/*
 * Shows one list of plants merged from two SQLite databases. User-added rows come from
 * VEGETABLES_USER, newest ID first, and built-in rows come from VEGETABLES in their "Order"
 * column. Most text columns are decrypted through AesCipher into one HashMap per row. A spinner
 * picks the sort mode, and each change, like each return from the add form or a user plant's
 * detail screen, runs reloadList to rebuild the list behind a new PlantAdapter. A row click first
 * offers an interstitial through AdDisplayManager. The detail screen then opens either at once or
 * from the shared ad callback when the ad closes or fails, while the add button opens the add form
 * or a slot dialog depending on flags read from AdDisplayManager.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.db.SowingDbHelper;
import app.text.AesCipher;
import app.text.GestureHandler;

/**
 * Acts as the row-click target for PlantAdapter and as the swipe listener for GestureHandler. The
 * state these paths share is vegetableList, selectedPosition and the ad fields, all touched on the
 * main thread through view, lifecycle and ad callbacks.
 */
public class IndexActivity extends MenuActivity implements OnRowClickListener, GestureHandler.SwipeListener {

    /**
     * Replaced by a new list on every load. Each map holds one row keyed by column name plus the
     * derived keys ID and USER_VEGETABLE. Positions handed to openDetail index into this list, so
     * they are only meaningful for the adapter built from the same list.
     */
    List<HashMap<String, String>> vegetableList;
    /**
     * Position remembered by onRowClick so adCallback, which receives no position, can open the
     * same row after the ad is dismissed or fails to show.
     */
    int selectedPosition;

    /**
     * Refreshed from AdDisplayManager.isRated in onCreate, onResume and onRowClick. When true,
     * onResume requests no interstitial, and the value is also passed to showInterstitial.
     */
    private boolean adFree;
    /**
     * Refreshed from AdDisplayManager.isAdsRemoved in onCreate and onResume. When true, the add
     * button goes straight to the add form with no slot dialog.
     */
    private boolean slotsUnlocked;
    /**
     * Holds the ad from a successful load until it is shown or fails to show; the callbacks then
     * clear it. A null here makes onResume request another.
     */
    private InterstitialAd interstitialAd;
    /**
     * Starts true so the first onResume requests an ad. It is set true again after a load failure,
     * a dismissal or a show failure so that the next onResume loads a fresh one.
     */
    private boolean adLoadNeeded = true;
    /**
     * Set true when a load succeeds and false on load failure or just before a new request. It is
     * handed to showInterstitial together with the ad itself.
     */
    private boolean adShown = false;
    /**
     * Built once in onCreate and attached to every loaded ad, so all interstitials on this screen
     * end the same way: by opening the row in selectedPosition.
     */
    private FullScreenContentCallback adCallback;

    private AdDisplayManager appPreferences;
    private String logTag = "IndexActivity";
    /**
     * Set before launching the add form or a user plant's detail screen. onResume consumes it to
     * rebuild the list once, so changes made on those screens show on return.
     */
    private boolean returningFromEdit = false;
    
    private TextView progressText;
    private LinearLayout progressLayout;
    private TextView progressTitle;
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Spinner position last selected. loadVegetables sorts by Name for 1, Epoxi for 2 and Easy for
     * 3, and keeps the query order for any other value, including the initial 0.
     */
    private int sortMode;
    /**
     * Created in onCreate; every touch event passes through it before normal dispatch so it can
     * report swipes and double taps to this activity.
     */
    private GestureHandler touchTracker;

    /**
     * Both animations are loaded once in onCreate and played on the tapped view inside
     * FABMenuClickListener.
     */
    private Animation forwardAnimation;
    private Animation backwardAnimation;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is shown to the gesture tracker but not consumed. The return value still comes
        // from normal dispatch, so list scrolling and clicks keep working alongside swipe
        // detection.
        touchTracker.filterTouchEvent(event);

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSwipe(int direction) {
        // swipe direction 4 closes this screen
        if (direction == 4) {
            this.finish();
        }
    }

    /**
     * Double taps reported by the gesture tracker have no effect on this screen.
     */
    @Override
    public void onDoubleTapped() {

    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads the ad and slot flags, builds the gesture tracker and the shared ad callback, then
     * sets up the toolbar, progress overlay, list view and sort spinner. No list is loaded
     * directly here; loading is left to the spinner's selection callback and to onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        // The flags read here are read again in onResume, so a change made on another screen takes
        // effect when this one comes back.
        appPreferences = new AdDisplayManager(this);
        adFree = appPreferences.isRated();
        slotsUnlocked = appPreferences.isAdsRemoved();

        touchTracker = new GestureHandler(this, this);
        // One callback serves every ad. On dismissal or on a show failure it opens the row saved
        // in selectedPosition, which is how a row click is completed when an ad appears first.
        adCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The reference is dropped as soon as the ad appears, so the same ad object is not
                // offered again and onResume sees null and requests another.
                interstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Marks that a new ad is wanted, then continues to the detail screen the user
                // tapped before the ad appeared.
                adLoadNeeded = true;
                openDetail(selectedPosition);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failure to show clears the ad and still opens the tapped row, so the tap is
                // not lost.
                interstitialAd = null;
                adLoadNeeded = true;
                openDetail(selectedPosition);
            }
        };

        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        // Title text on the collapsing layout is turned off, leaving the Toolbar set below as the
        // action bar.
        collapsingToolbarLayout.setTitleEnabled(false);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // setSupportActionBar just above supplies the action bar; requireNonNull makes a missing
        // one fail here rather than at the next call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressLayout = findViewById(R.id.llProgressBar);
        progressTitle = findViewById(R.id.pbTitleText);
        progressText = findViewById(R.id.pbText);

        forwardAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        backwardAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);
        recyclerView = findViewById(R.id.list);
        // Vertical list; its adapter is attached later by loadVegetables on each reload.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.empty_view);
        // Mode 0 keeps query order: user plants first, newest ID first, then built-in ones in
        // their stored order.
        sortMode = 0;

        // Spinner labels come from a resource array and are paired by position with the four icons
        // below, so both must keep the same order. The selected position becomes sortMode
        // directly.
        final String[] mSortByValues = getResources().getStringArray(R.array.sortByValuesVeg);
        final int[] sortByValuesIcons = new int[]{
                R.drawable.ic_filter_list_white_24dp,
                R.drawable.ic_apps_white_24dp,
                R.drawable.ic_wb_sunny_white_24dp,
                R.drawable.ic_insert_easy_white_24dp
        };
        // Spinner element
        Spinner spinner = findViewById(R.id.sortby_spinner);

        SortBySpinnerAdapter adapter = new SortBySpinnerAdapter(
                IndexActivity.this,
                sortByValuesIcons,
                mSortByValues);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Any selection stores the mode and rebuilds the whole list from both databases,
                // not just a re-sort of the rows in memory.
                sortMode = position;
                reloadList(sortMode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent){}
        });
    }

    /**
     * Click handler for the add button. With slots unlocked it opens the add form in ADD mode with
     * ID "0". Otherwise it asks AdDisplayManager how many free slots remain and shows one of two
     * dialogs.
     */
    public void FABMenuClickListener(View view) {

        view.startAnimation(forwardAnimation);

        if (slotsUnlocked) {
            // Set before leaving so the next onResume reloads the list and a newly added plant
            // appears.
            returningFromEdit = true;
            Intent addForm1 = new Intent(this, AddPlant1.class);
            addForm1.putExtra("FUNCTION", "ADD");
            addForm1.putExtra("ID", "0");
            startActivity(addForm1);
        } else {
            int nSlotsLeft = appPreferences.getRemainingFreeSlots(this);

            // With 0 slots left the dialog offers only unlocking or cancelling; any other count
            // shows the dialog that can also add a plant. For example, 2 shows the three-button
            // dialog and 0 the two-button one, and each message ends with that number.
            if (nSlotsLeft == 0) {
                showUseFreeSlotDialog(nSlotsLeft);
            } else {
                showAddPlantDialog(nSlotsLeft);
            }
        }

        view.startAnimation(backwardAnimation);
    }

    /**
     * Also called from onPause and onDestroy, so the overlay is hidden when the screen goes to the
     * background or away.
     */
    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Requests one interstitial for this screen's ad unit. The result arrives later in the load
     * callback, which sets interstitialAd, adShown and adLoadNeeded; onResume decides when this is
     * called.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Full_IndexVeg_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the state is reset to "no ad, load needed", so the next
                        // onResume tries again.
                        Log.i(logTag, loadAdError.getMessage());
                        interstitialAd = null;
                        adLoadNeeded = true;
                        adShown = false;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The shared callback is attached as soon as the ad arrives, before it can
                        // be shown, so its dismissal and failure handling lead back to openDetail.
                        interstitialAd = ad;
                        adShown = true;
                        adLoadNeeded = false;
                        interstitialAd.setFullScreenContentCallback(adCallback);
                    }
                });
    }

    /**
     * Builds vegetableList from two databases in turn and shows it. Pass 0 reads VEGETABLES_USER
     * through RefCountedDatabaseAlt, and pass 1 reads VEGETABLES through RefCountedDatabase.
     * Encrypted text columns go through AesCipher.decrypt, and integer columns are stored as
     * decimal strings. The merged list is then sorted by sortBy and handed to a new PlantAdapter.
     */
    private void loadVegetables(int sortBy) {
        // A new list on each call; the previous adapter keeps its old list until the new adapter
        // replaces it below.
        vegetableList = new ArrayList<>();

        String selectQuery;
        for (int n = 0; n < 2; n++) {
            SQLiteDatabase db;

            try {
                if (n == 0) {
                    SowingCu3DbHelper dbUSER = new SowingCu3DbHelper(this);
                    selectQuery = "Select * from VEGETABLES_USER ORDER BY  ID_V DESC";
                    // The helper is registered with the ref-counted wrapper before a handle is
                    // acquired. The finally block releases the same wrapper for this pass.
                    RefCountedDatabaseAlt.initializeInstance3(dbUSER);
                    db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
                } else {
                    SowingDbHelper dbVEG = new SowingDbHelper(this);
                    // Order is quoted because ORDER is an SQL keyword and would otherwise not be
                    // read as a column name.
                    selectQuery = "Select * from VEGETABLES ORDER BY \"Order\"";
                    RefCountedDatabase.initializeInstance2(dbVEG);
                    db = RefCountedDatabase.getInstance().acquireReadableDatabase();
                }

                // Both queries are fixed strings, so no selection arguments are passed.
                Cursor cursor = db.rawQuery(selectQuery, null);

                if (cursor != null) {
                    // moveToFirst is false for an empty table, so that pass adds nothing and the
                    // other pass still runs.
                    if (cursor.moveToFirst()) {
                        do {
                            HashMap<String, String> veg = new HashMap<>();
                            // The integer ID is kept as text under key ID; openDetail parses it
                            // back to tell user rows from built-in ones.
                            int VegIDindex = cursor.getColumnIndexOrThrow("ID_V");
                            int intVal = cursor.getInt(VegIDindex);
                            String Id = String.valueOf(intVal);

                            veg.put("ID", Id);

                            //Encrypted items
                            String field;
                            // Every encrypted column follows this pattern. Null, empty or
                            // single-space values are stored as an empty string without
                            // decrypting, and a decrypt exception is printed and also stored as
                            // empty, so each key is present in the map.
                            int index = cursor.getColumnIndexOrThrow("NAME_V");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Name", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Name", "");
                                }
                            } else {
                                veg.put("Name", "");
                            }

                            index = cursor.getColumnIndexOrThrow("VWhere");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("VWhere", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("VWhere", "");
                                }
                            } else {
                                veg.put("VWhere", "");
                            }

                            index = cursor.getColumnIndexOrThrow("Depth");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Depth", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Depth", "");
                                }
                            } else {
                                veg.put("Depth", "");
                            }


                            // Integer columns are read with getInt and stored as decimal strings,
                            // because the map and the detail-screen extras hold only strings.
                            veg.put("BlossomD", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("BlossomD"))));
                            veg.put("BlossomD2", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("BlossomD2"))));
                            veg.put("Sun", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("Sun"))));

                            index = cursor.getColumnIndexOrThrow("Soil");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Soil", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Soil", "");
                                }
                            } else {
                                veg.put("Soil", "");
                            }

                            veg.put("DtoMat",String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("DtoMat"))));
                            veg.put("DtoMat2", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("DtoMat2"))));
                            veg.put("DtoMatTran", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("DtoMatTran"))));
                            veg.put("DtoMatTran2", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("DtoMatTran2"))));

                            index = cursor.getColumnIndexOrThrow("SeedpPack");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SeedpPack", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SeedpPack", "");
                                }
                            } else {
                                veg.put("SeedpPack", "");
                            }


                            veg.put("Easy",String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("Easy"))));

                            index = cursor.getColumnIndexOrThrow("Tolerate");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Tolerate", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Tolerate", "");
                                }
                            } else {
                                veg.put("Tolerate", "");
                            }

                            index = cursor.getColumnIndexOrThrow("Spacing");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Spacing", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Spacing", "");
                                }
                            } else {
                                veg.put("Spacing", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SSpacing");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SSpacing", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SSpacing", "");
                                }
                            } else {
                                veg.put("SSpacing", "");
                            }

                            index = cursor.getColumnIndexOrThrow("RowSpacing");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("RowSpacing", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("RowSpacing", "");
                                }
                            } else {
                                veg.put("RowSpacing", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SoilPH");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SoilPH", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SoilPH", "");
                                }
                            } else {
                                veg.put("SoilPH", "");
                            }

                            index = cursor.getColumnIndexOrThrow("Water");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Water", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Water", "");
                                }
                            } else {
                                veg.put("Water", "");
                            }

                            index = cursor.getColumnIndexOrThrow("Companion");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Companion", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Companion", "");
                                }
                            } else {
                                veg.put("Companion", "");
                            }

                            index = cursor.getColumnIndexOrThrow("Enemies");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("Enemies", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("Enemies", "");
                                }
                            } else {
                                veg.put("Enemies", "");
                            }

                            index = cursor.getColumnIndexOrThrow("nutritional");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("nutritional", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("nutritional", "");
                                }
                            } else {
                                veg.put("nutritional", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes", "");
                                }
                            } else {
                                veg.put("SpecialNotes", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes2");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes2", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes2", "");
                                }
                            } else {
                                veg.put("SpecialNotes2", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes3");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes3", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes3", "");
                                }
                            } else {
                                veg.put("SpecialNotes3", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes4");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes4", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes4", "");
                                }
                            } else {
                                veg.put("SpecialNotes4", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes5");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes5", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes5", "");
                                }
                            } else {
                                veg.put("SpecialNotes5", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes6");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes6", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes6", "");
                                }
                            } else {
                                veg.put("SpecialNotes6", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes7");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes7", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes7", "");
                                }
                            } else {
                                veg.put("SpecialNotes7", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes8");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes8", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes8", "");
                                }
                            } else {
                                veg.put("SpecialNotes8", "");
                            }

                            index = cursor.getColumnIndexOrThrow("SpecialNotes9");
                            field = cursor.getString(index);
                            if (field != null && !field.equals("") && !field.equals(" ")) {
                                try {
                                    String decrypted = AesCipher.decrypt(field);
                                    veg.put("SpecialNotes9", decrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    veg.put("SpecialNotes9", "");
                                }
                            } else {
                                veg.put("SpecialNotes9", "");
                            }


                            // NumSpecialNotes is copied through as it stands; this method reads
                            // all nine note columns regardless of its value.
                            veg.put("NumSpecialNotes",String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("NumSpecialNotes"))));
                            veg.put("Epoxi",String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("Epoxi"))));

                            // IDs below 300 are marked as built-in (USER_VEGETABLE "0") and 300 or
                            // above as user plants ("1"), whichever table the row came from; ID
                            // 299 gives "0" and ID 300 gives "1". Only user rows get image and
                            // future1, read as raw strings without decryption.
                            if (intVal < 300) {
                                veg.put("USER_VEGETABLE", "0");
                            } else {
                                //Add items specifically for User Veg
                                veg.put("USER_VEGETABLE", "1");
                                veg.put("image", cursor.getString(cursor.getColumnIndexOrThrow("image")));
                                veg.put("future1", cursor.getString(cursor.getColumnIndexOrThrow("future1")));
                            }

                            vegetableList.add(veg);
                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed after the last row; the database handle itself is
                    // released in finally.
                    cursor.close();
                }

            } catch (SQLiteException se) {
                // A database error on one pass is logged and the loop moves on to the other pass,
                // so the list can end up with rows from only one source.
                Log.e(getClass().getSimpleName(), getString(R.string.create_open_database_issue));
            } finally {
                // Release picks the wrapper by pass number, matching the instance acquired above,
                // so each pass pairs one acquire with one release.
                if (n == 0) {
                    RefCountedDatabaseAlt.getInstance().release();
                } else {
                    RefCountedDatabase.getInstance().release();
                }
            }

        }

        // Sorting runs after both sources are merged, so in modes 1 to 3 user and built-in plants
        // are interleaved. Each comparator uses String.compareTo on the stored text values.
        switch (sortBy) {
            case 1:
                Collections.sort(vegetableList, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> item1, HashMap<String, String> item2) {
                        // Name is never null here, because loadVegetables stores an empty string
                        // whenever decryption is skipped or fails; with compareTo those empty
                        // names sort first.
                        return (item1.get("Name").compareTo(item2.get("Name")));
                    }
                });
                break;
            case 2:
                Collections.sort(vegetableList, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> item1, HashMap<String, String> item2) {
                        return (item1.get("Epoxi").compareTo(item2.get("Epoxi")));
                    }
                });
                break;
            case 3:
                Collections.sort(vegetableList, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> item1, HashMap<String, String> item2) {
                        return (item1.get("Easy").compareTo(item2.get("Easy")));
                    }
                });
                break;
            default:
                // keeps the order given by the queries
                break;
        }

        // A fresh adapter for each load. The click listener is set on it so taps reach onRowClick
        // with a position into this same list.
        PlantAdapter vegAdapter = new PlantAdapter(vegetableList, this);

        // The empty view is hidden first and shown again only when this load produced zero rows.
        emptyView.setVisibility(View.GONE);
        if (vegAdapter.getItemCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }

        recyclerView.setAdapter(vegAdapter);
        vegAdapter.setClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay is hidden as the activity is torn down, in case a delayed hide has not yet
        // run.
        hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause keeps a pending overlay from staying up while another screen, such as a
        // detail or add screen, is in front.
        hideProgress();
    }

    /**
     * Re-reads both flags, requests an interstitial when ads apply and none is ready or one is
     * marked as needed, and reloads the list once if a user plant or the add form was opened
     * before.
     */
    @Override
    public void onResume() {
        super.onResume();
        adFree = appPreferences.isRated();
        slotsUnlocked = appPreferences.isAdsRemoved();


        // Example: on the first resume with adFree false, adLoadNeeded is true, so an ad is
        // requested. After a successful load, adLoadNeeded is false and interstitialAd is set, so
        // later resumes skip loading until the ad is shown and cleared.
        if ((!adFree) && (adLoadNeeded || interstitialAd == null)) {
            adShown = false;
            loadInterstitial();
        }

        // The flag is cleared before reloading, so one return causes one reload.
        if (returningFromEdit) {
            returningFromEdit = false;
            reloadList(sortMode);
        }
    }

    /**
     * Opens the detail screen for a list position: DetailActivity1 for built-in rows and
     * DetailActivity2 for user rows. Every field is copied as a string extra. The position must be
     * valid for the current vegetableList, and the extra "position" is sent one-based.
     */
    private void openDetail(int position) {

        if (vegetableList != null) {

            //Check for user veg
            if (Integer.parseInt(Objects.requireNonNull(vegetableList.get(position).get("ID"))) >= 300) {
                returningFromEdit = true;
            }

            Intent i = new Intent();
            // Only "0" selects the built-in detail screen; any other value selects the user one.
            switch (vegetableList.get(position).get("USER_VEGETABLE")) {
                case "0":    i.setClass (this, DetailActivity1.class);
                    break;
                default:    i.setClass(this, DetailActivity2.class);
                    break;
            }

            // One-based: list position 0 is sent as "1".
            i.putExtra("position", String.valueOf(position + 1));
            i.putExtra("ID", vegetableList.get(position).get("ID"));
            i.putExtra("Name", vegetableList.get(position).get("Name"));
            i.putExtra("VWhere",vegetableList.get(position).get("VWhere"));
            i.putExtra("Depth", vegetableList.get(position).get("Depth"));
            i.putExtra("BlossomD", vegetableList.get(position).get("BlossomD"));
            i.putExtra("BlossomD2", vegetableList.get(position).get("BlossomD2"));
            i.putExtra("Sun", vegetableList.get(position).get("Sun"));
            i.putExtra("Soil", vegetableList.get(position).get("Soil"));
            i.putExtra("DtoMat", vegetableList.get(position).get("DtoMat"));
            i.putExtra("DtoMat2", vegetableList.get(position).get("DtoMat2"));
            i.putExtra("DtoMatTran", vegetableList.get(position).get("DtoMatTran"));
            i.putExtra("DtoMatTran2", vegetableList.get(position).get("DtoMatTran2"));
            i.putExtra("SeedpPack", vegetableList.get(position).get("SeedpPack"));
            i.putExtra("Easy", vegetableList.get(position).get("Easy"));
            i.putExtra("Tolerate", vegetableList.get(position).get("Tolerate"));
            i.putExtra("Spacing", vegetableList.get(position).get("Spacing"));
            i.putExtra("SSpacing", vegetableList.get(position).get("SSpacing"));
            i.putExtra("RowSpacing", vegetableList.get(position).get("RowSpacing"));
            i.putExtra("SoilPH", vegetableList.get(position).get("SoilPH"));
            i.putExtra("Water", vegetableList.get(position).get("Water"));
            i.putExtra("Companion", vegetableList.get(position).get("Companion"));
            i.putExtra("Enemies", vegetableList.get(position).get("Enemies"));
            i.putExtra("nutritional", vegetableList.get(position).get("nutritional"));
            i.putExtra("SpecialNotes", vegetableList.get(position).get("SpecialNotes"));
            i.putExtra("SpecialNotes2", vegetableList.get(position).get("SpecialNotes2"));
            i.putExtra("SpecialNotes3", vegetableList.get(position).get("SpecialNotes3"));
            i.putExtra("SpecialNotes4", vegetableList.get(position).get("SpecialNotes4"));
            i.putExtra("SpecialNotes5", vegetableList.get(position).get("SpecialNotes5"));
            i.putExtra("SpecialNotes6", vegetableList.get(position).get("SpecialNotes6"));
            i.putExtra("SpecialNotes7", vegetableList.get(position).get("SpecialNotes7"));
            i.putExtra("SpecialNotes8", vegetableList.get(position).get("SpecialNotes8"));
            i.putExtra("SpecialNotes9", vegetableList.get(position).get("SpecialNotes9"));
            i.putExtra("NumSpecialNotes", vegetableList.get(position).get("NumSpecialNotes"));
            i.putExtra("Epoxi", vegetableList.get(position).get("Epoxi"));

            startActivity(i);
        }
    }

    /**
     * Shows the progress overlay, loads the list on the calling thread, then hides the overlay one
     * second after the load returns.
     */
    private void reloadList(int sortMode) {
        showProgress(getString(R.string.load_entries), getString(R.string.loading));
        loadVegetables(sortMode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting through runOnUiThread ties the new Handler to the main thread's looper,
                // so hideProgress runs on the thread that owns the views.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideProgress();
                    }
                }, 1000);
            }
        });
    }

    /**
     * The overlay carries both a title and a body line, and both are set on each call.
     */
    private void showProgress(String title, String body) {

        progressLayout.setVisibility(View.VISIBLE);
        progressTitle.setText(title);
        progressText.setText(body);
    }

    /**
     * Records the tapped position, then lets AdDisplayManager decide whether to show the
     * interstitial. If it reports that no ad was shown, the detail screen opens now. If an ad is
     * shown, adCallback opens the detail screen when the ad ends. Any exception from the ad path
     * also falls back to opening the detail screen directly.
     */
    @Override
    public void onRowClick(View view, int position) {

        //displays the interstitial as user clicks on a veg
        selectedPosition = position;
        // Re-read on each click, so a change in this flag since the last resume is honoured.
        adFree = appPreferences.isRated();
        try {
            boolean wasAdShown = appPreferences.showInterstitial(interstitialAd, adShown, adFree, 1);
            if (!wasAdShown) {
                openDetail(selectedPosition);
            }
        } catch (Exception ex) {
            openDetail(selectedPosition);
        }
    }

    /**
     * Dialog for when no free slots remain. The negative button opens InAppSlotsActivity and the
     * neutral button closes the dialog. setCancelable(false) keeps the back button from dismissing
     * it, so one of the buttons must be used.
     */
    private void showUseFreeSlotDialog(int nSlotsLeft) {

        String title = getString(R.string.use_free_slot);
        String message = getString(R.string.add_plant_dial_desc) + " " + nSlotsLeft;
        String trunsButtonText = getString(R.string.unlockslots);
        String cancelButtonText = getString(R.string.cancel);

        TextView msgTxt = new TextView(this);
        final SpannableString s = new SpannableString(message);
        // Email addresses in the message become link spans; the movement method set below lets
        // them respond to taps.
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);
        msgTxt.setText(s);
        msgTxt.setAutoLinkMask(-1);

        int btnTxtColor = getResources().getColor(R.color.text_de_emphasized3);
        msgTxt.setTextColor(btnTxtColor);
        msgTxt.setMovementMethod(LinkMovementMethod.getInstance());

        // setPadding takes pixels, so the visual padding differs with screen density.
        msgTxt.setPadding(30, 10, 30, 10);

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(title);
        alert.setView(msgTxt).setCancelable(false)
                .setIcon(R.drawable.logo);

        alert.setNegativeButton(trunsButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(IndexActivity.this, InAppSlotsActivity.class));
                        dialog.cancel();
                    }
                });

        alert.setNeutralButton(cancelButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Dialog for when free slots remain. It has the same message, link handling and unlock and
     * cancel buttons as showUseFreeSlotDialog, plus a positive button that opens the add form.
     */
    private void showAddPlantDialog(int nSlotsLeft) {

        String title = getString(R.string.use_free_slot);
        String message = getString(R.string.add_plant_dial_desc) + " " + nSlotsLeft;
        String trunsButtonText = getString(R.string.unlockslots);
        String cancelButtonText = getString(R.string.cancel);
        String okButtonText = getString(R.string.use_free_slot);

        TextView msgTxt = new TextView(this);
        final SpannableString s = new SpannableString(message);
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);
        msgTxt.setText(s);
        msgTxt.setAutoLinkMask(-1);

        int btnTxtColor = getResources().getColor(R.color.text_de_emphasized3);
        msgTxt.setTextColor(btnTxtColor);
        msgTxt.setMovementMethod(LinkMovementMethod.getInstance());

        msgTxt.setPadding(30, 10, 30, 10);

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(title);
        alert.setView(msgTxt).setCancelable(false)
                .setIcon(R.drawable.logo);

        alert.setNegativeButton(trunsButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(IndexActivity.this, InAppSlotsActivity.class));
                        dialog.cancel();
                    }
                });

        alert.setPositiveButton(okButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Set before starting the form so the next onResume reloads the list; the
                        // form gets ADD mode and ID "0", the same as the unlocked path in
                        // FABMenuClickListener.
                        returningFromEdit = true;
                        Intent addForm1 = new Intent(IndexActivity.this, AddPlant1.class);
                        addForm1.putExtra("FUNCTION", "ADD");
                        addForm1.putExtra("ID", "0");
                        startActivity(addForm1);
                        dialog.cancel();
                    }
                });

        alert.setNeutralButton(cancelButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
