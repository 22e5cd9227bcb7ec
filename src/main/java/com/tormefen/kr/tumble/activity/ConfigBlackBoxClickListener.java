/*
 * Opens one settings dialog per black-box menu row, closes the black-box settings activity on its
 * home button, and ignores any other id. Each of the six rows has two clickable views, a more
 * control and its current-value text. Their case labels fall through to one handler, so tapping
 * either view opens the same dialog. Every tap builds a fresh dialog fragment and shows it through
 * the activity's support fragment manager with an empty tag.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.BlackboxMenu1DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu2DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu3DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu4DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu5DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxRecordingSizeDialogFragment;

class ConfigBlackBoxClickListener implements View.OnClickListener {
	/**
	 * Owning activity; it supplies finish and the fragment manager for every case, and is set once
	 * in the constructor.
	 */
	final ConfigBlackBoxActivity blackBoxActivity;

	ConfigBlackBoxClickListener(ConfigBlackBoxActivity blackBoxActivity) {
		this.blackBoxActivity = blackBoxActivity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.activity_config_blackbox_home:
			blackBoxActivity.finish();
			break;
		case R.id.activity_config_blackbox_menu1_more:
		case R.id.activity_config_blackbox_menu1_current_value:
			BlackboxMenu1DialogFragment blackboxMenu1 = new BlackboxMenu1DialogFragment();
			blackboxMenu1.show(blackBoxActivity.getSupportFragmentManager(), "");
			break;
		case R.id.activity_config_blackbox_menu2_more:
		case R.id.activity_config_blackbox_menu2_current_value:
			BlackboxMenu2DialogFragment blackboxMenu2 = new BlackboxMenu2DialogFragment();
			blackboxMenu2.show(blackBoxActivity.getSupportFragmentManager(), "");
			break;
		case R.id.activity_config_blackbox_menu3_more:
		case R.id.activity_config_blackbox_menu3_current_value:
			BlackboxMenu3DialogFragment blackboxMenu3 = new BlackboxMenu3DialogFragment();
			blackboxMenu3.show(blackBoxActivity.getSupportFragmentManager(), "");
			break;
		case R.id.activity_config_blackbox_menu4_more:
		case R.id.activity_config_blackbox_menu4_current_value:
			BlackboxMenu4DialogFragment blackboxMenu4 = new BlackboxMenu4DialogFragment();
			blackboxMenu4.show(blackBoxActivity.getSupportFragmentManager(), "");
			break;
		case R.id.activity_config_blackbox_menu5_more:
		case R.id.activity_config_blackbox_menu5_current_value:
			BlackboxMenu5DialogFragment blackboxMenu5 = new BlackboxMenu5DialogFragment();
			blackboxMenu5.show(blackBoxActivity.getSupportFragmentManager(), "");
			break;
		// Row six breaks the numbering pattern: it opens the recording-size dialog instead of a
		// sixth numbered menu dialog.
		case R.id.activity_config_blackbox_menu6_more:
		case R.id.activity_config_blackbox_menu6_current_value:
			BlackboxRecordingSizeDialogFragment blackboxMenu6 = new BlackboxRecordingSizeDialogFragment();
			blackboxMenu6.show(blackBoxActivity.getSupportFragmentManager(), "");
			break;
		}

	}
}
