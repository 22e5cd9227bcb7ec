package com.tormefen.kr.tumble.activity;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.ScreenContent;
import com.tormefen.kr.tumble.model.TextItem;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

/**
 * Builds one gallery page per ScreenContent in the activity's list. Each page inflates the
 * continuity layout, sets its background from the content's image name and adds one
 * KiaFontMediumTextView per TextItem. The margins, style and line spacing of each text view are
 * read from strings in the item.
 */
class ContentsPageAdapter extends BaseAdapter {

	/**
	 * Outer class reference object.
	 */
	final EcoDriveSchoolContents contents;
	
	ContentsPageAdapter(EcoDriveSchoolContents contents) {
		super();
		this.contents = contents;
	}

	@Override
	public int getCount() {
		// The count comes straight from the activity's contents list, so every position below it
		// has a ScreenContent.
		return this.contents.contents.size();
	}

	@Override
	public Object getItem(int position) {
		// Item and id are not provided; getView reads contents by position itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new layout is built on every call and convertView is never reused, so no earlier
		// page's text views carry over.
		RelativeLayout layout = new RelativeLayout(contents.getApplicationContext());
		// Inflated with attachToRoot false so the layout params come from the parent, then added
		// by hand.
		View findLayout = contents.getLayoutInflater().inflate(  R.layout.continuity , layout, false);  
		layout.addView(findLayout);
				
		if (position >= 0 && position < this.contents.contents.size()) {
			ScreenContent content = (ScreenContent) contents.contents.get(position);
			// The drawable is found by the file name with ".png" stripped, e.g. "bg_01.png"
			// becomes the resource "bg_01".
			int bgResource = this.contents.getResources().getIdentifier(
					content.getBackgroundImage().replace(".png", ""),
					"drawable", this.contents.getPackageName());
			
			
			RelativeLayout slideLayout = (RelativeLayout) layout.findViewById(R.id.contentsLayout);
			slideLayout.setBackgroundResource(bgResource);
			
			
			for (int i = 0; i < content.getMessages().size(); i++) {
				
				KiaFontMediumTextView textView = new KiaFontMediumTextView(this.contents.getApplicationContext());
				
				TextItem item = (TextItem) content.getMessages().get(i);
				int messageResource = this.contents.getResources().getIdentifier(
						item.getText(), "string",
						this.contents.getPackageName());
				textView.setText(messageResource);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				// Both margins must be present; if either is null the fixed fallback below is used
				// instead.
				if (item.getMarginTop() != null && item.getMarginLeft() != null) {
					// "12dp" becomes 12f and then device pixels; at density 2.0 that is 24,
					// truncated by intValue.
					Float t = Float.valueOf(item.getMarginTop().replace("dp",""));
					Float l = Float.valueOf(item.getMarginLeft().replace("dp",""));
					
					t = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  t,   this.contents.getResources().getDisplayMetrics());  
					l = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  l,   this.contents.getResources().getDisplayMetrics());  
					lp.setMargins(l.intValue(), t.intValue(),0,0);
			
				} else {
					// The fallback steps each message down and right by its index in pixels: i=0
					// gives left 100, top 200, and i=1 gives left 200, top 400.
					Float t = (i + 1) * 200f;
					Float l = (i + 1) * 100f;
					lp.setMargins(l.intValue(), t.intValue(),0,0);
				}
				
				textView.setLayoutParams(lp);
				// The style is also resolved by resource name, in the "style" type of this
				// package.
				int textStyleId = this.contents.getResources().getIdentifier(
						item.getStyle(), "style",
						this.contents.getPackageName());
				
				textView.setTextAppearance(this.contents.getApplicationContext(), textStyleId);
				
				if (item.getLineSpacing() != null) {
					Float lineSpacing = Float.valueOf(item.getLineSpacing().replace("dp", ""));
					
					lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  lineSpacing,   this.contents.getResources().getDisplayMetrics());  
					// The converted value is added as extra spacing, with the multiplier left at
					// 1.
					textView.setLineSpacing(lineSpacing.intValue(), 1f);
				}
				
				
				layout.addView(textView);
			}
		}
		
		return layout;
	}

}
