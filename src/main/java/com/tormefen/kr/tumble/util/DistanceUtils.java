/*
 * Wraps the platform distanceBetween, which fills a results array, and returns only element 0, the
 * distance in metres; the bearing entries are ignored.
 */
package com.tormefen.kr.tumble.util;

import android.location.Location;

public class DistanceUtils {

    public static float distanceBetween(double startLatitude, double startLongitude,
            double endLatitude, double endLongitude) {
        float[] distance = new float[3];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, distance);
        return distance[0];
    }
}
