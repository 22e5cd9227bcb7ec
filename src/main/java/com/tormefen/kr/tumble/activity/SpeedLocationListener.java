/*
 * Turns each GPS location update into the eco-driving statistics kept on EcoDrivingActivity. An
 * update is used only when more than 4 satellites are fixed (the count comes from
 * GpsStatusListener) and accuracy is at most 50. The first five accurate updates after a reset
 * only fill goodFixCount. Once driving has started, each later update shifts the three-sample
 * speed history and rejects jumps over 25. It then updates the speed display and the idle and
 * distance totals, and compares the newest speed with the oldest to count launches, stops, and
 * quick acceleration or deceleration in three tiers. Each of these is written to the database and
 * played as an event. A bad update sets the older speeds to -1, which suppresses the comparison
 * for the next sample.
 */
package com.tormefen.kr.tumble.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.tormefen.kr.tumble.DrivingEvent;
import com.tormefen.kr.tumble.util.DisplayFormat;

class SpeedLocationListener implements LocationListener {
    final EcoDrivingActivity activity;
    /**
     * Together with activity.lastLocation these form a three-fix trail shifted at each processed
     * sample: previousLocation is the oldest, lastLocation the middle, and activity.lastLocation
     * the newest. Event distances sum the trail's two legs.
     */
    private Location previousLocation;
    private Location lastLocation;
    /**
     * Location.getAccuracy() is in meters, and the test is less-or-equal, so an update reporting
     * exactly 50 passes.
     */
    private final float maxAccuracy = 50;
    /**
     * Stops rising at 5; from then on, accurate updates are processed instead of counted.
     */
    private short goodFixCount;
    /**
     * Counts zero-speed samples in the current stop. Only a positive speed resets it, so a
     * rejected jump or a bad fix leaves it as it was.
     */
    private int stoppedCount;

    SpeedLocationListener(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    // 위치정보가 변하면 호출됨
    public void onLocationChanged(Location location) {
        // 고정된 위성 개수가 4개보다 많은 경우
        if (this.activity.mFixedSatelliteNumber > 4) {
            // 위치 정확도가 적당히 좋은 경우
            if (location.getAccuracy() <= this.maxAccuracy) {
                // 위치 정보가 5번 이상 들어온 경우
                if (this.goodFixCount < 5) {
                    // For example, after a reset, accurate updates one to five only raise this to
                    // 5; the sixth is the first processed.
                    this.goodFixCount = (short) (1 + this.goodFixCount);
                } else {
                    // 주행이 시작된 경우
                    if (this.activity.drivingStarted) {
                        // 첫번째 위치 정보인 경우
                        if (this.activity.lastLocation == null) {
                            // 현재 위치의 주소를 얻어옴
                            String local = this.activity.lookupDistrict(location.getLatitude(), location.getLongitude());

                            // Runs while activity.lastLocation is still null, that is, before any
                            // sample has reached the bookkeeping below. It records event type 1 at
                            // this position and stores the looked-up district as the start
                            // address.
                            this.activity.database.insertEvent(this.activity.tumble2Id, 1, location.getLatitude(), location.getLongitude());
                            this.activity.database.updateStartAddress(this.activity.tumble2Id, local);
                            activity.logAndShow("start address = " + local, null);
                        }

                        // 속도 정보를 순차적으로 저장
                        this.activity.earlierSpeed = this.activity.previousSpeed;
                        // Three-sample speed history: earlierSpeed oldest, previousSpeed
                        // previous, currentSpeed current. The logs call the oldest "two sec
                        // before".
                        this.activity.previousSpeed = this.activity.currentSpeed;
                        // Converted into the unit chosen by isKmUnit. The two shifts above must
                        // come first, so that earlierSpeed and previousSpeed hold the two earlier
                        // samples.
                        this.activity.currentSpeed = DisplayFormat.toSpeedUnit(location.getSpeed(), this.activity.isKmUnit);

                        // 이상하게 이전 속도와의 차이가 25보다 큰 경우는 이상가속도이므로 버려야 함
                        if (Math.abs(this.activity.currentSpeed - this.activity.previousSpeed) > 25) {
                            // A jump over 25 (for example 30 then 60) is treated as a glitch. Both
                            // older slots take the new speed, so the next comparison starts flat.
                            // The display, idle and distance totals, location trail, event checks
                            // and gpsEnabled are all left untouched for this fix.
                            this.activity.previousSpeed = (this.activity.earlierSpeed = this.activity.currentSpeed);
                        } else {
                            // 타블로 및 속도계에 현재 속도 표시
                            this.activity.speedText.setText(String.valueOf(this.activity.currentSpeed));
                            this.activity.speedGage.setSpeed(this.activity.currentSpeed);

                            // 엔진아이들 누적 시간 계산
                            if (this.activity.currentSpeed == 0) {
                                // Both advance once per zero-speed sample; engineIdleCounter keeps
                                // the session total, while stoppedCount covers only the current
                                // stop.
                                this.stoppedCount += 1;
                                this.activity.engineIdleCounter += 1;

                                // 엔진아이들 10초 라면
                                if (this.stoppedCount == 17) {
                                    // Equality tests fire each idle event once per stop, when an
                                    // unbroken run of zeros reaches 17 and then 51; the counter
                                    // keeps rising afterward without firing again.
                                    this.activity.playEvent(DrivingEvent.ENGINE_IDLE_10);
                                    // 엔진아이들 30초 라면
                                } else if (this.stoppedCount == 51) {
                                    this.activity.playEvent(DrivingEvent.ENGINE_IDLE_30);
                                }

                            } else if (this.activity.currentSpeed > 0) {
                                // 총 주행 거리 계산값 갱신하고 화면에 표시
                                this.activity.totalDistance += this.activity.distanceBetween(this.activity.lastLocation, location);
                                // The distance is added before activity.lastLocation moves to this
                                // fix, so it covers the leg from the previous processed fix to
                                // this one.
                                this.activity.distanceText.setText(this.activity.isKmUnit ? DisplayFormat.formatKilometers(this.activity.totalDistance) : DisplayFormat.formatMiles(this.activity.totalDistance));

                                this.stoppedCount = 0;
                            }

                            // Order matters: each slot takes the older value before the newest fix
                            // is stored, which shifts the trail by one.
                            this.previousLocation = this.lastLocation;
                            this.lastLocation = this.activity.lastLocation;
                            this.activity.lastLocation = location;

                            // 이전 값이 있을 때만 로직 처리
                            if (this.activity.earlierSpeed != -1) {
                                // Change across two sample steps, newest minus oldest; for
                                // example, an earlierSpeed of 20 and a currentSpeed of 32 give 12.
                                int acceleration = this.activity.currentSpeed - this.activity.earlierSpeed;
                                // 속도가 올라간 경우
                                if (acceleration > 0) {
                                    int absoluteAcceleration = Math.abs(acceleration);

                                    // 직전 두 속도가 10 이하에서 출발한 경우 급출발 검사
                                    if ((this.activity.earlierSpeed <= 10) && (this.activity.previousSpeed <= 10)) {
                                        // Launch: both earlier samples at most 10. startCounter
                                        // counts every launch, quickStartCounter only those at or over the
                                        // quick-start threshold; launches never reach the
                                        // acceleration tiers.
                                        this.activity.startCounter += 1;
                                        // A launch needs both older speeds at 10 or less. The
                                        // sequence 0, 5, 20 tests 20 against the quick-start
                                        // threshold, while 15, 20, 40 skips to the acceleration
                                        // tiers.
                                        if (absoluteAcceleration >= this.activity.drivingTable.getQuickStartThreshold()) {
                                            // The event distance sums the legs previousLocation to
                                            // lastLocation to the newest fix, the span over which
                                            // the speed change was measured.
                                            this.activity.quickStartCounter += 1;

                                            // 급출발 거리를 누적
                                            this.activity.quickStartDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));

                                            // Logged at the newest fix, which was stored just
                                            // above, so it is not null here. Types 3 to 10 tag the
                                            // quick start, the quick stop and the six tiers.
                                            this.activity.database.insertEvent(this.activity.tumble2Id, 3, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                            this.activity.playEvent(DrivingEvent.QUICK_START);
                                            activity.logAndShow("quick start event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                        }

                                    } else if (absoluteAcceleration >= this.activity.drivingTable.getAccelerationThresholds()[0]) {
                                        // Tiers test index 0 first, so index 0 is the high tier
                                        // and a change is counted only in the highest tier it
                                        // reaches. For example, with thresholds 15, 12 and 9, a
                                        // change of 13 counts as medium, and a change under index
                                        // 2 counts nothing.
                                        this.activity.quickAccelerationHighCounter += 1;
                                        this.activity.quickAccelerationHighDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));
                                        this.activity.database.insertEvent(this.activity.tumble2Id, 5, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                        this.activity.playEvent(DrivingEvent.QUICK_ACCELERATION);
                                        activity.logAndShow("quick acc high event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                    } else if (absoluteAcceleration >= this.activity.drivingTable.getAccelerationThresholds()[1]) {
                                        this.activity.quickAccelerationMediumCounter += 1;
                                        this.activity.quickAccelerationMediumDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));
                                        this.activity.database.insertEvent(this.activity.tumble2Id, 6, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                        this.activity.playEvent(DrivingEvent.QUICK_ACCELERATION);
                                        activity.logAndShow("quick acc medium event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                    } else if (absoluteAcceleration >= this.activity.drivingTable.getAccelerationThresholds()[2]) {
                                        this.activity.quickAccelerationLowCounter += 1;
                                        this.activity.quickAccelerationLowDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));
                                        this.activity.database.insertEvent(this.activity.tumble2Id, 7, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                        this.activity.playEvent(DrivingEvent.QUICK_ACCELERATION);
                                        activity.logAndShow("quick acc low event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                    }
                                    // 속도가 같거나 떨어진 경우
                                } else {
                                    // An unchanged speed also lands here, with a magnitude of 0.
                                    int absoluteAcceleration = Math.abs(acceleration);

                                    // 주행 중이다가 정지한 경우 급정지 검사
                                    if (this.activity.currentSpeed == 0 && this.activity.previousSpeed > 0 && this.activity.earlierSpeed > 0) {
                                        // Stop: now 0 after two moving samples. stopCounter
                                        // counts every such stop; stops never reach the
                                        // deceleration tiers, which follow the same descending
                                        // order.
                                        this.activity.stopCounter += 1;
                                        // A stop needs the current speed at 0 with both earlier
                                        // samples moving. The sequence 18, 9, 0 tests a drop of 18
                                        // against the quick-stop threshold, while 18, 0, 0 is not
                                        // a stop and falls to the deceleration tiers with 18.
                                        if (absoluteAcceleration >= this.activity.drivingTable.getQuickStopThreshold()) {
                                            this.activity.quickStopCounter += 1;
                                            this.activity.quickStopDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));
                                            this.activity.database.insertEvent(this.activity.tumble2Id, 4, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                            this.activity.playEvent(DrivingEvent.QUICK_STOP);
                                            activity.logAndShow("quick stop event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                        }
                                    } else if (absoluteAcceleration >= this.activity.drivingTable.getDecelerationThresholds()[0]) {
                                        this.activity.quickDecelerationHighCounter += 1;
                                        this.activity.quickDecelerationHighDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));
                                        this.activity.database.insertEvent(this.activity.tumble2Id, 8, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                        this.activity.playEvent(DrivingEvent.QUICK_DEACELERATION);
                                        activity.logAndShow("quick deac event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                    } else if (absoluteAcceleration >= this.activity.drivingTable.getDecelerationThresholds()[1]) {
                                        this.activity.quickDecelerationMediumCounter += 1;
                                        this.activity.quickDecelerationMediumDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));
                                        this.activity.database.insertEvent(this.activity.tumble2Id, 9, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                        this.activity.playEvent(DrivingEvent.QUICK_DEACELERATION);
                                        activity.logAndShow("quick deac event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                    } else if (absoluteAcceleration >= this.activity.drivingTable.getDecelerationThresholds()[2]) {
                                        this.activity.quickDecelerationLowCounter += 1;
                                        this.activity.quickDecelerationLowDistance += (this.activity.distanceBetween(this.previousLocation, this.lastLocation) + this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation));
                                        this.activity.database.insertEvent(this.activity.tumble2Id, 10, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                                        this.activity.playEvent(DrivingEvent.QUICK_DEACELERATION);
                                        activity.logAndShow("quick deac event : " + this.activity.tumble2Id + ", current = " + this.activity.currentSpeed + ", two sec before = " + this.activity.earlierSpeed, null);
                                    }
                                }
                            }

                            // Set only after a fully processed sample. The warm-up, jump and
                            // not-started paths leave it unchanged, and the two bad-signal
                            // branches clear it.
                            this.activity.gpsEnabled = true;
                        }
                    }
                }

                // 만족스럽지 못한 GPS 신호인 경우
            } else {
                this.goodFixCount = 0;
                // Low accuracy restarts the warm-up and marks the history invalid; currentSpeed
                // keeps its value.
                this.activity.gpsEnabled = false;
                // Only the display drops to 0; BlinkRunnable and TickRunnable still read the last
                // currentSpeed.
                this.activity.speedText.setText(String.valueOf(0));
                this.activity.previousSpeed = -1;
                this.activity.earlierSpeed = -1;
                activity.logAndShow("GPS accuracy is low : accuracy = " + location.getAccuracy(), null);
            }

            // 위성이 만족스럽지 못한 경우
        } else {
            // Unlike the low-accuracy branch, goodFixCount is not reset here, so a finished
            // warm-up survives a drop in satellites.
            this.activity.gpsEnabled = false;
            this.activity.speedText.setText(String.valueOf(0));
            this.activity.previousSpeed = -1;
            this.activity.earlierSpeed = -1;
            activity.logAndShow("GPS fixed satellite is too few : mFixedSatelliteNumber = " + this.activity.mFixedSatelliteNumber, null);
        }
    }

    /**
     * Provider changes are not handled in this listener; TickRunnable polls the GPS provider state
     * on each tick.
     */
    public void onProviderDisabled(String s) {

    }

    public void onProviderEnabled(String s) {

    }

    public void onStatusChanged(String s, int i, Bundle bundle) {

    }
}
