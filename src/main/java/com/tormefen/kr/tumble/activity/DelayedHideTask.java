/*
 * Hides a text view about one second after the task is executed. The background thread only
 * sleeps; the view is changed in onPostExecute, which AsyncTask runs on the main thread.
 */
package com.tormefen.kr.tumble.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

// Waits one second in the background, then hides the given text view.
class DelayedHideTask extends AsyncTask<String, Void, String> {

	final BlackBoxListActivity activity;
	private TextView textView;

	public DelayedHideTask(BlackBoxListActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}
 
	@Override
	protected String doInBackground(String... data) {
		return sleepInBackground(data);
	}

	/**
	 * An interrupt ends the sleep early and is ignored, so the view is then hidden sooner.
	 */
	protected String sleepInBackground(String... data) {
		try {
			// Sleep for 1000ms
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			
		}
		// The returned empty string is passed along to hideView, which does not use it.
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		hideView(result);
	}
	
	protected void hideView(String result) {
		textView.setVisibility(View.GONE);
	}
  
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}

	protected void updateProgress(Void... values) {
	}
}
