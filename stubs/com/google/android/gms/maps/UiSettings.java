/*
 * Stand-in for Google Play services Maps v2 (com.google.android.gms.maps), which cannot be had
 * here: a plain map that draws nothing and keeps what it is given.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean zoomControlsEnabled = true, compassEnabled = true, myLocationButtonEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
