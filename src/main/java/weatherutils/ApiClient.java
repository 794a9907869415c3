package weatherutils;

import retrofit2.Retrofit;

import weatherapi.WeatherApiClient;

/**
 * The Retrofit client of the weather web API for the weather screen: the same client the
 * location screen uses (weatherapi.WeatherApiClient).
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static Retrofit getClient() {
        return WeatherApiClient.INSTANCE.getClient();
    }
}
