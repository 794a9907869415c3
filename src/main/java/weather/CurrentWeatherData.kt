package weather

/**
 * The part of the current-weather answer the location screen reads: the name of the place.
 */
class CurrentWeatherData(val name: String?)
