/*
 * Callback that receives a WeChat action status code and optional JSON detail.
 */
package com.torravan.android.common.commonaction.weixin;

import org.json.JSONObject;

public interface WeixinCallback {

    void onResult(int iStatus, JSONObject data);
}
