/*
 * Walks the app from its launcher activity to the main screen, saving a numbered screenshot along
 * the way. The intro starts its next screen for result after its countdown. If that screen is not
 * MainActivity, registration is filled in: second country, small size, and the car chosen on the
 * car-select screen, whose result is handed back with receiveResult. The go button then yields the
 * main screen's intent, which is started the same way as when registration is skipped. `shot` is
 * the only state shared between the save calls.
 */
package com.tormefen.kr.tumble.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app, not a test: the build leaves it out of `mvn test`; run it with -Dtest=AppStart. Launches the manifest's launcher activity
 * with the backend stand-in running, goes through the intro and the registration to the main
 * screen, and saves each screen as target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StartScreens {
	/**
	 * Incremented before each save, so the first file is numbered 01.
	 */
	private int shot;

	@Test
	public void run() throws Exception {
		// The backend and GPS are set up before launch, because the intro checks GPS as it starts.
		TestBackend.start();
		gps(true);
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity intro = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		save(intro, "intro");

		// The intro countdown needs just over a second before it starts the next screen.
		idleFor(1100);
		IntentForResult next = shadowOf(intro).getNextStartedActivityForResult();
		Activity registration = start(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent);
		save(registration, "registration");
		// When the intro goes straight to the main screen, `next` already holds its intent and
		// registration is skipped.
		if (!(registration instanceof MainActivity)) {
			click(registration, R.id.activity_user_registration_button_country);
			save(registration, "registration-country");
			ListView countries = (ListView) registration.findViewById(android.R.id.list);
			// Clicks the second list item, using the view the adapter builds for it.
			countries.performItemClick(countries.getAdapter().getView(1, null, countries), 1, 1);
			click(registration, R.id.activity_user_registration_button_size);
			click(registration, R.id.activity_user_registration_size_menu_button_small);

			click(registration, R.id.activity_user_registration_image_character);
			IntentForResult select = shadowOf(registration).getNextStartedActivityForResult();
			Activity cars = start(Class.forName(select.intent.getComponent().getClassName()).asSubclass(Activity.class), select.intent);
			save(cars, "car-select");
			Gallery gallery = (Gallery) cars.findViewById(R.id.activity_car_select_gallery);
			// Picks whichever car is selected, then gives the selection a second before the result
			// is read.
			gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), gallery.getSelectedItemId());
			idleFor(1000);
			// The car screen and the registration screen are built separately, so the result is
			// passed across by hand.
			shadowOf(registration).receiveResult(select.intent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
			save(registration, "registration-done");

			click(registration, R.id.activity_user_registration_button_go);
			next = shadowOf(registration).getNextStartedActivityForResult();
		}
		MainActivity main = start(MainActivity.class, next.intent);
		// Waits in real time before the looper is run again and the screen is drawn.
		Thread.sleep(500);
		idle();
		save(main, "main");
		// The about dialog appears only on a first launch, so it is saved only when present.
		DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("aboutTumbleDialog");
		if (about != null) {
			save(about.getDialog(), "main-about");
		}
		System.out.println("Screens saved in " + new File("target/screens").getAbsolutePath());
	}

	private void save(Activity activity, String name) throws Exception {
		idle();
		save(activity.getWindow().getDecorView(), name);
	}

	private void save(Dialog dialog, String name) throws Exception {
		save(dialog.getWindow().getDecorView(), name);
	}

	private void save(View view, String name) throws Exception {
		// createBitmap rejects a zero size, so a view that is not laid out still gets a 1x1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// %02d keeps the files in order: 01-intro.png, 02-registration.png, and so on.
		File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + file);
	}
}
