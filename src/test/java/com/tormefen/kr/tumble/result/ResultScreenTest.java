/*
 * Checks the result screen's summary, grade and time tabs for one stored trip. Setup stores a trip
 * with five route events, a grade record and a synced flag, picks a car model, and starts the
 * activity with the same extras the driving screen passes. assertRoute is shared by the embedded
 * map and the full-screen MapActivity, so both must draw the same markers, line and camera. The
 * time figures follow from the fixed values written by ResultScreens.storeTrip.
 */
package com.tormefen.kr.tumble.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolContentsNew;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.activity.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Jobs 3 to 5 of issue 6: the summary tab with its route map, the grade tab and the time tab. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest extends ResultScreens {
	EcoDrivingResultActivity result;

	@Before
	public void openResult() {
		// 12.5 km at 37 km/h: start, quick acceleration, a plain point, over speed, stop.
		long trip = storeTrip(12500, 37, 20, 3, 20, 5, 1, 5, 0, 14, 2);
		// Score and grade pairs. The last pair, B+, is the total that the summary and time tabs
		// show, and C is the lowest grade, the one the grade tab marks.
		db().insertRecord((int) trip, 95, "A", 90, "A-", 80, "B", 80, "B", 100, "A+", 65, "C", 85, "B+");
		db().updateSyncedFlag(trip, true);
		// Decides the character image that the grade tab shows.
		user().setCarModel(CharacterType.SOUL.getModelId());
		result = start(EcoDrivingResultActivity.class, resultIntent(trip));
	}

	static GoogleMap map(android.support.v4.app.FragmentActivity activity, int id) {
		// Reads the map straight off the fragment that the layout places under this id.
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id)).getMap();
	}

	/** Markers, red 5 px route and camera fitted to the route, as both maps draw them. */
	static void assertRoute(GoogleMap map) {
		// Four markers for five events: the plain point (type 0) gets no marker, though it stays
		// on the route.
		int[] icons = {R.drawable.e_icon_16_1, R.drawable.e_icon_18, R.drawable.e_icon_22, R.drawable.e_icon_16_2};
		assertEquals(icons.length, map.markers.size());
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icons[i], map.markers.get(i).icon.resourceId);
		}
		MarkerOptions overSpeed = map.markers.get(2);
		// The over-speed marker is the fourth event, so its latitude is 37.55 + 0.01 × 3 = 37.58.
		assertEquals(37.58, overSpeed.position.latitude, 1e-9);
		PolylineOptions route = map.polylines.get(0);
		// All five events are route points, including the plain one.
		assertEquals(5, route.points.size());
		assertEquals(5f, route.width, 0f);
		assertEquals(Color.RED, route.color);
		assertFalse(map.getUiSettings().zoomControlsEnabled || map.getUiSettings().compassEnabled
				|| map.getUiSettings().myLocationButtonEnabled);
		assertEquals(50, map.camera.padding);
		// The bounds span the first point's latitude, 37.55, to the last point's longitude, 126.97
		// + 0.04 = 127.01.
		assertEquals(37.55, map.camera.bounds.southwest.latitude, 1e-9);
		assertEquals(127.01, map.camera.bounds.northeast.longitude, 1e-9);
	}

	@Test
	public void summaryTabShowsTheDriveAndItsRouteFullScreenToo() {
		// 12500 m is shown as 12.5 km; the duration below is DURATION_MS, 1,200,000 ms = 00:20:00.
		assertEquals("12.5", text(result, R.id.activity_echo_driving_result_text_distance));
		assertEquals("km", text(result, R.id.activity_echo_driving_result_text_distance_unit));
		assertEquals("37", text(result, R.id.activity_echo_driving_result_text_speed));
		assertEquals("km/h", text(result, R.id.activity_echo_driving_result_text_speed_unit));
		// The slope counts 30/50/20 stored by storeTrip.
		assertEquals("30", text(result, R.id.activity_echo_driving_result_uphill));
		assertEquals("50", text(result, R.id.activity_echo_driving_result_flat));
		assertEquals("20", text(result, R.id.activity_echo_driving_result_downhill));
		assertEquals("00:20:00", text(result, R.id.activity_echo_driving_result_text_duration));
		assertEquals("Seoul Station", text(result, R.id.activity_echo_driving_result_departure_address));
		assertEquals("Gangnam", text(result, R.id.activity_echo_driving_result_destination_address));
		// The trip was created during setup, so its title is today's date.
		assertEquals(new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new Date()),
				text(result, R.id.activity_echo_driving_result_text_title));
		assertEquals("B+", text(result, R.id.activity_echo_driving_result_total_record));
		assertRoute(map(result, R.id.activity_echo_driving_result_map));

		// Enlarge: the same route full-screen with the addresses; close returns.
		result.enlargeMap(null);
		Intent enlarged = shadowOf(result).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), enlarged.getComponent().getClassName());
		// The enlarge intent is started by hand to build the full-screen map activity.
		MapActivity full = start(MapActivity.class, enlarged);
		assertEquals("Seoul Station", text(full, R.id.activity_map_departure_address));
		assertEquals("Gangnam", text(full, R.id.activity_map_destination_address));
		assertRoute(map(full, R.id.activity_map_map));
		full.shrinkMap(null);
		// Closing the full-screen map finishes its activity, which returns to the result screen.
		assertTrue(full.isFinishing());
	}

	@Test
	public void gradeTabMarksTheWeakestExplainsAndOpensDetailsAndTips() {
		click(result, R.id.activity_eco_driving_result_tab_button_2);
		assertEquals(View.VISIBLE, result.findViewById(R.id.layout_tab_2).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.layout_tab_1).getVisibility());
		assertEquals("A", text(result, R.id.layout_tab_2_grade_quick_start));
		assertEquals("B", text(result, R.id.layout_tab_2_grade_quick_acceleration));
		assertEquals("A-", text(result, R.id.layout_tab_2_grade_quick_stop));
		assertEquals("C", text(result, R.id.layout_tab_2_grade_over_speed));
		// Only the lowest grade, over speed C, is marked.
		assertEquals(View.VISIBLE, marker(R.id.layout_tab_2_grade_over_speed));
		assertEquals(View.INVISIBLE, marker(R.id.layout_tab_2_grade_quick_acceleration));
		assertEquals(R.drawable.character_soul, shadowOf(((ImageView) result
				.findViewById(R.id.layout_tab_2_character_image)).getDrawable()).getCreatedFromResId());
		// Acceleration group, deceleration group and over speed at B or below; 30 % uphill; 37 km/h.
		assertEquals(result.getString(R.string.assessment_b_under_1_2_4) + "\n\n" + result.getString(R.string.assessment_uphill)
				+ "\n\n" + result.getString(R.string.assessment_under_40), text(result, R.id.layout_tab_2_text_assessment));

		click(result, R.id.layout_tab_2_quick_acceleration_layout);
		DialogFragment detail = shown(result, "ecoDrivingDetailDialog");
		assertEquals(result.getString(R.string.quick_acceleration), dialogText(detail, R.id.dialog_eco_driving_detail_title_text));
		// The dialog's total line shows the trip's 12.5 km.
		assertEquals("12.5", dialogText(detail, R.id.dialog_eco_driving_detail_total_count_text));
		LinearLayout rows = (LinearLayout) detail.getDialog().findViewById(R.id.dialog_eco_driving_detail_item_layout);
		// Each detail row holds its count in its second child; the first row shows 3 and the fifth
		// shows 1.
		assertEquals("3", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("1", ((TextView) ((ViewGroup) rows.getChildAt(4)).getChildAt(1)).getText().toString());
		click(detail.getDialog().findViewById(R.id.dialog_eco_driving_detail_close_button));
		// Passes whether closing removed the dialog or only hid it.
		assertFalse(detail.getDialog() != null && detail.getDialog().isShowing());

		click(result, R.id.eco_tip6);
		Intent tip = shadowOf(result).getNextStartedActivity();
		assertEquals(EcoDriveSchoolContentsNew.class.getName(), tip.getComponent().getClassName());
		// The tip opens the course coded 1001 at 1-based page 4, the same form AnimatedLessonsTest
		// uses to open a lesson at its page.
		assertEquals(1001, tip.getIntExtra("ECHODRIVESCHOOL_MODE", 0));
		assertEquals(4, tip.getIntExtra("ECODRIVSCHOOL_CONTENT_POSITION", 0));
	}

	@Test
	public void timeTabSplitsTheDuration() {
		click(result, R.id.activity_eco_driving_result_tab_button_3);
		assertEquals("B+", text(result, R.id.layout_tab_3_total_grade));
		assertEquals("00:20:00", text(result, R.id.layout_tab_3_total_time));
		// 300 steady seconds; (3 + 1 + 2 + 3) and (5 + 2 + 1) quick events of 2 s; 1 over speed
		// second; 60 idle seconds; the rest normal.
		assertTime("regularly_speed", "00:05:00", "25%");
		assertTime("quick_start_n_acceleration", "00:00:18", "1%");
		assertTime("quick_stop_n_deaceleration", "00:00:16", "1%");
		assertTime("over_speed", "00:00:01", "0%");
		assertTime("engine_idle", "00:01:00", "5%");
		// The normal time is 1200 − 300 − 18 − 16 − 1 − 60 = 805 s = 00:13:25. Its 68 % matches
		// 100 minus the other shown shares (25 + 1 + 1 + 0 + 5), not 805/1200 ≈ 67 %.
		assertTime("normal", "00:13:25", "68%");
	}

	private int marker(int gradeId) {
		return ((ViewGroup) result.findViewById(gradeId).getParent()).getChildAt(3).getVisibility();
	}

	private static String dialogText(DialogFragment dialog, int id) {
		return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
	}

	private void assertTime(String part, String duration, String percentage) {
		String prefix = "layout_eco_driving_result_tab_3_" + part;
		// Resolves the view ids by name at run time, so one helper covers all six rows. An unknown
		// name gives id 0, and the text lookup then fails.
		assertEquals(duration, text(result, result.getResources().getIdentifier(prefix + "_duration_text", "id", result.getPackageName())));
		assertEquals(percentage, text(result, result.getResources().getIdentifier(prefix + "_percentage_text", "id", result.getPackageName())));
	}
}
