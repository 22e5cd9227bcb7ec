/*
 * Both providers end in showConfigAlert with a UserProfile built from the provider's reply. Every
 * failure goes through onLoginFailure, which closes this dialog and shows a network error unless
 * the message is LOGOUT or CANCEL. Facebook runs through the session callback call and then
 * onCompleted. Twitter runs LoginTwitterTask twice: first without a verifier to open the sign-in
 * page, then from onActivityResult with the verifier. The request token is kept in a field between
 * the two runs.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.common.library.core.log.LogUtil;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.activity.TwitterLoginActivity;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.SessionUtils;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Facebook or Twitter login from the settings. The signed-in member goes to ConfigAlertDialogFragment,
 * which asks whether to keep the local records and then calls completeLogin, or onLoginFailure when
 * closed without a choice.
 */
public class LoginDialogFragment extends DialogFragment
        implements View.OnClickListener, Session.StatusCallback, Request.GraphUserCallback {
    /**
     * Set by the first LoginTwitterTask run and read by the second, so the verifier run needs the
     * same fragment instance that opened the page.
     */
    RequestToken twitterRequestToken;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog login = new Dialog(getActivity(), R.style.FullDialogTheme);
        login.setContentView(R.layout.dialog_config_login);
        login.findViewById(R.id.dialog_config_login_facebook_button).setOnClickListener(this);
        login.findViewById(R.id.dialog_config_login_twitter_button).setOnClickListener(this);
        return login;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_config_login_facebook_button) {
            // Passing true lets the SDK show its login screen. This fragment then receives every
            // session state change through call.
            Session.openActiveSession(getActivity(), true, this);
        } else {
            // Run with no argument, so the task takes the request-token step.
            new LoginTwitterTask().execute();
        }
    }

    // Facebook: the same steps as the main screen, asking for the email permission first.
    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // This callback can fire several times in one login. After the email permission is granted
        // it runs again and reaches the me request.
        if (session.isOpened()) {
            // An exception here means the email request was declined or failed: asking again would
            // only loop, so the login ends.
            if (exception != null) {
                onLoginFailure("loginFacebook", "LOGOUT");
            } else if (!session.getPermissions().contains("email")) {
                // The grant or refusal comes back through this same callback.
                session.requestNewReadPermissions(new Session.NewPermissionsRequest(getActivity(), "email"));
            } else {
                // Fetches the signed-in user; the reply arrives in onCompleted.
                Request.newMeRequest(session, this).executeAsync();
            }
        } else if (session.isClosed()) {
            // States that are neither opened nor closed are ignored until the next callback.
            onLoginFailure("loginFacebook", "LOGOUT");
        }
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user != null && response != null) {
            // The email is read from the user's raw map by its key; the id and name come from the
            // GraphUser getters.
            showConfigAlert(new UserProfile((String) user.asMap().get("email"), user.getId(), user.getName(), "loginFacebook"));
        } else {
            // A null user or a null response both fail. "No response" is neither LOGOUT nor
            // CANCEL, so the network error dialog follows.
            onLoginFailure("loginFacebook", "No response");
        }
    }

    // Twitter: TwitterLoginActivity returns the verifier as request 105, result 201.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 105) {
            if (resultCode == 201) {
                // The verifier is the oauth_verifier query parameter of the callback URI that
                // TwitterLoginActivity returns in data.
                new LoginTwitterTask().execute(data.getData().getQueryParameter("oauth_verifier"));
            } else {
                // Any other result code ends the login with a message that is neither LOGOUT nor
                // CANCEL, so the network error dialog is shown.
                onLoginFailure("loginTwitter", "Login failure");
            }
        }
    }

    void showConfigAlert(UserProfile member) {
        // The alert holds this fragment so it can call back completeLogin or onLoginFailure.
        ConfigAlertDialogFragment alert = new ConfigAlertDialogFragment(this);
        alert.setMember(member);
        alert.show(getFragmentManager(), "");
    }

    public void completeLogin(UserProfile member) {
        // Copies the member's fields onto the existing user object rather than replacing it. It
        // adds this device's id hash and marks the user logged in before saving.
        UserProfile user = SessionUtils.getUser(getActivity());
        user.setEmail(member.getEmail());
        user.setId(member.getId());
        user.setLoginType(member.getLoginType());
        user.setName(member.getName());
        user.setDeviceId(UserProfile.getDeviceIdHash(getActivity().getApplicationContext()));
        user.login(true);
        SessionUtils.saveState(getActivity());
        // The login dialog closes only after the state is saved.
        dismiss();
    }

    public void onLoginFailure(String loginType, String message) {
        LogUtil.log(loginType + " login failure, message=" + message);
        // A session closed later (by a logout) finds this dialog already gone.
        if (!isAdded()) {
            return;
        }
        // The manager is read before dismiss, so the error dialog still has one to be shown
        // through once this fragment is being removed.
        FragmentManager fragmentManager = getFragmentManager();
        dismiss();
        // LOGOUT is matched ignoring case and CANCEL exactly. For example, a closed Facebook
        // session passes LOGOUT and shows nothing, while "Login failure" shows the error dialog.
        if (!message.equalsIgnoreCase("LOGOUT") && !message.equals("CANCEL")) {
            new NetworkErrorDialog().show(fragmentManager, "");
        }
    }

    /**
     * Without a verifier it gets a request token and opens the sign-in page; with one it gets the
     * access token and the member. Failures come back as their message.
     */
    class LoginTwitterTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... verifier) {
            // getActivity is called on the worker thread, so the fragment must still be attached
            // when the task runs.
            Twitter twitter = ((Tumble2Application) getActivity().getApplication()).getTwitter();
            try {
                // No argument means the first run, started from the button.
                if (verifier.length == 0) {
                    twitterRequestToken = twitter.getOAuthRequestToken("oauth://tumble");
                    return new Intent(getActivity(), TwitterLoginActivity.class)
                            .setData(Uri.parse(twitterRequestToken.getAuthorizationURL()));
                }
                // Second run: the stored request token and the verifier are exchanged for an
                // access token.
                AccessToken accessToken = twitter.getOAuthAccessToken(twitterRequestToken, verifier[0]);
                twitter.setOAuthAccessToken(accessToken);
                return new UserProfile("", String.valueOf(accessToken.getUserId()), accessToken.getScreenName(), "loginTwitter");
            } catch (Exception e) {
                // Every exception is caught, so onPostExecute always gets a message, or the text
                // "null" when there is none.
                return String.valueOf(e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // The result's type picks the next step. An Intent opens the sign-in page as request
            // 105, a profile goes to the keep-records question, and a String is an error message.
            if (result instanceof Intent) {
                startActivityForResult((Intent) result, 105);
            } else if (result instanceof UserProfile) {
                showConfigAlert((UserProfile) result);
            } else {
                onLoginFailure("loginTwitter", (String) result);
            }
        }
    }
}
