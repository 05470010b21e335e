/*
 * Requests the member quantity from a fixed API path and reports the outcome through a Callback.
 * The request source downloads raw bytes, parses them as a protobuf GetMemberQuantityResponse and
 * supplies its status code. RequestExecutor runs that source with the activity and delivers a
 * MemberQuantity or an error to the result callback, which forwards success or failure to the
 * callback field. detach nulls that field, and both result handlers check it, so a result arriving
 * after detach is dropped.
 */
package com.torravan.android.business.detail;

import android.app.Activity;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.detail.cell.MemberQuantity;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

public class MemberQuantityLoader {
    private static volatile IFixer __fixer_ly06__;

    public interface Callback {
        void onSuccess(MemberQuantity memberQuantity);

        void onFailure();
    }

    /**
     * Set by the constructor and nulled by detach; each result handler checks it before use.
     */
    Callback callback;

    public MemberQuantityLoader(Callback callback) {
        this.callback = callback;
    }

    public void requestMemberQuantity(Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        // The URL is built from the path alone; no query parameters are added here.
        UrlBuilder builder = new UrlBuilder(ApiPaths.memberQuantityPath);
        String url = builder.build();
        // fetch and getResultCode take plain Object and delegate to typed methods, casting the
        // data to GetMemberQuantityResponse.
        RequestExecutor.RequestSource requestSource =
                new RequestExecutor.RequestSource() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public Object fetch() throws IOException {
                        return fetchResponse();
                    }

                    public Api.GetMemberQuantityResponse fetchResponse() throws IOException {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null) {
                            FixerResult result = fixer.fix("a",
                                    "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;",
                                    this, new Object[0]);
                            if (result != null) {
                                return (Api.GetMemberQuantityResponse) result.value;
                            }
                        }
                        // A null or empty download gives a null response instead of a parse
                        // attempt, and getResponseCode then turns that null into -1.
                        byte[] data = NetworkStateManager.downloadBytes(url, null, null, null, null, false);
                        return ArrayUtils.isByteArrayEmpty(data) ? null : ProtoParser.parseProto(data, new Api.GetMemberQuantityResponse());
                    }

                    @Override
                    public int getResultCode(Object data) {
                        return getResponseCode((Api.GetMemberQuantityResponse) data);
                    }

                    public int getResponseCode(Api.GetMemberQuantityResponse data) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null) {
                            FixerResult result = fixer.fix("a",
                                    "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;)I",
                                    this, new Object[]{data});
                            if (result != null) {
                                return (Integer) result.value;
                            }
                        }
                        // Returns -1 when the response or its baseResp is missing, and otherwise
                        // the server's statusCode. For example, an empty body gives a null
                        // response and so -1.
                        return (data == null || data.baseResp == null) ? -1 : data.baseResp.statusCode;
                    }
                };

        RequestExecutor.request(requestSource, activity, new RequestExecutor.ResultCallback<MemberQuantity>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(MemberQuantity quantity) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/b/c;)V", this,
                        new Object[]{quantity}) != null) {
                    return;
                }
                if (MemberQuantityLoader.this.callback != null) {
                    callback.onSuccess(quantity);
                }
            }

            @Override
            public void onError(int msgId, String errorMsg) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{msgId, errorMsg}) != null) {
                    return;
                }
                // msgId and errorMsg are dropped; the callback only learns that the request
                // failed.
                if (MemberQuantityLoader.this.callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Only drops the callback reference; the request already handed to RequestExecutor is not
     * cancelled here.
     */
    public void detach() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        this.callback = null;
    }
}
