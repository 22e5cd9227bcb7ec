package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.BackgroundRecordMode;
import com.tormefen.kr.tumble.model.FrameCountLevel;
import com.tormefen.kr.tumble.model.RecordingType;
import com.tormefen.kr.tumble.model.TumblePrefs;

/**
 * Enters blackbox mode from state 0 or leaves it from state 2. States 1 and 3 are set only while
 * switching, so clicks at other times do nothing.
 */
class ModeToggleClickListener implements View.OnClickListener {
    final EcoDrivingActivity activity;

    ModeToggleClickListener(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // 블랙박스 모드 시작
        if (this.activity.recordState == 0) {
            BackgroundRecordMode backgroundRecordMode = TumblePrefs.getBackgroundRecordMode(this.activity.getApplicationContext());
            // Applied before start() so the recorder starts with this setting.
            if (backgroundRecordMode == BackgroundRecordMode.USE) {
                this.activity.blackboxRecorder.setBackgroundRecording(true);

            } else {
                this.activity.blackboxRecorder.setBackgroundRecording(false);
            }

            // 상시 녹화가 아니면 녹화 버튼 표시
            RecordingType recordingType = TumblePrefs.getRecordType(this.activity.getApplicationContext());
            // With ALWAYS recording the record button stays hidden and showTimedToggle(0) is called
            // instead.
            if (recordingType == RecordingType.ALWAYS) {
                this.activity.showTimedToggle(0);
            } else {
                this.activity.recordButton.setVisibility(View.VISIBLE);
            }

            // 모드 변환 버튼 활성화
            this.activity.blackboxButton.setBackgroundResource(R.drawable.btn_5_2);
            // 1 marks entry in progress until setup ends with state 2.
            this.activity.recordState = 1;

            // 주행 중 녹화 프레임 카운트 설정
            if (TumblePrefs.getFrequencyLevel(this.activity.getApplicationContext()) == FrameCountLevel.MEDIUM) {
                // Frame rate by frequency level: MEDIUM 10, HIGH 15, any other 6.
                this.activity.blackboxRecorder.setFrameRate(10);
            } else if (TumblePrefs.getFrequencyLevel(this.activity.getApplicationContext()) == FrameCountLevel.HIGH) {
                this.activity.blackboxRecorder.setFrameRate(15);
            } else {
                this.activity.blackboxRecorder.setFrameRate(6);
            }

            // 블랙박스 시작, 배경 뷰 정지
            this.activity.blackboxRecorder.start();
            // Drawing is paused while recording and resumed on exit.
            this.activity.backgroundView.stop();

            // 각종 화면 표시 OFF
            this.activity.backgroundView.setVisibility(View.INVISIBLE);
            this.activity.characterImage.setVisibility(View.INVISIBLE);
            this.activity.faceImage.setVisibility(View.INVISIBLE);
            this.activity.wheelImage.setVisibility(View.INVISIBLE);
            // 2 is set last, so RecordClickListener and this listener see "on" only after the views
            // are hidden.
            this.activity.recordState = 2;

            // 블랙박스 모드 종료
        } else if (this.activity.recordState == 2) {
            // 블랙박스 설명 팝업창은 꺼줌
            if (this.activity.blackboxDescLayout.getVisibility() == View.VISIBLE) {
                this.activity.blackboxDescLayout.setVisibility(View.GONE);
            }

            // 모드 전환 버튼 비활성화, 녹화 버튼은 숨김
            this.activity.blackboxButton.setBackgroundResource(R.drawable.e_btn_5);
            if (this.activity.recordButton.getVisibility() == View.VISIBLE) {
                this.activity.recordButton.setVisibility(View.GONE);
            }
            // The off image is set so the next entry starts from off.
            this.activity.recordButton.setImageResource(R.drawable.e_btn_7_off);
            // 3 marks exit in progress until the views are restored and the state returns to 0.
            this.activity.recordState = 3;
            // 녹화 중지
            this.activity.blackboxRecorder.stop();

            // 각종 화면 표시 ON
            this.activity.backgroundView.start();
            this.activity.backgroundView.setVisibility(View.VISIBLE);
            this.activity.characterImage.setVisibility(View.VISIBLE);
            this.activity.faceImage.setVisibility(View.VISIBLE);
            this.activity.wheelImage.setVisibility(View.VISIBLE);
            this.activity.recordState = 0;
        }
    }
}
