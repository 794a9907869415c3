package errors

/**
 * Why a location request that had an enabled provider brought no fix.
 */
class LocationException(message: String) : Exception(message)
