/*
 * Tests the main screen: its gauge animation, which stops once the screen is destroyed, the about
 * dialog on a first launch, and the hourly car-inspection prompt while push is on. It also covers
 * the notice fetched from the test backend until its version is marked seen, the records button
 * with and without saved trips, the driving notice, the tabs, and the database copy on exit. Most
 * tests start screens through StartScreens and read started intents or fragments by tag.
 */
package com.tormefen.kr.tumble.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.BlackBoxListActivity;
import com.tormefen.kr.tumble.activity.ConfigActivity;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolActivity;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;
import com.tormefen.kr.tumble.activity.EcoDrivingNoticeActivity;
import com.tormefen.kr.tumble.activity.EcoDrivingRecordActivity;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.activity.NoticeActivity;
import com.tormefen.kr.tumble.activity.RankingActivity;
import com.tormefen.kr.tumble.dialog.AboutDialogFragment;
import com.tormefen.kr.tumble.dialog.CarInspectionDialogFragment;
import com.tormefen.kr.tumble.dialog.EcoDrivingResultDialog;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.storage.Tumble2Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StartScreens {
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void gaugeSweepsUntilTheScreenCloses() throws Exception {
		// Built here rather than with `start`, so that the same controller can later take the
		// screen through pause, stop and destroy.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		View gauge = controller.get().findViewById(R.id.custome_gage_view);
		Bitmap before = draw(gauge);
		// Two drawings 400 ms apart in real time differ while the gauge moves. After destroy they
		// must be identical.
		Thread.sleep(400);
		idle();
		assertFalse(before.sameAs(draw(gauge)));

		controller.pause().stop().destroy();
		Bitmap closed = draw(gauge);
		Thread.sleep(400);
		idle();
		assertTrue(closed.sameAs(draw(gauge)));
	}

	private static Bitmap draw(View view) {
		// The view must already be laid out, since createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void aboutShowsOnFirstLaunchAndFromItsButton() {
		MainActivity main = start(MainActivity.class);
		AboutDialogFragment about = (AboutDialogFragment) fragment(main, "aboutTumbleDialog");
		View next = about.getDialog().findViewById(R.id.dialog_about_tumble_next_button);
		// Three next clicks reach the last page, where the next button is hidden.
		for (int page = 0; page < 3; page++) {
			click(about, R.id.dialog_about_tumble_next_button);
		}
		assertEquals(View.GONE, next.getVisibility());
		click(about, R.id.dialog_about_tumble_ok_button);
		assertNull(fragment(main, "aboutTumbleDialog"));

		// Once the about dialog has been closed, a later start does not show it again, and only
		// the button opens it.
		main = start(MainActivity.class);
		assertNull(fragment(main, "aboutTumbleDialog"));
		click(main, R.id.activity_main_button_about);
		assertNotNull(fragment(main, "aboutTumbleDialog"));
	}

	@Test
	public void carInspectionPromptsAtMostHourlyWhilePushIsOn() {
		// With push off, no inspection prompt is shown.
		assertNull(fragment(start(MainActivity.class), ""));

		prefs().putBoolean2("usePush", true);
		MainActivity main = start(MainActivity.class);
		CarInspectionDialogFragment prompt = (CarInspectionDialogFragment) fragment(main, "");
		click(prompt, R.id.dialog_car_inspection_close_button);
		assertNull(fragment(main, ""));
		// Right after a prompt, a new start stays quiet because the last check is less than an
		// hour old.
		assertNull(fragment(start(MainActivity.class), ""));

		// The time is stored in seconds. Setting it 3601 seconds back, one second past an hour,
		// brings the prompt back.
		prefs().putLong2("lastPushCheckTime", System.currentTimeMillis() / 1000 - 3601);
		assertTrue(fragment(start(MainActivity.class), "") instanceof CarInspectionDialogFragment);
	}

	@Test
	public void noticeShowsUntilItsVersionIsMarkedSeen() throws Exception {
		final BackendServer server = TestBackend.start();
		try {
			// The notice file has three lines: the version, the link and the image address for
			// that version.
			notice("3");
			// Closing without the toggle leaves version 3 unseen, so the next start opens it
			// again.
			NoticeActivity notice = start(NoticeActivity.class, noticeOpened(start(MainActivity.class), "3"));
			click(notice, R.id.activity_notice_close_button);
			assertTrue(notice.isFinishing());

			notice = start(NoticeActivity.class, noticeOpened(start(MainActivity.class), "3"));
			// The toggle before close marks version 3 seen.
			click(notice, R.id.activity_notice_toggle);
			click(notice, R.id.activity_notice_close_button);
			MainActivity main = start(MainActivity.class);
			// Waits for the third fetch, one for each main screen start. It then runs the looper
			// for a while so the reply is handled before checking that nothing opened.
			waitFor(() -> server.received("app/notice.html").size() == 3);
			for (int i = 0; i < 20; i++) {
				Thread.sleep(20);
				idle();
			}
			assertNull(shadowOf(main).getNextStartedActivity());

			// A new version opens again even though version 3 was marked seen.
			notice("4");
			noticeOpened(start(MainActivity.class), "4");
		} finally {
			// The file is removed in finally so that later tests find no notice.
			new File(TestBackend.noticeDir(), "notice.html").delete();
		}
	}

	private static void notice(String version) throws Exception {
		Files.write(new File(TestBackend.noticeDir(), "notice.html").toPath(),
				(version + "\nhttp://tumble.example/notice\nhttp://tumble.example/notice" + version + ".png\n").getBytes("UTF-8"));
	}

	private static Intent noticeOpened(final MainActivity main, String version) throws Exception {
		// The notice depends on a backend reply, so the screen starts it some time after the main
		// screen is up.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent shown = shadowOf(main).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(version, shown.getStringExtra("noticeVersion"));
		assertEquals("http://tumble.example/notice", shown.getStringExtra("noticeLinkUrl"));
		return shown;
	}

	@Test
	public void recordsOpenTheNoResultDialogOrTheRecordScreen() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.activity_main_button_record);
		assertTrue(fragment(main, "noEcoDrivingResultDialog") instanceof EcoDrivingResultDialog);

		Tumble2Database db = new Tumble2Database(app());
		// One trip with a distance of 4200 and one record whose total grade is "C".
		long trip = db.insertTumble2();
		db.updateDistance(trip, 4200f);
		db.insertRecord((int) trip, 90, "A-", 80, "B", 70, "C+", 60, "C-", 50, "D", 40, "E+", 65, "C");
		click(main, R.id.activity_main_button_record);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(EcoDrivingRecordActivity.class.getName(), sent.getComponent().getClassName());

		// The extras cross a Parcel as they do between activities, and read back as the record
		// screen reads them.
		Parcel parcel = Parcel.obtain();
		// Writing and reading through a Parcel serialises the Record list. The class loader is set
		// so that Record can be found again when it is read.
		sent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		received.setExtrasClassLoader(Record.class.getClassLoader());
		ArrayList<?> records = (ArrayList<?>) received.getSerializableExtra("totalRecords");
		assertEquals(1, records.size());
		assertEquals("C", ((Record) records.get(0)).getTotalGrade());
		assertEquals(4200f, received.getFloatExtra("totalDistance", 0), 0.01f);
	}

	@Test
	public void startDrivingShowsTheNoticeUntilItIsTurnedOff() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.activity_main_button_start);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(EcoDrivingNoticeActivity.class.getName(), sent.getComponent().getClassName());
		// The notice screen receives the car model as an int extra, 6 here.
		assertEquals(6, sent.getIntExtra("carModel", 0));

		// With the notice turned off, the start button goes straight to the driving screen.
		prefs().putBoolean2("noMoreEchoNotice", true);
		click(main, R.id.activity_main_button_start);
		assertEquals(EcoDrivingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabsAndTheRightButtonOpenTheirScreens() {
		MainActivity main = start(MainActivity.class);
		int[] tabs = { R.id.activity_main_view_1, R.id.activity_main_view_2, R.id.activity_main_view_3 };
		Class<?>[] screens = { RankingActivity.class, EcoDriveSchoolActivity.class, BlackBoxListActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			View tab = main.findViewById(tabs[i]);
			long now = SystemClock.uptimeMillis();
			// A tab opens its screen on touch up, not on touch down.
			tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
			assertNull(shadowOf(main).peekNextStartedActivity());
			tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		click(main, R.id.activity_main_right_button);
		assertEquals(ConfigActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theRecordDatabaseIsCopiedOnExit() {
		// After the screen is destroyed, the tumble2Record database is found in the Tumble2 folder
		// on external storage with the same length as the original.
		File folder = new File(Environment.getExternalStorageDirectory(), "Tumble2");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		new Tumble2Database(app()).insertTumble2();
		controller.pause().stop().destroy();
		File database = app().getDatabasePath("tumble2Record");
		File copy = new File(folder, "tumble2Record");
		assertTrue(copy.exists());
		assertEquals(database.length(), copy.length());
	}
}
