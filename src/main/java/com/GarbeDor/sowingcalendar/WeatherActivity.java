/*
 * Shows the current temperature and a seven-day forecast for the latitude and longitude saved in
 * the sowing settings, with a banner ad unless the ad preference says ads were removed. onCreate
 * binds the views and reads the preferences and coordinates once. onResume and a swipe refresh
 * both start two independent Retrofit requests, each with its own progress dialog. Each successful
 * response goes to a display method on the UI thread, which converts the metric values to
 * Fahrenheit when the stored unit is not "C" and fills the text views or the forecast list. Swipe
 * refreshes are gated by the application object's staleness check, and onResume also resets that
 * check.
 */
package com.GarbeDor.sowingcalendar;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.GlobalClass;
import com.GarbeDor.sowingcalendar.Common.NetworkChecker;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.Common.TopikesProcedures;
import com.google.android.gms.ads.AdView;

import forecast.ForecastResponse;
import settings.ActivityHelper;
import weatherapi.CurrentWeather;
import weatherapi.WeatherService;
import weatherutils.ApiClient;
import weatherutils.ForecastAdapter;
import weatherutils.Formatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;
import androidx.appcompat.app.ActionBar;
import androidx.core.os.ConfigurationCompat;
import com.google.android.gms.ads.AdRequest;
import retrofit2.Call;
import retrofit2.Callback;

public class WeatherActivity extends MenuActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView locationText, temperatureText, lastUpdateText, emptyText;
    /**
     * Temperature unit read from ActivityHelper. Only the exact value "C" keeps Celsius; anything
     * else, including null, means Fahrenheit. It is read again in onResume so a change made
     * elsewhere applies on return.
     */
    private String unitSystem;
    private SwipeRefreshLayout swipeRefresh;
    ListView forecastList;
    /**
     * One map per forecast day with the keys "day", "description", "min" and "max". It is rebuilt
     * on each forecast response and handed to ForecastAdapter.
     */
    List<HashMap<String, String>> forecastItems;
    private AdView adView;
    private RelativeLayout adsContainer;
    /**
     * Mirrors AdDisplayManager.isRated(). When true, the AdView is taken out of its container
     * instead of being loaded.
     */
    private boolean adsRemoved = false;
    private ActivityHelper unitPrefs;
    private SowingPreferences settingsPrefs;
    private AdDisplayManager adsPrefs;
    private GlobalClass globalApp;
    /**
     * Coordinates passed unchanged as query values to the weather service; each is a single space
     * when its preference is null.
     */
    private String latitude, longitude;
    /**
     * Only the current-weather dialog is kept here, so onDestroy can dismiss it if it is still
     * showing. The forecast dialog lives only in its own callback.
     */
    private ProgressDialog weatherProgress;

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like the back button and returns to whatever screen
        // opened this one.
        onBackPressed();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        //Unit Preferences
        unitPrefs = new ActivityHelper(getApplicationContext());
        unitSystem = unitPrefs.getTemperatureUnit();

        //Settings Preferences
        settingsPrefs = new SowingPreferences(getApplicationContext());

        //Ads Preferences
        adsPrefs = new AdDisplayManager(WeatherActivity.this);
        adsRemoved = adsPrefs.isRated();

        globalApp = (GlobalClass) getApplicationContext();

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull fails at once with a NullPointerException if the theme provides no action
        // bar, before the second call uses it.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        locationText = findViewById(R.id.location_name);
        temperatureText = findViewById(R.id.current_temperature);
        lastUpdateText = findViewById(R.id.last_update);
        swipeRefresh = findViewById(R.id.swipe_refresh_container);
        swipeRefresh.setOnRefreshListener(this);
        emptyText = findViewById(R.id.empty_view);


        // finish() only schedules the close, so the rest of onCreate still runs and the views are
        // still bound.
        if (!new NetworkChecker(this).isConnected()) {
            Toast.makeText(this, this.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            finish();
        }

        // Blank fallback used when no coordinates are saved; the requests are still sent with it.
        latitude = " ";
        if (settingsPrefs.getLatitude() != null) {
            latitude = settingsPrefs.getLatitude();
        }

        longitude = " ";
        if (settingsPrefs.getLongitude() != null) {
            longitude = settingsPrefs.getLongitude();
        }

        adsContainer = findViewById(R.id.adsContainer);
        adView = findViewById(R.id.adView);

        // The ad is requested only when the rating flag is off; otherwise the view is removed so
        // it takes no space.
        if (!adsRemoved) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        } else {
            adsContainer.removeView(adView);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        if (weatherProgress != null && weatherProgress.isShowing()) {
            weatherProgress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        unitSystem = unitPrefs.getTemperatureUnit();

        // Both loads run on every resume, including the first one after onCreate, so the screen
        // fetches fresh data each time it is shown. markRefreshed then restarts the interval that
        // onRefresh checks.
        loadCurrentWeather(latitude, longitude);
        loadForecast(latitude, longitude);
        globalApp.markRefreshed();

        //Ads
        adsRemoved = adsPrefs.isRated();
        // The rating can change while the activity is paused, so the flag is read again and the ad
        // removed on return. The adView field stays non-null and is still resumed.
        if (adsRemoved && adsContainer != null) {
            adsContainer.removeView(adView);
        }
        if (adView != null) {
            adView.resume();
        }
    }

    private void loadCurrentWeather(String latitude, String longitude) {
        // A one-element final array lets the anonymous callback reach the dialog created here.
        final ProgressDialog[] progress = {new ProgressDialog(this)};
        weatherProgress = progress[0];
        progress[0].setTitle("Get weather");
        progress[0].setMessage("Loading...");
        progress[0].setIndeterminate(false);
        progress[0].setCanceledOnTouchOutside(false);
        progress[0].show();

        ApiClient.getClient()
                .create(WeatherService.class)
                .getCurrentWeather(latitude, longitude, "metric", TopikesProcedures.getWeatherKey())
                .enqueue(new Callback<CurrentWeather>() {
                    @Override
                    public void onFailure(Call<CurrentWeather> call, Throwable t) {
                        if (progress[0] != null) {
                            progress[0].dismiss();
                        }
                        Toast.makeText(WeatherActivity.this, R.string.weather_data_non_avail, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<CurrentWeather> call, final Response<CurrentWeather> response) {
                        // Only HTTP 200 is displayed. Any other status shows the same "not
                        // available" toast as a network failure, and in every case the dialog is
                        // dismissed afterwards.
                        if (response.code() == 200) {
                            final CurrentWeather weatherResponse = response.body();
                            // The display step is posted to the UI thread because it writes to
                            // views.
                            WeatherActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCurrentWeather(weatherResponse);
                                }
                            });
                        } else {
                            Toast.makeText(WeatherActivity.this, R.string.weather_data_non_avail, Toast.LENGTH_LONG).show();
                        }
                        if (progress[0] != null) {
                            progress[0].dismiss();
                        }
                    }
                });
    }

    private void showCurrentWeather(CurrentWeather response) {
        // Any exception while reading the response, such as a null body or a missing current
        // block, is caught and reported as a toast, and the previous text stays in place.
        try {
            double temp = response.getCurrent().getTemperature();
            String countryName = response.getLocationName();
            String countryCode;
            // A stored country code is used unless it is null, empty or a single space; otherwise
            // the country of the first system locale is appended. So "Lyon" with a stored "FR"
            // shows "Lyon, FR".
            if (settingsPrefs.getCountry() != null && !settingsPrefs.getCountry().equals("") && !settingsPrefs.getCountry().equals(" ")) {
                countryCode = settingsPrefs.getCountry();
                countryName += ", " + countryCode;
            } else {
                countryCode = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getCountry();
                countryName += ", " + countryCode;
            }
            locationText.setText(countryName);

            if (!Objects.equals(unitSystem, "C")) {
                // Celsius to Fahrenheit: 20.0 × 1.8 + 32 gives 68.0.
                temp = response.getCurrent().getTemperature() * 1.8 + 32;
            }
            // Formats to one decimal place in the default locale and adds a degree sign, so 68.0
            // shows as "68.0°", or "68,0°" where a comma is the decimal separator.
            String d = String.format("%.1f", temp) + "\u00B0";
            temperatureText.setText(d);

            // The stamp records when the response was shown, not a time taken from the response.
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            String currentDate = dateFormat.format(new Date());
            String lastUp = this.getString(R.string.LastUpdate) + currentDate;
            lastUpdateText.setText(lastUp);
        } catch (Exception e) {
            Toast.makeText(this, this.getString(R.string.fields_not_found_weather), Toast.LENGTH_LONG).show();
        }
    }

    private void loadForecast(String latitude, String longitude) {
        final ProgressDialog[] progress = {new ProgressDialog(this)};
        progress[0].setTitle("Get forecast");
        progress[0].setMessage("Loading...");
        progress[0].setIndeterminate(false);
        progress[0].setCanceledOnTouchOutside(false);
        progress[0].show();

        ApiClient.getClient()
                .create(WeatherService.class)
                .getDailyForecast(latitude, longitude, "metric", "7", TopikesProcedures.getWeatherKey())
                .enqueue(new Callback<ForecastResponse>() {
                    @Override
                    public void onFailure(Call<ForecastResponse> call, Throwable t) {
                        if (progress[0] != null) {
                            progress[0].dismiss();
                        }
                        Toast.makeText(WeatherActivity.this, R.string.weather_data_non_avail, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<ForecastResponse> call, final Response<ForecastResponse> response) {
                        if (response.code() == 200) {
                            final ForecastResponse weatherResponse = response.body();
                            WeatherActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showForecast(weatherResponse);
                                }
                            });
                        } else {
                            Toast.makeText(WeatherActivity.this, R.string.weather_data_non_avail, Toast.LENGTH_LONG).show();

                        }
                        if (progress[0] != null) {
                            progress[0].dismiss();
                        }
                    }
                });
    }

    private void showForecast(ForecastResponse response) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            forecastItems = new ArrayList<>();
            // If fewer than seven days arrive, get(i) throws. The catch then shows a toast, and
            // the days built so far are still listed.
            for (int i = 0; i <= 6; i++) {

                HashMap<String, String> item = new HashMap<>();

                double temperatureUnitMin;
                double temperatureUnitMax;
                if (Objects.equals(unitSystem, "C")) {
                    temperatureUnitMin = response.getDays().get(i).getTemperature().getMin();
                    temperatureUnitMax = response.getDays().get(i).getTemperature().getMax();
                } else {
                    temperatureUnitMin = response.getDays().get(i).getTemperature().getMin() * 1.8 + 32;
                    temperatureUnitMax = response.getDays().get(i).getTemperature().getMax() * 1.8 + 32;
                }
                // Converts the timestamp from seconds to milliseconds. The long literal keeps the
                // product in long arithmetic, so 86400 becomes 86400000.
                Date date = new Date(response.getDays().get(i).getTimestamp() * 1000L);
                // The pattern "EEEE" gives the full weekday name in the default locale.
                item.put("day", sdf.format(date));
                // Only the first condition of each day supplies the description.
                item.put("description", response.getDays().get(i).getConditions().get(0).getDescription());
                item.put("min", Formatter.formatTemperature(temperatureUnitMin));
                item.put("max", Formatter.formatTemperature(temperatureUnitMax));

                forecastItems.add(item);
            }
        } catch (Exception e) {
            Toast.makeText(this, this.getString(R.string.fields_not_found_weather), Toast.LENGTH_LONG).show();
        }

        final ForecastAdapter adapter = new ForecastAdapter(this, forecastItems);
        // The empty text starts visible and is hidden only when the adapter reports at least one
        // row.
        emptyText.setVisibility(View.VISIBLE);
        if (adapter.getCount() != 0) emptyText.setVisibility(View.GONE);

        this.forecastList = this.findViewById(R.id.weather_forecast_list);
        this.forecastList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Reloads only when the application object reports the last refresh as stale; otherwise a
        // toast asks the user to wait. Both onResume and this method call markRefreshed.
        if (globalApp.isRefreshStale()) {
            loadCurrentWeather(latitude, longitude);
            loadForecast(latitude, longitude);
            globalApp.markRefreshed();
        } else
            Toast.makeText(this, this.getString(R.string.every_one_minute), Toast.LENGTH_LONG).show();

        // The swipe spinner stops at once, while the progress dialogs show the loading state
        // instead.
        swipeRefresh.setRefreshing(false);
    }
}
