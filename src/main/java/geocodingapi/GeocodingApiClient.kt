package geocodingapi

import com.GarbeDor.sowingcalendar.Common.GlobalClass
import com.GarbeDor.sowingcalendar.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the reverse-geocoding web API. Its base URL is the app's
 * geocoding_base_url setting.
 */
object GeocodingApiClient {

    private var retrofit: Retrofit? = null

    @Synchronized
    fun getClient(): Retrofit {
        return retrofit ?: Retrofit.Builder()
            .baseUrl(GlobalClass.getInstance().getString(R.string.geocoding_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
    }
}
