/*
 * Tests the eco driving record screen fed by drives stored with storeDrive. The summary tab
 * combines the drives' grades, shows an eco tip only for the weakest category, and opens a detail
 * dialog that counts each grade. The graph tab needs at least two drives and draws dated charts.
 * The list screen pages by month and opens a drive's result. Each test opens the main screen and
 * reaches the records through its record button, so the record list is read from the database at
 * that point.
 */
package com.tormefen.kr.tumble.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolContentsNew;
import com.tormefen.kr.tumble.activity.EcoDrivingListActivity;
import com.tormefen.kr.tumble.activity.EcoDrivingRecordActivity;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.dialog.LessDriveRecordDialog;
import com.tormefen.kr.tumble.dialog.RecordDetailDialog;
import com.tormefen.kr.tumble.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest extends RecordScreens {
	/**
	 * Grades in storeDrive's order: start, stop, accel, decel, regular, over, total.
	 */
	private static final String[] FIRST = {"A+", "B", "A", "A-", "A+", "A+", "A"};
	private static final String[] SECOND = {"A", "C", "A", "B+", "A+", "A", "B+"};

	@Test
	public void summaryAveragesTheDrivesAndCountsGradesPerCategory() {
		storeDrive(0, FIRST);
		storeDrive(0, SECOND);
		EcoDrivingRecordActivity records = records(main());
		View tab = records.findViewById(R.id.layout_eco_driving_record_tab_1);

		// Total 95 and 85 average to 90, an A-.
		ImageView total = (ImageView) tab.findViewById(R.id.layout_eco_driving_record_tab_1_total_grade_image);
		assertEquals(R.drawable.e_image_am, shadowOf(total.getDrawable()).getCreatedFromResId());
		// Two 4.2 km drives add up to 8.4 km, and two 10-minute drives add up to 00:20:00.
		assertEquals("8.4", text(tab, R.id.layout_eco_driving_record_tab_1_total_distance));
		assertEquals("km", text(tab, R.id.layout_eco_driving_record_tab_1_total_distance_unit));
		assertEquals("00:20:00", text(tab, R.id.layout_eco_driving_record_tab_1_total_time));
		assertEquals("A+", text(tab, R.id.layout_eco_driving_record_tab_1_quick_start_grade_text));
		assertEquals("B-", text(tab, R.id.layout_eco_driving_record_tab_1_quick_stop_grade_text));
		assertEquals("A-", text(tab, R.id.layout_eco_driving_record_tab_1_quick_deceleration_grade_text));

		// Only the weakest category, quick stop, gets its eco tip.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.eco_tip3).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.eco_tip1).getVisibility());
		tab.findViewById(R.id.eco_tip3).performClick();
		Intent tip = opened(records, EcoDriveSchoolContentsNew.class);
		// The tip opens the eco school contents at position 8.
		assertEquals(8, tip.getIntExtra("ECODRIVSCHOOL_CONTENT_POSITION", 0));

		// The quick stop detail counts one B and one C.
		click(tab, R.id.layout_eco_driving_record_tab_1_quick_stop_layout);
		DialogFragment detail = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("ecoDrivingRecordDetailDialog");
		assertTrue(detail instanceof RecordDetailDialog);
		ListView rows = (ListView) detail.getDialog().findViewById(android.R.id.list);
		// One row for each grade given in the category, B and C, so row 1 is the C row with a
		// count of 1.
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals(R.drawable.e_image_c_small, shadowOf(((ImageView) row.findViewById(R.id.list_record_detail_item_grade)).getDrawable()).getCreatedFromResId());
		assertEquals("1", text(row, R.id.list_record_detail_item_count));
		click(detail.getDialog().getWindow().getDecorView(), R.id.dialog_eco_driving_record_detail_close_button);
		assertNull(records.getSupportFragmentManager().findFragmentByTag("ecoDrivingRecordDetailDialog"));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void graphTabNeedsTwoDrivesAndDrawsDatedCharts() {
		// An empty list opens the summary and refuses the graph tab too.
		EcoDrivingRecordActivity empty = start(EcoDrivingRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				EcoDrivingRecordActivity.class).putParcelableArrayListExtra("totalRecords", new ArrayList<Record>()));
		click(empty.getWindow().getDecorView(), R.id.activity_eco_driving_record_tab_button_2);
		assertTrue(empty.getSupportFragmentManager().findFragmentByTag("") instanceof LessDriveRecordDialog);

		storeDrive(0, FIRST);
		MainActivity main = main();
		EcoDrivingRecordActivity records = records(main);
		click(records.getWindow().getDecorView(), R.id.activity_eco_driving_record_tab_button_2);
		DialogFragment less = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("");
		assertTrue(less instanceof LessDriveRecordDialog);
		// The refused tab's layout is never shown, so the view can't be found.
		assertNull(records.findViewById(R.id.layout_eco_driving_record_tab_2));
		click(less.getDialog().getWindow().getDecorView(), R.id.button_close);
		assertNull(records.getSupportFragmentManager().findFragmentByTag(""));

		storeDrive(0, SECOND);
		// Reopened from the same main screen after the second drive is stored, so the list now
		// holds two drives.
		records = records(main);
		click(records.getWindow().getDecorView(), R.id.activity_eco_driving_record_tab_button_2);
		View tab = records.findViewById(R.id.layout_eco_driving_record_tab_2);
		assertEquals(View.VISIBLE, tab.getVisibility());
		assertEquals(View.GONE, records.findViewById(R.id.layout_eco_driving_record_tab_1).getVisibility());
		Date today = new Date();
		String day = new SimpleDateFormat("yy.M.d").format(today);
		// Both drives are stored today, so the range starts and ends on the same day.
		assertEquals(day + " ~ " + day, text(tab, R.id.layout_eco_driving_record_tab_2_driving_duration));
		assertEquals("B-", text(tab, R.id.layout_eco_driving_record_tab_2_quick_stop_grade_text));
		int date0 = R.id.layout_eco_driving_record_tab_2_at_least_00_record_date_record_0;
		// The neighbouring date views are reached by adding to the id of record_0, so this relies
		// on their ids being consecutive in R. With two drives the first date is shown and the
		// second stays invisible.
		assertEquals(new SimpleDateFormat("MM-dd").format(today), text(tab, date0 + 1));
		assertEquals(View.VISIBLE, tab.findViewById(date0 + 1).getVisibility());
		assertEquals(View.INVISIBLE, tab.findViewById(date0 + 2).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.eco_tip3).getVisibility());

		// The dated chart labels its dates at the xxhdpi size: black text about 32 px high.
		View chart = tab.findViewById(R.id.layout_eco_driving_record_tab_2_quick_start_graph);
		// The chart has no parent layout pass here, so it is laid out by hand at 900 x 300 before
		// it is drawn into a bitmap of the same size.
		chart.layout(0, 0, 900, 300);
		Bitmap bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		int top = -1, bottom = -1;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				// An opaque or partly opaque black pixel has RGB 0 but isn't 0 as a whole, while a
				// fully transparent pixel is 0. top keeps the first row with such a pixel and
				// bottom the last.
				if ((bitmap.getPixel(x, y) & 0xFFFFFF) == 0 && bitmap.getPixel(x, y) != 0) {
					top = top < 0 ? y : top;
					bottom = y;
				}
			}
		}
		assertTrue("label height " + (bottom - top), bottom - top >= 16);
	}

	@Test
	public void monthlyListPagesByMonthAndOpensTheDrive() {
		long trip = storeDrive(0, FIRST);
		storeDrive(0, SECOND);
		EcoDrivingRecordActivity records = records(main());
		// The list button has no id, so it is found by its text.
		clickText(records, R.string.records_list);
		EcoDrivingListActivity list = start(EcoDrivingListActivity.class, opened(records, EcoDrivingListActivity.class));
		View screen = list.getWindow().getDecorView();
		Calendar now = Calendar.getInstance();
		assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(screen, R.id.activity_eco_driving_list_year_text));
		// Calendar months count from 0, so the text is MONTH + 1.
		assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), text(screen, R.id.activity_eco_driving_list_month_text));
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		// Rows keep the order in which the drives were stored: row 1 is the second drive, whose
		// total is B+, and row 0 is the first, opened below.
		assertEquals("B+", text(row, R.id.list_tumble2_item_grade_text));
		assertEquals("00:10:00", text(row, R.id.list_tumble2_item_duration_text));
		assertEquals("4.2", text(row, R.id.list_tumble2_item_distance_text));
		assertEquals("km", text(row, R.id.list_tumble2_item_distance_unit));

		clickText(list, R.string.records_prev_month);
		// Calendar.add also moves the year back when the current month is January.
		now.add(Calendar.MONTH, -1);
		assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), text(screen, R.id.activity_eco_driving_list_month_text));
		// No drives were stored in the previous month, so the empty view is shown instead of the
		// list.
		assertEquals(View.VISIBLE, list.findViewById(R.id.no_list).getVisibility());
		assertEquals(View.GONE, rows.getVisibility());

		clickText(list, R.string.records_next_month);
		assertEquals(View.VISIBLE, rows.getVisibility());
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent result = opened(list, EcoDrivingResultActivity.class);
		assertEquals("A", ((Record) result.getParcelableExtra("record")).getTotalGrade());
		// The date sent is the one stored for the first trip, which row 0 shows.
		assertEquals(db.getTumble2(trip).getDate(), result.getStringExtra("driveDate"));
	}
}
