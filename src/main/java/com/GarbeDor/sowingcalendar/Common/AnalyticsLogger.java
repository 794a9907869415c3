/*
 * Sends two Firebase Analytics events through the FirebaseAnalytics instance obtained at
 * construction: app_open with the given country, and sign_up with method "Google". Each call
 * returns silently when that instance is null or isAnalyticsEnabled reports false.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    private FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    private static boolean isAnalyticsEnabled() {
        // Always true here, so only a null analytics field can suppress an event.
        return true;
    }

    public void logAppOpen(String country) {
        if (!isAnalyticsEnabled() || analytics == null) return;
        Bundle params = new Bundle();
        params.putString("Country", country);
        analytics.logEvent("app_open", params);
    }

    public void logSignUp() {
        if (!isAnalyticsEnabled() || analytics == null) return;
        Bundle params = new Bundle();
        params.putString("method", "Google");
        analytics.logEvent("sign_up", params);
    }
}
