/*
 * Turns taps on the settings screen into actions, keyed by the id of the clicked view. The home
 * button and eight menu buttons each close the owning activity, start another screen, or show a
 * new dialog fragment through the activity's support fragment manager. Ids that match no case are
 * ignored. The only branch that reads state is the session check.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.dialog.LogOutDialogFragment;
import com.tormefen.kr.tumble.dialog.LoginDialogFragment;
import com.tormefen.kr.tumble.dialog.PushConfigDialogFragment;
import com.tormefen.kr.tumble.dialog.TiltConfigDialogFragment;
import com.tormefen.kr.tumble.util.SessionUtils;

class ConfigActivityClickListener implements View.OnClickListener {
	/**
	 * Activity that every branch works through for finish, startActivity, the application object
	 * and the fragment manager; it is set once, in the constructor.
	 */
	final ConfigActivity configActivity;

	ConfigActivityClickListener(ConfigActivity configActivity) {
		this.configActivity = configActivity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.activity_config_home_button:
			configActivity.finish();
			break;
		case R.id.activity_config_home_button_menu1:
			Intent help = new Intent(this.configActivity, ConfigHelpActivity.class);
			this.configActivity.startActivity(help);
			break;
		case R.id.activity_config_home_button_menu2:
			Intent userRegistration = new Intent(configActivity, UserRegistrationActivity.class);
			// Tags the launch with a caller marker under the plain string key PREVIOUS_ACTIVITY;
			// any reader of this extra has to use the same key and value text.
			userRegistration.putExtra("PREVIOUS_ACTIVITY", "PREVIOUS_ACTIVITY_IS_CONFIG");
			configActivity.startActivity(userRegistration);
			break;
		case R.id.activity_config_home_button_menu3:
			TiltConfigDialogFragment tilt = new TiltConfigDialogFragment();
			// Each tap builds a new dialog instance, and the empty tag gives it no distinct name
			// to look it up by later.
			tilt.show(configActivity.getSupportFragmentManager(), "");
			break;
		case R.id.activity_config_home_button_menu4:
			Intent blackbox = new Intent(configActivity, ConfigBlackBoxActivity.class);
			configActivity.startActivity(blackbox);
			break;
		case R.id.activity_config_home_button_menu5:
			Intent sleep = new Intent(configActivity, ConfigPreventSleepingActivity.class);
			configActivity.startActivity(sleep);
			break;
		case R.id.activity_config_home_button_menu6:
			PushConfigDialogFragment push = new PushConfigDialogFragment();
			push.show(configActivity.getSupportFragmentManager(), "");
			break;
		case R.id.activity_config_home_button_menu7:
			// A logged-in user gets the log-out dialog. Otherwise a new log-in dialog is stored on
			// the application object first, then read back from it and shown, so it stays
			// reachable through the application's current-dialog getter.
			if (SessionUtils.isLoggedIn(configActivity)) {
				LogOutDialogFragment logout = new LogOutDialogFragment();
				logout.show(configActivity.getSupportFragmentManager(), "");
			} else {
				((Tumble2Application) configActivity.getApplication()).setCurrentDialog(new LoginDialogFragment());
				((Tumble2Application) configActivity.getApplication()).getCurrentDialog()
						.show(configActivity.getSupportFragmentManager(), "");
			}
			break;
		case R.id.activity_config_home_button_menu8:
			Intent disclaimer = new Intent(configActivity, ConfigDisclaimerActivity.class);
			configActivity.startActivity(disclaimer);
			break;
		}
	}
}
