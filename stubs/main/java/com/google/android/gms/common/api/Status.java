/*
 * Stand-in for Google Play services (play-services-location): the real client only talks to the
 * Google Play services app, which is not on this host. This one answers from Android's own
 * LocationManager. Only the members that the app calls are here.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status {

    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /* Opens the screen that resolves this status; its result comes back to the activity. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(resolution, requestCode);
    }
}
