/*
 * Runs the whole app under Robolectric and prints what it shows. It serves the data file, sets up
 * a device from system properties with London defaults, runs the splash and follows the forecast
 * screen it starts. It then prints each page title followed by that page's card lines. If no
 * adapter was set, it prints the latest Toast instead.
 */
package com.cyrerex.weather;

import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.activity_ui.WeatherForecastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Starts the app under Robolectric, its host here (README: mvn test -Dtest=StartApp). Inputs are
 * system properties: weather.data, weather.lat, weather.lon, weather.city, weather.country.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sends the app's Log output to standard output next to the printed cards.
        ShadowLog.stream = System.out;
        AppHost.serve(new File(System.getProperty("weather.data", "stubs/forecast.json")));
        AppHost.device(Double.parseDouble(System.getProperty("weather.lat", "51.5074")),
                Double.parseDouble(System.getProperty("weather.lon", "-0.1278")),
                System.getProperty("weather.city", "London"), System.getProperty("weather.country", "GB"));
        WeatherForecastActivity forecast = AppHost.follow(shadowOf(AppHost.splash().get()).getNextStartedActivity());
        ViewPager pager = forecast.findViewById(R.id.view_pager);
        // No adapter means the screen ended with a Toast, or follow gave up waiting.
        if (pager.getAdapter() == null) {
            System.out.println("No forecast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            System.out.println("== " + pager.getAdapter().getPageTitle(page));
            for (String card : AppHost.cards(forecast, page)) {
                System.out.println("   " + card);
            }
        }
    }
}
