/*
 * Click handler for a black box row's icon. It asks the list activity to play the recording at the
 * position captured when the row was bound.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

class PlayVideoClickListener implements View.OnClickListener {
    final BlackBoxItemBinder binder;
    private final int position;

    PlayVideoClickListener(BlackBoxItemBinder blackBoxItemBinder, int position) {
        this.binder = blackBoxItemBinder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.binder.activity.playVideo(this.position);
    }
}
