/*
 * A Retrofit interface in which each method returns an unexecuted Call, which the caller must
 * execute or enqueue. The relative paths resolve against the base URL of the Retrofit client that
 * creates it.
 */
package weatherapi;

import forecast.ForecastResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The current weather and the daily forecast at a place, asked for by its coordinates.
 */
public interface WeatherService {

    @GET("weather")
    Call<CurrentWeather> getCurrentWeather(@Query("lat") String lat,
                                           @Query("lon") String lon,
                                           @Query("units") String units,
                                           @Query("appid") String key);

    /**
     * Every parameter, including the day count sent as cnt, travels as text in the query string.
     */
    @GET("forecast/daily")
    Call<ForecastResponse> getDailyForecast(@Query("lat") String lat,
                                            @Query("lon") String lon,
                                            @Query("units") String units,
                                            @Query("cnt") String count,
                                            @Query("appid") String key);
}
