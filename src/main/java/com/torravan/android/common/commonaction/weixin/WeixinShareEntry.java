/*
 * Serializable holder that pairs a share's target scene with its weak result callback and its
 * config data, in the form stored in WeixinShareSdk.pendingEntry.
 */
package com.torravan.android.common.commonaction.weixin;

import com.torravan.android.common.commonaction.config.ShareConfig;

import java.io.Serializable;

public class WeixinShareEntry<DATA extends ShareConfig> implements Serializable {
    public WeixinWeakCallback<DATA> callback;
    public DATA mEntryData;
    public int scene = 0;

    public WeixinShareEntry(int iScene) {
        this.scene = iScene;
    }
}
