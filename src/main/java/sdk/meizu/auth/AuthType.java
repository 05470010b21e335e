/*
 * Names the authorization flows and their response_type values, and carries the chosen flow across
 * Android Intents as its constant name.
 */
package sdk.meizu.auth;

import android.content.Intent;

public enum AuthType {
	AUTH_CODE("code"), IMPLICT("token");
	private static final String PARAM_AUTH_TYPE = "auth_type";
	String mResponseType;

	private AuthType(String responseType) {
		this.mResponseType = responseType;
	}

	public String getResponseType() {
		return this.mResponseType;
	}

	public void fillIntent(Intent intent) {
		intent.putExtra(PARAM_AUTH_TYPE, name());
	}

	private static final String TAG = AuthType.class.getSimpleName();

	public static AuthType fromIntent(Intent intent) {
		String typeName = intent.getStringExtra(PARAM_AUTH_TYPE);

		AuthType type = null;
		try {
			// A missing extra gives null; an unknown name throws IllegalArgumentException, which
			// is caught, so null is returned as well.
			type = typeName == null ? null : valueOf(typeName);
		} catch (IllegalArgumentException e) {
			e.getMessage();
		}

		return type;
	}
}
