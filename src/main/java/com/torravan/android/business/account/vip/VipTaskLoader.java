/*
 * Fetches the member task list for VipTaskActivity. loadTasks builds the URL from
 * ApiPaths.memberTasksPath and hands RequestExecutor two objects: a source that downloads and
 * parses a GetMemberTasksResponse and reports its status code, and a callback that receives a
 * MemberTasksResult. Success is passed to the listener's onProfileLoaded. Errors call its
 * onLoaded, and the error code and message are dropped. release runs on ON_DESTROY and nulls the
 * listener, so the activity must register the loader with its lifecycle to stop late results from
 * reaching it.
 */
package com.torravan.android.business.account.vip;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.reward.MemberTasksResult;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account2.ProfileLoadListener;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

public class VipTaskLoader implements LifecycleObserver {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set by the constructor and nulled by release. Both result paths check it for null before
     * use.
     */
    ProfileLoadListener callback;

    public VipTaskLoader(ProfileLoadListener callback) {
        this.callback = callback;
    }

    public void loadTasks(Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{activity}) == null) {
            // Built once per call and captured by the anonymous source, so fetch always uses the
            // same URL.
            final String url = new UrlBuilder(ApiPaths.memberTasksPath).build();
            RequestExecutor.request(new RequestExecutor.RequestSource() {
                private static volatile IFixer __fixer_ly06__;

                // Untyped entry points forward to the typed implementations below.
                @Override
                public int getResultCode(Object o) {
                    return getResultCode((Api.GetMemberTasksResponse) o);
                }

                @Override
                public Object fetch() throws IOException {
                    return fetchTasks();
                }

                public Api.GetMemberTasksResponse fetchTasks() throws IOException {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult obj = iFixer.fix("a",
                                "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", this, new Object[0]);
                        if (obj != null) {
                            return (Api.GetMemberTasksResponse) obj.value;
                        }
                    }
                    byte[] response = NetworkStateManager.downloadBytes(url, null, null, null, null,
                            false);
                    // An empty download returns null instead of parsing. getResultCode then
                    // reports -1 for that null.
                    if (ArrayUtils.isByteArrayEmpty(response)) {
                        return null;
                    }
                    // The bytes are parsed into a fresh GetMemberTasksResponse on every fetch.
                    return ProtoParser.parseProto(response, new Api.GetMemberTasksResponse());
                }

                // Returns the server's baseResp.statusCode. A missing response or a missing
                // baseResp yields -1.
                public int getResultCode(Api.GetMemberTasksResponse getMemberTasksResponse) {
                    IFixer iFixer = __fixer_ly06__;
                    int i = -1;
                    if (iFixer != null) {
                        FixerResult obj = iFixer.fix("a",
                                "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;)I", this, new Object[]{getMemberTasksResponse});
                        if (obj != null) {
                            return ((Integer) obj.value).intValue();
                        }
                    }
                    if (!(getMemberTasksResponse == null || getMemberTasksResponse.baseResp == null)) {
                        i = getMemberTasksResponse.baseResp.statusCode;
                    }
                    return i;
                }
            }, activity, new RequestExecutor.ResultCallback<MemberTasksResult>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onSuccess(MemberTasksResult result) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/h/e;)V", this, new Object[]{result}) == null) {
                        // A null listener means release has already run, and the result is
                        // discarded.
                        if (VipTaskLoader.this.callback != null) {
                            VipTaskLoader.this.callback.onProfileLoaded(result);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(errorCode), errorMsg}) == null) {
                        if (VipTaskLoader.this.callback != null) {
                            // The error code and message are not passed on. The listener only
                            // learns that the load failed.
                            VipTaskLoader.this.callback.onLoaded();
                        }
                    }
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("release", "()V", this, new Object[0]) == null) {
            this.callback = null;
        }
    }
}
