package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.GarbeDor.sowingcalendar.R;

/**
 * The app's settings in the default preferences: those of the settings screen (date format,
 * temperature unit, reminder notifications) and the sowing region whose months are loaded.
 */
public class ActivityHelper {

    // Not keys of the settings screen, so they are named here.
    private static final String KEY_REGION = "region";
    private static final String KEY_STATE = "sow_months_state";

    private final Context context;
    private final SharedPreferences preferences;

    public ActivityHelper(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * "0" day first, "1" month first, "2" year first.
     */
    public String getDateFormat() {
        return preferences.getString(context.getString(R.string.date_format_key), "0");
    }

    /**
     * "C" or "F".
     */
    public String getTemperatureUnit() {
        return preferences.getString(context.getString(R.string.temperature_key), "C");
    }

    public boolean isNotificationsEnabled() {
        return preferences.getBoolean(context.getString(R.string.notifications_key), true);
    }

    /**
     * The key of the chosen sowing region (RegionMapper), "SOWMONTHS" until one is chosen.
     */
    public String getRegion() {
        return preferences.getString(KEY_REGION, "SOWMONTHS");
    }

    public void markRegion(String region) {
        preferences.edit().putString(KEY_REGION, region).apply();
    }

    /**
     * Which months table holds the user's sowing months: "SOWMONTHS", or "SOWMONTHSS" when the
     * legacy months still have to be moved over; "" before either is set.
     */
    public String getState() {
        return preferences.getString(KEY_STATE, "");
    }

    public void setState(String state) {
        preferences.edit().putString(KEY_STATE, state).apply();
    }
}
