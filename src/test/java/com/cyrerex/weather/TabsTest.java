package com.cyrerex.weather;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.models.DataObject;
import com.cyrerex.weather.tabtest.TABS;
import com.cyrerex.weather.tabtest.TabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void tabStripFollowsThePager() {
        TABS activity = Robolectric.buildActivity(TABS.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<List<DataObject>> days = Collections.nCopies(6, (List<DataObject>) new ArrayList<DataObject>());
        pager.setAdapter(new TabsPagerAdapter(activity, activity.getSupportFragmentManager(), days,
                Arrays.asList("", "Mon", "Tue", "Wed", "Thu", "Fri"), "FFFFFF"));

        assertEquals(6, tabs.getTabCount());
        assertEquals("Today", tabs.getTabAt(0).getText());
        assertEquals("Fri", tabs.getTabAt(5).getText());
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
    }
}
