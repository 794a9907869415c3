package com.GarbeDor.sowingcalendar.Common;

import android.content.Intent;
import android.os.SystemClock;

import com.jakewharton.threetenabp.AndroidThreeTen;

import com.GarbeDor.sowingcalendar.SplashActivity;

/**
 * The application. Besides the Hilt set-up of BaseApplication it holds the values one screen hands
 * to the next: the reminder row IndexAlarmActivity opens for editing in AddAlarmActivity, the pest
 * row IndexPestsActivity opens in PestActivity, and the time of the last weather refresh.
 */
public class GlobalClass extends BaseApplication {

    // Weather may be reloaded at most once a minute.
    private static final long REFRESH_INTERVAL_MS = 60 * 1000L;

    private static GlobalClass instance;

    // Reminder row (ALERTS) chosen in IndexAlarmActivity.
    private int pageIndex;
    private int unusedIntA;
    private int unusedIntB;
    private int unusedIntC;
    private int unusedIntD;
    private int unusedIntE;
    private int reminderHour;
    private int categoryId;
    private int monthIndex;
    private int yearIndex;
    private int dayIndex;
    private int regionId;
    private String shareText;
    private String plantName;
    private String imageUrl;
    private String description;
    private String weekDays;
    private String unusedString;
    private String subtitle;
    private String notes;

    // Pest row chosen in IndexPestsActivity.
    private int sortMode;
    private String languageCode;
    private String cityName;
    private String countryCode;
    private String timeZoneId;
    private String loginToken;
    private String sessionId;
    private String deviceId;

    private long lastRefreshAt;
    private boolean refreshed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The moon screen's ThreeTen dates need the time-zone data loaded once.
        AndroidThreeTen.init(this);
    }

    /**
     * The running application, for code that has no context of its own (TopikesProcedures).
     */
    public static GlobalClass getInstance() {
        return instance;
    }

    /**
     * Starts the app again from its splash screen, in a fresh task.
     */
    public void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void markRefreshed() {
        lastRefreshAt = SystemClock.elapsedRealtime();
        refreshed = true;
    }

    /**
     * True when no refresh was marked yet or the last one is at least a minute old.
     */
    public boolean isRefreshStale() {
        return !refreshed || SystemClock.elapsedRealtime() - lastRefreshAt >= REFRESH_INTERVAL_MS;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setUnusedIntA(int unusedIntA) {
        this.unusedIntA = unusedIntA;
    }

    public void setUnusedIntB(int unusedIntB) {
        this.unusedIntB = unusedIntB;
    }

    public void setUnusedIntC(int unusedIntC) {
        this.unusedIntC = unusedIntC;
    }

    public void setUnusedIntD(int unusedIntD) {
        this.unusedIntD = unusedIntD;
    }

    public void setUnusedIntE(int unusedIntE) {
        this.unusedIntE = unusedIntE;
    }

    public int getReminderHour() {
        return reminderHour;
    }

    public void setReminderHour(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }

    public int getYearIndex() {
        return yearIndex;
    }

    public void setYearIndex(int yearIndex) {
        this.yearIndex = yearIndex;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public void setUnusedString(String unusedString) {
        this.unusedString = unusedString;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // Not getDeviceId(): Context has an int getDeviceId() of its own.
    public String getDeviceIdString() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
