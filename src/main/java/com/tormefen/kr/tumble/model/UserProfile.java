/*
 * Holds a user's account and car details and converts them to and from a JSON string. toJson
 * writes only fields that hold a value, and the String constructor reads back whichever keys are
 * present, so a round trip keeps every field except loggedIn, which is never written. A static
 * helper hashes the phone's device id, and isOutsideExemptRegion classifies countryCode.
 */
package com.tormefen.kr.tumble.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tormefen.kr.tumble.CharacterType;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 사용자 로그인/회원가입 정보를 저장하는 JSON 구조를 가지며 각종 편의기능 제공
 *
 */
public class UserProfile {
	private boolean loggedIn;
	private String id;
	private String loginType;
	private String email;
	private String name;
	private String country;
	private String countryCode;
	private String deviceId;
	private int carModel;
	private int carSize;
	private boolean registered;

	/**
	 * Strings start empty rather than null, so toJson writes them; carSize starts at -1, which
	 * toJson also writes because only 0 is skipped.
	 */
	public UserProfile() {
		email = "";
		deviceId = "";
		name = "";
		country = "";
		loginType = "";
		carSize = -1;
		carModel = CharacterType.K5.getValue();
		registered = false;
	}

	/**
	 * Missing keys leave Java defaults (null, 0, false), not the no-argument constructor's values.
	 * A parse error or a wrong-typed value is swallowed: keys read before it keep their values and
	 * the rest keep defaults, so malformed input yields an all-default profile.
	 */
	public UserProfile(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("email")) {
				email = obj.getString("email");
			}

			if (obj.has("id")) {
				id = obj.getString("id");
			}

			if (obj.has("deviceId"))
				deviceId = obj.getString("deviceId");

			if (obj.has("name"))
				name = obj.getString("name");

			if (obj.has("loginType"))
				loginType = obj.getString("loginType");

			if (obj.has("country"))
				country = obj.getString("country");

			if (obj.has("countryCode"))
				countryCode = obj.getString("countryCode");

			if (obj.has("carModel"))
				carModel = obj.getInt("carModel");

			if (obj.has("carSize"))
				carSize = obj.getInt("carSize");

			if (obj.has("registered"))
				registered = obj.getBoolean("registered");
		} catch (JSONException e) {
		}
	}

	/**
	 * deviceId, country and countryCode stay null and carModel and carSize stay 0, so toJson
	 * leaves all of them out.
	 */
	public UserProfile(String email, String id, String name, String loginType) {
		this.email = email;
		this.id = id;
		this.name = name;
		this.loginType = loginType;
	}

	/**
	 * Device ID를 hashing하여 반환한다.
	 * 
	 * @param context
	 * @return MD5 hashing Device ID
	 */
	public static String getDeviceIdHash(Context context) {
		StringBuffer sb = new StringBuffer();
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// With no device id there is nothing to hash, so a fixed string is returned instead.
		if (telManager.getDeviceId() == null) {
			return "yyyzzz222---";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] data = md.digest(telManager.getDeviceId().getBytes());

			for (byte b : data) {
				// Adding the constant to a signed byte (-128 to 127) gives 0x368 to 0x467, so each
				// byte becomes exactly three hex digits and the 16-byte MD5 digest becomes a
				// 48-character string; if MD5 is unavailable, the result is empty.
				sb.append(Integer.toHexString(b + 0x3e8));
			}
		} catch (NoSuchAlgorithmException e) {
		}
		return sb.toString();
	}

	/**
	 * The skipped values are null strings, a zero carModel or carSize, and a false registered
	 * flag, which match what the constructor restores when a key is absent.
	 */
	public String toJson() {
		JSONObject obj = new JSONObject();
		try {
			if (email != null) {
				obj.put("email", email);
			}

			if (id != null) {
				obj.put("id", id);
			}

			if (deviceId != null)
				obj.put("deviceId", deviceId);

			if (loginType != null)
				obj.put("loginType", loginType);

			if (name != null)
				obj.put("name", name);

			if (country != null)
				obj.put("country", country);

			if (countryCode != null)
				obj.put("countryCode", countryCode);

			if (carModel != 0)
				obj.put("carModel", carModel);

			if (carSize != 0)
				obj.put("carSize", carSize);

			if (registered)
				obj.put("registered", registered);

		} catch (JSONException e) {
		}
		return obj.toString();
	}

	/**
	 * @return the carModel
	 */
	public int getCarModel() {
		return carModel;
	}

	/**
	 * @return the carSize
	 */
	public int getCarSize() {
		return carSize;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * countryCode 를 반환한다.
	 * 
	 * @return
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return the loginType
	 */
	public String getLoginType() {
		return loginType;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isRegistered() {
		return registered;
	}

	/**
	 * Returns false only when countryCode is exactly "USA", "MMR" or "LBR"; any other value,
	 * including null or lowercase "usa", gives true because equals is called on the literal.
	 */
	public boolean isOutsideExemptRegion() {
		// USA랑 비교
		if ("USA".equals(countryCode) || "MMR".equals(countryCode) || "LBR".equals(countryCode)) {
			return false;
		}
		return true;
	}

	/**
	 * @param carModel
	 *            the carModel to set
	 */
	public void setCarModel(int carModel) {
		this.carModel = carModel;
	}

	/**
	 * @param carSize
	 *            the carSize to set
	 */
	public void setCarSize(int carSize) {
		this.carSize = carSize;
	}

	/**
	 * @param country
	 *            the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * set countryCode
	 * 
	 * @param countryCode
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * @param deviceId
	 *            the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param loginType
	 *            the loginType to set
	 */
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param loggedIn
	 */
	public void login(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * @param registered
	 */
	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	/**
	 * Prints loggedIn, id, login type, email, country code, car model and registered, leaving out
	 * name, country, deviceId and carSize.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("loggedIn=").append(loggedIn).append(", mId=").append(id)
				.append(", mLoginType").append(loginType).append(", mEmail")
				.append(email);
		sb.append(", mCountryCode").append(countryCode).append(", mCarModel=")
				.append(carModel).append(", registered=").append(registered);
		return sb.toString();
	}
}
