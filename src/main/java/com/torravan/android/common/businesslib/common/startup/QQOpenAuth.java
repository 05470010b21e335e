package com.torravan.android.common.businesslib.common.startup;

import com.tencent.tauth.Tencent;
import com.torravan.android.common.commonaction.qq.QqShareSdk;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

/** Sets up the QQ open SDK for the app's QQ id once, after start, so the first share is quick. */
final class QQOpenAuth {
    private static Tencent tencent;

    private QQOpenAuth() {
    }

    static synchronized void init() {
        if (tencent == null && AppContext.getApplication() != null) {
            tencent = Tencent.createInstance(QqShareSdk.QQ_APP_ID, AppContext.getApplication());
        }
    }
}
