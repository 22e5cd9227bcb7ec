package com.tormefen.kr.tumble.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apptools.lib.common.storage.PrefsStore;
import com.common.library.core.log.LogUtil;
import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.DrivingEvent;
import com.tormefen.kr.tumble.DrivingTable;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.sensor.SensorController;
import com.tormefen.kr.tumble.animation.FlowAnimationView;
import com.tormefen.kr.tumble.dialog.EcoDrivingDoneDialogFragment;
import com.tormefen.kr.tumble.dialog.EcoDrivingTodayMissionDialog;
import com.tormefen.kr.tumble.dialog.EcoNoResultDialog;
import com.tormefen.kr.tumble.dialog.TiltAngleDialog;
import com.tormefen.kr.tumble.dialog.TodayMissionResultDialog;
import com.tormefen.kr.tumble.dialog.UseTiltAngleDialog;
import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.recording.CameraPreview;
import com.tormefen.kr.tumble.recording.RecordManager;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.SessionUtils;
import com.tormefen.kr.tumble.view.SpeedGageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lives for one driving session; a second start on the same instance would reschedule the
 * single-use timer tasks below, which java.util.Timer rejects with IllegalStateException.
 */
public class EcoDrivingActivity extends FragmentActivity {
    DrivingTable drivingTable;
    int currentSpeed = -1;
    int earlierSpeed = -1;
    int previousSpeed = -1;
    /**
     * 2 means recording (see isRecording); onCreate resets it to 0 once the camera opens.
     */
    int recordState = 0;
    boolean drivingStarted;
    boolean isKmUnit;
    AudioManager audioManager;
    boolean soundMuted;
    int streamVolume;
    boolean alarmEnabled;
    View warningView;
    SpeedGageView speedGage;
    TextView lapText;
    TextView speedText;
    TextView distanceText;
   
    ImageView recordButton;
    TextView alarmCountText;
    Button alarmButton;
    ImageView soundImage;
    private PrefsStore prefs;
 
    CountDownTimer blackboxCountdown;
    CountDownTimer noticeCountdown;
    private ImageButton startButton;
    ImageButton stopButton;
    Button blackboxButton;

    UserProfile settings;
    Tumble2Database database;

    /**
     * Registered in onStart and removed only in onDestroy, so fixes keep arriving between
     * sessions.
     */
    private GnssStatus.Callback gpsStatusListener = new GpsStatusListener(this); 
    private LocationListener locationListener = new SpeedLocationListener(this); 
    private SensorEventListener accelSensorListener = new SpeedSensorListener(this); 

    LocationManager locationManager;
    private SensorManager sensorManager;

    long tumble2Id;

    long tickCount = 0;
    long durationMillis;

    int lap;
    long lastTime;
    int startCounter = 0;
    int quickStartCounter = 0;
    int regularSpeedCounter;
    CountDownTimer stopCountdown;
    CountDownTimer blinkCountdown;

    int engineIdleCounter;
    float quickStartDistance = 0;
    int stopCounter = 0;
    int quickStopCounter = 0;
    float quickStopDistance = 0;

    int quickAccelerationHighCounter = 0;
    int quickAccelerationMediumCounter = 0;
    int quickAccelerationLowCounter = 0;

    float quickAccelerationHighDistance = 0;
    float quickAccelerationMediumDistance = 0;
    float quickAccelerationLowDistance = 0;

    int quickDecelerationHighCounter = 0;
    int quickDecelerationMediumCounter = 0;
    int quickDecelerationLowCounter = 0;

    float quickDecelerationHighDistance = 0;
    float quickDecelerationMediumDistance = 0;
    float quickDecelerationLowDistance = 0;

    int mFixedSatelliteNumber;

    /**
     * Sum of Location.distanceTo results, so it is in meters; stopEcoDriving compares it to 3000.
     */
    float totalDistance = 0;
    boolean gpsEnabled;
    Location lastLocation;
    double initialTiltAngle = 0;

    private SensorEventListener tiltSensorListener = new TiltSensorListener(this);

    float overSpeedHighDistance = 0;
    float overSpeedMediumDistance = 0;
    float overSpeedLowDistance = 0;
    float regularSpeedHighDistance = 0;
    float regularSpeedBestDistance = 0;
    float regularSpeedLowDistance = 0;

    double uphillDistance;
    double downhillDistance;

    private Timer blinkTimer;
    Timer refreshTimer;
    private Timer clockTimer;
    private Timer overSpeedTimer;
    private Timer regularSpeedTimer;
    private Timer reportTimer;
    private Timer flowTimer;

    /**
     * Each TimerTask instance can be scheduled only once, and the start methods reuse these
     * fields.
     */
    private TimerTask overSpeedTask = new OverSpeedTask(this);
    private TimerTask regularSpeedTask = new RegularSpeedTask(this);
    private TimerTask reportTask = new PeriodicReportTask(this);
    private TimerTask flowTask = new UiUpdateTask(this);

    private MediaPlayer player;
    private QueuedSoundListener queuedSound;
    private boolean[] missionFlags;
    private int lowestPoint;
   

    ImageView gpsImage;
    FlowAnimationView backgroundView;
    LinearLayout blackboxDescLayout;
    private TextView blackboxTitleText;
    private TextView blackboxDesc1Text;
    private TextView blackboxDesc2Text;

    private boolean gpsActive = false;
    private boolean tiltActive = false;

    private ViewGroup cameraLayout;
    RecordManager blackboxRecorder;
    private Camera camera;
    private SensorController lifecycleHelper;
    private CameraPreview cameraPreview;

    LinearLayout noticeLayout;
    TextView noticeTitleText;
    TextView noticeBodyText;
   
    ImageView faceImage;
    ImageView wheelImage;
    ImageView characterImage;
    TextView regularSpeedText;
    TextView gpsStatusText;

    /**
     * Stops the 200 ms timer.
     */
    private void stopFlowTimer() {
        if (flowTimer != null) {
            flowTimer.cancel();
        }
    }

    /**
     * Removes GPS and location update listeners from the location manager.
     */
    private void removeGpsListeners() {
        locationManager.unregisterGnssStatusCallback(gpsStatusListener);
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Stops the clock timer.
     */
    private void stopClockTimer() {
        if (clockTimer != null) {
            clockTimer.cancel();
        }
    }

    /**
     * Stops the periodic 10-second timer.
     */
    private void stopReportTimer() {
        if (reportTimer != null) {
            reportTimer.cancel();
        }
    }

    /**
     * Stops the over-speed timer and the stop countdown.
     */
    private void stopOverSpeedTimers() {
        if (overSpeedTimer != null) {
            overSpeedTimer.cancel();
        }
        if (stopCountdown != null) {
            stopCountdown.cancel();
        }
    }

    /**
     * Stops the regular-speed timer.
     */
    private void stopRegularSpeedTimer() {
        if (regularSpeedTimer != null) {
            regularSpeedTimer.cancel();
        }
    }

    /**
     * Unregisters the tilt (rotation vector) sensor listener.
     */
    private void unregisterTiltListener() {
        sensorManager.unregisterListener(tiltSensorListener);
    }

    /**
     * Calculates the distance in meters between the given location and the last recorded one.
     */
    float distanceFromLast(Location newLocation) {
        // With no previous fix this returns 0, so the first fix adds nothing to the distance.
        if (lastLocation != null && newLocation != null) {
            return lastLocation.distanceTo(newLocation);
        }
        return 0.0f;
    }

    /**
     * Calculates the distance in meters between two locations.
     */
    float distanceBetween(Location a, Location b) {
        if (a != null && b != null) {
            return a.distanceTo(b);
        }
        return 0.0f;
    }

    /**
     * Looks up the sub-locality (district) name for the given coordinates.
     */
    String lookupDistrict(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this);
        String district = "";
        try {
            // Only the first match is requested; an empty list or an IOException leaves the empty
            // string.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                // May be null when the address carries no sub-locality, so callers can get null as
                // well as "".
                district = addresses.get(0).getSubLocality();
            }
        } catch (IOException e) {
        }
        return district;
    }

    /**
     * Plays the sound of the given event and updates the notice on the UI thread.
     */
    void playEvent(DrivingEvent event) {
        // While a sound plays, the new resource is handed to queuedSound, which stops playback and
        // plays it, instead of switching the source mid-play.
        if (player.isPlaying() && event.getResourceId() != 0) {
            queuedSound.setResourceId(event.getResourceId());
            queuedSound.onCompletion(player);
        } else if (event.getResourceId() != 0) {
            try {
                // reset returns the player to its idle state, which setDataSource requires; the -1
                // clears any resource queued by the branch above.
                player.reset();
                queuedSound.setResourceId(-1);

                // Builds an android.resource URI from the package name and the raw resource id.
                Uri drivingSound = Uri.parse("android.resource://com.tormefen.kr.tumble/" + event.getResourceId());

                player.setDataSource(this, drivingSound);
                // prepare is synchronous, so this runs on the calling thread until the file is
                // ready.
                player.prepare();
                player.start();
            } catch (IllegalStateException e) {
            } catch (IOException e) {
            }
        }
        runOnUiThread(new NoticeUpdateTask(this, event));
    }
    
  
    /**
     * Logs a status message and optionally displays it on the given TextView.
     */
    void logAndShow(String message, TextView target) {
        Time time = new Time();
        time.setToNow();
        // Produces a line like "14-05-09: Tumble2 database ID = 7:message".
        String line = time.format("%H-%M-%S") + ": Tumble2 database ID = " + tumble2Id + ":" + message;
        LogUtil.info(line);

        // The copy is written on a new thread so the caller never waits for it.
        new Thread(new LogMessageTask(this, line)).start();
        if (target != null) {
            runOnUiThread(new SetTextTask(this, target, message));
        }
    }
  
    /**
     * Shows the blackbox description (mode 0) or the chosen record button (mode 1) for a while,
     * on the UI thread.
     */
    void showTimedToggle(int mode) {
        runOnUiThread(new TimedToggleTask(this, mode));
    }

    /**
     * Runs a UI refresh on the UI thread.
     */
    final void refreshUi() {
        runOnUiThread(new StartCountdownRunnable(this));
    }
  
    /**
     * Calculates the overall average speed for the driving session in km/h.
     */
    private int averageSpeedKmh() {
        // totalDistance is meters, so meters * 1000 / ms is m/s and * 3.6 gives km/h: 3000 m over
        // 300000 ms is 10 m/s, i.e. 36 km/h. Only called once totalDistance is at least 3000.
        return (int)Math.round(totalDistance * 1000 / durationMillis * 3.6d);
    }

    /**
     * Calculates the three distance ratios in percent; all zero when no tilt angle is set.
     */
    private int[] getRatioPercents() {
        int[] values = new int[3];
        // Without a calibrated tilt angle the tilt sensor is never registered, so all three ratios
        // stay 0.
        if (initialTiltAngle == 0) {
            return values;
        }
        // Truncation leaves the rounding loss in values[1], so the three always sum to 100: 600 m
        // and 300 m of 3000 m give 20, 70, 10.
        values[0] = (int)(uphillDistance / totalDistance * 100);
        values[2] = (int)(downhillDistance / totalDistance * 100);
        values[1] = 100 - values[0] - values[2];
      
        return values;
    }
  
    /**
     * Registers the linear acceleration sensor.
     */
    private void registerAccelSensor() {
        // On failure the listener is removed again so nothing is left half-registered.
        if (!sensorManager.registerListener(accelSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_NORMAL)) {
            LogUtil.warn( "No Sensor found.");
            unregisterAccelSensor();
        } else {
            LogUtil.info("Acceleration Sensor Register Success");
        }
    }

    /**
     * Starts the 1-second blink timer.
     */
    private void startBlinkTimer() {
        blinkTimer = new Timer();
        blinkTimer.scheduleAtFixedRate(new BlinkTimerTask(this), 0, 1000);
    }

    /**
     * Starts GPS and location updates.
     */
    private void startGpsUpdates() {
        locationManager.registerGnssStatusCallback(gpsStatusListener);
        // Fixes from the GPS provider at most every 1000 ms, with no minimum distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
    }
  

    /**
     * Starts the 1-second clock timer.
     */
    private void startClockTimer() {
        clockTimer = new Timer();
        clockTimer.scheduleAtFixedRate(new ClockTimerTask(this), 0L, 1000L);
    }

    /**
     * Starts a timer that runs every 200 ms.
     */
    private void startFlowTimer() {
        flowTimer = new Timer();
        flowTimer.scheduleAtFixedRate(flowTask, 0L, 200L);
    }

    /**
     * Starts the periodic timer (every 10 seconds, first run after 10 seconds).
     */
    private void startReportTimer() {
        reportTimer = new Timer();
        reportTimer.scheduleAtFixedRate(reportTask, 10000L, 10000L);
    }

    /**
     * Starts the 1-second over-speed timer.
     */
    private void startOverSpeedTimer() {
        overSpeedTimer = new Timer();
        overSpeedTimer.scheduleAtFixedRate(overSpeedTask, 0, 1000);
    }

    /**
     * Starts the 1-second regular-speed timer.
     */
    private void startRegularSpeedTimer() {
        regularSpeedTimer = new Timer();
        regularSpeedTimer.scheduleAtFixedRate(regularSpeedTask, 0L, 1000L);
    }
  
    /**
     * Registers the rotation vector (tilt) sensor listener.
     */
    private void registerTiltSensor() {
        // Registered only when initialTiltAngle is non-zero; stopEcoDriving unregisters under the
        // same condition.
        if (!sensorManager.registerListener(tiltSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL)) {
            LogUtil.warn( "No Rotation vector Sensor found.");
            unregisterTiltListener();
        } else {
            LogUtil.info( "Tilt Sensor Register Success");
        }
    }

    /**
     * Unregisters the acceleration sensor listener.
     */
    private void unregisterAccelSensor() {
        sensorManager.unregisterListener(accelSensorListener);
    }

    /**
     * Stops the refresh timer.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Stops the blink timer.
     */
    private void stopBlinkTimer() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
        }
    }

    /**
     * Sets the initial tilt angle measured before the session starts.
     */
    public void setInitialTiltAngle(double angle) {
        LogUtil.info("Set initial tilt angle = " + angle);
        initialTiltAngle = angle;
    }

    /**
     * Navigates to the eco-driving result screen with the given result data.
     */
    public void goToResult(Object[] results) {
        // results must hold Tumble2Data, the event list, Record and EcoDrivingResult at indexes 0
        // to 3; EcoDrivingListActivity sends the same extra keys.
        Intent intent = new Intent(this, EcoDrivingResultActivity.class);
        intent.putExtra("tumble2Data", (Tumble2Data) results[0]);
        intent.putParcelableArrayListExtra("events", (ArrayList<? extends Parcelable>) results[1]);
        intent.putExtra("record", (Record) results[2]);
        intent.putExtra("ecoDrivingResult", (EcoDrivingResult) results[3]);
        startActivity(intent);
        // Finishing keeps Back from returning to a stopped session.
        finish();
    }

    /**
     * Stores the mission flags and lowest point for the result dialog.
     */
    public void setMissionInfo(boolean[] flags, int lowestPoint) {
        this.missionFlags = flags;
        this.lowestPoint = lowestPoint;
    }

    /**
     * Shows the today-mission result dialog when mission flags are set,
     * otherwise navigates to the result screen.
     */
    public void showResult(Object[] results) {
        // missionFlags stays null unless setMissionInfo was called, and then the dialog gets the
        // same four results plus the mission data.
        if (missionFlags != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("tumble2Data", (Tumble2Data) results[0]);
            bundle.putParcelableArrayList("events", (ArrayList<? extends Parcelable>) results[1]);
            bundle.putParcelable("record", (Record) results[2]);
            bundle.putParcelable("ecoDrivingResult", (EcoDrivingResult) results[3]);
            bundle.putBooleanArray("mission", missionFlags);
            bundle.putInt("lowestPoint", lowestPoint);

            TodayMissionResultDialog dialog = new TodayMissionResultDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "ecoDrivingTodayMissionResultDialog");
        } else {
            goToResult(results);
        }
    }

    /**
     * If magnetic and acceleration sensors exist, asks whether to use the tilt angle
     * or starts its measurement.
     */
    public void checkTiltSensors() {
        SensorManager manager =
                (SensorManager)getSystemService(Context.SENSOR_SERVICE);

        Sensor magnetSensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor accelSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without both sensors no dialog is shown, initialTiltAngle stays 0 and tilt tracking is
        // off for the session.
        if (magnetSensor == null || accelSensor == null) {
            return;
        }
        // The preference is missing until the user answers once; a stored false skips calibration
        // without asking.
        if (!prefs.contains("useTiltAngle")) {
            new UseTiltAngleDialog().show(getSupportFragmentManager(), "useTiltAngleDialog");
        } else if (prefs.getBoolean("useTiltAngle")) {
            showTiltAngleDialog();
        }
    }

    /**
     * Returns the record manager instance.
     */
    public RecordManager getBlackboxRecorder() {
        return blackboxRecorder;
    }

  
    /**
     * Returns the current record state.
     */
    public int getRecordState() {
        return recordState;
    }

    /**
     * Returns true while recording.
     */
    public boolean isRecording() {
        return 2 == recordState;
    }

    /**
     * Shows the tilt angle calibration dialog.
     */
    public void showTiltAngleDialog() {
        new TiltAngleDialog().show(getSupportFragmentManager(), "tiltAngleDialog");
    }

    /**
     * Starts the refresh timer ticking every 1500 ms.
     */
    public void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TickTimerTask(this), 0L, 1500L);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_driving);

        // 화면 자동 꺼짐 방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = new PrefsStore(this, "tumble2");

        settings = SessionUtils.getUser(this);
        // This flag also picks km or mile labels in EcoDrivingListActivity; the dial image changes
        // only for miles.
        isKmUnit = settings.isOutsideExemptRegion();
        if (!isKmUnit) {
            ImageView dashIndi = (ImageView) findViewById(R.id.main_dash);
            dashIndi.setImageResource(R.drawable.e_box_6_mile);
        }

        soundMuted = false;
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A music stream at zero volume when the screen opens starts it in muted mode.
        if (0 == streamVolume)
        {
            soundMuted = true;
        }

        noticeLayout = (LinearLayout)findViewById(R.id.activity_echo_driving_notice);
        noticeTitleText = (TextView)findViewById(R.id.activity_echo_driving_notice_title);
        noticeBodyText = (TextView)findViewById(R.id.activity_echo_driving_notice_body);

        startButton = (ImageButton)findViewById(R.id.activity_echo_driving_button_start);
        stopButton = (ImageButton)findViewById(R.id.activity_echo_driving_button_stop);
        blackboxButton = (Button)findViewById(R.id.activity_echo_driving_button_blackbox);
        lapText = (TextView)findViewById(R.id.activity_echo_driving_text_lap);
        speedText = (TextView)findViewById(R.id.activity_echo_driving_text_speed);
        distanceText = (TextView)findViewById(R.id.activity_echo_driving_text_distance);
        characterImage = (ImageView)findViewById(R.id.activity_eco_driving_image_character);
        characterImage.setImageResource(CharacterType.forCarModel(settings.getCarModel()).
            getCharacterImageRes()
        );
        warningView = findViewById(R.id.activity_eco_driving_warnning_view);
      
        faceImage = (ImageView)findViewById(R.id.activity_eco_driving_image_face);
        faceImage.setImageResource(
            CharacterType.forCarModel(settings.getCarModel()).getFaceImageRes()
        );
        wheelImage = (ImageView)findViewById(R.id.activity_eco_driving_image_wheel);
        wheelImage.setImageResource(
            CharacterType.forCarModel(settings.getCarModel()).getWheelImageRes()
        );

        gpsImage = (ImageView)findViewById(R.id.activity_echo_driving_gps);
        blackboxDescLayout = (LinearLayout)findViewById(R.id.activity_echo_blackbox_desc);
        blackboxTitleText = (TextView)findViewById(
                R.id.activity_echo_driving_blackbox_on_title
        );
        blackboxDesc1Text = (TextView)findViewById(
                R.id.activity_echo_driving_blacbox_on_desc1
        );
        blackboxDesc2Text = (TextView)findViewById(
                R.id.activity_echo_driving_blacbox_on_desc2
        );

        soundImage = (ImageView)findViewById(R.id.activity_echo_driving_sound);
        if (soundMuted) {
            soundImage.setImageResource(R.drawable.btn_6_1_off);
        }
        soundImage.setOnClickListener(new MuteClickListener(this));

        recordButton = (ImageView)findViewById(R.id.activity_echo_driving_record);
        recordButton.setOnClickListener(new RecordClickListener(this));

        alarmCountText = (TextView)findViewById(R.id.activity_echo_driving_alarm_count_text);
        alarmEnabled = false;

        alarmButton = (Button)findViewById(R.id.activity_echo_driving_alarm_button);
        alarmButton.setOnClickListener(new AlarmToggleClickListener(this));
        speedGage = (SpeedGageView)findViewById(R.id.custome_gage_view);

        database = new Tumble2Database(this);

        queuedSound = new QueuedSoundListener(this);
        player = new MediaPlayer();
        player.setOnCompletionListener(queuedSound);

        // Any latest id other than -1 shows the mission dialog first; otherwise the tilt check
        // runs at once.
        if (database.getLatestTumble2Id() != -1) {
            new EcoDrivingTodayMissionDialog().show(getSupportFragmentManager(), "ecoDrivingTodayMissionDialog");
        } else {
            checkTiltSensors();
        }

        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        backgroundView = (FlowAnimationView)findViewById(R.id.fav_bg);
        backgroundView.setBitmap(R.drawable.e_bg_2);
        backgroundView.start();

        blackboxButton.setOnClickListener(new ModeToggleClickListener(this));

        // If the camera cannot be opened the exception is ignored, so camera, cameraPreview and
        // blackboxRecorder can stay null.
        try {
            cameraLayout = (ViewGroup)findViewById(R.id.layout_camera);
            camera = Camera.open();

            // Add the camera preview to the camera layout.
            cameraPreview = new CameraPreview(this, camera);
            cameraLayout.addView(cameraPreview);
            recordState = 0;

            // Recorder bound to the camera and the preview surface.
            blackboxRecorder =
                    new RecordManager(this, camera, cameraPreview.getHolder());
            // The g-sensor marks an event clip on an impact; onResume starts it.
            lifecycleHelper = new SensorController(this, blackboxRecorder);
        } catch (Exception exception) {
        }

        // Driving table for the car size
        drivingTable = DrivingTable.forCarSize(settings.getCarSize());

        regularSpeedText = (TextView)findViewById(R.id.regularly_speed_counter);
        gpsStatusText = (TextView)findViewById(R.id.gps_status);

        // The refresh and blink timers start here, before any session; stopEcoDriving cancels them
        // and startEcoDriving does not restart them.
        startRefreshTimer();

        startBlinkTimer();

        lap = 0;
    }

    /**
     * Called when the activity is destroyed. Discards an unfinished session and
     * cleans up timers, database, sensors, camera and sound player.
     */
    @Override
    protected void onDestroy() {
        // A session still running when the screen closes is deleted; stopEcoDriving clears the
        // flag first so a saved session survives.
        if (drivingStarted) {
            database.deleteTumble2(tumble2Id);
        }

        // Each stop call below is null-guarded or harmless when nothing was registered, since a
        // session may never have started.
        database.close();
        removeGpsListeners();
        unregisterTiltListener();
        stopRegularSpeedTimer();
        stopOverSpeedTimers();
        stopReportTimer();
        stopClockTimer();
        unregisterAccelSensor();
        stopRefreshTimer();
        stopBlinkTimer();
        stopFlowTimer();

        cameraPreview = null;
        // Releasing the camera lets other apps open it; the reference is cleared so it is not
        // released twice.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        blackboxRecorder = null;
        if (lifecycleHelper != null) {
            lifecycleHelper.stop();
            lifecycleHelper = null;
        }
        player.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (lifecycleHelper != null) {
            lifecycleHelper.start();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        startGpsUpdates();
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.d(
            "Tumble2-EcoDrivingActivity", "Status=" + getRecordState()
        );
        // Recording is stopped when the screen leaves the foreground unless background recording
        // is set, and isRecording keeps a null recorder from being reached while idle.
        if (isRecording() && !blackboxRecorder.isBackgroundRecording()) {
            blackboxRecorder.stop();
        }
        super.onStop();
    }

  
    /**
     * Called when the start eco-driving button is pressed. Activates all sensors
     * and timers for the driving session.
     */
    public void startEcoDriving(View startButton) {
        drivingStarted = true;
      
        this.startButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
      
        // The row is created before the timers start, so their tasks already have tumble2Id.
        tumble2Id = database.insertTumble2();

        if (initialTiltAngle != 0) {
            registerTiltSensor();
        }
     
        startClockTimer();
        startOverSpeedTimer();
        startReportTimer();
        startRegularSpeedTimer();
        registerAccelSensor();
        startFlowTimer();
        // The start sound plays after every sensor and timer is running.
        playEvent(DrivingEvent.START);
    }
  
    /**
     * Called when the stop eco-driving button is pressed. Stops all timers and sensors;
     * sessions shorter than 3000 are discarded, otherwise the session data is saved
     * and the done dialog is shown.
     */
    public void stopEcoDriving(View stopButton) {
        // Cleared first so onDestroy no longer deletes this session, whichever branch follows.
        drivingStarted = false;
        if (initialTiltAngle != 0) {
            unregisterTiltListener();
        }
        unregisterAccelSensor();
        stopRegularSpeedTimer();
        stopOverSpeedTimers();
        stopReportTimer();
        stopClockTimer();
        stopRefreshTimer();
        stopBlinkTimer();
        stopFlowTimer();

        // Under 3000 m the row is dropped and no result is kept; only non-negative ids are
        // deleted.
        if (totalDistance < 3000) {
            if (tumble2Id >= 0) {
                database.deleteTumble2(tumble2Id);
            }
            Bundle args = new Bundle();
            args.putInt("carModel", settings.getCarModel());
            DialogFragment dialog = new EcoNoResultDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "ecoDrivingNoResultDialog");
        } else {
            // Without any fix nothing is written, yet the done dialog below still opens for this
            // id.
            if (lastLocation != null) {
                database.insertEvent(
                    tumble2Id,
                    2,
                    lastLocation.getLatitude(),
                    lastLocation.getLongitude()
                );
                final double latitude = lastLocation.getLatitude();
                final double longitude = lastLocation.getLongitude();
                // The lookup may go to the network, so it runs off the UI thread, with its own
                // database helper. AsyncTask's serial executor finishes it before EcoScoreTask
                // (started by the done dialog below) reads the row.
                AsyncTask.execute(new Runnable() {
                    public void run() {
                        new Tumble2Database(EcoDrivingActivity.this).updateEndAddress(tumble2Id, lookupDistrict(latitude, longitude));
                    }
                });
                database.updateDistance(tumble2Id, totalDistance);
                database.updateDuration(tumble2Id, durationMillis);
                // Safe from a zero-distance numerator, since this branch needs at least 3000 m.
                database.updateAverageSpeed(tumble2Id, averageSpeedKmh());
                int[] ratios = getRatioPercents();
                database.updateSlopeCounts(tumble2Id, ratios);
                // Arguments are positional and must follow the parameter order of
                // insertEcoDriving; each event group goes in as a total of its three bands and, for
                // regular speed and over speed, per band too.
                database.insertEcoDriving(
                        tumble2Id,
                        startCounter,
                        quickStartCounter,
                        quickStartDistance,
                        stopCounter,
                        quickStopCounter,
                        quickStopDistance,
                        quickAccelerationHighDistance + quickAccelerationMediumDistance + quickAccelerationLowDistance,
                        quickDecelerationHighDistance + quickDecelerationMediumDistance + quickDecelerationLowDistance,
                        regularSpeedHighDistance + regularSpeedBestDistance + regularSpeedLowDistance,
                        regularSpeedHighDistance,
                        regularSpeedBestDistance,
                        regularSpeedLowDistance,
                        overSpeedHighDistance + overSpeedMediumDistance + overSpeedLowDistance,
                        overSpeedHighDistance,
                        overSpeedMediumDistance,
                        overSpeedLowDistance,
                        regularSpeedCounter,
                        engineIdleCounter,
                        quickAccelerationHighCounter,
                        quickAccelerationMediumCounter,
                        quickAccelerationLowCounter,
                        quickDecelerationHighCounter,
                        quickDecelerationMediumCounter,
                        quickDecelerationLowCounter
                );
            }
            Bundle args = new Bundle();
            args.putLong("tumble2Id", tumble2Id);
            DialogFragment dialog = new EcoDrivingDoneDialogFragment();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "ecoDrivingDone");
        }
    }
}
