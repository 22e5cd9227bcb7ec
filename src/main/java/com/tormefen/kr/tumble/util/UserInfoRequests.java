/*
 * Builds GET requests for user registration and for single-field profile edits, handing each one
 * to HttpRequest.execute3 with a response listener and a request-state listener. Every method
 * returns true as soon as the request is handed off, so the result says nothing about the server's
 * answer. The edit calls share one endpoint and differ only in their flag, flag_id and flag2
 * values.
 */
package com.tormefen.kr.tumble.util;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.apptools.lib.common.network.HttpRequest;

import java.util.ArrayList;

public class UserInfoRequests {
	/**
	 * Packs every field into one pipe-delimited value:
	 * loginType|id|name|countryCode|carModel|carSize|0|deviceId|, ending with a trailing pipe. A
	 * null id, name or countryCode becomes an empty field, so positions stay fixed. A null
	 * loginType or deviceId is appended as the text "null". Example: type "t", null id, name "n",
	 * country "c", model 3, size 2 and device "d" give "t||n|c|3|2|0|d|".
	 */
	public static boolean uploadUserInfo(Activity activity, String loginType, String id, String name, String countryCode, int carModel, int carSize, String deviceId) {
	    StringBuffer tempString = new StringBuffer();
	    tempString.append(loginType + "|");
	    if(id != null) {
	        tempString.append(id);
	    }
	    tempString.append("|");
	    if(name != null) {
	        tempString.append(name);
	    }
	    tempString.append("|");
	    if(countryCode != null) {
	        tempString.append(countryCode);
	    }
	    tempString.append("|");
	    tempString.append(carModel + "|");
	    tempString.append(carSize + "|");
	    tempString.append("0|");
	    tempString.append(deviceId + "|");
	    
	    final ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
	    params.add(new Pair<String, String>("UserInfo", tempString.toString()));
	    
	    // On success, UserInfoSuccessListener marks the profile registered and saves the
	    // application state.
	    HttpRequest.execute3("http://api.example/userInfo_Reg.aspx", "GET", params, new UserInfoSuccessListener(activity), new UserInfoCallback());
	    return true;
	}
	
	/**
	 * Sends the car model id as flag_id with flag "2" and flag2 "2"; failures are logged through
	 * CarModelListener.
	 */
	public static boolean updateCarModel(Context context, String userId, int id) {
	    final ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
	    params.add(new Pair<String, String>("user_id", userId));
	    params.add(new Pair<String, String>("flag_id", String.valueOf(id)));
	    params.add(new Pair<String, String>("flag", "2"));
	    params.add(new Pair<String, String>("flag2", "2"));
	    
	    HttpRequest.execute3("http://api.example/userInfoEdit_Reg.aspx", "GET", params, new CarModelListener(context), new NoOpRequestStateListener());
	    return true;
	}
	
	/**
	 * Uses the same endpoint and flag2 as updateCarModel, but with flag "3" and a string id;
	 * failures go to CountryListener.
	 */
	public static boolean updateCountry(Context context, String userId, String id) {
	    final ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
	    params.add(new Pair<String, String>("user_id", userId));
	    params.add(new Pair<String, String>("flag_id", id));
	    params.add(new Pair<String, String>("flag", "3"));
	    params.add(new Pair<String, String>("flag2", "2"));
	    
	    HttpRequest.execute3("http://api.example/userInfoEdit_Reg.aspx", "GET", params, new CountryListener(context), new NoOpRequestStateListener());
	    return true;
	}
	
	/**
	 * Sends flag "4" with a caller-chosen flag2 type; the response goes to SocialUpdateListener.
	 */
	public static boolean updateSocialId(Context context, String userId, String id, String type) {
	    final ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
	    params.add(new Pair<String, String>("user_id", userId));
	    params.add(new Pair<String, String>("flag_id", id));
	    params.add(new Pair<String, String>("flag", "4"));
	    params.add(new Pair<String, String>("flag2", type));
	    
	    HttpRequest.execute3("http://api.example/userInfoEdit_Reg.aspx", "GET", params, new SocialUpdateListener(context), new NoOpRequestStateListener());
	    return true;
	}
	
	/**
	 * Sends flag "1" with id as flag_id and type as flag2, on the same endpoint and listener as
	 * updateSocialId.
	 */
	public static boolean updateSocialFlag(Context context, String userId, String id, String flag, String type) {
	    final ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
	    params.add(new Pair<String, String>("user_id", userId));
	    params.add(new Pair<String, String>("flag_id", id));
	    params.add(new Pair<String, String>("flag", "1"));
	    params.add(new Pair<String, String>("flag2", type));

	    HttpRequest.execute3("http://api.example/userInfoEdit_Reg.aspx", "GET", params, new SocialUpdateListener(context), new NoOpRequestStateListener());
	    return true;
	}
	
	public static boolean updateDefaultFlags(Context context, String userId, String c, String u) {
	    // Passes c as flag_id and u as the type, so the request carries flag "1" and flag2 set to
	    // u.
	    return updateSocialFlag(context, userId, c, "1", u);
	}
}
