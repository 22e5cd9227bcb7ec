/*
 * Click listener for one row of the blackbox video list. It forwards each click through the owning
 * binder to its activity's playVideo.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

/**
 * Holds the video index given at construction, so every click plays the video this listener was
 * created for.
 */
class RowPlayVideoClickListener implements View.OnClickListener
{
    private final int videoIndex;

    final BlackBoxItemBinder owner;

    RowPlayVideoClickListener(BlackBoxItemBinder owner, int videoIndex)
    {
        this.owner = owner;
        this.videoIndex = videoIndex;
    }

    public void onClick(View v)
    {
        this.owner.activity.playVideo(this.videoIndex);
    }
}
