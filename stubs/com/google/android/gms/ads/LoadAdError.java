// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, not served here). The stand-in
// ads always load, so none is ever made by it.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    private LoadAdError(String message) {
        super(message);
    }
}
