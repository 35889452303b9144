/*
 * Retrofit description of the forecast endpoint, sending the city text, key and units as the q,
 * APPID and units query parameters.
 */
package com.cyrerex.weather.utility;

import com.cyrerex.weather.models.Forecast;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apis {

    @GET("forecast")
    Call<Forecast> getWeatherForecastData(@Query("q") StringBuilder cityParameters, @Query("APPID") String apiKey, @Query("units") String units);
}
