/*
 * RecordUploadTask runs on a worker thread with the unsynced drive ids and calls back into this
 * fragment. formatData and formatDriveSummary build the request bodies, sendDrive and
 * sendDriveDetail send them, and progress and the end reach the UI as handler messages. Each
 * request blocks the worker until its reply arrives, so requests run one at a time in order. The
 * volatile cancelled flag, set on cancel, is checked by every send.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apptools.lib.common.network.HttpRequest;
import com.apptools.lib.common.network.ResponseListener;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Event;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;

/**
 * Uploads every drive not yet sent (RecordUploadTask on a worker thread) and shows its progress.
 * Cancel stops the upload after the request in flight.
 */
public class SyncProgressDialog extends DialogFragment implements Handler.Callback {
	/**
	 * Message codes read by handleMessage. MSG_PROGRESS carries the done count in arg1 and the
	 * total in arg2.
	 */
	static final int MSG_PROGRESS = 1;
	static final int MSG_FINISHED = 2;

	/**
	 * Events sent per driveDetail request.
	 */
	private static final int EVENTS_PER_CHUNK = 100;

	/**
	 * Bound to the main looper, so messages sent from the worker thread are handled on the UI
	 * thread, where the progress views may be touched.
	 */
	final Handler handler = new Handler(Looper.getMainLooper(), this);
	Tumble2Database store;
	Dialog dialog;

	private FragmentActivity activity;
	private ProgressBar progressBar;
	private TextView progressText;
	/**
	 * Marked volatile because onCancel writes it on the UI thread and the worker thread reads it.
	 */
	private volatile boolean cancelled;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = getActivity();
		store = new Tumble2Database(activity);
		dialog = new Dialog(activity, R.style.FullDialogTheme);
		dialog.setContentView(R.layout.dialog_sync_progress);
		progressBar = (ProgressBar) dialog.findViewById(R.id.dialog_sync_progress_bar);
		progressText = (TextView) dialog.findViewById(R.id.dialog_sync_progress_text);
		dialog.findViewById(R.id.dialog_sync_progress_cancel_button).setOnClickListener(new CancelClickListener(this));

		// The unsynced ids are read on the UI thread before the worker starts, so the upload
		// begins as soon as the dialog is built.
		new Thread(new RecordUploadTask(this, store.getUnsyncedTumble2Ids())).start();
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// Only the flag is set: a request already waiting still completes, and the next send sees
		// the flag and returns false.
		cancelled = true;
		dialog.dismiss();
	}

	public boolean handleMessage(Message msg) {
		if (msg.what == MSG_PROGRESS) {
			// The max is set before the progress so the bar can hold the new value. For example,
			// arg1 3 and arg2 10 show 3 / 10.
			progressBar.setMax(msg.arg2);
			progressBar.setProgress(msg.arg1);
			progressText.setText(msg.arg1 + " / " + msg.arg2);
		} else if (msg.what == MSG_FINISHED && !cancelled) {
			// A finish message after a cancel is ignored, because the dialog was already dismissed
			// there.
			dialog.dismiss();
		}
		return true;
	}

	void notifyFinished() {
		handler.sendEmptyMessage(MSG_FINISHED);
	}

	/**
	 * Uses the activity captured in onCreateDialog, so the worker thread never calls getActivity.
	 */
	String formatData(Tumble2Data tumble2) {
		return EcoDrivingResultActivity.buildDriveListParams(activity, tumble2);
	}

	String formatDriveSummary(Tumble2Data tumble2, EcoDrivingResult eco, Record record) {
		return EcoDrivingResultActivity.buildUploadData(activity, tumble2, eco, record);
	}

	/**
	 * Sends the drive and its summary, as the result screen does, and marks the drive synced once
	 * the server has taken both.
	 */
	boolean sendDrive(String tumble2, String driveSummary, Integer tumble2Id) {
		// Short-circuits: the summary is sent only if the drive list was accepted, and a cancel
		// stops the method before either request.
		if (cancelled
				|| !request("https://drive-service.example/driveList_Reg.aspx", "DriveList", tumble2)
				|| !request("http://drive-service.example/driveSummary_Reg.aspx", "DriveSummary", driveSummary)) {
			return false;
		}
		// Reached only when both replies reported success.
		store.updateSyncedFlag(tumble2Id, true);
		return true;
	}

	/**
	 * One row per event: device hash, drive id, type, time, latitude and longitude, joined with
	 * '|'; rows are joined with ';'. Null when there are no events.
	 */
	Collection<StringBuffer> buildEventChunks(ArrayList<Event> events) {
		if (events.isEmpty()) {
			return null;
		}
		// The hash is computed once and repeated on every row.
		String deviceIdHash = UserProfile.getDeviceIdHash(activity);
		ArrayList<StringBuffer> chunks = new ArrayList<StringBuffer>();
		StringBuffer chunk = null;
		for (int i = 0; i < events.size(); i++) {
			// Every hundredth index opens a new chunk, and other rows get ';' before them, so no
			// chunk starts or ends with a separator. For example, 250 events give chunks of 100,
			// 100 and 50 rows.
			if (i % EVENTS_PER_CHUNK == 0) {
				chunk = new StringBuffer();
				chunks.add(chunk);
			} else {
				chunk.append(';');
			}
			Event event = events.get(i);
			chunk.append(deviceIdHash).append('|').append(event.getTumble2Id()).append('|').append(event.getEventType())
					.append('|').append(event.getEventTime()).append('|').append(event.getLatitude()).append('|').append(event.getLongitude());
		}
		return chunks;
	}

	void sendDriveDetail(String chunk, Integer tumble2Id, int uploadedCount) {
		// The drive id is passed to markSynced only when not cancelled and the server answered
		// success.
		if (!cancelled && request("http://drive-service.example/driveDetail_Reg.aspx", "DriveDetail", chunk)) {
			store.markSynced(tumble2Id, true);
		}
	}

	/**
	 * Runs one request from the worker thread and waits for its reply.
	 */
	private boolean request(String url, String name, String value) {
		// A one-element array lets the anonymous listener hand the body back to the waiting
		// thread.
		final String[] reply = new String[1];
		// Counted down once on success or on error, so await returns after either reply.
		final CountDownLatch done = new CountDownLatch(1);
		ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>(name, value));
		// Sent as a GET with one parameter, whose name is the name argument.
		HttpRequest.execute3(url, "GET", params, new ResponseListener() {
			public void onSuccess(String body) {
				reply[0] = body;
				done.countDown();
			}

			public void onError(String message) {
				done.countDown();
			}
		}, null);
		try {
			done.await();
		} catch (InterruptedException e) {
			// An interrupt while waiting counts as a failed request.
			return false;
		}
		// Success means the body contains the success_yn element set to Y. An error leaves
		// reply[0] null, which gives false.
		return reply[0] != null && reply[0].contains("<success_yn>Y</success_yn>");
	}
}
