/*
 * Handles every click on the ranking screen by switching on the clicked view's id and writing
 * straight into RankingActivity's fields. Each selection branch assigns country or flag before
 * calling loadRankings, so those fields already hold the new choice when it runs. A view id that
 * is not listed falls through the switch, and nothing happens.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.RankingCalculationDialog;

/**
 * RankingActivity's twin of RankingClickListener: one handler for every button on the ranking
 * screen, dispatched by view id; home closes the screen.
 */
class RankingActivityClickListener implements View.OnClickListener {

    /**
     * Every branch writes this activity's view and selection fields directly.
     */
    final RankingActivity activity;

    RankingActivityClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Domestic and global are mutually exclusive. Selecting one deselects the other and
            // swaps the font1 and font2 styles, then reloads with country "1" or "2".
            case R.id.activity_ranking_domestic_button:
                // The buttons are set, not toggled, so tapping the selected one again keeps the
                // state and still reloads.
                activity.domesticButton.setSelected(true);
                // font1 styles the chosen text and font2 the other one.
                activity.domesticText.setTextAppearance(activity, R.style.activity_ranking_font1);
                activity.globalButton.setSelected(false);
                activity.globalText.setTextAppearance(activity, R.style.activity_ranking_font2);
                // The tab flag is untouched, so switching country keeps the tab. For example, tab
                // 3 and then global leaves flag "2" and country "2".
                activity.country = "1";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_global_button:
                // Mirror of the domestic branch with the two roles swapped.
                activity.globalButton.setSelected(true);
                activity.globalText.setTextAppearance(activity, R.style.activity_ranking_font1);
                activity.domesticButton.setSelected(false);
                activity.domesticText.setTextAppearance(activity, R.style.activity_ranking_font2);
                activity.country = "2";
                activity.loadRankings();
                break;
            // Opens the dialog without changing any selection or reloading.
            case R.id.activity_ranking_calculation_button:
                // A new dialog instance is created on every click.
                new RankingCalculationDialog().show(activity.getSupportFragmentManager(), "");
                break;
            // All seven tabs follow one pattern: clear every tab, select this one, then reload.
            // Tab n uses flag n-1, so tab 1 uses "0" and tab 7 uses "6".
            case R.id.activity_ranking_tab1_button:
                // resetTabs must come first; called after, it would clear the tab just chosen.
                activity.resetTabs();
                activity.tab1Button.setSelected(true);
                // Only the chosen tab gets font3 here; the others are left to resetTabs.
                activity.tab1Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                // The country stays as set, so a tab change keeps the domestic or global choice.
                activity.flag = "0";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab2_button:
                activity.resetTabs();
                activity.tab2Button.setSelected(true);
                activity.tab2Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flag = "1";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab3_button:
                activity.resetTabs();
                activity.tab3Button.setSelected(true);
                activity.tab3Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flag = "2";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab4_button:
                activity.resetTabs();
                activity.tab4Button.setSelected(true);
                activity.tab4Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flag = "3";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab5_button:
                activity.resetTabs();
                activity.tab5Button.setSelected(true);
                activity.tab5Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flag = "4";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab6_button:
                activity.resetTabs();
                activity.tab6Button.setSelected(true);
                activity.tab6Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flag = "5";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab7_button:
                activity.resetTabs();
                activity.tab7Button.setSelected(true);
                activity.tab7Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flag = "6";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_home:
                // Finishes without calling setResult.
                activity.finish();
                break;
            // Login buttons leave the ranking selection and codes untouched.
            case R.id.activity_ranking_login_facebook_btn:
                // The login runs through the activity, and this listener sees nothing of its
                // outcome.
                activity.loginWithFacebook();
                break;
            case R.id.activity_ranking_login_twitter_btn:
                activity.loginWithTwitter();
                break;
        }
    }
}
