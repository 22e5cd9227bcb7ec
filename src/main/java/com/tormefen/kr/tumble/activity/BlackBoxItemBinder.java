package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.widget.CheckBox;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.view.ItemBinder;

import java.util.HashMap;

class BlackBoxItemBinder implements ItemBinder {
    final BlackBoxListActivity activity;

    BlackBoxItemBinder(BlackBoxListActivity blackBoxListActivity) {
        this.activity = blackBoxListActivity;
    }

    @Override
    public boolean bind(View view, Object data, String textRepresentation, int position) {
        if (view.getId() == R.id.check_delete) {
            this.activity.checkedBoxes.add((CheckBox) view);
            if (this.activity.editMode) {
                view.setVisibility(View.VISIBLE);
                // A "selected" value of "Y" ticks the box and any other value unticks it, since a
                // recycled box may still be ticked. The row's map must hold a String there, or the
                // cast or equals throws.
                ((CheckBox) view).setChecked(((String) ((HashMap) this.activity.recordings.get(position)).get("selected")).equals("Y"));
            } else {
                ((CheckBox) view).setChecked(false);
                // Outside edit mode the box is unticked and GONE, so it takes no layout space.
                view.setVisibility(View.GONE);
            }
            // The listener keeps this position, so a click writes back to that row's map.
            view.setOnClickListener(new CheckboxSelectionListener(this, position));
        } else if (view.getId() == R.id.iv_icon) {
            // The constant is compared first, so null data hides the icon without throwing.
            if ("Y".equals(data)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            view.setOnClickListener(new PlayVideoClickListener(this, position));
        } else {
            view.setOnClickListener(new RowPlayVideoClickListener(this, position));
            // The date and time texts are left to the adapter.
            return false;
        }
        return true;
    }
}
