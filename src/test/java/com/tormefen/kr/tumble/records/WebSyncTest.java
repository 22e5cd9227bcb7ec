/*
 * Tests the web sync started from the record screen against a BackendServer, counting the requests
 * it receives per path and reading the synced flags from the database. registeredMain must run
 * first: it starts the backend and waits until the main screen has registered the user. sync()
 * confirms the web sync dialog and returns the progress dialog, and syncToTheEnd() waits until
 * that dialog is removed. One test checks that each unsynced drive is sent once with a steady
 * total, the other cancels mid-upload and sends the rest in a second sync.
 */
package com.tormefen.kr.tumble.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.EcoDrivingRecordActivity;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.util.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebSyncTest extends RecordScreens {
	private static final String[] GRADES = {"A+", "B", "A", "A-", "A+", "A+", "A"};

	/**
	 * Set by registeredMain; sent() reads it.
	 */
	private BackendServer server;

	private int sent(String path) {
		return server.received(path).size();
	}

	/** The main screen with its user registered on the stand-in, as it does on resume. */
	private MainActivity registeredMain() throws Exception {
		server = TestBackend.start();
		final MainActivity main = main();
		waitFor(() -> SessionUtils.getUser(main).isRegistered());
		return main;
	}

	/** Web sync, OK: the progress dialog that runs the upload. */
	private DialogFragment sync(EcoDrivingRecordActivity records) {
		clickText(records, R.string.records_web_sync);
		// The confirmation dialog has the empty tag.
		DialogFragment ask = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("");
		click(ask.getDialog().getWindow().getDecorView(), R.id.dialog_web_sync_ok_button);
		return (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("syncProgressDialog");
	}

	private void syncToTheEnd(final EcoDrivingRecordActivity records) throws Exception {
		sync(records);
		waitFor(() -> records.getSupportFragmentManager().findFragmentByTag("syncProgressDialog") == null);
	}

	@Test
	public void uploadsEveryUnsentDriveOnceWithSteadyProgress() throws Exception {
		MainActivity main = registeredMain();
		// Only the drive with events should produce a driveDetail_Reg.aspx request.
		long withEvents = storeDrive(3, GRADES);
		long withoutEvents = storeDrive(0, GRADES);
		EcoDrivingRecordActivity records = records(main);

		Dialog dialog = sync(records).getDialog();
		ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.dialog_sync_progress_bar);
		TextView count = (TextView) dialog.findViewById(R.id.dialog_sync_progress_text);
		// Every message is handled one by one, so each total shown is seen.
		Set<String> totals = new HashSet<String>();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 10000;
		while (dialog.isShowing()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			while (!looper.isIdle()) {
				looper.runOneTask();
				// After each task the count text's part after '/' is kept, so a text like "1 / 2"
				// adds "2" to the set.
				String shown = count.getText().toString();
				if (shown.length() > 0) {
					totals.add(shown.substring(shown.indexOf('/') + 1).trim());
				}
			}
			Thread.sleep(20);
		}
		// Exactly one total was ever shown, and it was the two unsent drives.
		assertEquals("[2]", totals.toString());
		assertEquals(2, bar.getMax());
		assertEquals(2, bar.getProgress());

		assertEquals(2, sent("driveList_Reg.aspx"));
		assertEquals(2, sent("driveSummary_Reg.aspx"));
		assertEquals(1, sent("driveDetail_Reg.aspx"));
		// Both drives are marked synced, and the one with events has no unsynced events left.
		assertEquals(1, db.getTumble2(withEvents).getIsSynced());
		assertEquals(1, db.getTumble2(withoutEvents).getIsSynced());
		assertTrue(db.getUnsyncedEvents(withEvents).isEmpty());

		// A second sync finds nothing left to send.
		syncToTheEnd(records);
		// The counts are the same as after the first sync, so synced drives are skipped.
		assertEquals(2, sent("driveList_Reg.aspx"));
		assertEquals(2, sent("driveSummary_Reg.aspx"));
		assertEquals(1, sent("driveDetail_Reg.aspx"));
	}

	@Test
	public void cancelStopsTheUploadAndTheRestIsSentLater() throws Exception {
		MainActivity main = registeredMain();
		long[] trips = new long[4];
		for (int i = 0; i < trips.length; i++) {
			trips[i] = storeDrive(0, GRADES);
		}
		EcoDrivingRecordActivity records = records(main);

		// Cancel while the first drive is in flight: the drives after it are not sent.
		Dialog progress = sync(records).getDialog();
		// Cancelled right after the dialog opens, while the first drive is being sent.
		click(progress.getWindow().getDecorView(), R.id.dialog_sync_progress_cancel_button);
		assertTrue(!progress.isShowing());
		// About a second of idling, so a request already in flight can finish before the counts
		// are read.
		for (int i = 0; i < 50; i++) {
			idle();
			Thread.sleep(20);
		}
		assertTrue(sent("driveList_Reg.aspx") < trips.length);
		assertEquals(0, db.getTumble2(trips[3]).getIsSynced());

		syncToTheEnd(records);
		// The total of four list requests includes those sent before the cancel, so no drive is
		// sent twice and every drive left over is sent.
		assertEquals(4, sent("driveList_Reg.aspx"));
		for (long trip : trips) {
			assertEquals(1, db.getTumble2(trip).getIsSynced());
		}
	}
}
