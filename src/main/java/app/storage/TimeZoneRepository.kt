package app.storage

import app.timezone.TimeZoneInfo
import com.GarbeDor.sowingcalendar.Common.GlobalClass
import com.GarbeDor.sowingcalendar.R
import com.GarbeDor.sowingcalendar.Common.TopikesProcedures
import com.GarbeDor.sowingcalendar.utls.Resource
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the time-zone web API (base URL: the app's timezone_base_url setting) for the time zone at
 * a place, given as "latitude, longitude", at a moment in seconds since the epoch.
 */
class TimeZoneRepository {

    internal interface TimeZoneService {
        @GET("json")
        suspend fun getTimeZone(
            @Query("location") location: String,
            @Query("timestamp") timestamp: Long,
            @Query("key") key: String
        ): Response<TimeZoneInfo>
    }

    private val service: TimeZoneService by lazy {
        Retrofit.Builder()
            .baseUrl(GlobalClass.getInstance().getString(R.string.timezone_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TimeZoneService::class.java)
    }

    /**
     * Success with the answer when the API reports status "OK"; otherwise, or when the call
     * fails, an Error with the reason.
     */
    suspend fun fetchTimeZone(location: String, timestamp: Long): Resource<TimeZoneInfo> {
        return try {
            val response = service.getTimeZone(location, timestamp, TopikesProcedures.getLocationKey())
            val body = response.body()
            if (response.isSuccessful && body != null && body.status == "OK") {
                Resource.Success(body)
            } else {
                Resource.Error(body?.status ?: "HTTP ${response.code()}")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: e.toString())
        }
    }
}
