/*
 * Checks the course data that CourseProgress loads. It covers page counts per course, whether
 * every resource name a page uses resolves in the app, the Korean content under a Korean locale,
 * and when progress counts as finished. getInstance fills the static course lists. The last test
 * clears the static instance to show that progress is read back from storage.
 */
package com.tormefen.kr.tumble.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tormefen.kr.tumble.manager.CourseProgress;
import com.tormefen.kr.tumble.model.ScreenContent;
import com.tormefen.kr.tumble.model.TextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseContentTest extends SchoolScreens {
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static int id(String name, String type) {
		// getIdentifier returns 0 for an unknown name, so the assertions below treat any id other
		// than 0 as resolved.
		return app().getResources().getIdentifier(name, type, app().getPackageName());
	}

	@Test
	public void shippedCoursesHaveOnePagePerLessonAndEveryNameResolves() {
		CourseProgress.getInstance(app());
		assertEquals(8, CourseProgress.beginnerList.size());
		assertEquals(8, CourseProgress.advancedList.size());
		assertEquals(6, CourseProgress.masterList.size());
		assertEquals(4, CourseProgress.manageList.size());
		for (List<?> course : new List<?>[] { CourseProgress.beginnerList, CourseProgress.advancedList, CourseProgress.masterList, CourseProgress.manageList }) {
			for (Object page : course) {
				ScreenContent content = (ScreenContent) page;
				// The image name is stored with ".png", which is dropped before the lookup as a
				// drawable.
				assertNotEquals(0, id(content.getBackgroundImage().replace(".png", ""), "drawable"));
				assertNotEquals(0, id(content.getTitle(), "string"));
				assertEquals(2, content.getMessages().size());
				for (Object message : content.getMessages()) {
					TextItem item = (TextItem) message;
					assertNotEquals(0, id(item.getText(), "string"));
					assertNotEquals(0, id(item.getStyle(), "style"));
				}
			}
		}
	}

	@Test
	@Config(qualifiers = "+ko-rKR")
	public void aKoreanDeviceReadsTheKoreanCourses() {
		CourseProgress.getInstance(app());
		TextItem second = (TextItem) ((ScreenContent) CourseProgress.masterList.get(0)).getMessages().get(1);
		// Under the Korean qualifier, the second message gets a different text style and its own
		// line spacing.
		assertEquals("ecodriveschool_body_ko", second.getStyle());
		assertEquals("6dp", second.getLineSpacing());
		// The title resolves to this Korean string under the Korean qualifier.
		assertEquals("내리막길", app().getString(id(((ScreenContent) CourseProgress.masterList.get(0)).getTitle(), "string")));
	}

	@Test
	public void finishedOnceTheLastPageOfEachOfTheThreeCoursesWasReached() {
		CourseProgress progress = CourseProgress.getInstance(app());
		assertFalse(progress.isFinished());
		// Finished needs the last index of every course: 7, 7 and 5 for courses of 8, 8 and 6
		// pages. At 4, the master course is not done.
		progress.setBeginnerLastPage(7);
		progress.setAdvancedLastPage(7);
		progress.setMasterLastPage(4);
		assertFalse(progress.isFinished());
		progress.setMasterLastPage(5);
		assertTrue(progress.isFinished());
		// Setting a lower page afterwards neither unfinishes progress nor lowers the saved "7".
		progress.setBeginnerLastPage(3);
		assertTrue(progress.isFinished());

		// Clearing the singleton makes the next getInstance load the progress again from storage.
		CourseProgress.instance = null;
		assertTrue(CourseProgress.getInstance(app()).isFinished());
		assertEquals("7", saved("beginnerLastPage"));
	}
}
