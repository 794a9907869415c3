/*
 * Answers a one-shot location request by checking that GPS or network location is enabled,
 * registering itself for updates on every enabled provider, and picking the most accurate of the
 * providers' last known locations. requestLocation returns NoProvider when neither provider is on,
 * LocationFound when some provider has a last known location, and LocationFailed when none has one
 * or a call throws. The same LocationManager is used to register the listener in requestLocation
 * and to remove it in onLocationChanged.
 */
package app.location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import java.util.concurrent.CancellationException

internal class LocationFinder(context: Context) : LocationProvider, LocationListener
{
    // Provider name of the Location that is returned.
    private val service = "service Provider"
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override suspend fun requestLocation(): LocationResult
    {
        val gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Only latitude and longitude are copied into this object, so the chosen fix's accuracy,
        // time and altitude are not passed on.
        val location = Location(service)

        if(gps_enabled || network_enabled) {

            try
            {
                val criteria = Criteria()
                // An empty Criteria sets no requirements, so every enabled provider is returned.
                val providers = locationManager.getProviders(criteria, true)
                // Each provider gets this listener with a 60 s and 100 m minimum, until a fix
                // arrives. Only the last known locations are used.
                val locations = providers.map { provider ->
                    locationManager.requestLocationUpdates(
                        provider,
                        min_time_range,
                        min_dist_changes,
                        this
                    )
                    val lastKnown = locationManager.getLastKnownLocation(provider)
                    if (lastKnown != null) {
                        Log.d(provider, lastKnown.latitude.toString() + " " + lastKnown.longitude)
                    }
                    lastKnown
                }

                // The list type stays List<Location?>, which is why the reducer below needs the !!
                // operators.
                val geoCoordinates = locations
                    .filter {
                        it != null
                    }

                // Keeps the earliest location with the smallest accuracy radius.
                val bestLocation = geoCoordinates
                    .reduceOrNull { bestLocation: Location?, newLocation: Location? ->
                        if (newLocation!!.accuracy < bestLocation!!.accuracy) newLocation else bestLocation
                    }

                // An empty list makes reduceOrNull return null, which leads to LocationFailed.
                if (bestLocation != null) {
                    location.latitude = bestLocation.latitude
                    location.longitude = bestLocation.longitude
                    Log.d("Location", location.latitude.toString() + " " + location.longitude)
                    return LocationResult.LocationFound(location)
                } else {
                    return LocationResult.LocationStatus.LocationFailed
                }

            }
            catch (e: CancellationException) {
                // Rethrown so that cancelling the calling coroutine is not turned into
                // LocationFailed by the Throwable catch below.
                throw e
            }
            catch (all: Throwable) {

                // For example, a SecurityException thrown by requestLocationUpdates when location
                // permission is missing ends up here.
                return LocationResult.LocationStatus.LocationFailed
            }

        } else {
            return LocationResult.LocationStatus.NoProvider
        }


    }

    override fun onLocationChanged(location: Location) {
        // The fix is now the providers' last known location: the updates are no longer needed
        locationManager.removeUpdates(this)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        //interface method, unused
    }

    companion object{
        /**
         * 60000 ms is the 60 s minimum interval; the 100f below is the 100 m minimum distance.
         */
        private const val min_time_range = 60000L
        private const val min_dist_changes = 100f

    }
}
