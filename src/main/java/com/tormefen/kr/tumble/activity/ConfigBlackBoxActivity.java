/*
 * The blackbox settings screen. It shows the current value of six settings read from TumblePrefs.
 * Each row's value text and its "more" arrow, along with the home button, route to one
 * ConfigBlackBoxClickListener. The values are re-read in onWindowFocusChanged, not in onCreate, so
 * a setting changed on another screen or in a dialog shows once focus returns.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

public class ConfigBlackBoxActivity extends FragmentActivity {
    /**
     * Value labels for the six rows, filled from TumblePrefs in onWindowFocusChanged.
     */
    private KiaFontMediumTextView menu1Value;
    private KiaFontMediumTextView menu2Value;
    private KiaFontMediumTextView menu3Value;
    private KiaFontMediumTextView menu4Value;
    private KiaFontMediumTextView menu5Value;
    private KiaFontMediumTextView menu6Value;

    /**
     * Arrow images for the six rows. They are clickable and share the same listener as the value
     * labels.
     */
    private ImageView menu1More;
    private ImageView menu2More;
    private ImageView menu3More;
    private ImageView menu4More;
    private ImageView menu5More;
    private ImageView menu6More;

    private ImageButton homeButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_blackbox);

        menu1Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_blackbox_menu1_current_value);
        menu2Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_blackbox_menu2_current_value);
        menu3Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_blackbox_menu3_current_value);
        menu4Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_blackbox_menu4_current_value);
        menu5Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_blackbox_menu5_current_value);
        menu6Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_blackbox_menu6_current_value);

        menu1More = (ImageView)findViewById(R.id.activity_config_blackbox_menu1_more);
        menu2More = (ImageView)findViewById(R.id.activity_config_blackbox_menu2_more);
        menu3More = (ImageView)findViewById(R.id.activity_config_blackbox_menu3_more);
        menu4More = (ImageView)findViewById(R.id.activity_config_blackbox_menu4_more);
        menu5More = (ImageView)findViewById(R.id.activity_config_blackbox_menu5_more);
        menu6More = (ImageView)findViewById(R.id.activity_config_blackbox_menu6_more);

        homeButton = (ImageButton)findViewById(R.id.activity_config_blackbox_home);

        ConfigBlackBoxClickListener clickListener = new ConfigBlackBoxClickListener(this);
        menu1More.setOnClickListener(clickListener);
        menu2More.setOnClickListener(clickListener);
        menu3More.setOnClickListener(clickListener);
        menu4More.setOnClickListener(clickListener);
        menu5More.setOnClickListener(clickListener);
        menu6More.setOnClickListener(clickListener);

        // These ids are the same views stored in the menuNValue fields. Registering the listener
        // on them makes tapping a value act like tapping its arrow.
        findViewById(R.id.activity_config_blackbox_menu1_current_value).setOnClickListener(clickListener);
        findViewById(R.id.activity_config_blackbox_menu2_current_value).setOnClickListener(clickListener);
        findViewById(R.id.activity_config_blackbox_menu3_current_value).setOnClickListener(clickListener);
        findViewById(R.id.activity_config_blackbox_menu4_current_value).setOnClickListener(clickListener);
        findViewById(R.id.activity_config_blackbox_menu5_current_value).setOnClickListener(clickListener);
        findViewById(R.id.activity_config_blackbox_menu6_current_value).setOnClickListener(clickListener);

        homeButton.setOnClickListener(clickListener);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // The application context is passed to every TumblePrefs read below.
        Context context = getApplicationContext();

        // The first five settings each map to a string resource through getTextResId. The sixth,
        // the maximum size, is shown as a plain number.
        menu1Value.setText(TumblePrefs.getBackgroundRecordMode(context).getTextResId());
        menu2Value.setText(TumblePrefs.getRecordType(context).getTextResId());
        menu3Value.setText(TumblePrefs.getGSensorQuality(context).getTextResId());
        menu4Value.setText(TumblePrefs.getFrequencyLevel(context).getTextResId());
        menu5Value.setText(TumblePrefs.getAutoDeleteMode(context).getTextResId());
        menu6Value.setText(String.valueOf(TumblePrefs.getMaxSize(context)));

        super.onWindowFocusChanged(hasFocus);
    }
}
