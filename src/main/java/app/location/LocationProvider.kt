package app.location

/**
 * Source of one location fix. LocationFinder is the implementation the app builds
 * (di.LocationProviderFactory).
 */
interface LocationProvider
{
    suspend fun requestLocation(): LocationResult
}
