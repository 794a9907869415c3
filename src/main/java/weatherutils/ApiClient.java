package weatherutils;

import com.GarbeDor.sowingcalendar.Common.GlobalClass;
import com.GarbeDor.sowingcalendar.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the weather web API for the weather screen. Its base URL is the app's
 * weather_base_url setting.
 */
public final class ApiClient {

    private static Retrofit retrofit;

    private ApiClient() {
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(GlobalClass.getInstance().getString(R.string.weather_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
