/*
 * Robolectric tests of the forecast screen from served data through to its tabs and cards. They
 * cover grouping by local date, padding to six pages, the no-city and unknown-city messages, and
 * how CardAdapter picks icons and card colours. Most tests go through open, which serves a data
 * file, sets up the device at fixed coordinates, runs the splash and follows the screen it starts.
 */
package com.cyrerex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.activity_ui.WeatherForecastActivity;
import com.cyrerex.weather.adapter_list.CardAdapter;
import com.cyrerex.weather.models.DataObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

    /**
     * Template for one entry. Its placeholders are dt, temp and the icon code; the other fields
     * are fixed.
     */
    private static final String ENTRY = "{\"dt\":%d,\"main\":{\"temp\":%s,\"pressure\":1000,\"humidity\":50},"
            + "\"weather\":[{\"description\":\"d\",\"icon\":\"%s\"}],\"wind\":{\"speed\":1}}";

    private static WeatherForecastActivity open(File data, String city) throws Exception {
        AppHost.serve(data);
        // A null city adds no geocoder entry, so the screen finds no city.
        AppHost.device(51.5, -0.12, city, "GB");
        return AppHost.follow(shadowOf(AppHost.splash().get()).getNextStartedActivity());
    }

    private static PagerAdapter pages(WeatherForecastActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
    }

    @Test
    public void showsTheForecastOfThePlacesCity() throws Exception {
        WeatherForecastActivity activity = open(new File("stubs/forecast.json"), "London");

        // Page 0 is expected to read "Today"; the other titles follow the dates in the served
        // file.
        String[] titles = {"Today", "Friday", "Saturday", "Sunday", "Monday", "Tuesday"};
        assertEquals(6, pages(activity).getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], pages(activity).getPageTitle(i));
        }
        List<String> cards = AppHost.cards(activity, 0);
        assertEquals(3, cards.size());
        // Drops the first field, the time stamp, along with the "| " after it, and compares
        // description, temperature, wind, pressure and humidity.
        assertEquals("mist | 3.2°C | Wind: 4.1 m/s | Pressure: 1012 hPa | Humidity: 81 %",
                cards.get(0).substring(cards.get(0).indexOf('|') + 2));
    }

    @Test
    public void tellsWhyWhenThePlaceHasNoForecast() throws Exception {
        // With no city, no request is made, so the only result is the Toast and no adapter is set.
        WeatherForecastActivity activity = open(new File("stubs/forecast.json"), null);
        assertEquals("No city found for this place", ShadowToast.getTextOfLatestToast());
        assertNull(pages(activity));

        // The place now resolves, but the expected text comes only from the activity's 404 branch.
        stubs.PlacesGeocoder.add(51.5, -0.12, "Atlantis", "GB");
        // Built straight from an Intent, so the splash is not run again.
        activity = AppHost.follow(new Intent(RuntimeEnvironment.getApplication(), WeatherForecastActivity.class));
        assertEquals("City not found: Atlantis,GB", ShadowToast.getTextOfLatestToast());
        assertNull(pages(activity));
    }

    @Test
    public void splitsEntriesByDateIntoSixDays() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(2027, Calendar.JANUARY, 5, 0, 0, 0);
        // Local midnight, as seconds since the epoch.
        long at = midnight.getTimeInMillis() / 1000;
        File data = File.createTempFile("midnight", ".json");
        data.deleteOnExit();
        // Two entries, one hour before and one hour after that midnight, so they fall on
        // consecutive local dates.
        Files.write(data.toPath(), ("[{\"city\":{\"name\":\"London\",\"country\":\"GB\"},\"list\":["
                + String.format(Locale.US, ENTRY, at - 3600, "280", "01n") + ","
                + String.format(Locale.US, ENTRY, at + 3600, "280", "01n") + "]}]").getBytes("UTF-8"));

        WeatherForecastActivity activity = open(data, "London");

        SimpleDateFormat dayName = new SimpleDateFormat("EEEE", Locale.getDefault());
        // The entry before midnight forms page 0. Page 1 is midnight's own day, and page 2 is the
        // first padded day after it.
        assertEquals(dayName.format(midnight.getTime()), pages(activity).getPageTitle(1));
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(dayName.format(midnight.getTime()), pages(activity).getPageTitle(2));
        // One card on each of the two dates, then four empty padded pages.
        int[] cards = {1, 1, 0, 0, 0, 0};
        for (int page = 0; page < 6; page++) {
            assertEquals(cards[page], AppHost.cards(activity, page).size());
        }
    }

    @Test
    public void cardIconFollowsItsCodeOnTheGivenColour() {
        // Parsed directly with Gson, with icons 01d, 50d and 01n, so no server or activity is
        // involved.
        List<DataObject> entries = new Gson().fromJson("[" + String.format(Locale.US, ENTRY, 0, "1", "01d") + ","
                        + String.format(Locale.US, ENTRY, 0, "1", "50d") + "," + String.format(Locale.US, ENTRY, 0, "1", "01n") + "]",
                new TypeToken<List<DataObject>>() {
                }.getType());
        // The colour is hex without '#'. The check below parses it with '#' added.
        CardAdapter adapter = new CardAdapter(entries, "FFE0B2");
        CardAdapter.CardViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView icon = holder.itemView.findViewById(R.id.icon);

        int[] drawables = {R.drawable.ic_weather_clear_sky, R.drawable.ic_weather_mist, R.drawable.ic_weather_moon};
        for (int i = 0; i < 3; i++) {
            // The same holder is rebound for each entry, so the icon must be replaced on every
            // bind.
            adapter.onBindViewHolder(holder, i);
            assertEquals(drawables[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Color.parseColor("#FFE0B2"),
                ((ColorDrawable) holder.itemView.findViewById(R.id.layout).getBackground()).getColor());
    }
}
