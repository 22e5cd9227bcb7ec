/*
 * Drives the eco-drive school screen from taps, keyed by view id. Home finishes the activity, and
 * the license button picks a dialog by course progress. Three course cards (beginner on the left,
 * advanced in the center, master on the right) work in two steps. Tapping a card calls
 * resetLayouts and then switchLayout from its normal layout to its selected layout. That layout's
 * confirm button starts the course screen with a mode number, and its cancel button switches back.
 * The request button needs no confirm step.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.LicenseCompleteDialog;
import com.tormefen.kr.tumble.dialog.LicenseDialog;
import com.tormefen.kr.tumble.manager.CourseProgress;

class EcoDriveSchoolClickListener implements View.OnClickListener {
	final EcoDriveSchoolActivity ecoDriveSchoolActivity;

	EcoDriveSchoolClickListener(EcoDriveSchoolActivity activity) {
		this.ecoDriveSchoolActivity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.activity_ecodriveschool_home:
			ecoDriveSchoolActivity.finish();
			break;

		case R.id.activity_ecodriveschool_button_license:

			// Completion, read from the shared CourseProgress instance, chooses between the
			// completion dialog and the license dialog; each tap creates a new dialog.
			if (CourseProgress.getInstance().isFinished()) {
				LicenseCompleteDialog licenseCompleteDialog = new LicenseCompleteDialog();
				licenseCompleteDialog.show(ecoDriveSchoolActivity.getSupportFragmentManager(), "");
			} else {
				LicenseDialog licenseDialog = new LicenseDialog();
				licenseDialog.show(ecoDriveSchoolActivity.getSupportFragmentManager(), "");
			}
			break;
		case R.id.activity_ecodriveschool_button_advanced:

			// Selecting a card always calls resetLayouts before the switch, while the matching
			// cancel case skips it and passes the same two layouts in reverse order.
			ecoDriveSchoolActivity.resetLayouts();
			ecoDriveSchoolActivity.switchLayout(
					ecoDriveSchoolActivity.centerNormalLayout,
					ecoDriveSchoolActivity.centerSelectedLayout);

			break;
		case R.id.activity_ecodriverschool_advanced_confirm_button:

			Intent advancedcourseintent = new Intent(
					ecoDriveSchoolActivity.getApplicationContext(),
					EcoDriveSchoolContentsNew.class);
			// All launches use the extra key ECHODRIVESCHOOL_MODE, and only the number differs:
			// beginner 1000, advanced 1001, master 1002, request 1003.
			advancedcourseintent.putExtra("ECHODRIVESCHOOL_MODE", 1001);
			if (advancedcourseintent != null) {
				ecoDriveSchoolActivity.startActivity(advancedcourseintent);
			}

			break;
		case R.id.activity_ecodriverschool_advanced_cancel_button:

			ecoDriveSchoolActivity.switchLayout(
					ecoDriveSchoolActivity.centerSelectedLayout,
					ecoDriveSchoolActivity.centerNormalLayout);

			break;
		case R.id.activity_ecodriveschool_button_beginner:

			ecoDriveSchoolActivity.resetLayouts();
			ecoDriveSchoolActivity.switchLayout(
					ecoDriveSchoolActivity.leftNormalLayout,
					ecoDriveSchoolActivity.leftSelectedLayout);

			break;
		case R.id.activity_ecodriverschool_beginner_confirm_button:

			Intent beginnercourseintent = new Intent(
					ecoDriveSchoolActivity.getApplicationContext(),
					EcoDriveSchoolContentsNew.class);
			beginnercourseintent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
			if (beginnercourseintent != null) {
				ecoDriveSchoolActivity.startActivity(beginnercourseintent);
			}

			break;
		case R.id.activity_ecodriverschool_beginner_cancel_button:

			ecoDriveSchoolActivity.switchLayout(
					ecoDriveSchoolActivity.leftSelectedLayout,
					ecoDriveSchoolActivity.leftNormalLayout);

			break;
		case R.id.activity_ecodriveschool_button_master:

			ecoDriveSchoolActivity.resetLayouts();
			ecoDriveSchoolActivity.switchLayout(
					ecoDriveSchoolActivity.rightNormalLayout,
					ecoDriveSchoolActivity.rightSelectedLayout);

			break;
		case R.id.activity_ecodriverschool_master_confirm_button:

			Intent masterintent = new Intent(
					ecoDriveSchoolActivity.getApplicationContext(),
					EcoDriveSchoolContentsNew.class);
			masterintent.putExtra("ECHODRIVESCHOOL_MODE", 1002);
			if (masterintent != null) {
				ecoDriveSchoolActivity.startActivity(masterintent);
			}

			break;
		case R.id.activity_ecodriverschool_master_cancel_button:

			ecoDriveSchoolActivity.switchLayout(
					ecoDriveSchoolActivity.rightSelectedLayout,
					ecoDriveSchoolActivity.rightNormalLayout);

			break;

		case R.id.activity_ecodriveschool_button_request:

			ecoDriveSchoolActivity.resetLayouts();
			// Unlike the three course confirms, this case starts EcoDriveSchoolContents rather
			// than EcoDriveSchoolContentsNew, straight from one tap.
			Intent intent = new Intent(
					ecoDriveSchoolActivity.getApplicationContext(),
					EcoDriveSchoolContents.class);
			intent.putExtra("ECHODRIVESCHOOL_MODE", 1003);
			if (intent != null) {
				ecoDriveSchoolActivity.startActivity(intent);
			}

			break;

		}
	}
}
