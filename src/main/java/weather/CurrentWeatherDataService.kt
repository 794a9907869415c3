package weather

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The current weather at a place, asked for by its coordinates.
 */
interface CurrentWeatherDataService {

    @GET("weather")
    fun cityCoord(
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("units") units: String,
        @Query("appid") appid: String
    ): Call<CurrentWeatherData?>
}
