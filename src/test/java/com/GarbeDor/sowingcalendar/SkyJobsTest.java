/*
 * Drives the location, weather and moon-and-sun screens under Robolectric against an HTTP server
 * that setUp starts and tearDown stops, then checks the calculators on fixed dates. Each screen
 * test either saves Berlin's coordinates or feeds in a GPS fix, opens a screen from a dashboard
 * tile or directly, and waits through TestWork.await for the background loads. Expected values are
 * not written into the tests: they are fetched from the same server with the same query (api) or
 * computed with the app's own calculators. Displayed values are then read back as text or parsed
 * to numbers and compared with a small tolerance.
 */
package com.GarbeDor.sowingcalendar;

import static com.GarbeDor.sowingcalendar.TestWork.await;
import static com.GarbeDor.sowingcalendar.TestWork.next;
import static com.GarbeDor.sowingcalendar.TestWork.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.ui.melnotro.MelnoTroActivity;
import com.GarbeDor.sowingcalendar.utls.MoonPhase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

import app.text.MoonPhaseCalculator;
import app.text.MoonPhaseInfo;
import solar.SunCalculator;
import solar.SunTimes;
import standin.WebApiServer;
import weatherutils.Formatter;

/** Location, weather, moon and sun, against the stand-in web APIs; their rules. */
@RunWith(RobolectricTestRunner.class)
public class SkyJobsTest {
    /**
     * Coordinates at three decimals, the key "k", and an open units value that callers end with
     * "metric" or "imperial", so the same place can be asked for in either unit.
     */
    private static final String BERLIN = "lat=52.520&lon=13.405&appid=k&units=";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SowingPreferences prefs = new SowingPreferences(app);
    /**
     * A new server for each test, assigned in setUp and stopped in tearDown.
     */
    private WebApiServer server;

    @Before
    public void setUp() throws Exception {
        server = WebApiServer.start();
        // Robolectric keeps static fields from test to test, so singletons left by an earlier test
        // are dropped before TestWork.init sets things up again.
        TestWork.forgetSingletons();
        TestWork.init();
    }

    @After public void tearDown() { server.stop(); }

    /** Taps a dashboard tile and returns the Intent of the screen it opens. */
    private Intent tile(int position, Class<?> expected) {
        // A fresh dashboard is built for each tap and the row click gets a null view. Position 7
        // opens CoordinatesActivity when no place is saved and WeatherActivity after saveBerlin,
        // as the two callers expect.
        Robolectric.buildActivity(DashboardActivity.class).setup().get().onRowClick(null, position);
        Intent next = next();
        // The Intent is returned so the caller can launch the opened screen with its extras.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static double number(Activity activity, int id) {
        // Drops everything but digits, points and minus signs, so "12.3 °C" parses as 12.3. Text
        // with no digits left throws NumberFormatException.
        return Double.parseDouble(text(activity, id).replaceAll("[^0-9.-]", ""));
    }

    /** What the stand-in weather API answers, read directly. */
    private static JsonObject api(String path) throws Exception {
        // Port 8089 and the /weather/ prefix are fixed here. The reader is closed by the try block
        // even when parsing fails.
        try (Reader in = new InputStreamReader(new URL("http://127.0.0.1:8089/weather/" + path).openStream())) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private void saveBerlin() {
        // Stored as strings with three decimals, the same values that BERLIN sends.
        prefs.setLatitude("52.520");
        prefs.setLongitude("13.405");
        prefs.setCountry("DE");
    }

    private WeatherActivity openWeather(Intent intent) throws Exception {
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.weather_forecast_list);
        // Both loads must have finished: the forecast list has its adapter and the current
        // temperature is filled in. A null intent is allowed, which is how the Fahrenheit test
        // opens the screen.
        await(() -> list.getAdapter() != null && text(screen, R.id.current_temperature).length() > 0);
        return screen;
    }

    @Test
    @Config(qualifiers = "de-rDE")   // a locale that writes 52,520: the coordinates keep their point
    public void locationIsFoundSavedAndOpensWeather() throws Exception {
        // Permission is granted before the screen is built, so it does not ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 52.52008 and 13.40495 are expected to show as 52.520 and 13.405, at three decimals with
        // a point even under the German locale.
        fix.setLatitude(52.52008);
        fix.setLongitude(13.40495);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is set before the screen exists, so the screen can read it as soon as it starts.
        shadowOf(lm).simulateLocation(fix);
        Intent intent = tile(7, CoordinatesActivity.class);
        CoordinatesActivity screen = Robolectric.buildActivity(CoordinatesActivity.class, intent).setup().get();
        // The text ends in ",DE" only after the place lookup has returned, so this wait covers the
        // network call.
        await(() -> text(screen, R.id.location).endsWith(",DE"));
        assertEquals("52.520", text(screen, R.id.latitude));
        assertEquals("13.405", text(screen, R.id.longitude));
        String place = api("weather?" + BERLIN + "metric").get("name").getAsString();
        // The text is built as name, state and country joined by commas with no spaces. The name
        // comes from the server's answer for the same coordinates.
        assertEquals(place + ",North East,DE", text(screen, R.id.location));
        // Saving stores all five parts, starts the weather screen and closes this one.
        screen.findViewById(R.id.btnsave).performClick();
        assertEquals("52.520", prefs.getLatitude());
        assertEquals("13.405", prefs.getLongitude());
        assertEquals(place, prefs.getLocation());
        assertEquals("DE", prefs.getCountry());
        assertEquals("North East", prefs.getState());
        assertEquals(WeatherActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationWithoutPermissionOrFixSaysSo() throws Exception {
        LocationManager lm = app.getSystemService(LocationManager.class);
        // No permission: it is asked for at once, and a refusal closes the screen with a notice.
        CoordinatesActivity screen = Robolectric.buildActivity(CoordinatesActivity.class).setup().get();
        // No dialog comes first, because no rationale is set yet: the request goes straight out.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(999, shadowOf(screen).getLastRequestedPermission().requestCode);
        // The same request code 999 is fed back, so the screen treats this as the answer to its
        // own request.
        screen.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.weather_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Once refused, the reason is given before it is asked for again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Robolectric.buildActivity(CoordinatesActivity.class).setup();
        assertEquals(app.getString(R.string.Location_needed_weather),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A provider but no fix: "Location not found", nothing saved.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CoordinatesActivity noFix = Robolectric.buildActivity(CoordinatesActivity.class).setup().get();
        // Runs the work posted to the main looper, so the location result and its snackbar are in
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.location_not_found),
                text(noFix, com.google.android.material.R.id.snackbar_text));
        assertEquals(app.getString(R.string.not_found), text(noFix, R.id.latitude));
        // A single space is what the preferences return for a latitude that was never saved.
        assertEquals(" ", prefs.getLatitude());
        // No provider at all: the GPS settings dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers are turned off, so the GPS settings dialog appears.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(CoordinatesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void weatherShowsNowAndSevenDaysAndThrottlesRefresh() throws Exception {
        saveBerlin();
        WeatherActivity screen = openWeather(tile(7, WeatherActivity.class));
        JsonObject now = api("weather?" + BERLIN + "metric");
        // This screen joins name and country with ", ", unlike the ",DE" on the coordinates
        // screen.
        assertEquals(now.get("name").getAsString() + ", DE", text(screen, R.id.location_name));
        // A tolerance of 0.15 allows for the one-decimal rounding of the displayed value.
        assertEquals(now.getAsJsonObject("main").get("temp").getAsDouble(), number(screen, R.id.current_temperature), 0.15);
        JsonArray days = api("forecast/daily?cnt=7&" + BERLIN + "metric").getAsJsonArray("list");
        ListView list = screen.findViewById(R.id.weather_forecast_list);
        assertEquals(7, list.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
            // Rows hold strings already formatted, so the expected values go through the same
            // Formatter.
            assertEquals(Formatter.formatTemperature(day.getAsJsonObject("temp").get("min").getAsDouble()), row.get("min"));
            assertEquals(Formatter.formatTemperature(day.getAsJsonObject("temp").get("max").getAsDouble()), row.get("max"));
            assertEquals(day.getAsJsonArray("weather").get(0).getAsJsonObject().get("description").getAsString(),
                    row.get("description"));
        }
        // A pull within a minute of the last load is refused; after a minute it reloads both panels.
        int shown = ShadowDialog.getShownDialogs().size();
        screen.onRefresh();
        assertEquals(app.getString(R.string.every_one_minute), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // 61 seconds puts the clock past the one-minute limit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        screen.onRefresh();
        // Two more dialogs, one for each panel that reloads.
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        // Waits until every new dialog has closed, so both reloads have finished before tearDown
        // stops the server.
        await(() -> ShadowDialog.getShownDialogs().stream().skip(shown).noneMatch(d -> d.isShowing()));
    }

    @Test
    public void fahrenheitSettingConvertsNowAndForecast() throws Exception {
        saveBerlin();
        // commit writes synchronously, so the unit is set before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.temperature_key), "F").commit();
        WeatherActivity screen = openWeather(null);
        // The current temperature is checked against the imperial answer.
        double fahrenheit = api("weather?" + BERLIN + "imperial").getAsJsonObject("main").get("temp").getAsDouble();
        assertEquals(fahrenheit, number(screen, R.id.current_temperature), 0.15);
        // The forecast is checked against the metric answer converted here with °F = °C × 1.8 +
        // 32, for example 10 °C gives 50 °F. Row 6 is the seventh and last day.
        JsonObject temp = api("forecast/daily?cnt=7&" + BERLIN + "metric").getAsJsonArray("list")
                .get(6).getAsJsonObject().getAsJsonObject("temp");
        Map<?, ?> row = (Map<?, ?>) ((ListView) screen.findViewById(R.id.weather_forecast_list)).getAdapter().getItem(6);
        assertEquals(Formatter.formatTemperature(temp.get("min").getAsDouble() * 1.8 + 32), row.get("min"));
        assertEquals(Formatter.formatTemperature(temp.get("max").getAsDouble() * 1.8 + 32), row.get("max"));
    }

    @Test
    public void moonAndSunShowForTheSavedPlace() throws Exception {
        saveBerlin();
        MelnoTroActivity screen = Robolectric.buildActivity(MelnoTroActivity.class, tile(8, MelnoTroActivity.class))
                .setup().get();
        // The time zone from the time-zone client is saved and the sun times are shown in it.
        await(() -> prefs.getTimeZoneId().equals("Etc/GMT-1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sunCardView).getVisibility());
        Calendar midnight = Calendar.getInstance();
        // Midnight today in the default zone, with milliseconds cleared next, is the day the sun
        // times are calculated for.
        midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE), 0, 0, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        SunTimes sun = SunCalculator.INSTANCE.calculate(52.52, 13.405, midnight);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        hm.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        assertEquals(hm.format(sun.getRise().getTime()), text(screen, R.id.riseHourValue));
        assertEquals(hm.format(sun.getSet().getTime()), text(screen, R.id.setHourValue));
        assertEquals(hm.format(sun.getNoon().getTime()), text(screen, R.id.sunInfoNoonValue));
        assertEquals(hm.format(sun.getDawn().getTime()), text(screen, R.id.sunInfoDawnValue));
        assertEquals(hm.format(sun.getDusk().getTime()), text(screen, R.id.sunInfoDuskValue));
        // Only the shape is checked: hours in one or two digits, then two-digit minutes.
        assertTrue(text(screen, R.id.sunInfoLengthValue).matches("\\d{1,2}:\\d\\d"));
        // The moon at 0:00 UTC today: its age against the mean month from a known new moon
        // (2024-07-05 22:57 UTC), its lit part from its age.
        LocalDate today = LocalDate.now();
        long midnightUtc = today.atStartOfDay(ZoneOffset.UTC).toEpochSecond() * 1000;
        // floorMod keeps the remainder non-negative for dates before the reference too. 2551443000
        // ms is 29.53 days, and dividing by 86400000 turns milliseconds into days. For example,
        // ten days after the reference the remainder is 864000000, so the age is 10.0.
        double age = Math.floorMod(midnightUtc - 1720220220000L, 2551443000L) / 86400000.0;
        double shownAge = number(screen, R.id.moonInfoDaysSinceNewMoonValue);
        // IEEEremainder wraps the difference around the 29.53-day cycle. A shown age of 29.4
        // against a computed 0.2 differs by about -0.33 after wrapping, so the check passes within
        // 1.6 days.
        assertTrue(age + " vs " + shownAge, Math.abs(Math.IEEEremainder(shownAge - age, 29.53)) < 1.6);
        // The lit percentage follows the shown age: 0 at age 0, 50 at a quarter of the cycle and
        // 100 at half of it.
        assertEquals(50 * (1 - Math.cos(2 * Math.PI * shownAge / 29.53)), number(screen, R.id.moonInfoIlluminationValue), 0.1);
        double altitude = new MoonPhaseCalculator(52.52, 13.405, today).getMoonPosition(today).getAltitude();
        // The calculator returns radians and the screen shows degrees.
        assertEquals(Math.toDegrees(altitude), number(screen, R.id.moonInfoAltitudeValue), 0.01);
        double km = number(screen, R.id.moonInfoDistanceValue);
        // A range in kilometres that the moon's distance is expected to fall within.
        assertTrue(km > 356000 && km < 407000);
        assertTrue(text(screen, R.id.daysUntilPlantPeriodDates).matches(".*\\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void moonPhaseOnKnownDates() {
        // The start date 10 June 2024 is where findNextDateOfPhase begins its search, which is why
        // the next first quarter is 14 June.
        MoonPhaseCalculator calculator = new MoonPhaseCalculator(52.52, 13.405, LocalDate.of(2024, 6, 10));
        MoonPhaseInfo full = calculator.getMoonPhase(LocalDate.of(2024, 6, 22));
        assertEquals(MoonPhase.FULL_MOON, full.getPhaseName());
        assertTrue(full.getFraction() > 0.99);
        // getPhase is the position within the cycle, so a full moon sits at about 0.5.
        assertEquals(0.5, full.getPhase(), 0.02);
        MoonPhaseInfo dark = calculator.getMoonPhase(LocalDate.of(2024, 7, 5));
        assertEquals(MoonPhase.NEW_MOON, dark.getPhaseName());
        assertTrue(dark.getFraction() < 0.01);
        assertEquals(MoonPhase.FIRST_QUARTER, calculator.getMoonPhase(LocalDate.of(2024, 6, 14)).getPhaseName());
        assertEquals(MoonPhase.WAXING_GIBBOUS, calculator.getMoonPhase(LocalDate.of(2024, 6, 18)).getPhaseName());
        assertEquals(MoonPhase.LAST_QUARTER, calculator.getMoonPhase(LocalDate.of(2024, 6, 28)).getPhaseName());
        assertEquals(MoonPhase.WANING_CRESCENT, calculator.getMoonPhase(LocalDate.of(2024, 7, 2)).getPhaseName());
        // The planting window: from the next first quarter to the next full moon.
        assertEquals(LocalDate.of(2024, 6, 14), calculator.findNextDateOfPhase(MoonPhase.FIRST_QUARTER));
        assertEquals(LocalDate.of(2024, 6, 22), calculator.findNextDateOfPhase(MoonPhase.FULL_MOON));
    }

    /** Minutes after midnight of the time in the zone, for known sun times (to 2 minutes). */
    private static void assertClock(String expected, Calendar time, String zone) {
        // Changes the zone of the Calendar passed in, so the caller's Calendar is left in that
        // zone.
        time.setTimeZone(TimeZone.getTimeZone(zone));
        int minutes = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        // Expects "HH:mm": the hours come from the first two characters and the minutes from
        // position 3 on. For example, "04:43" gives 283 minutes.
        int want = Integer.parseInt(expected.substring(0, 2)) * 60 + Integer.parseInt(expected.substring(3));
        assertTrue(expected + " vs " + minutes / 60 + ":" + minutes % 60, Math.abs(minutes - want) <= 2);
    }

    @Test
    public void sunTimesForKnownPlacesAndDays() {
        // London on the longest and the shortest day of 2024, Tromso in midnight sun.
        Calendar june = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
        june.set(2024, Calendar.JUNE, 21, 0, 0, 0);
        SunTimes summer = SunCalculator.INSTANCE.calculate(51.5074, -0.1278, june);
        assertClock("04:43", summer.getRise(), "Europe/London");
        assertClock("21:22", summer.getSet(), "Europe/London");
        assertClock("13:02", summer.getNoon(), "Europe/London");
        assertClock("03:55", summer.getDawn(), "Europe/London");
        assertClock("22:09", summer.getDusk(), "Europe/London");
        assertEquals(16.64, summer.getLengthHours(), 0.05);
        // A clone keeps the London zone and the midnight time. Only the date is moved.
        Calendar december = (Calendar) june.clone();
        december.set(2024, Calendar.DECEMBER, 21);
        SunTimes winter = SunCalculator.INSTANCE.calculate(51.5074, -0.1278, december);
        assertClock("08:04", winter.getRise(), "Europe/London");
        assertClock("15:54", winter.getSet(), "Europe/London");
        assertClock("11:59", winter.getNoon(), "Europe/London");
        assertEquals(7.83, winter.getLengthHours(), 0.05);
        // At latitude 69.65 on 21 June the sun does not set: there is no rise time, and the day is
        // 24 hours long.
        SunTimes polar = SunCalculator.INSTANCE.calculate(69.65, 18.96, june);
        assertNull(polar.getRise());
        assertEquals(24.0, polar.getLengthHours(), 0);
    }
}
