/*
 * A one-shot countdown that ends a notice display. On finish it hides the notice layout, restores
 * the car model's normal face, and clears noticeCountdown, which TickRunnable checks before
 * animating the face. A GPS_DISALBED notice also ends the session: it stops driving if driving had
 * started, and otherwise finishes the activity.
 */
package com.tormefen.kr.tumble.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.DrivingEvent;

class NoticeTimer extends CountDownTimer {
    final NoticeUpdateTask owner;
    private final DrivingEvent notice;

    NoticeTimer(NoticeUpdateTask noticeUpdateTask, long millisInFuture, long countDownInterval, DrivingEvent notice) {
        super(millisInFuture, countDownInterval);
        this.owner = noticeUpdateTask;
        this.notice = notice;
    }

    // 알림 메시지를 숨기고 평소 표정으로 되돌린다.
    public void onFinish() {
        // 평소 표정으로
        owner.activity.noticeLayout.setVisibility(View.GONE);
        int imageId = CharacterType.of(owner.activity.settings.getCarModel()).normalFace();
        owner.activity.faceImage.setImageResource(imageId);
        owner.activity.noticeCountdown = null;

        // Only this event goes beyond reverting the display.
        if (notice == DrivingEvent.GPS_DISALBED) {
            if (owner.activity.drivingStarted) {
                owner.activity.stopEcoDriving(owner.activity.stopButton);
            } else {
                owner.activity.finish();
            }
        }
    }

    public void onTick(final long elapsedMillis) {

    }
}
