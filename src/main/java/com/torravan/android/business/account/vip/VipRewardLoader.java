/*
 * Sends two reward-related requests through RequestExecutor and relays the outcome to callbacks.
 * Each request gives the executor a source whose fetch downloads raw bytes from a URL built from a
 * fixed API path and parses them as a protobuf response. The source's getResultCode reads the
 * status code from the response's baseResp, using -1 when the response or baseResp is missing.
 * claimMemberTaskRewards reports to the instance's VipRewardCallback, which release clears on the
 * lifecycle destroy event, so later results are dropped. reportSharingFinished is static and
 * reports to a ProfileUpdateListener passed with each call.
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
import com.torravan.android.business.kidbase.entity.reward.ClaimRewardsResult;
import com.torravan.android.business.kidbase.entity.reward.FinishSharingResult;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account2.ProfileUpdateListener;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

public class VipRewardLoader implements LifecycleObserver {
    /**
     * Hook checked at the start of each method; a non-null fix result makes the method return
     * early with that result's value.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set in the constructor and cleared by release; each callback checks it for null before use.
     */
    VipRewardCallback listener;

    public VipRewardLoader(VipRewardCallback callback) {
        listener = callback;
    }

    /**
     * The activity is handed to the executor along with a source that fetches the response and
     * reads its status, and a callback that forwards the outcome to the listener.
     */
    public void claimMemberTaskRewards(Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        // Kept final so the anonymous source can capture it for fetch.
        final String url = (new UrlBuilder(ApiPaths.memberRewardsPath)).build();
        RequestExecutor.request(new RequestExecutor.RequestSource() {
            private static volatile IFixer __fixer_ly06__;

            // Casts the untyped response and defers to getStatusCode.
            @Override
            public int getResultCode(Object response) {
                return getStatusCode((Api.ClaimMemberTaskRewardsResponse) response);
            }

            @Override
            public Api.ClaimMemberTaskRewardsResponse fetch() throws IOException {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", this, new Object[0]);
                    if (result != null) {
                        return (Api.ClaimMemberTaskRewardsResponse) result.value;
                    }
                }

                // When ArrayUtils reports the downloaded bytes empty, no parsing happens and rsp
                // stays null.
                byte[] response = NetworkStateManager.downloadBytes(url, null, null, null, null, true);
                Api.ClaimMemberTaskRewardsResponse rsp = null;

                if (!ArrayUtils.isByteArrayEmpty(response)) {
                    rsp = ProtoParser.parseProto(response, new Api.ClaimMemberTaskRewardsResponse());
                }

                return rsp;
            }

            public int getStatusCode(Api.ClaimMemberTaskRewardsResponse response) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;)I",
                            this, new Object[]{response});
                    if (result != null) {
                        return (Integer) result.value;
                    }
                }
                // A null response, for instance after an empty download, or a response without
                // baseResp yields -1 instead of a server status.
                return response != null && response.baseResp != null ? response.baseResp.statusCode : -1;
            }
        }, activity, new RequestExecutor.ResultCallback<ClaimRewardsResult>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(ClaimRewardsResult data) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/h/a;)V", this, new Object[]{data}) != null) {
                    return;
                }
                // After release the listener is null, and the result is silently dropped.
                if (VipRewardLoader.this.listener != null) {
                    VipRewardLoader.this.listener.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{code, message}) != null) {
                    return;
                }
                // The error code and message are not passed on; the callback only learns that the
                // request failed.
                if (VipRewardLoader.this.listener != null) {
                    VipRewardLoader.this.listener.onFailure();
                }
            }
        });
    }

    /**
     * Static, so neither the instance listener nor release applies; the listener argument is final
     * so both anonymous classes can capture it.
     */
    public static void reportSharingFinished(Activity activity, final ProfileUpdateListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/business/kidbase/modules/a/d;)V", null, new Object[]{activity, listener}) != null) {
            return;
        }
        // A null activity skips the request entirely, and the listener is never called.
        if (activity != null) {
            final String url = (new UrlBuilder(ApiPaths.finishSharingPath)).build();
            RequestExecutor.request(new RequestExecutor.RequestSource() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public int getResultCode(Object response) {
                    return getStatusCode((Api.FinishSharingResponse) response);
                }

                @Override
                public Api.FinishSharingResponse fetch() throws IOException {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", this, new Object[0]);
                        if (result != null) {
                            return (Api.FinishSharingResponse) result.value;
                        }
                    }

                    // Same download-then-parse path as the claim request, with an empty download
                    // leaving rsp null.
                    byte[] response = NetworkStateManager.downloadBytes(url, null, null, null, null, true);
                    Api.FinishSharingResponse rsp = null;

                    if (!ArrayUtils.isByteArrayEmpty(response)) {
                        rsp = ProtoParser.parseProto(response, new Api.FinishSharingResponse());
                    }

                    return rsp;
                }

                public int getStatusCode(Api.FinishSharingResponse response) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;)I",
                                this, new Object[]{response});
                        if (result != null) {
                            return (Integer) result.value;
                        }
                    }
                    // Missing response or baseResp maps to -1, matching the claim request.
                    return response != null && response.baseResp != null ? response.baseResp.statusCode : -1;
                }
            }, activity, new RequestExecutor.ResultCallback<FinishSharingResult>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onSuccess(FinishSharingResult finishSharingResult) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/h/c;)V", this, new Object[]{finishSharingResult}) != null) {
                        return;
                    }
                    // On success the parsed result is passed to onProfileUpdated.
                    if (listener != null) {
                        listener.onProfileUpdated(finishSharingResult);
                    }
                }

                @Override
                public void onError(int i, String errorMsg) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{i, errorMsg}) != null) {
                        return;
                    }
                    // On error the listener still gets onUpdated, but without a result; the code
                    // and message are dropped.
                    if (listener != null) {
                        listener.onUpdated();
                    }
                }
            });
        }
    }

    /**
     * Runs when an observed lifecycle reaches ON_DESTROY, provided this object was registered as
     * its observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("release", "()V", this, new Object[0]) != null) {
            return;
        }
        // Only the reference is dropped; a request already in flight still completes, but its
        // callbacks then find a null listener and do nothing.
        this.listener = null;
    }

    /**
     * onFailure carries no details of the error.
     */
    public interface VipRewardCallback {
        void onSuccess(ClaimRewardsResult data);

        void onFailure();
    }
}
