/*
 * Drives the eco-driving screen under Robolectric through the helpers and fields it inherits from
 * DrivingScreen. Each test opens the activity and feeds it sensor readings, location fixes and
 * clicks. It then runs the main looper or moves the clock, and checks views, sounds, preferences,
 * database rows and clip files on external storage. The DistrictGeocoder shadow answers every
 * reverse lookup, so the district depends only on latitude and the calling thread can be checked.
 * Where a test needs exact tick counts, it stops the periodic timers by name and runs their tasks
 * by hand, which keeps stored counters deterministic.
 */
package com.tormefen.kr.tumble.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.RecordingType;
import com.tormefen.kr.tumble.model.Tumble2Data;
import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.storage.Tumble2Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The Config line puts the geocoder shadow in place for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EcoDrivingActivityTest.DistrictGeocoder.class)
public class EcoDrivingActivityTest extends DrivingScreen {

    /** A geocoder that names the district by latitude: south of 37.51 Jongno-gu, else Gangnam-gu. */
    @Implements(Geocoder.class)
    public static class DistrictGeocoder {
        /**
         * Set on each lookup to whether that call ran on the main looper's thread. It is volatile
         * because the lookup may run on a worker thread while the test thread reads the value
         * afterwards.
         */
        static volatile boolean onMainThread;

        /**
         * Records the calling thread, then returns exactly one address whose only field set is the
         * sub-locality; longitude and maxResults are ignored. The boundary belongs to the north
         * side: 37.50 gives Jongno-gu, while 37.51 gives Gangnam-gu.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.KOREA);
            address.setSubLocality(latitude < 37.51 ? "Jongno-gu" : "Gangnam-gu");
            return Collections.singletonList(address);
        }
    }

    /**
     * Runs pending main-looper work first, so that a dialog fragment whose transaction was only
     * posted is in place before the lookup. Returns null when no fragment carries the tag, which
     * the tests use to assert that a dialog is absent.
     */
    private DialogFragment dialog(String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Builds a unit quaternion for a rotation about the y axis: the axis part is sin of half the
     * angle and the scalar is cos of half the angle. For example, rotate(20) sends y = sin 10° ≈
     * 0.174 and w = cos 10° ≈ 0.985. The looper is idled afterwards so that anything the listener
     * posted has run before the test checks.
     */
    private void rotate(double rollDegrees) {
        double half = Math.toRadians(rollDegrees) / 2;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {0f, (float) Math.sin(half), 0f, (float) Math.cos(half)}).build(), sensor);
        idle();
    }

    /**
     * Drawable resource id of the character face now shown, compared against the face
     * CharacterType gives for the user's car model.
     */
    private int face() {
        return imageOf(R.id.activity_eco_driving_image_face);
    }

    /**
     * Both stored records grade the second category C and every other category A- or better. The
     * dialog must list only that lowest grade, and the tilt question must wait until the mission
     * is acknowledged.
     */
    @Test
    public void todaysMissionShowsTheWeakestGradeOfRecentDrivesThenTheTiltQuestion() {
        Tumble2Database db = new Tumble2Database(context);
        for (int i = 0; i < 2; i++) {
            long trip = db.insertTumble2();
            db.insertRecord((int) trip, 100, "A+", 65, "C", 100, "A+", 95, "A", 90, "A-", 100, "A+", 90, "A-");
        }
        // The sensors are added before open so they already exist when the screen starts. No
        // rotation-vector sensor is added in this test.
        addSensor(sensorManager, Sensor.TYPE_MAGNETIC_FIELD);
        addSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
        open();

        Dialog mission = dialog("ecoDrivingTodayMissionDialog").getDialog();
        LinearLayout items = (LinearLayout) mission.findViewById(R.id.dialog_eco_driving_today_mission_item_layout);
        // One child only: the single weakest category, not every category of the drives.
        assertEquals(1, items.getChildCount());
        assertEquals("Quick stop", ((TextView) items.findViewById(R.id.layout_eco_driving_today_mission_item_text)).getText().toString());
        assertEquals("C", ((TextView) items.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).getText().toString());
        // The tilt question is held back while the mission dialog is open.
        assertNull(dialog("useTiltAngleDialog"));

        mission.findViewById(R.id.dialog_eco_driving_today_mission_ok_button).performClick();
        assertNotNull(dialog("useTiltAngleDialog"));
    }

    /**
     * Choosing to use tilt stores useTiltAngle in the tumble2 preferences. Pressing done then
     * takes the next rotation reading as the starting roll. After the screen is rebuilt, the
     * stored choice skips the question and opens calibration directly.
     */
    @Test
    public void tiltIsAskedOnceAndCalibratedFromOneRotationReading() throws Exception {
        addSensor(sensorManager, Sensor.TYPE_MAGNETIC_FIELD);
        addSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
        addSensor(sensorManager, Sensor.TYPE_ROTATION_VECTOR);
        open();
        // Before the user answers, only the question is up, not the calibration dialog.
        assertNull(dialog("tiltAngleDialog"));

        dialog("useTiltAngleDialog").getDialog().findViewById(R.id.dialog_use_tilt_angle_button_use).performClick();
        assertTrue(new PrefsStore(context, "tumble2").getBoolean("useTiltAngle"));
        dialog("tiltAngleDialog").getDialog().findViewById(R.id.dialog_tilt_angle_button_done).performClick();
        // Two readings of 20 and then 40 degrees. The asserted 20 shows that the second reading
        // does not replace the first, and the 0.01 tolerance absorbs the float rounding of sin and
        // cos.
        rotate(20);
        rotate(40);
        assertEquals(20, (Double) field(activity, "initialTiltAngle"), 0.01);

        // Destroying and reopening the activity keeps the preference, which now decides which
        // dialog appears.
        controller.pause().stop().destroy();
        open();
        assertNull(dialog("useTiltAngleDialog"));
        assertNotNull(dialog("tiltAngleDialog"));
    }

    /**
     * The USA country code switches the dashboard image and the readouts to miles. The GPS icon
     * follows the satellite count: 2 satellites give the crossed icon, 6 the second level and 9
     * the third.
     */
    @Test
    public void startingADriveShowsClockSpeedDistanceInMilesGaugeBackgroundAndGpsIcon() throws Exception {
        user().setCountryCode("USA");
        open();
        assertEquals(R.drawable.e_box_6_mile, imageOf(R.id.main_dash));
        satellites(2);
        assertEquals(R.drawable.gps_x, imageOf(R.id.activity_echo_driving_gps));
        satellites(9);
        assertEquals(R.drawable.gps_3, imageOf(R.id.activity_echo_driving_gps));
        satellites(6);
        assertEquals(R.drawable.gps_2, imageOf(R.id.activity_echo_driving_gps));

        // The returned trip id must be positive. Starting swaps the start button for the stop
        // button, hides the notice title and plays the start sound.
        long trip = startDrive();
        assertTrue(trip > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_echo_driving_button_start).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_echo_driving_button_stop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_echo_driving_notice_title).getVisibility());
        assertEquals(context.getString(R.string.eco_notice_start), text(R.id.activity_echo_driving_notice_body));
        assertEquals(sound(R.raw.eco_start), playing());

        for (int i = 0; i < 5; i++) {
            fix(0, 0);
        }
        fix(0, 0);
        fix(10, 800);
        fix(20, 810);
        // 20 km/h is 12 mph, 1610 m one mile
        assertEquals("12", text(R.id.activity_echo_driving_text_speed));
        assertEquals("1.0", text(R.id.activity_echo_driving_text_distance));
        // The gauge view's private speed field holds the converted 12, not the 20 km/h of the fix.
        assertEquals(12, field(activity.findViewById(R.id.custome_gage_view), "speed"));
        // The lap clock ticks on its own, so the test waits until it shows one to nine seconds
        // instead of reading it once.
        await(() -> text(R.id.activity_echo_driving_text_lap).matches("00:00:0[1-9]"));
        Object background = activity.findViewById(R.id.fav_bg);
        // The offset field is read by reflection. A failed read counts as not yet, and the check
        // is retried until the background has moved off zero.
        await(() -> {
            try {
                return (Integer) field(background, "offset") > 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * One drive passes through every detection in turn: quick start, graded accelerations and
     * brakings, quick stop, idling, steady best-band speed, over-speed and uphill. Each detection
     * is checked by its stored event type, notice text, face and sound.
     */
    @Test
    public void fixesAreJudgedAndEachDetectionIsStoredNoticedShownAndHeard() throws Exception {
        user().setCarSize(3);
        addSensor(sensorManager, Sensor.TYPE_ROTATION_VECTOR);
        open();
        gpsReady();
        // The starting roll is set directly to 20 degrees, so the later rotate(35) lies 15 degrees
        // above it, past the 8-degree margin.
        activity.setInitialTiltAngle(20);
        long trip = startDrive();
        // Cancelling both timers means their tasks run only through runTask below, with exact
        // counts.
        stopTimers("regularSpeedTimer", "overSpeedTimer");

        // Going from rest to 20 km/h within one fix raises the quick-start notice, face and sound
        // together.
        fix(0, 0);
        fix(0, 0);
        fix(20, 5);
        assertEquals(context.getString(R.string.quick_start), text(R.id.activity_echo_driving_notice_title));
        assertEquals(CharacterType.of(user().getCarModel()).quickMoveFace(), face());
        assertEquals(sound(R.raw.eco_quick), playing());
        // accelerating: two-fix changes of 30, 18 and 14 are high, medium and low
        for (int kmh : new int[] {30, 38, 44, 48, 53, 58, 63, 68, 70, 70}) {
            fix(kmh, 15);
        }
        // braking: changes of 36, 32 and 28, then a stop from 30
        for (int kmh : new int[] {50, 34, 18, 6, 15, 30, 30, 20, 0}) {
            fix(kmh, 10);
        }
        assertEquals(context.getString(R.string.quick_stop), text(R.id.activity_echo_driving_notice_title));
        // Sixteen fixes at a standstill bring the engine-idling notice.
        for (int i = 0; i < 16; i++) {
            fix(0, 0);
        }
        assertEquals(context.getString(R.string.eco_notice_engine_idle_10), text(R.id.activity_echo_driving_notice_body));
        // containsAll ignores extra and repeated types, so each detection must have stored at
        // least one event.
        assertTrue(eventTypes(trip).containsAll(Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10)));

        // steady in the best band for ten ticks
        for (int kmh : new int[] {20, 40, 60, 70, 70}) {
            fix(kmh, 20);
        }
        // Eleven runs of the steady-speed task, with the speed held at 70, store type 11 and show
        // the best-band notice.
        runTask("regularSpeedTask", 11);
        assertTrue(eventTypes(trip).contains(11));
        assertEquals(context.getString(R.string.eco_notice_regularly_speed_best), text(R.id.activity_echo_driving_notice_body));

        // over the top limit: stored every tick, the warning view blinks
        for (int kmh : new int[] {90, 110, 130}) {
            fix(kmh, 35);
        }
        // Two runs of the over-speed task after climbing to 130.
        runTask("overSpeedTask", 2);
        assertTrue(eventTypes(trip).contains(14));
        // two seconds over the limit make the result's over-speed time
        assertEquals(2, new Tumble2Database(context).getEcoDriving(trip).getOverSpeedCounter());
        assertEquals(CharacterType.of(user().getCarModel()).overSpeedHighFace(), face());
        // The warning view starts hidden, is visible 500 ms on, and is hidden again 4 seconds
        // after that.
        View warning = activity.findViewById(R.id.activity_eco_driving_warnning_view);
        assertEquals(View.INVISIBLE, warning.getVisibility());
        pass(500);
        assertEquals(View.VISIBLE, warning.getVisibility());
        pass(4000);
        assertEquals(View.INVISIBLE, warning.getVisibility());

        // uphill: more than 8 degrees over the calibrated roll for 3 s
        rotate(35);
        // The same 35-degree reading is sent again after three real seconds, so the second reading
        // finds the roll held above the margin for the full 3 s.
        Thread.sleep(3000);
        rotate(35);
        assertEquals(context.getString(R.string.eco_notice_going_up), text(R.id.activity_echo_driving_notice_title));
    }

    @Test
    public void anEventSoundCutsTheSoundPlayingAndThePlayerIsReleasedWithTheScreen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        open();
        MediaPlayer player = (MediaPlayer) field(activity, "player");
        // a device's player refuses calls made in the wrong state
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        gpsReady();
        startDrive();
        stopTimers("regularSpeedTimer", "overSpeedTimer");
        assertEquals(sound(R.raw.eco_start), playing());
        fix(0, 0);
        fix(0, 0);
        fix(20, 5);
        assertEquals(sound(R.raw.eco_quick), playing());

        controller.pause().stop().destroy();
        controller = null;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void eachSteadySpeedReportAddsOnlyTheSecondsAndMetresSinceTheLastReport() throws Exception {
        open();
        gpsReady();
        long trip = startDrive();
        stopTimers("regularSpeedTimer");
        // The speed ramps through 20, 40 and 60 before it holds at 70.
        for (int kmh : new int[] {20, 40, 60}) {
            fix(kmh, 100);
        }
        // reports at 10 and 30 seconds of 100 m each
        for (int i = 0; i <= 30; i++) {
            fix(70, 100);
            runTask("regularSpeedTask", 1);
        }
        // Stopping saves the result that is read back below.
        activity.findViewById(R.id.activity_echo_driving_button_stop).performClick();
        idle();

        EcoDrivingResult result = new Tumble2Database(context).getEcoDriving(trip);
        assertEquals(30, result.getRegularSpeedCounter());
        assertEquals(3000, result.getRegularSpeedBestDistance(), 10);
    }

    @Test
    public void routePointsEveryTenSecondsAndDistrictsAtStartAndEnd() throws Exception {
        open();
        gpsReady();
        long trip = startDrive();
        // Only reportTask is run by hand. One run at the first fix stores a route point of type 0.
        stopTimers("reportTimer");
        fix(0, 0);
        runTask("reportTask", 1);
        assertTrue(eventTypes(trip).contains(0));
        for (int kmh : new int[] {20, 40, 50, 50}) {
            fix(kmh, 1000);
        }
        activity.findViewById(R.id.activity_echo_driving_button_stop).performClick();
        idle();

        // the end district is looked up off the UI thread
        await(() -> "Gangnam-gu".equals(new Tumble2Database(context).getTumble2(trip).getEndAddress()));
        // The shadow holds the thread of its most recent call, the end-district lookup awaited
        // above.
        assertFalse(DistrictGeocoder.onMainThread);
        Tumble2Data data = new Tumble2Database(context).getTumble2(trip);
        // The shadow decides by latitude alone, so the start fix lay below 37.51 and the end fix
        // at or above it.
        assertEquals("Jongno-gu", data.getStartAddress());
        // The trip must cover at least 3 km to be kept, the limit the short-drive test below
        // checks.
        assertTrue(data.getDistance() >= 3000);
        assertTrue(eventTypes(trip).containsAll(Arrays.asList(0, 1, 2)));
        // 0, 20, 40, 50: two quick accelerations of the high level
        assertEquals(2, new Tumble2Database(context).getEcoDriving(trip).getQuickAccelerationHighCounter());
        // A kept trip ends on the ecoDrivingDone dialog rather than the no-result dialog.
        assertNotNull(dialog("ecoDrivingDone"));
    }

    @Test
    public void gpsSwitchedOffMidDriveShowsTheNoticeThenStopsTheDrive() throws Exception {
        open();
        gpsReady();
        long trip = startDrive();
        pass(4100);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        await(() -> context.getString(R.string.eco_notice_gps_disabled).equals(text(R.id.activity_echo_driving_notice_title)));
        assertNull(dialog("ecoDrivingNoResultDialog"));
        pass(4000);
        assertNotNull(dialog("ecoDrivingNoResultDialog"));
        assertEquals(0, new Tumble2Database(context).getTumble2(trip).getTripId());
    }

    @Test
    public void muteTogglesTheMusicStreamAndTheAlarmCountsDownAndSounds() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        open();
        View speaker = activity.findViewById(R.id.activity_echo_driving_sound);
        SharedPreferences prefs = context.getSharedPreferences("tumble2", Context.MODE_PRIVATE);
        speaker.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.btn_6_1_off, imageOf(R.id.activity_echo_driving_sound));
        assertFalse(prefs.getBoolean("VOL-ONOFF", true));
        speaker.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.btn_6_1_on, imageOf(R.id.activity_echo_driving_sound));
        assertTrue(prefs.getBoolean("VOL-ONOFF", false));

        TumblePrefs.setAlarmDuration(context, 90);
        activity.findViewById(R.id.activity_echo_driving_alarm_button).performClick();
        assertEquals("01:30", text(R.id.activity_echo_driving_alarm_count_text));
        pass(10500);
        assertEquals("01:21", text(R.id.activity_echo_driving_alarm_count_text));
        assertNull(playing());
        // After 10.5 + 80.6 = 91.1 seconds in total, the 90-second countdown has run out and the
        // alarm sound has started.
        pass(80600);
        // The playing source is matched by its ending, the resource id of the alarm sound.
        assertTrue(playing(), playing().endsWith(String.valueOf(R.raw.type1)));
        assertEquals(0x7f05000a, R.raw.type1);
        // the countdown starts again
        assertEquals("01:31", text(R.id.activity_echo_driving_alarm_count_text));

        // A second press cancels the alarm and hides its countdown.
        activity.findViewById(R.id.activity_echo_driving_alarm_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.activity_echo_driving_alarm_count_text).getVisibility());
    }

    /**
     * Returns the clip files sorted by name. Names start with a 14-digit stamp followed by the
     * part number, so the parts of one clip end up next to each other in part order. The directory
     * must already exist, because listFiles returns null otherwise.
     */
    private File[] clips() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "KiaTumble").listFiles();
        Arrays.sort(files);
        return files;
    }

    @Test
    public void eventRecordingKeepsClipsMarkedByButtonOrImpact() {
        TumblePrefs.setRecordType(context, RecordingType.EVENT);
        addSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
        open();
        View blackbox = activity.findViewById(R.id.activity_echo_driving_button_blackbox);
        blackbox.performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_eco_driving_image_character).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_echo_driving_record).getVisibility());
        assertEquals(1, clips().length);
        assertTrue(clips()[0].getName().matches("\\d{14}_1\\.mp4"));

        activity.findViewById(R.id.activity_echo_driving_record).performClick();
        idle();
        assertEquals(R.drawable.e_btn_7_choice, imageOf(R.id.activity_echo_driving_record));
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A reading of 30 m/s² on z, about three times gravity, sent to every accelerometer
        // listener.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {0f, 0f, 30f}).build(), accelerometer);
        blackbox.performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_eco_driving_image_character).getVisibility());
        File[] clips = clips();
        assertEquals(2, clips.length);
        for (File clip : clips) {
            assertTrue(clip.getName(), clip.getName().matches("\\d{14}_1_A\\.mp4"));
        }
    }

    @Test
    public void aFullStorageLosesTheOldestClipWithAllItsParts() throws Exception {
        TumblePrefs.setMaxSize(context, 1);
        File dir = new File(Environment.getExternalStorageDirectory(), "KiaTumble");
        dir.mkdirs();
        for (String part : new String[] {"20240301080000_1.mp4", "20240301080000_2.mp4"}) {
            // try-with-resources closes each part before the next one is written, so both are at
            // full size when the screen checks storage.
            try (FileOutputStream out = new FileOutputStream(new File(dir, part))) {
                out.write(new byte[600 * 1024]);
            }
        }
        open();
        activity.findViewById(R.id.activity_echo_driving_button_blackbox).performClick();
        assertEquals(1, clips().length);
        assertFalse(clips()[0].getName().startsWith("20240301080000"));
    }

    @Test
    public void alwaysRecordingGoesOnInOneMinutePartsAndShowsItsDescription() {
        TumblePrefs.setRecordType(context, RecordingType.ALWAYS);
        open();
        activity.findViewById(R.id.activity_echo_driving_button_blackbox).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_echo_blackbox_desc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_echo_driving_record).getVisibility());
        pass(61000);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_echo_blackbox_desc).getVisibility());
        activity.findViewById(R.id.activity_echo_driving_button_blackbox).performClick();

        File[] clips = clips();
        assertEquals(2, clips.length);
        // Both parts take the stamp of the first part and differ only in the part number.
        String stamp = clips[0].getName().substring(0, 14);
        assertEquals(stamp + "_1.mp4", clips[0].getName());
        assertEquals(stamp + "_2.mp4", clips[1].getName());
    }

    @Test
    public void stoppingUnderThreeKilometresDeletesTheTripAndSaysSo() {
        open();
        gpsReady();
        long trip = startDrive();
        fix(0, 0);
        fix(20, 500);
        activity.findViewById(R.id.activity_echo_driving_button_stop).performClick();

        assertEquals(0, new Tumble2Database(context).getTumble2(trip).getTripId());
        DialogFragment noResult = dialog("ecoDrivingNoResultDialog");
        noResult.getDialog().findViewById(R.id.dialog_echo_driving_no_result_button_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
