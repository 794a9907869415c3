/*
 * Shows one garden plant entry, built from its stored record plus the variety timing values passed
 * in the starting intent, and lets the user edit its name, plot, note and actual germination and
 * harvest dates. onCreate reads the intent extras, binds the views and wires each card and edit
 * label to a text dialog, a date dialog or an info dialog; the screen is first filled in onResume,
 * which calls reloadPlantData to read the record into plantData and then populateViews. Each save
 * writes one field through gardenDb.updateField and then reloads, so the screen redraws from the
 * stored record. A banner ad and an interstitial shown before the photo gallery depend on
 * adHelper.isRated(), and the interstitial state (mInterstitialAd, adLoaded, adReloadNeeded) is
 * shared by the load callback, the full-screen callback and onResume.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.text.GestureHandler;
import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.GarbeDor.sowingcalendar.Common.NetworkChecker;
import com.GarbeDor.sowingcalendar.Common.PlantDataHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import settings.ActivityHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements GestureHandler.SwipeListener so touches fed through dispatchTouchEvent can reach
 * onSwipe; onDoubleTapped is left empty.
 */
public class PlantGardenDetail extends MenuActivity implements GestureHandler.SwipeListener {

    /***********************************************************
     * Variables
     ***********************************************************/

    private TextView
            noteText, seedStartedText, seedStartedAtText, plotText, germinationText, harvestText,
            daysUntilGerminationText, germinationBetweenText, daysUntilHarvestText, germinationExpectedText,
            actualGerminationText, harvestExpectedText, actualHarvestText,
            heightText, wateringText, pruningText, fertiliseText, aerationText, plantNameText,
            editPlotText, editNoteText, editActualGerminationText, editActualHarvestText, entryNameText;

    /**
     * populateViews sets the maximum, progress and secondary progress of both bars from strings in
     * the buildProgressLabels result each time it runs; the bars are set non-clickable there.
     */
    private ProgressBar germinationProgressBar, harvestProgressBar;

    /**
     * Each card is a tap target that opens an edit or info dialog; actualGerminationCardView is
     * also hidden for transplanted entries and shown again at the start of each populateViews
     * call.
     */
    private CardView
            actualGerminationCardView, actualHarvestCardView,
            germinationProgressCardView, harvestProgressCardView, heightCardView, wateringCardView, pruningCardView,
            fertiliseCardView, aerationCardView, plotCardView, noteCardView;

    /**
     * Each icon opens the same dialog as its matching card.
     */
    private ImageView
            germinationInfoIcon, harvestInfoIcon, heightInfoIcon, wateringInfoIcon, pruningInfoIcon,
            fertiliseInfoIcon, aerationInfoIcon;

    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Column name to string value map returned by SowingRepository.getUser and replaced on every
     * reload. Date columns such as FIT_DATE_K, PR_ANTH_DATE_K and PR_SILOGI_DATE_K hold integer
     * date keys, and the code treats 0 as no date set; FIT_TRAN_K holds "1" or "0". Values are
     * parsed with Integer.parseInt wherever they are used, so a missing key fails at
     * requireNonNull.
     */
    private HashMap<String, String> plantData;
    private AdDisplayManager adHelper;
    private PlantDataHelper infoHelper;
    /**
     * Opened in onCreate and closed in onDestroy; supplies field updates, the latest height, care
     * entry counts and the progress labels.
     */
    private SowingRepository gardenDb;
    private Animation rotateForwardAnimation, rotateBackwardAnimation;
    private FrameLayout frameLayout;
    private FloatingActionButton buttonPopup;
    private ActivityHelper settings;
    /**
     * Selects the date layout: 0 gives day/month/year, 1 gives month/day/year and 2 gives
     * year/month/day. It is read from settings in onCreate before any dialog can open.
     */
    private int dateFormat = 0;

    private GestureHandler gestureHandler;
    private com.google.firebase.storage.StorageReference storageRef;
    private String logTag = "PlantGardenDetail";
    private ImageView imageView;
    private String varietyId;
    private ImageLoader imageLoader;
    /**
     * Set from intent extras in onCreate; plantId must parse as an int because every reload and
     * update parses it.
     */
    private String plantId, plantName, varietyName, imagePath, futureImagePath;
    /**
     * Timing values from the intent, kept as strings and parsed in populateViews; blossomDays and
     * blossomDays2 give the two ends of the expected germination window counted from the start
     * date.
     */
    private String blossomDays, blossomDays2, daysToMaturity, daysToMaturity2, daysToMaturityTransplant, daysToMaturityTransplant2;
    private InterstitialAd mInterstitialAd;
    /**
     * True only between a successful interstitial load and the next reload request from onResume.
     */
    private boolean adLoaded = false;
    private boolean adsDisabled;
    /**
     * Starts true so the first onResume loads an interstitial; set again after an ad is dismissed,
     * fails to show or fails to load.
     */
    private boolean adReloadNeeded = true;
    private LinearLayout adsContainer;
    private com.google.android.gms.ads.AdView adView;
    /**
     * sel* hold the date the picker opens on, with a zero-based month as Calendar and
     * DatePickerDialog use; ch* hold the chosen date with a one-based month, the form passed to
     * DateUtils.toDateKey. For March, selMonth is 2 and chMonth is 3.
     */
    private int selYear, selMonth, selDay, chYear, chMonth, chDay;

    /**
     * Built once in onCreate and attached to each interstitial in onAdLoaded; both dismissal and
     * failure to show open the gallery, so the gallery opens after the ad in either case.
     */
    private com.google.android.gms.ads.FullScreenContentCallback fullScreenContentCallback;


    /***********************************************************
     * Image
     ***********************************************************/

    private void showPictures() {
        // Passes the entry's ID_K and NAME_K from the current plantData, so the gallery always
        // gets the values of the latest reload.
        Intent mIntent = new Intent();
        mIntent.setClass(PlantGardenDetail.this, IndexPlantGardenPhotoActivity.class);
        mIntent.putExtra("ID_K", plantData.get("ID_K"));
        mIntent.putExtra("NAME_K", plantData.get("NAME_K"));
        startActivity(mIntent);
    }


    /***********************************************************
     * Edit dialogs
     ***********************************************************/

    private void dateEditDialog(final String cType) {

        // Title and description come from infoHelper keyed by the same column name that the Update
        // button will write.
        String mTitle = infoHelper.getTitle(cType);
        String mDesc = infoHelper.getDescription(cType);

        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_date, null);

        TextView title = alertLayout.findViewById(R.id.alertdialogtitleN);
        TextView desc = alertLayout.findViewById(R.id.alertdialogDescriptionN);
        title.setText(mTitle);
        desc.setText(mDesc);

        final EditText mDate_Picker = alertLayout.findViewById(R.id.date_pick);
        Button buttonC = alertLayout.findViewById(R.id.btncancelN);
        Button buttonU = alertLayout.findViewById(R.id.btnupdateN);

        // The picker starts on today unless the record already holds a nonzero date for this
        // column.
        final Calendar c = Calendar.getInstance();
        selYear = c.get(Calendar.YEAR);
        selMonth = c.get(Calendar.MONTH);
        selDay = c.get(Calendar.DAY_OF_MONTH);

        // The stored key is split into parts; the minus one turns the month from
        // DateUtils.getMonth into the zero-based form used by sel* and the picker.
        if (Integer.parseInt(Objects.requireNonNull(plantData.get(cType))) != 0) {
            selYear = DateUtils.getYear(Integer.parseInt(Objects.requireNonNull(plantData.get(cType))));
            selMonth = DateUtils.getMonth(Integer.parseInt(Objects.requireNonNull(plantData.get(cType)))) - 1;
            selDay = DateUtils.getDayOfMonth(Integer.parseInt(Objects.requireNonNull(plantData.get(cType))));
        }

        // For selDay 7, selMonth 2 and selYear 2023 this shows "07/03/2023" for format 0,
        // "03/07/2023" for format 1 and "2023/03/07" for format 2; any other dateFormat leaves the
        // field empty.
        switch (dateFormat) {
            case 0:
                mDate_Picker.setText(String.format(Locale.UK, "%02d/%02d/%04d", selDay, selMonth + 1, selYear));
                break;
            case 1:
                mDate_Picker.setText(String.format(Locale.US, "%02d/%02d/%04d", selMonth + 1, selDay, selYear));
                break;
            case 2:
                mDate_Picker.setText(String.format(Locale.UK, "%04d/%02d/%02d", selYear, selMonth + 1, selDay));
                break;
        }


        // ch* are seeded from the shown date so pressing Update without opening the picker saves
        // that date.
        chYear = selYear;
        chMonth = selMonth + 1;
        chDay = selDay;

        mDate_Picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // date picker dialog
                DatePickerDialog datePicker = new DatePickerDialog(PlantGardenDetail.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Same three layouts as the initial text; monthOfYear from the
                                // picker is zero-based, hence the plus one.
                                switch (dateFormat) {
                                    case 0:
                                        mDate_Picker.setText(String.format(Locale.UK, "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                                        break;
                                    case 1:
                                        mDate_Picker.setText(String.format(Locale.US, "%02d/%02d/%04d", monthOfYear + 1, dayOfMonth, year));
                                        break;
                                    case 2:
                                        mDate_Picker.setText(String.format(Locale.UK, "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth));
                                        break;
                                }

                                // Only ch* change here; sel* stay as set when the dialog opened,
                                // so reopening the picker within the same dialog starts from that
                                // first date again.
                                chYear = year;
                                chMonth = monthOfYear + 1;
                                chDay = dayOfMonth;
                            }
                        }, selYear, selMonth, selDay);

                // The picker dialog itself only writes the text field and ch*; nothing is stored
                // until Update is pressed.
                datePicker.setTitle(getString(R.string.select_date_sow_tran));
                datePicker.show();

            }
        });

        buttonU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and the first that matches shows a toast and keeps the
                // dialog open; only when none match is the field written. The first check rejects
                // any edit when the sowing or transplant date FIT_DATE_K is today.
                if (DateUtils.isToday(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))))) {
                    Toast toast;
                    // The toast text depends on the column: the germination message for
                    // PR_ANTH_DATE_K, the harvest message for any other column.
                    if (cType.equals("PR_ANTH_DATE_K")) {
                        toast = Toast.makeText(PlantGardenDetail.this,
                                R.string.sow_transplant_is_today_germination, Toast.LENGTH_LONG);
                    } else {
                        toast = Toast.makeText(PlantGardenDetail.this,
                                R.string.sow_transplant_is_today_harvest, Toast.LENGTH_LONG);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Rejects a chosen date for which daysFromToday(..., false) returns 0 unless
                    // that date is today itself; the toast says the date must not be in the
                    // future.
                    if (DateUtils.daysFromToday(DateUtils.toDateKey(chYear, chMonth, chDay), false) == 0 && !DateUtils.isToday(DateUtils.toDateKey(chYear, chMonth, chDay))) {
                        Toast toast = Toast.makeText(PlantGardenDetail.this,
                                R.string.date_should_not_be_in_future, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // Rejects the choice when daysBetweenKeys from the sowing date to the
                        // chosen date returns 0; the toast says the date must not be before
                        // sowing.
                        if (DateUtils.daysBetweenKeys(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))),
                                DateUtils.toDateKey(chYear, chMonth, chDay)) == 0) {
                            Toast toast = Toast.makeText(PlantGardenDetail.this,
                                    R.string.date_should_not_be_before_sow, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // Rejects the edit when daysFromToday for the sowing date returns 0;
                            // the toast says sowing or transplanting has not started.
                            if (DateUtils.daysFromToday(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), false) == 0) {
                                Toast toast = Toast.makeText(PlantGardenDetail.this,
                                        R.string.sow_transplant_not_started, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                // The chosen date is stored as its date key in string form; this
                                // call passes true as the last updateField argument, while the
                                // text dialog passes false.
                                String cValue = String.valueOf(DateUtils.toDateKey(chYear, chMonth, chDay));

                                String result = gardenDb.updateField(Integer.parseInt(plantId), cType, cValue, true);
                                Toast toast = Toast.makeText(PlantGardenDetail.this, result, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // Reloading before dismissing makes the cards show the value as
                                // stored, not as typed.
                                reloadPlantData(Integer.parseInt(plantId));
                                alertDialog.dismiss();
                            }
                        }
                    }
                }
            }
        });

        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The custom layout supplies its own buttons, so the dialog gets no built-in ones.
        alertDialog.setView(alertLayout);
        alertDialog.show();

    }

    /**
     * Loads asynchronously; the result only arrives through the callbacks below, which update the
     * shared ad flags used by the gallery buttons and by onResume.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.Full_PlantGardenDetail_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the ad is cleared and adReloadNeeded is set, so the
                        // next onResume tries again; until then the gallery buttons get a null ad
                        // with adLoaded false.
                        Log.i(logTag, loadAdError.getMessage());
                        mInterstitialAd = null;
                        adReloadNeeded = true;
                        adLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The full-screen callback is attached here, so each newly loaded ad opens
                        // the gallery when it closes or fails to show.
                        mInterstitialAd = interstitialAd;
                        adLoaded = true;
                        adReloadNeeded = false;
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }
                });

    }

    /**
     * Replaces plantData with a fresh read of the record and redraws every view; both dialogs call
     * it after saving and onResume calls it each time the screen returns.
     */
    private void reloadPlantData(int plantID) {

        // Clean up old record
        if (plantData != null && !plantData.isEmpty()) {
            // The old map is emptied before the reference is replaced by the new read.
            plantData.clear();
        }

        // Read details
        plantData = SowingRepository.getUser(plantID, this);
        populateViews();
    }

    /**
     * Shared by the name, plot and note edits; cType is the column written and also selects the
     * dialog's title and description.
     */
    private void textEditDialog(final String cType) {

        String mTitle = infoHelper.getTitle(cType);
        String mDesc = infoHelper.getDescription(cType);

        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_text, null);

        final EditText mText_Data = alertLayout.findViewById(R.id.edittext);
        TextView title = alertLayout.findViewById(R.id.alertdialogtitle);
        TextView desc = alertLayout.findViewById(R.id.alertdialogDescription);
        title.setText(mTitle);
        desc.setText(mDesc);

        // The field starts with the value currently stored for this column.
        mText_Data.setText(plantData.get(cType));
        Button buttonC = alertLayout.findViewById(R.id.btncancel);
        Button buttonU = alertLayout.findViewById(R.id.btnupdate);

        buttonU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oValue = mText_Data.getText().toString();
                // updateField binds the value, so it is kept as typed (quotes are not doubled).
                // The blank check below uses the same raw text.
                String cValue = oValue;

                // Only the name is required: an empty or whitespace-only name shows an error and
                // returns without saving, leaving the dialog open.
                if (cType.equals("NAME_K")) {
                    String mErrorMEssage = "";
                    if (oValue.isEmpty() || oValue.trim().equals("")) {
                        mErrorMEssage = getString(R.string.errorNameMissing);
                    }

                    if (!mErrorMEssage.equals("")) {
                        Toast toast = Toast.makeText(PlantGardenDetail.this, mErrorMEssage, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    } else {
                        // Upper-cases the first character, so "tomato" becomes "Tomato"; the check
                        // above ensures there is at least one character.
                        cValue = cValue.substring(0, 1).toUpperCase() + cValue.substring(1);
                    }
                }

                // An empty plot or note is stored as "-" rather than as an empty string.
                if (Objects.equals(cValue, "")) {
                    cValue = "-";
                }

                String result = gardenDb.updateField(Integer.parseInt(plantId), cType, cValue, false);
                Toast toast;
                toast = Toast.makeText(PlantGardenDetail.this, result, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // The header title and name label are updated only when the returned message
                // equals the success string; the comparison is on text.
                if (result.equals(getString(R.string.update_succ)) && cType.equals("NAME_K")) {
                    collapsingToolbar.setTitle(cValue);
                    entryNameText.setText(cValue);
                }
                // The reload and dismissal happen whatever message updateField returned.
                reloadPlantData(Integer.parseInt(plantId));
                alertDialog.dismiss();
            }
        });

        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(alertLayout);
        alertDialog.show();

    }

    /***********************************************************
     * Other
     ***********************************************************/

    private void populateViews() {

        // Views hidden by an earlier call (transplant entries or the 99999 results below) are made
        // visible first, so each reload starts from the same state.
        germinationExpectedText.setVisibility(View.VISIBLE);
        daysUntilGerminationText.setVisibility(View.VISIBLE);
        daysUntilHarvestText.setVisibility(View.VISIBLE);
        germinationBetweenText.setVisibility(View.VISIBLE);
        actualGerminationCardView.setVisibility(View.VISIBLE);

        // Header image
        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.mipmap.default_logo);
        // The placeholder shows at once and is replaced when a loader delivers the real image.
        imageView.setImageBitmap(placeholder);

        // Variety ids below 300 load through the storage reference; all others use the two image
        // paths from the intent.
        if (Integer.parseInt(varietyId) < 300) {
            imageLoader.loadBitmapAsync(placeholder, storageRef, Integer.parseInt(varietyId), true, imageView, PlantGardenDetail.this);
        } else {
            imageLoader.loadImage(imageView, imagePath, futureImagePath);
        }

        // Note
        String mStrNote = "-" + System.getProperty("line.separator") + System.getProperty("line.separator");
        // A note that is empty or a single space shows "-"; two line separators are appended in
        // both cases.
        if (!Objects.requireNonNull(plantData.get("DESC_K")).equals("") && !Objects.requireNonNull(plantData.get("DESC_K")).equals(" ")) {
            mStrNote = plantData.get("DESC_K") + System.getProperty("line.separator") + System.getProperty("line.separator");
        }

        noteText.setText(mStrNote);

        // Height
        String mStrHeight = gardenDb.getLatestHeight(plantData.get("ID_K"));
        // The height text is set only when the latest height is not blank; otherwise the view
        // keeps the text it already had.
        if (!mStrHeight.equals("") && !mStrHeight.equals(" ")) {
            heightText.setText(mStrHeight);
        }

        // Care entry counts
        wateringText.setText(String.valueOf(gardenDb.countPhotosWith(plantData.get("ID_K"), "WATERING_KP")));
        pruningText.setText(String.valueOf(gardenDb.countPhotosWith(plantData.get("ID_K"), "PRUNE_KP")));
        fertiliseText.setText(String.valueOf(gardenDb.countPhotosWith(plantData.get("ID_K"), "FERTILIZE_KP")));
        aerationText.setText(String.valueOf(gardenDb.countPhotosWith(plantData.get("ID_K"), "AERATION_KP")));

        plantNameText.setText(varietyName);

        // The returned array is read by index: 1 and 2 are the germination and harvest labels, 3
        // to 5 the germination bar's max, progress and secondary progress, 6 to 8 the same for the
        // harvest bar, 9 the days since the start date, and 10 and 11 the harvest window as day
        // offsets from the start date.
        String[] mResultText = gardenDb.buildProgressLabels(
                Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_TRAN_K"))),
                Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))),
                Integer.parseInt(Objects.requireNonNull(blossomDays)), Integer.parseInt(Objects.requireNonNull(blossomDays2)),
                Integer.parseInt(Objects.requireNonNull(plantData.get("PR_ANTH_DATE_K"))),
                Integer.parseInt(Objects.requireNonNull(daysToMaturity)), Integer.parseInt(Objects.requireNonNull(daysToMaturity2)),
                Integer.parseInt(Objects.requireNonNull(daysToMaturityTransplant)), Integer.parseInt(Objects.requireNonNull(daysToMaturityTransplant2)),
                Integer.parseInt(Objects.requireNonNull(plantData.get("PR_SILOGI_DATE_K"))));

        // When this returns 99999 the days-ago suffix is skipped and the days-until-harvest text
        // is hidden.
        int mHarvestInt = SowingRepository.harvestDays(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_TRAN_K"))),
                Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), Integer.parseInt(blossomDays),
                Integer.parseInt(Objects.requireNonNull(plantData.get("PR_ANTH_DATE_K"))),
                Integer.parseInt(Objects.requireNonNull(plantData.get("PR_SILOGI_DATE_K"))),
                Integer.parseInt(daysToMaturity), Integer.parseInt(daysToMaturityTransplant), true);

        String mStrSeedStarted = getString(R.string.seed_started);

        // FIT_TRAN_K "1" relabels the start as transplanted and hides the germination views; only
        // "0" fills the germination details below, and any other value does neither.
        if (Objects.requireNonNull(plantData.get("FIT_TRAN_K")).equals("1")) {
            mStrSeedStarted = getString(R.string.transplanted);
            germinationExpectedText.setVisibility(View.GONE);
            daysUntilGerminationText.setVisibility(View.GONE);
            germinationBetweenText.setVisibility(View.GONE);
            actualGerminationCardView.setVisibility(View.GONE);
        }

        seedStartedText.setText(mStrSeedStarted);

        String mStrSeedStartedAt = DateUtils.formatDateSpaced(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), dateFormat);

        // Suffix from index 9: "0" adds nothing, "1" adds " (1 day ago)" and, for example, "12"
        // adds " (12 days ago)".
        if (mHarvestInt != 99999) {

            switch (mResultText[9]) {
                case "0":
                    break;
                case "1":
                    mStrSeedStartedAt += " (" + mResultText[9] + " day ago)";
                    break;
                default:
                    mStrSeedStartedAt += " (" + mResultText[9] + " days ago)";

                    break;
            }
        }

        seedStartedAtText.setText(mStrSeedStartedAt);

        germinationText.setText(mResultText[1]);
        germinationProgressBar.setClickable(false);
        // The maximum is set before the progress values so they are not limited by the previous
        // maximum.
        germinationProgressBar.setMax(Integer.parseInt(mResultText[3]));
        germinationProgressBar.setProgress(Integer.parseInt(mResultText[4]));
        germinationProgressBar.setSecondaryProgress(Integer.parseInt(mResultText[5]));

        if (Objects.requireNonNull(plantData.get("FIT_TRAN_K")).equals("0")) {

            int mDaysGermInt = SowingRepository.germinationDays(
                    Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_TRAN_K"))),
                    Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), Integer.parseInt(blossomDays),
                    Integer.parseInt(Objects.requireNonNull(plantData.get("PR_ANTH_DATE_K"))),
                    Integer.parseInt(Objects.requireNonNull(plantData.get("PR_SILOGI_DATE_K"))), true);

            String mDaysUntilGerm = mDaysGermInt + " " + getString(R.string.until_germination_period);
            daysUntilGerminationText.setText(mDaysUntilGerm);

            // The germination window adds blossomDays and blossomDays2 to the start key; with 7
            // and 14 it shows the dates 7 and 14 days after the start, joined by "and".
            String mDaysUntilGermDate1Txt = DateUtils.formatDateSpaced(DateUtils.addDaysToKey(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), Integer.parseInt(blossomDays)), dateFormat);
            String mDaysUntilGermDate2Txt = DateUtils.formatDateSpaced(DateUtils.addDaysToKey(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), Integer.parseInt(blossomDays2)), dateFormat);

            String mDaysUntilGermDateTxt = mDaysUntilGermDate1Txt + " and " + mDaysUntilGermDate2Txt;

            germinationExpectedText.setText(mDaysUntilGermDateTxt);

            // A result of 99999 hides the days-until-germination text; the expected window above
            // is still shown.
            if (mDaysGermInt == 99999) {
                daysUntilGerminationText.setVisibility(View.GONE);
            }

            // The actual germination date is written only when one is stored; otherwise the view
            // keeps the text it already had.
            if (Integer.parseInt(Objects.requireNonNull(plantData.get("PR_ANTH_DATE_K"))) != 0) {
                actualGerminationText.setText(DateUtils.formatDateSpaced(Integer.parseInt(Objects.requireNonNull(plantData.get("PR_ANTH_DATE_K"))), dateFormat));
            }

        }

        harvestText.setText(mResultText[2]);
        harvestProgressBar.setClickable(false);
        harvestProgressBar.setMax(Integer.parseInt(mResultText[6]));
        harvestProgressBar.setProgress(Integer.parseInt(mResultText[7]));
        harvestProgressBar.setSecondaryProgress(Integer.parseInt(mResultText[8]));

        String mDaysUntilHarv = mHarvestInt + " " + getString(R.string.until_harvest_period);
        daysUntilHarvestText.setText(mDaysUntilHarv);

        if (mHarvestInt == 99999) {
            daysUntilHarvestText.setVisibility(View.GONE);
        }

        // The harvest window uses offsets 10 and 11 from the labels array, not the intent's
        // maturity values directly.
        String mTxtDaysUntilHarvestDate1 = DateUtils.formatDateSpaced(DateUtils.addDaysToKey(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), Integer.parseInt(mResultText[10])), dateFormat);
        String mTxtDaysUntilHarvestDate2 = DateUtils.formatDateSpaced(DateUtils.addDaysToKey(Integer.parseInt(Objects.requireNonNull(plantData.get("FIT_DATE_K"))), Integer.parseInt(mResultText[11])), dateFormat);

        String mTxtDaysUntilHarvestDate = mTxtDaysUntilHarvestDate1 + " and " + mTxtDaysUntilHarvestDate2;
        harvestExpectedText.setText(mTxtDaysUntilHarvestDate);

        // As with germination, the actual harvest date is written only when it is nonzero.
        if (Integer.parseInt(Objects.requireNonNull(plantData.get("PR_SILOGI_DATE_K"))) != 0) {
            actualHarvestText.setText(DateUtils.formatDateSpaced(Integer.parseInt(Objects.requireNonNull(plantData.get("PR_SILOGI_DATE_K"))), dateFormat));
        }

        // Plot is reset to "-" first so a cleared plot does not keep the previous text.
        plotText.setText("-");
        if (!Objects.requireNonNull(plantData.get("PLOT_TXT_K")).equals("") && !Objects.requireNonNull(plantData.get("PLOT_TXT_K")).equals(" ")) {
            plotText.setText(plantData.get("PLOT_TXT_K"));
        }
    }

    /**
     * Shows the germination texts by default; only cType "HARVEST" swaps in the harvest texts, so
     * any other value shows germination.
     */
    private void germinationHarvestInfoDialog(final String cType) {

        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();

        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_germinationharvest_info, null);

        TextView title = alertLayout.findViewById(R.id.alertdialogtitleN);
        TextView desc = alertLayout.findViewById(R.id.alertdialogDescriptionN);
        TextView desc2 = alertLayout.findViewById(R.id.tV_HarInfo);
        title.setText(R.string.germination_period);
        desc.setText(R.string.germination_info_desc);
        desc2.setText(R.string.germination_period_started);

        if (cType.equals("HARVEST")) {
            title.setText(R.string.harvest_period);
            desc.setText(R.string.harvest_info_desc);
            desc2.setText(R.string.harvest_period_started);
        }

        Button buttonU = alertLayout.findViewById(R.id.btnupdateN);
        buttonU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(alertLayout);
        alertDialog.show();

    }

    /***********************************************************
     * Floating menu
     ***********************************************************/

    public void FABMenuClickListener(View v) {
        // Only the fab_menu id is handled; other view ids do nothing.
        switch (v.getId()) {
            case R.id.fab_menu:
                animateFAB(v);
                break;
        }
    }

    @Override
    public void onDoubleTapped() {

    }

    /**
     * Rotates the button and raises the overlay background alpha to 240 of 255 while the popup is
     * open; the dismiss listener rotates back and sets alpha to 0, so each open is paired with a
     * close.
     */
    public void animateFAB(View v) {

        buttonPopup.startAnimation(rotateForwardAnimation);
        frameLayout.getBackground().setAlpha(240);

        PopupMenuHelper popup = new PopupMenuHelper(this, v);
        popup.getMenuInflater().inflate(R.menu.popup_buttons_garden, popup.getMenu());

        popup.setOnDismissListener(new PopupMenuHelper.DismissListener() {
            @Override
            public void onDismiss(PopupMenuHelper menu) {
                buttonPopup.startAnimation(rotateBackwardAnimation);
                frameLayout.getBackground().setAlpha(0);

            }
        });

        popup.setOnItemClickListener(new PopupMenuHelper.ItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent mIntent = new Intent();
                switch (item.getItemId()) {

                    case R.id.delete_veg:

                        // The confirmation message shows the entry name from the current
                        // plantData.
                        String msgArt = "Are you sure you want to delete: " + plantData.get("NAME_K");
                        AlertDialog.Builder builder = new AlertDialog.Builder(PlantGardenDetail.this);
                        builder.setTitle("Delete seedling from garden");
                        builder.setMessage(msgArt).setCancelable(true);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // On success the screen finishes, since the record no longer
                                // exists; on failure the dialog closes and the screen stays.
                                boolean deleted = SowingRepository.deleteUser(Integer.parseInt(Objects.requireNonNull(plantData.get("ID_K"))), PlantGardenDetail.this);
                                if (deleted) {
                                    Toast toast = Toast.makeText(PlantGardenDetail.this, R.string.seedling_deleted,
                                            Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    Toast toast = Toast.makeText(PlantGardenDetail.this, R.string.issue_occured,
                                            Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    dialog.dismiss();
                                }

                            }
                        });
                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                        break;

                    case R.id.edit_name:

                        textEditDialog("NAME_K");

                        break;

                    case R.id.edit_gallery:
                        // The rating is read again so a change since onCreate is honoured. When
                        // showInterstitial returns true the gallery is opened later by
                        // fullScreenContentCallback; when it returns false or throws, the gallery
                        // opens here directly.
                        adsDisabled = adHelper.isRated();

                        // Show ad then show picture gallery
                        try {
                            if (!adHelper.showInterstitial(mInterstitialAd, adLoaded, adsDisabled, 1)) {
                                showPictures();
                            }
                        } catch (Exception e) {
                            showPictures();
                        }
                        break;

                }

                // Every item, handled or not, reports the click as consumed.
                return true;
            }
        });

        popup.show();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch passes through the gesture handler first and is then dispatched normally, so
        // swipe detection does not stop other views from getting the event.
        gestureHandler.filterTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSwipe(int swipeDirection) {
        // Only direction value 4 is handled: the banner is destroyed and the screen closes.
        if (swipeDirection == 4) {
            if (adView != null) {
                adView.destroy();
            }
            finish();
        }
    }

    /***********************************************************
     * Lifecycle methods
     ***********************************************************/

    @Override
    public boolean onSupportNavigateUp() {
        // Back navigation runs first and the banner is then destroyed; the method always reports
        // the navigation as handled.
        onBackPressed();
        if (adView != null) {
            adView.destroy();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_plantgarden);

        NetworkChecker networkChecker = new NetworkChecker(this);

        // finish() does not return from onCreate, so the setup below still runs after the
        // no-connection toast.
        if (!networkChecker.isConnected()) {
            Toast toast2 = Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG);
            toast2.show();
            finish();
        }

        adHelper = new AdDisplayManager(this);
        // Must exist before onResume loads an interstitial, because onAdLoaded attaches it to the
        // new ad.
        fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        adReloadNeeded = true;
                        showPictures();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        adReloadNeeded = true;
                        showPictures();
                    }

                    // Clearing the ad once shown stops the same ad from being shown twice;
                    // onResume then sees null and loads another.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                    }
                };

        infoHelper = new PlantDataHelper(this);

        settings = new ActivityHelper(this);
        // The setting is stored as text and parsed here; a non-numeric value would throw during
        // creation.
        dateFormat = Integer.parseInt(settings.getDateFormat());

        // Initialize Firebase components
        com.google.firebase.storage.FirebaseStorage storage = com.google.firebase.storage.FirebaseStorage.getInstance();
        // Caps download retries at 2.5 seconds so a failed header image gives up quickly.
        storage.setMaxDownloadRetryTimeMillis(2500);
        storageRef = storage.getReference();

        imageLoader = new ImageLoader(this);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        gestureHandler = new GestureHandler(PlantGardenDetail.this, this);
        gardenDb = new SowingRepository(this);

        adView = findViewById(R.id.adView);

        adsContainer = findViewById(R.id.adsContainer);
        adsDisabled = adHelper.isRated();

        // The banner is loaded only when ads are enabled; otherwise it is removed from its
        // container and onResume removes it again if the rating changes later.
        if (!adsDisabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } else {
            adsContainer.removeView(adView);
        }

        Intent mIntent = getIntent();

        // Plant garden details
        plantId = mIntent.getStringExtra("ID_K");
        varietyId = mIntent.getStringExtra("ID_V");
        plantName = mIntent.getStringExtra("NAME_K");
        varietyName = mIntent.getStringExtra("NAME_V");
        blossomDays = mIntent.getStringExtra("BlossomD");
        blossomDays2 = mIntent.getStringExtra("BlossomD2");
        daysToMaturity = mIntent.getStringExtra("DtoMat");
        daysToMaturity2 = mIntent.getStringExtra("DtoMat2");
        daysToMaturityTransplant = mIntent.getStringExtra("DtoMatTran");
        daysToMaturityTransplant2 = mIntent.getStringExtra("DtoMatTran2");
        imagePath = mIntent.getStringExtra("image");
        futureImagePath = mIntent.getStringExtra("future1");

        // The name label and toolbar title start from the intent's NAME_K and are later updated
        // only by a successful name edit.
        entryNameText = findViewById(R.id.tvEntryName);
        entryNameText.setText(plantName);

        noteText = findViewById(R.id.tvPerNote);
        plantNameText = findViewById(R.id.tvPlantName);
        heightText = findViewById(R.id.tvHeight);
        wateringText = findViewById(R.id.tvWatering);
        pruningText = findViewById(R.id.tvPruning);
        fertiliseText = findViewById(R.id.tvFertilise);
        aerationText = findViewById(R.id.tvAeration);
        seedStartedText = findViewById(R.id.tvSeedStarted);
        seedStartedAtText = findViewById(R.id.tvSeedStartedAt);
        plotText = findViewById(R.id.tvPlot);
        germinationText = findViewById(R.id.tvGermination);
        germinationProgressBar = findViewById(R.id.prGerminationBar);
        germinationExpectedText = findViewById(R.id.tvGerminationExpected);
        actualGerminationText = findViewById(R.id.tvActualGermination);

        harvestText = findViewById(R.id.tvHarvest);
        harvestProgressBar = findViewById(R.id.prHarvestBar);
        harvestExpectedText = findViewById(R.id.tvHarvestExpected);
        actualHarvestText = findViewById(R.id.tvActualHarvest);
        daysUntilGerminationText = findViewById(R.id.tvDaysUntilGermination);
        germinationBetweenText = findViewById(R.id.tvGerminationBetween);
        daysUntilHarvestText = findViewById(R.id.tvDaysUntilHarvest);

        actualGerminationCardView = findViewById(R.id.cvActualGermination);
        actualHarvestCardView = findViewById(R.id.actualHarvestCardView);
        germinationProgressCardView = findViewById(R.id.germinationProgressCardView);
        harvestProgressCardView = findViewById(R.id.harvestProgressCardView);
        heightCardView = findViewById(R.id.heightCardView);
        wateringCardView = findViewById(R.id.wateringCardView);
        pruningCardView = findViewById(R.id.pruningCardView);
        fertiliseCardView = findViewById(R.id.fertiliseCardView);
        aerationCardView = findViewById(R.id.aerationCardView);
        plotCardView = findViewById(R.id.plotCardView);
        noteCardView = findViewById(R.id.noteCardView);

        germinationInfoIcon = findViewById(R.id.tvGerminationInfo);
        harvestInfoIcon = findViewById(R.id.tvHarvestInfo);

        heightInfoIcon = findViewById(R.id.tvHeightInfo);
        wateringInfoIcon = findViewById(R.id.tvWateringInfo);
        fertiliseInfoIcon = findViewById(R.id.tvFertiliseInfo);
        pruningInfoIcon = findViewById(R.id.tvPruningInfo);
        aerationInfoIcon = findViewById(R.id.tvAerationInfo);

        editPlotText = findViewById(R.id.tvEditPlot);
        editNoteText = findViewById(R.id.tvEditNote);
        editActualGerminationText = findViewById(R.id.tvEditActualGermination);
        editActualHarvestText = findViewById(R.id.tvEditActualHarvest);

        imageView = findViewById(R.id.header);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(plantName);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar1);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar1);

        buttonPopup = findViewById(R.id.fab_menu);
        frameLayout = findViewById(R.id.frame_layout);
        // The overlay background starts fully transparent and becomes visible only while the popup
        // menu is open.
        frameLayout.getBackground().setAlpha(0);
        // load the animation
        rotateForwardAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        rotateBackwardAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);

        // Each edit label and its card are wired to the same dialog and column, so both tap
        // targets behave alike.
        editPlotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textEditDialog("PLOT_TXT_K");
            }
        });

        plotCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textEditDialog("PLOT_TXT_K");
            }
        });

        editNoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textEditDialog("DESC_K");
            }
        });

        noteCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textEditDialog("DESC_K");
            }
        });

        editActualGerminationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateEditDialog("PR_ANTH_DATE_K");
            }
        });

        actualGerminationCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateEditDialog("PR_ANTH_DATE_K");
            }
        });

        editActualHarvestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateEditDialog("PR_SILOGI_DATE_K");
            }
        });

        actualHarvestCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateEditDialog("PR_SILOGI_DATE_K");
            }
        });

        germinationInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                germinationHarvestInfoDialog("GERMINATION");
            }
        });

        germinationProgressCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                germinationHarvestInfoDialog("GERMINATION");
            }
        });

        harvestInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                germinationHarvestInfoDialog("HARVEST");
            }
        });

        harvestProgressCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                germinationHarvestInfoDialog("HARVEST");
            }
        });

        heightInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("HEIGHT_KP");
            }
        });

        heightCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("HEIGHT_KP");
            }
        });

        wateringInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("WATERING_KP");
            }
        });

        wateringCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("WATERING_KP");
            }
        });

        pruningInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("PRUNE_KP");
            }
        });

        pruningCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("PRUNE_KP");
            }
        });

        fertiliseInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("FERTILIZE_KP");
            }
        });

        fertiliseCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("FERTILIZE_KP");
            }
        });

        aerationInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("AERATION_KP");
            }
        });

        aerationCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoHelper.showDescriptionDialog("AERATION_KP");
            }
        });

        // The diary card uses the same ad-then-gallery flow as the popup's gallery item.
        CardView diaryCardView = findViewById(R.id.diaryCardView);
        diaryCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsDisabled = adHelper.isRated();

                // Show ad then show picture gallery
                try {
                    if (!adHelper.showInterstitial(mInterstitialAd, adLoaded, adsDisabled, 1)) {
                        showPictures();
                    }
                } catch (Exception e) {
                    showPictures();
                }
            }
        });
    }

    /**
     * Releases what onCreate acquired: the banner, the image loader and the database helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

        imageLoader.release();

        gardenDb.close();
    }

    @Override
    public void onPause() {

        // The banner is paused before the superclass pause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();  // Always call the superclass

    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

        adsDisabled = adHelper.isRated();

        // A new interstitial is requested when ads are enabled and either a reload is flagged or
        // no ad is held; adLoaded stays false until the load callback sets it.
        if (!adsDisabled && (adReloadNeeded || mInterstitialAd == null)) {
            adLoaded = false;
            loadInterstitialAd();
        }

        // Removes the banner if ads became disabled after onCreate.
        if (adsDisabled && adsContainer != null) {
            adsContainer.removeView(adView);
        }

        if (adView != null) {
            adView.resume();
        }

        // Redraws from the stored record every time the screen resumes, which is also when the
        // screen is first filled, so changes made in other screens appear on return.
        reloadPlantData(Integer.parseInt(plantId));

    }
}
