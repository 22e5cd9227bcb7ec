/*
 * Builds a full-screen license dialog showing the character that matches the stored user's car
 * model, with a confirm button that closes it through LicenseClickListener and onCancel. The user
 * profile is read from the "tumble2" preference store under the "user" key each time the dialog is
 * created.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.model.UserProfile;

public class LicenseDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_license);

        View button = dialog.findViewById(R.id.dialog_license_confirm_button);
        button.setOnClickListener(new LicenseClickListener(this, dialog));
        
        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_license_character);

        PrefsStore store = new PrefsStore(getActivity().getApplicationContext(), "tumble2");
        // The stored "user" string is handed straight to UserProfile; its car model then drives
        // the character image through CharacterType.fromCarModel.
        UserProfile user = new UserProfile(store.getString("user"));
        imageView.setImageResource(CharacterType.fromCarModel(user.getCarModel()).getCharacterImageResId());
        
        return dialog;
    }    
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismisses the fragment's current dialog regardless of which DialogInterface is passed,
		// so confirm clicks and cancels close it alike.
		getDialog().dismiss();
	}
}
