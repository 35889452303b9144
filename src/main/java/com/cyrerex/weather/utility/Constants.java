/*
 * Shared settings for forecast requests, plus a mutable TEMP_UNIT string that other code can set.
 */
package com.cyrerex.weather.utility;

public class Constants {
    public static final String BASE_URL = "http://api.openweathermap.org/data/2.5/";
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String UNITS = "metric";

    public static String TEMP_UNIT="";

}
