/*
 * Lists pests and diseases from the local SQLite database, optionally narrowed to one vegetable,
 * one symptom and a set of pest types given by the launching intent, and opens a detail screen for
 * the tapped row. onCreate reads the intent extras, sets up the toolbar and list, then
 * loadPestsWithProgress calls loadPests, which reads PDTYPES into pestTypes so each pest's numeric
 * Type can be shown as a name, builds and runs the PESTS query, and decrypts every text column
 * into one map per row. A row click copies that row into the GlobalClass application object, then
 * either shows an interstitial through AdDisplayManager or starts PestActivity at once; the ad
 * callbacks start it after the ad closes or fails to show. The interstitialAd, adLoaded and
 * canShowAd fields are shared by onResume, the ad load callback and the show callback, and
 * together decide when a new ad is requested.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.RefCountedDatabase;
import app.db.SowingDbHelper;
import app.text.AesCipher;
import app.text.GestureHandler;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.GlobalClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Serves as the row click listener handed to PestAdapter and as the swipe listener passed to the
 * GestureHandler created in onCreate.
 */
public class IndexPestsActivity extends MenuActivity implements OnRowClickListener, GestureHandler.SwipeListener {

    /**
     * Created in onCreate; dispatchTouchEvent sends it every touch, so it must exist before the
     * first event arrives.
     */
    private GestureHandler touchTracker;

    private String logTag = "IndexPestsActivity";
    /**
     * One map per pest row with the keys ID, Name, Descr, Type, Symptoms, Comments, Management and
     * url. A list position here matches the adapter position passed to onRowClick.
     */
    List<HashMap<String, String>> pests;
    /**
     * PDTYPES rows in ID_T order, each holding ID and a decrypted Name; used only to turn a pest's
     * Type number into a name.
     */
    List<HashMap<String, String>> pestTypes;
    /**
     * An empty string means no vegetable filter, and loadPests then skips the VEGPESTS join.
     */
    private String vegetableId;
    /**
     * An empty string skips the symptom join and the type filter; "ALL" keeps the join and type
     * filter but drops the ID_S condition.
     */
    private String symptomId;
    private String title;

    /**
     * Each of these flags defaults to true when the intent lacks the extra, so every type is
     * included unless the caller turns it off.
     */
    private Boolean insectFilter;
    private Boolean virusFilter;
    private Boolean bacteriumFilter;
    private Boolean fungusFilter;
    private Boolean arachnidFilter;
    private Boolean oomyceteFilter;
    private Boolean disorderFilter;
    private Boolean nematodeFilter;
    private Boolean molluscaFilter;

    private TextView emptyView, progressTitle, progressText;
    private RecyclerView recyclerView;
    private LinearLayout progressLayout;

    private InterstitialAd interstitialAd;
    private boolean proUnlocked = false;
    /**
     * True when a new ad may be requested. A successful load sets it to false, and dismissal or a
     * load or show failure sets it back to true.
     */
    private boolean canShowAd = true;
    private boolean adLoaded = false;
    private FullScreenContentCallback adCallback;
    private AdDisplayManager adManager;

    private void startPestActivity() {
        Intent intent = new Intent(this, PestActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing PestActivity in the task is brought to the
        // front, and anything above it is closed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds both lists on every call. When all nine type flags are false, no query runs and the
     * empty view is shown.
     */
    private void loadPests() {
        pests = new ArrayList<>();
        pestTypes = new ArrayList<>();
        if (insectFilter || virusFilter || bacteriumFilter ||
                fungusFilter || arachnidFilter || oomyceteFilter ||
                disorderFilter || nematodeFilter || molluscaFilter) {
            try {
                // The shared database is acquired here and released in the finally block, so each
                // call must keep this pairing.
                RefCountedDatabase.initializeInstance2(new SowingDbHelper(this));
                SQLiteDatabase myDataBase = RefCountedDatabase.getInstance().acquireReadableDatabase();

                String sqlSelectAll = "Select * from " + "PDTYPES" + " ORDER BY " + "\"" + "ID_T" + "\"";
                Cursor cursor1 = myDataBase.rawQuery(sqlSelectAll, null);
                if (cursor1 != null) {
                    if (cursor1.moveToFirst()) {
                        do {
                            HashMap<String, String> dataTable = new HashMap<>();
                            // ID_T is stored as text because every value in these maps is a
                            // String.
                            dataTable.put("ID", String.valueOf(cursor1.getInt(cursor1.getColumnIndexOrThrow(
                                    "ID_T"))));

                            String dummyBlock = cursor1.getString(cursor1.getColumnIndexOrThrow(
                                    "Name"));
                            String decryptedText = "";
                            // If decryption fails, the stack trace is printed and an empty Name is
                            // stored; the row is still added.
                            try {
                                decryptedText = AesCipher.decrypt(dummyBlock);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dataTable.put("Name", decryptedText);

                            pestTypes.add(dataTable);
                        }
                        while (cursor1.moveToNext());
                    }
                    cursor1.close();
                }

                // Holds values for the ? placeholders in the order they appear in the SQL, so the
                // vegetable id must be added before the symptom id.
                List<String> queryArgs = new ArrayList<>();
                String sqlSelectItem = "Select * from " + "PESTS";
                if (!vegetableId.equals("")) {
                    sqlSelectItem += " INNER JOIN " + "VEGPESTS" + " on " + "VEGPESTS"
                            + ".ID_P = " + "PESTS" + ".ID_P ";
                }
                if (!symptomId.equals("")) {
                    sqlSelectItem += " INNER JOIN " + "NUTSHELL" + " on " + "NUTSHELL"
                            + ".N_ID_P = " + "PESTS" + ".ID_P ";
                }
                // WHERE is added once if either id is set; the following clauses are joined with
                // AND.
                if (!vegetableId.equals("") || !symptomId.equals("")) {
                    sqlSelectItem += " WHERE ";
                }
                if (!vegetableId.equals("")) {
                    sqlSelectItem += " " + "VEGPESTS" + ".ID_V = ?";
                    queryArgs.add(vegetableId);
                }
                if (!symptomId.equals("")) {
                    if (!vegetableId.equals("")) {
                        sqlSelectItem += " AND ";
                    }
                    // With "ALL" every symptom-linked pest matches, but the NUTSHELL join still
                    // drops pests that have no symptom link.
                    if (!symptomId.equals("ALL")) {
                        sqlSelectItem += " " + "NUTSHELL" + ".ID_S = ?" + " AND ";
                        queryArgs.add(symptomId);
                    }

                    // The type filter is built only inside the symptom branch, so a vegetable-only
                    // query returns every type whatever the flags say.
                    sqlSelectItem += " " + "PESTS" + ".Type IN( ";
                    // Tracks whether a number has already been written, so a comma goes before
                    // every number except the first.
                    Boolean hasRecords = Boolean.FALSE;
                    if (insectFilter) {
                        sqlSelectItem += " 1 ";
                        hasRecords = Boolean.TRUE;
                    }
                    if (virusFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 2 ";
                        hasRecords = Boolean.TRUE;
                    }
                    if (bacteriumFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 3 ";
                        hasRecords = Boolean.TRUE;
                    }
                    if (fungusFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 4 ";
                        hasRecords = Boolean.TRUE;
                    }
                    if (arachnidFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 5 ";
                        hasRecords = Boolean.TRUE;
                    }
                    if (oomyceteFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 6 ";
                        hasRecords = Boolean.TRUE;
                    }
                    if (disorderFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 7 ";
                        hasRecords = Boolean.TRUE;
                    }
                    if (nematodeFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 8 ";
                        hasRecords = Boolean.TRUE;
                    }
                    // Example: with only insect and fungus on, the clause becomes "PESTS.Type IN(
                    // 1  ,  4  )". Mollusca is last, so it does not update hasRecords.
                    if (molluscaFilter) {
                        if (hasRecords) {
                            sqlSelectItem += " , ";
                        }
                        sqlSelectItem += " 9 ";
                    }
                    sqlSelectItem += " ) ";
                }
                // The joins can return one pest once per matching vegetable or symptom link;
                // grouping by ID_P keeps each pest once.
                sqlSelectItem += " GROUP BY  " + "PESTS" + ".ID_P ";
                sqlSelectItem += " ORDER BY " + "\"" + "PORDER" + "\"";
                // Binding the ids as arguments keeps the caller's strings out of the SQL text.
                Cursor cursor = myDataBase.rawQuery(sqlSelectItem, queryArgs.toArray(new String[0]));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            HashMap<String, String> dataTable = new HashMap<>();
                            // onRowClick later parses this ID back into an int, so the column must
                            // hold a whole number.
                            dataTable.put("ID", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(
                                    "ID_P"))));

                            String dummyBlock = cursor.getString(cursor.getColumnIndexOrThrow(
                                    "NAME_T"));
                            String decryptedText = "";
                            try {
                                decryptedText = AesCipher.decrypt(dummyBlock);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dataTable.put("Name", decryptedText);
                            dummyBlock = cursor.getString(cursor.getColumnIndexOrThrow(
                                    "Descr"));
                            decryptedText = "";
                            try {
                                decryptedText = AesCipher.decrypt(dummyBlock);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dataTable.put("Descr", decryptedText);
                            // Type ids start at 1; map them onto the pest type list
                            int typeIdx = cursor.getInt(cursor.getColumnIndexOrThrow("Type")) - 1;
                            // A Type of 0 or less is clamped to the first type. For example, Type
                            // 3 gives index 2, which is the third PDTYPES row in ID_T order.
                            if (typeIdx < 0) {
                                typeIdx = 0;
                            }
                            dataTable.put("Type", pestTypes.get(typeIdx).get("Name"));
                            dummyBlock = cursor.getString(cursor.getColumnIndexOrThrow(
                                    "Symptoms"));
                            decryptedText = "";
                            try {
                                decryptedText = AesCipher.decrypt(dummyBlock);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dataTable.put("Symptoms", decryptedText);
                            dummyBlock = cursor.getString(cursor.getColumnIndexOrThrow(
                                    "Comments"));
                            decryptedText = "";
                            try {
                                decryptedText = AesCipher.decrypt(dummyBlock);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dataTable.put("Comments", decryptedText);
                            dummyBlock = cursor.getString(cursor.getColumnIndexOrThrow(
                                    "Management"));
                            decryptedText = "";
                            try {
                                decryptedText = AesCipher.decrypt(dummyBlock);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dataTable.put("Management", decryptedText);
                            dummyBlock = cursor.getString(cursor.getColumnIndexOrThrow(
                                    "url"));
                            decryptedText = "";
                            try {
                                decryptedText = AesCipher.decrypt(dummyBlock);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            dataTable.put("url", decryptedText);

                            pests.add(dataTable);
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (SQLiteException e) {
                // A database error is only logged; the code then falls through and shows whatever
                // rows were already collected, possibly none.
                Log.e(getClass().getSimpleName(), getString(R.string.create_open_database_issue));
            } finally {
                RefCountedDatabase.getInstance().release();
            }
        }

        // The adapter is replaced on every load. The empty view is shown when no rows were read.
        PestAdapter adapter = new PestAdapter(pests, this);
        emptyView.setVisibility(View.GONE);
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    /**
     * loadPests runs synchronously on the calling thread. The overlay is hidden one second after
     * the posted runnable runs, not when loading ends.
     */
    private void loadPestsWithProgress() {
        showProgress(getString(R.string.load_entries), getString(R.string.loading));
        loadPests();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                }, 1000);
            }
        });
    }

    private void showProgress(String title, String text) {
        progressLayout.setVisibility(View.VISIBLE);
        progressTitle.setText(title);
        progressText.setText(text);
    }

    @Override
    public void onDoubleTapped() {
    }

    /**
     * Every touch reaches the gesture handler before normal dispatch, so swipes are seen even when
     * they start over the list's rows.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        touchTracker.filterTouchEvent(e);
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_pests);

        Intent intentV = getIntent();
        // ID, NAME and Symptom are expected to be non-null; their .equals calls would throw
        // otherwise.
        vegetableId = intentV.getStringExtra("ID");
        title = intentV.getStringExtra("NAME");
        symptomId = intentV.getStringExtra("Symptom");
        insectFilter = intentV.getBooleanExtra("Insect", true);
        virusFilter = intentV.getBooleanExtra("Virus", true);
        bacteriumFilter = intentV.getBooleanExtra("Bacterium", true);
        fungusFilter = intentV.getBooleanExtra("Fungus", true);
        arachnidFilter = intentV.getBooleanExtra("Arachnid", true);
        oomyceteFilter = intentV.getBooleanExtra("Oomycete", true);
        disorderFilter = intentV.getBooleanExtra("Disorder", true);
        nematodeFilter = intentV.getBooleanExtra("Nematode", true);
        molluscaFilter = intentV.getBooleanExtra("Mollusca", true);

        adManager = new AdDisplayManager(this);
        // The rated state is read here and again on resume and on click, so a change made
        // elsewhere takes effect without restarting this screen.
        proUnlocked = adManager.isRated();

        touchTracker = new GestureHandler(this, this);

        adCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // On dismissal or a show failure, the flag is reset so the next onResume loads a
                // new ad, and the detail screen is opened as the click intended.
                canShowAd = true;
                startPestActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                canShowAd = true;
                startPestActivity();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // An interstitial can be shown only once, so the reference is cleared as soon as
                // it appears.
                interstitialAd = null;
            }
        };

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // With an empty NAME, the toolbar keeps its default title.
        if (!title.equals("")) {
            getSupportActionBar().setTitle(title);
        }

        progressLayout = findViewById(R.id.llProgressBar);
        progressTitle = findViewById(R.id.pbTitleText);
        progressText = findViewById(R.id.pbText);

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.empty_view);

        loadPestsWithProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding the overlay on pause and destroy keeps it from being left visible if the delayed
        // hide has not yet run.
        hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ad is requested only for users who have not rated, and only when none is pending
        // or the last one was used or failed.
        proUnlocked = adManager.isRated();
        if (!proUnlocked) {
            if (canShowAd || interstitialAd == null) {
                // adLoaded stays false until the new load succeeds, so a click in the meantime
                // does not rely on an ad that is not ready.
                adLoaded = false;
                loadInterstitialAd();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Full_IndexPest_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                adLoaded = true;
                // Setting canShowAd to false stops onResume from replacing an ad that is loaded
                // but not yet shown.
                canShowAd = false;
                interstitialAd.setFullScreenContentCallback(adCallback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(logTag, loadAdError.getMessage());
                interstitialAd = null;
                canShowAd = true;
                adLoaded = false;
            }
        });
    }

    @Override
    public void onRowClick(View view, int position) {
        GlobalClass gClass = (GlobalClass) this.getApplicationContext();
        // position is an index into pests, which matches the adapter's rows because both come from
        // the same list.
        String dataInserted = pests.get(position).get("ID");
        Objects.requireNonNull(dataInserted);
        // The setters are used as they stand, with the row's ID, Name, Descr, Type, Symptoms,
        // Comments, Management and url stored in that order.
        gClass.setSortMode(Integer.parseInt(dataInserted));
        gClass.setLanguageCode(pests.get(position).get("Name"));
        gClass.setCityName(pests.get(position).get("Descr"));
        gClass.setCountryCode(pests.get(position).get("Type"));
        gClass.setTimeZoneId(pests.get(position).get("Symptoms"));
        gClass.setLoginToken(pests.get(position).get("Comments"));
        gClass.setSessionId(pests.get(position).get("Management"));
        gClass.setDeviceId(pests.get(position).get("url"));

        proUnlocked = adManager.isRated();

        try {
            // When AdDisplayManager reports that no ad was shown, the detail screen opens
            // directly. Otherwise adCallback opens it after the ad.
            if (!adManager.showInterstitial(interstitialAd, adLoaded, proUnlocked, 1)) {
                startPestActivity();
            }
        } catch (Exception er) {
            startPestActivity();
        }
    }

    @Override
    public void onSwipe(int swipeType) {
        // Only swipe type 4 closes this screen. All other swipe types are ignored.
        if (swipeType == 4) {
            finish();
        }
    }
}
