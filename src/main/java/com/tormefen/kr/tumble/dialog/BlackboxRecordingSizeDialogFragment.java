/*
 * Converts between a maximum recording size in MB and a 0-100 seek bar position on a three-segment
 * scale, and shows the stored size when the dialog opens; RecordingSizeSeekListener does the
 * saving. Integer division means sizes off the step grid do not round-trip: 1000 MB gives 50,
 * which gives back 980 MB.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.SeekBar;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.view.KiaFontBoldTextView;

public class BlackboxRecordingSizeDialogFragment extends DialogFragment {
    // Inverse of progressToSize: size in MB (300-1900) back to seek bar progress (0-100)
    public int sizeToProgress(int size) {
        if (size == 300) {
            return 0;
        }
        // Sizes 301-499 take the lowest branch: 400 gives (400 - 300) / 6 = 16.
        if (size <= 300 || size >= 500) {
            if (size == 500) {
                return 34;
            }
            if (size <= 500 || size >= 1500) {
                if (size == 1500) {
                    return 67;
                }
                if (size <= 1500 || size >= 1900) {
                    // Sizes below 300 or above 1900 fall outside every range and give 0.
                    return size == 1900 ? 100 : 0;
                } else {
                    // 1700 gives (1700 - 1500) / 12 + 67 = 83.
                    return ((size - 1500) / 12) + 67;
                }
            } else {
                return ((size - 500) / 30) + 34;
            }
        } else {
            return (size - 300) / 6;
        }
    }

    // Piecewise scale: 0-34 covers 300-500 MB, 34-67 covers 500-1500 MB, 67-100 covers 1500-1900 MB
    public int progressToSize(int progress) {
        if (progress == 0) {
            return 300;
        }
        if (progress < 34) {
            // Six MB per step: 33 gives 498, just under the 500 at 34.
            return (progress * 3 * 2) + 300;
        }
        if (progress == 34) {
            return 500;
        }
        if (progress <= 34 || progress >= 67) {
            if (progress == 67) {
                return 1500;
            }
            if (progress <= 67 || progress >= 100) {
                // Progress below 0 or above 100 returns 0 MB.
                return progress == 100 ? 1900 : 0;
            } else {
                return ((progress - 67) * 3 * 4) + 1500;
            }
        } else {
            // Thirty MB per step: 50 gives 16 * 30 + 500 = 980.
            return ((progress - 34) * 3 * 10) + 500;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog recordingSize = new Dialog(getActivity(), R.style.FullDialogTheme);
        recordingSize.setContentView(R.layout.dialog_config_blackbox_menu6);
        SeekBar recordingSizeSeekBar = (SeekBar) recordingSize.findViewById(R.id.dialog_config_blackbox_menu6_seekbar);
        // The listener is set before setProgress, so its progress field picks up the position of
        // the stored size.
        recordingSizeSeekBar.setOnSeekBarChangeListener(new RecordingSizeSeekListener(this, recordingSize));
        int maxSize = TumblePrefs.getMaxSize(getActivity().getApplicationContext());
        recordingSizeSeekBar.setProgress(sizeToProgress(maxSize));
        ((KiaFontBoldTextView) recordingSize.findViewById(R.id.dialog_config_blackbox_menu6_value))
                .setText(maxSize + "MB");
        return recordingSize;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getDialog().dismiss();
    }
}
