package com.GarbeDor.sowingcalendar.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, before a screen reaches for the web.
 */
public class NetworkChecker {

    private final ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // The same answer under the names the splash and coordinates screens use.
    public boolean isOnline() {
        return isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }
}
