/*
 * Turns the result of the Facebook "me" request into a login on the ranking activity. When both
 * the user and the response are present, it builds a UserProfile from the email, id and name,
 * tagged "loginFacebook". Otherwise it reports failure with "No response".
 */
package com.tormefen.kr.tumble.activity;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.tormefen.kr.tumble.model.UserProfile;

class FacebookMeCallback implements GraphUserCallback {
	final FacebookSessionCallback sessionCallback;
	
	FacebookMeCallback(FacebookSessionCallback sessionCallback) {
		this.sessionCallback = sessionCallback;
	}
	
	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null && response != null) {
			// The email is taken from the raw user map and is null if the map has no "email"
			// entry.
			sessionCallback.rankingActivity.applyLogin(new UserProfile((String) user.asMap()
					.get("email"), user.getId(), user.getName(),
					"loginFacebook"));
		} else {
			sessionCallback.rankingActivity.onLoginFailed("loginFacebook",
					"No response");
		}
	}
}
