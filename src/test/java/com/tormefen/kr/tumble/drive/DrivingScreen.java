/*
 * Base class for tests that run EcoDrivingActivity under Robolectric and feed it device input.
 * GNSS status and GPS fixes arrive through the shadow LocationManager, sensors through the shadow
 * SensorManager, and sounds through ShadowMediaPlayer. A test calls open() first, then gpsReady(),
 * startDrive() and fix(), each fix moving simulated time forward one second. The activity's Timer
 * threads can be cancelled and their TimerTask fields run by hand through reflection. Helpers read
 * back views, stored events and the sound currently playing.
 */
package com.tormefen.kr.tumble.drive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;
import com.tormefen.kr.tumble.model.Event;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/**
 * Drives the real EcoDrivingActivity under Robolectric: satellites, GPS fixes and sensor events
 * come in through the shadows of the system services.
 */
abstract class DrivingScreen {
    /**
     * The application context, shared by the sensor manager and every Tumble2Database the helpers
     * open.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Filled by the create listener in setUpDevice, one shadow per MediaPlayer the activity
     * creates, in creation order.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    ActivityController<EcoDrivingActivity> controller;
    EcoDrivingActivity activity;
    LocationManager locationManager;
    /**
     * Starting latitude; every fix() moves it north.
     */
    double latitude = 37.5;

    @Before
    public void setUpDevice() {
        // Every media source reports a duration of 500 ms, so players can be prepared and started
        // without real files.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void closeScreen() {
        // The controller is null when a test never called open(), and then there is nothing to
        // tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    UserProfile user() {
        return ((Tumble2Application) context).getUserProfile();
    }

    static void addSensor(SensorManager manager, int type) {
        shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
    }

    EcoDrivingActivity open() {
        // setup() takes the activity through create, start and resume before the test touches it.
        controller = Robolectric.buildActivity(EcoDrivingActivity.class).setup();
        activity = controller.get();
        // The location manager is taken from the activity after setup, so open() must come before
        // satellites() or fix().
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pass(long millis) {
        // Moves the main looper's clock forward and runs whatever falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets timer threads post to the main thread until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 150 rounds of 20 ms, about 3 s, running main-looper work each round so posts
        // from timer threads are handled; the final assert fails if the condition still doesn't
        // hold.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    void satellites(int usedInFix) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 1; i <= 9; i++) {
            // Nine GPS satellites, of which the first usedInFix are flagged as used in the fix;
            // satellites(6) marks numbers 1 to 6.
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30f, 45f, 90f, true, true, i <= usedInFix, false, 0f, false, 0f);
        }
        shadowOf(locationManager).simulateGnssStatus(builder.build());
        idle();
    }

    /** One fix a second later; each fix moves north by the given metres. */
    void fix(int kmh, double metres) {
        // About 111195 m per degree of latitude, so 10 m adds about 0.00009 degrees.
        latitude += metres / 111195.0;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(127.0);
        // Speed is set in m/s from kmh + 0.5; for example, 36 gives 36.5 / 3.6 ≈ 10.14 m/s.
        location.setSpeed((kmh + 0.5f) / 3.6f);
        location.setAccuracy(10);
        // Time advances before the stamps are read, so each fix's time and elapsed-realtime values
        // lie one second after the previous fix's.
        pass(1000);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        idle();
    }

    /** Satellites in view and the five warm-up fixes that SpeedLocationListener waits for. */
    void gpsReady() {
        satellites(6);
        for (int i = 0; i < 5; i++) {
            // Five fixes at standstill: speed from 0 km/h and no movement.
            fix(0, 0);
        }
    }

    long startDrive() {
        activity.findViewById(com.tormefen.kr.tumble.R.id.activity_echo_driving_button_start).performClick();
        idle();
        // Returns the latest trip id, which is expected to be the row the start tap has just
        // created.
        return new Tumble2Database(context).getLatestTumble2Id();
    }

    /** Stops timers whose tasks the test runs by hand. */
    void stopTimers(String... timers) throws Exception {
        // Each name is a field on the activity; cancelling its Timer stops the background runs, so
        // only runTask drives those tasks.
        for (String timer : timers) {
            ((Timer) field(activity, timer)).cancel();
        }
    }

    /** Runs one of the activity's timer tasks by hand, as its timer would. */
    void runTask(String task, int times) throws Exception {
        TimerTask timerTask = (TimerTask) field(activity, task);
        for (int i = 0; i < times; i++) {
            // The task runs on the test thread, the same object its timer would have run; the idle
            // afterwards handles anything it posted.
            timerTask.run();
        }
        idle();
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own runtime class, not its superclasses, so
        // the name must be declared directly in that class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    Set<Integer> eventTypes(long trip) {
        // A set drops repeats, so the result says which event types occurred, not how many times.
        Set<Integer> types = new HashSet<>();
        for (Object event : new Tumble2Database(context).getEvents(trip)) {
            types.add(((Event) event).getEventType());
        }
        return types;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int imageOf(int id) {
        // The resource id the view's drawable was created from, for comparison with R.drawable
        // ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The sound a player is playing now, as its resource URI. */
    String playing() {
        for (ShadowMediaPlayer player : players) {
            // The first started player in creation order wins; it is reported by URI if it has
            // one, otherwise as "res:" plus its resource id, and null means nothing is playing.
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                return player.getSourceUri() != null ? player.getSourceUri().toString() : "res:" + player.getSourceResId();
            }
        }
        return null;
    }

    static String sound(int rawId) {
        // Builds the android.resource URI for a raw sound id, in the form playing() reports.
        return "android.resource://com.tormefen.kr.tumble/" + rawId;
    }
}
