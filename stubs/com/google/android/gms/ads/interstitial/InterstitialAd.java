// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, not served here): loads at
// once; shown, it reports shown and closes, so the code after the ad runs.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        deliver(loadCallback, new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        setCallback(fullScreenContentCallback);
    }

    public void show(Activity activity) {
        present(null);
    }
}
