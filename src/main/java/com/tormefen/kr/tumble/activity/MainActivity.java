/*
 * Runs the home screen: a timer redraws the gauge, login state decides whether the social login
 * buttons are shown, and dialogs carry the social login and notice flows. onCreate loads the
 * session user and restarts any stored Facebook or Twitter login. It also shows the about dialog
 * on first run, may show the push dialog and requests the notice page. login() either shows the
 * provision dialog or starts a login, which stores the LoginDialog that applyLogin and
 * onLoginFailed later use, so one of the login starts must run before those callbacks. onDestroy
 * stops the timer, closes the database and then copies its file to external storage.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.common.library.core.log.LogUtil;
import com.apptools.lib.common.network.HttpRequest;
import com.apptools.lib.common.storage.PrefsStore;
import com.facebook.Session;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.dialog.AboutDialogFragment;
import com.tormefen.kr.tumble.dialog.CarInspectionDialogFragment;
import com.tormefen.kr.tumble.dialog.EcoDrivingResultDialog;
import com.tormefen.kr.tumble.dialog.LoginDialog;
import com.tormefen.kr.tumble.dialog.ProvisionDialog;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.SessionUtils;
import com.tormefen.kr.tumble.util.UserInfoRequests;
import com.tormefen.kr.tumble.view.StartCircleView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import twitter4j.auth.RequestToken;

public class MainActivity extends FragmentActivity {
    View bottomLayout;
    PrefsStore preferences;
    Tumble2Database database;
    /**
     * Created in onCreate and cancelled in onDestroy; runs gaugeTask on its own background thread.
     */
    private Timer timer;

    private TimerTask gaugeTask = new MainSweepTimerTask(this);
    StartCircleView gaugeView;
    /**
     * Replaced by each login start; applyLogin and onLoginFailed call it, so they depend on a
     * login having been started first.
     */
    private LoginDialog loginDialog;
    RequestToken twitterRequestToken;
    private ImageButton rightButton;
    /**
     * The session user, loaded in onCreate and again on every onResume, and changed in place by
     * applyLogin.
     */
    UserProfile user;

    /**
     * Copies email, id, login type and name from the login result onto the session user, stamps
     * this device's id hash and marks the user logged in before persisting.
     */
    void applyLogin(UserProfile item) {
        // Apply attributes
        this.user.setEmail(item.getEmail());
        this.user.setId(item.getId());
        this.user.setLoginType(item.getLoginType());
        this.user.setName(item.getName());
        this.user.setDeviceId(UserProfile.getDeviceIdHash(getApplicationContext()));
        this.user.login(true);

        // The session is saved before the flag update below, which takes the user id from
        // SessionUtils.getUser rather than from this.user.
        SessionUtils.saveState(this);

        // Show result dialog
        loginDialog.showLoginResult(null);

        // Change button
        hideLoginButtons();

        // Sends the default flags with value "1" for this device and user.
        UserInfoRequests.updateDefaultFlags(
                getApplicationContext(),
                UserProfile.getDeviceIdHash(this),
                SessionUtils.getUser(this).getId(),
                "1");

        // Only Facebook logins also send the email as the social id with type "2"; this check
        // ignores case, while onCreate's check does not.
        if ("loginFacebook".equalsIgnoreCase(this.user.getLoginType())) {
            UserInfoRequests.updateSocialId(
                    getApplicationContext(),
                    UserProfile.getDeviceIdHash(this),
                    this.user.getEmail(),
                    "2");
        }
    }

    /**
     * Dismisses the login dialog and logs the failure; a message of "LOGOUT" in any case ends
     * there, and any other message adds a NetworkErrorDialog.
     */
    final void onLoginFailed(String loginType, String message) {
        loginDialog.dismiss();

        LogUtil.log(loginType+" 로그인 실패 target="+loginType+", message="+message);

        if(message.equalsIgnoreCase("LOGOUT")==false) {
            // Show result dialog
            com.tormefen.kr.tumble.dialog.NetworkErrorDialog networkErrorDialog = new com.tormefen.kr.tumble.dialog.NetworkErrorDialog();

            // Swap dialog
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(networkErrorDialog, "");
            transaction.commit();
        }
    }

    /**
     * Uploads the profile with the device id hash unless the user is already registered; onResume
     * calls this, so each resume of an unregistered user sends it again.
     */
    private void registerUser(UserProfile user) {
        if (user.isRegistered()) {
            return;
        }

        UserInfoRequests.uploadUserInfo(
                this,
                user.getLoginType(),
                user.getId(),
                user.getName(),
                user.getCountryCode(),
                user.getCarModel(),
                user.getCarSize(),
                UserProfile.getDeviceIdHash(getApplicationContext()));
    }

    /**
     * Copies the record database to Tumble2/tumble2Record on external storage in 4096-byte chunks.
     * It does nothing when the database file does not exist.
     */
    private void exportRecordDatabase() {
        File exportedDatabase = new File(Environment.getExternalStorageDirectory(), "Tumble2/tumble2Record");
        File currentDatabase = getDatabasePath("tumble2Record");
        if (currentDatabase.exists()) {
            try {
                int read = 0;
                byte[] buffer = new byte[4096];
                // FileOutputStream does not create missing directories, so the Tumble2 folder is
                // made first.
                exportedDatabase.getParentFile().mkdirs();
                // Both streams are closed on every path, an error included.
                try (FileOutputStream output = new FileOutputStream(exportedDatabase);
                        FileInputStream input = new FileInputStream(currentDatabase)) {
                    // read returns -1 at end of stream, which stops the loop; a 10000-byte file is
                    // copied as 4096, 4096 and 1808 bytes.
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
    }

    private void loadNotice() {
        // Sends a GET request with no body; MainNoticeCallback receives the response.
        HttpRequest.execute3("http://notice-host.example/app/notice.html", "GET", null, new MainNoticeCallback(this), null);
    }

    private void checkPush() {
        PrefsStore preferences = new PrefsStore(this, "tumble2");
        // Seconds, the same unit as the stored lastPushCheckTime and the 60 * 60 window.
        long now = System.currentTimeMillis() / 1000;
        // Ask at most once an hour while push is enabled.
        if (preferences.getBoolean("usePush") && Tumble2Application.getRegistrationId() != null
                && Math.abs(now - preferences.getLong("lastPushCheckTime")) > 60 * 60) {
            // With lastPushCheckTime 1000 and now 4700 the gap is 3700, over 3600, so the dialog
            // shows and 4700 is stored; Math.abs lets a stored time ahead of the clock trigger it
            // too.
            CarInspectionDialogFragment dialog = new CarInspectionDialogFragment();
            dialog.show(getSupportFragmentManager(), "");
            preferences.putLong2("lastPushCheckTime", now);
        }
    }

    public void hideLoginButtons() {
        findViewById(R.id.activity_main_button_facebook).setVisibility(View.GONE);
        findViewById(R.id.activity_main_button_twitter).setVisibility(View.GONE);
        findViewById(R.id.activity_main_login_with_text).setVisibility(View.GONE);
    }

    /**
     * Shows the login dialog first, then opens the Facebook session with the login UI allowed;
     * MainFacebookSessionCallback receives its state changes.
     */
    public void loginWithFacebook() {
        Bundle args = new Bundle();
        args.putString("loginType", "loginFacebook");
        loginDialog = new LoginDialog();
        loginDialog.setArguments(args);
        loginDialog.show(getSupportFragmentManager(), "loginDialog");
        Session.openActiveSession(this, true, new MainFacebookSessionCallback(this));
    }

    public void goToRecord(View view) {
        ArrayList recentRecords = database.getRecentRecords();
        // A null result means there are no records, so a dialog with the car model is shown; an
        // empty but non-null list still opens the record screen.
        if (recentRecords == null) {
            Bundle args = new Bundle();
            args.putInt("carModel", this.user.getCarModel());
            EcoDrivingResultDialog dialog = new EcoDrivingResultDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "noEcoDrivingResultDialog");
        } else {
            Intent intent = new Intent(this, EcoDrivingRecordActivity.class);
            intent.putExtra("totalDistance", database.getTotalDistance());
            intent.putExtra("totalDuration", database.getTotalDuration());
            // Sent as a parcelable list extra, so every element of the raw list must be
            // Parcelable.
            intent.putParcelableArrayListExtra("totalRecords", recentRecords);
            startActivity(intent);
        }
    }

    public void loginWithTwitter() {
        Bundle args = new Bundle();
        args.putString("loginType", "loginTwitter");
        loginDialog = new LoginDialog();
        loginDialog.setArguments(args);
        loginDialog.show(getSupportFragmentManager(), "loginDialog");
        // The Twitter login runs asynchronously in MainTwitterLoginTask while the login dialog is
        // showing.
        new MainTwitterLoginTask(this).execute();
    }

    public void showLoginButtons() {
        findViewById(R.id.activity_main_button_facebook).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_main_button_twitter).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_main_login_with_text).setVisibility(View.VISIBLE);
    }

    public void login(View view) {
        // Until seenProvision is set, the provision dialog receives the pressed button's login
        // type instead of a login starting; any other view gives a null type.
        if (!this.preferences.getBoolean("seenProvision")) {
            String loginType = null;
            switch (view.getId()) {
                case R.id.activity_main_button_twitter:
                  loginType = "loginTwitter";
                break;
                case R.id.activity_main_button_facebook:
                  loginType = "loginFacebook";
                  break;
                default:
                  break;
            }
            Bundle args = new Bundle();
            args.putString("loginType", loginType);
            ProvisionDialog dialog = new ProvisionDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "provisionDialog");
        } else {
            // After the provision has been seen, the pressed button starts its login directly.
            switch (view.getId()) {
                case R.id.activity_main_button_twitter:
                    loginWithTwitter();
                    break;
                case R.id.activity_main_button_facebook:
                    loginWithFacebook();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log(
            requestCode,
            resultCode,
            data
        );

        super.onActivityResult(requestCode, resultCode, data);
        // For request 105, result 201 passes the oauth_verifier parameter of the returned data URI
        // to MainTwitterUserTask and result 200 is a failed Twitter login; other results are
        // ignored, request 103 closes this screen and all other requests go to the active Facebook
        // session.
        if (requestCode == 105) {
            if (resultCode == 201) {
                new MainTwitterUserTask(this).execute(new String[] { data.getData().getQueryParameter("oauth_verifier") });
            } else if (resultCode == 200) {
                onLoginFailed("loginTwitter", "Login failure");
            }
        } else if (requestCode == 103) {
            finish();
        } else {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = new PrefsStore(this, "tumble2");
        database = new Tumble2Database(this);
        MainTabTouchListener tabTouchListener = new MainTabTouchListener(this);
        bottomLayout = findViewById(R.id.activity_main_bottom_layout);
        findViewById(R.id.activity_main_view_1).setOnTouchListener(tabTouchListener);
        findViewById(R.id.activity_main_view_2).setOnTouchListener(tabTouchListener);
        findViewById(R.id.activity_main_view_3).setOnTouchListener(tabTouchListener);
        gaugeView = (StartCircleView) findViewById(R.id.custome_gage_view);

        if (timer == null) {
            timer = new Timer();
        }

        // The gauge task runs at once and then every 100 ms.
        timer.scheduleAtFixedRate(gaugeTask, 0L, 100L);

        MainRightButtonClickListener rightButtonClickListener = new MainRightButtonClickListener(this);
        // The user must be loaded before the login type checks below.
        user = SessionUtils.getUser(this);

        // A stored Facebook or Twitter login type restarts that login at startup; any other type,
        // null included, starts none.
        if ("loginFacebook".equals(this.user.getLoginType())) {
            loginWithFacebook();
        } else if ("loginTwitter".equals(this.user.getLoginType())) {
            loginWithTwitter();
        }
        // showAboutTumble sets this flag, so the about dialog appears on first launch only.
        if (!preferences.getBoolean("hasShownAboutTumble")) {
            showAboutTumble(null);
        }
        rightButton = (ImageButton) findViewById(R.id.activity_main_right_button);
        rightButton.setOnClickListener(rightButtonClickListener);
        checkPush();
        loadNotice();
    }

    @Override
    protected void onDestroy() {
        // The database is closed before exportRecordDatabase copies its file.
        timer.cancel();
        database.close();
        exportRecordDatabase();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reloaded on each resume so the login buttons match the saved session, which applyLogin
        // updates.
        user = SessionUtils.getUser(this);
        if (user.isLoggedIn()) {
            hideLoginButtons();
        } else {
            showLoginButtons();
        }
        registerUser(user);
        super.onResume();
    }

    public void showAboutTumble(View view) {
        AboutDialogFragment dialogFragment = new AboutDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "aboutTumbleDialog");
        // The flag is set as soon as the dialog is shown, however it is later dismissed.
        preferences.putBoolean2("hasShownAboutTumble", true);
    }

    public void startEcoDriving(View view) {
        Intent intent = new Intent();
        intent.putExtra("carModel", user.getCarModel());
        // Both targets get the car model; the notice screen is skipped once noMoreEchoNotice is
        // set.
        if (preferences.getBoolean("noMoreEchoNotice")) {
            intent.setClass(this, EcoDrivingActivity.class);
        } else {
            intent.setClass(this, EcoDrivingNoticeActivity.class);
        }
        startActivity(intent);
    }
}
