/*
 * Callback that receives a latitude and longitude pair once CoordinateManager has a location.
 */
package com.cyrerex.weather.utility;

public interface CoordinateListener {

    void onlatlang(double latitude, double longitude);
}
