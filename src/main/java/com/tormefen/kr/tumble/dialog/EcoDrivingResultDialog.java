/*
 * Builds a full-screen result dialog whose character image depends on the "carModel" argument, and
 * wires its OK button to EcoDrivingResultClickListener so a tap closes it.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.CharacterType;

public class EcoDrivingResultDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_no_eco_driving_result);

        ImageView characterImage = ((ImageView) dialog.findViewById(R.id.dialog_no_eco_driving_result_character_image));
        // Arguments must be set before the dialog is created; a missing "carModel" key reads as 0
        // and is still mapped through CharacterType.
        int carModel = getArguments().getInt("carModel");
        characterImage.setImageResource(CharacterType.fromCarModel(carModel).getCharacterImageResId());
        
        View okButton = dialog.findViewById(R.id.dialog_no_eco_driving_result_ok_button);
        okButton.setOnClickListener(new EcoDrivingResultClickListener(this, dialog));
        
        return dialog;
    }
}
