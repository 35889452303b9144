/*
 * Stand-in for Google Play services (play-services-location): the real client only talks to the
 * Google Play services app, which is not on this host. This one answers from Android's own
 * LocationManager. Only the members that the app calls are here.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {

    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static final class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

        /* The GPS provider's last known location, else the network provider's. */
        public Location getLastLocation(GoogleApiClient client) {
            Location location = manager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location
                    : manager(client).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            // A new request replaces the listener's earlier one.
            removeLocationUpdates(client, listener);
            android.location.LocationListener forward = listener::onLocationChanged;
            listeners.put(listener, forward);
            manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval,
                    request.smallestDisplacement, forward, Looper.getMainLooper());
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = listeners.remove(listener);
            if (forward != null) {
                manager(client).removeUpdates(forward);
            }
        }
    }

    public static final class SettingsApi {
        /* SUCCESS while the GPS provider is on, else RESOLUTION_REQUIRED with the location settings screen. */
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            Status status = manager(client).isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? new Status(LocationSettingsStatusCodes.SUCCESS, null)
                    : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return new PendingResult<>(new LocationSettingsResult(status));
        }
    }
}
