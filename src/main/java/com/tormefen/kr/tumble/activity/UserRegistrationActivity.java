/*
 * Lets the user set a car model, car size and country, either at first registration or when opened
 * from the config screen. The chosen values are saved to the session profile and sent to the
 * server. onCreate loads the profile from SessionUtils, resolves the country's display name and
 * ISO3 code, builds a country list with no duplicate names and sets the starting size and model.
 * Size is held on screen as a string resource id while the profile stores a level from 1 to 4;
 * sizeToLevel and levelToSizeRes convert between the two. Once fromConfig is set, goToMain and the
 * back key confirm or finish instead of saving and opening MainActivity, and the car model comes
 * back from CarSelectActivity under request code 100.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.MyInfoConfirmDialog;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.SessionUtils;
import com.tormefen.kr.tumble.util.UserInfoRequests;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 사용자 등록 화면
 *
 */
public class UserRegistrationActivity extends android.support.v4.app.FragmentActivity {
    ListView countryList;
    ToggleButton countryToggle;
    ToggleButton sizeToggle;
    LinearLayout countryMenu;
    RelativeLayout sizeMenu;
    TextView countryText;
    private TextView sizeText;
    SimpleAdapter countryAdapter;
    private ArrayList countries;
    /**
     * Position of the current country in the list, set only by selectCurrentCountry.
     */
    int countryIndex;

    /**
     * The chosen size as a string resource id such as R.string.car_size_small, not the 1–4 level
     * stored in the profile.
     */
    private int carSize;
    /**
     * False until onWindowFocusChanged sees the config extra; before the first window focus,
     * goToMain and the back key act as in registration.
     */
    private boolean fromConfig;

    TextView tipText;

    private ImageView characterImage;
    /**
     * Model id as used by CharacterType: taken from the profile, defaulted to K5, or replaced by
     * the CarSelectActivity result.
     */
    private int carModel;

    /**
     * Display name of the country in the current default language; matched by text against the
     * list entries.
     */
    String countryName;
    /**
     * ISO3 code of the chosen country, or "ukn" when none could be found; onCreate leaves it
     * non-null.
     */
    String countryCode;


    /**
     * Turns a size resource id into its stored level, e.g. R.string.car_size_large gives 4; any
     * other id gives -1, which onCreate reads as no saved size.
     */
    private int sizeToLevel(int textId) {
        switch (textId) {
            case R.string.car_size_mini: return 1;
            case R.string.car_size_small: return 2;
            case R.string.car_size_medium: return 3;
            case R.string.car_size_large: return 4;
        }
        return -1;
    }

    /**
     * Turns a stored level back into a resource id; levels outside 1–4, including -1 and 0, fall
     * back to car_size_medium.
     */
    private int levelToSizeRes(int size) {
        switch (size) {
            case 1: return R.string.car_size_mini;
            case 2: return R.string.car_size_small;
            case 3: return R.string.car_size_medium;
            case 4: return R.string.car_size_large;
        }
        return R.string.car_size_medium;
    }

    /**
     * 기종, 사이즈, 국적의 수정여부
     */
    private boolean hasChanges() {
        // The size is compared as resource ids, so a stored level 3 against carSize
        // car_size_medium counts as unchanged; a difference in any of the three fields gives true.
        return (user.getCarModel() != carModel ||
                levelToSizeRes(user.getCarSize()) != carSize ||
                !countryCode.equals(user.getCountryCode()));
    }

    /**
     * 기종, 사이즈, 국적의 수정여부
     */
    private int changeType() {
        //0 : nothing
        //2 : car model
        //3 : country
        if (user.getCarModel() != carModel) return 2;
        // A model change is checked first, so if model and country both changed the result is 2; a
        // change in size alone gives 0 even though hasChanges counts it.
        if (!countryCode.equals(user.getCountryCode())) return 3;
        return 0;
    }


    /**
     * Searches the adapter's items by display name, scrolls the list to the first match and
     * records its index; with no match, the selection and countryIndex are left as they were.
     */
    final void selectCurrentCountry() {
        CountryListAdapter adapter = (CountryListAdapter) countryList.getAdapter();
        ArrayList countries = adapter.items;
        for (int i = 0; i < countries.size(); i++) {
            String country = (String) ((Map) countries.get(i)).get("country");
            if (countryName.equals(country)) {
                countryList.setSelection(i);
                countryIndex = i;
                return;
            }
        }
    }

    /**
     * The chosen size's button gets its "_choice" background and white text, and the other three
     * get their plain background and the state-list colours; a carSize matching none of the four
     * changes nothing.
     */
    final void updateSizeMenuButtons() {
        ColorStateList sColors = null;
        try {
            Resources r = getResources();
            // The unselected text colour is parsed from a colour resource as a state list; parse
            // errors are caught, which leaves sColors null.
            XmlResourceParser parser = r.getXml(R.color.active_white);
            sColors = ColorStateList.createFromXml(r, parser);
            parser.close();
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }

        if (carSize == R.string.car_size_mini) {
            findViewById(R.id.activity_user_registration_size_menu_button_mini).setBackgroundResource(R.drawable.l_bar_5_choice);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_mini)).setTextColor(Color.WHITE);
            findViewById(R.id.activity_user_registration_size_menu_button_small).setBackgroundResource(R.drawable.l_bar_6);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_small)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_medium).setBackgroundResource(R.drawable.l_bar_4);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_medium)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_large).setBackgroundResource(R.drawable.l_bar_7);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_large)).setTextColor(sColors);
        }

        if (carSize == R.string.car_size_small) {
            findViewById(R.id.activity_user_registration_size_menu_button_mini).setBackgroundResource(R.drawable.l_bar_5);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_mini)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_small).setBackgroundResource(R.drawable.l_bar_6_choice);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_small)).setTextColor(Color.WHITE);
            findViewById(R.id.activity_user_registration_size_menu_button_medium).setBackgroundResource(R.drawable.l_bar_4);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_medium)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_large).setBackgroundResource(R.drawable.l_bar_7);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_large)).setTextColor(sColors);
        }

        if (carSize == R.string.car_size_medium) {
            findViewById(R.id.activity_user_registration_size_menu_button_mini).setBackgroundResource(R.drawable.l_bar_5);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_mini)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_small).setBackgroundResource(R.drawable.l_bar_6);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_small)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_medium).setBackgroundResource(R.drawable.l_bar_4_choice);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_medium)).setTextColor(Color.WHITE);
            findViewById(R.id.activity_user_registration_size_menu_button_large).setBackgroundResource(R.drawable.l_bar_7);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_large)).setTextColor(sColors);
        }

        if (carSize == R.string.car_size_large) {
            findViewById(R.id.activity_user_registration_size_menu_button_mini).setBackgroundResource(R.drawable.l_bar_5);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_mini)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_small).setBackgroundResource(R.drawable.l_bar_6);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_small)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_medium).setBackgroundResource(R.drawable.l_bar_4);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_medium)).setTextColor(sColors);
            findViewById(R.id.activity_user_registration_size_menu_button_large).setBackgroundResource(R.drawable.l_bar_7_choice);
            ((Button) findViewById(R.id.activity_user_registration_size_menu_button_large)).setTextColor(Color.WHITE);
        }



    }


    /**
     * Profile loaded from SessionUtils and reloaded in onResume; hasChanges and changeType compare
     * against it, and saveRegistration writes the screen's values into it.
     */
    UserProfile user;

    public void saveRegistration() {

        // Computed before the setters below overwrite user with the screen's values; computed
        // afterwards it would always be 0.
        int changeType = changeType();

        user.setCarModel(carModel);
        user.setCarSize(sizeToLevel(carSize));
        user.setCountry(countryName);
        user.setCountryCode(countryCode);

        // The local save runs on its own thread, and the server calls below start without waiting
        // for it.
        Thread saveThread = new Thread(new SaveUserRunnable(this));
        saveThread.start();

        // From config, a model or a country change is sent on its own. Otherwise, a size-only
        // change included, the whole profile is uploaded.
        if (fromConfig && changeType != 0) {
            if (changeType == 2) {
                // The model and the country calls identify the device by the hashed device id and
                // send only the one changed field.
                UserInfoRequests.updateCarModel(getApplicationContext(), UserProfile.getDeviceIdHash(getApplicationContext()), carModel);
            }
            else if (changeType == 3) {
                UserInfoRequests.updateCountry(getApplicationContext(), UserProfile.getDeviceIdHash(getApplicationContext()), this.user.getCountryCode());
            }
        }
        else {
            UserInfoRequests.uploadUserInfo(this, user.getLoginType(), user.getId(), user.getName(), user.getCountryCode(), user.getCarModel(), user.getCarSize(), UserProfile.getDeviceIdHash(getApplicationContext()));
        }
    }


    /**
     * From config, the screen closes directly when nothing changed and otherwise shows the confirm
     * dialog; in registration, it saves and opens MainActivity.
     */
    public void goToMain(View view) {
        if (fromConfig) {
            if (hasChanges()) {
                MyInfoConfirmDialog dialog = new MyInfoConfirmDialog();
                dialog.show(this.getSupportFragmentManager(), "");
            } else {
                finish();
            }
            return;
        }
        saveRegistration();
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 103 makes onActivityResult finish this screen when MainActivity returns,
        // whatever its result code.
        startActivityForResult(intent, 103);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 comes from selectCar; a missing "model" extra falls back to the K5 model id,
        // and the character image is redrawn for the new model.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                carModel = data.getIntExtra("model", CharacterType.K5.getModelId());
                ((ImageView) findViewById(R.id.activity_user_registration_image_character)).setImageResource(CharacterType.fromModelId(carModel).getImageResource());
            }
        }
        else if (requestCode == 103) {
            // Any result from MainActivity, cancelled included, closes this screen.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);

        user = SessionUtils.getUser(this);

        countryName = user.getCountry();
        countryCode = user.getCountryCode();

        // A stored code is mapped back to a display name in the current language; the loop has no
        // break, so the last locale with that ISO3 code wins, and locales whose getISO3Country
        // throws MissingResourceException are skipped.
        if (!"".equals(countryName) && countryCode != null) {
            for (Locale locale : Locale.getAvailableLocales()) {
                try {
                    if (locale.getISO3Country() != null && countryCode.equals(locale.getISO3Country())) {
                        countryName = locale.getDisplayCountry();
                    }
                } catch (MissingResourceException ignore) {
                }
            }
            if (countryCode == null || countryCode.equals("")) countryCode = "ukn";

        } else {
            // With no stored country, both the name and the code come from the device's default
            // locale.
            countryName = Locale.getDefault().getDisplayCountry();
            if (Locale.getDefault().getISO3Country() != null) {
                countryCode = Locale.getDefault().getISO3Country();
            } else {
                countryCode = "ukn";
            }
        }


        countryList = (ListView) findViewById(android.R.id.list);
        countries = new ArrayList();

        Locale[] locales = Locale.getAvailableLocales();

        // The locales are sorted before duplicates are removed, so LocaleCountryComparator's order
        // decides which locale's entry is kept for a repeated name.
        Arrays.sort(locales, new LocaleCountryComparator(this));

        ArrayList countriesForCheck = new ArrayList();
        for (Locale locale : locales) {
            // Language-only locales have an empty display country and are skipped, and a name
            // already seen is skipped, so each country appears once. Each item has "country" and
            // "countryCode" keys, with code "UKN" when none exists.
            if (!locale.getDisplayCountry().equals("")) {
                String countryName = locale.getDisplayCountry();
                if (!countriesForCheck.contains(countryName)) {
                    countriesForCheck.add(countryName);
                    HashMap item = new HashMap();
                    item.put("country", locale.getDisplayCountry());
                    try {
                        item.put("countryCode", locale.getISO3Country());
                    } catch (MissingResourceException e) {
                        item.put("countryCode", "UKN");
                    }
                    countries.add(item);
                }
            }
        }

        // Only the "country" key is bound, to the row's text view.
        countryAdapter = new CountryListAdapter(
                this, this, countries, R.layout.list_country_item,
                new String[]{"country"}, new int[]{R.id.list_country_item_country});

        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(new CountryItemClickListener(this));


        countryToggle = (ToggleButton) findViewById(R.id.activity_user_registration_button_country);
        countryText = (TextView) findViewById(R.id.activity_user_registration_country_text);
        countryText.setText(countryName);
        countryToggle.setOnCheckedChangeListener(new CountryToggleListener(this));

        sizeToggle = (ToggleButton) findViewById(R.id.activity_user_registration_button_size);
        sizeText = (TextView) findViewById(R.id.activity_user_registration_size_text);
        sizeToggle.setOnCheckedChangeListener(new SizeToggleListener(this));

        countryMenu = (LinearLayout) findViewById(R.id.activity_user_registration_country_menu);
        sizeMenu = (RelativeLayout) findViewById(R.id.activity_user_registration_size_menu);

        tipText = (TextView) findViewById(R.id.activity_user_registration_text_tip);

        characterImage = ((ImageView) findViewById(R.id.activity_user_registration_image_character));
        // -1 marks a profile with no saved size; that case starts from car_size_medium and the K5
        // model.
        if (user.getCarSize() != -1) {
            carSize = levelToSizeRes(user.getCarSize());
            carModel = user.getCarModel();
        } else {
            carSize = R.string.car_size_medium;
            carModel = CharacterType.K5.getModelId();
        }

        // setText with an id that does not resolve throws NotFoundException, so the medium text is
        // shown; carSize itself keeps its value.
        try {
            sizeText.setText(carSize);
        } catch (Resources.NotFoundException e) {
            sizeText.setText(R.string.car_size_medium);
        }
        characterImage.setImageResource(CharacterType.fromModelId(carModel).getImageResource());


        new HideTipTimer(this, 3000, 3001).start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from config shows the dialog or finishes, and the key is consumed so that super
        // does not finish the screen behind the dialog. Other keys, and back outside config, go on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && fromConfig) {
            if (hasChanges()) {
                MyInfoConfirmDialog dialog = new MyInfoConfirmDialog();
                dialog.show(this.getSupportFragmentManager(), "");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The profile is reloaded on every resume, replacing the copy from onCreate; the name and
        // email are filled in only for a logged-in user.
        user = SessionUtils.getUser(this);
        if (user.isLoggedIn()) {
            ((TextView) findViewById(R.id.activity_user_registration_text_user_name)).setText(user.getName());
            ((TextView) findViewById(R.id.activity_user_registration_text_user_email)).setText(user.getEmail());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Checked on every focus change; once the config extra is seen, the tip is hidden and
        // fromConfig stays true.
        String extra = getIntent().getStringExtra("PREVIOUS_ACTIVITY");
        if (extra != null && extra.equals("PREVIOUS_ACTIVITY_IS_CONFIG")) {
            tipText.setVisibility(View.GONE);
            fromConfig = true;
        }

    }

    public void selectCar(View view) {
        Intent intent = new Intent(this, CarSelectActivity.class);
        // The chosen model comes back in onActivityResult under request code 100.
        startActivityForResult(intent, 100);
    }

    public void setSize(View view) {
        // An unknown view id leaves carSize unchanged but still rewrites the size text and
        // unchecks the size toggle.
        switch (view.getId()) {
            case R.id.activity_user_registration_size_menu_button_mini:
                carSize = R.string.car_size_mini;
                break;
            case R.id.activity_user_registration_size_menu_button_small:
                carSize = R.string.car_size_small;
                break;
            case R.id.activity_user_registration_size_menu_button_medium:
                carSize = R.string.car_size_medium;
                break;
            case R.id.activity_user_registration_size_menu_button_large:
                carSize = R.string.car_size_large;
                break;
        }
        sizeText.setText(carSize);
        sizeToggle.setChecked(false);
    }

}
