/*
 * The settings home screen. Eight menu buttons and a home button all route to one
 * ConfigActivityClickListener, which is built with this activity. Whenever window focus changes,
 * the seventh menu's label is switched between two strings based on whether the user is logged in.
 */
package com.tormefen.kr.tumble.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.util.SessionUtils;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

public class ConfigActivity extends FragmentActivity {
    private ImageButton menu1Button;
    private ImageButton menu2Button;
    private ImageButton menu3Button;
    private ImageButton menu4Button;
    private ImageButton menu5Button;
    private ImageButton menu6Button;
    private ImageButton menu7Button;
    private ImageButton menu8Button;
    private ImageButton homeButton;

    private KiaFontMediumTextView menu7Text;

    /**
     * Created when the field is initialized, so it already exists when onCreate registers it on
     * the buttons.
     */
    View.OnClickListener clickListener = new ConfigActivityClickListener(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config_home);

        menu1Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu1);
        menu2Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu2);
        menu3Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu3);
        menu4Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu4);
        menu5Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu5);
        menu6Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu6);
        menu7Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu7);
        menu8Button = (ImageButton)findViewById(R.id.activity_config_home_button_menu8);
        homeButton = (ImageButton)findViewById(R.id.activity_config_home_button);

        menu7Text = (KiaFontMediumTextView)findViewById(R.id.activity_config_home_menu7_text);

        // One listener serves all nine buttons and must tell them apart by the clicked view.
        menu1Button.setOnClickListener(clickListener);
        menu2Button.setOnClickListener(clickListener);
        menu3Button.setOnClickListener(clickListener);
        menu4Button.setOnClickListener(clickListener);
        menu5Button.setOnClickListener(clickListener);
        menu6Button.setOnClickListener(clickListener);
        menu7Button.setOnClickListener(clickListener);
        menu8Button.setOnClickListener(clickListener);
        homeButton.setOnClickListener(clickListener);
    }

    /**
     * Runs when the window gains or loses focus, including on return from another screen. This
     * lets the label follow a login or logout made elsewhere.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if(SessionUtils.isLoggedIn(this)) {
            menu7Text.setText(R.string.activity_config_home_menu7_1);
        } else {
            menu7Text.setText(R.string.activity_config_home_menu7_2);
        }
    }
}
