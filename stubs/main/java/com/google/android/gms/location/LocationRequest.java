/*
 * Stand-in for Google Play services (play-services-location): the real client only talks to the
 * Google Play services app, which is not on this host. This one answers from Android's own
 * LocationManager. Only the members that the app calls are here.
 */
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
