/*
 * Share configuration that puts the given string into shareInfo.targetUrl and sets position to 2.
 */
package com.torravan.android.business.kidbase.modules.action.model;

import com.torravan.android.common.commonaction.config.ShareConfig;

public class ParamStringAction extends ShareConfig {
    public ParamStringAction(String param) {
        this.shareInfo.targetUrl = param;
        this.position = 2;
    }
}
