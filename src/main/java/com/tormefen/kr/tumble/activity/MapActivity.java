/*
 * Draws a recorded drive on a Google map: a red polyline through every event position, one marker
 * per event of nonzero type, and a bounds builder covering all positions. onCreate takes the event
 * list and the two addresses from the intent and registers a global layout listener on the root
 * layout. onResume builds all map content, but only once the map fragment returns a map.
 * googleMap, routeBounds and hasEvents are package-private fields filled in during that setup.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.Event;

import java.util.ArrayList;

public class MapActivity extends FragmentActivity {
    /**
     * Read from the "events" extra in onCreate. List order is route order, since each event adds
     * the next polyline vertex and a bounds point in onResume.
     */
    private ArrayList<Event> events;
    com.google.android.gms.maps.GoogleMap googleMap;
    boolean hasEvents;
    boolean mapInitialized;
    com.google.android.gms.maps.model.LatLngBounds.Builder routeBounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Intent intent = getIntent();
        events = intent.getParcelableArrayListExtra("events");
        // The listener is registered on the root layout in onCreate, before any map content
        // exists. Map content is built later in onResume.
        findViewById(R.id.activity_map_layout).getViewTreeObserver().addOnGlobalLayoutListener(new MapGlobalLayoutListener(this));
        ((TextView) findViewById(R.id.activity_map_departure_address)).setText(intent.getStringExtra("departureAddress"));
        ((TextView) findViewById(R.id.activity_map_destination_address)).setText(intent.getStringExtra("destinationAddress"));
    }

    @Override
    protected void onResume() {
        // Kept across events: an unmatched type reuses the previous icon.
        int iconResId = 0;
        // Map setup runs once, on the first resume where the map is available. If it is not
        // available yet, the next resume tries again.
        if (googleMap == null) {
            // getMap can return null when the map is not ready. googleMap then stays null, so the
            // outer check retries on the next resume.
            googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_map_map)).getMap();
            if (googleMap != null) {
                googleMap.getUiSettings().setCompassEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                // A new builder is made on each successful setup. Every event position is included
                // below, so the built bounds cover the whole route.
                routeBounds = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.width(5.0f);
                polylineOptions.color(Color.RED);
                // Example: event types 1, 0 and 15 give a marker with e_icon_16_1, a route-only
                // point, and a marker with e_icon_22. All three become polyline vertices in that
                // order.
                for (int i = 0; i < events.size(); i++) {
                    Event event = events.get(i);
                    int typeId = event.getEventType();
                    LatLng position = new LatLng(event.getLatitude(), event.getLongitude());
                    if (typeId == 1) {
                        iconResId = R.drawable.e_icon_16_1;
                    } else if (typeId == 2) {
                        iconResId = R.drawable.e_icon_16_2;
                    } else if (typeId == 14 || typeId == 16 || typeId == 15) {
                        iconResId = R.drawable.e_icon_22;
                    } else if (typeId == 5 || typeId == 7 || typeId == 6) {
                        iconResId = R.drawable.e_icon_18;
                    } else if (typeId == 8 || typeId == 10 || typeId == 9) {
                        iconResId = R.drawable.e_icon_21;
                    } else if (typeId == 3) {
                        iconResId = R.drawable.e_icon_19;
                    } else if (typeId == 4) {
                        iconResId = R.drawable.e_icon_20;
                    } else if (typeId == 11 || typeId == 12 || typeId == 13) {
                        iconResId = R.drawable.e_icon_17;
                    }
                    polylineOptions.add(position);
                    // Type 0 events only extend the route and get no marker.
                    if (typeId != 0) {
                        googleMap.addMarker(new MarkerOptions().position(position).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconResId)));
                    }
                    routeBounds.include(position);
                    // Stays false when the event list is empty.
                    hasEvents = true;
                }
                // The polyline is added once, after the loop, so it already holds every position
                // in list order.
                googleMap.addPolyline(polylineOptions);
            }
        }
        super.onResume();
    }

    /**
     * Takes a View so it can serve as a click handler. All it does is close this screen.
     */
    public void shrinkMap(View view) {
        finish();
    }
}
