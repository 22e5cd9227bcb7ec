/*
 * Builds a full-screen completion dialog that shows today's date and, for a Korean locale with a
 * logged-in user, prefixes a description with the stored user's name. The user profile is read
 * from the "tumble2" preference store under "user", the date pattern is picked by locale, and the
 * confirm button closes the dialog via LicenseCompleteClickListener and onCancel.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.SessionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LicenseCompleteDialog extends DialogFragment {   
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_license_complete);

        View button = dialog.findViewById(R.id.dialog_license_complete_confirm_button);
        button.setOnClickListener(new LicenseCompleteClickListener(this, dialog));
        
        PrefsStore store = new PrefsStore(getActivity().getApplicationContext(), "tumble2");
        // The profile is parsed even when nobody is logged in; it is only used in the Korean
        // branch when SessionUtils reports a login.
        UserProfile user = new UserProfile(store.getString("user"));
        
        Configuration config = getActivity().getResources().getConfiguration();
        Locale currentLocale = config.locale;
        
		// Default pattern gives a four-digit year, two-digit month and two-digit day separated by
		// dots; the Korean branch swaps in year, month and day markers.
		String pattern = "yyyy.MM.dd";
		
        // 한국어일 경우:
        if (currentLocale.equals(Locale.KOREA)) {
        	TextView desc1 = (TextView) dialog.findViewById(R.id.dialog_license_complete_desc1);
        	if (SessionUtils.isLoggedIn(getActivity())) {
        		// Prepends the name and an honorific string to whatever text the layout already
        		// holds, so running this twice on the same view would stack the prefix.
        		desc1.setText(user.getName() + getString(R.string.dialog_license_complete_text_sir) + desc1.getText());
        	}
	       pattern = "yyyy년 MM월 dd일";
        }
		
        TextView desc2 = (TextView) dialog.findViewById(R.id.dialog_license_complete_desc2);
		// Formatting with the current locale keeps month and day digits consistent with the chosen
		// pattern; a new Date is taken at dialog creation, not when shown.
		SimpleDateFormat format = new SimpleDateFormat(pattern, currentLocale);
		Date date = new Date();
		desc2.setText(format.format(date));
		
        return dialog;
    }    
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Ignores the passed interface and dismisses the fragment's own dialog, so button clicks
		// and system cancels end the same way.
		getDialog().dismiss();
	}
}
