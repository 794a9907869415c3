package weatherapi

import com.GarbeDor.sowingcalendar.Common.GlobalClass
import com.GarbeDor.sowingcalendar.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the weather web API. Its base URL is the app's weather_base_url setting.
 */
object WeatherApiClient {

    private var retrofit: Retrofit? = null

    @Synchronized
    fun getClient(): Retrofit {
        return retrofit ?: Retrofit.Builder()
            .baseUrl(GlobalClass.getInstance().getString(R.string.weather_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
    }
}
