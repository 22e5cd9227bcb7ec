/*
 * Fetches a ranking list from a server and shows it in a ListView, with a domestic/global
 * selector, seven tabs and Facebook or Twitter login. onCreate binds every view, gives each button
 * the one shared RankingActivityClickListener, sends the first request through loadRankings and
 * attaches a RankingListAdapter. The country and flag fields carry the selector state into each
 * request. RankingDataCallback and RankingProgressCallback receive the request, and parseRankings
 * turns response text into rows. Each login first shows a LoginDialog. onActivityResult routes
 * Twitter results either to RankingTwitterUserTask or to onLoginFailed, and a successful login
 * ends in applyLogin.
 */
package com.tormefen.kr.tumble.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.apptools.lib.common.network.HttpRequest;
import com.facebook.Session;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.LoginDialog;
import com.tormefen.kr.tumble.dialog.NetworkErrorDialog;
import com.tormefen.kr.tumble.manager.RankListParser;
import com.tormefen.kr.tumble.model.ScoreInfo;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.SessionUtils;
import com.tormefen.kr.tumble.util.UserInfoRequests;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

import java.util.ArrayList;

import twitter4j.auth.RequestToken;

/**
 * Ranking list with domestic and global selectors, seven tabs, and Facebook or Twitter login.
 */
public class RankingActivity extends FragmentActivity {
    /**
     * The selected region is shown two ways: setSelected on its button and the font1 style on its
     * label. The other region gets font2, as set in onCreate.
     */
    ImageButton domesticButton;
    KiaFontMediumTextView domesticText;
    ImageButton globalButton;
    KiaFontMediumTextView globalText;
    private ImageButton homeButton;
    private ImageButton calculationButton;
    private KiaFontMediumTextView loginDescription;
    private LinearLayout loginButtons;
    /**
     * Tab buttons and labels pair up by number. resetTabs clears all seven, and selectDefaultTab
     * marks tab1Button as the starting tab.
     */
    ImageButton tab1Button;
    ImageButton tab2Button;
    ImageButton tab3Button;
    ImageButton tab4Button;
    ImageButton tab5Button;
    ImageButton tab6Button;
    ImageButton tab7Button;
    KiaFontMediumTextView tab1Text;
    KiaFontMediumTextView tab2Text;
    KiaFontMediumTextView tab3Text;
    KiaFontMediumTextView tab4Text;
    KiaFontMediumTextView tab5Text;
    KiaFontMediumTextView tab6Text;
    KiaFontMediumTextView tab7Text;
    private ImageButton twitterLoginButton;
    private ImageButton facebookLoginButton;
    private ListView rankingListView;

    RankingListAdapter adapter;

    /**
     * Starts as an empty list, never null, before any response arrives.
     */
    ArrayList<ScoreInfo> rankings = new ArrayList<ScoreInfo>();
    ProgressDialog progressDialog;
    private LoginDialog loginDialog;
    RequestToken twitterRequestToken;
    /**
     * Assigned only in onResume, so it stays null until the first resume. applyLogin writes into
     * this object and relies on that resume having run.
     */
    private UserProfile user;

    /**
     * Sent as query parameters by loadRankings on every request.
     */
    String country = "1";
    String flag = "0";

    /**
     * Created with the field initializers, so the single instance already exists when onCreate
     * attaches it to every button.
     */
    private View.OnClickListener clickListener = new RankingActivityClickListener(this);

    /**
     * The rows come only from RankListParser.
     */
    ArrayList parseRankings(String response) {
        // A new parser is made for each call, so no parser state carries over from one response to
        // the next.
        return new RankListParser().getRankList(response);
    }

    /**
     * Saves the login like MainActivity does. The login description and buttons are hidden only if
     * SessionUtils reports logged in after the save.
     */
    void applyLogin(UserProfile profile) {
        // The session user is changed in place. SessionUtils.saveState below then persists these
        // fields.
        this.user.setEmail(profile.getEmail());
        this.user.setId(profile.getId());
        this.user.setLoginType(profile.getLoginType());
        this.user.setName(profile.getName());
        this.user.setDeviceId(UserProfile.getDeviceIdHash(getApplicationContext()));
        this.user.login(true);

        // Persisting comes first, because the id sent below is read back through
        // SessionUtils.getUser.
        SessionUtils.saveState(this);
        SessionUtils.getUser(this);
        // The flags are sent with "1" for every login type. Unlike MainActivity, no Facebook-only
        // social id update follows.
        UserInfoRequests.updateDefaultFlags(
            this,
            UserProfile.getDeviceIdHash(this),
            SessionUtils.getUser(this).getId(),
            "1"
        );

        // MainActivity passes null here, but this passes the activity's launch intent.
        loginDialog.showLoginResult(getIntent());
        if (SessionUtils.isLoggedIn(this)) {
            loginDescription.setVisibility(View.GONE);
            loginButtons.setVisibility(View.GONE);
        }
    }

    /**
     * A "LOGOUT" message, in any case, opens no error dialog. message must not be null.
     */
    final void onLoginFailed(String loginType, String message) {
        // The dialog is dismissed in both cases, before any error dialog opens.
        loginDialog.dismiss();
        if (!message.equalsIgnoreCase("LOGOUT")) {
            NetworkErrorDialog networkErrorDialog = new NetworkErrorDialog();
            networkErrorDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Called last in onCreate. Only tab1Button is marked selected, and its label keeps the
     * layout's style because resetTabs does not run here.
     */
    private void selectDefaultTab() {
        tab1Button.setSelected(true);
        if (SessionUtils.isLoggedIn(this)) {
            loginDescription.setVisibility(View.GONE);
            loginButtons.setVisibility(View.GONE);
        }
    }

    /**
     * user_id is always the device hash. social_id is the user id when logged in and an empty
     * string otherwise.
     */
    final void loadRankings() {
        // Example: with the defaults and no login, the request carries user_id set to the device
        // hash, an empty social_id, country "1" and flag "0".
        UserProfile user = SessionUtils.getUser(this);
        ArrayList params = new ArrayList();

        params.add(new Pair("user_id", UserProfile.getDeviceIdHash(this)));

        if (SessionUtils.getUser(this).isLoggedIn()) {
            params.add(new Pair("social_id", user.getId()));
        } else {
            params.add(new Pair("social_id", ""));
        }
        params.add(new Pair("country", country));
        params.add(new Pair("flag", flag));
        HttpRequest.execute3(
            "http://ranking.example/rankinfo_xml.aspx",
            "GET",
            params,
            new RankingDataCallback(this),
            new RankingProgressCallback(this)
        );
    }

    /**
     * Clears the selection and the font on all seven tabs, so exactly one can then be marked.
     */
    final void resetTabs() {
        tab1Button.setSelected(false);
        tab2Button.setSelected(false);
        tab3Button.setSelected(false);
        tab4Button.setSelected(false);
        tab5Button.setSelected(false);
        tab6Button.setSelected(false);
        tab7Button.setSelected(false);
        tab1Text.setTextAppearance(this, R.style.activity_ranking_font4);
        tab2Text.setTextAppearance(this, R.style.activity_ranking_font4);
        tab3Text.setTextAppearance(this, R.style.activity_ranking_font4);
        tab4Text.setTextAppearance(this, R.style.activity_ranking_font4);
        tab5Text.setTextAppearance(this, R.style.activity_ranking_font4);
        tab6Text.setTextAppearance(this, R.style.activity_ranking_font4);
        tab7Text.setTextAppearance(this, R.style.activity_ranking_font4);
    }

    /**
     * The dialog is assigned before the task starts. This keeps loginDialog set for applyLogin or
     * onLoginFailed, which both use it.
     */
    public void loginWithTwitter() {
        Bundle it = new Bundle();
        // login type
        it.putString("loginType", "loginTwitter");
        loginDialog = new LoginDialog();
        loginDialog.setArguments(it);
        loginDialog.show(getSupportFragmentManager(), "loginDialog");
        // The sign-in result for request 105 comes back through onActivityResult.
        new RankingTwitterLoginTask(this).execute();
    }

    public void loginWithFacebook() {
        Bundle it = new Bundle();
        it.putString("loginType", "loginFacebook");
        loginDialog = new LoginDialog();
        loginDialog.setArguments(it);
        loginDialog.show(getSupportFragmentManager(), "loginDialog");
        // true allows the Facebook login UI. onActivityResult forwards every request code other
        // than 105 to this active session.
        Session.openActiveSession(this, true, new FacebookSessionCallback(this));
    }

    /**
     * Same Twitter handling as MainActivity, except that request 103 has no special case here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            if (resultCode == 201) {
                // data must be non-null for result 201, because its URI is read for
                // oauth_verifier.
                String verifier = data.getData().getQueryParameter("oauth_verifier");
                new RankingTwitterUserTask(this).execute(new String[]{verifier});
            } else if (resultCode == 200) {
                // "Login Failure" is not "LOGOUT", so onLoginFailed opens the network error
                // dialog.
                onLoginFailed("loginTwitter", "Login Failure");
            }
        } else {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ranking);
        // Every view the other methods touch is looked up here. None of those methods may run
        // before onCreate.
        domesticButton = (ImageButton) findViewById(R.id.activity_ranking_domestic_button);
        domesticText = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_domestic_text);
        globalButton = (ImageButton) findViewById(R.id.activity_ranking_global_button);
        globalText = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_global_text);
        // Domestic starts selected, which matches the default country "1".
        domesticButton.setSelected(true);
        domesticText.setTextAppearance(this, R.style.activity_ranking_font1);
        globalButton.setSelected(false);
        globalText.setTextAppearance(this, R.style.activity_ranking_font2);
        homeButton = (ImageButton) findViewById(R.id.activity_ranking_home);
        calculationButton = (ImageButton) findViewById(R.id.activity_ranking_calculation_button);
        loginDescription = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_login_desc);
        loginButtons = (LinearLayout) findViewById(R.id.activity_ranking_login_buttons);
        tab1Button = (ImageButton) findViewById(R.id.activity_ranking_tab1_button);
        tab2Button = (ImageButton) findViewById(R.id.activity_ranking_tab2_button);
        tab3Button = (ImageButton) findViewById(R.id.activity_ranking_tab3_button);
        tab4Button = (ImageButton) findViewById(R.id.activity_ranking_tab4_button);
        tab5Button = (ImageButton) findViewById(R.id.activity_ranking_tab5_button);
        tab6Button = (ImageButton) findViewById(R.id.activity_ranking_tab6_button);
        tab7Button = (ImageButton) findViewById(R.id.activity_ranking_tab7_button);
        tab1Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab1_text);
        tab2Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab2_text);
        tab3Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab3_text);
        tab4Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab4_text);
        tab5Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab5_text);
        tab6Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab6_text);
        tab7Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab7_text);
        twitterLoginButton = (ImageButton) findViewById(R.id.activity_ranking_login_twitter_btn);
        facebookLoginButton = (ImageButton) findViewById(R.id.activity_ranking_login_facebook_btn);
        rankingListView = (ListView) findViewById(R.id.rankingListView);

        // The tab, region, home, calculation and login buttons all share one listener.
        tab1Button.setOnClickListener(clickListener);
        tab2Button.setOnClickListener(clickListener);
        tab3Button.setOnClickListener(clickListener);
        tab4Button.setOnClickListener(clickListener);
        tab5Button.setOnClickListener(clickListener);
        tab6Button.setOnClickListener(clickListener);
        tab7Button.setOnClickListener(clickListener);

        // 국내/국외 버튼
        domesticButton.setOnClickListener(clickListener);
        globalButton.setOnClickListener(clickListener);

        homeButton.setOnClickListener(clickListener);
        calculationButton.setOnClickListener(clickListener);
        twitterLoginButton.setOnClickListener(clickListener);
        facebookLoginButton.setOnClickListener(clickListener);

        // The first request always uses flag "0".
        flag = "0";
        // The request is sent before the adapter exists, and the adapter is attached right after.
        loadRankings();

        adapter = new RankingListAdapter(this);
        rankingListView.setAdapter(adapter);
        // A stored logged-in session hides the login prompt at once, without waiting for a login.
        selectDefaultTab();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish is called and the key is still passed to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The user is refreshed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only user is refreshed here. The login prompt's visibility does not change on resume.
        user = SessionUtils.getUser(this);
    }
}
