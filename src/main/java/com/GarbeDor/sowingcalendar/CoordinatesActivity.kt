/*
 * Lets the user take the device's current position and save it as the app's location. A fix is
 * requested by the search button, or by onResume when no valid position is saved. The view model's
 * LocationReady event writes a flag and three-decimal coordinates into the shared coordinates
 * array. Those coordinates go to a weather lookup that supplies a city name, then to a geocoding
 * lookup for country, state and county, and finally to applyLocation, which fills the fields and
 * views. Save copies the fields into SowingPreferences and reopens the caller named in the
 * INPUT_COORDINATES extra before finishing.
 */
package com.GarbeDor.sowingcalendar

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteException
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.GarbeDor.sowingcalendar.Common.NetworkChecker
import com.GarbeDor.sowingcalendar.Common.SowingPreferences
import com.GarbeDor.sowingcalendar.Common.TopikesProcedures
import com.GarbeDor.sowingcalendar.ui.melnotro.MelnoTroActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import geocoding.MapSearch
import geocoding.MapSearchService
import geocodingapi.GeocodingApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.customSnackbar
import weather.CurrentWeatherData
import weather.CurrentWeatherDataService
import weatherapi.WeatherApiClient

@AndroidEntryPoint
class CoordinatesActivity : HiltBaseActivity() {

    /**
     * Created in onCreate; onResume and the save button dereference it with !!, so they rely on
     * onCreate having run first, which the activity lifecycle ensures.
     */
    private var sowingCalendarPrefs: SowingPreferences? = null

    private lateinit var locationView: TextView
    private lateinit var latitudeView: TextView
    private lateinit var longitudeView: TextView

    private lateinit var llProgressBar: LinearLayout
    private lateinit var buttonsLayout: LinearLayout

    /**
     * Holds the last checkSelfPermission result; only requestLocationPermission reads it.
     */
    private var permissionState = 0
    private val viewModel: CoordinatesViewModel by viewModels()

    /**
     * Index 0 is a flag: "1" until a fix arrives, then "0". Indices 1 and 2 hold latitude and
     * longitude as strings. applyLocation and onResume read the flag.
     */
    private val coordinates = arrayOf("1", "0", "0")

    /**
     * Working copy of the chosen location that the save button persists; source is the caller name
     * taken from the intent.
     */
    private var latitude = ""
    private var longitude = ""
    private var location = ""
    private var country = ""
    private var state = ""
    private var county = ""
    private var source = ""

    // --- Shared helpers ---

    private fun applyLocation(countryVal: String, stateVal: String, countyVal: String, coords: Array<String>, city: String) {
        // Any call made before a fix has set the flag to "0" changes nothing and shows no
        // snackbar.
        if (coords[0] == "0") {
            country = countryVal
            state = stateVal
            county = countyVal
            location = city
            latitude = coords[1]
            longitude = coords[2]
            latitudeView.text = latitude
            longitudeView.text = longitude
            // Builds the label. For example, location "Lyon", state "Rhone" and country "FR" give
            // "Lyon,Rhone,FR". Blank or single-space parts are skipped, so a failed geocode shows
            // just "Lyon". Only the view gets the joined label; the location field keeps the bare
            // city, and that is what save stores.
            var loc = location
            if (state != "" && state.isNotEmpty() && state != " ") loc += ",$state"
            if (country != "" && country.isNotEmpty() && country != " ") loc += ",$country"
            locationView.text = loc

            val drawable = ContextCompat.getDrawable(this, R.drawable.bg_snackbar_green)
            val message = getString(R.string.location_found)
            this.customSnackbar(buttonsLayout, message, drawable, null, buttonsLayout, "LONG")
        }
    }

    /**
     * The result arrives later through eventFlow, which is collected in onCreate; it does not come
     * back from this call.
     */
    private fun refreshLocation() {
        showProgress()
        viewModel.updateUserCurrentLocation()
    }

    /**
     * Asks the weather service for current weather at the given coordinates in metric units. Only
     * the returned place name is used, as the city passed on to resolveLocation.
     */
    private fun fetchWeatherCity(coordinates: Array<String>) {
        val apiService = WeatherApiClient.getClient().create(CurrentWeatherDataService::class.java)
        val call: Call<CurrentWeatherData?> = apiService.cityCoord(
            coordinates[1],
            coordinates[2],
            "metric",
            TopikesProcedures.getWeatherKey()
        )

        call.enqueue(object : Callback<CurrentWeatherData?> {
            override fun onResponse(call: Call<CurrentWeatherData?>, response: Response<CurrentWeatherData?>) {
                // Geocoding runs only on HTTP 200 with a non-null body and name. Every other
                // answer shows the red snackbar and leaves the fields as they were.
                if (response.code() == 200) {
                    val apiResponse = response.body()
                    runOnUiThread {
                        if (apiResponse != null && apiResponse.name != null) {
                            val wLocation = apiResponse.name
                            resolveLocation(coordinates, wLocation)
                        } else {
                            val drawable = ContextCompat.getDrawable(
                                this@CoordinatesActivity,
                                R.drawable.bg_snackbar_red
                            )
                            val message = getString(R.string.location_not_found)
                            this@CoordinatesActivity.customSnackbar(
                                buttonsLayout,
                                message,
                                drawable,
                                null,
                                buttonsLayout,
                                "LONG")
                        }
                    }
                }else{
                    val drawable: Drawable? =
                        ContextCompat.getDrawable(this@CoordinatesActivity, R.drawable.bg_snackbar_red)
                    val message = getString(R.string.location_not_found)
                    this@CoordinatesActivity.customSnackbar(
                        buttonsLayout,
                        message,
                        drawable,
                        null,
                        buttonsLayout,
                        "LONG")
                }
                    // Runs after both branches, so the progress bar is hidden as soon as the
                    // weather answer arrives, while the geocoding call started by resolveLocation
                    // may still be pending.
                    hideProgress()
                }

            // Called for network errors or an unreadable response; the fields are left untouched.
            override fun onFailure(call: Call<CurrentWeatherData?>, t: Throwable) {
                hideProgress()
                val drawable: Drawable? =
                    ContextCompat.getDrawable(this@CoordinatesActivity, R.drawable.bg_snackbar_red)
                val message = getString(R.string.location_not_found)
                this@CoordinatesActivity.customSnackbar(buttonsLayout, message, drawable, null, buttonsLayout, "LONG")
            }
        })
    }
    // --- Permission logic ---

    private fun requestLocationPermission() {
        // Check for permission state
        permissionState =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        // If permission is not granted
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // Explain the permission when the system asks for a rationale
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Show UI part to explain what we need the permission for
                val explanation = getString(R.string.Location_needed_weather)
                // The positive button repeats the request with code 999, which
                // onRequestPermissionsResult checks for. Cancel has no listener, so no request is
                // made.
                showRationaleDialog(explanation) { _, _ ->
                    // Request the permission
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        999
                    )
                }
            } else {
                // The request code is used in onRequestPermissionsResult(...)
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    999
                )
            }
        }
    }

    private fun showRationaleDialog(message: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), listener)
            .setNegativeButton(getString(R.string.Cancel), null)
            .create()
            .show()
    }

    /**
     * Shown when the view model reports LocationUnavailable. After the user returns from the
     * system location settings, onResume runs again and starts another fix if no valid position is
     * saved.
     */
    private fun showGpsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("GPS settings")
        builder.setMessage("GPS is not enabled. Please enable it via phone's settings menu.")
        builder.setPositiveButton("Settings") { _, _ ->
            val myIntent = Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            )
            this.startActivity(myIntent)
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }

        builder.show()
    }


    /**
     * Reverse-geocodes a "lat,lng" string such as "45.764,4.836". Every path ends in
     * applyLocation, with empty country, state and county when the lookup fails, so the city name
     * from the weather call is still applied.
     */
    fun resolveLocation(outCoordinates: Array<String>, wCity: String) {
        val apiService =
            GeocodingApiClient.getClient().create(MapSearchService::class.java)

        val call =
            apiService.getCoordinates(
                TopikesProcedures.getLocationKey(),
                "${outCoordinates[1]},${outCoordinates[2]}"
            )

        call.enqueue(object : Callback<MapSearch?> {

            override fun onResponse(
                call: Call<MapSearch?>,
                response: Response<MapSearch?>
            ) {
                try {
                    if (response.code() != 200) {
                        applyLocation("", "", "", outCoordinates, wCity)
                        return
                    }
                    val mapSearch = response.body()

                    runOnUiThread {
                        if (mapSearch != null && mapSearch.results != null) {
                            if (mapSearch.results.isNotEmpty()) {
                                // Takes adminArea1, adminArea3 and adminArea4 from the first
                                // location of the first result. If either list is empty, control
                                // falls through to the empty-field call below.
                                if (mapSearch.results[0].locations.isNotEmpty()) {
                                    try {
                                        country = mapSearch.results[0].locations[0].adminArea1
                                        state = mapSearch.results[0].locations[0].adminArea3
                                        county = mapSearch.results[0].locations[0].adminArea4
                                        applyLocation(country, state, county, outCoordinates, wCity)
                                        return@runOnUiThread
                                    } catch (ex: SQLiteException) {
                                        applyLocation("", "", "", outCoordinates, wCity)
                                        return@runOnUiThread
                                    }
                                }
                            }
                        }
                        applyLocation("", "", "", outCoordinates, wCity)
                    }
                }  catch (ex: SQLiteException) {
                    applyLocation("", "", "", outCoordinates, wCity)
                }finally {
                    // Hides the progress bar for the 200 path and for the early return on a
                    // non-200 code alike.
                    hideProgress()
                }
            }

            override fun onFailure(
                call: Call<MapSearch?>,
                t: Throwable
            ) {
                applyLocation("", "", "", outCoordinates, wCity)
                hideProgress()
            }
        })
    }


    fun hideProgress() {
        llProgressBar.visibility = View.GONE
    }

    fun showProgress() {
        llProgressBar.visibility = View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        this.onBackPressed()
        return true
    }

    // --- Lifecycle methods ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coordinates)

        sowingCalendarPrefs = SowingPreferences(applicationContext)

        setSupportActionBar(findViewById(R.id.toolbar))
        // Enables the toolbar's up arrow; onSupportNavigateUp turns a tap on it into a back press.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val myAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out)

        val btnsearch = this.findViewById<View>(R.id.btnsearch) as Button

        val btnsave = this.findViewById<View>(R.id.btnsave) as Button

        latitudeView = this.findViewById<TextView>(R.id.latitude)!!

        longitudeView = this.findViewById<TextView>(R.id.longitude)!!

        locationView = this.findViewById<TextView>(R.id.location)!!

        llProgressBar = this.findViewById<LinearLayout>(R.id.llProgressBar)!!

        buttonsLayout = this.findViewById<LinearLayout>(R.id.buttons_layout)!!

        //init network checker
        val net = NetworkChecker(this)
        // finish() only schedules the close, so the rest of onCreate still runs after the toast.
        if (!net.isNetworkAvailable) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
            finish()
        }

        val intent = intent

        // Only "WeatherActivity" and "MelnoTroActivity" make save reopen a screen; any other
        // value, or no extra, just closes this one.
        if (intent.getStringExtra("INPUT_COORDINATES") != null) {
            source = intent.getStringExtra("INPUT_COORDINATES")!!
        }

        // Does nothing when the permission is already granted; in that case onResume starts the
        // fix if needed.
        requestLocationPermission()

        btnsearch.setOnClickListener { view ->
            view.startAnimation(myAnim)
            refreshLocation()
        }

        btnsave.setOnClickListener { view ->
            view.startAnimation(myAnim)
            // Rejects blank or single-space coordinates, the exact pair "0.000"/"0.000", and the
            // location "Earth". A single zero passes: latitude "0.000" with longitude "12.300" is
            // saved.
            if (latitude == " " || latitude == "" || longitude == " " || longitude == "" || (longitude == "0.000" && latitude == "0.000") || location == "Earth") {
                val drawable: Drawable? =
                    ContextCompat.getDrawable(this, R.drawable.bg_snackbar_red)
                val message = getString(R.string.location_not_found)

                this@CoordinatesActivity.customSnackbar(
                    buttonsLayout,
                    message,
                    drawable,
                    null,
                    buttonsLayout,
                    "LONG")
            } else {
                sowingCalendarPrefs!!.latitude = latitude
                sowingCalendarPrefs!!.longitude = longitude
                sowingCalendarPrefs!!.location = location
                sowingCalendarPrefs!!.country = country
                sowingCalendarPrefs!!.county = county
                // The stored state is compared before it is overwritten below, so
                // peopleNearLastOpen goes back to 0 only when the state actually changes.
                if (sowingCalendarPrefs!!.state != state) {
                    sowingCalendarPrefs!!.peopleNearLastOpen = 0
                }
                sowingCalendarPrefs!!.state = state
                val intent1 = Intent()
                // Both checks use the same intent; at most one can match, and finish() runs either
                // way.
                if (source == "WeatherActivity") {
                    intent1.setClass(this, WeatherActivity::class.java)
                    startActivity(intent1)
                }
                if (source == "MelnoTroActivity") {
                    intent1.setClass(this, MelnoTroActivity::class.java)
                    startActivity(intent1)
                }
                finish()
            }
        }

        // Events are collected only while the activity is started; collection resumes when it
        // starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { state ->
                when (state) {

                    is CoordinatesViewModel.LocationState.LocationReady -> {
                        // Locale.US keeps a dot as the decimal separator on every device, so
                        // 45.76412 becomes "45.764". That is the same text format the save check
                        // compares with "0.000".
                        coordinates[0] = "0"
                        coordinates[1] = "%.3f".format(Locale.US, state.location.latitude)
                        coordinates[2] = "%.3f".format(Locale.US, state.location.longitude)
                        fetchWeatherCity(coordinates)
                    }

                    CoordinatesViewModel.LocationState.LocationUnavailable -> {
                        hideProgress()
                        showGpsDialog()
                    }

                    else -> {
                        hideProgress()
                        val drawable: Drawable? =
                            ContextCompat.getDrawable(this@CoordinatesActivity, R.drawable.bg_snackbar_red)
                        val message = getString(R.string.location_not_found)
                        this@CoordinatesActivity.customSnackbar(buttonsLayout, message, drawable, null, buttonsLayout, "LONG")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
    }

    /**
     * onPause, onStop and onDestroy all hide the bar, so it is never left visible when the screen
     * comes back.
     */
    override fun onPause() {
        super.onPause()
        hideProgress()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, as after an interrupted dialog, counts as a denial and closes the
        // screen.
        if (requestCode == 999) {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshLocation()
            } else {
                Toast.makeText(this, R.string.weather_permission, Toast.LENGTH_SHORT).show()
                finish()
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        // A new fix already shown but not yet saved is kept as it is.
        if (coordinates[0] == "0" && latitude == coordinates[1] && longitude == coordinates[2]) return

        // Restores the saved location only when it passes the same rules the save button enforces:
        // non-blank coordinates, not both "0.000", and not "Earth". State, country and county are
        // read without null checks.
        if (sowingCalendarPrefs!!.latitude != null
            && sowingCalendarPrefs!!.longitude != null
            && sowingCalendarPrefs!!.location != null
            && sowingCalendarPrefs!!.latitude != " "
            && sowingCalendarPrefs!!.latitude != ""
            && sowingCalendarPrefs!!.longitude != " "
            && sowingCalendarPrefs!!.longitude != ""
            && (sowingCalendarPrefs!!.longitude != "0.000" || sowingCalendarPrefs!!.latitude != "0.000")
            && sowingCalendarPrefs!!.location != "Earth"
        ) {
            latitude = sowingCalendarPrefs!!.latitude
            longitude = sowingCalendarPrefs!!.longitude
            location = sowingCalendarPrefs!!.location
            state = sowingCalendarPrefs!!.state
            country = sowingCalendarPrefs!!.country
            county = sowingCalendarPrefs!!.county
            latitudeView.text = latitude
            longitudeView.text = longitude
            var loc = location
            if (state != "" && state.isNotEmpty() && state != " ") loc += ",$state"
            if (country != "" && country.isNotEmpty() && country != " ") loc += ",$country"
            locationView.text = loc

        } else {
            // Without a valid saved position, the views show not_found and all six stored fields
            // are set to a single space, which both this check and the save check treat as empty.
            // A new fix is then started.
            latitudeView.setText(R.string.not_found)
            longitudeView.setText(R.string.not_found)
            locationView.setText(R.string.not_found)
            sowingCalendarPrefs!!.latitude = " "
            sowingCalendarPrefs!!.longitude = " "
            sowingCalendarPrefs!!.location = " "
            sowingCalendarPrefs!!.country = " "
            sowingCalendarPrefs!!.county = " "
            sowingCalendarPrefs!!.state = " "

            refreshLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        hideProgress()
    }
}
