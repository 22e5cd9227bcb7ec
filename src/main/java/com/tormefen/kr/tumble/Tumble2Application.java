/*
 * Sets up process-wide state when the application starts: loads two typefaces into static fields,
 * restores the user profile through UserLoader, and registers for push messages. Screens then read
 * this state through the getters. saveState writes the profile as JSON under the key user in the
 * tumble2 prefs store and dereferences user, so it may run only after a profile has been loaded.
 * The Twitter client is built on first request and reused afterwards.
 */
package com.tormefen.kr.tumble;

import android.app.Application;
import android.graphics.Typeface;

import com.apptools.lib.common.storage.PrefsStore;
import com.google.android.gcm.GCMRegistrar;
import com.tormefen.kr.tumble.dialog.LoginDialogFragment;
import com.tormefen.kr.tumble.model.UserProfile;

import java.util.Calendar;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;

/**
 * Holds the session profile, the Twitter client, the fonts and the push registration id.
 */
public class Tumble2Application extends Application {
	public static Typeface mediumTypeface;
	public static Typeface boldTypeface;
	private static String registrationId;

	UserProfile user;
	private Twitter twitter;
	private LoginDialogFragment currentDialog;

	@Override
	public void onCreate() {
		super.onCreate();
		// Static fields, filled only here, so any read before onCreate sees null.
		mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/KiaMedium.ttf");
		boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/KiaBold.ttf");
		new UserLoader(this).run();

		GCMRegistrar.register(this, getString(R.string.gcm_sender_id));
		// The id is read right after register is called; an empty id is stored as null, so
		// getRegistrationId callers only need a null test.
		String id = GCMRegistrar.getRegistrationId(this);
		registrationId = id.length() == 0 ? null : id;
	}

	public UserProfile getUserProfile() {
		return user;
	}

	public void saveState() {
		new PrefsStore(this, "tumble2").putString2("user", user.toJson());
	}

	public Twitter getTwitter() {
		// Built once and cached; the consumer key and secret come from string resources.
		if (twitter == null) {
			twitter = new TwitterFactory().getInstance();
			twitter.setOAuthConsumer(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret));
		}
		return twitter;
	}

	public static String getRegistrationId() {
		return registrationId;
	}

	/**
	 * Season message, title and description string ids and the image id of this season's car
	 * inspection notice; null outside summer and winter.
	 */
	public static int[] getCarInspectionNotice() {
		// Calendar.MONTH is zero-based, January 0, so summer is 5 to 7 and winter is 11, 0 or 1.
		// For example October, 9, matches neither branch and gives null.
		int month = Calendar.getInstance().get(Calendar.MONTH);
		if (month >= Calendar.JUNE && month <= Calendar.AUGUST) {
			return new int[] { R.string.car_inspection_summer_season, R.string.car_inspection_summer_title,
					R.string.car_inspection_summer_desc, R.drawable.car_inspection_summer };
		}
		if (month == Calendar.DECEMBER || month <= Calendar.FEBRUARY) {
			return new int[] { R.string.car_inspection_winter_season, R.string.car_inspection_winter_title,
					R.string.car_inspection_winter_desc, R.drawable.car_inspection_winter };
		}
		return null;
	}

	public void setCurrentDialog(LoginDialogFragment dialog) {
		// Keeps the latest login dialog; nothing here clears it, so it may outlive the dialog's
		// screen.
		currentDialog = dialog;
	}

	public LoginDialogFragment getCurrentDialog() {
		return currentDialog;
	}
}
