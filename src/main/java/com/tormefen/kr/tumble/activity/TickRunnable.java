/*
 * Per-tick UI work: advances tickCount, animates the face when no notice is showing, and checks
 * whether the GPS provider is off. While moving, drivingFace cycles through four frames; while
 * standing still, two idleFace frames alternate. If GPS is off and no notice is active, it plays
 * GPS_DISALBED and cancels refreshTimer. That notice's NoticeTimer later stops driving or finishes
 * the activity.
 */
package com.tormefen.kr.tumble.activity;

import android.location.LocationManager;

import com.tormefen.kr.tumble.DrivingEvent;
import com.tormefen.kr.tumble.CharacterType;

class TickRunnable implements Runnable {
    final TickTimerTask task;

    TickRunnable(TickTimerTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.tickCount = this.task.activity.tickCount + 1;
        if (this.task.activity.noticeCountdown == null) {
            // 표정 변경
            if (this.task.activity.currentSpeed > 0) {
                // For example, a tickCount of 6 gives frame 2 while moving and frame 0 while idle.
                int t = (int) this.task.activity.tickCount % 4;
                this.task.activity.faceImage.setImageResource(CharacterType.of(this.task.activity.settings.getCarModel()).drivingFace(t));
            } else {
                int t = (int) this.task.activity.tickCount % 2;
                this.task.activity.faceImage.setImageResource(CharacterType.of(this.task.activity.settings.getCarModel()).idleFace(t));
            }
        }

        // GPS가 꺼져 있으면 알림
        LocationManager locationManager = (LocationManager) this.task.activity.getSystemService(EcoDrivingActivity.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (this.task.activity.noticeCountdown == null) {
                this.task.activity.playEvent(DrivingEvent.GPS_DISALBED);
                this.task.activity.refreshTimer.cancel();
            }
        }
    }
}
