/*
 * Runs the countdown display on the activity, reached through the StartCountdownRunnable that
 * created it. Each tick shows the time left as minutes and seconds. On finish it shows 00:00,
 * plays the alarm sound chosen in preferences, drops the activity's stopCountdown reference and
 * refreshes the UI.
 */
package com.tormefen.kr.tumble.activity;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.util.DisplayFormat;

class CountdownTick extends CountDownTimer
{
    final StartCountdownRunnable owner;

    CountdownTick(StartCountdownRunnable owner, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onFinish()
    {
        owner.activity.alarmCountText.setText("00:00");
        MediaPlayer alarm = MediaPlayer.create(owner.activity.getApplicationContext(), TumblePrefs.getAlarmSoundResId(owner.activity.getApplicationContext()));
        // Each alarm has its own player, released once the sound has played.
        alarm.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        alarm.start();
        // The finished timer is dropped before refreshUi runs, so the activity no longer holds it
        // during the refresh.
        owner.activity.stopCountdown = null;
        owner.activity.refreshUi();
    }

    public void onTick(long millisUntilFinished)
    {
        // Integer division drops the partial second, so 65,900 ms left is formatted as 65 seconds.
        owner.activity.alarmCountText.setText(DisplayFormat.formatMinutesSeconds((int)(millisUntilFinished / 1000L)));
    }
}
