/*
 * Close-button listener for RankingCalculationDialog that calls the fragment's onCancel, which
 * dismisses the fragment's dialog, on each click.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class RankingCalculationClickListener implements View.OnClickListener {
	final RankingCalculationDialog fragment;
	
    private final Dialog dialog;
    
    RankingCalculationClickListener(RankingCalculationDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancel(dialog);
    }
}
