package userlocation

import android.location.Location
import errors.LocationException

/**
 * The outcome of one location request as CoordinatesViewModel turns it into screen states:
 * settings.SettingsRepository (the use case of the view model) maps the provider's
 * app.location.LocationResult onto these.
 */
sealed class LocationResult
{
    sealed class Error : LocationResult()
    {
        // No location provider is enabled on the device.
        object Unavailable : Error()

        data class ResolvableError(val exception: LocationException) : Error()

        object Loading : Error()
    }

    data class Success(val location: Location) : LocationResult()
}
