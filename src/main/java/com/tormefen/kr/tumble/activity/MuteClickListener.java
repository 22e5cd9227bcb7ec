/*
 * Speaker-button handler that toggles music-stream muting. Muting saves the current volume in
 * streamVolume and then sets it to zero. Unmuting restores the saved volume, after which
 * soundMuted and the stored preference record the new state.
 */
package com.tormefen.kr.tumble.activity;

import android.media.AudioManager;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.TumblePrefs;

class MuteClickListener implements View.OnClickListener {
    final EcoDrivingActivity activity;

    MuteClickListener(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    // 스피커 아이콘 클릭
    public void onClick(View view) {
        if (!this.activity.soundMuted) {
            this.activity.streamVolume = this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            this.activity.soundImage.setImageResource(R.drawable.btn_6_1_off);
        } else {
            // A saved volume of 0 (for example, when the stream was already silent at mute time)
            // would leave unmuting silent, so 7 is used instead.
            this.activity.streamVolume = (this.activity.streamVolume == 0 ? 7 : this.activity.streamVolume);
            this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.activity.streamVolume, 0);
            this.activity.soundImage.setImageResource(R.drawable.btn_6_1_on);
        }
        // The preference receives the sound state as it stands after this flip: on when not muted.
        this.activity.soundMuted = !this.activity.soundMuted;

        TumblePrefs.setVolumeOn(this.activity.getApplicationContext(), !this.activity.soundMuted);
    }
}
