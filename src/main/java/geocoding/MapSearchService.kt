package geocoding

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reverse geocoding: the places at a location given as "latitude,longitude".
 */
interface MapSearchService {

    @GET("reverse")
    fun getCoordinates(
        @Query("key") key: String,
        @Query("location") location: String
    ): Call<MapSearch?>
}
