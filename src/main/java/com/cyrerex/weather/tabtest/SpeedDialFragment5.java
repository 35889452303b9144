/*
 * Page fragment that lists forecast cards in one background colour, using the fragment_main5
 * layout. newInstance puts the list and colour into the arguments Bundle, and onCreate reads them
 * back. onCreateView builds a vertical RecyclerView and gives both values to a CardAdapter.
 */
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

import java.util.ArrayList;
import java.util.List;

public class SpeedDialFragment5 extends Fragment {

    private static final String TAG = "SpeedDial";

    private PageViewModel pageViewModel;

    private RecyclerView recyclerView;
    /**
     * Read from the arguments Bundle that newInstance fills, so each page keeps its own values,
     * also when the system restores it.
     */
    private List<DataObject> dataObjects_;
    private CardAdapter cardAdapter;
    private String clrCard;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Copies the list into a new ArrayList so the Bundle can hold it as a Serializable. The colour
     * goes under the key "clrcard", which onCreate reads back.
     */
    public static SpeedDialFragment5 newInstance(List<DataObject> dataObjects, String clrCard) {
        SpeedDialFragment5 fragment = new SpeedDialFragment5();
        Bundle args = new Bundle();
        args.putSerializable("dataObjects", new ArrayList<>(dataObjects));
        args.putString("clrcard", clrCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set by newInstance; a fragment made another way has null
        // arguments and fails here. The cast is unchecked.
        dataObjects_ = (List<DataObject>) getArguments().getSerializable("dataObjects");
        clrCard = getArguments().getString("clrcard");

    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main5, container, false);
        recyclerView = root.findViewById(R.id.my_recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        cardAdapter = new CardAdapter(dataObjects_, clrCard);
        recyclerView.setAdapter(cardAdapter);
        return root;
    }

}
