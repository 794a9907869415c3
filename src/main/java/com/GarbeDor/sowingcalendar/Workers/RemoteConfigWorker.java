/*
 * Loads Firebase Remote Config and copies its values into local settings. The ad display slot
 * bounds go into AdDisplayManager, and the free-pass, sign-in discount, database write and near-me
 * section values go into SowingPreferences. Defaults are registered first and fetchAndActivate
 * runs as a continuation, so the defaults are in place before any value is read. The work reports
 * success whether or not the fetch worked, and after a failed fetch nothing is written, so the
 * stored settings stay as they were.
 */
package com.GarbeDor.sowingcalendar.Workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public final class RemoteConfigWorker extends ListenableWorker {

    private final Context appContext;
    private final FirebaseRemoteConfig remoteConfig;
    /**
     * Filled again on each startWork call before it is passed in as the defaults.
     */
    private final HashMap<String, Object> defaultValues;
    private final SowingPreferences preferences;

    public RemoteConfigWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        defaultValues = new HashMap<>();
        preferences = new SowingPreferences(context);
    }

    @NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            // Fallbacks apply when the remote side has no value: 8 for MAX_DISPLAYS_BEFORE_AD, 5
            // for MIN_DISPLAYS_BEFORE_AD and a single space for FREE_PASS_ADS. The other four keys
            // read below get no default here.
            defaultValues.put("MAX_DISPLAYS_BEFORE_AD", 8);
            defaultValues.put("MIN_DISPLAYS_BEFORE_AD", 5);
            defaultValues.put("FREE_PASS_ADS", " ");
            // continueWithTask starts the fetch only after the defaults task finishes, and it runs
            // even if setting the defaults failed.
            return remoteConfig.setDefaultsAsync(defaultValues)
                    .continueWithTask(defaultsTask -> remoteConfig.fetchAndActivate())
                    .addOnCompleteListener(task -> {
                        // Values are copied only after a successful fetch and activation.
                        // Otherwise the local settings are left untouched.
                        if (task.isSuccessful()) {
                            AdDisplayManager adDisplayManager = new AdDisplayManager(appContext);

                            // getLong returns a long, and each cast to int keeps only its low 32
                            // bits.
                            adDisplayManager.setMinSlots((int) remoteConfig.getLong("MIN_DISPLAYS_BEFORE_AD"));
                            adDisplayManager.setMaxSlots((int) remoteConfig.getLong("MAX_DISPLAYS_BEFORE_AD"));
                            preferences.setFreePassAds(remoteConfig.getString("FREE_PASS_ADS"));
                            preferences.setFreePassSlots(remoteConfig.getString("FREE_PASS_SLOTS"));
                            int signInDiscount = (int)remoteConfig.getLong("SIGN_IN_DISCOUNT");
                            preferences.setSignInDiscount(signInDiscount);
                            int writeDatabase = (int)remoteConfig.getLong("WRITE_DATABASE");
                            preferences.setWriteDatabase(writeDatabase);
                            int enterNearMe = (int)remoteConfig.getLong("ENTER_NEAR_ME_SECTION");
                            preferences.setEnterNearMeSection(enterNearMe);
                        }

                        // Success is set on both paths, so a network or config failure never fails
                        // or retries this work.
                        completer.set(Result.success());
                    });

        });
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
