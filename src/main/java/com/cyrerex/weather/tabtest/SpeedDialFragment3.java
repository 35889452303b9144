/*
 * Page fragment that lists forecast cards in one background colour, using the fragment_main3
 * layout, and asks for an interstitial ad whenever it becomes the visible page. newInstance stores
 * the list and colour in the arguments Bundle, and onCreate restores them. onCreateView builds a
 * vertical RecyclerView whose CardAdapter gets both values.
 */
package com.cyrerex.weather.tabtest;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerex.weather.R;
import com.cyrerex.weather.activity_ui.AdClass;
import com.cyrerex.weather.adapter_list.CardAdapter;
import com.cyrerex.weather.models.DataObject;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialFragment3 extends Fragment {

    private static final String TAG = "SpeedDial";

    private PageViewModel pageViewModel;

    private RecyclerView recyclerView;
    /**
     * Read from the arguments Bundle that newInstance fills, so each page keeps its own values,
     * also when the system restores it.
     */
    private List<DataObject> dataObjects_;
    private CardAdapter cardAdapter;
    private String clrcard_;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Wraps the list in a new ArrayList so it fits the Bundle as a Serializable. The keys
     * "dataObjects" and "clrcard" must match the reads in onCreate.
     */
    public static SpeedDialFragment3 newInstance(List<DataObject> dataObjects, String clrcard) {
        SpeedDialFragment3 fragment = new SpeedDialFragment3();
        Bundle args = new Bundle();
        args.putSerializable("dataObjects", new ArrayList<>(dataObjects));
        args.putString("clrcard", clrcard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments from newInstance; a fragment built any other way has null
        // arguments and throws here. The cast is unchecked.
        dataObjects_ = (List<DataObject>) getArguments().getSerializable("dataObjects");
        clrcard_ = getArguments().getString("clrcard");

    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main3, container, false);
        recyclerView = root.findViewById(R.id.my_recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        cardAdapter = new CardAdapter(dataObjects_, clrcard_);
        recyclerView.setAdapter(cardAdapter);
        return root;
    }

    /**
     * The pager calls this when the page becomes current or stops being current. On becoming
     * visible, the page asks the shared AdClass to show its interstitial; if none is loaded yet,
     * that call only starts a load.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            Log.d("FragmentUpdate", "visibility = " + visible);
            AdClass.getDefaultInstance(getContext()).showInterstitialAd();
        }
    }
}
