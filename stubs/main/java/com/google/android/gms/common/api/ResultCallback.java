/*
 * Stand-in for Google Play services (play-services-location): the real client only talks to the
 * Google Play services app, which is not on this host. This one answers from Android's own
 * LocationManager. Only the members that the app calls are here.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
