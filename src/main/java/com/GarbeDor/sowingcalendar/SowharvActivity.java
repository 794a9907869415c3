/*
 * Shows the plants tied to one month and opens a detail screen for the plant a user taps,
 * sometimes after an interstitial ad. The month abbreviation arrives in the launching intent and
 * is used as a column name in two tables. loadUserEntries reads user plants from one database,
 * then loadEntries adds rows from a month table, joined one by one with a vegetables table in a
 * second database. All rows go into the shared entries list, sorted by name, and handed to a
 * RecyclerView adapter. A row tap stores its position in selectedPosition, and openDetail reads it
 * either at once or from the ad callback once the ad closes or fails.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCuDbHelper;
import app.db.SowingDbHelper;
import app.db.SowingCu3DbHelper;
import app.text.AesCipher;
import app.text.GestureHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;

public class SowharvActivity extends MenuActivity implements OnRowClickListener,GestureHandler.SwipeListener {

    /**
     * Three-letter month key, replaced in onCreate by the "Month" extra; loadEntries and
     * loadUserEntries use it as a column name, so it must match a column in both month tables.
     */
    String month = "Jan";
    /**
     * Position of the last tapped row, written by onRowClick and read later by the ad callback,
     * which opens the detail screen only after the ad is gone.
     */
    int selectedPosition;
    /**
     * Wrapper used to read the ad-free status and to decide whether an interstitial is shown on a
     * row tap.
     */
    private AdDisplayManager preferences;
    /**
     * Refreshed from preferences in onResume and on every row tap, so a change in status applies
     * without recreating the activity.
     */
    private boolean adFree;
    /**
     * The loaded interstitial, or null when none is ready, when loading failed, or once an ad has
     * been shown.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created in onCreate and attached to each ad as it loads, so it must exist before onResume
     * first calls loadInterstitialAd.
     */
    private FullScreenContentCallback adCallback;
    /**
     * Holds the SOWMONTHS query text as it was set before that query ran; the per-row VEGETABLES
     * queries do not change it.
     */
    String lastQuery;

    // member variables
    private GestureHandler presenter;

    // layout elements
    private LinearLayout progressLayout;
    private TextView progressTitle;
    private TextView progressText;

    private RecyclerView recyclerView;
    /**
     * One map of strings per list row, rebuilt from scratch on every refresh; adapter positions
     * index into this list after sorting, so openDetail reads the same row the user tapped.
     */
    List<HashMap<String, String>> entries;
    private TextView emptyView;

    private String TAG = "SowharvActivity";

    // member variables
    private boolean shouldReloadAd = true;
    /**
     * Together with shouldReloadAd this tracks the ad load state: a successful load sets adLoaded
     * true and shouldReloadAd false, and a failed load sets the reverse.
     */
    private boolean adLoaded = false;



    /**
     * Builds the intent for the row at mPosition and starts one of two detail screens. Rows whose
     * USER_VEGETABLE value is "0" go to DetailActivity1 with every stored field; any other value
     * goes to DetailActivity2 with only ID and Name. When entries is null nothing happens.
     */
    private void openDetail(int mPosition) {
        if (entries != null) {
            Intent intent = new Intent();
            Class<?> targetActivity;
            if (entries.get(mPosition).get("USER_VEGETABLE").equals("0")) {
                // The position is sent 1-based as a string, so list row 0 travels as "1".
                intent.putExtra("position", String.valueOf(mPosition + 1));
                intent.putExtra("ID", entries.get(mPosition).get("ID"));
                intent.putExtra("Name", entries.get(mPosition).get("Name"));
                intent.putExtra("VWhere", entries.get(mPosition).get("VWhere"));
                intent.putExtra("Depth", entries.get(mPosition).get("Depth"));
                intent.putExtra("BlossomD", entries.get(mPosition).get("BlossomD"));
                intent.putExtra("BlossomD2", entries.get(mPosition).get("BlossomD2"));
                intent.putExtra("Sun", entries.get(mPosition).get("Sun"));
                intent.putExtra("Soil", entries.get(mPosition).get("Soil"));
                intent.putExtra("DtoMat", entries.get(mPosition).get("DtoMat"));
                intent.putExtra("DtoMat2", entries.get(mPosition).get("DtoMat2"));
                intent.putExtra("DtoMatTran", entries.get(mPosition).get("DtoMatTran"));
                intent.putExtra("DtoMatTran2", entries.get(mPosition).get("DtoMatTran2"));
                intent.putExtra("SeedpPack", entries.get(mPosition).get("SeedpPack"));
                intent.putExtra("Easy", entries.get(mPosition).get("Easy"));
                intent.putExtra("Tolerate", entries.get(mPosition).get("Tolerate"));
                intent.putExtra("Spacing", entries.get(mPosition).get("Spacing"));
                intent.putExtra("SSpacing", entries.get(mPosition).get("SSpacing"));
                intent.putExtra("RowSpacing", entries.get(mPosition).get("RowSpacing"));
                intent.putExtra("SoilPH", entries.get(mPosition).get("SoilPH"));
                intent.putExtra("Water", entries.get(mPosition).get("Water"));
                intent.putExtra("Companion", entries.get(mPosition).get("Companion"));
                intent.putExtra("Enemies", entries.get(mPosition).get("Enemies"));
                intent.putExtra("nutritional", entries.get(mPosition).get("nutritional"));
                intent.putExtra("SpecialNotes", entries.get(mPosition).get("SpecialNotes"));
                intent.putExtra("SpecialNotes2", entries.get(mPosition).get("SpecialNotes2"));
                intent.putExtra("SpecialNotes3", entries.get(mPosition).get("SpecialNotes3"));
                intent.putExtra("SpecialNotes4", entries.get(mPosition).get("SpecialNotes4"));
                intent.putExtra("SpecialNotes5", entries.get(mPosition).get("SpecialNotes5"));
                intent.putExtra("SpecialNotes6", entries.get(mPosition).get("SpecialNotes6"));
                intent.putExtra("SpecialNotes7", entries.get(mPosition).get("SpecialNotes7"));
                intent.putExtra("SpecialNotes8", entries.get(mPosition).get("SpecialNotes8"));
                intent.putExtra("SpecialNotes9", entries.get(mPosition).get("SpecialNotes9"));
                intent.putExtra("NumSpecialNotes", entries.get(mPosition).get("NumSpecialNotes"));
                intent.putExtra("Epoxi", entries.get(mPosition).get("Epoxi"));
                // Each value comes straight from the row map, so a key the row never received is
                // sent as a null extra.
                targetActivity = DetailActivity1.class;
            }
            else{
                // User rows carry only ID and Name here, so the second detail screen receives
                // nothing else from this list.
                intent.putExtra("ID", entries.get(mPosition).get("ID"));
                intent.putExtra("Name", entries.get(mPosition).get("Name"));
                targetActivity = DetailActivity2.class;
            }
            // The target class is set after the branch, so both paths share one intent and one
            // startActivity call.
            intent.setClass(SowharvActivity.this,targetActivity);
            startActivity(intent);
        }
    }

    /**
     * Each touch goes to the gesture handler first, so swipes are seen anywhere on screen, and
     * then goes through normal dispatch, so the list still scrolls and takes taps.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        presenter.filterTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSwipe(int id){
        // Only a swipe reported with id 4 closes the screen; any other id is ignored.
        switch (id){
            case 4:
                finish();
                break;
        }
    }

    @Override
    public void onDoubleTapped(){

    }

    /**
     * The toolbar up arrow behaves like the back button, and returning true tells the framework
     * the navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    /**
     * Only hides the overlay; the title and text keep their last values until showProgress sets
     * them again.
     */
    private void hideProgress(){
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Method that loads adverts
     */
    private void loadInterstitialAd() {
        // request an a new adverts
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously, and the result arrives in one of the two callbacks below,
        // which set interstitialAd, adLoaded and shouldReloadAd.
        InterstitialAd.load(
                this,
                getString(R.string.Full_IndexSowHarv_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failure is only logged, and the flags are set so that the next
                        // onResume tries another load.
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                        shouldReloadAd = true;
                        adLoaded = false;
                    }

                    // The outer field is named explicitly because the parameter has the same name
                    // and hides it.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        SowharvActivity.this.interstitialAd = interstitialAd;
                        adLoaded = true;
                        shouldReloadAd = false;
                        // Attaching the shared callback here means that whenever this ad closes or
                        // fails to show, the detail screen for selectedPosition opens.
                        SowharvActivity.this.interstitialAd.setFullScreenContentCallback(adCallback);
                    }
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_sowharv);
        Intent intent = getIntent();
        // Replaces the default month. The value is matched to a logo below and later used as a
        // column name in both database reads.
        month=intent.getStringExtra("Month");

        String flag=intent.getStringExtra("Flag");
        preferences = new AdDisplayManager(this);
        adFree = preferences.isRated();
        // Gesture callbacks come back to this activity through the SwipeListener methods onSwipe
        // and onDoubleTapped.
        presenter = new GestureHandler(this,this);

        // initialize ad callback
        adCallback = new FullScreenContentCallback() {
            // Once the ad is on screen the reference is cleared, so the same ad cannot be shown
            // twice, and the next onResume reloads because interstitialAd is null.
            @Override
            public void onAdShowedFullScreenContent() {
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // If the ad cannot be shown, the user still reaches the detail screen for the row
                // they tapped, and a reload is requested.
                shouldReloadAd = true;
                openDetail(selectedPosition);
            }

            @Override
            public void onAdDismissedFullScreenContent(){
                // Opening the detail screen here, rather than in onRowClick, makes the ad appear
                // before the detail screen when an ad is shown.
                shouldReloadAd = true;
                openDetail(selectedPosition);
            }
        };


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar has to be set as the action bar before the up arrow can be enabled;
        // requireNonNull throws at once if no action bar was installed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // layout elements
        progressLayout = findViewById(R.id.llProgressBar);
        progressTitle = findViewById(R.id.pbTitleText);
        progressText = findViewById(R.id.pbText);

        recyclerView = findViewById(R.id.list);

        // A vertical linear layout manager is set before any adapter, and loadEntries sets the
        // adapter on each refresh.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView=findViewById(R.id.empty_view);

        ImageView ImageLogo= findViewById(R.id.imageLogo);
        // Each month abbreviation picks its own logo drawable; any other value leaves the image
        // from the layout.
        if (month.equals("Jan")) {ImageLogo.setImageResource(R.drawable.january);}
        if (month.equals("Feb")) {ImageLogo.setImageResource(R.drawable.february);}
        if (month.equals("Mar")) {ImageLogo.setImageResource(R.drawable.march);}
        if (month.equals("Apr")) {ImageLogo.setImageResource(R.drawable.april);}
        if (month.equals("May")) {ImageLogo.setImageResource(R.drawable.may);}
        if (month.equals("Jun")) {ImageLogo.setImageResource(R.drawable.june);}
        if (month.equals("Jul")) {ImageLogo.setImageResource(R.drawable.july);}
        if (month.equals("Aug")) {ImageLogo.setImageResource(R.drawable.august);}
        if (month.equals("Sep")) {ImageLogo.setImageResource(R.drawable.september);}
        if (month.equals("Oct")) {ImageLogo.setImageResource(R.drawable.october);}
        if (month.equals("Nov")) {ImageLogo.setImageResource(R.drawable.november);}
        if (month.equals("Dec")) {ImageLogo.setImageResource(R.drawable.december);}

    }

    /**
     * Hides the overlay at once instead of waiting for the one-second delayed hide posted by
     * refreshEntries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    /**
     * Hides the overlay at once when the screen loses focus; onResume shows it again while
     * reloading.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }


    /**
     * Runs on every return to the screen, so the list is rebuilt each time and a new ad is
     * requested when needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        adFree = preferences.isRated();
        if(!adFree) {
            // A load is started only when no ad is held or the last one was used or failed; an ad
            // that is still loaded is kept.
            if (shouldReloadAd || interstitialAd == null) {
                adLoaded = false;
                loadInterstitialAd();
            }
        }
        // Rebuilding the list here means changes made on a detail screen show up after the user
        // comes back.
        refreshEntries();
    }

    /**
     * Shows the loading overlay, loads the list at once on the calling thread, then hides the
     * overlay one second later. When the load takes 200 ms, the overlay stays up for about 1200 ms
     * in total.
     */
    private void refreshEntries(){
        showProgress(getString(R.string.load_entries), getString(R.string.loading));
        loadEntries();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    // The Handler is created inside the UI-thread runnable, so it posts to the
                    // main looper, and the hide runs on the UI thread after 1000 ms.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            hideProgress();
                        }
                    }, 1000);


            }
        });

    }


    /**
     * Makes the overlay visible and fills in its title and description text.
     */
    private void showProgress(String title, String description){
        progressLayout.setVisibility(View.VISIBLE);
        progressTitle.setText(title);
        progressText.setText(description);
    }

    /**
     * Builds the full list for the month: user plants first, then month rows that have a nonzero
     * value for that month, each completed from VEGETABLES. The list is then sorted by name and a
     * new adapter replaces the old one. If a database error occurs partway through, whatever rows
     * were already collected are still shown.
     */
    private void loadEntries(){
        // create the entry list
        entries = new ArrayList<>();


        // User rows are added first. This order only shows among rows with equal names, because
        // the sort below keeps their relative order.
        loadUserEntries();

        SQLiteDatabase db = null;
        RefCountedDatabase monthsInstance = null;

        Cursor cursor = null;

        try{

            // fetch database instances with reference counter: sowing months first, then vegetables
            RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(this));
            // The months database is opened from the first helper, and monthsDb is kept for the
            // SOWMONTHS query even after the shared instance is initialized again.
            SQLiteDatabase monthsDb = RefCountedDatabase.getInstance().acquireReadableDatabase();
            // Captured before the second initialization, so the finally block can release this
            // reference separately from whatever getInstance returns later.
            monthsInstance = RefCountedDatabase.getInstance();

            // Initializing again with the vegetables helper, so getInstance now provides the
            // database used for the per-row VEGETABLES lookups.
            RefCountedDatabase.initializeInstance2(new SowingDbHelper(this));
            db = RefCountedDatabase.getInstance().acquireReadableDatabase();

            String query="Select * from SOWMONTHS";

            lastQuery=query;
            cursor = monthsDb.rawQuery(query, null);

            // if TABLE has rows
            if (cursor != null) {

                // moveToFirst returns false on an empty table, and then no rows are added from
                // this source.
                if (cursor.moveToFirst()) {

                    int datamonth=0;
                    String textdatamonth="";
                    int ID_V= 0;
                    do {

                        //Get flag row from cursor and set selected variable equal to its flag value
                        datamonth = cursor.getInt(cursor.getColumnIndexOrThrow(month));
                        // Inside a do-while loop, continue jumps to the moveToNext condition, so a
                        // zero in the month column skips the row without ending the loop. With
                        // month "Mar", only rows whose Mar column is nonzero become entries.
                        if (datamonth==0) {
                            continue;
                        }

                        HashMap<String, String> temp = new HashMap<>();

                        ID_V=cursor.getInt(cursor.getColumnIndexOrThrow("ID_V"));
                        // The ID is stored as a decimal string, so an ID_V of 42 becomes "42".
                        temp.put("ID", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("ID_V"))));
                        // The nonzero month value is turned into display text by the repository;
                        // that text becomes the row's Sowharv field.
                        textdatamonth=  PlantRepository.describeSowingActions(datamonth);
                        temp.put("Sowharv", textdatamonth);

                        Cursor cursor2 = null;

                        // ID_V is an int read from the cursor, so the concatenated query holds
                        // only digits, for example "... WHERE ID_V = 42".
                        query="Select * from VEGETABLES WHERE ID_V = "+ID_V;

                        // If no VEGETABLES row matches, the entry is still added, carrying only ID,
                        // Sowharv and an empty Name.
                        temp.put("Name", "");
                        // Only the first matching row is read; any further matches for the same
                        // ID_V are ignored.
                        cursor2 = db.rawQuery(query, null);

                        // if TABLE has rows
                        if (cursor2 != null) {

                            if (cursor2.moveToFirst()) {
                                String Name = "";
                                // Each text column below follows the same pattern: read the stored
                                // string, pass it to AesCipher.decrypt, and store an empty string
                                // when decryption throws, so one bad field never drops the whole
                                // row.
                                String name = cursor2.getString(cursor2.getColumnIndexOrThrow("NAME_V"));
                                try {
                                    name = AesCipher.decrypt(name);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    name = "";
                                }
                                Name = name;
                                temp.put("Name", Name);
                                String VWhere =cursor2.getString(cursor2.getColumnIndexOrThrow("VWhere"));
                                try {
                                    VWhere = AesCipher.decrypt(VWhere);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    VWhere = "";
                                }
                                temp.put("VWhere", VWhere);
                                String Depth =cursor2.getString(cursor2.getColumnIndexOrThrow("Depth"));
                                try {
                                    Depth = AesCipher.decrypt(Depth);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Depth = "";
                                }
                                temp.put("Depth", Depth);
                                // Numeric columns are read with getInt and stored as decimal
                                // strings, so a value of 60 becomes "60".
                                temp.put("BlossomD", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("BlossomD"))));
                                temp.put("BlossomD2", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("BlossomD2"))));
                                temp.put("Sun", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("Sun"))));
                                String Soil =cursor2.getString(cursor2.getColumnIndexOrThrow("Soil"));
                                try {
                                    Soil = AesCipher.decrypt(Soil);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Soil = "";
                                }
                                temp.put("Soil", Soil);
                                temp.put("DtoMat", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("DtoMat"))));
                                temp.put("DtoMat2", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("DtoMat2"))));
                                temp.put("DtoMatTran", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("DtoMatTran"))));
                                temp.put("DtoMatTran2", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("DtoMatTran2"))));
                                String SeedpPack =cursor2.getString(cursor2.getColumnIndexOrThrow("SeedpPack"));
                                try {
                                    SeedpPack = AesCipher.decrypt(SeedpPack);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SeedpPack = "";
                                }
                                temp.put("SeedpPack", SeedpPack);
                                temp.put("Easy", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("Easy"))));
                                String Tolerate =cursor2.getString(cursor2.getColumnIndexOrThrow("Tolerate"));
                                try {
                                    Tolerate = AesCipher.decrypt(Tolerate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Tolerate = "";
                                }
                                 temp.put("Tolerate", Tolerate);
                                 String Spacing =cursor2.getString(cursor2.getColumnIndexOrThrow("Spacing"));
                                try {
                                    Spacing = AesCipher.decrypt(Spacing);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Spacing = "";
                                }
                                 temp.put("Spacing", Spacing);
                                String SSpacing =cursor2.getString(cursor2.getColumnIndexOrThrow("SSpacing"));
                                try {
                                    SSpacing = AesCipher.decrypt(SSpacing);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SSpacing = "";
                                }
                                temp.put("SSpacing", SSpacing);
                                String RowSpacing =cursor2.getString(cursor2.getColumnIndexOrThrow("RowSpacing"));
                                try {
                                    RowSpacing = AesCipher.decrypt(RowSpacing);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    RowSpacing = "";
                                }
                                temp.put("RowSpacing", RowSpacing);
                                String SoilPH =cursor2.getString(cursor2.getColumnIndexOrThrow("SoilPH"));
                                try {
                                    SoilPH = AesCipher.decrypt(SoilPH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SoilPH = "";
                                }
                                temp.put("SoilPH", SoilPH);
                                String Water =cursor2.getString(cursor2.getColumnIndexOrThrow("Water"));
                                try {
                                    Water = AesCipher.decrypt(Water);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Water = "";
                                }
                                temp.put("Water", Water);
                                String Companion =cursor2.getString(cursor2.getColumnIndexOrThrow("Companion"));
                                try {
                                   Companion = AesCipher.decrypt(Companion);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Companion = "";
                                }
                                temp.put("Companion", Companion);
                                 String Enemies =cursor2.getString(cursor2.getColumnIndexOrThrow("Enemies"));
                                try {
                                    Enemies = AesCipher.decrypt(Enemies);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Enemies = "";
                                }
                                 temp.put("Enemies", Enemies);
                                 String nutritional =cursor2.getString(cursor2.getColumnIndexOrThrow("nutritional"));
                                try {
                                    nutritional = AesCipher.decrypt(nutritional);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    nutritional = "";
                                }
                                 temp.put("nutritional", nutritional);
                                 String SpecialNotes =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes"));
                                try {
                                    SpecialNotes = AesCipher.decrypt(SpecialNotes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes = "";
                                }
                                 temp.put("SpecialNotes", SpecialNotes);

                                String SpecialNotes2 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes2"));
                                try {
                                    SpecialNotes2 = AesCipher.decrypt(SpecialNotes2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes2 = "";
                                }
                                temp.put("SpecialNotes2", SpecialNotes2);

                                String SpecialNotes3 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes3"));
                                try {
                                    SpecialNotes3 = AesCipher.decrypt(SpecialNotes3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes3 = "";
                                }
                                temp.put("SpecialNotes3", SpecialNotes3);

                                String SpecialNotes4 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes4"));
                                try {
                                    SpecialNotes4 = AesCipher.decrypt(SpecialNotes4);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes4 = "";
                                }
                                temp.put("SpecialNotes4", SpecialNotes4);

                                String SpecialNotes5 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes5"));
                                try {
                                    SpecialNotes5 = AesCipher.decrypt(SpecialNotes5);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes5 = "";
                                }
                                temp.put("SpecialNotes5", SpecialNotes5);

                                String SpecialNotes6 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes6"));
                                try {
                                    SpecialNotes6 = AesCipher.decrypt(SpecialNotes6);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes6 = "";
                                }
                                temp.put("SpecialNotes6", SpecialNotes6);

                                String SpecialNotes7 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes7"));
                                try {
                                    SpecialNotes7 = AesCipher.decrypt(SpecialNotes7);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes7 = "";
                                }
                                temp.put("SpecialNotes7", SpecialNotes7);

                                String SpecialNotes8 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes8"));
                                try {
                                    SpecialNotes8 = AesCipher.decrypt(SpecialNotes8);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes8 = "";
                                }
                                temp.put("SpecialNotes8", SpecialNotes8);

                                String SpecialNotes9 =cursor2.getString(cursor2.getColumnIndexOrThrow("SpecialNotes9"));
                                try {
                                    SpecialNotes9 = AesCipher.decrypt(SpecialNotes9);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SpecialNotes9 = "";
                                }
                                temp.put("SpecialNotes9", SpecialNotes9);

                                // Stored as a string like the other numbers; the detail screen
                                // receives it alongside the nine note fields.
                                temp.put("NumSpecialNotes", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("NumSpecialNotes"))));

                                temp.put("Epoxi", String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("Epoxi"))));

                                //To include userproducts
                                if (ID_V<300) {
                                    // The ID decides which detail screen opens: ID_V 299 is marked
                                    // "0" and goes to DetailActivity1, while 300 and above is
                                    // marked "1" and also picks up the image and future1 columns.
                                    temp.put("USER_VEGETABLE", "0");
                                }
                                else{
                                    temp.put("USER_VEGETABLE", "1");
                                    temp.put("image", cursor2.getString(cursor2.getColumnIndexOrThrow("image")));
                                    temp.put("future1", cursor2.getString(cursor2.getColumnIndexOrThrow("future1")));
                                }

                            }
                            // close cursor
                            cursor2.close();
                        }

                        // The map is added even when no VEGETABLES row matched, and then it holds
                        // only ID, Sowharv and the empty Name set earlier.
                        entries.add(temp);


                    } while (cursor.moveToNext());
                }
                // close cursor
                cursor.close();

            }

        } catch (SQLiteException e) {

            // On a database error only a message is logged; the method goes on to sort and show
            // whatever entries were collected.
            Log.e(getClass().getSimpleName(), getString(R.string.create_open_database_issue));
        } finally {

            // release the databases
            if (monthsInstance != null) {
                // The months reference is released first and then the current shared instance, so
                // each acquired reference is paired with a release.
                monthsInstance.release();
            }
            RefCountedDatabase.getInstance().release();
        }
        // Sorts user rows and month rows together by name with String.compareTo, which is
        // case-sensitive, so "Zucchini" sorts before "apple". The sort is stable, so two rows
        // named "Bean" keep the order in which they were added.
        Collections.sort(entries, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> lhs,
                               HashMap<String, String> rhs) {
                return lhs.get("Name").compareTo(rhs.get("Name"));
            }
        });

        // A new adapter is made on each refresh with the freshly sorted list, so positions it
        // reports match entries.
        PlantAdapter adapter = new PlantAdapter(entries,this);

        // The empty view is hidden first and shown again only when the adapter holds no rows, so a
        // stale visible state never remains from a previous refresh.
        emptyView.setVisibility(View.GONE);
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }


        recyclerView.setAdapter(adapter);
        // Row taps from this adapter come back to onRowClick with the tapped position.
        adapter.setClickListener(this);

    }


    /**
     * Adds the user plants that have a nonzero value in the current month's column. These maps
     * carry only ID, Sowharv, Name, USER_VEGETABLE, image and future1, and always have
     * USER_VEGETABLE "1", so tapping one opens DetailActivity2. It relies on entries already
     * existing, so loadEntries must create the list first.
     */
    private void loadUserEntries() {


        // reference database instance
        SQLiteDatabase db = null;

        Cursor cursor = null;


        try {

            // fetch database instance with reference counter
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            db = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
            // Reads newest IDs first; after the final sort this order only matters among rows with
            // equal names.
            String query="Select * from VEGETABLES_USER ORDER BY  ID_V DESC";

            cursor = db.rawQuery(query, null);

            // if TABLE has rows
            if (cursor != null) {

                if (cursor.moveToFirst()){
                    int datamonth=0;
                    String textdatamonth="";
                    int ID_V= 0;
                    do {

                        //Get flag row from cursor and set selected variable equal to its flag value

                        datamonth = cursor.getInt(cursor.getColumnIndexOrThrow(month));
                        // As in loadEntries, continue moves on to the next row, so only rows with
                        // a nonzero value for the month are kept.
                        if (datamonth==0) {
                            continue;
                        }



                        HashMap<String, String> temp = new HashMap<>();

                        temp.put("ID", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("ID_V"))));
                        textdatamonth=  PlantRepository.describeSowingActions(datamonth);
                        temp.put("Sowharv", textdatamonth);

                        String Name="";
                        // Names that are null, empty or a single space are not passed to decrypt
                        // and stay as the empty string; a failed decrypt also gives an empty name.
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("NAME_V"));
                        // it shouldn't be null, but check anyway
                        if(name != null && !name.equals("") && !name.equals(" ")) {
                            // decrypt method throws generic Exception
                            try {
                                name = AesCipher.decrypt(name);
                            } catch (Exception e) {
                                e.printStackTrace();
                                name = "";
                            }
                            Name = name;
                        }
                        // Name is always set, even to "", because the sort in loadEntries calls
                        // compareTo on each row's Name.
                        temp.put("Name", Name);
                        //To include userproducts

                        temp.put("USER_VEGETABLE", "1");
                        // Image and future1 are copied as stored, with no decryption, so the
                        // adapter receives the raw column values.
                        temp.put("image", cursor.getString(cursor.getColumnIndexOrThrow("image")));
                        temp.put("future1", cursor.getString(cursor.getColumnIndexOrThrow("future1")));

                        entries.add(temp);


                    } while (cursor.moveToNext());
                }




                // close cursor
                cursor.close();

            }
        } catch (SQLiteException e) {

            Log.e(getClass().getSimpleName(), getString(R.string.create_open_database_issue));
        } finally {

            // This release is paired with the acquire above and runs on success or on error.
            RefCountedDatabaseAlt.getInstance().release();
        }

    }


    /**
     * Called by the adapter when a row is tapped. The detail screen opens at once when no ad is
     * shown, and otherwise from the ad callback after the ad closes or fails to show.
     */
    @Override
    public void onRowClick(View view, int position) {
        selectedPosition = position;
        // The ad-free status is read again at tap time, so a change made while this screen is open
        // takes effect on the next tap.
        adFree = preferences.isRated();

        try {
            // The ad state and ad-free status are passed to the preferences wrapper, which decides
            // whether to show the interstitial; it returns true only when an ad was shown.
            boolean shown = preferences.showInterstitial(
                    interstitialAd,
                    adLoaded,
                    adFree,
                    1
            );
            // When no ad was shown the detail screen opens now, and the catch below does the same
            // on any exception, so a tap always leads somewhere.
            if(!shown) {
                openDetail(selectedPosition);
            }
        }
        catch (Exception e){
            //fail silently
            openDetail(selectedPosition);
        }

    }
}
