/*
 * Feeds a six-page tab pager, building each page's fragment from the matching entry of data plus
 * the shared clrCard string, and titling each page from stringsList. Position 0 gets the fixed
 * title "Today" and the other five take their titles from stringsList at the same index.
 */
package com.cyrerex.weather.tabtest;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrerex.weather.models.DataObject;

import java.util.List;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    List<List<DataObject>> data;
    List<String> stringsList;
    String clrCard;
    @SuppressLint("SupportAnnotationUsage")
    @StringRes
    private final Context mContext;

    public TabsPagerAdapter(Context context, FragmentManager fm, List<List<DataObject>> data, List<String> stringsList, String clrCard) {
        super(fm);
        mContext = context;
        this.data = data;
        this.stringsList = stringsList;
        this.clrCard = clrCard;

    }

    /**
     * Each position has its own fragment class, and each is given data.get(position) and clrCard;
     * a position outside 0 to 5 falls through to null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SpeedDialFragment.newInstance(data.get(position), clrCard);
            case 1:
                return SpeedDialFragment2.newInstance(data.get(position), clrCard);
            case 2:
                return SpeedDialFragment3.newInstance(data.get(position), clrCard);
            case 3:
                return SpeedDialFragment4.newInstance(data.get(position), clrCard);
            case 4:
                return SpeedDialFragment5.newInstance(data.get(position), clrCard);
            case 5:
                return SpeedDialFragment6.newInstance(data.get(position), clrCard);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // The first tab's title is fixed, so stringsList.get(0) is never read.
        if (position == 0) {
            return "Today";
        } else {
            return this.stringsList.get(position);
        }


    }

    @Override

    public int getCount() {
        // Fixed at six pages, so data and stringsList each need at least six entries, otherwise
        // getItem or getPageTitle throws IndexOutOfBoundsException.
        return 6;
    }
}
