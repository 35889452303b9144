/*
 * Obtains the device location through Google Play services and hands it to one CoordinateListener,
 * using a single shared instance. A getCurrentLatLong* call stores the activity, the listener and
 * an optional tuning value, then builds and connects a GoogleApiClient. On Android M and above,
 * onConnected runs checkPermissions, which either requests fine location or goes on to
 * getMyLocation. getMyLocation reads the cached location, registers for updates and checks
 * location settings. The listener is called from the settings result when a cached location
 * exists, else from the first update. The host activity must forward permission and activity
 * results to permissionRequestHandler and onActivityRequestHandler to resume the flow.
 */
package com.cyrerex.weather.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class CoordinateManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Created by getSharedInstance on first use and reused after that, so the fields below carry
     * over from one location request to the next.
     */
    private static CoordinateManager sharedInstance;
    FusedLocationProviderClient mFusedLocationProviderClient;
    public static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    /**
     * Replaced by each getCurrentLatLong* call; only the latest listener is told of a location.
     */
    private CoordinateListener latlnglistener;
    /**
     * The three tuning values feed the LocationRequest in getMyLocation and keep whatever a
     * getCurrentLatLongby* call last set, for later requests too.
     */
    private long defaultDistance = 100;  //meters
    private long defaultTimeInterval = 10000; // 10 sec
    private int maxUpdate = 1;
    private GoogleApiClient googleApiClient;
    /**
     * Last known location, written by getMyLocation, onLocationChanged, getLatitude and
     * getLongitude; onLocationChanged only reports a fix while it is null.
     */
    private Location mylocation;
    /**
     * Must be a FragmentActivity, since setUpGClient casts it for auto-management.
     */
    private Activity activity;

    public static CoordinateManager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new CoordinateManager();
        }
        return sharedInstance;
    }

    public void getCurrentLatLong(Activity act, CoordinateListener latlngListener) {
        this.latlnglistener = latlngListener;
        this.activity = act;
        setUpGClient();
    }

    public void getCurrentLatLongbyNumber(Activity act, int maxNumberUpdate, CoordinateListener latlngListener) {
        this.maxUpdate = maxNumberUpdate;
        this.latlnglistener = latlngListener;
        this.activity = act;
        setUpGClient();
    }

    public void getCurrentLatLongbyDistance(Activity act, long distance, CoordinateListener latlngListener) {
        this.defaultDistance = distance;
        this.latlnglistener = latlngListener;
        this.activity = act;
        setUpGClient();
    }

    public void getCurrentLatLongbyTime(Activity act, long timeInterval, CoordinateListener latlngListener) {
        this.defaultTimeInterval = timeInterval;
        this.latlnglistener = latlngListener;
        this.activity = act;
        setUpGClient();
    }

    /**
     * Forwards coordinates to the listener from the most recent getCurrentLatLong* call.
     */
    public void obtainLocation(double latitude, double longitude) {
        latlnglistener.onlatlang(latitude, longitude);

    }


    /**
     * Reached after the connect() in setUpGClient succeeds; the flow continues with the permission
     * check.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkPermissions();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    private synchronized void setUpGClient() {
        // An activity auto-manages one client at a time, so the previous one lets go first.
        if (googleApiClient != null) {
            googleApiClient.stopAutoManage((FragmentActivity) activity);
        }
        // Auto-managing ties the client's connect and disconnect to the activity's lifecycle; both
        // callbacks point back to this manager.
        googleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .enableAutoManage((FragmentActivity) activity, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

    }

    private void checkPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission to access the location is missing.
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity.getApplicationContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Only fine location is requested, though holding either permission lets the flow
                // through; the answer returns through permissionRequestHandler under code 1.
                ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CHECK_SETTINGS_GPS);
            } else {
                getMyLocation();
            }
        }

    }

    private void getMyLocation() {
        // An unconnected client makes this call do nothing, and nothing here retries it later.
        if (googleApiClient.isConnected()) {
            if (ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // May be null when the device has no cached fix; the settings callback then
                // reports nothing and the first update is relied on instead.
                mylocation = LocationServices.FusedLocationApi
                        .getLastLocation(googleApiClient);
                // With the defaults, fixes come at most every 10 seconds and only after moving 100
                // meters from the last one, and numUpdates ends the subscription after maxUpdate
                // fixes, which is one by default.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(defaultTimeInterval);
                locationRequest.setFastestInterval(defaultTimeInterval);
                locationRequest.setNumUpdates(maxUpdate);
                locationRequest.setSmallestDisplacement(defaultDistance);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                // Checks whether the device has the GPS enabled
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity.getApplicationContext());

                // SUCCESS reports the cached fix if there is one. RESOLUTION_REQUIRED shows the
                // system dialog, whose answer reaches onActivityRequestHandler under code 1.
                // SETTINGS_CHANGE_UNAVAILABLE and a failed intent leave things as they are, with
                // updates already registered.
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        final Status status = result.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                if (mylocation != null) {
                                    obtainLocation(mylocation.getLatitude(), mylocation.getLongitude());
                                }
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS_GPS);
                                } catch (IntentSender.SendIntentException e) {
                                    // Ignore the error.
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                break;
                        }
                    }
                });

            }
        }

    }

    /**
     * Once mylocation holds a value, later fixes are dropped, so even with maxUpdate above one the
     * listener hears of a single location from this path.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Without a last known location the settings check has nothing to pass on, so the
            // first fix goes on instead.
            if (mylocation == null) {
                mylocation = location;
                obtainLocation(latitude, longitude);
            }

        }
    }

    /**
     * Returns 0.0 when neither permission is held or there is no cached fix. It overwrites
     * mylocation, which also decides whether onLocationChanged reports. It reads from
     * googleApiClient, so a getCurrentLatLong* call must come first.
     */
    public double getLatitude(Context con) {
        double lat = 0.0;
        if (ActivityCompat.checkSelfPermission(con, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(con, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mylocation = LocationServices.FusedLocationApi
                    .getLastLocation(googleApiClient);
            if (mylocation != null)
                lat = mylocation.getLatitude();
        }

        return lat;
    }

    /**
     * Same rules as getLatitude: it returns 0.0 without permission or a fix, and refreshes
     * mylocation as a side effect.
     */
    public double getLongitude(Context con) {
        double longi = 0.0;

        if (ActivityCompat.checkSelfPermission(con, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(con, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mylocation = LocationServices.FusedLocationApi
                    .getLastLocation(googleApiClient);
            if (mylocation != null)
                longi = mylocation.getLongitude();
        }
        return longi;

    }

    /**
     * Removes this manager's update registration on the current client.
     */
    public void stopGetingLocation() {
        Log.e("MainActivity", "Unregister location receiver");
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }

    /**
     * Meant to be called from the activity's permission result. Only code 1 is handled, and only
     * the first result is read, which belongs to the single fine-location request from
     * checkPermissions. A denial or an empty array does nothing.
     */
    public void permissionRequestHandler(int reqCode, int[] grantResults) {

        switch (reqCode) {
            case REQUEST_CHECK_SETTINGS_GPS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getMyLocation();

                }
                break;
        }
    }

    /**
     * Meant to be called from the activity's result. When the settings dialog returns RESULT_OK,
     * getMyLocation runs again and repeats the cached-location read, the update registration and
     * the settings check. Any other result ends the flow.
     */
    public void onActivityRequestHandler(int reqCode, int resultCode) {

        switch (reqCode) {
            case REQUEST_CHECK_SETTINGS_GPS:
                if (resultCode == Activity.RESULT_OK) {
                    getMyLocation();
                }
                break;
        }
    }
}
