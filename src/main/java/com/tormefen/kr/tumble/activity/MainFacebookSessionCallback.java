/*
 * Runs a Facebook login for the main screen. One object is both the session's status callback and
 * the me request's callback, so call() can run several times, first asking for email and then
 * fetching the user. After that, onCompleted() passes a profile to applyLogin or reports failure
 * through onLoginFailed.
 */
package com.tormefen.kr.tumble.activity;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.tormefen.kr.tumble.model.UserProfile;

/**
 * The main screen's Facebook login: asks for the e-mail permission once the session opens, then
 * fetches the user and applies the login.
 */
class MainFacebookSessionCallback implements Session.StatusCallback, Request.GraphUserCallback {
	final MainActivity activity;

	MainFacebookSessionCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			// An exception here means the email request was declined or failed: asking again would
			// only loop, so the login ends.
			if (exception != null) {
				activity.onLoginFailed("loginFacebook", "LOGOUT");
			} else if (!session.getPermissions().contains("email")) {
				// The status callback fires again once the user answers this request, and the
				// branches above are checked anew.
				session.requestNewReadPermissions(new Session.NewPermissionsRequest(activity, "email"));
			} else {
				Request.newMeRequest(session, this).executeAsync();
			}
		} else if (session.isClosed()) {
			activity.onLoginFailed("loginFacebook", "LOGOUT");
		}
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null && response != null) {
			// The email is null when the user map has no email key.
			activity.applyLogin(new UserProfile((String) user.asMap().get("email"), user.getId(), user.getName(),
					"loginFacebook"));
		} else {
			activity.onLoginFailed("loginFacebook", "No response");
		}
	}
}
