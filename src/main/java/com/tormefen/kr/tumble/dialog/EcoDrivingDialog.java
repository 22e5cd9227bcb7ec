/*
 * Builds a full-screen dialog showing a character picture chosen from a car model number passed in
 * the arguments, with an OK button that closes it through EcoDrivingClickListener.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.CharacterType;

public class EcoDrivingDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_no_eco_driving);

        ImageView characterImage = ((ImageView) dialog.findViewById(R.id.dialog_no_eco_driving_result_character_image));
        // The car model must come in the fragment arguments under "carModel"; if the key is absent
        // Bundle.getInt yields 0, and CharacterType.fromCarModel decides the picture.
        int carModel = getArguments().getInt("carModel");
        characterImage.setImageResource(CharacterType.fromCarModel(carModel).getCharacterImageResId());
        
        View okButton = dialog.findViewById(R.id.dialog_no_eco_driving_result_ok_button);
        okButton.setOnClickListener(new EcoDrivingClickListener(this, dialog));
        
        return dialog;
    }
}
