package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;

/**
 * Present the notice of Eco-Driving.
 * Let users to disable the notice.
 */
public class EcoDrivingNoticeActivity extends FragmentActivity {
    ToggleButton echoToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eco_driving_notice);

        // Falls back to 0 when the caller passes no carModel extra.
        int carModel = getIntent().getIntExtra("carModel", 0);

        int characterResource = CharacterType.fromCarModel(carModel).getCharacterImage();

        ((ImageView) findViewById(R.id.activity_eco_driving_notice_character_image)).setImageResource(characterResource);

        echoToggle = (ToggleButton) findViewById(R.id.activity_echo_driving_notice_toggle);
        echoToggle.setOnCheckedChangeListener(new CheckedTextColorListener(this));
    }

    public void startEchoDriving(View v) {
        // check if the toggle button is checked
        if (echoToggle.isChecked()) {
            // if the notice is ticked, set the "noMoreEchoNotice" in persistent storage to true.
            PrefsStore prefs = new PrefsStore(this, "tumble2");
            // Only a checked toggle is persisted. Leaving it unchecked never writes false, so an
            // earlier true stays. The store name and key must match wherever the notice is
            // skipped.
            prefs.putBoolean2("noMoreEchoNotice", true);
        }

        // This screen is not finished here, so it stays below EcoDrivingActivity on the back
        // stack.
        startActivity(new Intent(this, EcoDrivingActivity.class));
    }
}
