/*
 * Formats trip data for display. Speeds in metres per second become whole speed units, and
 * distances in metres become one-decimal strings. Timestamp strings and millisecond durations are
 * reshaped into labels. Each method builds its own SimpleDateFormat, so no state is shared between
 * calls. Parse failures never propagate: they fall back to an empty string, day "1" or the current
 * date.
 */
package com.tormefen.kr.tumble.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DisplayFormat {
    private static final double METERS_TO_MILES = 0.000621371d;
    private static final double METERSPERSEC_TO_KPH = 3.6d;
    private static final double METERSPERSEC_TO_MPH = 2.23694;

    /**
     * Floors after scaling, so 10 m/s gives 36 km/h, or 22 mph because 22.37 is floored; negative
     * speeds floor away from zero.
     */
    public static int toSpeedUnit(float speed, boolean isMetric) {
        int speedValue = 0;
        if (isMetric) {
            speedValue = (int) Math.floor(speed * METERSPERSEC_TO_KPH);
        } else {
            speedValue = (int) Math.floor(speed * METERSPERSEC_TO_MPH);
        }
        return speedValue;
    }

    
    /**
     * Returns string with format yyyy-MM-dd HH:mm:ss
     */
    public static String currentTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * Divides by 1000 and keeps one decimal in the device locale, so 1234 m becomes "1.2" or "1,2"
     * depending on the decimal separator.
     */
    public static String formatKilometers(float meters) {
        return String.format(Locale.getDefault(), "%.1f", meters / 1000.0F);
    }

    /**
     * Minutes are not wrapped at 60, so 3725 seconds gives "62:05".
     */
    public static String formatMinutesSeconds(int totalSeconds) {
        return String.format("%02d:%02d", (totalSeconds / 60), (totalSeconds % 60));
    }

    /**
     * Converts a time in ms into string representation hh:mm:ss
     * 
     * @param time time in ms
     * @return string with hours (wrapping at 24), followed by minutes and seconds,
     *         separated by a :
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(long time) {
        // Example: 3,723,000 ms is 1 h 2 min 3 s, giving "01:02:03"; whole days are dropped by the
        // modulo 24.
        final int seconds = (int) ((time / 1000) % 60);
        final int minutes = (int) ((time / (1000 * 60)) % 60);
        final int hours = (int) ((time / (1000 * 60 * 60)) % 24);
        
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @SuppressLint("SimpleDateFormat")
    public static String shortDate(String date) {
        final SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat outFormat = new SimpleDateFormat("yy.M.d");
        String date1;
        try {
            date1 = outFormat.format(inFormat.parse(date));
        } catch (ParseException ex) {
            date1 = "";
        }
        return date1;
    }

    public static String formatMiles(float meters) {
        return String.format(Locale.getDefault(), "%.1f", meters * METERS_TO_MILES);
    }

    /**
     * Returns the parsed day of month as text, or "1" when parsing fails, because day keeps its
     * initial value.
     */
    public static String dayOfMonth(String date) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        int day = 1;

        Calendar c = Calendar.getInstance();

        try {
            c.setTime(dateFormat.parse(date));
            day = c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException ex) {

        }
        return String.valueOf(day);
    }

    /**
     * When parsing fails it formats the current date instead, so callers always get a US-style
     * "MMM d, yyyy" string.
     */
    public static String formatLongDate(String date) {
        final SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String date1;
        try {
            date1 = new SimpleDateFormat("MMM d, yyyy", Locale.US).format(inFormat.parse(date));
        } catch (ParseException ex) {
            date1 = new SimpleDateFormat("MMM d, yyyy", Locale.US).format(Calendar.getInstance().getTime());
        }
        return date1;
    }
}
