/*
 * Positions the map camera the first time the map's view is laid out, when a bounds-based move can
 * use its size.
 */
package com.tormefen.kr.tumble.activity;

import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * MapActivity's twin of MapLayoutListener: moves the camera once the map has a size.
 */
class MapGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MapActivity activity;

    MapGlobalLayoutListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener keeps firing on every layout; the flag makes the move happen only once.
        if (!activity.mapInitialized) {
            if (activity.hasEvents) {
                // 50 is the padding in pixels kept between the route bounds and the map's edges.
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(activity.routeBounds.build(), 50));
            } else {
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.551575, 126.970453), 10.0F));
            }
            activity.mapInitialized = true;
        }
    }
}
