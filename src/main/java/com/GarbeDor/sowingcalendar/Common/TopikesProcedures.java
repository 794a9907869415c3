package com.GarbeDor.sowingcalendar.Common;

import com.GarbeDor.sowingcalendar.R;

/**
 * The keys and ids the app hands to its services, each a setting of the app
 * (res/values/config.xml) read through the application context.
 */
public final class TopikesProcedures {
    private TopikesProcedures() {
    }

    /**
     * The AES key of the texts AesCipher encrypts and decrypts.
     */
    public static String getDecodedNativeKey() {
        return GlobalClass.getInstance().getString(R.string.native_key);
    }

    /**
     * The merchant id the billing library is opened with.
     */
    public static String getEborosKey() {
        return GlobalClass.getInstance().getString(R.string.eboros_key);
    }

    /**
     * The web client id Google sign-in asks an id token for.
     */
    public static String getServerClientId() {
        return GlobalClass.getInstance().getString(R.string.server_client_id);
    }

    public static String getWeatherKey() {
        return GlobalClass.getInstance().getString(R.string.weather_key);
    }

    public static String getLocationKey() {
        return GlobalClass.getInstance().getString(R.string.location_key);
    }
}
