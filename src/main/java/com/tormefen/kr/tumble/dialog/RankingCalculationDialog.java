/*
 * Builds a full-screen ranking-calculation dialog whose close button ends it through
 * RankingCalculationClickListener and onCancel.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;

public class RankingCalculationDialog extends DialogFragment {   
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_ranking_calculation);

        View button = dialog.findViewById(R.id.dialog_ranking_calculation_close_button);
        button.setOnClickListener(new RankingCalculationClickListener(this, dialog));
        
        return dialog;
    }
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// The argument is ignored; the fragment's current dialog is dismissed for both button
		// clicks and cancels.
		getDialog().dismiss();
	}
}
