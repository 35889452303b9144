/*
 * Robolectric tests of how the splash gets a location and moves on to the forecast. They cover a
 * missing Play Store, coarse-only and missing permissions, GPS switched off, and waiting for a
 * first fix. Each path ends in assertForecastOpened: the forecast started, the splash finishing
 * and the latitude logged. No test here gives the geocoder a city, so only the launch is checked.
 */
package com.cyrerex.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.cyrerex.weather.activity_ui.Splash;
import com.cyrerex.weather.activity_ui.WeatherForecastActivity;
import com.cyrerex.weather.utility.CoordinateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import stubs.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Idles first so that pending location callbacks run. The log text is a leading space plus the
     * latitude as Java prints a double, for example " Latitude = 48.85".
     */
    private static void assertForecastOpened(Splash splash, double latitude) {
        AppHost.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WeatherForecastActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(" Latitude = " + latitude, ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }

    @Test
    public void splashOpensTheForecastOnceTheLocationArrives() throws Exception {
        AppHost.device(48.85, 2.35, null, null);
        assertForecastOpened(AppHost.splash().get(), 48.85);
    }

    @Test
    public void splashGoesOnWithoutThePlayStore() throws Exception {
        // Without PlayStore.install and with only fine location granted, the first "Splash" log
        // must report the missing referrer, and the launch still goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.fix(true, 48.85, 2.35);
        Splash splash = AppHost.splash().get();

        assertEquals("InstallReferrer not supported", ShadowLog.getLogsForTag("Splash").get(0).msg);
        assertForecastOpened(splash, 48.85);
    }

    @Test
    public void locationGoesOnWithTheCoarsePermissionOnly() throws Exception {
        PlayStore.install(RuntimeEnvironment.getApplication(), "utm_source=weather");
        // Only coarse location is granted; fine is not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppHost.fix(true, 48.85, 2.35);
        assertForecastOpened(AppHost.splash().get(), 48.85);
    }

    @Test
    public void locationWaitsForTheFirstFixWhenNoneIsKnown() throws Exception {
        AppHost.device(48.85, 2.35, null, null);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With no last known fix, the splash starts nothing until simulateLocation delivers one,
        // and the logged latitude is then 40.71.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Splash splash = AppHost.splash().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.71);
        fix.setLongitude(-74.0);
        shadowOf(manager).simulateLocation(fix);
        assertForecastOpened(splash, 40.71);
    }

    @Test
    public void locationCanBeAskedForAgainOnTheSameScreen() throws Exception {
        AppHost.device(48.85, 2.35, null, null);
        Splash splash = AppHost.splash().get();
        double[] place = new double[2];
        // No idle runs between this call and the assertion, so the callback must already have run
        // by the time the call returns.
        CoordinateManager.getSharedInstance().getCurrentLatLongbyTime(splash, 5000, (latitude, longitude) -> {
            place[0] = latitude;
            place[1] = longitude;
        });
        // A delta of 0 demands exact equality.
        assertArrayEquals(new double[]{48.85, 2.35}, place, 0);
    }

    @Test
    public void locationAsksForThePermissionAndGoesOnWhenGranted() throws Exception {
        // No permission is granted, so the splash requests fine location only. Under Robolectric,
        // that request shows up as a started activity with ACTION_REQUEST_PERMISSIONS.
        PlayStore.install(RuntimeEnvironment.getApplication(), "utm_source=weather");
        AppHost.fix(true, 48.85, 2.35);
        Splash splash = AppHost.splash().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());

        // The grant is recorded before the result is delivered, so the two agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertForecastOpened(splash, 48.85);
    }

    @Test
    public void locationOpensTheSettingsWhileGpsIsOffAndGoesOnWhenResolved() throws Exception {
        AppHost.device(48.85, 2.35, null, null);
        // The GPS provider is off while a last known fix exists, so the splash opens the location
        // source settings for a result instead of finishing.
        AppHost.fix(false, 48.85, 2.35);
        Splash splash = AppHost.splash().get();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());

        // GPS is turned back on before the settings result is delivered.
        AppHost.fix(true, 48.85, 2.35);
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertForecastOpened(splash, 48.85);
    }
}
