/*
 * Launch screen that first connects to the install referrer service, then asks the shared
 * CoordinateManager for the current position. Once coordinates arrive, it opens
 * WeatherForecastActivity and closes itself. The referrer setup callback is what starts the
 * location request, so the forecast screen opens only after that callback fires. Permission and
 * settings results arrive at this activity and are forwarded to the manager, which is given this
 * activity when the position is requested.
 */
package com.cyrerex.weather.activity_ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.cyrerex.weather.R;
import com.cyrerex.weather.utility.CoordinateListener;
import com.cyrerex.weather.utility.CoordinateManager;

public class Splash extends AppCompatActivity implements InstallReferrerStateListener {

    InstallReferrerClient mReferrerClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // The connection is asynchronous, and its outcome arrives in
        // onInstallReferrerSetupFinished on this same listener.
        mReferrerClient.startConnection(this);
    }


    /* Override Permission result to pass the response to the coordinate manager. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permission names are dropped.
        CoordinateManager.getSharedInstance().permissionRequestHandler(requestCode, grantResults);
    }
    /* Override onActivityResult method to pass the result to the coordinate manager. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CoordinateManager.getSharedInstance().onActivityRequestHandler(requestCode, resultCode);
    }

    /**
     * Posts the screen switch with a 1 ms delay through a Handler bound to the calling thread's
     * looper, so it runs after the current callback returns. finish() takes the splash off the
     * back stack, so Back from the forecast screen does not return here.
     */
    private void startWheatherActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this, WeatherForecastActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1);
    }


    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {

        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {
                    Log.v("Splash", "InstallReferrer conneceted");
                    // The returned referrer details are not stored, and the connection is closed
                    // straight after because nothing more is read from it.
                    mReferrerClient.getInstallReferrer();
                    mReferrerClient.endConnection();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                Log.w("Splash", "InstallReferrer not supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection could not be established.
                Log.w("Splash", "Unable to connect to the service");
                break;
            default:
                // responseCode not found.
                Log.w("Splash", "responseCode not found.");
        }
        // Every response goes on to the location request and the forecast screen.
        CoordinateManager.getSharedInstance().getCurrentLatLong(this, new CoordinateListener() {
            @Override
            public void onlatlang(double latitude,double longitude) {
                Log.e("MainActivity", " Latitude = " + latitude);
                Log.e("MainActivity", " Longitude = " +longitude);
                startWheatherActivity();
            }
        });
    }

    /**
     * Left empty, so a dropped connection is ignored.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

}
