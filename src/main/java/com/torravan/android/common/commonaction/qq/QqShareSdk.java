package com.torravan.android.common.commonaction.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torravan.android.common.commonaction.config.ShareConfig;

import java.util.ArrayList;

/**
 * Shares a ShareConfig's page (title, description, link, picture) to QQ or Qzone through the QQ
 * open SDK. A picture that is a local file is sent as a local image.
 */
public class QqShareSdk {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static void share(Activity activity, boolean toQzone, ShareConfig config, final QqShareCallback callback) {
        if (callback != null && callback.isActivityMissing(activity)) {
            callback.onResult(false);
            return;
        }
        if (activity == null || config == null || config.shareInfo == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        ShareConfig.ShareInfo info = config.shareInfo;
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(UiError error) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        };
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        boolean localImage = !TextUtils.isEmpty(info.imageUrl) && !info.imageUrl.startsWith("http");
        Bundle params = new Bundle();
        if (toQzone) {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, info.title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, info.description);
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, info.targetUrl);
            ArrayList<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(info.imageUrl)) {
                images.add(info.imageUrl);
            }
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
            tencent.shareToQzone(activity, params, listener);
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, info.title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, info.description);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, info.targetUrl);
            params.putString(localImage ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, info.imageUrl);
            tencent.shareToQQ(activity, params, listener);
        }
    }
}
