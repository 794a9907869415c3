/*
 * Wraps one private SharedPreferences file, SowingCPrefs, with a typed getter and setter per app
 * setting. Every setter edits a single key and calls apply(), so later getters see the value at
 * once while the disk write happens asynchronously. String setters ignore null and keep the old
 * value, and getters fall back to fixed defaults when a key was never written. Two settings are
 * stored as ints but read back as booleans by comparing with 1.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public class SowingPreferences {

    /**
     * The only state; every method reads or writes it directly, with no cache of its own.
     */
    private SharedPreferences preferences;

    /**
     * MODE_PRIVATE limits the file to this app. Any Context of the app resolves the same named
     * file, so separate instances share values.
     */
    public SowingPreferences(Context context) {
        preferences = context.getSharedPreferences("SowingCPrefs", Context.MODE_PRIVATE);
    }

    /**
     * True only when u_user and u_user.getEmail() are non-null and getEmail() is neither "" nor a single space.
     * A value of two spaces still passes.
     */
    public static boolean isUserNameValid(com.google.firebase.auth.FirebaseUser u_user) {
        return u_user != null && (u_user.getEmail() != null &&
                (!Objects.requireNonNull(u_user.getEmail()).equals("") && (!Objects.requireNonNull(u_user.getEmail()).equals(" ") && (!Objects.requireNonNull(u_user.getEmail()).isEmpty()))));
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setFirstTimeLaunch(false)
     * is stored.
     */
    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean("IsFirstTimeLaunch", true);
    }

    public boolean isRegionSelected() {
        // Defaults to false until setRegionSelected(true) is stored.
        return preferences.getBoolean("IsRegionSelected", false);
    }

    /**
     * Stores the value as given; any counting is left to the caller, which reads the current count
     * through getAdsCounter (default 0).
     */
    public void setAdsCounter(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ADsCounter", count);
        editor.apply();
    }

    /**
     * Stored as a string, not a boolean. getAgorasmeno returns "false" until some value is
     * written, and a null argument leaves the stored value unchanged.
     */
    public void setAgorasmeno(String agorasmeno) {
        if (agorasmeno == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isAgorasmeno", agorasmeno);
        editor.apply();
    }

    public void setAgorasmenoSlot(String agorasmeno) {
        if (agorasmeno == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isAgorasmenoSlot", agorasmeno);
        editor.apply();
    }

    public void setCountry(String country) {
        if (country == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Country", country);
        editor.apply();
    }

    public void setCounty(String county) {
        if (county == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("County", county);
        editor.apply();
    }

    public void setDisplayMessageInDashboard(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("DISPLAY_MESSAGE_IN_DASHBOARD", value);
        editor.apply();
    }

    /**
     * Stored as an int, and isEnterNearMeSection reports true only for 1. For example, storing 0
     * or 2 makes it false, while an unset key reads as 1 and so true.
     */
    public void setEnterNearMeSection(int enterNearMeSection) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ENTER_NEAR_ME_SECTION", enterNearMeSection);
        editor.apply();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.apply();
    }

    /**
     * The Long parameter is unboxed for putLong, so passing null throws NullPointerException
     * instead of being ignored like the string setters.
     */
    public void setLastRestore(Long lastRestore) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("LAST_RESTORE", lastRestore);
        editor.apply();
    }

    public void setLastSave(Long lastSave) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("LAST_SAVE", lastSave);
        editor.apply();
    }

    public void setLatitude(String lat) {
        if (lat == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Latitude", lat);
        editor.apply();
    }

    /**
     * containsFreePassAd searches this stored text with String.contains, so it is matched by
     * substring, not as a whole value.
     */
    public void setFreePassAds(String freePassAds) {
        if (freePassAds == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FREE_PASS_ADS", freePassAds);
        editor.apply();
    }

    public void setFreePassSlots(String freePassSlots) {
        if (freePassSlots == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FREE_PASS_SLOTS", freePassSlots);
        editor.apply();
    }

    public void setLocation(String location) {
        if (location == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Location", location);
        editor.apply();
    }

    public void setLongitude(String lon) {
        if (lon == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Longitude", lon);
        editor.apply();
    }

    public void setMaxDisplaysBeforeAd(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("maxDisplaysBeforeAd", value);
        editor.apply();
    }

    /**
     * Read back with a default of 5, while the maximum defaults to 8; no ordering between the two
     * is enforced here.
     */
    public void setMinDisplaysBeforeAd(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("minDisplaysBeforeAd", value);
        editor.apply();
    }

    public void setPeopleNearLastOpen(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_PEOPLE_NEAR_LAST_OPEN", value);
        editor.apply();
    }

    public void setRandomActionsBeforeAd(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("randomActionsBeforeAd", value);
        editor.apply();
    }

    public void setRegionSelected(boolean isRegionSelected) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IsRegionSelected", isRegionSelected);
        editor.apply();
    }

    public void setReviewDate(int date) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ReviewDate", date);
        editor.apply();
    }

    public void setSignInDiscount(int percentage) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("SIGN_IN_DISCOUNT", percentage);
        editor.apply();
    }

    public void setState(String state) {
        if (state == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("State", state);
        editor.apply();
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isDisplayMessageInDashboard() {
        return preferences.getBoolean("DISPLAY_MESSAGE_IN_DASHBOARD", true);
    }

    public void setTimeZoneCoords(String value) {
        if (value == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TimeZoneCoords", value);
        editor.apply();
    }

    public int getAdsCounter() {
        return preferences.getInt("ADsCounter", 0);
    }

    public void setTimeZoneId(String value) {
        if (value == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TimeZoneId", value);
        editor.apply();
    }

    public String getAgorasmeno() {
        return preferences.getString("isAgorasmeno", "false");
    }

    public void setTimeZoneName(String name) {
        if (name == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TimeZoneName", name);
        editor.apply();
    }

    public String getAgorasmenoSlot() {
        return preferences.getString("isAgorasmenoSlot", "false");
    }

    public void setWhichVersion(String whichVersion) {
        if (whichVersion == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("whichVersion", whichVersion);
        editor.apply();
    }

    public String getCountry() {
        // Unset location strings read as a single space rather than empty, so a test for "" does
        // not detect them; the time-zone getters below use "" instead.
        return preferences.getString("Country", " ");
    }

    public void setWriteDatabase(int writeDatabase) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("WRITE_DATABASE", writeDatabase);
        editor.apply();
    }

    public String getCounty() {
        return preferences.getString("County", " ");
    }

    public boolean isEnterNearMeSection() {
        return preferences.getInt("ENTER_NEAR_ME_SECTION", 1) == 1;
    }

    /**
     * Returns 0 when no restore time was stored; the Long comes from autoboxing the primitive
     * result, so it is never null.
     */
    public Long getLastRestore() {
        return preferences.getLong("LAST_RESTORE", 0L);
    }

    public Long getLastSave() {
        return preferences.getLong("LAST_SAVE", 0L);
    }

    public String getLatitude() {
        return preferences.getString("Latitude", " ");
    }

    public String getLocation() {
        return preferences.getString("Location", " ");
    }

    public String getLongitude() {
        return preferences.getString("Longitude", " ");
    }

    public int getMaxDisplaysBeforeAd() {
        return preferences.getInt("maxDisplaysBeforeAd", 8);
    }

    public int getMinDisplaysBeforeAd() {
        return preferences.getInt("minDisplaysBeforeAd", 5);
    }

    /**
     * Reads NDATE, a key that no setter in this class writes, so through this class alone it stays
     * at 0.
     */
    public int getNDate() {
        return preferences.getInt("NDATE", 0);
    }

    public int getPeopleNearLastOpen() {
        return preferences.getInt("KEY_PEOPLE_NEAR_LAST_OPEN", 0);
    }

    public int getRandomActionsBeforeAd() {
        return preferences.getInt("randomActionsBeforeAd", 0);
    }

    public int getReviewDate() {
        return preferences.getInt("ReviewDate", 0);
    }

    public String getState() {
        return preferences.getString("State", " ");
    }

    public String getTimeZoneCoords() {
        // Empty-string default, unlike the single space used for Country, Location and the
        // coordinates.
        return preferences.getString("TimeZoneCoords", "");
    }

    public String getTimeZoneId() {
        return preferences.getString("TimeZoneId", "");
    }

    public String getTimeZoneName() {
        return preferences.getString("TimeZoneName", "");
    }

    /**
     * An empty or unset FREE_PASS_ADS gives false; otherwise this is a substring test. For
     * example, stored "g1,g20" matches "g2" and "g20", and an empty argument matches any non-empty
     * value. A null argument throws NullPointerException from contains.
     */
    public boolean containsFreePassAd(String adCungroup) {
        String freePassAds = preferences.getString("FREE_PASS_ADS", "");
        if (freePassAds.equals("")) {
            return false;
        }
        return freePassAds.contains(adCungroup);
    }

    /**
     * Same substring rule, applied to FREE_PASS_SLOTS.
     */
    public boolean containsFreePassSlot(String calCungroup) {
        String freePassSlots = preferences.getString("FREE_PASS_SLOTS", "");
        if (freePassSlots.equals("")) {
            return false;
        }
        return freePassSlots.contains(calCungroup);
    }

    public String getWhichVersion() {
        // Defaults to the string "1" when no version was written.
        return preferences.getString("whichVersion", "1");
    }

    public boolean isWriteDatabase() {
        // True only when 1 was stored through setWriteDatabase; the default 0 and any other int
        // give false.
        return preferences.getInt("WRITE_DATABASE", 0) == 1;
    }
}
