/*
 * Turns GNSS status callbacks into a satellite-strength icon and a shared fixed-satellite count.
 * Each status change recounts the satellites used in a fix and writes the count to the activity's
 * mFixedSatelliteNumber, which SpeedLocationListener reads to decide whether a location can be
 * used. The icon is swapped only when that count differs from the previous callback. onStopped
 * shows the first icon.
 */
package com.tormefen.kr.tumble.activity;

import android.location.GnssStatus;

import com.tormefen.kr.tumble.R;

class GpsStatusListener extends GnssStatus.Callback {
    /**
     * Indexed by count band: under 3 uses entry 0, 3 to 5 uses entry 1, 6 to 8 uses entry 2, and 9
     * or more uses entry 3.
     */
    private final int[] satelliteIcons;
    final EcoDrivingActivity activity;
    private int lastFixedCount;

    GpsStatusListener(EcoDrivingActivity activity) {
        this.activity = activity;

        this.satelliteIcons = new int[]{
                R.drawable.gps_x,
                R.drawable.gps_1,
                R.drawable.gps_2,
                R.drawable.gps_3
        };

        // A real count is never negative, so the first status callback always sets an icon.
        this.lastFixedCount = -1;
    }

    public void onStopped() {
        this.activity.gpsImage.setImageResource(this.satelliteIcons[0]);
    }

    public void onSatelliteStatusChanged(GnssStatus gpsStatus) {
                this.activity.mFixedSatelliteNumber = 0;
                for (int i = 0; i < gpsStatus.getSatelliteCount(); i++) {
                    if (gpsStatus.usedInFix(i)) {
                        this.activity.mFixedSatelliteNumber = (1 + this.activity.mFixedSatelliteNumber);
                    }
                }

                // For example, counts of 7 and then 7 again skip setImageResource on the second
                // callback; 7 followed by 9 moves from entry 2 to entry 3.
                if (this.lastFixedCount != this.activity.mFixedSatelliteNumber) {
                    if (this.activity.mFixedSatelliteNumber < 3) {
                        this.activity.gpsImage.setImageResource(this.satelliteIcons[0]);
                    } else if (this.activity.mFixedSatelliteNumber < 6) {
                        this.activity.gpsImage.setImageResource(this.satelliteIcons[1]);
                    } else if (this.activity.mFixedSatelliteNumber < 9) {
                        this.activity.gpsImage.setImageResource(this.satelliteIcons[2]);
                    } else {
                        this.activity.gpsImage.setImageResource(this.satelliteIcons[3]);
                    }
                }
                this.lastFixedCount = this.activity.mFixedSatelliteNumber;
    }
}
