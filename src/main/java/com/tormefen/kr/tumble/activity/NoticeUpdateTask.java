/*
 * Shows one DrivingEvent as a notice on the UI thread and arms the timers that undo it. The title
 * and body are each hidden when they equal the eco_notice_empty string id, and the layout is shown
 * if either stays visible. The event picks the character face; OVER_SPEED_HIGH also shows the
 * warning view and starts a BlinkTimer. Finally, any running NoticeTimer is replaced, so the
 * newest notice gets a full 4000 ms before NoticeTimer reverts the face.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.DrivingEvent;

class NoticeUpdateTask implements Runnable {
    final EcoDrivingActivity activity;
    private final DrivingEvent notice;

    NoticeUpdateTask(EcoDrivingActivity activity, DrivingEvent notice) {
        this.activity = activity;
        this.notice = notice;
    }

    // notice 메시지 표시
    public void run() {
        // 상태 메시지용 텍스트뷰 업데이트
        if (this.notice.getTitle() == R.string.eco_notice_empty) {
            activity.noticeTitleText.setVisibility(View.GONE);
        } else {
            activity.noticeTitleText.setText(this.notice.getTitle());
            activity.noticeTitleText.setVisibility(View.VISIBLE);
        }
        if (this.notice.getMessage() == R.string.eco_notice_empty) {
            activity.noticeBodyText.setVisibility(View.GONE);
        } else {
            activity.noticeBodyText.setText(this.notice.getMessage());
            activity.noticeBodyText.setVisibility(View.VISIBLE);
        }
        // When both texts are empty, the layout keeps its current visibility; it is hidden only in
        // NoticeTimer.onFinish.
        if ((activity.noticeTitleText.getVisibility() == View.VISIBLE) || (activity.noticeBodyText.getVisibility() == View.VISIBLE)) {
            activity.noticeLayout.setVisibility(View.VISIBLE);
        }

        // 현재 상태에 따라 이미지 변경
        int imageId = CharacterType.of(activity.settings.getCarModel()).normalFace();
        // Any event not listed in these branches, GPS_DISALBED for example, keeps the normal face
        // chosen just above.
        if (this.notice == DrivingEvent.QUICK_START
                || this.notice == DrivingEvent.QUICK_STOP
                || this.notice == DrivingEvent.QUICK_ACCELERATION
                || this.notice == DrivingEvent.QUICK_DEACELERATION) {
            imageId = CharacterType.of(activity.settings.getCarModel()).quickMoveFace();

        } else if (this.notice == DrivingEvent.REGULARLY_SPEED_BEST
                || this.notice == DrivingEvent.REGULARLY_SPEED_HIGH
                || this.notice == DrivingEvent.REGULARLY_SPEED_LOW) {
            imageId = CharacterType.of(activity.settings.getCarModel()).steadySpeedFace();
        } else if (this.notice == DrivingEvent.OVER_SPEED_MEDIUM
                || this.notice == DrivingEvent.OVER_SPEED_LOW) {
            imageId = CharacterType.of(activity.settings.getCarModel()).overSpeedFace();
        } else if (this.notice == DrivingEvent.OVER_SPEED_HIGH) {
            imageId = CharacterType.of(activity.settings.getCarModel()).overSpeedHighFace();
            activity.warningView.setVisibility(View.VISIBLE);
        }

        // 화면 깜빡임 카운트다운
        if (this.notice == DrivingEvent.OVER_SPEED_HIGH) {
            // Runs for 4000 ms, toggling every 500 ms; BlinkTimer hides the warning view when it
            // ends.
            activity.blinkCountdown = new BlinkTimer(this, 4000, 500).start();
        }

        activity.faceImage.setImageResource(imageId);

        // 이미지 변경 카운트다운
        if (activity.noticeCountdown != null) {
            // Cancelling first keeps an older timer from reverting the face early: two notices 1 s
            // apart would otherwise revert 3 s after the second.
            activity.noticeCountdown.cancel();
        }

        activity.noticeCountdown = new NoticeTimer(this, 4000, 4001, this.notice).start();
    }
}
