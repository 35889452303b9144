/*
 * Robolectric tests of TabsPagerAdapter inside a TABS screen. The tests check that the tab strip
 * follows the pager and that, once state has gone through a Parcel, the restored pages still hold
 * their own days.
 */
package com.cyrerex.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.models.DataObject;
import com.cyrerex.weather.tabtest.TABS;
import com.cyrerex.weather.tabtest.TabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * The first title is empty; the assertion below expects the tab strip to show "Today" for page
     * 0 instead.
     */
    private static final List<String> TITLES = Arrays.asList("", "Mon", "Tue", "Wed", "Thu", "Fri");
    private static final String ENTRY = "{\"dt\":0,\"main\":{\"temp\":1,\"pressure\":1000,\"humidity\":50},"
            + "\"weather\":[{\"description\":\"d\",\"icon\":\"01d\"}],\"wind\":{\"speed\":1}}";

    @Test
    public void tabStripFollowsThePager() {
        TABS activity = Robolectric.buildActivity(TABS.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Six empty days; nCopies repeats one shared list instance.
        List<List<DataObject>> days = Collections.nCopies(6, (List<DataObject>) new ArrayList<DataObject>());
        pager.setAdapter(new TabsPagerAdapter(activity, activity.getSupportFragmentManager(), days, TITLES, "FFFFFF"));

        assertEquals(6, tabs.getTabCount());
        assertEquals("Today", tabs.getTabAt(0).getText());
        assertEquals("Fri", tabs.getTabAt(5).getText());
        // Selecting a tab must move the pager to the same index.
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void pagesComeBackWithTheirOwnDaysAfterTheProcessDies() {
        ActivityController<TABS> screen = Robolectric.buildActivity(TABS.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.view_pager);
        List<List<DataObject>> days = new ArrayList<>();
        // Day i has i entries, so each restored page's card count shows which day it holds.
        for (int i = 1; i <= 6; i++) {
            days.add(new Gson().<List<DataObject>>fromJson("[" + String.join(",", Collections.nCopies(i, ENTRY)) + "]",
                    new TypeToken<List<DataObject>>() {
                    }.getType()));
        }
        // With an offscreen limit of 5, all six pages are created and saved, not only the ones
        // near the current page.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(new TabsPagerAdapter(screen.get(), screen.get().getSupportFragmentManager(), days, TITLES, "FFFFFF"));
        shadowOf(Looper.getMainLooper()).idle();
        // A later screen makes its own pages.
        TabsPagerAdapter later = new TabsPagerAdapter(screen.get(), screen.get().getSupportFragmentManager(),
                Collections.nCopies(6, (List<DataObject>) new ArrayList<DataObject>()), TITLES, "FFFFFF");
        for (int i = 0; i < 6; i++) {
            later.getItem(i);
        }

        Bundle state = new Bundle();
        screen.saveInstanceState(state);
        // The round trip through a Parcel marshals every saved value, as a process restart would,
        // instead of keeping object references.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        TABS restored = Robolectric.buildActivity(TABS.class).setup(parcel.readBundle(getClass().getClassLoader())).get();

        List<Integer> cards = new ArrayList<>();
        for (Fragment page : restored.getSupportFragmentManager().getFragments()) {
            cards.add(((RecyclerView) page.getView().findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        }
        // Fragment order is not fixed, so the counts are sorted before comparison.
        Collections.sort(cards);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), cards);
    }
}
