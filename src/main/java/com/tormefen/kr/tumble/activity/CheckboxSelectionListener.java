/*
 * Click handler for a black box row's delete checkbox. It writes the box's new checked state into
 * that row's map under "selected", as "Y" or "N", and BlackBoxItemBinder reads it when the row is
 * bound again.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class CheckboxSelectionListener implements View.OnClickListener {
    final BlackBoxItemBinder binder;
    private final int position;

    CheckboxSelectionListener(BlackBoxItemBinder blackBoxItemBinder, int position) {
        this.binder = blackBoxItemBinder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((HashMap) this.binder.activity.recordings.get(this.position)).put("selected", ((CheckBox) v).isChecked() ? "Y" : "N");
    }
}
