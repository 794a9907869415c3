/*
 * Runs the app's home screen: a staggered grid of fifteen menu tiles, plus startup work and a
 * rewarded ad that gates one feature. onCreate signs the user in, anonymously when the Firebase
 * user has no usable email, then builds the grid, enqueues init and remote-config work through
 * SowingViewModel and shows a progress panel. WorkInfo observers hide that panel and, once the
 * init workers succeed or one fails, run checkInitialSetup, which shows either the region picker
 * or a one-time notice. The region picker writes the chosen region key to the view model and
 * enqueues region work, whose result is reported in a toast. The people-near-me tile shows a
 * rewarded ad when one is loaded; the reward flag and the shared FullScreenContentCallback then
 * open PeopleNearActivity after the ad is dismissed, and onResume reloads the ad when one is
 * needed.
 */
package com.GarbeDor.sowingcalendar;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.WorkInfo;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.PlantDataHelper;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.peoplenearme.PeopleNearActivity;
import com.GarbeDor.sowingcalendar.ui.melnotro.MelnoTroActivity;
import com.GarbeDor.sowingcalendar.ui.setregion.SetRegionActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.text.AuthResultCallback;

import dashboard.MenuAdapter;
import dashboard.MenuItem2;

import settings.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.sow.SowRegionsDbModel;

/**
 * Acts as the row-click listener that onCreate registers on the grid adapter, so onRowClick
 * receives the position of each tapped tile.
 */
public class DashboardActivity
        extends MenuActivity
        implements OnRowClickListener {

    /**
     * Kept as a field because onResume sets the title text appearance on it after onCreate has
     * attached it as the support action bar.
     */
    private Toolbar toolbar;
    /**
     * Switched to ad-free or premium mode in onResume when the signed-in user's email matches a
     * stored free pass.
     */
    private AdDisplayManager adDisplayManager;
    private SowingPreferences sowingPreferences;
    private PlantDataHelper plantDataHelper;
    /**
     * Holds the loaded rewarded ad, or null before a load completes, after a load fails, or once
     * the ad has been shown; onResume reloads while it is null.
     */
    private RewardedAd rewardedAd;
    private SowingViewModel dashboardViewModel;
    private LinearLayout progressLayout;
    private TextView progressTitle;
    private TextView progressText;
    /**
     * Set when the user taps update in the region picker and cleared by handleRegionWork when it
     * shows the success or failure toast, so a toast appears once per update request rather than
     * on every region work emission.
     */
    private Boolean RegionToastPending = false;
    /**
     * Holds the display name, later prefixed with the greeting shown in the toolbar; onResume
     * resets it to empty before recomputing it.
     */
    private String userName = "";
    /**
     * Starts true so the first onResume loads an ad; set back to true after a failed load, a
     * dismissal, a failure to show, or a direct entry without an ad.
     */
    private boolean adLoadNeeded = true;
    /**
     * True only between a successful load and the next onResume that reloads; the people-near
     * dialog shows the ad only while this is true and the ad is non-null.
     */
    private boolean adLoaded = false;
    /**
     * Set by the reward listener while the ad is on screen and read when the ad is dismissed, so
     * PeopleNearActivity opens after an ad only if the user earned the reward.
     */
    private boolean openPeopleNearAfterAd = false;
    /**
     * Attached to each ad in onAdLoaded; it is created in onCreate, which runs before the first
     * onResume triggers a load, so a null callback is never attached.
     */
    private FullScreenContentCallback fullScreenCallback;
    /**
     * Used as the log tag for ad load failures.
     */
    private String tag = DashboardActivity.class.getSimpleName();
    /**
     * Obtained in onCreate and again in onResume; signOut checks it for null before use.
     */
    private FirebaseAuth firebaseAuth;

    /**
     * Shows an uncancelable dialog that gates the people-near-me screen; the positive button
     * either plays the rewarded ad or, when none is ready, opens the screen directly.
     */
    private void showPeopleNearDialog() {

        String dialogTitle = getString(R.string.whatpeoplesownearme_title);
        String dialogMessage = getString(R.string.people_near_section_info) + " ";
        String dialogNegative = getString(R.string.nothanks);
        String dialogPositive = getString(R.string.showadandenter);
        TextView textView = new TextView(this);
        final SpannableString spannableString = new SpannableString(dialogMessage);
        // Linkify turns e-mail addresses in the message into clickable spans; the
        // LinkMovementMethod set below makes those spans respond to taps.
        Linkify.addLinks(spannableString, Linkify.EMAIL_ADDRESSES);

        // add autolink
        textView.setText(spannableString);
        textView.setAutoLinkMask(-1);
        textView.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setPadding(30, 10, 30, 10);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);
        // setCancelable(false) stops back presses and outside taps from dismissing it, so the
        // dialog closes only through one of its two buttons.
        builder.setView(textView)
                .setCancelable(false)
                .setIcon(R.drawable.logo);
        builder.setNegativeButton(dialogNegative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(dialogPositive, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                // The ad is shown only when the load callback has marked it loaded and
                // onAdShowedFullScreenContent has not yet cleared the field.
                if (adLoaded == true && rewardedAd != null) {
                    rewardedAd.show(DashboardActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            rewardItem.getType();
                            rewardItem.getAmount();
                            // Opening the screen is deferred to onAdDismissedFullScreenContent; if
                            // the user closes the ad before earning the reward, this stays false
                            // and nothing opens.
                            openPeopleNearAfterAd = true;
                        }
                    });
                } else {
                    // No ad is ready, so the screen opens without one; setting adLoadNeeded makes
                    // the next onResume request a fresh ad.
                    openPeopleNearAfterAd = false;
                    adLoadNeeded = true;
                    Intent intent = new Intent();
                    intent.setClass(DashboardActivity.this, PeopleNearActivity.class);
                    startActivity(intent);
                }
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Announces new regions; the positive button opens SetRegionActivity. It is called from
     * checkInitialSetup only while the dashboard message flag is still set.
     */
    private void showRegionDialog() {

        String dialogTitle = getString(R.string.new_regions);
        String dialogMessage = getString(R.string.new_regions_desc) + " ";
        String dialogNegative = getString(R.string.nothanks);
        String dialogPositive = getString(R.string.ok);
        TextView textView = new TextView(this);
        final SpannableString spannableString = new SpannableString(dialogMessage);
        Linkify.addLinks(spannableString, Linkify.EMAIL_ADDRESSES);

        // add autolink
        textView.setText(spannableString);
        textView.setAutoLinkMask(-1);
        textView.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setPadding(30, 10, 30, 10);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);
        builder.setView(textView)
                .setCancelable(false)
                .setIcon(R.drawable.logo);
        builder.setNegativeButton(dialogNegative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(dialogPositive, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(DashboardActivity.this, SetRegionActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks the user for a rating; the positive button hands off to openMarketPage.
     */
    private void showRateDialog() {
        String dialogPositive = getString(R.string.rateapp_ok);
        String dialogNegative = getString(R.string.rateapp_cancel);
        String dialogMessage = getString(R.string.rateapp_text);
        String dialogTitle = getString(R.string.rateapp_title);

        TextView textView = new TextView(this);
        textView.setText(dialogMessage);
        textView.setAutoLinkMask(-1);
        textView.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setPadding(30, 10, 30, 10);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);
        builder.setView(textView)
                .setCancelable(false)
                .setIcon(R.mipmap.about)
                .setPositiveButton(dialogPositive, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        openMarketPage();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(dialogNegative, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void openMarketPage() {
        String packageName = getString(R.string.appID);
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + packageName));
        if (!startActivitySafely(rateIntent)) {
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            if (!startActivitySafely(rateIntent)) {
                Toast.makeText(this, getString(R.string.errMarket), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the fifteen grid tiles. The list order fixes the positions that onRowClick switches
     * on, and generateRandomSizes returns one size per position, so adding, removing or reordering
     * tiles means changing all three together.
     */
    private List<MenuItem2> buildMenuItems() {
        List<MenuItem2> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem2("Veggies & Fruits index", R.drawable.veggies));
        menuItems.add(new MenuItem2("My Garden", R.drawable.mygarden));
        menuItems.add(new MenuItem2("Veggies & Fruits index - Month overview", R.drawable.overview));
        menuItems.add(new MenuItem2(getString(R.string.whatpeoplesownearme_title), R.drawable.peoplenearme));
        menuItems.add(new MenuItem2("Pests & Diseases", R.drawable.pests));
        menuItems.add(new MenuItem2("Pests/Diseases finder", R.drawable.finder));
        menuItems.add(new MenuItem2("Reminders", R.drawable.alarm));
        menuItems.add(new MenuItem2("Weather", R.drawable.weather));
        menuItems.add(new MenuItem2(getString(R.string.melnotro), R.drawable.fullmoon_image));
        menuItems.add(new MenuItem2("Save/Restore", R.drawable.saverestore));
        menuItems.add(new MenuItem2("Settings", R.drawable.settings1));
        menuItems.add(new MenuItem2("Rate app!", R.drawable.rate1));
        // Two tiles, at positions 12 and 14, carry a single-space label and are identified only by
        // their image.
        menuItems.add(new MenuItem2(" ", R.drawable.noads));
        menuItems.add(new MenuItem2("Tell a friend", R.drawable.friend));
        menuItems.add(new MenuItem2(" ", R.drawable.exit));
        return menuItems;
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Stops observing the sow data as soon as a non-empty list arrives; an empty list keeps the
     * observer attached.
     */
    private void onSowInfosChanged(List<SowRegionsDbModel> info) {
        if (info.size() > 0) {
            dashboardViewModel.getSowInfos().removeObservers(this);
        }
    }

    /**
     * Wraps handleInitWork in an Observer so it can be passed to LiveData.observe in onCreate.
     */
    private Observer<List<WorkInfo>> createInitObserver() {
        return this::handleInitWork;
    }

    /**
     * Scans the init work list in order, recording which of the three setup workers have
     * succeeded. The first failed or cancelled entry of any tag runs checkInitialSetup and hides
     * progress at once. Otherwise, setup runs on a finished entry once all three success flags are
     * set. Example: for [Migrate SUCCEEDED, Init SUCCEEDED, WhereToSow SUCCEEDED], the third entry
     * sets the last flag, so setup runs there; with WhereToSow still RUNNING nothing happens until
     * a later emission. Null or empty lists are ignored.
     */
    private void handleInitWork(@Nullable List<WorkInfo> workInfos) {
        boolean migrateWorker = false;
        boolean initWorker = false;
        boolean whereToSowWorker = false;
        if (workInfos != null && !workInfos.isEmpty()) {
            for (int WorkerPos = 0; WorkerPos < workInfos.size(); WorkerPos++) {
                WorkInfo workInfo = workInfos.get(WorkerPos);
                if (workInfo.getTags().contains("MigrateSowMonthsWorker") &&
                        workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    migrateWorker = true;
                }
                if (workInfo.getTags().contains("InitSowMonthsWorker") &&
                        workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    initWorker = true;
                }
                if (workInfo.getTags().contains("InitWhereToSowWorker") &&
                        workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    whereToSowWorker = true;
                }
                // A failure ends the scan, so the user still gets the region setup prompt even
                // though initialisation did not complete.
                if (workInfo.getState() == WorkInfo.State.FAILED ||
                        workInfo.getState() == WorkInfo.State.CANCELLED) {
                    // start dialog
                    checkInitialSetup();
                    hideProgress();
                    return;
                }
                // Succeeded entries are also finished, so this check runs on the same entry that
                // sets the last flag.
                if (workInfo.getState().isFinished()) {
                    if (migrateWorker && initWorker && whereToSowWorker) {
                        // start dialog
                        checkInitialSetup();
                        hideProgress();
                    }
                }
            }
        }
    }

    private Observer<List<WorkInfo>> createRegionObserver() {
        return this::handleRegionWork;
    }

    /**
     * Handles region work updates. The first RegionSetWorker success, or the first failed or
     * cancelled entry of any tag, hides progress, shows the matching toast if an update is
     * pending, and ends the scan; other finished entries only hide progress. Null or empty lists
     * are ignored.
     */
    private void handleRegionWork(@Nullable List<WorkInfo> workInfos) {
        if (workInfos != null && !workInfos.isEmpty()) {
            for (int WorkerPos = 0; WorkerPos < workInfos.size(); WorkerPos++) {
                WorkInfo workInfo = workInfos.get(WorkerPos);
                if (workInfo.getTags().contains("RegionSetWorker") &&
                        workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    hideProgress();
                    // The flag is cleared before the toast is shown, so a repeated emission of the
                    // same state hides progress again but shows no second toast.
                    if (RegionToastPending) {
                        RegionToastPending = false;
                        Toast toast = Toast.makeText(this, R.string.region_toast, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    return;
                }
                if (workInfo.getState() == WorkInfo.State.FAILED ||
                        workInfo.getState() == WorkInfo.State.CANCELLED) {
                    hideProgress();
                    if (RegionToastPending) {
                        RegionToastPending = false;
                        // Same reporting as the success branch, but with the failure message.
                        Toast toast = Toast.makeText(this, R.string.region_failed_toast, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    return;
                }
                if (workInfo.getState().isFinished()) {
                    hideProgress();
                }
            }
        }
    }

    /**
     * Uses a static method reference because handleRemoteWork reads no activity state.
     */
    private Observer<List<WorkInfo>> createRemoteObserver() {
        return DashboardActivity::handleRemoteWork;
    }

    private static void handleRemoteWork(@Nullable List<WorkInfo> workInfos) {
        if (workInfos != null && !workInfos.isEmpty()) {
            for (int WorkerPos = 0; WorkerPos < workInfos.size(); WorkerPos++) {
                WorkInfo workInfo = workInfos.get(WorkerPos);
                if (workInfo.getTags().contains("RemoteConfigWorker") &&
                        workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    return;
                }
                if (workInfo.getState() == WorkInfo.State.FAILED ||
                        workInfo.getState() == WorkInfo.State.CANCELLED) {
                    return;
                }
                if (workInfo.getState().isFinished()) {
                    return;
                }
            }
        }
    }

    /**
     * Requests a rewarded ad for the people-near-me unit. The callbacks run later and update
     * rewardedAd, adLoaded and adLoadNeeded, so the ad is not yet available when this method
     * returns.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.people_near_me_reward_ad_unit_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(tag, loadAdError.getMessage());
                        // A failed load leaves adLoadNeeded true, so the next onResume tries
                        // again.
                        rewardedAd = null;
                        adLoadNeeded = true;
                        adLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd obtainedRewardedAd) {
                        rewardedAd = obtainedRewardedAd;
                        adLoaded = true;
                        adLoadNeeded = false;
                        // The shared callback is attached before the ad can be shown, so that
                        // dismissal can open PeopleNearActivity and reset adLoadNeeded.
                        rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                    }
                });
    }

    /**
     * Shows the region picker with the stored region preselected. Update writes the selected key
     * to the view model and enqueues region work; Cancel only closes the dialog.
     */
    private void showRegionPicker() {
        // region dialog
        androidx.appcompat.app.AlertDialog alertDialogN =
                new androidx.appcompat.app.AlertDialog.Builder(DashboardActivity.this).create();
        LayoutInflater layoutInflaterAndroidN = getLayoutInflater();
        View viewN = layoutInflaterAndroidN.inflate(R.layout.dialog_radioregion, null);
        final ActivityHelper activityHelper = new ActivityHelper(DashboardActivity.this);
        RadioGroup radioGroup = viewN.findViewById(R.id.radioHemisphere);
        RadioButton radioNorthHemisphere = viewN.findViewById(R.id.radioNorthHemisphere);
        RadioButton radioSouthHemisphere = viewN.findViewById(R.id.radioSouthHemisphere);
        RadioButton radioAustraliaCool = viewN.findViewById(R.id.radioAustraliaCool);
        RadioButton radioAustraliaWarm = viewN.findViewById(R.id.radioAustraliaWarm);
        RadioButton radioGermany = viewN.findViewById(R.id.radioGermany);
        RadioButton radioMediterranean = viewN.findViewById(R.id.radioMediterranean);
        RadioButton radioNorthEurope = viewN.findViewById(R.id.radioNorthEurope);
        RadioButton radioCentralEurope = viewN.findViewById(R.id.radioCentralEurope);
        RadioButton radioUK = viewN.findViewById(R.id.radioUK);
        RadioButton radioUSDA_24 = viewN.findViewById(R.id.radioUSDA_24);
        RadioButton radioUSDA_57 = viewN.findViewById(R.id.radioUSDA_57);
        RadioButton radioUSDA_810 = viewN.findViewById(R.id.radioUSDA_810);
        // Every button is cleared first so that only the stored region ends up checked.
        radioNorthHemisphere.setChecked(false);
        radioSouthHemisphere.setChecked(false);
        radioAustraliaCool.setChecked(false);
        radioAustraliaWarm.setChecked(false);
        radioGermany.setChecked(false);
        radioMediterranean.setChecked(false);
        radioNorthEurope.setChecked(false);
        radioCentralEurope.setChecked(false);
        radioUK.setChecked(false);
        radioUSDA_24.setChecked(false);
        radioUSDA_57.setChecked(false);
        radioUSDA_810.setChecked(false);
        String regionTemp = activityHelper.getRegion();
        // The default label shares the SOWMONTHS branch, so an unknown or unset stored key
        // preselects the northern hemisphere. Example: a stored "GERMANY" checks radioGermany,
        // while any unlisted key checks radioNorthHemisphere.
        switch (regionTemp) {
            case "SOWMONTHS":
            default:
                radioNorthHemisphere.setChecked(true);
                break;
            case "SOWMONTHSS":
                radioSouthHemisphere.setChecked(true);
                break;
            case "AUSTRALIA_COOL":
                radioAustraliaCool.setChecked(true);
                break;
            case "AUSTRALIA_WARM":
                radioAustraliaWarm.setChecked(true);
                break;
            case "GERMANY":
                radioGermany.setChecked(true);
                break;
            case "MEDITERRANEAN":
                radioMediterranean.setChecked(true);
                break;
            case "NORTHEUROPE":
                radioNorthEurope.setChecked(true);
                break;
            case "CENTRALEUROPE":
                radioCentralEurope.setChecked(true);
                break;
            case "UNITEDKINGDOM":
                radioUK.setChecked(true);
                break;
            case "USDA_24":
                radioUSDA_24.setChecked(true);
                break;
            case "USDA_57":
                radioUSDA_57.setChecked(true);
                break;
            case "USDA_810":
                radioUSDA_810.setChecked(true);
                break;
        }
        Button buttonUpdateN = viewN.findViewById(R.id.btnupdateN);
        Button buttonCancelN = viewN.findViewById(R.id.btncancelN);

        buttonUpdateN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Progress is shown here and hidden by handleRegionWork when the region work
                // reports a result.
                showProgress(getString(R.string.set_region), getString(R.string.in_progress));
                // Marks this update as one that should produce a toast when the region work
                // reports its result.
                RegionToastPending = true;
                // Starts from the northern hemisphere key, and each checked button below
                // overwrites it; if several were checked, the last matching key in this order
                // would be stored.
                dashboardViewModel.setRegionData("SOWMONTHS");
                if (radioSouthHemisphere.isChecked()) {
                    dashboardViewModel.setRegionData("SOWMONTHSS");
                }
                if (radioAustraliaCool.isChecked()) {
                    dashboardViewModel.setRegionData("AUSTRALIA_COOL");
                }
                if (radioAustraliaWarm.isChecked()) {
                    dashboardViewModel.setRegionData("AUSTRALIA_WARM");
                }
                if (radioGermany.isChecked()) {
                    dashboardViewModel.setRegionData("GERMANY");
                }
                if (radioMediterranean.isChecked()) {
                    dashboardViewModel.setRegionData("MEDITERRANEAN");
                }
                if (radioNorthEurope.isChecked()) {
                    dashboardViewModel.setRegionData("NORTHEUROPE");
                }
                if (radioCentralEurope.isChecked()) {
                    dashboardViewModel.setRegionData("CENTRALEUROPE");
                }
                if (radioUK.isChecked()) {
                    dashboardViewModel.setRegionData("UNITEDKINGDOM");
                }
                if (radioUSDA_24.isChecked()) {
                    dashboardViewModel.setRegionData("USDA_24");
                }
                if (radioUSDA_57.isChecked()) {
                    dashboardViewModel.setRegionData("USDA_57");
                }
                if (radioUSDA_810.isChecked()) {
                    dashboardViewModel.setRegionData("USDA_810");
                }
                // Enqueued after the key is set, so the work runs with the chosen region.
                dashboardViewModel.enqueueRegionWork();
                if (alertDialogN.isShowing()) {
                    alertDialogN.dismiss();
                }
            }
        });
        buttonCancelN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (alertDialogN.isShowing()) {
                    alertDialogN.dismiss();
                }
            }
        });

        alertDialogN.setView(viewN);
        alertDialogN.show();
    }

    /**
     * When isRegionSelected is false, opens the picker and records that a region was chosen.
     * Otherwise it shows the new-regions notice only while the dashboard message flag is set. The
     * flag is then cleared, so later calls with a region selected show nothing. Example: the first
     * call picks a region and clears the flag; the next call finds the region selected and the
     * flag false, and returns without a prompt.
     */
    private void checkInitialSetup() {
        if (!sowingPreferences.isRegionSelected()) {
            showRegionPicker();
            sowingPreferences.setRegionSelected(true);
        } else {
            if (!sowingPreferences.isDisplayMessageInDashboard()) return;
            showRegionDialog();
        }
        // Not reached on the early return, which happens only when the flag is already false.
        sowingPreferences.setDisplayMessageInDashboard(false);
    }

    /**
     * Fills the title and text of the progress panel before making it visible.
     */
    private void showProgress(String Title, String Text) {
        progressTitle.setText(Title);
        progressText.setText(Text);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onDestroy; it signs out whichever Firebase user is current, including an
     * anonymous one.
     */
    private void signOut() {
        if (firebaseAuth != null) {
            firebaseAuth.signOut();
        }
    }

    /**
     * Returns false instead of throwing when no installed activity can handle the intent, which
     * lets openMarketPage try its fallback.
     */
    private boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignore) {
            return false;
        }
    }

    /**
     * Offers a plain-text share with the subject and app link through the system chooser, so the
     * user picks the target app each time.
     */
    private void shareApp() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.tellAFriendSubject));
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.app_link));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share_via)));

    }

    /**
     * Invites the user to share the app; the positive button calls shareApp.
     */
    private void showTellAFriendDialog() {

        String dialogPositive = getString(R.string.tellafriend_OK);
        String dialogNegative = getString(R.string.tellafriend_CANCEL);
        String dialogMessage = getString(R.string.tellafriend_text);
        String dialogTitle = getString(R.string.tellafriend_title);

        TextView textView = new TextView(this);
        textView.setText(dialogMessage);
        textView.setAutoLinkMask(-1);
        textView.setTextColor(getResources().getColor(R.color.text_de_emphasized3));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setPadding(30, 10, 30, 10);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);
        builder.setView(textView)
                .setCancelable(false)
                .setIcon(R.mipmap.about)
                .setPositiveButton(dialogPositive, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        shareApp();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(dialogNegative, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Produces one size per tile, each drawn uniformly from a min..max dimension pair. The float
     * dimensions are truncated to int pixels, and if max is below min the range collapses to the
     * single value min. Example: min 120 and max 180 give nextInt(61), a value from 0 to 60, plus
     * 120, so the result lies in 120..180 inclusive.
     */
    public int[] generateRandomSizes() {
        int[] sizes = new int[15];
        int minSize = (int) getResources().getDimension(R.dimen.dash_Veggies_min);
        int maxSize = (int) getResources().getDimension(R.dimen.dash_Veggies_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[0] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Veggies_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Veggies_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[1] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Overview_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Overview_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[2] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Veggies_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Veggies_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[3] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Overview_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Overview_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[4] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Overview_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Overview_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[5] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Settings_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Settings_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[6] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Settings_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Settings_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[7] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Rate_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Rate_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[8] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Rate_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Rate_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[9] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_RemoveAds_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_RemoveAds_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[10] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        maxSize = (int) getResources().getDimension(R.dimen.dash_TellAFriend_min);
        minSize = (int) getResources().getDimension(R.dimen.dash_TellAFriend_min);
        if (maxSize < minSize) maxSize = minSize;
        sizes[11] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        minSize = (int) getResources().getDimension(R.dimen.dash_Exit_min);
        maxSize = (int) getResources().getDimension(R.dimen.dash_Exit_max);
        if (maxSize < minSize) maxSize = minSize;
        sizes[12] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        // These two entries reuse the exit range from the entry above, since min and max are not
        // reloaded.
        sizes[13] = new Random().nextInt((maxSize - minSize) + 1) + minSize;
        sizes[14] = new Random().nextInt((maxSize - minSize) + 1) + minSize;

        return sizes;
    }

    /**
     * Sets up sign-in, the ad callback, the toolbar, the progress panel, the work observers and
     * the tile grid, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        // Set by the exit tile: when that intent creates a dashboard, the new instance finishes
        // itself.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }
        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // A user whose email is null, empty or a single space gets an anonymous sign-in
            // instead, and AuthResultCallback receives its result.
            if (firebaseUser.getEmail() == null || firebaseUser.getEmail().equals("")
                    || firebaseUser.getEmail().equals(" ") || firebaseUser.getEmail().isEmpty()) {
                firebaseAuth.signInAnonymously().addOnCompleteListener(new AuthResultCallback(this));
            } else {
                userName = firebaseUser.getDisplayName();
            }
        } else {
            // User not signed in
            firebaseAuth.signInAnonymously().addOnCompleteListener(new AuthResultCallback(this));
        }
        adDisplayManager = new AdDisplayManager(this);
        sowingPreferences = new SowingPreferences(getApplicationContext());
        plantDataHelper = new PlantDataHelper(this);
        // Create the callback.
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adLoadNeeded = true;
                if (openPeopleNearAfterAd == true) {
                    Intent intent = new Intent();
                    intent.setClass(DashboardActivity.this, PeopleNearActivity.class);
                    startActivity(intent);
                    openPeopleNearAfterAd = false;
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                adLoadNeeded = true;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the field once the ad is on screen makes onResume load a replacement
                // instead of reusing the shown ad.
                rewardedAd = null;
            }
        };

        // toolbar and actionbar handling
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if no action bar is set; the later getSupportActionBar calls
        // rely on this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_logo_path);
        // userName is set only for a user with a usable email; the title then becomes "Hi, "
        // followed by the display name.
        if (userName != null && !userName.equals("")) {
            userName = "Hi" + ", " + userName;
            getSupportActionBar().setTitle(userName);
            toolbar.setTitleTextAppearance(this, R.style.ToolbarTimeTitleAppearance);
        }
        // The progress views must be looked up before showProgress below runs and before any work
        // observer calls hideProgress.
        progressLayout = findViewById(R.id.llProgressBar);
        progressTitle = findViewById(R.id.pbTitleText);
        progressTitle.setText(getString(R.string.initialisation));
        progressText = findViewById(R.id.pbText);

        dashboardViewModel = new ViewModelProvider(this).get(SowingViewModel.class);
        // Each observer uses this activity as its lifecycle owner, so updates stop when it is
        // destroyed. Init results drive the first-run prompts, and region results drive the update
        // toast.
        dashboardViewModel.getInitWorkInfo().observe(this, createInitObserver());
        dashboardViewModel.getRegionWorkInfo().observe(this, createRegionObserver());
        dashboardViewModel.getRemoteWorkInfo().observe(this, createRemoteObserver());

        // The panel stays visible until handleInitWork sees the setup workers finish or one of
        // them fail.
        showProgress(getString(R.string.initialisation), getString(R.string.in_progress));
        dashboardViewModel.enqueueInitWork();
        dashboardViewModel.enqueueRemoteConfigWork();
        dashboardViewModel.getSowInfos().observe(this,
                this::onSowInfosChanged);

        // recycler view code
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Two columns by default and three on screens classed as extra large.
        int spanCount = 2;
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            spanCount = 3; // 3 columns
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<MenuItem2> menuItems = buildMenuItems();
        // Sizes are generated once per creation, so the tile layout changes whenever the activity
        // is recreated, including on rotation.
        int[] gridViewSizes = generateRandomSizes();
        MenuAdapter gridViewAdapter = new MenuAdapter(menuItems, gridViewSizes);
        recyclerView.setAdapter(gridViewAdapter);
        gridViewAdapter.setOnRowClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
        // Leaving the home screen signs the current Firebase user out; a rotation does not.
        if (!isChangingConfigurations()) {
            signOut();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the panel whenever the screen loses focus, so it is not left showing when the user
        // returns; it comes back only through another showProgress call.
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when an ad is marked as needed or the field has been cleared. adLoaded is reset
        // first, so the people-near dialog skips the ad until the new load finishes.
        if ((adLoadNeeded == true) || (rewardedAd == null)) {
            adLoaded = false;
            loadRewardedAd();
        }

        // The user is read again on every resume, so a sign-in or sign-out made on another screen
        // updates the title and the ad flags.
        firebaseAuth = FirebaseAuth.getInstance();
        userName = "";
        if (SowingPreferences.isUserNameValid(firebaseAuth.getCurrentUser())) {
            userName = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getDisplayName();
            // Both checks look up the user's email in stored free-pass lists; here they only
            // switch a mode on, never off.
            if (sowingPreferences.containsFreePassAd(firebaseAuth.getCurrentUser().getEmail())) {
                adDisplayManager.setAdFree(true);
            }
            if (sowingPreferences.containsFreePassSlot(firebaseAuth.getCurrentUser().getEmail())) {
                adDisplayManager.setPremium(true);
            }
        }
        if (userName != null && !userName.equals("")) {
            userName = "Hi" + ", " + userName;
            getSupportActionBar().setTitle(userName);
            toolbar.setTitleTextAppearance(this, R.style.ToolbarTimeTitleAppearance);
        } else {
            getSupportActionBar().setTitle("Home");
        }
    }

    /**
     * Dispatches on the tile position from buildMenuItems. Most tiles start an activity; the
     * people-near-me, rate and tell-a-friend tiles open dialogs, and the last tile exits.
     */
    @Override
    public void onRowClick(View view, int position) {
        Intent intent;
        switch (position) {
            // Veggies & Fruits index
            case 0:
                intent = new Intent();
                intent.setClass(this, IndexActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent();
                intent.setClass(this, IndexPlantGardenActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent();
                intent.setClass(this, OverviewActivity.class);
                startActivity(intent);
                break;
            case 3:
                // When the section is disabled in preferences, a description dialog keyed
                // NEAR_ME_NOT_AVAILABLE is shown instead and the method returns.
                if (!sowingPreferences.isEnterNearMeSection()) {
                    plantDataHelper.showDescriptionDialog("NEAR_ME_NOT_AVAILABLE");
                    return;
                } else {
                    showPeopleNearDialog();
                }
                break;
            case 4:
                // Opens the pest index unfiltered: empty ID, name and symptom, with every category
                // flag set to true.
                intent = new Intent();
                intent.setClass(this, IndexPestsActivity.class);
                intent.putExtra("ID", "");
                intent.putExtra("NAME", "");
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
                startActivity(intent);
                break;
            case 5:
                intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;
            // Reminders
            case 6:
                intent = new Intent();
                intent.setClass(this, IndexAlarmActivity.class);
                startActivity(intent);
                break;
            // Weather
            case 7:
                // A single space stands for "no coordinates" and is checked below together with
                // null and empty.
                String inputCoordinates = " ";
                if (sowingPreferences.getLatitude() != null) {
                    inputCoordinates = sowingPreferences.getLatitude();
                }
                intent = new Intent();
                if ((inputCoordinates == null) || (inputCoordinates.equals(" ")) ||
                        (inputCoordinates.equals(""))) {
                    // Without a stored latitude, the user is sent to enter coordinates first; the
                    // extra names the screen to continue to afterwards.
                    intent.putExtra("INPUT_COORDINATES", "WeatherActivity");
                    intent.setClass(this, CoordinatesActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, WeatherActivity.class);
                    startActivity(intent);
                }
                break;
            // MelnoTro
            case 8:
                // Same coordinate check as the weather tile, with MelnoTroActivity as the target.
                inputCoordinates = " ";
                if (sowingPreferences.getLatitude() != null) {
                    inputCoordinates = sowingPreferences.getLatitude();
                }
                intent = new Intent();
                if ((inputCoordinates == null) || (inputCoordinates.equals(" ")) ||
                        (inputCoordinates.equals(""))) {
                    intent.putExtra("INPUT_COORDINATES", "MelnoTroActivity");
                    intent.setClass(this, CoordinatesActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, MelnoTroActivity.class);
                    startActivity(intent);
                }
                break;
            // The Save/Restore tile opens LoginActivity.
            case 9:
                intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                break;
            // Settings
            case 10:
                intent = new Intent();
                intent.setClass(this, SettingsActivity.class);
                startActivity(intent);
                break;
            // rate app
            case 11:
                showRateDialog();
                break;
            // remove ads
            case 12:
                // The tile with the no-ads image opens the store screen.
                intent = new Intent(this, StoreActivity.class);
                startActivity(intent);
                break;
            // tell a friend
            case 13:
                showTellAFriendDialog();
                break;
            // exit
            case 14:
                // Relaunches this activity with CLEAR_TOP, which removes activities stacked above
                // the dashboard, and with the EXIT extra, which onCreate checks before calling
                // finish().
                intent = new Intent();
                intent.setClass(this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                break;
        }
    }
}
