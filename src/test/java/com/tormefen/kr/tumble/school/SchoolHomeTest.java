/*
 * Exercises the school home screen. It covers the course cards, which swap selected and normal
 * images and open lessons through their confirm buttons, and the care button and the home button.
 * It also covers the licence button, which tints its label while pressed and shows a licence
 * dialog, and the completion award, which depends on the last pages saved in the "tumble2" store.
 * The `@Before` profile and the saved pages are written before `open()` because the screen reads
 * them when it starts. Dialogs are found through the fragment manager once the clock has run.
 */
package com.tormefen.kr.tumble.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolActivity;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolContents;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolContentsNew;
import com.tormefen.kr.tumble.dialog.LicenseCompleteDialog;
import com.tormefen.kr.tumble.dialog.LicenseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchoolHomeTest extends SchoolScreens {
	private EcoDriveSchoolActivity home;

	@Before
	public void registeredUser() {
		// Registration has left a profile behind (the licence shows the user's car character).
		new PrefsStore(RuntimeEnvironment.getApplication(), "tumble2").putString2("user", "{\"name\":\"Mina\",\"carModel\":3}");
	}

	private void open() {
		// An empty intent carries no mode, so the home screen opens with no course chosen.
		home = start(EcoDriveSchoolActivity.class, new Intent());
	}

	private int visibility(int id) {
		return home.findViewById(id).getVisibility();
	}

	private Intent started() {
		// getNextStartedActivity consumes the intent it returns, so each call yields the next
		// started screen, or null when there is none.
		return shadowOf(home).getNextStartedActivity();
	}

	private DialogFragment dialog() {
		// Both licence dialogs are shown under the empty tag, so this returns whichever is
		// showing, or null.
		return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("");
	}

	@Test
	public void cardsSelectConfirmOpensTheLessonsCancelAndHome() {
		open();
		// Choosing a card shows its selected image over its normal one. Choosing another card puts
		// the first one back to normal, and cancel does the same for the current card.
		click(home, R.id.activity_ecodriveschool_button_beginner);
		assertEquals(View.VISIBLE, visibility(R.id.activity_ecodriveschool_button_left_sel));
		assertEquals(View.INVISIBLE, visibility(R.id.activity_ecodriveschool_button_left_nor));
		click(home, R.id.activity_ecodriveschool_button_advanced);
		assertEquals(View.VISIBLE, visibility(R.id.activity_ecodriveschool_button_left_nor));
		assertEquals(View.VISIBLE, visibility(R.id.activity_ecodriveschool_button_center_sel));
		click(home, R.id.activity_ecodriverschool_advanced_cancel_button);
		assertEquals(View.VISIBLE, visibility(R.id.activity_ecodriveschool_button_center_nor));
		assertEquals(View.INVISIBLE, visibility(R.id.activity_ecodriveschool_button_center_sel));

		// Each row holds the card, its confirm button and the mode the lesson screen must receive.
		int[][] confirms = { { R.id.activity_ecodriveschool_button_beginner, R.id.activity_ecodriverschool_beginner_confirm_button, 1000 },
				{ R.id.activity_ecodriveschool_button_advanced, R.id.activity_ecodriverschool_advanced_confirm_button, 1001 },
				{ R.id.activity_ecodriveschool_button_master, R.id.activity_ecodriverschool_master_confirm_button, 1002 } };
		for (int[] card : confirms) {
			click(home, card[0]);
			click(home, card[1]);
			Intent lesson = started();
			assertEquals(EcoDriveSchoolContentsNew.class.getName(), lesson.getComponent().getClassName());
			assertEquals(card[2], lesson.getIntExtra("ECHODRIVESCHOOL_MODE", -1));
		}

		// The care course opens EcoDriveSchoolContents with mode 1003, unlike the three lesson
		// courses.
		click(home, R.id.activity_ecodriveschool_button_request);
		Intent care = started();
		assertEquals(EcoDriveSchoolContents.class.getName(), care.getComponent().getClassName());
		assertEquals(1003, care.getIntExtra("ECHODRIVESCHOOL_MODE", -1));

		click(home, R.id.activity_ecodriveschool_home);
		assertTrue(home.isFinishing());
	}

	@Test
	public void licenceShowsTheCharacterUntilTheCoursesAreFinished() {
		open();
		assertNull(dialog());
		View license = home.findViewById(R.id.activity_ecodriveschool_button_license);
		TextView label = (TextView) home.findViewById(R.id.activity_driveschool_text_license);
		// The label changes colour on touch down and goes back on touch up. The dialog appears
		// only after the clock has run.
		license.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(0xFFFFEB3B, label.getCurrentTextColor());
		license.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(0xFFFFFFFF, label.getCurrentTextColor());
		run(100);

		DialogFragment licence = dialog();
		assertTrue(licence instanceof LicenseDialog);
		ImageView character = (ImageView) licence.getDialog().findViewById(R.id.dialog_license_character);
		// The character comes from carModel 3 in the profile saved in `registeredUser`.
		assertEquals(R.drawable.character_soul, shadowOf(character.getDrawable()).getCreatedFromResId());
		licence.getDialog().findViewById(R.id.dialog_license_confirm_button).performClick();
		// The dismissal needs frames to go through before the fragment is gone.
		run(100);
		assertNull(dialog());
	}

	@Test
	public void finishingTheThreeCoursesAwardsTheLicenceOnce() {
		PrefsStore store = new PrefsStore(RuntimeEnvironment.getApplication(), "tumble2");
		// Saved last pages of 7, 7 and 5 count as all three courses finished. For the beginner
		// course, 7 is the last index of its 8 pages, as CourseViewerTest counts them.
		store.putString2("beginnerLastPage", "7");
		store.putString2("advancedLastPage", "7");
		store.putString2("masterLastPage", "5");
		open();
		DialogFragment award = dialog();
		assertTrue(award instanceof LicenseCompleteDialog);
		TextView date = (TextView) award.getDialog().findViewById(R.id.dialog_license_complete_desc2);
		// The award shows today's date in yyyy.MM.dd form.
		assertEquals(new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()), date.getText().toString());
		award.getDialog().findViewById(R.id.dialog_license_complete_confirm_button).performClick();
		run(100);

		// After the award has been confirmed, a new start no longer shows it by itself, but the
		// licence button now opens the completion dialog instead of LicenseDialog.
		home.finish();
		open();
		assertNull(dialog());
		click(home, R.id.activity_ecodriveschool_button_license);
		assertTrue(dialog() instanceof LicenseCompleteDialog);
	}
}
