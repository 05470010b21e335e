/*
 * Fetches filter tags and filtered card pages over the network and reports them through a
 * Callback. Each load builds a URL and hands RequestExecutor two objects: a request source that
 * downloads and parses the protobuf body and reports its status code, and a result callback that
 * forwards success or error to the Callback. The loader remembers the tags of the last successful
 * filter request, so the Callback can tell a changed condition from paging under the same tags.
 * Every method first offers its call to the static fixer, and a non-null fixer result ends the
 * method early.
 */
package com.torravan.android.business.filter.loader;

import android.app.Activity;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.filter.model.FilterResult;
import com.torravan.android.business.filter.model.FilterTagsResult;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FilterLoader {
    /**
     * Checked at the top of each method here. When it is set and its fix call returns non-null,
     * the method returns at once, or returns that result's value, and skips its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * May be null, so every forwarding step checks it before calling.
     */
    Callback callback;
    // Tags of the previous successful filter request, used to tell a new condition from paging
    String lastTags = "";

    public FilterLoader(Callback callback) {
        this.callback = callback;
    }

    /**
     * A channelId of zero or less requests tags without a channel_id parameter. The parsed
     * FilterTagsResult goes to onTagsLoaded, and any failure goes to onError.
     */
    public void loadTagsByChannel(Activity activity, long channelId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;J)V", this, new Object[]{activity, channelId}) != null) {
            return;
        }

        UrlBuilder builder = new UrlBuilder(ApiPaths.filterTagsPath);
        if (channelId > 0) {
            builder.addLongParam("channel_id", channelId);
        }
        final String url = builder.build();
        RequestExecutor.request(new RequestExecutor.RequestSource() {
            private static volatile IFixer __fixer_ly06__;

            // Bridges the untyped source interface by casting and delegating to the typed overload
            // below.
            @Override
            public int getResultCode(Object response) {
                return getResultCode((Api.FilterTagsResponse) response);
            }

            public Api.FilterTagsResponse fetch() throws IOException {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;", this, new Object[0]);
                    if (fixerResult != null) {
                        return (Api.FilterTagsResponse) fixerResult.value;
                    }
                }

                // A null download yields a null response without parsing, which the typed
                // getResultCode maps to -1.
                byte[] bodyData = NetworkStateManager.downloadBytes(url, null, null, null, null, false);
                return bodyData == null ? null : ProtoParser.parseProto(bodyData, new Api.FilterTagsResponse());
            }

            public int getResultCode(Api.FilterTagsResponse filterTagsResponse) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;)I", this, new Object[]{filterTagsResponse});
                    if (fixerResult != null) {
                        return (int) fixerResult.value;
                    }
                }

                // -1 stands for a missing response or a response without baseResp; otherwise the
                // server's own status code is passed through.
                return filterTagsResponse != null && filterTagsResponse.baseResp != null ? filterTagsResponse.baseResp.statusCode : -1;
            }
        }, activity, new RequestExecutor.ResultCallback<FilterTagsResult>() {
            // Each anonymous class has its own static fixer field, separate from the loader's.
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(FilterTagsResult filterTagsResult) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/filter/a/b;)V", this, new Object[]{filterTagsResult}) != null) {
                    return;
                }

                if (callback != null) {
                    callback.onTagsLoaded(filterTagsResult.tags);
                }

            }

            @Override
            public void onError(int code, String message) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{code, message}) != null) {
                    return;
                }

                if (callback != null) {
                    callback.onError();
                }

            }
        });
    }

    /**
     * Public entry for one filter page, which only delegates to requestFilter with the same
     * arguments.
     */
    public void loadFilter(Activity activity, Map<String, String> map, String tags) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;Ljava/util/Map;Ljava/lang/String;)V", this, new Object[]{activity, map, tags}) != null) {
            return;
        }

        requestFilter(activity, map, tags);
    }

    /**
     * Builds the filter URL from paging params and tags, then wires the same fetch, status and
     * callback steps as the tag request.
     */
    void requestFilter(Activity activity, Map<String, String> params, final String tags) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/app/Activity;Ljava/util/Map;Ljava/lang/String;)V", this, new Object[]{activity, params, tags}) != null) {
            return;
        }

        UrlBuilder builder = new UrlBuilder(ApiPaths.filterPath);
        // offset defaults to "0" and count to "10", and a params entry replaces a default only
        // when it is non-empty. So {offset: "20"} gives offset=20 with count=10, and a null map
        // keeps both defaults; other keys in the map are ignored.
        String offset = String.valueOf(0);
        if (params != null && !TextUtils.isEmpty(params.get("offset"))) {
            offset = params.get("offset");
        }
        builder.addStringParam("offset", offset);

        String count = String.valueOf(10);
        if (params != null && !TextUtils.isEmpty(params.get("count"))) {
            count = params.get("count");
        }
        builder.addStringParam("count", count);

        // tags is always sent, as an empty string when null or empty.
        if (!TextUtils.isEmpty(tags)) {
            builder.addStringParam("tags", tags);
        } else {
            builder.addStringParam("tags", "");
        }

        final String url = builder.build();
        RequestExecutor.request(new RequestExecutor.RequestSource() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int getResultCode(Object response) {
                return getResultCode((Api.FilterResponse) response);
            }

            public Api.FilterResponse fetch() throws IOException {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", this, new Object[0]);
                    if (fixerResult != null) {
                        return (Api.FilterResponse) fixerResult.value;
                    }
                }

                byte[] bodyData = NetworkStateManager.downloadBytes(url, null, null, null, null, false);
                return bodyData == null ? null : ProtoParser.parseProto(bodyData, new Api.FilterResponse());
            }

            public int getResultCode(Api.FilterResponse filterResponse) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;)I", this, new Object[]{filterResponse});
                    if (fixerResult != null) {
                        return (int) fixerResult.value;
                    }
                }

                return filterResponse != null && filterResponse.baseResp != null ? filterResponse.baseResp.statusCode : -1;
            }
        }, activity, new RequestExecutor.ResultCallback<FilterResult>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(FilterResult filterResult) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/filter/a/a;)V", this, new Object[]{filterResult}) != null) {
                    return;
                }

                // A null result becomes an empty FilterResult, so the callback and the logging
                // below never receive null.
                if (filterResult == null) {
                    filterResult = new FilterResult();
                }

                if (callback != null) {
                    // newCondition compares against the previous tags before lastTags is
                    // overwritten, so this order of steps matters. With lastTags "", a first
                    // request for "a" gives true and the next page for "a" gives false. A first
                    // request with null tags also gives true, since TextUtils.equals treats "" and
                    // null as different.
                    callback.onFilterLoaded(filterResult, !TextUtils.equals(lastTags, tags));
                }

                // lastTags changes only on success, so a failed request never becomes the new
                // baseline.
                lastTags = tags;
                // logPb and resultNum keep "" and "0" unless there is at least one card. Then
                // resultNum is the card count and logPb comes from the first card, so 7 cards log
                // result_num "7".
                String logPb = "";
                String resultNum = "0";
                int cardNum = CollectionUtils.getCollectionSize(filterResult.getCards());
                if (cardNum > 0) {
                    logPb = filterResult.getCards().get(0).getLogPb();
                    resultNum = String.valueOf(cardNum);
                }
                // The content parameter is added only when tags are non-empty.
                if (!TextUtils.isEmpty(tags)) {
                    AppLog2.logParams("filter_success", "content", tags, "result_num", resultNum, "log_pb", logPb);
                } else {
                    AppLog2.logParams("filter_success", "result_num", resultNum, "log_pb", logPb);
                }

            }

            @Override
            public void onError(int code, String message) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{code, message}) != null) {
                    return;
                }

                if (callback != null) {
                    callback.onError();
                }

            }
        });
    }

    /**
     * Implemented by the loader's user to receive tag lists, filter pages and failures. onError
     * carries no code or message, because both result callbacks drop them.
     */
    public interface Callback {
        // newCondition is true when the tags differ from the previous request
        void onFilterLoaded(FilterResult filterResult, boolean newCondition);

        /**
         * Receives the list from FilterTagsResult, which is empty rather than null when the
         * response had no tags.
         */
        void onTagsLoaded(List<Api.FilterTag> tags);

        void onError();
    }
}
