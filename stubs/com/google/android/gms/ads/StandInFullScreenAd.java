// Part of the Google Mobile Ads stand-in (play-services-ads is not served here): what the
// stand-in full-screen ads do. An ad loads at once; shown, it reports shown, grants the reward
// (rewarded kinds) and closes, each step posted to the main thread as the real SDK calls back.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class StandInFullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    protected StandInFullScreenAd() {
    }

    protected static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    /** Loading the stand-in ad always succeeds. */
    protected static <AdT> void deliver(AdLoadCallback<AdT> callback, AdT ad) {
        post(() -> callback.onAdLoaded(ad));
    }

    protected void setCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    protected void present(OnUserEarnedRewardListener rewardListener) {
        post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
