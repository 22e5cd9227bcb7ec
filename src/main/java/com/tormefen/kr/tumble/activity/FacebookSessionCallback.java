package com.tormefen.kr.tumble.activity;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
	final RankingActivity rankingActivity;
	
	FacebookSessionCallback(RankingActivity rankingActivity) {
		this.rankingActivity = rankingActivity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Reacts to session state changes for the ranking screen's Facebook login.
		if (session.isOpened()) {
			// An exception here means the email request was declined or failed: asking again would
			// only loop, so the login ends.
			if (exception != null) {
				rankingActivity.onLoginFailed("loginFacebook", "LOGOUT");
			} else if (!session.getPermissions().contains("email")) {
				session.requestNewReadPermissions(new Session.NewPermissionsRequest(rankingActivity,
						"email"));
			} else {
				// The me request is issued only once email is granted. Session states other than
				// opened or closed are ignored.
				Request.newMeRequest(session, new FacebookMeCallback(this))
						.executeAsync();
			}

		} else if (session.isClosed()) {
			rankingActivity.onLoginFailed("loginFacebook", "LOGOUT");
		}
	}
}
