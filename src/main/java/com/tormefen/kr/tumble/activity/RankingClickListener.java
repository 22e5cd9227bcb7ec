/*
 * Dispatches clicks on the ranking screen by view id. The two scope buttons select domestic or
 * global, swap their text styles, set countryCode to 1 or 2 and reload. The seven tab buttons
 * clear the tabs, select one, set flagCode from 0 to 6 and reload. The remaining buttons open the
 * calculation dialog or start a Facebook or Twitter login. Each code is assigned before
 * loadRankings is called.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.RankingCalculationDialog;

class RankingClickListener implements View.OnClickListener {

    final EcoDrivingResultActivity activity;

    RankingClickListener(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Ids not listed match no case and do nothing.
        switch (v.getId()) {
            case R.id.activity_ranking_domestic_button:
                // The chosen scope gets font1 and the other font2, so the two buttons always end
                // in opposite states.
                activity.domesticRankingButton.setSelected(true);
                activity.domesticRankingText.setTextAppearance(activity, R.style.activity_ranking_font1);
                activity.globalRankingButton.setSelected(false);
                activity.globalRankingText.setTextAppearance(activity, R.style.activity_ranking_font2);
                // Assigned before loadRankings is called, so anything read during the reload
                // already sees 1.
                activity.countryCode = "1";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_global_button:
                activity.globalRankingButton.setSelected(true);
                activity.globalRankingText.setTextAppearance(activity, R.style.activity_ranking_font1);
                activity.domesticRankingButton.setSelected(false);
                activity.domesticRankingText.setTextAppearance(activity, R.style.activity_ranking_font2);
                activity.countryCode = "2";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_calculation_button:
                // Each click creates a new dialog fragment, shown with an empty tag.
                new RankingCalculationDialog().show(activity.getSupportFragmentManager(), "");
                break;
            case R.id.activity_ranking_tab1_button:
                // Every tab case resets the tabs first and then selects its own button and font3
                // style, so the selection is applied after the reset.
                activity.resetRankingTabs();
                activity.rankingTab1Button.setSelected(true);
                activity.rankingTab1Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                // Tab n sets flagCode to n minus 1, from 0 for tab1 up to 6 for tab7.
                activity.flagCode = "0";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab2_button:
                activity.resetRankingTabs();
                activity.rankingTab2Button.setSelected(true);
                activity.rankingTab2Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flagCode = "1";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab3_button:
                activity.resetRankingTabs();
                activity.rankingTab3Button.setSelected(true);
                activity.rankingTab3Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flagCode = "2";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab4_button:
                activity.resetRankingTabs();
                activity.rankingTab4Button.setSelected(true);
                activity.rankingTab4Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flagCode = "3";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab5_button:
                activity.resetRankingTabs();
                activity.rankingTab5Button.setSelected(true);
                activity.rankingTab5Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flagCode = "4";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab6_button:
                activity.resetRankingTabs();
                activity.rankingTab6Button.setSelected(true);
                activity.rankingTab6Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flagCode = "5";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_tab7_button:
                activity.resetRankingTabs();
                activity.rankingTab7Button.setSelected(true);
                activity.rankingTab7Text.setTextAppearance(activity, R.style.activity_ranking_font3);
                activity.flagCode = "6";
                activity.loadRankings();
                break;
            case R.id.activity_ranking_login_facebook_btn:
                // The login cases hand off to the activity without changing countryCode or
                // flagCode or reloading.
                activity.loginWithFacebook();
                break;
            case R.id.activity_ranking_login_twitter_btn:
                activity.loginWithTwitter();
                break;
        }
    }
}
