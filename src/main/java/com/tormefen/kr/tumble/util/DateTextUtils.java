/*
 * Stateless string and date helpers that pull a file extension, parse a compact timestamp and cut
 * the month-day part from a dash-separated timestamp.
 */
package com.tormefen.kr.tumble.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTextUtils {

    /**
     * With no dot, lastIndexOf gives -1, so the whole name comes back; "a.tar.gz" gives "gz".
     */
    public static String fileExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    public static Date parseDate(String text) throws ParseException {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(text);
    }

    /**
     * Starts at index 5, just past "yyyy-", and stops at the first space, so a "yyyy-MM-dd
     * HH:mm:ss" value yields "MM-dd"; text without a space throws.
     */
    public static String extractMonthDay(String startTime) {
        return startTime.substring(5, startTime.indexOf(" "));
    }
}
