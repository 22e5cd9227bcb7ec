/*
 * Walks each school course in EcoDriveSchoolContentsNew page by page. It checks the arrow buttons,
 * the end state of each page's animation and the last page saved for the course. course(…, code,
 * page) builds the start intent with a course code (1000, 1001 or 1002 here) and a 1-based page.
 * page() checks the pager position and arrows, lets animations run, and then takes the page
 * fragment's view. The last test opens a course partway through, as the eco tips do, and rebuilds
 * the screen from saved state.
 */
package com.tormefen.kr.tumble.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolContentsNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnimatedLessonsTest extends SchoolScreens {
	/**
	 * Set by each test before page(), pager() or next() is used.
	 */
	private EcoDriveSchoolContentsNew lesson;

	private ViewPager pager() {
		return (ViewPager) lesson.findViewById(R.id.pager);
	}

	/** The shown page's view; its animation has had 12 s to run. */
	private View page(int index, int count) {
		assertEquals(index, pager().getCurrentItem());
		// The left arrow is hidden only on the first page and the right arrow only on the last.
		assertEquals(index == 0 ? View.INVISIBLE : View.VISIBLE, lesson.findViewById(R.id.btnLeft).getVisibility());
		assertEquals(index == count - 1 ? View.INVISIBLE : View.VISIBLE, lesson.findViewById(R.id.btnRight).getVisibility());
		run(12000);
		// The fragment is fetched only after the wait, so the assertions read the values where the
		// animations stopped.
		return ((Fragment) pager().getAdapter().instantiateItem(pager(), index)).getView();
	}

	private void next() {
		click(lesson, R.id.btnRight);
	}

	private static void shown(View page, int... ids) {
		for (int id : ids) {
			assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
		}
	}

	private static float x(View page, int id) {
		return page.findViewById(id).getX();
	}

	@Test
	public void beginnerCourseRunsEachLessonToItsEnd() {
		lesson = start(EcoDriveSchoolContentsNew.class, course(EcoDriveSchoolContentsNew.class, 1000, 1));
		assertEquals(string(R.string.activity_driveschool_contents_beginner_text_title), text(lesson.getWindow().getDecorView(), R.id.activity_driveschool_contents_title));
		assertEquals(8, pager().getAdapter().getCount());

		View p = page(0, 8);
		shown(p, R.id.img_view_3);
		// The end rotation and offset the first page's animation leaves.
		assertEquals(20f, p.findViewById(R.id.imageView4).getRotation(), 0.01f);
		assertEquals(-36f, p.findViewById(R.id.ImageView02).getTranslationX(), 0.01f);
		assertEquals(string(R.string.activity_driveschool_contents_beginner_1_desc3), text(p, R.id.begginer_page1_detail_text));
		next();
		p = page(1, 8);
		shown(p, R.id.money, R.id.memo);
		assertEquals(200f, p.findViewById(R.id.car).getTranslationX(), 0.01f);
		next();
		p = page(2, 8);
		shown(p, R.id.page_3_memo);
		float needle = p.findViewById(R.id.page_3_needle).getRotation();
		// The needle may rest anywhere between −8 and 9 degrees, so only that range is checked.
		assertTrue(needle >= -8f && needle <= 9f);
		next();
		p = page(3, 8);
		shown(p, R.id.begginer_page4_arrow, R.id.begginer_page4_memo);
		assertEquals(200f, p.findViewById(R.id.begginer_page4_graph).getY(), 0.01f);
		next();
		page(4, 8);
		next();
		p = page(5, 8);
		assertEquals(string(R.string.school_b6_graph), text(p, R.id.graph_name));
		next();
		p = page(6, 8);
		shown(p, R.id.begginer_page7_arrow);
		assertEquals(20f, x(p, R.id.begginer_page7_red_car), 0.01f);
		next();
		p = page(7, 8);
		shown(p, R.id.begginer_page8_traffic_yellow, R.id.begginer_page8_traffic_red);
		assertEquals(string(R.string.activity_driveschool_contents_beginner_8_desc3), text(p, R.id.begginer_page8_detail_text1));
		assertEquals(View.INVISIBLE, p.findViewById(R.id.begginer_page8_break_2).getVisibility());
		assertEquals(640f, x(p, R.id.begginer_page8_car), 0.01f);

		next();
		// Pressing right on the last page leaves the pager on index 7.
		assertEquals(7, pager().getCurrentItem());
		assertEquals("7", saved("beginnerLastPage"));
		click(lesson, R.id.btnLeft);
		assertEquals(6, pager().getCurrentItem());
		// Going back does not lower the saved page: it keeps the highest index reached.
		assertEquals("7", saved("beginnerLastPage"));
	}

	@Test
	public void advancedCourseRunsEachLessonToItsEnd() {
		lesson = start(EcoDriveSchoolContentsNew.class, course(EcoDriveSchoolContentsNew.class, 1001, 1));
		assertEquals(8, pager().getAdapter().getCount());
		page(0, 8);
		next();
		View p = page(1, 8);
		shown(p, R.id.advance_page2_gauge, R.id.advance_page2_time);
		assertEquals(320f, p.findViewById(R.id.advance_page2_car).getTranslationX(), 0.01f);
		next();
		shown(page(2, 8), R.id.advance_page3_first, R.id.advance_page3_first_gauge, R.id.advance_page3_first_text,
				R.id.advance_page3_second, R.id.advance_page3_second_gauge, R.id.advance_page3_second_text,
				R.id.advance_page3_third, R.id.advance_page3_third_gauge, R.id.advance_page3_third_text);
		next();
		page(3, 8);
		next();
		page(4, 8);
		next();
		shown(page(5, 8), R.id.advance_page6_first, R.id.advance_page6_first_text, R.id.advance_page6_second,
				R.id.advance_page6_second_text, R.id.advance_page6_line);
		next();
		p = page(6, 8);
		shown(p, R.id.advance_page7_traffic_red, R.id.advance_page7_gear_n);
		// These views are laid out as visible but end the animation fully transparent.
		assertEquals(0f, p.findViewById(R.id.advance_page7_traffic_orange).getAlpha(), 0f);
		assertEquals(0f, p.findViewById(R.id.advance_page7_gear_d).getAlpha(), 0f);
		next();
		shown(page(7, 8), R.id.advance_page8_first_gauge, R.id.advance_page8_first_text, R.id.advance_page8_second_gauge,
				R.id.advance_page8_second_text, R.id.advance_page8_same);
		assertEquals("7", saved("advancedLastPage"));
	}

	@Test
	public void masterCourseRunsEachLessonToItsEnd() {
		lesson = start(EcoDriveSchoolContentsNew.class, course(EcoDriveSchoolContentsNew.class, 1002, 1));
		assertEquals(6, pager().getAdapter().getCount());
		View p = page(0, 6);
		View car = p.findViewById(R.id.master_page1_car);
		assertEquals(21f, car.getRotation(), 0.01f);
		assertEquals(272f, car.getTranslationX(), 0.01f);
		shown(p, R.id.master_page1_text);
		assertEquals(0f, p.findViewById(R.id.master_page1_text).getAlpha(), 0f);
		assertEquals(0f, p.findViewById(R.id.master_page1_break).getAlpha(), 0f);
		next();
		page(1, 6);
		next();
		p = page(2, 6);
		// The pedal lesson starts over when it ends: the right foot goes in twice 6 dp and back each time.
		View foot = p.findViewById(R.id.master_page3_right_foot);
		float furthest = 0;
		int returns = 0;
		// Samples the foot every 48 ms for 14 s. A step counts as a return when the foot was out
		// before it and at 0 after it.
		for (int t = 0; t < 14000; t += 48) {
			float before = foot.getTranslationX();
			run(48);
			furthest = Math.max(furthest, foot.getTranslationX());
			returns += before > 0 && foot.getTranslationX() == 0 ? 1 : 0;
		}
		// A peak offset of 24 pixels and at least two returns show that the lesson has restarted.
		assertEquals(24f, furthest, 0.01f);
		assertTrue(returns >= 2);
		next();
		shown(page(3, 6), R.id.master_page4_wind_full, R.id.master_page4_wind_empty);
		next();
		p = page(4, 6);
		car = p.findViewById(R.id.master_page5_car);
		assertEquals(-26f, car.getRotation(), 0.01f);
		assertEquals(80f, car.getTranslationX(), 0.01f);
		assertEquals(-36f, car.getTranslationY(), 0.01f);
		shown(p, R.id.master_page5_on, R.id.master_page5_off);
		next();
		page(5, 6);
		assertEquals("5", saved("masterLastPage"));
	}

	@Test
	public void ecoTipOpensTheLessonAtItsPage() {
		// As the result and record screens open it: a course and a 1-based page, nothing before.
		Intent tip = course(EcoDriveSchoolContentsNew.class, 1001, 4);
		ActivityController<EcoDriveSchoolContentsNew> screen = Robolectric.buildActivity(EcoDriveSchoolContentsNew.class, tip).setup();
		lesson = screen.get();
		run(100);
		// The 1-based page 4 becomes pager index 3, and index 3 is also what is saved as this
		// course's last page.
		assertEquals(3, pager().getCurrentItem());
		assertEquals(string(R.string.activity_driveschool_contents_advanced_text_title), text(lesson.getWindow().getDecorView(), R.id.activity_driveschool_contents_title));
		assertEquals("3", saved("advancedLastPage"));

		// Turned, the screen is made anew from its saved state and still shows that lesson.
		Bundle state = new Bundle();
		// Pausing, saving, stopping and destroying, then building from the saved bundle, stands in
		// for the screen being recreated after turning.
		screen.pause().saveInstanceState(state).stop().destroy();
		lesson = Robolectric.buildActivity(EcoDriveSchoolContentsNew.class, tip).setup(state).get();
		run(100);
		// page(3, 8) also re-checks both arrows on the rebuilt screen.
		assertEquals(string(R.string.school_a4_msg1), text(page(3, 8), R.id.message));
	}
}
