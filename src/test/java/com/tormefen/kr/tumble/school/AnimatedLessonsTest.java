package com.tormefen.kr.tumble.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDriveSchoolContentsNew;
import com.tormefen.kr.tumble.manager.CourseProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi", shadows = ShadowXml.class)
public class AnimatedLessonsTest {
	@Before
	public void reset() {
		CourseProgress.instance = null;
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static EcoDriveSchoolContentsNew open(int mode, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcoDriveSchoolContentsNew.class);
		intent.putExtra("ECHODRIVESCHOOL_MODE", mode);
		intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", position);
		EcoDriveSchoolContentsNew a = Robolectric.buildActivity(EcoDriveSchoolContentsNew.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static View page(EcoDriveSchoolContentsNew a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	@Test
	public void explore() {
		EcoDriveSchoolContentsNew a = open(1000, 1);
		View p = page(a);
		for (int t = 0; t < 8000; t += 500) {
			System.out.println(t + " img3=" + p.findViewById(R.id.img_view_3).getVisibility() + " iv2x=" + p.findViewById(R.id.imageView2).getTranslationX()
				+ " iv4r=" + p.findViewById(R.id.imageView4).getRotation() + " text=" + ((TextView) p.findViewById(R.id.begginer_page1_detail_text)).getText());
			idleFor(500);
		}
	}
}
