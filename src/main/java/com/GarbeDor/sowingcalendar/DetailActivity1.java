/*
 * Shows the detail screen for one plant: attributes arrive as string extras on the launching
 * Intent and fill a set of cards, the header image is loaded from Firebase Storage, and a 12-month
 * by 4-row grid is coloured from the SOWMONTHS table. plantId, plantName and personalNote are read
 * once in onCreate and then shared by the dialogs, the popup menu and the lifecycle refresh.
 * onCreate must look up the grid and month-label views before updateMonthHighlights runs, because
 * that method copies them into the text arrays that updateSowMonths indexes. onResume reads the
 * note and month grid again, so the screen reflects the tables each time it comes back into view.
 * An AdMob banner is loaded only while AdDisplayManager.isRated() is false.
 */
package com.GarbeDor.sowingcalendar;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import app.db.RefCountedDatabase;
import app.db.SowingCuDbHelper;
import app.sow.SowRegionsDbModel;
import app.text.GestureHandler;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.GarbeDor.sowingcalendar.Common.NetworkChecker;
import com.GarbeDor.sowingcalendar.Common.PlantDataHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DetailActivity1 extends MenuActivity implements GestureHandler.SwipeListener {

    /**
     * Played on the floating action button: forward when the popup menu opens, backward when it is
     * dismissed.
     */
    private Animation rotateBackward;
    private Animation rotateForward;
    private FloatingActionButton fabMenu;
    /**
     * Overlay whose background alpha goes to 240 while the popup menu is open and back to 0 when
     * it closes, dimming the screen behind the menu.
     */
    private FrameLayout frameLayout;
    /**
     * Played on a tapped info icon or edit label just before its action runs; the card listeners
     * skip it, except the season card.
     */
    private Animation fadeOut;
    /**
     * Receives every touch from dispatchTouchEvent and calls back onSwipe and onDoubleTapped,
     * since this activity is passed to it as the listener.
     */
    private GestureHandler touchTracker;
    /**
     * Reads and saves the four where-to-grow flags for a plant id; used both for the icons and for
     * the location dialog.
     */
    private WhereToSowRepository seasonStore;
    /**
     * Root reference of the default Firebase Storage bucket; handed to imageLoader with the plant
     * id to fetch the header image.
     */
    private StorageReference storageRef;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private ImageLoader imageLoader;

    //Ads
    private AdView adView;
    /**
     * Cached result of adManager.isRated(); when true the banner is removed instead of loaded, and
     * onResume recomputes it.
     */
    private boolean noAds;
    /**
     * Parent of adView; the banner is removed from it when ads are off, and the null checks allow
     * a layout without it.
     */
    private LinearLayout adsContainer;

    /**
     * Formats day ranges, maps difficulty levels to colours and opens the description dialog for a
     * given key string.
     */
    private PlantDataHelper plantInfoHelper;
    private AdDisplayManager adManager;

    /**
     * Each card opens the description dialog for its topic when tapped, except the note, where and
     * when cards, which open other screens.
     */
    private CardView instructionsCardView,seasonCardView,perNoteCardView,
            whereCardView,whenCardView,easyCardView,sunCardView,waterCardView,
            depthCardView,soilCardView,soilPhCardView,blossomDCardView,dToMatCardView,
            seedSpacingCardView,spacingCardView, rowSpacingCardView,companionsCardView,
            enemiesCardView, specialNotesCardView, nutritionCardView, tolerateCardView;
    /**
     * Info icons play fadeOut before opening the same dialog as their card.
     */
    private ImageView instructionsInfoIcon, depthInfoIcon;

    private ImageView soilInfoIcon, easyInfoIcon, sSpacingInfoIcon, spacingInfoIcon, rowSpacingInfoIcon,
            sunInfoIcon, soilPhInfoIcon, waterInfoIcon, companionsInfoIcon, enemiesInfoIcon,
            specialNotesInfoIcon, nutritionInfoIcon, tolerateInfoIcon, blossomDInfoIcon, dToMatInfoIcon, directIcon,
            underGlassIcon, windowsillIcon, transplantIcon;
    /**
     * easyLayout takes the difficulty colour and seasonLayout the season colour chosen in
     * onCreate.
     */
    private LinearLayout easyLayout,seasonLayout;
    private TextView instructionsText, perNoteText, directText,underGlassText,windowsillText,transplantText,
            depthText,soilText,soilPhText,blossomDText,dToMatText,easyText,sSpacingText, spacingText,rowSpacingText,
            fullSunText,sunText,partialShadeText,shadeText,waterText,companionsText,tolerateText,
            enemiesText,specialNotesText,nutritionText, seasonText,editWhereText,editWhenText, editNoteText;
    /**
     * Built in onCreate through Detail1ViewModelFactory with the numeric plant id; its sow-region
     * LiveData feeds showInstructions.
     */
    Detail1ViewModel viewModel;
    /**
     * These fields are read only by the cellTexts initializer below, while they still hold null.
     */
    TextView sowCell1, harvestCell1, transplantCell1, sowInCell1,
            sowCell2, harvestCell2, transplantCell2, sowInCell2,
            sowCell3, harvestCell3, transplantCell3, sowInCell3,
            sowCell4, harvestCell4, transplantCell4, sowInCell4,
            sowCell5, harvestCell5, transplantCell5, sowInCell5,
            sowCell6, harvestCell6, transplantCell6, sowInCell6,
            sowCell7, harvestCell7, transplantCell7, sowInCell7,
            sowCell8, harvestCell8, transplantCell8, sowInCell8,
            sowCell9, harvestCell9, transplantCell9, sowInCell9,
            sowCell10, harvestCell10, transplantCell10, sowInCell10,
            sowCell11, harvestCell11, transplantCell11, sowInCell11,
            sowCell12, harvestCell12, transplantCell12, sowInCell12;
    /**
     * Read only by the nameTexts initializer below, while still null.
     */
    TextView monthLabel1, monthLabel2, monthLabel3, monthLabel4,
            monthLabel5, monthLabel6, monthLabel7, monthLabel8,
            monthLabel9, monthLabel10, monthLabel11, monthLabel12;
    // for each of the 48 plant grid cells; there are 4 types of information Sow, Harvest, Transplant, SowIn
    View[] cellGrid = new View[48];
    /**
     * The initializer copies the fields' values at construction, so every slot starts as null;
     * updateMonthHighlights later fills it by casting each cellGrid view. The index is month * 4 +
     * kind, where kind is 0 sow, 1 harvest, 2 transplant, 3 sow indoors; March transplant, for
     * example, is 2 * 4 + 2 = 10.
     */
    TextView[] cellTexts = {
            sowCell1, harvestCell1, transplantCell1, sowInCell1,
            sowCell2, harvestCell2, transplantCell2, sowInCell2,
            sowCell3, harvestCell3, transplantCell3, sowInCell3,
            sowCell4, harvestCell4, transplantCell4, sowInCell4,
            sowCell5, harvestCell5, transplantCell5, sowInCell5,
            sowCell6, harvestCell6, transplantCell6, sowInCell6,
            sowCell7, harvestCell7, transplantCell7, sowInCell7,
            sowCell8, harvestCell8, transplantCell8, sowInCell8,
            sowCell9, harvestCell9, transplantCell9, sowInCell9,
            sowCell10, harvestCell10, transplantCell10, sowInCell10,
            sowCell11, harvestCell11, transplantCell11, sowInCell11,
            sowCell12, harvestCell12, transplantCell12, sowInCell12
    };
    /**
     * Month label views from the layout; index 0 is January, which matches the zero-based
     * Calendar.MONTH used to highlight the current month.
     */
    View[] nameViews = new View[12];
    /**
     * Starts as twelve nulls, like cellTexts, and is filled from nameViews in
     * updateMonthHighlights.
     */
    TextView[] nameTexts = {
            monthLabel1, monthLabel2, monthLabel3, monthLabel4,
            monthLabel5, monthLabel6, monthLabel7, monthLabel8,
            monthLabel9, monthLabel10, monthLabel11, monthLabel12
    };
    /**
     * Taken from the "ID" extra; it is the key for the USERNOTES and SOWMONTHS queries and is
     * parsed to int for the image, flags and view model, so it must be a decimal integer string.
     */
    String plantId = "";
    /**
     * Taken from the "Name" extra; it becomes the toolbar title and the default Wikipedia title,
     * and is forwarded to other screens.
     */
    String plantName = "";
    /**
     * Cached note text; "-" stands for an empty note, both here and as loaded from the database.
     */
    String personalNote = "";

    /**
     * Returns plantName unless plantId is one of the twelve ids listed, in which case a fixed page
     * title replaces it. The ids are all different, so at most one branch applies; for example, id
     * "2" yields "Carrot" whatever the name is, and id "99" returns the name unchanged.
     * Objects.equals lets a null plantId fall through without throwing.
     */
    private String wikiTitleFor(String plantId, String plantName) {
        String title = plantName;
        if (Objects.equals(plantId, "6")) {
            title = "Eggplant";
        }
        if (Objects.equals(plantId, "15")) {
            title = "Bean";
        }
        if (Objects.equals(plantId, "16")) {
            title = "Vicia_faba";
        }
        if (Objects.equals(plantId, "18")) {
            title = "Brussels_sprout";
        }
        if (Objects.equals(plantId, "2")) {
            title = "Carrot";
        }
        if (Objects.equals(plantId, "3")) {
            title = "Maize";
        }
        if (Objects.equals(plantId, "25")) {
            title = "Garden_cress";
        }
        if (Objects.equals(plantId, "44")) {
            title = "Mustard_plant";
        }
        if (Objects.equals(plantId, "30")) {
            title = "Parsnip";
        }
        if (Objects.equals(plantId, "38")) {
            title = "Bell_pepper";
        }
        if (Objects.equals(plantId, "35")) {
            title = "Salvia_officinalis";
        }
        if (Objects.equals(plantId, "11")) {
            title = "Snow_pea";
        }
        return title;
    }

    //----------------------------------------------------------------------------------------------
    private void showInstructions(SowRegionsDbModel model) {
        // Runs as the view-model observer; a null model or null description throws inside the try,
        // is only logged, and leaves the previous text in place.
        try {
            String initialDescription = model.getInitDesc();
            // format with double line breaks and tiny padding
            String formatted = "\n" + initialDescription.replace("\n", "\n\n") + "\n";
            // For example, "Sow thin\nWater well" becomes "\nSow thin\n\nWater well\n", so each
            // line stands as its own paragraph.
            instructionsText.setText(formatted);
        } catch (Exception e) {
            Log.e("Error", "Loading exception");
        }
    }

    /**
     * Greys all four sun labels first so that a highlight from an earlier value cannot remain,
     * then turns white each label whose PlantDataHelper check passes: hasBit8 for full sun,
     * hasBit4 for sun, hasBit2 for partial shade and hasBit1 for shade. The checks are
     * independent, so any combination of labels can be lit at once.
     */
    private void setSunColors(int sunValue) {
        fullSunText.setTextColor(getResources().getColor(R.color.LightGreyTr));
        sunText.setTextColor(getResources().getColor(R.color.LightGreyTr));
        partialShadeText.setTextColor(getResources().getColor(R.color.LightGreyTr));
        shadeText.setTextColor(getResources().getColor(R.color.LightGreyTr));
        if (PlantDataHelper.hasBit8(sunValue)) {
            fullSunText.setTextColor(getResources().getColor(R.color.White));
        }
        if (PlantDataHelper.hasBit4(sunValue)) {
            sunText.setTextColor(getResources().getColor(R.color.White));
        }
        if (PlantDataHelper.hasBit2(sunValue)) {
            partialShadeText.setTextColor(getResources().getColor(R.color.White));
        }
        if (PlantDataHelper.hasBit1(sunValue)) {
            shadeText.setTextColor(getResources().getColor(R.color.White));
        }
    }

    /**
     * Resets all four labels to visible and all icons to their normal drawables, then hides the
     * label and shows the fade-out drawable for each false flag. Because of the reset, it can be
     * called again after the location dialog saves. Index 0 is direct, 1 under glass, 2 windowsill
     * and 3 transplant, the same order as the dialog items; plantId must parse as an int, and the
     * returned array must have at least four entries.
     */
    private void updateSeasonIcons(String plantId) {
        directText.setVisibility(View.VISIBLE);
        underGlassText.setVisibility(View.VISIBLE);
        windowsillText.setVisibility(View.VISIBLE);
        transplantText.setVisibility(View.VISIBLE);
        directIcon.setImageResource(R.drawable.ic_direct_normal);
        underGlassIcon.setImageResource(R.drawable.ic_underglass_normal);
        windowsillIcon.setImageResource(R.drawable.ic_windowsill_normal);
        transplantIcon.setImageResource(R.drawable.ic_transplant_normal);
        // The flags come from seasonStore on every call, so the icons show what is saved, not what
        // is held in the dialog.
        boolean[] flags = seasonStore.readGrowingFlags(Integer.parseInt(plantId));
        if (!flags[0]) {
            directText.setVisibility(View.GONE);
            directIcon.setImageResource(R.drawable.ic_direct_fadeout);
        }
        if (!flags[1]) {
            underGlassText.setVisibility(View.GONE);
            underGlassIcon.setImageResource(R.drawable.ic_underglass_fadeout);
        }
        if (!flags[2]) {
            windowsillText.setVisibility(View.GONE);
            windowsillIcon.setImageResource(R.drawable.ic_windowsill_fadeout);
        }
        if (!flags[3]) {
            transplantText.setVisibility(View.GONE);
            transplantIcon.setImageResource(R.drawable.ic_transplant_fadeout);
        }
    }

    /**
     * Always starts with "- " plus SpecialNotes, then appends the next numbered extra on its own
     * dashed line only while each one read so far is non-empty. The first empty entry stops the
     * chain, so later ones are never read. For example, notes "Water daily", "Mulch" and "" give
     * "- Water daily\n- Mulch", and SpecialNotes4 to SpecialNotes9 are ignored.
     */
    private String buildSpecialNotes(Intent intent) {
        String special = "- " + intent.getStringExtra("SpecialNotes");
        String special2 = intent.getStringExtra("SpecialNotes2");
        if (Objects.equals(special2, "")){
        } else {special += "\n- " + special2;
            String special3 = intent.getStringExtra("SpecialNotes3");
            if (Objects.equals(special3, "")){
            } else {special += "\n- " + special3;
                String special4 = intent.getStringExtra("SpecialNotes4");
                if (Objects.equals(special4, "")){
                } else {special += "\n- " + special4;
                    String special5 = intent.getStringExtra("SpecialNotes5");
                    if (Objects.equals(special5, "")){
                    } else {special += "\n- " + special5;
                        String special6 = intent.getStringExtra("SpecialNotes6");
                        if (Objects.equals(special6, "")){
                        } else {special += "\n- " + special6;
                            String special7 = intent.getStringExtra("SpecialNotes7");
                            if (Objects.equals(special7, "")){
                            } else {special += "\n- " + special7;
                                String special8 = intent.getStringExtra("SpecialNotes8");
                                if (Objects.equals(special8, "")){
                                } else {special += "\n- " + special8;
                                    String special9 = intent.getStringExtra("SpecialNotes9");
                                    if (Objects.equals(special9, "")){
                                    } else {special += "\n- " + special9;
                                    }
}}}}}}}
        return special;
    }

    // Floating Action Button (FAB) click listener for the main FAB with menu options
    public void FABMenuClickListener(View view) {
        // Handle the click event for the main FAB (fab_menu)
        if (view.getId() == R.id.fab_menu) {
            // Trigger the animation to show the popup menu
            animateFAB(view);
        }

    }
    /**
     * Opens NoteActivity with the plant id, name and current note. An empty note is replaced by
     * "-" in the field itself, so the change lasts after the call; the add_note popup item repeats
     * the same steps.
     */
    public void openNoteEditor() {
        Intent intent = new Intent(); // open for take a personal note
        intent.setClass(this, NoteActivity.class);
        intent.putExtra("ID", plantId);
        intent.putExtra("NAME", plantName);
        if (Objects.equals(personalNote, "")) { // add a dash to show empty note fields in data base
            personalNote = "-";
        }
        intent.putExtra("PERNOTE", personalNote);
        this.startActivity(intent);
    }

    /**
     * Lets the user tick where the plant grows. displayGrowing is both the initial checked state
     * and the array the checkbox clicks change, and it is saved only when Set is pressed. Cancel
     * just closes the dialog; since the array is local, the next dialog reads the stored flags
     * again.
     */
    public void showLocationDialog() {
        // The item order must match the flag indices that updateSeasonIcons reads, which are
        // direct, under glass, windowsill, transplant.
        final String[] items = new String[]{"Direct", "Under glass", "Windowsill", "Transplant"};
        final AlertDialog.Builder itemBuilder = new AlertDialog.Builder(this);
        itemBuilder.setTitle(R.string.whereto);
        // Needs as many flags as there are items; a shorter array would not line up with the four
        // checkboxes.
        final boolean[] displayGrowing = seasonStore.readGrowingFlags(Integer.parseInt(plantId));
        itemBuilder.setMultiChoiceItems(items, displayGrowing, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item, boolean isChecked) {
                // update the displayGrowing data when the checkbox is clicked
                displayGrowing[item] = isChecked;
            }
        });
        itemBuilder.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // save the updated flags and refresh the icons if that succeeded
                if (seasonStore.saveGrowingFlags(plantId, displayGrowing)) {
                    // Runs only when the save reports success, so the icons never show flags that
                    // failed to store.
                    updateSeasonIcons(plantId);
                }
                // The dialog closes whether or not the save succeeded.
                dialog.dismiss();
            }
        });
        itemBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // dismiss the dialog box
                dialog.dismiss();
            }
        });
        itemBuilder.create().show();
    }

    // here SHARED custom function for load PERNOTE value from USERNOTES database table for asked plant ID
    public String loadPersonalNote(String userId) {
        // Defaults to "-", which is returned when no USERNOTES row matches; an empty Note column
        // is also turned into "-".
        String perNote="-";
        try {
            // Get the database instance
            SowingCuDbHelper dbHelper = new SowingCuDbHelper(DetailActivity1.this);
            // Registers a new helper on each call, before getInstance is used below.
            RefCountedDatabase.initializeInstance2(dbHelper);

            // Query the note stored for the given plant ID
            Cursor cursor = RefCountedDatabase.getInstance().acquireReadableDatabase().rawQuery(
                    "Select * from " + "USERNOTES" + " WHERE ID_V = ?", new String[]{String.valueOf(userId)}
            );

            // Check if the cursor and data are not empty
            if (cursor != null) {
                // Walks every matching row, but each one overwrites perNote, so with several rows
                // the last one wins.
                if (cursor.moveToFirst()) {
                    do {
                        perNote = cursor.getString(cursor.getColumnIndexOrThrow("Note"));
                        if (Objects.equals(perNote, "")){
                            perNote = "-";
                        }
                    } while(cursor.moveToNext());
                }
                // Close the cursor and database when done
                cursor.close();
            }
        } finally {
            // Pairs with acquireReadableDatabase above and runs even when the query or a column
            // lookup throws.
            RefCountedDatabase.getInstance().release();
        }
        return perNote; // out from the function result
    }
    // here SHARED custom function for show the plant month in now present month for asked plant ID

    public void updateMonthHighlights(String userId) {
        // Casts the month-label views into nameTexts. It therefore needs the findViewById calls in
        // onCreate to have run, and it throws ClassCastException if a label is not a TextView.
        for (int x = 0; x < nameTexts.length; x++) {
            nameTexts[x] = (TextView) nameViews[x];
        }
        // Clears every label first, so the previous month's highlight does not remain when the
        // month changes between resumes.
        for (TextView txt : nameTexts) {
            txt.setBackgroundColor(
                    ResourcesCompat.getColor(getResources(), R.color.windowBackground, null)
            );
        }
        // Calendar.MONTH is zero-based and lines up with nameTexts; in May it returns 4, which is
        // the fifth label.
        int now = Calendar.getInstance().get(Calendar.MONTH);
        nameTexts[now].setBackgroundColor(
                ResourcesCompat.getColor(getResources(), R.color.ForestGreen_tr, null)
        );
        // Must fill cellTexts before updateSowMonths, which indexes this array and would otherwise
        // meet null entries.
        for (int x = 0; x < cellTexts.length; x++) {
            cellTexts[x] = (TextView) cellGrid[x];
        }
        updateSowMonths(userId);
    }

    /**
     * Required by GestureHandler.SwipeListener; a double tap does nothing on this screen.
     */
    @Override
    public void onDoubleTapped() {
        // Handle double-tap event if needed
    }

    /**
     * Rotates the button and dims the overlay to alpha 240 of 255, then builds the popup; its
     * dismiss listener undoes both steps, whichever way the menu closes.
     */
    public void animateFAB(View view) {
        fabMenu.startAnimation(rotateForward);
        frameLayout.getBackground().setAlpha(240);

        // Create a popup menu and inflate the menu resource file
        PopupMenuHelper popupMenu = new PopupMenuHelper(DetailActivity1.this, view);
        // Menu items come from popup_buttons; only the four ids handled below start a screen.
        popupMenu.getMenuInflater().inflate(R.menu.popup_buttons, popupMenu.getMenu());

        // Define the behavior when the popup menu is dismissed
        popupMenu.setOnDismissListener(new PopupMenuHelper.DismissListener() {
            @Override
            public void onDismiss(PopupMenuHelper helper) {
                fabMenu.startAnimation(rotateBackward);
                frameLayout.getBackground().setAlpha(0);
            }
        });

        // Define the behavior when a menu item is clicked
        popupMenu.setOnItemClickListener(new PopupMenuHelper.ItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Cases that end with break share this intent and reach startActivity below;
                // add_plant uses its own intent and returns early, and unknown ids return without
                // starting anything.
                Intent intent = new Intent();
                switch (item.getItemId()) {
                    case R.id.add_note:
                        // Open for taking a personal note
                        intent.setClass(DetailActivity1.this, NoteActivity.class);
                        intent.putExtra("ID", plantId);
                        intent.putExtra("NAME", plantName);
                        // Writes "-" back into personalNote, exactly as openNoteEditor does.
                        if (Objects.equals(personalNote, "")) { // Add a dash to show empty note fields in the database
                            personalNote = "-";
                        }
                        intent.putExtra("PERNOTE", personalNote);
                        break;
                    case R.id.add_plant:
                        // Open for adding the plant to the user's garden
                        Intent addPlant = new Intent(DetailActivity1.this, AddPlantToGarden.class);
                        // The plant id is sent under ID_V here, not ID as in the other intents.
                        addPlant.putExtra("ID_V", plantId);
                        startActivity(addPlant);
                        return true; // Consume this event without setting an intent
                    case R.id.open_pest:
                        // Open IndexPestsActivity with every pest category selected
                        intent.setClass(DetailActivity1.this, IndexPestsActivity.class);
                        intent.putExtra("ID", plantId);
                        intent.putExtra("NAME", plantName);
                        // An empty symptom with every one of the nine category flags set to true
                        // opens the pest index unfiltered by category.
                        intent.putExtra("Symptom", "");
                        intent.putExtra("Insect", true);
                        intent.putExtra("Virus", true);
                        intent.putExtra("Bacterium", true);
                        intent.putExtra("Fungus", true);
                        intent.putExtra("Arachnid", true);
                        intent.putExtra("Oomycete", true);
                        intent.putExtra("Disorder", true);
                        intent.putExtra("Nematode", true);
                        intent.putExtra("Mollusca", true);
                        break;
                    case R.id.open_wiki:
                        // Open the WikiActivity to show Wikipedia page for the plant
                        String wikiDataDetail = "https://en.m.wikipedia.org/wiki/"+wikiTitleFor(plantId, plantName);
                        intent.setClass(DetailActivity1.this, WikiActivity.class);
                        intent.putExtra("LINK", wikiDataDetail);
                        break;
                    default:
                        return true;
                }

                startActivity(intent); // Start the activity based on the selected menu item
                return true;
            }
        });

        // Show the popup menu
        popupMenu.show();
    }

    // Forward every touch event to the gesture handler so the whole screen can sense gestures.
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // The activity sees each event before the view hierarchy, so swipes are noticed even over
        // cards that consume touches; super is still called so normal clicks and scrolling keep
        // working.
        touchTracker.filterTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    // Override the default behavior of the Up button in the action bar
    @Override
    public boolean onSupportNavigateUp() {
        // Handle the Up button like the back button
        onBackPressed();
        // The banner is destroyed after onBackPressed; returning true marks the Up press as
        // handled.
        if (adView != null){
            adView.destroy();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in order: content view, network check, storage, toolbar, ads, view
        // lookups and data binding, then listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail1);
        NetworkChecker networkChecker = new NetworkChecker(this);
        // finish() does not return from onCreate, so the setup below still runs after the toast.
        if (!networkChecker.isConnected()) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            finish();
        }
        // ---------------FireBase Store-------------------
        FirebaseStorage fbStorage = FirebaseStorage.getInstance();
        // Set the timeout duration in milliseconds
        long timeoutDurationInMillis = 2500;
        // Caps download retries at 2500 ms, which bounds how long the header image keeps retrying.
        fbStorage.setMaxDownloadRetryTimeMillis(timeoutDurationInMillis);
        storageRef = fbStorage.getReference();
        imageLoader = new ImageLoader(this);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so requireNonNull only throws if no
        // action bar exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // This activity serves as both the context and the swipe listener.
        touchTracker = new GestureHandler(this, this);
        // init plant information helper class
        adManager = new AdDisplayManager(this);
        plantInfoHelper = new PlantDataHelper(this);
        // ADMOB ----------------------------------------------------------------------------------
        adView   = findViewById(R.id.adView);
        adsContainer = findViewById(R.id.adsContainer);
        // Ads load only when isRated() is false; otherwise the banner is removed from its
        // container, which may be absent.
        noAds = adManager.isRated();
        if (!noAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } else {
            if (adsContainer != null) {adsContainer.removeView(adView);}
        }

        seasonStore = new WhereToSowRepository(this);
        // Any exception below, from a lookup, a missing extra or a non-numeric value, is only
        // logged, and the setup after the catch still runs.
        try {
            // 48 cells in 12x4 grid
            cellGrid[0] = findViewById(R.id.tV_Sow_1);
            cellGrid[1] = findViewById(R.id.tV_Har_1);
            cellGrid[2] = findViewById(R.id.tV_Trans_1);
            cellGrid[3] = findViewById(R.id.tV_SowIn_1);
            cellGrid[4] = findViewById(R.id.tV_Sow_2);
            cellGrid[5] = findViewById(R.id.tV_Har_2);
            cellGrid[6] = findViewById(R.id.tV_Trans_2);
            cellGrid[7] = findViewById(R.id.tV_SowIn_2);
            cellGrid[8] = findViewById(R.id.tV_Sow_3);
            cellGrid[9] = findViewById(R.id.tV_Har_3);
            cellGrid[10] = findViewById(R.id.tV_Trans_3);
            cellGrid[11] = findViewById(R.id.tV_SowIn_3);
            cellGrid[12] = findViewById(R.id.tV_Sow_4);
            cellGrid[13] = findViewById(R.id.tV_Har_4);
            cellGrid[14] = findViewById(R.id.tV_Trans_4);
            cellGrid[15] = findViewById(R.id.tV_SowIn_4);
            cellGrid[16] = findViewById(R.id.tV_Sow_5);
            cellGrid[17] = findViewById(R.id.tV_Har_5);
            cellGrid[18] = findViewById(R.id.tV_Trans_5);
            cellGrid[19] = findViewById(R.id.tV_SowIn_5);
            cellGrid[20] = findViewById(R.id.tV_Sow_6);
            cellGrid[21] = findViewById(R.id.tV_Har_6);
            cellGrid[22] = findViewById(R.id.tV_Trans_6);
            cellGrid[23] = findViewById(R.id.tV_SowIn_6);
            cellGrid[24] = findViewById(R.id.tV_Sow_7);
            cellGrid[25] = findViewById(R.id.tV_Har_7);
            cellGrid[26] = findViewById(R.id.tV_Trans_7);
            cellGrid[27] = findViewById(R.id.tV_SowIn_7);
            cellGrid[28] = findViewById(R.id.tV_Sow_8);
            cellGrid[29] = findViewById(R.id.tV_Har_8);
            cellGrid[30] = findViewById(R.id.tV_Trans_8);
            cellGrid[31] = findViewById(R.id.tV_SowIn_8);
            cellGrid[32] = findViewById(R.id.tV_Sow_9);
            cellGrid[33] = findViewById(R.id.tV_Har_9);
            cellGrid[34] = findViewById(R.id.tV_Trans_9);
            cellGrid[35] = findViewById(R.id.tV_SowIn_9);
            cellGrid[36] = findViewById(R.id.tV_Sow_10);
            cellGrid[37] = findViewById(R.id.tV_Har_10);
            cellGrid[38] = findViewById(R.id.tV_Trans_10);
            cellGrid[39] = findViewById(R.id.tV_SowIn_10);
            cellGrid[40] = findViewById(R.id.tV_Sow_11);
            cellGrid[41] = findViewById(R.id.tV_Har_11);
            cellGrid[42] = findViewById(R.id.tV_Trans_11);
            cellGrid[43] = findViewById(R.id.tV_SowIn_11);
            cellGrid[44] = findViewById(R.id.tV_Sow_12);
            cellGrid[45] = findViewById(R.id.tV_Har_12);
            cellGrid[46] = findViewById(R.id.tV_Trans_12);
            cellGrid[47] = findViewById(R.id.tV_SowIn_12);
            // Twelve month labels, with index 0 for January, used by updateMonthHighlights.
            nameViews[0] = findViewById(R.id.tV_Name_1);
            nameViews[1] = findViewById(R.id.tV_Name_2);
            nameViews[2] = findViewById(R.id.tV_Name_3);
            nameViews[3] = findViewById(R.id.tV_Name_4);
            nameViews[4] = findViewById(R.id.tV_Name_5);
            nameViews[5] = findViewById(R.id.tV_Name_6);
            nameViews[6] = findViewById(R.id.tV_Name_7);
            nameViews[7] = findViewById(R.id.tV_Name_8);
            nameViews[8] = findViewById(R.id.tV_Name_9);
            nameViews[9] = findViewById(R.id.tV_Name_10);
            nameViews[10] = findViewById(R.id.tV_Name_11);
            nameViews[11] = findViewById(R.id.tV_Name_12);
            seasonLayout = findViewById(R.id.seasonLayout);
            instructionsCardView = findViewById(R.id.instructionsCardView);
            seasonCardView = findViewById(R.id.seasonCardView);
            perNoteCardView = findViewById(R.id.perNoteCardView);
            whereCardView = findViewById(R.id.whereCardView);
            whenCardView = findViewById(R.id.whenCardView);
            easyCardView = findViewById(R.id.easyCardView);
            easyLayout = findViewById(R.id.easyLayout);
            sunCardView = findViewById(R.id.sunCardView);
            waterCardView = findViewById(R.id.waterCardView);
            depthCardView = findViewById(R.id.depthCardView);
            soilCardView = findViewById(R.id.soilCardView);
            soilPhCardView = findViewById(R.id.soilPhCardView);
            blossomDCardView = findViewById(R.id.blossomDCardView);
            dToMatCardView = findViewById(R.id.dToMatCardView);
            tolerateCardView = findViewById(R.id.tolerateCardView);
            seedSpacingCardView = findViewById(R.id.seedSpacingCardView);
            spacingCardView = findViewById(R.id.spacingCardView);
            rowSpacingCardView = findViewById(R.id.rowSpacingCardView);
            companionsCardView = findViewById(R.id.companionsCardView);
            enemiesCardView = findViewById(R.id.enemiesCardView);
            specialNotesCardView = findViewById(R.id.specialNotesCardView);
            nutritionCardView = findViewById(R.id.nutritionCardView);
            instructionsText = findViewById(R.id.tvInstructions);
            instructionsInfoIcon = findViewById(R.id.tvInstructionsInfo);
            perNoteText = findViewById(R.id.PerNote);
            editNoteText = findViewById(R.id.edit_note);
            directText = findViewById(R.id.txtdirect);
            underGlassText = findViewById(R.id.txtunder);
            windowsillText = findViewById(R.id.txtwindow);
            transplantText = findViewById(R.id.txttrans);
            depthText = findViewById(R.id.Depth);
            depthInfoIcon = findViewById(R.id.DepthInfo);
            soilText = findViewById(R.id.Soil);
            soilInfoIcon = findViewById(R.id.SoilInfo);
            soilPhText = findViewById(R.id.SoilPH);
            soilPhInfoIcon = findViewById(R.id.SoilPHInfo);
            blossomDText = findViewById(R.id.BlossomD);
            blossomDInfoIcon = findViewById(R.id.BlossomDInfo);
            dToMatText = findViewById(R.id.DtoMat);
            dToMatInfoIcon = findViewById(R.id.DtoMatInfo);
            easyText = findViewById(R.id.Easy);
            easyInfoIcon = findViewById(R.id.EasyInfo);
            tolerateText = findViewById(R.id.Tolerate);
            tolerateInfoIcon = findViewById(R.id.TolerateInfo);
            sSpacingText = findViewById(R.id.SSpacing);
            sSpacingInfoIcon = findViewById(R.id.SSpacingInfo);
            spacingText = findViewById(R.id.Spacing);
            spacingInfoIcon = findViewById(R.id.SpacingInfo);
            rowSpacingText = findViewById(R.id.RowSpacing);
            rowSpacingInfoIcon = findViewById(R.id.RowSpacingInfo);
            fullSunText = findViewById(R.id.tvFullSun);
            sunText = findViewById(R.id.tvSun);
            partialShadeText = findViewById(R.id.tvPartialShade);
            shadeText = findViewById(R.id.tvShade);
            sunInfoIcon = findViewById(R.id.SunInfo);
            waterText = findViewById(R.id.Water);
            waterInfoIcon = findViewById(R.id.WaterInfo);
            companionsText = findViewById(R.id.Companions);
            companionsInfoIcon = findViewById(R.id.CompanionsInfo);
            enemiesText = findViewById(R.id.Enemies);
            enemiesInfoIcon = findViewById(R.id.EnemiesInfo);
            specialNotesText = findViewById(R.id.SpecialNotes);
            specialNotesInfoIcon = findViewById(R.id.SpecialNotesInfo);
            nutritionText = findViewById(R.id.Nutrition);
            nutritionInfoIcon = findViewById(R.id.NutritionInfo);
            editWhereText = findViewById(R.id.edit_where);
            editWhenText = findViewById(R.id.edit_when);
            seasonText = findViewById(R.id.Epoxi);
            directIcon = findViewById(R.id.imagedirect);
            underGlassIcon = findViewById(R.id.imageunder);
            windowsillIcon = findViewById(R.id.imagewindow);
            transplantIcon = findViewById(R.id.imagetrans);
            // Lookup view for data population
            Intent intent = getIntent();
            intent.getStringExtra("position");
            // plantId and plantName must be set before loadPersonalNote and every other step below
            // that uses them.
            plantId = intent.getStringExtra("ID");
            plantName = intent.getStringExtra("Name");
            // SHARED custom function for load PERNOTE value from USERNOTES database table for asked plant ID
            personalNote = loadPersonalNote(plantId);

            // Header image: show the placeholder, then load the plant image from storage
            ImageView image = findViewById(R.id.header);
            // The placeholder is decoded and shown at once, so the header is never blank while
            // loadBitmapAsync fetches the stored image.
            Bitmap placeHolderBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_logo);
            image.setImageBitmap(placeHolderBitmap);
            imageLoader.loadBitmapAsync(placeHolderBitmap, storageRef, Integer.parseInt(plantId), true, image, DetailActivity1.this);
            // Values on this screen are prefixed with one space; the companions and enemies texts
            // are not.
            perNoteText.setText(" " + personalNote);
            updateSeasonIcons(plantId);
            depthText.setText(" " + intent.getStringExtra("Depth"));
            soilText.setText(" " + intent.getStringExtra("Soil"));
            soilPhText.setText(" " + intent.getStringExtra("SoilPH"));
            // Both extras must be present and numeric: requireNonNull turns a missing one into a
            // NullPointerException, and parseInt throws on text, both caught below.
            blossomDText.setText(" " + plantInfoHelper.formatDayRange(Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("BlossomD"))),Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("BlossomD2")))));
            // Passes the sowing and transplant day ranges as four ints, plus the constant 2, to
            // formatDaysToMature.
            dToMatText.setText(" " + plantInfoHelper.formatDaysToMature(Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("DtoMat"))),Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("DtoMat2"))),Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("DtoMatTran"))),Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("DtoMatTran2"))),2));
            // The Easy level is parsed three times, for the label text, the text colour and the
            // background of easyLayout.
            easyText.setText(" " + PlantDataHelper.difficultyLabel(Integer.valueOf(intent.getStringExtra("Easy"))));
            easyText.setTextColor(plantInfoHelper.getLevelColor(Integer.valueOf(intent.getStringExtra("Easy"))));
            easyLayout.setBackgroundColor(plantInfoHelper.getLevelColor(Integer.valueOf(intent.getStringExtra("Easy"))));
            tolerateText.setText(" " + intent.getStringExtra("Tolerate"));
            sSpacingText.setText(" " + intent.getStringExtra("SSpacing"));
            spacingText.setText(" " + intent.getStringExtra("Spacing"));
            rowSpacingText.setText(" " + intent.getStringExtra("RowSpacing"));
            // The Sun extra is parsed to an int whose bits setSunColors tests.
            setSunColors(Integer.valueOf(intent.getStringExtra("Sun")));
            waterText.setText(" " + intent.getStringExtra("Water"));
            companionsText.setText(intent.getStringExtra("Companion"));
            enemiesText.setText(intent.getStringExtra("Enemies"));
            // Build special notes from all available entries
            String special1 = buildSpecialNotes(intent);
            // For example, "- Water daily\n- Mulch" becomes "\n- Water daily\n\n- Mulch\n".
            String spacedText = "\n" + special1.replace("\n", "\n\n") + "\n";
            specialNotesText.setText(spacedText); // used wrap
            // nutritional value
            String init = " " + Objects.requireNonNull(intent.getStringExtra("nutritional")).replace("\\n", System.getProperty("line.separator")) + System.getProperty("line.separator");
            nutritionText.setText(init); // used wrap
            // (0)Cool Season, (1)All Year, (2)Warm Season
            switch (Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("Epoxi")))) {
                case 1:
                    seasonText.setText(getString(R.string.allyear));
                    break;
                case 2:
                    seasonText.setText(getString(R.string.warm_season));
                    break;
                default:
                    seasonText.setText(getString(R.string.cool_season));
                    break;
            }
            // set header season bar color
            switch (Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("Epoxi")))) {
                case 1:
                    seasonLayout.setBackgroundColor(getResources().getColor(R.color.DarkGreen));
                    break;
                case 2:
                    seasonLayout.setBackgroundColor(getResources().getColor(R.color.DarkRed));
                    break;
                default:
                    seasonLayout.setBackgroundColor(getResources().getColor(R.color.DeepSkyBlue));
                    break;
            }
            // Must run after the view lookups above, since it casts the looked-up views.
            updateMonthHighlights(plantId);
            // Titled plant name on Collapsing Toolbar
            CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
            collapsingToolbarLayout.setTitle(plantName);
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        } catch (Exception e) {
            Log.e("Error", "Loading exception");
        }
        // These lines are outside the try, so the FAB and overlay are set up even if binding
        // failed.
        fabMenu = findViewById(R.id.fab_menu);
        frameLayout = findViewById(R.id.frame_layout);
        // The overlay starts fully transparent; animateFAB raises it only while the menu is open.
        frameLayout.getBackground().setAlpha(0);
        rotateForward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        rotateBackward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        final DetailActivity1 activity = this;
        // Also outside the try: plantId must parse here, or onCreate throws.
        final int detailId = Integer.parseInt(plantId);
        final Application application = activity.getApplication();
        // The factory carries the plant id into the view model; ViewModelProvider returns the same
        // instance for this activity across configuration changes.
        final Detail1ViewModelFactory detailFactory = new Detail1ViewModelFactory(application, detailId);
        final ViewModelProvider provider = new ViewModelProvider(activity, detailFactory);
        viewModel = provider.get(Detail1ViewModel.class);
        // The observer is tied to the activity's lifecycle, and each emission rewrites the
        // instructions text.
        viewModel.getSowRegion().observe(activity, sRegion -> {
            activity.showInstructions(sRegion);
        });
        // Starts with an empty query; onResume later sets a fixed query string.
        viewModel.setSearchQuery("");
        // ========Direct, underGlass, windowsill, Transplant menu
        editWhereText.setOnClickListener(new View.OnClickListener() {
            // The edit label animates before opening the dialog; the card below opens the same
            // dialog without animation.
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                showLocationDialog();
            }
        });
        whereCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationDialog();
            }
        });

        // ==========opens CustomizeActivity for this plant
        editWhenText.setOnClickListener(new View.OnClickListener() {
            // Opens CustomizeActivity with the id and name; the when card below does the same
            // without the fade.
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                Intent info = new Intent();
                info.setClass(DetailActivity1.this, CustomizeActivity.class);
                info.putExtra("ID", plantId);
                info.putExtra("Name", plantName);
                startActivity(info);
            }
        });
        whenCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent info = new Intent();
                info.setClass(DetailActivity1.this, CustomizeActivity.class);
                info.putExtra("ID", plantId);
                info.putExtra("Name", plantName);
                startActivity(info);
            }
        });

        // start of "Description" section----------------------------------------------------------
        instructionsInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Instructions");
            }
        });
        instructionsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Instructions");
            }
        });

        // start of "Depth" section----------------------------------------------------------------
        depthInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Depth");
            }
        });
        depthCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Depth");
            }
        });

        // start of "Soil" section----------------------------------------------------------------
        soilInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Soil");
            }
        });
        soilCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Soil");
            }
        });

        // start of "SoilPH" section----------------------------------------------------------------
        soilPhInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("SoilPH");
            }
        });
        soilPhCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("SoilPH");
            }
        });

        // start of "BlossomD" section----------------------------------------------------------------
        blossomDInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("BlossomD");
            }
        });
        blossomDCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("BlossomD");
            }
        });

        // start of "DtoMat" section----------------------------------------------------------------
        dToMatInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("DtoMat");
            }
        });
        dToMatCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("DtoMat");
            }
        });

        // start of "Easy to grow" section----------------------------------------------------------------
        easyInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Easy");
            }
        });
        easyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Easy");
            }
        });
        // start of "Tolerate cold" section----------------------------------------------------------------
        tolerateInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Tolerate");
            }
        });
        tolerateCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Tolerate");
            }
        });
        // start of "SowingSpacing section----------------------------------------------------------------
        sSpacingInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("SSpacing");
            }
        });
        seedSpacingCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("SSpacing");
            }
        });
        // start of "Spacing section----------------------------------------------------------------
        spacingInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Spacing");
            }
        });
        spacingCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Spacing");
            }
        });
        // start of "RowSpacing section----------------------------------------------------------------
        rowSpacingInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("RowSpacing");
            }
        });
        rowSpacingCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("RowSpacing");
            }
        });
        // start of "Sunlight" section----------------------------------------------------------------
        sunInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Sun");
            }
        });
        sunCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Sun");
            }
        });

        // start of "Water" section----------------------------------------------------------------
        waterInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                // The dialog key is "Water2", although the value shown came from the "Water"
                // extra.
                plantInfoHelper.showDescriptionDialog("Water2");
            }
        });
        waterCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Water2");
            }
        });

        // start of "Companions" section----------------------------------------------------------------
        companionsInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Companion");
            }
        });
        companionsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Companion");
            }
        });
        // start of "Enemies" section----------------------------------------------------------------
        enemiesInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Enemies");
            }
        });
        enemiesCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("Enemies");
            }
        });
        // start of "SpecialNotes" section----------------------------------------------------------------
        specialNotesInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("SpecialNotes");
            }
        });
        specialNotesCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("SpecialNotes");
            }
        });
        // start of "Nutrition" section----------------------------------------------------------------
        nutritionInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                // The key is the lowercase "nutritional", the same string as the extra.
                plantInfoHelper.showDescriptionDialog("nutritional");
            }
        });
        nutritionCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plantInfoHelper.showDescriptionDialog("nutritional");
            }
        });
        // start of "Season" section----------------------------------------------------------------
        seasonCardView.setOnClickListener(new View.OnClickListener() {
            // The season card has no separate icon, so the card itself plays the fade.
            @Override
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                plantInfoHelper.showDescriptionDialog("Epoxi");
            }
        });

        // ==========------------------PersonalNote = Notes --follow to "NoteActivity".-----------------------
        perNoteCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card opens the editor directly; the edit label below fades first.
                openNoteEditor();
            }
        });
        editNoteText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(fadeOut);
                openNoteEditor();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the banner and the image loader once the activity ends.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        imageLoader.release();
    }

    @Override
    public void onPause(){
        // The banner is paused before super.onPause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Also runs right after onCreate, so the note and grid are loaded twice at startup.
        super.onResume();
        // If the app became rated while this screen was away, the banner is removed now; otherwise
        // it resumes.
        noAds = adManager.isRated();
        if (noAds) {
            if (adsContainer != null) {adsContainer.removeView(adView);}
        }
        if (adView != null) {
            adView.resume();
        }
        // Sets the view model's query to a fixed string each time the screen resumes.
        viewModel.setSearchQuery("XANA_PSAXE");
        // Rereads SOWMONTHS and the current month, so the grid matches the table and the date on
        // every return.
        updateMonthHighlights(plantId);
        personalNote = loadPersonalNote(plantId);
        // The note is shown here without the leading space that onCreate adds.
        perNoteText.setText(personalNote);
    }

    @Override
    public void onSwipe(int direction) {
        // Only direction value 4 has an effect, which is to destroy the banner and close the
        // screen.
        if (direction == 4) {
            if (adView != null) {adView.destroy();}
            finish();
        }
    }

    public  void  updateSowMonths(String pl) {
        // Collects one month-to-value map per matching SOWMONTHS row; only the first map is used
        // below.
        List<HashMap<String, Integer>> resultList = new ArrayList<>();
        try {
            // Get the database instance
            SowingCuDbHelper dbHelper = new SowingCuDbHelper(DetailActivity1.this);
            // Uses the same register-then-getInstance order as loadPersonalNote.
            RefCountedDatabase.initializeInstance2(dbHelper);

            // Execute a query to get the SOWMONTHS values for the specified plant ID
            Cursor cursor = RefCountedDatabase.getInstance().acquireReadableDatabase().rawQuery(
                    "Select * from " + "SOWMONTHS" + " WHERE ID_V = ?", new String[]{String.valueOf(pl)}
            );

            // Check if the cursor and data are not empty
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        HashMap<String, Integer> rowList = new HashMap<>();
                        rowList.put("Jan", cursor.getInt(cursor.getColumnIndexOrThrow("Jan")));
                        rowList.put("Feb", cursor.getInt(cursor.getColumnIndexOrThrow("Feb")));
                        rowList.put("Mar", cursor.getInt(cursor.getColumnIndexOrThrow("Mar")));
                        rowList.put("Apr", cursor.getInt(cursor.getColumnIndexOrThrow("Apr")));
                        rowList.put("May", cursor.getInt(cursor.getColumnIndexOrThrow("May")));
                        rowList.put("Jun", cursor.getInt(cursor.getColumnIndexOrThrow("Jun")));
                        rowList.put("Jul", cursor.getInt(cursor.getColumnIndexOrThrow("Jul")));
                        rowList.put("Aug", cursor.getInt(cursor.getColumnIndexOrThrow("Aug")));
                        rowList.put("Sep", cursor.getInt(cursor.getColumnIndexOrThrow("Sep")));
                        rowList.put("Oct", cursor.getInt(cursor.getColumnIndexOrThrow("Oct")));
                        rowList.put("Nov", cursor.getInt(cursor.getColumnIndexOrThrow("Nov")));
                        rowList.put("Dec", cursor.getInt(cursor.getColumnIndexOrThrow("Dec")));
                        resultList.add(rowList);
                    } while (cursor.moveToNext());
                }
                // Close the cursor and database when done
                cursor.close();
            }
        } finally {
            // Returns the database reference even when the query or a column lookup throws.
            RefCountedDatabase.getInstance().release();
        }
        // Update background colors based on monthly data
        for (int month = 0; month < 12; month++) {
            cellTexts[(0 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
            cellTexts[(1 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
            cellTexts[(2 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
            cellTexts[(3 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.windowBackground, null));
            // With no row, get(0) throws, and the same happens when a month key is not in the map.
            // The empty catch leaves that month's four cells on the background colour and moves on
            // to the next month.
            try {
                // Fetch month values from resultList based on monthName
                int sowMonths = Objects.requireNonNull(resultList.get(0).get(DateUtils.shortMonthNames[month]));
                // Logic for sowing months
                if (PlantRepository.isSowOutMonth(sowMonths)) {
                    cellTexts[(0 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.LimeGreen, null));
                }

                // Logic for harvest months
                if (PlantRepository.isHarvestMonth(sowMonths)) {
                    cellTexts[(1 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.OrangeRed, null));
                }

                // Logic for transplant months
                if (PlantRepository.isTransplantMonth(sowMonths)) {
                    cellTexts[(2 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.Gold, null));
                }

                // Logic for sow indoors months
                if (PlantRepository.isSowInMonth(sowMonths)) {
                    cellTexts[(3 + (month * 4))].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.purple, null));
                }
            } catch (Exception ignored) {}
        }
    }
}
