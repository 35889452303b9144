/*
 * Shows a layout holding a ViewPager and a TabLayout and links them, so the tabs take their titles
 * from the pager's adapter, and swiping or tapping a tab keeps both in step.
 */
package com.cyrerex.weather.tabtest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyrerex.weather.R;
import com.google.android.material.tabs.TabLayout;

public class TABS extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }
}
