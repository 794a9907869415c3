// Stand-in for Google Mobile Ads' AdError (play-services-ads, not served here).
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
