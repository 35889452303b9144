package com.cyrerex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.activity_ui.Splash;
import com.cyrerex.weather.activity_ui.WeatherForecastActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.PlacesGeocoder;
import stubs.PlayStore;
import stubs.WeatherServer;

/**
 * The host's part of a run, shared by the start and the tests: the weather stand-in, the Play
 * Store, the location permission, a GPS fix and its place.
 */
public final class AppHost {

    private static WeatherServer server;

    /** Serves the data file through the weather stand-in, with the app's Client pointed at it. */
    public static void serve(File data) throws Exception {
        if (server == null) {
            server = WeatherServer.start(data);
            System.setProperty("weather.base_url", server.url());
        } else {
            server.load(data);
        }
    }

    /** A device with the Play Store, the location permission, a GPS fix and the place's city. */
    public static void device(double latitude, double longitude, String city, String country) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        PlayStore.install(application, "utm_source=weather");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        fix(true, latitude, longitude);
        PlacesGeocoder.clear();
        if (city != null) {
            PlacesGeocoder.add(latitude, longitude, city, country);
        }
    }

    public static void fix(boolean gpsOn, double latitude, double longitude) {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    public static ActivityController<Splash> splash() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        idle();
        return splash;
    }

    /** Opens the screen that the splash started, and waits for its forecast or its Toast. */
    public static WeatherForecastActivity follow(Intent started) throws InterruptedException {
        WeatherForecastActivity activity = Robolectric.buildActivity(WeatherForecastActivity.class, started)
                .setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        int toasts = ShadowToast.shownToastCount();
        long end = System.currentTimeMillis() + 10000;
        while (pager.getAdapter() == null && ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of each card of a page, as CardAdapter binds them, one line a card. */
    public static List<String> cards(WeatherForecastActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(page, false);
        idle();
        PagerAdapter pages = pager.getAdapter();
        RecyclerView list = ((androidx.fragment.app.Fragment) pages.instantiateItem(pager, page))
                .getView().findViewById(R.id.my_recycler_view);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            StringBuilder card = new StringBuilder();
            for (int id : new int[]{R.id.timeStamp, R.id.textDescription, R.id.temp, R.id.wind, R.id.pressure, R.id.humidity}) {
                card.append(card.length() > 0 ? " | " : "").append(((TextView) holder.itemView.findViewById(id)).getText());
            }
            cards.add(card.toString());
        }
        return cards;
    }
}
