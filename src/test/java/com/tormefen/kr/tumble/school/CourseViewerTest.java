/*
 * Drives the lesson page viewer, which is started with a course mode and a start position and
 * shows one gallery page at a time. Each test sets `viewer` first, and every helper reads the
 * gallery and its selected page through that field. The checks cover the page count, the screen
 * and page backgrounds, the title and headcopy texts, and the texts each page adds. They also step
 * through pages with the arrow buttons and with flings, then read back the progress saved under a
 * per-course key.
 */
package com.tormefen.kr.tumble.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolContents;
import com.tormefen.kr.tumble.view.FlingGallery;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseViewerTest extends SchoolScreens {
	private EcoDriveSchoolContents viewer;

	/**
	 * Looks the gallery up on each call, so it always reads the current `viewer`; calling it
	 * before `start` has set the field fails.
	 */
	private FlingGallery gallery() {
		return (FlingGallery) viewer.findViewById(R.id.contentsViewList);
	}

	/**
	 * Gives the resource id Robolectric's shadow records for the drawable, so the tests can
	 * compare backgrounds directly with R.drawable ids.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The texts the selected page adds next to its background panel. */
	private String pageText() {
		// Each text is followed by '|', so a page with two texts gives "a|b|" and a page with none
		// gives "". The selected view is cast to ViewGroup, so a page must be a group.
		ViewGroup page = (ViewGroup) gallery().getSelectedView();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < page.getChildCount(); i++) {
			if (page.getChildAt(i) instanceof KiaFontMediumTextView) {
				text.append(((TextView) page.getChildAt(i)).getText()).append('|');
			}
		}
		return text.toString();
	}

	/**
	 * The gallery's step scroll re-posts itself without delay until its time is up, and Robolectric's
	 * clock stands still meanwhile: a scroll of no length ends at once.
	 */
	private void fling(float fromX, float toX) {
		// With no animation time the scroll has no length and settles at once, as the method
		// comment explains.
		gallery().setAnimationDuration(0);
		long now = SystemClock.uptimeMillis();
		// The two events are 100 ms apart at the same height, and the x velocity is toX - fromX.
		// For example, fling(400, 100) passes -300, and in the test that moves the selection from
		// 2 to 3, so a swipe to the left steps forward.
		gallery().onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0),
				MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0), toX - fromX, 0);
		// Lets the re-posted scroll steps drain before the caller reads the position.
		run(100);
	}

	@Test
	public void pagesShowTheirTextsAndBackgroundsAndStepWithArrowsAndFlings() {
		// Mode 1000 with position extra 2 selects gallery item 1 and saves "1". The position extra
		// is one ahead of the item it selects.
		viewer = start(EcoDriveSchoolContents.class, course(EcoDriveSchoolContents.class, 1000, 2));
		assertEquals(8, gallery().getCount());
		assertEquals(1, gallery().getSelectedItemPosition());
		assertEquals(R.drawable.s_bg_1, background(viewer.findViewById(R.id.activity_driveschool_contents_root_layout)));
		assertEquals(string(R.string.activity_driveschool_contents_beginner_text_title), text(viewer.getWindow().getDecorView(), R.id.activity_driveschool_contents_title));
		assertEquals(string(R.string.school_b2_title), text(viewer.getWindow().getDecorView(), R.id.activity_drvieschool_contents_headcopy));
		assertEquals(string(R.string.school_b2_msg1) + "|" + string(R.string.school_b2_msg2) + "|", pageText());
		assertEquals(R.drawable.school_page_beginner, background(gallery().getSelectedView().findViewById(R.id.contentsLayout)));
		assertEquals("1", saved("beginnerLastPage"));

		click(viewer, R.id.btnRight);
		// An arrow click starts an animated step, so a full second of frames runs before the new
		// position is read.
		run(1000);
		assertEquals(2, gallery().getSelectedItemPosition());
		assertEquals(string(R.string.school_b3_msg1) + "|" + string(R.string.school_b3_msg2) + "|", pageText());
		fling(400, 100);
		assertEquals(3, gallery().getSelectedItemPosition());
		assertEquals(string(R.string.school_b4_title), text(viewer.getWindow().getDecorView(), R.id.activity_drvieschool_contents_headcopy));
		// Flinging right goes back from 3 to 2, and the left arrow then reaches 1.
		fling(100, 400);
		click(viewer, R.id.btnLeft);
		run(1000);
		assertEquals(1, gallery().getSelectedItemPosition());
		// The saved page stays "3" after stepping back to 1, so moving backwards does not lower
		// the stored progress.
		assertEquals("3", saved("beginnerLastPage"));
	}

	@Test
	public void carCareListHasItsOwnProgressAndArrowsAtTheEnds() {
		// Mode 1003 with position extra 1 starts on item 0, the first page, which is why the left
		// arrow is hidden.
		viewer = start(EcoDriveSchoolContents.class, course(EcoDriveSchoolContents.class, 1003, 1));
		assertEquals(4, gallery().getCount());
		assertEquals(R.drawable.s_bg_4, background(viewer.findViewById(R.id.activity_driveschool_contents_root_layout)));
		assertEquals(View.GONE, viewer.findViewById(R.id.btnLeft).getVisibility());
		// Three steps from item 0 reach item 3, the last of four pages, where the right arrow
		// hides and the left one shows.
		for (int i = 0; i < 3; i++) {
			click(viewer, R.id.btnRight);
			run(1000);
		}
		assertEquals(3, gallery().getSelectedItemPosition());
		assertEquals(View.GONE, viewer.findViewById(R.id.btnRight).getVisibility());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.btnLeft).getVisibility());
		assertEquals("3", saved("manageLastPage"));
		// This course writes only its own key, and an untouched key reads back as null.
		assertEquals(null, saved("beginnerLastPage"));
	}
}
