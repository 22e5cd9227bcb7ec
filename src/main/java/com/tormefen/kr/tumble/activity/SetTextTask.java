/*
 * A Runnable that sets a fixed string on a given TextView when run, so a text update can be posted
 * to the UI thread.
 */
package com.tormefen.kr.tumble.activity;

import android.widget.TextView;

class SetTextTask implements Runnable {
    final EcoDrivingActivity activity;
    private final TextView view;
    private final String text;

    SetTextTask(EcoDrivingActivity activity, TextView view, String text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    public void run() {
        this.view.setText(this.text);
    }
}
