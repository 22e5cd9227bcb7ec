/*
 * Tests the grading done when a drive ends. score() shows EcoDrivingDoneDialogFragment for a
 * stored trip, lets its delayed work run, waits for it to close and reads the Record stored for
 * the trip. The tests check the category grades and the total, the intent that opens the result
 * screen, the edges of the grade bands, and that with a mission taken the mission result dialog
 * comes before the result screen.
 */
package com.tormefen.kr.tumble.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.dialog.EcoDrivingDoneDialogFragment;
import com.tormefen.kr.tumble.dialog.TodayMissionResultDialog;
import com.tormefen.kr.tumble.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2 of issue 6: the done dialog grades a stopped drive, then the mission result. */
@RunWith(RobolectricTestRunner.class)
public class DriveEndScoringTest extends ResultScreens {

	/** Shows the done dialog for the trip, as stopEcoDriving does, and waits for the grades. */
	static Record score(EcoDrivingActivity driving, final long trip) throws Exception {
		// The dialog reads the trip to grade from the tumble2Id argument.
		Bundle args = new Bundle();
		args.putLong("tumble2Id", trip);
		final DialogFragment done = new EcoDrivingDoneDialogFragment();
		done.setArguments(args);
		done.show(driving.getSupportFragmentManager(), "ecoDrivingDone");
		idle();
		assertTrue(done.getDialog().isShowing());
		// Moves the looper clock 1001 ms ahead, so tasks posted with a delay of up to a second
		// run. It then waits until the dialog has closed or gone, and returns the stored record,
		// which is null if none was written.
		idleFor(1001);
		waitFor(() -> done.getDialog() == null || !done.getDialog().isShowing());
		return db().getRecord(trip);
	}

	/**
	 * Grades in insertRecord's order: start, stop, accel, decel, regular, over, total.
	 */
	static String[] grades(Record r) {
		return new String[] {r.getQuickStartGrade(), r.getQuickStopGrade(), r.getQuickAccelGrade(),
				r.getQuickDeaccelGrade(), r.getRegularSpeedGrade(), r.getOverSpeedGrade(), r.getTotalGrade()};
	}

	@Test
	public void doneDialogGradesTheTripStoresTheRecordAndOpensTheResult() throws Exception {
		// The car size decides the over-speed band used below.
		user().setCarSize(3);
		EcoDrivingActivity driving = start(EcoDrivingActivity.class, new Intent(app(), EcoDrivingActivity.class));
		// 3 km, so each category's points count once: quick acceleration 30, deceleration 25,
		// steady speed 25 at 45 km/h, over speed 3 on a medium car.
		long trip = storeTrip(3000, 45, 20, 3, 20, 5, 1, 5, 9, 12, 14, 0, 2);

		Record record = score(driving, trip);
		// start 15 % B+, stop 25 % B, B-, B, B+, A; mean of 85 80 75 80 85 95 is 83: B+.
		assertArrayEquals(new String[] {"B+", "B", "B-", "B", "B+", "A", "B+"}, grades(record));

		Intent result = shadowOf(driving).getNextStartedActivity();
		assertEquals(EcoDrivingResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("B+", ((Record) result.getParcelableExtra("record")).getTotalGrade());
		assertEquals(7, result.getParcelableArrayListExtra("events").size());
		// No mission was taken, so the host finishes once the result screen is started.
		assertTrue(driving.isFinishing());
	}

	@Test
	public void bandsAndTheirEdges() throws Exception {
		EcoDrivingActivity driving = start(EcoDrivingActivity.class, new Intent(app(), EcoDrivingActivity.class));
		// With a mission taken the host stays open after each drive, showing the mission result.
		driving.setMissionInfo(new boolean[6], 100);

		// Lower is better, 6 wide: 2 % A+, 3 % A, 86 % E-, 87 % F. Steady speed (higher is better)
		// at 60 km/h: 20 points D. Over speed 4 points: A on a mini car, A- on a medium one.
		user().setCarSize(1);
		String[] g = grades(score(driving, storeTrip(3000, 60, 100, 2, 100, 87, 13, 14, 16)));
		assertArrayEquals(new String[] {"A+", "F", "A+", "A+", "D", "A"}, java.util.Arrays.copyOf(g, 6));

		user().setCarSize(3);
		g = grades(score(driving, storeTrip(3000, 59, 100, 3, 100, 86, 13, 14, 16)));
		assertArrayEquals(new String[] {"A", "E-", "A+", "A+", "B-", "A-"}, java.util.Arrays.copyOf(g, 6));

		// 2.5 % rounds to 3: A. The 30 km/h band ends at 30: B- there, A+ at 29.
		g = grades(score(driving, storeTrip(3000, 30, 1000, 25, 100, 0, 13)));
		assertEquals("A", g[0]);
		assertEquals("B-", g[4]);
		g = grades(score(driving, storeTrip(3000, 29, 100, 0, 100, 0, 13)));
		assertEquals("A+", g[4]);
		// All six A+ make A+.
		assertEquals("A+", g[6]);
		assertFalse(driving.isFinishing());
	}

	@Test
	public void missionResultComesBeforeTheResultScreen() throws Exception {
		// A past drive weak on quick start: the mission dialog flags it when driving opens.
		long past = storeTrip(3000, 45, 100, 40, 100, 0);
		// The past record has a quick start score of 65 and grade C, and A+ or A everywhere else,
		// so quick start is the one category the mission flags.
		db().insertRecord((int) past, 65, "C", 100, "A+", 100, "A+", 100, "A+", 100, "A+", 100, "A+", 94, "A");
		EcoDrivingActivity driving = start(EcoDrivingActivity.class, new Intent(app(), EcoDrivingActivity.class));
		DialogFragment mission = shown(driving, "ecoDrivingTodayMissionDialog");
		click(mission.getDialog().findViewById(R.id.dialog_eco_driving_today_mission_ok_button));

		score(driving, storeTrip(3000, 45, 100, 2, 100, 0, 1, 2));
		DialogFragment missionResult = shown(driving, "ecoDrivingTodayMissionResultDialog");
		assertTrue(missionResult instanceof TodayMissionResultDialog);
		LinearLayout rows = (LinearLayout) missionResult.getDialog().findViewById(R.id.dialog_eco_driving_today_mission_item_layout);
		// Only the flagged category gets a row, showing its grade before (C) and after (A+).
		assertEquals(1, rows.getChildCount());
		View row = rows.getChildAt(0);
		assertEquals(driving.getString(R.string.quick_start),
				((TextView) row.findViewById(R.id.layout_eco_driving_today_mission_item_text)).getText().toString());
		assertEquals("C", ((TextView) row.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).getText().toString());
		assertEquals("A+", ((TextView) row.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after)).getText().toString());
		// Seven steps up: excellent.
		assertEquals(R.drawable.e_image_excellent, shadowOf(((ImageView) row
				.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).getDrawable()).getCreatedFromResId());
		// The result screen isn't started while the mission result dialog is showing; only its OK
		// starts it, and the host then finishes.
		assertEquals(null, shadowOf(driving).peekNextStartedActivity());

		click(missionResult.getDialog().findViewById(R.id.dialog_eco_driving_today_mission_ok_button));
		Intent result = shadowOf(driving).getNextStartedActivity();
		assertEquals(EcoDrivingResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("A+", ((Record) result.getParcelableExtra("record")).getQuickStartGrade());
		assertTrue(driving.isFinishing());
	}
}
