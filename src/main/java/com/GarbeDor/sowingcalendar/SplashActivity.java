/*
 * Splash screen that gates startup. onCreate checks connectivity, seeds default preferences,
 * starts billing and the ad SDK, deletes old database files when the stored version differs from
 * the installed one, and starts the name and version animations. onResume, unless the activity is
 * already finishing, either shows a no-internet dialog or waits 2800 ms. After that delay it opens
 * the database helpers through reference-counted singletons, migrates and reschedules alarms,
 * removes unused images and routes to the welcome or dashboard screen. The prefs, network, billing
 * and purchases fields are set in onCreate and read by these later callbacks, so onCreate must run
 * past its early return first.
 */
package com.GarbeDor.sowingcalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;

import app.alarms.AlertManager;
import alarms.AlarmMigrator;
import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.RefCountedDatabaseCopy;
import app.db.SowingCu2DbHelper;
import app.db.SowingCu3DbHelper;
import app.db.SowingCu4DbHelper;
import app.db.SowingCuDbHelper;
import app.db.SowingDbHelper;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.AnalyticsLogger;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.NetworkChecker;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.Common.TopikesProcedures;
import com.GarbeDor.sowingcalendar.Common.UnusedImageCleaner;
import com.GarbeDor.sowingcalendar.utls.SecretTextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.Locale;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

public class SplashActivity extends Activity {

    /**
     * Each flag becomes true only when its file was absent or its delete step ran without
     * throwing. The stored version is updated only when both are true.
     */
    private Boolean legacyDbCleared =false;
    private Boolean mainDbCleared = false;


    private BillingProcessor billing;
    private NetworkChecker network;
    private SowingPreferences prefs;
    private AdDisplayManager purchases;

    /**
     * The dialog can't be cancelled; its single OK button finishes the activity. onCreate and
     * onResume each call this when offline.
     */
    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setTitle(getString(R.string.no_internet));
        builder.setMessage(getString(R.string.no_internet_text)).setCancelable(false).setIcon(R.drawable.deny).setNegativeButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                        dialog.cancel();
                    }
                });

        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The relative path is joined to Environment.getDataDirectory(). For a data directory of
     * "/data", the file resolves to "/data/data/<package>/databases/SowingC.db", since File
     * collapses the doubled separators.
     */
    private boolean hasLegacyDb() {
        try {
            String DB_PATH = "//data//" + this.getPackageName() + "//databases//SowingC.db";
            File file = new File(Environment.getDataDirectory(), DB_PATH);
            return file.exists();
        } catch (SQLiteException e) {

        }
        return false;
    }

    private boolean hasMainDb() {

        try {
            String DB_PATH = "//data//" + this.getPackageName() + "//databases//SOWINGCALENDAR.db";
            File file = new File(Environment.getDataDirectory(), DB_PATH);
            return file.exists();
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Checks the SQLite shared-memory file that sits beside the main database.
     */
    private boolean hasMainDbShm() {

        try {
            String DB_PATH = "//data//" + this.getPackageName() + "//databases//SOWINGCALENDAR.db-shm";
            File file = new File(Environment.getDataDirectory(), DB_PATH);
            return file.exists();
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Checks the SQLite write-ahead log file that sits beside the main database.
     */
    private boolean hasMainDbWal() {

        try {
            String DB_PATH = "//data//" + this.getPackageName() + "//databases//SOWINGCALENDAR.db-wal";
            File file = new File(Environment.getDataDirectory(), DB_PATH);
            return file.exists();
        } catch (Exception e) {

        }
        return false;
    }


    private void scheduleNextScreen() {
        // Same 2800 ms as the name reveal duration set in onCreate.
        long splashDelay = 2800;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Reads the device's system locale, not the app's; the country code can be an
                // empty string.
                Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
                new AnalyticsLogger(SplashActivity.this).logAppOpen(locale.getCountry());

                // Open every database once at startup
                SowingDbHelper db = new SowingDbHelper(SplashActivity.this);
                SowingCuDbHelper db2 = new SowingCuDbHelper(SplashActivity.this);
                SowingCu2DbHelper db3 = new SowingCu2DbHelper(SplashActivity.this);
                SowingCu3DbHelper db4 = new SowingCu3DbHelper(SplashActivity.this);
                SowingCu4DbHelper db5 = new SowingCu4DbHelper(SplashActivity.this);
                // Each helper is registered with an initialize call and followed directly by its
                // getInstance and acquireReadableDatabase. The first three helpers go through
                // RefCountedDatabase, the fourth through RefCountedDatabaseAlt and the fifth
                // through RefCountedDatabaseCopy.
                RefCountedDatabase.initializeInstance2(db);
                RefCountedDatabase refCountedDatabase = RefCountedDatabase.getInstance();
                refCountedDatabase.acquireReadableDatabase();
                RefCountedDatabase.initializeInstance2(db2);
                RefCountedDatabase refCountedDatabase2 = RefCountedDatabase.getInstance();
                refCountedDatabase2.acquireReadableDatabase();
                RefCountedDatabase.initializeInstance2(db3);
                RefCountedDatabase refCountedDatabase3 = RefCountedDatabase.getInstance();
                refCountedDatabase3.acquireReadableDatabase();
                RefCountedDatabaseAlt.initializeInstance3(db4);
                RefCountedDatabaseAlt refCountedDatabase4 = RefCountedDatabaseAlt.getInstance();
                refCountedDatabase4.acquireReadableDatabase();

                RefCountedDatabaseCopy.initializeInstance4(db5);
                RefCountedDatabaseCopy refCountedDatabase5 = RefCountedDatabaseCopy.getInstance();
                refCountedDatabase5.acquireReadableDatabase();


                // Migrate and reschedule alarms
                AlarmMigrator migrator = new AlarmMigrator(getApplicationContext());
                migrator.migrate();
                AlertManager alertManager = new AlertManager(getApplicationContext());
                alertManager.rescheduleAll();


                // Clean up unused images at startup
                UnusedImageCleaner cleaner = new UnusedImageCleaner(getApplicationContext());
                cleaner.cleanUnusedImages();

                final Intent intent;

                // On first launch, today's key becomes the review date, the welcome screen is
                // opened with extra HOME="1", and the first-launch flag is cleared so later starts
                // take the else branch.
                if (prefs.isFirstTimeLaunch()) {

                    prefs.setReviewDate(DateUtils.getTodayKey());
                    intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    intent.putExtra("HOME","1");
                    prefs.setFirstTimeLaunch(false);
                } else {

                    // A review date of 0 is treated as unset and filled with today's key.
                    if (prefs.getReviewDate() == 0) {
                        prefs.setReviewDate(DateUtils.getTodayKey());
                    }
                    intent = new Intent(SplashActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                startActivity(intent);
                // Finishing here keeps the splash out of the back stack, so Back from the next
                // screen doesn't return to it.
                finish();

            }
        }, splashDelay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The activity finishes at once only when it was brought to the front and also has saved
        // state. Both must hold.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            if (savedInstanceState != null) {
                finish();
                return;
            }
        }


        // Draw a white status bar
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status bar itself, which
        // setStatusBarColor needs in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.White));

        network = new NetworkChecker(SplashActivity.this);

        boolean isOn = network.isOnline();
        // The dialog doesn't stop onCreate; everything below still runs while it is showing.
        if (!isOn) {

            showNoInternetDialog();

        }

        prefs = new SowingPreferences(getApplicationContext());
        purchases = new AdDisplayManager(this);

        // null means the value was never written, so both values are seeded with the string
        // "false".
        if (prefs.getAgorasmeno() == null) {
            prefs.setAgorasmeno("false");
        }
        if (prefs.getAgorasmenoSlot() == null) {
            prefs.setAgorasmenoSlot("false");
        }


        // The initialized, restored and purchased callbacks all recompute both flags from
        // billing.isPurchased, so the flags follow the billing state after each event; billing
        // errors are ignored.
        billing = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", TopikesProcedures.getEborosKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onPurchaseHistoryRestored() {

                purchases.setRated(billing.isPurchased("com.garbedor.sowingcalendar.removeads.forever_0"));
                purchases.setAdsRemoved(billing.isPurchased("com.garbedor.sowingcalendar.buyslots.unlimited_1"));

            }

            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {

                purchases.setRated(billing.isPurchased("com.garbedor.sowingcalendar.removeads.forever_0"));
                purchases.setAdsRemoved(billing.isPurchased("com.garbedor.sowingcalendar.buyslots.unlimited_1"));

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {

                purchases.setRated(billing.isPurchased("com.garbedor.sowingcalendar.removeads.forever_0"));
                purchases.setAdsRemoved(billing.isPurchased("com.garbedor.sowingcalendar.buyslots.unlimited_1"));

            }
        });
        // Callbacks in the handler above arrive only after initialize is called.
        billing.initialize();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, version is null. The comparison below then never matches,
        // and the cleanup runs on that launch.
        String version = pInfo != null ? pInfo.versionName : null;

        if (prefs.getWhichVersion() == null) {
            // A fresh install stores "1". For example, stored "1" and installed "2.3" don't match,
            // so the files are deleted and "2.3" is stored, and the next launch skips the cleanup.
            prefs.setWhichVersion("1");
        }

        if (!prefs.getWhichVersion().equals(version)) {

            if (hasLegacyDb()) {

                try {
                    final String DB_PATH = "/data/data/" + this.getPackageName() + "/databases";
                    File file = new File(DB_PATH + "/" + "SowingC.db");
                    if (file.exists())
                        file.delete();
                    legacyDbCleared = true;
                } catch (SQLiteException e) {

                    legacyDbCleared = false;

                }

            } else {
                legacyDbCleared = true;
            }


            if (hasMainDb()) {
                // The people-near counter is reset to 0 before the main database file is deleted.
                prefs.setPeopleNearLastOpen(0);
                try {

                    final String DB_PATH = "/data/data/" + this.getPackageName() + "/databases";
                    File file = new File(DB_PATH + "/" + "SOWINGCALENDAR.db");
                    if (file.exists())
                        file.delete();
                    mainDbCleared = true;
                } catch (SQLiteException e) {

                    // A SQLiteException here finishes the activity and leaves mainDbCleared false.
                    finish();
                }
            } else {
                mainDbCleared = true;
            }
            if (hasMainDbShm()) {

                try {

                    final String DB_PATH = "/data/data/" + this.getPackageName() + "/databases";
                    File file = new File(DB_PATH + "/" + "SOWINGCALENDAR.db-shm");
                    if (file.exists())
                        file.delete();
                } catch (SQLiteException e) {

                    // A failure on the sidecar files clears mainDbCleared, so the version isn't
                    // stored and the cleanup repeats on the next launch.
                    mainDbCleared = false;

                }
            }

            if (hasMainDbWal()) {

                try {

                    final String DB_PATH = "/data/data/" + this.getPackageName() + "/databases";
                    File file = new File(DB_PATH + "/" + "SOWINGCALENDAR.db-wal");
                    if (file.exists())
                        file.delete();
                } catch (SQLiteException e) {

                    mainDbCleared = false;

                }
            }


            // The version is recorded only when both clean-ups succeeded; otherwise the whole
            // block runs again next launch.
            if (legacyDbCleared  &&  mainDbCleared) {
                prefs.setWhichVersion(version);
            }
        }





        TextView textViewVersion = findViewById(R.id.textVersion);
        // "%s%s" joins the label and version with no separator; a null version prints as "null".
        String versionString = String.format("%s%s", getString(R.string.version), version);
        textViewVersion.setText(versionString);


        Typeface typeface;

        // Loaded from assets on each creation; Typeface throws a RuntimeException if the font file
        // is missing.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Noir_medium.otf");


        SecretTextView textviewName = (SecretTextView) findViewById(R.id.textName);

        // Runs as long as splashDelay, so the reveal ends at about the time navigation happens.
        textviewName.setDuration(2800);
        textviewName.setIsVisible(false);
        textviewName.setTypeface(typeface);
        // Starts from the not-visible state and toggles once.
        textviewName.toggle();


        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        TextView textViewEst = findViewById(R.id.textEst);
        textViewEst.startAnimation(fadeIn);



    }


    @Override
    protected void onDestroy() {
        // The null check covers the early return in onCreate, which finishes the activity before
        // billing is created.
        if (billing != null) {
            billing.release();
        }
        super.onDestroy();

        finish();

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Nothing to do when onCreate already finished the activity
        if (isFinishing()) {
            return;
        }

        // network was set in onCreate, which the isFinishing guard above ensures ran fully.
        // Connectivity is checked again on each resume, and navigation is scheduled only when
        // online.
        boolean isOn = network.isOnline();
        if (!isOn) {
            showNoInternetDialog();
        } else {
            scheduleNextScreen();
        }

    }


}
