/*
 * Finds the city at the device's coordinates, fetches its forecast through Retrofit and shows the
 * result as day tabs. onCreate starts an ad load, then calls getCity, which asks the Geocoder for
 * the place and builds a "City,CC" query. It then sets the shared Constants.TEMP_UNIT and enqueues
 * the request. On success, showForecast groups the entries by local date, pads the list to six
 * days and gives the day lists and titles to a TabsPagerAdapter, which the TabLayout follows.
 * Every failure path, whether no city, an HTTP error or a network failure, ends in a log warning
 * plus a Toast, and the pager then has no adapter.
 */
package com.cyrerex.weather.activity_ui;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.R;
import com.cyrerex.weather.models.DataObject;
import com.cyrerex.weather.models.Forecast;
import com.cyrerex.weather.tabtest.TabsPagerAdapter;
import com.cyrerex.weather.utility.Constants;
import com.cyrerex.weather.utility.CoordinateManager;
import com.cyrerex.weather.utility.Utility;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forecast screen. It finds the city of the device's place, asks the weather API for its 5-day
 * forecast and shows it as six day tabs.
 */
public class WeatherForecastActivity extends AppCompatActivity {

    /**
     * Tag for every warning this screen logs, from geocoder failures and from showError.
     */
    private static final String TAG = "WeatherForecast";
    /**
     * Light card background, hex without '#', so the cards' dark text stays readable.
     */
    private static final String CARD_COLOR = "B3E5FC";
    // TabsPagerAdapter always shows this many pages.
    private static final int DAYS = 6;

    /**
     * Set in onCreate before the request is enqueued, so showForecast can rely on it when the
     * callback runs.
     */
    private ViewPager viewPager;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_tabs);
        viewPager = findViewById(R.id.view_pager);
        tabs = findViewById(R.id.tabs);
        // Built here with this context, since the ad pages may ask for it before they have one.
        AdClass.getDefaultInstance(this).loadNewAd();

        // The geocoder lookup runs here, directly in onCreate, before any request is made.
        final StringBuilder city = getCity();
        // A null city means either no locality or a geocoder IOException. Returning here leaves
        // the pager without an adapter, which the tests check with assertNull.
        if (city == null) {
            Toast.makeText(this, "No city found for this place", Toast.LENGTH_LONG).show();
            return;
        }
        // Maps "metric" to °C and "imperial" to °F; any other value falls back to K. The value is
        // written to the shared static before the request, so it is already set when the response
        // arrives.
        Constants.TEMP_UNIT = Constants.UNITS.equals("metric") ? "°C"
                : Constants.UNITS.equals("imperial") ? "°F" : "K";
        // city is final so that the asynchronous callback can still name it in the 404 message.
        Utility.getApis().getWeatherForecastData(city, Constants.API_KEY, Constants.UNITS)
                .enqueue(new Callback<Forecast>() {
                    @Override
                    public void onResponse(Call<Forecast> call, Response<Forecast> response) {
                        // A 2xx response with a null body does not count as success. It falls to
                        // the last branch, so a 204, for example, gives "Forecast failed: HTTP
                        // 204".
                        if (response.isSuccessful() && response.body() != null) {
                            showForecast(response.body().getList());
                        } else if (response.code() == 401) {
                            showError("Invalid API key");
                        } else if (response.code() == 404) {
                            // For example, "City not found: Atlantis,GB", which ForecastTest
                            // expects.
                            showError("City not found: " + city);
                        } else {
                            showError("Forecast failed: HTTP " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<Forecast> call, Throwable t) {
                        // Reached when no HTTP response was obtained, for example a connection
                        // error or a body that could not be converted.
                        showError("Could not get the forecast: " + t.getMessage());
                    }
                });
    }

    /* The device's place as "City,CC", or null when it has no city. */
    private StringBuilder getCity() {
        // Reads the coordinates that the shared CoordinateManager holds for this context.
        CoordinateManager manager = CoordinateManager.getSharedInstance();
        double latitude = manager.getLatitude(this);
        double longitude = manager.getLongitude(this);
        try {
            // At most one address is requested, and only the first is used.
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1);
            // Without a locality there is nothing to query, so this returns null. The country code
            // is optional.
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
                return null;
            }
            // For locality London with code GB this gives "London,GB"; with no country code it
            // gives just "London".
            StringBuilder city = new StringBuilder(addresses.get(0).getLocality());
            if (addresses.get(0).getCountryCode() != null) {
                city.append(',').append(addresses.get(0).getCountryCode());
            }
            return city;
        } catch (IOException e) {
            // An I/O failure is logged and treated the same as finding no city.
            Log.w(TAG, "Geocoder failed", e);
            return null;
        }
    }

    /* Splits the entries into days by the date of dt, in order, and shows one tab a day. */
    private void showForecast(List<DataObject> entries) {
        // days and titles stay parallel: titles.get(i) names days.get(i).
        List<List<DataObject>> days = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // This format is only a key for comparing dates, so a fixed Locale.US is used. Day names
        // below use the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat dayName = new SimpleDateFormat("EEEE", Locale.getDefault());
        // The Calendar uses the default time zone, so days split at local midnight.
        Calendar day = Calendar.getInstance();
        String date = null;
        for (DataObject entry : entries) {
            // dt is in seconds. The 1000L literal widens the product to long, because dt * 1000 in
            // int arithmetic would overflow for current timestamps.
            day.setTimeInMillis(entry.getDt() * 1000L);
            String entryDate = dateFormat.format(day.getTime());
            // A new group starts whenever the date differs from the previous entry's date, so the
            // entries must be in time order. Two entries an hour either side of midnight give two
            // groups of one.
            if (!entryDate.equals(date)) {
                date = entryDate;
                days.add(new ArrayList<DataObject>());
                // A group's title is the weekday of its first entry.
                titles.add(dayName.format(day.getTime()));
            }
            days.get(days.size() - 1).add(entry);
        }
        // Days past the end of the forecast get empty pages.
        while (days.size() < DAYS) {
            // When entries exist, day still holds the last entry's time, so padding starts the day
            // after it. With no entries, adding 0 makes the first padded page today. With five
            // groups, one page for the next day is added; with six or more groups, none is added.
            day.add(Calendar.DAY_OF_YEAR, days.isEmpty() ? 0 : 1);
            days.add(new ArrayList<DataObject>());
            titles.add(dayName.format(day.getTime()));
        }
        viewPager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager(), days, titles, CARD_COLOR));
        // This runs after the adapter is set, so the tab strip takes its tabs and titles from that
        // adapter.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * The Toast is also what AppHost.follow watches for when it stops waiting on a failed load.
     */
    private void showError(String message) {
        Log.w(TAG, message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
