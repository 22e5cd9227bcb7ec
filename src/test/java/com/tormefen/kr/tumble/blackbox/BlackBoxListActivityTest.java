/*
 * Robolectric tests of the recordings list screen, driven through real files. Each test creates
 * empty .mp4 files in a folder on external storage, starts the activity, drains the main looper
 * and then inspects rows, buttons and started intents. File names carry a start timestamp and a
 * part number. EVENT differs from PLAIN by a part ending in _A, and it is the group expected to
 * show the event icon. Files must exist before start(), and list() must run again after any change
 * before rows are read.
 */
package com.tormefen.kr.tumble.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.BlackBoxListActivity;
import com.tormefen.kr.tumble.activity.BlackboxListTestActivity;
import com.tormefen.kr.tumble.dialog.ConfirmDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlackBoxListActivityTest {
	/**
	 * Three parts sharing one timestamp prefix; only the third carries the _A suffix.
	 */
	private static final String[] EVENT = {"20140305080910_1.mp4", "20140305080910_2.mp4", "20140305080910_3_A.mp4"};
	/**
	 * Two parts with an earlier timestamp and no suffix, so their row is the older one and shows
	 * no icon.
	 */
	private static final String[] PLAIN = {"20140101123000_1.mp4", "20140101123000_2.mp4"};

	/**
	 * The folder the activity is expected to scan; files written earlier in a test remain for
	 * screens started later in the same test.
	 */
	private final File dir = new File(Environment.getExternalStorageDirectory(), "KiaTumble");

	/**
	 * createNewFile returns false for a file that already exists, which fails the test, so each
	 * name may be recorded only once.
	 */
	private void record(String... names) throws Exception {
		dir.mkdirs();
		for (String name : names) {
			assertTrue(new File(dir, name).createNewFile());
		}
	}

	private static void idle() {
		// Runs the main-looper tasks that are already due, such as posted UI updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T start(Class<T> type) {
		// setup() takes the activity through create, start and resume and makes it visible; idle()
		// then runs anything those steps posted.
		T activity = Robolectric.buildActivity(type).setup().get();
		idle();
		return activity;
	}

	private static ListView list(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.blackbox_list);
		// Lays out the adapter's rows as child views so getChildAt works; it must run again after
		// the data changes.
		shadowOf(list).populateItems();
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	@Test
	public void listsOneRowPerStartTimeNewestFirstWithEventIcon() throws Exception {
		record(PLAIN);
		record(EVENT);
		// A name without a part number and a file that is not a video; the row count of 2 shows
		// that neither adds a row.
		record("20140305080910.mp4", "notes.txt");
		BlackBoxListActivity activity = start(BlackBoxListActivity.class);
		ListView list = list(activity);

		assertEquals(2, list.getAdapter().getCount());
		// Row 0 is the newest recording even though PLAIN was recorded first, so rows follow the
		// timestamp, not the file creation order.
		View newest = list.getChildAt(0);
		// The first eight digits of the name become the dash-separated date and the next six the
		// colon-separated time, e.g. 080910 becomes 08:09:10.
		assertEquals("2014-03-05", text(newest, R.id.tv_date));
		assertEquals("08:09:10", text(newest, R.id.tv_time));
		assertTrue(newest.findViewById(R.id.tv_time).getLeft() > newest.findViewById(R.id.tv_date).getRight());
		assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_icon).getVisibility());
		View older = list.getChildAt(1);
		assertEquals("2014-01-01", text(older, R.id.tv_date));
		assertEquals("12:30:00", text(older, R.id.tv_time));
		assertEquals(View.GONE, older.findViewById(R.id.iv_icon).getVisibility());
		assertEquals(View.GONE, newest.findViewById(R.id.check_delete).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_blackbox_list_no_item).getVisibility());
		assertTrue(activity.findViewById(R.id.activity_blackbox_btn_edit).isEnabled());
	}

	@Test
	public void noRecordingsShowsNoItemAndDisablesEdit() {
		BlackBoxListActivity activity = start(BlackBoxListActivity.class);

		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_blackbox_list_no_item).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.blackbox_list).getVisibility());
		assertFalse(activity.findViewById(R.id.activity_blackbox_btn_edit).isEnabled());
		// the thinner test screen too, as it has no list to edit
		BlackboxListTestActivity test = start(BlackboxListTestActivity.class);
		assertFalse(test.findViewById(R.id.activity_blackbox_btn_edit).isEnabled());
	}

	@Test
	public void playHandsEveryPartToAVideoViewer() throws Exception {
		record(PLAIN);
		record(EVENT);
		BlackBoxListActivity activity = start(BlackBoxListActivity.class);

		// Only the newest row's play button is pressed, so every intent read below belongs to one
		// of EVENT's three parts.
		list(activity).getChildAt(0).findViewById(R.id.ib_blackbox_item_btn_play).performClick();
		idle();

		ShadowActivity shadow = shadowOf(activity);
		// getNextStartedActivity takes the most recent start first
		List<String> played = new ArrayList<String>();
		for (Intent intent = shadow.getNextStartedActivity(); intent != null; intent = shadow.getNextStartedActivity()) {
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("video/*", intent.getType());
			File file = new File(intent.getData().getPath());
			assertEquals(dir, file.getParentFile());
			// Inserting at the front undoes the most-recent-first order, leaving played in start
			// order.
			played.add(0, file.getName());
		}
		// So the screen starts the parts from last to first: _3_A first and _1 last.
		assertEquals(Arrays.asList(EVENT[2], EVENT[1], EVENT[0]), played);
	}

	@Test
	public void editSelectCancelAndDeleteCheckedRecordings() throws Exception {
		record(PLAIN);
		record(EVENT);
		BlackBoxListActivity activity = start(BlackBoxListActivity.class);
		ListView list = list(activity);

		click(activity, R.id.activity_blackbox_btn_edit);
		assertEquals(View.GONE, activity.findViewById(R.id.activity_blackbox_btn_home).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_blackbox_btn_select_all).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_blackbox_btn_delete).getVisibility());
		// Held across later steps; it stays row 0's box until the list is repopulated after the
		// delete.
		CheckBox newest = (CheckBox) list.getChildAt(0).findViewById(R.id.check_delete);
		assertEquals(View.VISIBLE, newest.getVisibility());

		// select all, then cancel: nothing is checked and the edit controls go away
		click(activity, R.id.activity_blackbox_btn_select_all);
		assertTrue(newest.isChecked());
		click(activity, R.id.activity_blackbox_btn_cancel);
		assertFalse(newest.isChecked());
		assertEquals(View.GONE, newest.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_blackbox_btn_home).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_blackbox_btn_delete).getVisibility());

		// check the event recording and delete it: all its parts go, the other stays
		click(activity, R.id.activity_blackbox_btn_edit);
		newest.performClick();
		// its row, scrolled away, lends its views to the unchecked row and gets them back
		View row = list.getChildAt(0);
		// Rebinding the same view to position 1 must show that row's unchecked state, so checks
		// are kept per position in the adapter, not in the view.
		list.getAdapter().getView(1, row, list);
		assertFalse(newest.isChecked());
		list.getAdapter().getView(0, row, list);
		assertTrue(newest.isChecked());
		// Removes every file of the checked recording, here all three EVENT parts; PLAIN is
		// already sorted, so it compares directly with sortedNames().
		click(activity, R.id.activity_blackbox_btn_delete);
		assertEquals(Arrays.asList(PLAIN), sortedNames());
		// Repopulated because rows built before the delete are stale.
		list = list(activity);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("2014-01-01", text(list.getChildAt(0), R.id.tv_date));
		TextView message = (TextView) activity.findViewById(R.id.activity_blackbox_delete_msg);
		assertEquals(View.VISIBLE, message.getVisibility());
		// The message hides after a delay on the main looper, so this polls for up to 5000 ms and
		// drains due tasks every 20 ms.
		for (long end = System.currentTimeMillis() + 5000; message.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end; ) {
			idle();
			Thread.sleep(20);
		}
		assertEquals(View.GONE, message.getVisibility());

		// select all and delete the rest: the empty state follows
		click(activity, R.id.activity_blackbox_btn_select_all);
		click(activity, R.id.activity_blackbox_btn_delete);
		assertEquals(0, sortedNames().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_blackbox_list_no_item).getVisibility());
		assertFalse(activity.findViewById(R.id.activity_blackbox_btn_edit).isEnabled());
	}

	@Test
	public void deleteWithNothingCheckedShowsConfirmDialog() throws Exception {
		record(EVENT);
		BlackBoxListActivity activity = start(BlackBoxListActivity.class);

		click(activity, R.id.activity_blackbox_btn_edit);
		click(activity, R.id.activity_blackbox_btn_delete);
		DialogFragment dialog = confirmDialog(activity);
		// All three files are still on disk while the dialog is up.
		assertEquals(3, sortedNames().size());
		dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
		idle();
		// The confirm button dismisses the fragment, so nothing is left under the empty tag.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));

		// the thinner test screen's delete only asks too
		BlackboxListTestActivity test = start(BlackboxListTestActivity.class);
		// EVENT's files from above are still on disk, and with recordings present the test screen
		// enables edit, unlike on an empty folder.
		assertTrue(test.findViewById(R.id.activity_blackbox_btn_edit).isEnabled());
		click(test, R.id.activity_blackbox_btn_delete);
		confirmDialog(test);
		assertEquals(3, sortedNames().size());
	}

	private static DialogFragment confirmDialog(FragmentActivity activity) {
		// The screens add their dialogs under the empty tag, so this finds the one shown last.
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
		assertNotNull(dialog);
		assertTrue(dialog instanceof ConfirmDialogFragment);
		assertTrue(dialog.getDialog().isShowing());
		return dialog;
	}

	private List<String> sortedNames() {
		// dir.list() gives no defined order, so the names are sorted before comparing.
		String[] names = dir.list();
		Arrays.sort(names);
		return Arrays.asList(names);
	}
}
