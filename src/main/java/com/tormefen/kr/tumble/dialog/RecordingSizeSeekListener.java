/*
 * Tracks the seek bar position as it moves. On touch release it converts the position with
 * progressToSize, shows the result in the value label and saves it with TumblePrefs.setMaxSize.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.widget.SeekBar;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.view.KiaFontBoldTextView;

class RecordingSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BlackboxRecordingSizeDialogFragment owner;
    private final Dialog dialog;
    /**
     * Last position reported, including the one set from the stored size when the dialog opens.
     */
    int progress;

    RecordingSizeSeekListener(BlackboxRecordingSizeDialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
        this.progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int size = this.owner.progressToSize(this.progress);
        ((KiaFontBoldTextView) this.dialog.findViewById(R.id.dialog_config_blackbox_menu6_value)).setText(size + "MB");
        // A write happens once per touch release, not on every move.
        TumblePrefs.setMaxSize(this.owner.getActivity(), size);
    }
}
