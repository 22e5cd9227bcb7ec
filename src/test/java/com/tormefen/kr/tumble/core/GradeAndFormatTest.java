/*
 * Unit checks for pure conversion helpers. GradeUtils maps letter grades to scores, drawables and
 * grade distances. DisplayFormat turns speeds, distances, durations and dates into display
 * strings. UserProfile is checked to round-trip through its JSON form. Robolectric provides the R
 * resource ids that the drawable checks compare against.
 */
package com.tormefen.kr.tumble.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.DisplayFormat;
import com.tormefen.kr.tumble.util.GradeUtils;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradeAndFormatTest {

    @Test
    public void gradesScoresAndDrawablesConvertBothWays() {
        assertEquals(100, GradeUtils.gradeToScore("A+"));
        assertEquals("A+", GradeUtils.scoreToGrade(100));
        assertEquals("C-", GradeUtils.scoreToGrade(GradeUtils.gradeToScore("C-")));
        // scoreToGrade is an exact lookup: 87 is no grade's score, so it gives an empty string,
        // while scoreToGradeRange below puts scores into bands.
        assertEquals("", GradeUtils.scoreToGrade(87));
        // An unknown grade gives score 0.
        assertEquals(0, GradeUtils.gradeToScore("Z"));
        assertEquals(R.drawable.e_image_bm, GradeUtils.gradeToDrawable("B-"));
        assertEquals(R.drawable.e_image_f, GradeUtils.gradeToDrawable("F"));
        // The result of 3 fits the order A+, A, A-, B+.
        assertEquals(3, GradeUtils.gradeDifference("A+", "B+"));
    }

    @Test
    public void scoreRangesHaveExclusiveLowerEdges() {
        // Each band's lower edge is exclusive: 96 is A+ but 95 falls to A, and from 25 down,
        // negatives included, everything is F.
        assertEquals("A+", GradeUtils.scoreToGradeRange(96));
        assertEquals("A", GradeUtils.scoreToGradeRange(95));
        assertEquals("E-", GradeUtils.scoreToGradeRange(26));
        assertEquals("F", GradeUtils.scoreToGradeRange(25));
        assertEquals("F", GradeUtils.scoreToGradeRange(-3));
    }

    @Test
    public void unitsAndDurations() {
        // The US locale fixes '.' as the decimal separator in the formatted numbers.
        Locale.setDefault(Locale.US);
        // 10 m/s is 36 km/h (× 3.6); with false it becomes miles per hour, about 22.4, shown as
        // 22.
        assertEquals(36, DisplayFormat.toSpeedUnit(10f, true));
        assertEquals(22, DisplayFormat.toSpeedUnit(10f, false));
        // 3200 m is 3.2 km; 10000 m is about 6.21 miles, shown as 6.2.
        assertEquals("3.2", DisplayFormat.formatKilometers(3200f));
        assertEquals("6.2", DisplayFormat.formatMiles(10000f));
        assertEquals("02:05", DisplayFormat.formatMinutesSeconds(125));
        // 3661000 ms is 1 h 1 min 1 s; exactly 24 h shows 00:00:00, so the hour field wraps at a
        // day.
        assertEquals("01:01:01", DisplayFormat.formatDuration(3661000L));
        assertEquals("00:00:00", DisplayFormat.formatDuration(24L * 3600 * 1000));
        // The short date drops the century and leading zeros (2014-03-09 to 14.3.9); input that
        // isn't a date gives "".
        assertEquals("14.3.9", DisplayFormat.shortDate("2014-03-09"));
        assertEquals("", DisplayFormat.shortDate("March"));
    }

    @Test
    public void timestampsUseTheTwentyFourHourClock() {
        // The pattern only allows hours 00 to 23, and characters 11 to 13 are compared with
        // SimpleDateFormat's "HH", so a 12-hour clock would fail in the afternoon.
        assertTrue(DisplayFormat.currentTimestamp().matches("\\d{4}-\\d\\d-\\d\\d ([01]\\d|2[0-3]):\\d\\d:\\d\\d"));
        String now = new java.text.SimpleDateFormat("HH").format(new java.util.Date());
        assertEquals(now, DisplayFormat.currentTimestamp().substring(11, 13));
    }

    @Test
    public void profileSurvivesItsJsonAndPicksUnits() {
        UserProfile profile = new UserProfile("me@example.org", "42", "Kim", "loginFacebook");
        profile.setCountryCode("KOR");
        profile.setCarModel(3);
        profile.setCarSize(2);
        profile.setRegistered(true);

        UserProfile back = new UserProfile(profile.toJson());
        assertEquals("me@example.org", back.getEmail());
        assertEquals("42", back.getId());
        assertEquals("Kim", back.getName());
        assertEquals("loginFacebook", back.getLoginType());
        assertEquals("KOR", back.getCountryCode());
        assertEquals(3, back.getCarModel());
        assertEquals(2, back.getCarSize());
        assertTrue(back.isRegistered());
        // KOR counts as outside the exempt region and USA does not.
        assertTrue(back.isOutsideExemptRegion());

        back.setCountryCode("USA");
        assertFalse(back.isOutsideExemptRegion());
        // An empty JSON object leaves the country code null rather than empty.
        assertNull(new UserProfile("{}").getCountryCode());
    }
}
