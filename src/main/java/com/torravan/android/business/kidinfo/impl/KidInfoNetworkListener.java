/*
 * Sends the stored birthdate and gender to the server whenever the network state changes, provided
 * the device is connected and the kidShouldUploadInfo setting is enabled. A single shared listener
 * is created lazily, using double-checked locking on a volatile field. The callback ignores the
 * network type it receives, reads only from UserInfoStore and skips fields that are unset.
 */
package com.torravan.android.business.kidinfo.impl;

import com.dratafen.base.common.utility.NetworkUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidinfo.KidInfoManager;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.network.support.NetworkTypeListener;

import org.json.JSONObject;

public class KidInfoNetworkListener implements NetworkTypeListener {
    private static volatile IFixer __fixer_ly06__;
    private static volatile KidInfoNetworkListener instance;

    public static NetworkTypeListener getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // A non-null result from the fix call is returned instead of the shared instance.
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/foundation/network/a/d;", (Object) null, new Object[0]);
            if (result != null) {
                return (NetworkTypeListener) result.value;
            }
        }

        // The volatile field plus the second check inside the lock ensure that only one instance
        // is built even when threads race.
        if (instance == null) {
            synchronized (KidInfoNetworkListener.class) {
                if (instance == null) {
                    instance = new KidInfoNetworkListener();
                }
            }
        }

        return instance;
    }

    @Override
    public void onNetworkChanged(NetworkUtils.NetworkType type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/common/utility/NetworkUtils$NetworkType;)V", this, new Object[]{type}) == null) {
            if (NetworkStateManager.isConnected() && AppSettings.getInstance().kidShouldUploadInfo.isEnabled()) {
                JSONObject params = new JSONObject();
                // Stored in seconds, uploaded in seconds.
                long birthSeconds = UserInfoStore.getBirthdate();
                // 0 means no birthdate and 0 means no gender; these are the same unset values the
                // edit screen uses, so an empty object sends nothing.
                if (birthSeconds != 0L) {
                    JsonUtils.putPairs(params, "birth", String.valueOf(birthSeconds));
                }

                int gender = UserInfoStore.getGender();
                if (gender != 0) {
                    JsonUtils.putPairs(params, "gender", String.valueOf(gender));
                }

                if (params.length() >= 1) {
                    (new KidInfoManager()).uploadKidInfo(params, 0);
                }

            }
        }
    }
}
