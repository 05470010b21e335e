package com.dratafen.base.sdk.account.core.parser;

import com.dratafen.base.sdk.account.model.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user of a successful login from the "data" object of the response.
 */
public class LoginResultParser {

    /**
     * @param response the whole response, holding "message" and "data"
     * @param data     its "data" object: user_id (required), mobile, session_key, new_user
     */
    public static LoginResult parse(JSONObject response, JSONObject data) throws JSONException {
        LoginResult.UserInfo userInfo = new LoginResult.UserInfo();
        userInfo.userId = data.getLong("user_id");
        userInfo.mobile = data.optString("mobile");
        userInfo.sessionKey = data.optString("session_key");
        userInfo.newUser = data.optBoolean("new_user");
        return new LoginResult(userInfo);
    }
}
