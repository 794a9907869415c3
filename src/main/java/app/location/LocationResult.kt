package app.location

import android.location.Location

/**
 * What LocationProvider.requestLocation gives: a fix, or why there is none.
 */
sealed class LocationResult
{
    data class LocationFound(val location: Location) : LocationResult()

    sealed class LocationStatus : LocationResult()
    {
        // A provider is enabled but no location could be read.
        object LocationFailed : LocationStatus()

        // Neither the GPS nor the network provider is enabled.
        object NoProvider : LocationStatus()
    }
}
