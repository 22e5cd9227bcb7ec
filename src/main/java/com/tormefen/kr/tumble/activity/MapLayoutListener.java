/*
 * Places the result map's camera on the first layout pass while mapRouteReady is false. It fits
 * the route bounds if markers were added, and otherwise centres on a fixed point at zoom 10.
 */
package com.tormefen.kr.tumble.activity;

import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final EcoDrivingResultActivity activity;

    MapLayoutListener(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.mapRouteReady) {
            if (activity.markersAdded)
            {
                // newLatLngBounds with 50 px padding needs a map that has been laid out, which a
                // global layout callback provides.
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(activity.routeBounds.build(), 50));
            }
            else {
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.551575, 126.970453), 10.0F));
            }
            // Set after either camera move, so later layout passes leave the camera where the user
            // puts it.
            activity.mapRouteReady = true;
        }
    }
}
