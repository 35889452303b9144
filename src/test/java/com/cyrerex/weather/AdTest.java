/*
 * Robolectric test for interstitial ads on the forecast screen. It opens the screen through the
 * splash, using the served forecast file and a London device, then moves the pager to pages 1, 2
 * and 5. It reads the messages logged under the "Intersetial" tag and expects an ad to be shown,
 * followed by a new request, once on the third page and once on the sixth page, with nothing on
 * the second page.
 */
package com.cyrerex.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.activity_ui.WeatherForecastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void pagesThreeAndSixShowTheLoadedAdAndCloseLoadsTheNext() throws Exception {
        AppHost.serve(new File("stubs/forecast.json"));
        AppHost.device(51.5, -0.12, "London", "GB");
        WeatherForecastActivity activity = AppHost.follow(shadowOf(AppHost.splash().get()).getNextStartedActivity());
        ViewPager pager = activity.findViewById(R.id.view_pager);

        pager.setCurrentItem(1);
        // Idling the main looper lets the page-change callbacks run before the next move.
        AppHost.idle();
        pager.setCurrentItem(2);
        AppHost.idle();
        pager.setCurrentItem(5);
        AppHost.idle();

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Intersetial")) {
            lines.add(item.msg);
        }
        String shown = "showInterstitialAd(): Ad Loaded";
        String next = "loadNewAd(): onAdClosed :  New Ad Request";
        // An exact list: two shown/close pairs, in order, with no extra ad entries.
        assertEquals(Arrays.asList(shown, next, shown, next), lines);
    }
}
