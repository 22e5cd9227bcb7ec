/*
 * Shows car models in a Gallery, whose adapter, selection listener and click listener each receive
 * this activity. On every resume, the gallery is moved to the car model stored in the current
 * user's profile.
 */
package com.tormefen.kr.tumble.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.SessionUtils;

/**
 * 차량 선택 Activity. Gallery를 사용.
 *
 */
public class CarSelectActivity extends FragmentActivity {
    Gallery gallery;
    LinearLayout indicatorLayout;

    /**
     * Closes the screen. It takes a View so it has the signature of a layout click handler.
     */
    public void back(View v) {
        finish();
    }

    /**
     * onResume turns a model into a gallery position by its index in this array.
     */
    CharacterType[] cars = new CharacterType[] {
        CharacterType.MORNING,
        CharacterType.RAY,
        CharacterType.SOUL,
        CharacterType.PRIDE,
        CharacterType.K3,
        CharacterType.K5,
        CharacterType.SPORTAGE,
        CharacterType.SORRENTO,
        CharacterType.K7,
        CharacterType.MOHAVE,
        CharacterType.K9,
        CharacterType.GT
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select);
        gallery = (Gallery)findViewById(R.id.activity_car_select_gallery);
        gallery.setAdapter(new CarModelAdapter(this));
        gallery.setOnItemSelectedListener(new CarSelectedListener(this));
        gallery.setOnItemClickListener(new CarItemClickListener(this));
        indicatorLayout = (LinearLayout)findViewById(R.id.acitivity_car_select_indicator_layout);
    }

    @Override
    protected void onResume() {
        UserProfile p = SessionUtils.getUser(this);

        // Compares each entry with the model from the profile. The first match sets the selection;
        // if nothing matches, the selection stays as it was.
        for(int ii = 0; ii < cars.length; ii++) {
            if(cars[ii] == CharacterType.fromModel(p.getCarModel())) {
                gallery.setSelection(ii);
                break;
            }
        }

        super.onResume();
    }
}
