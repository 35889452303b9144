/*
 * Stand-in for Google Play services (play-services-location): the real client only talks to the
 * Google Play services app, which is not on this host. This one answers from Android's own
 * LocationManager. Only the members that the app calls are here.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult {

    private final Status status;

    LocationSettingsResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
