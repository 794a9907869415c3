package settings

import app.location.LocationProvider
import errors.LocationException
import userlocation.LocationResult

/**
 * The location use case of CoordinatesViewModel: asks the location provider for one fix and
 * gives the result in the view model's terms. Built per view-model component from the one
 * LocationProvider of the app (di.SettingsRepositoryFactory).
 */
class SettingsRepository(private val locationProvider: LocationProvider)
{
    suspend operator fun invoke(): LocationResult
    {
        return when (val result = locationProvider.requestLocation()) {
            is app.location.LocationResult.LocationFound ->
                LocationResult.Success(result.location)
            app.location.LocationResult.LocationStatus.NoProvider ->
                LocationResult.Error.Unavailable
            app.location.LocationResult.LocationStatus.LocationFailed ->
                LocationResult.Error.ResolvableError(LocationException("No location could be read"))
        }
    }
}
