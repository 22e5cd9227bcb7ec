/*
 * Plays one follow-up sound on the eco-driving screen's player after the current clip, reusing the
 * same MediaPlayer. The player is reset, loaded from an android.resource URI and started, so its
 * next completion calls this listener again with nothing queued.
 */
package com.tormefen.kr.tumble.activity;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Queues one follow-up sound. When the current clip completes, the stored resource plays once, and
 * then the id becomes -1 so later completions only reset the player.
 */
class QueuedSoundListener implements MediaPlayer.OnCompletionListener
{
    private int resourceId;

    final EcoDrivingActivity activity;

    QueuedSoundListener(EcoDrivingActivity owner)
    {
        this.activity = owner;
    }

    /**
     * Replaces any queued id, so only one sound can wait at a time; -1 clears it.
     */
    public void setResourceId(int resourceId)
    {
        this.resourceId = resourceId;
    }

    public void onCompletion(MediaPlayer mediaPlayer)
    {
        // reset returns the player to its idle state, which setDataSource requires.
        mediaPlayer.reset();
        // -1 means nothing is queued.
        if (this.resourceId != -1)
            try {
                // Any failure is swallowed. The id stays set, so the next completion tries again.
                mediaPlayer.setDataSource(this.activity, Uri.parse("android.resource://" + this.activity.getPackageName() + "/" + this.resourceId));
                // prepare blocks until the clip is loaded, so start never runs on an unprepared
                // player.
                mediaPlayer.prepare();
                mediaPlayer.start();
                setResourceId(-1);
            } catch (IllegalArgumentException e) {
            } catch (SecurityException e) {
            } catch (IllegalStateException e) {
            } catch (IOException e) {
            }
    }
}
