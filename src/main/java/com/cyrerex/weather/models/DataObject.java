/*
 * Gson model of a single forecast entry: its time, main readings, weather conditions and wind. It
 * implements Serializable, as do its nested Main, Weather and Wind types, so an entry can be
 * written whole into a Bundle or Parcel.
 */
package com.cyrerex.weather.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataObject implements Serializable {

    /**
     * Time of the forecast in seconds since the epoch.
     */
    @SerializedName("dt")
    @Expose
    private int dt;
    @SerializedName("main")
    @Expose
    private Main main;
    @SerializedName("weather")
    @Expose
    private List<Weather> weather;
    @SerializedName("wind")
    @Expose
    private Wind wind;

    /**
     * Seconds, not milliseconds; showForecast multiplies by 1000L.
     */
    public int getDt() {
        return dt;
    }

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }

}
