/*
 * Runs on the Timer's own thread rather than the UI thread, and steps the main screen's gauge once
 * the gauge exists.
 */
package com.tormefen.kr.tumble.activity;

import java.util.TimerTask;

/**
 * Moves the main screen's gauge one step on every run.
 */
class MainSweepTimerTask extends TimerTask {
	final MainActivity activity;

	MainSweepTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.gaugeView != null) {
			activity.gaugeView.sweep();
		}
	}
}
