/*
 * Stand-in for Google Play services Maps v2 (com.google.android.gms.maps), which cannot be had
 * here: a plain map that draws nothing and keeps what it is given.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }

    /**
     * Never null here, unlike Maps v2, which can give null before the view exists.
     */
    public final GoogleMap getMap() {
        return map;
    }
}
