package com.GarbeDor.sowingcalendar.Common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Random;

import app.db.SowingCu3DbHelper;

/**
 * Ad and purchase state over SowingPreferences: whether ads are off ("rated": remove-ads bought or
 * granted) and whether plant slots are unlimited (bought or granted), how many own plants may still
 * be added for free, and how often an interstitial is shown (after a random number of weighted
 * actions between the minimum and maximum that Remote Config sets).
 */
public class AdDisplayManager {

    // Own plants (VEGETABLES_USER) that can be added without unlimited slots.
    private static final int FREE_SLOTS = 3;

    private final Context context;
    private final SowingPreferences preferences;
    private final Random random = new Random();

    public AdDisplayManager(Context context) {
        this.context = context;
        this.preferences = new SowingPreferences(context);
    }

    /**
     * True when ads are off: the remove-ads product is bought or an ad-free pass was granted.
     */
    public boolean isRated() {
        return preferences.getAgorasmeno().equals("true");
    }

    public void setRated(boolean rated) {
        preferences.setAgorasmeno(String.valueOf(rated));
    }

    /**
     * True when own-plant slots are unlimited: the slots product is bought or a slots pass was
     * granted.
     */
    public boolean isAdsRemoved() {
        return preferences.getAgorasmenoSlot().equals("true");
    }

    public void setAdsRemoved(boolean adsRemoved) {
        preferences.setAgorasmenoSlot(String.valueOf(adsRemoved));
    }

    // The ad-free flag under the name the sign-in and dashboard screens use.
    public boolean isAdFree() {
        return isRated();
    }

    public void setAdFree(boolean adFree) {
        setRated(adFree);
    }

    // The unlimited-slots flag under the names the sign-in, dashboard and plant screens use.
    public boolean hasExtraSlots() {
        return isAdsRemoved();
    }

    public void setExtraSlots(boolean extraSlots) {
        setAdsRemoved(extraSlots);
    }

    public boolean isPremium() {
        return isAdsRemoved();
    }

    public void setPremium(boolean premium) {
        setAdsRemoved(premium);
    }

    public void setMinSlots(int minSlots) {
        preferences.setMinDisplaysBeforeAd(minSlots);
    }

    public void setMaxSlots(int maxSlots) {
        preferences.setMaxDisplaysBeforeAd(maxSlots);
    }

    /**
     * Free slots left for own plants: the free allowance less the own plants already added, never
     * below 0.
     */
    public int getRemainingFreeSlots(Context context) {
        SowingCu3DbHelper helper = new SowingCu3DbHelper(context.getApplicationContext());
        int ownPlants = 0;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM VEGETABLES_USER", null);
            if (cursor.moveToFirst()) {
                ownPlants = cursor.getInt(0);
            }
            cursor.close();
        } finally {
            helper.close();
        }
        return Math.max(0, FREE_SLOTS - ownPlants);
    }

    /**
     * Counts an action of the given weight and shows the loaded interstitial once the actions
     * since the last one reach the drawn threshold. Returns true when the ad was shown; the
     * caller then goes on from the ad's dismiss callback. Nothing is counted while ads are off or
     * no ad is loaded.
     */
    public boolean showInterstitial(InterstitialAd interstitialAd, boolean loaded, boolean adFree, int weight) {
        if (adFree || !loaded) {
            return false;
        }
        int threshold = preferences.getRandomActionsBeforeAd();
        if (threshold <= 0) {
            threshold = drawThreshold();
            preferences.setRandomActionsBeforeAd(threshold);
        }
        int count = preferences.getAdsCounter() + weight;
        if (count < threshold) {
            preferences.setAdsCounter(count);
            return false;
        }
        interstitialAd.show((Activity) context);
        preferences.setAdsCounter(0);
        preferences.setRandomActionsBeforeAd(drawThreshold());
        return true;
    }

    // A number of actions between the minimum and the maximum, both included.
    private int drawThreshold() {
        int min = preferences.getMinDisplaysBeforeAd();
        int max = preferences.getMaxDisplaysBeforeAd();
        if (max < min) {
            return min;
        }
        return min + random.nextInt(max - min + 1);
    }
}
