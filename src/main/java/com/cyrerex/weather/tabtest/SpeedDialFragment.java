package com.cyrerex.weather.tabtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerex.weather.R;
import com.cyrerex.weather.adapter_list.CardAdapter;
import com.cyrerex.weather.models.DataObject;

import java.util.List;

/**
 * One forecast page that shows its entries as cards in a vertical list.
 */
public class SpeedDialFragment extends Fragment {

    private static final String TAG = "SpeedDial";

    private PageViewModel pageViewModel;

    private RecyclerView recyclerView5;
    /**
     * These are static, so every instance shows what the latest newInstance call stored. They are
     * not kept in the arguments Bundle.
     */
    private static List<DataObject> dataObjects_;
    private CardAdapter cardAdapter;
    private static String clrcard_;

    private RecyclerView.LayoutManager mLayoutManager;

    public static SpeedDialFragment newInstance(List<DataObject> dataObjects, String clrcard) {
        dataObjects_ = dataObjects;
        clrcard_ = clrcard;
        return new SpeedDialFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView5 = (RecyclerView) root.findViewById(R.id.my_recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView5.setLayoutManager(mLayoutManager);
        // Reads the static fields, so newInstance must run first. A null list fails in
        // getItemCount.
        cardAdapter = new CardAdapter(dataObjects_, clrcard_);
        recyclerView5.setAdapter(cardAdapter);
        return root;
    }
}
