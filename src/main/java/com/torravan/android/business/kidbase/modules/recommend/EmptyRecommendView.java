/*
 * Shows a horizontally scrolling grid of recommendations for the current child, loaded page by
 * page from the network for one source type. switchSource picks the source, resets or keeps the
 * paging position and calls requestRecommend. Its success callback fills the adapter and stores
 * the next offset and count; its error callback swaps the list for an empty view with a retry
 * button. The paging listener calls switchSource again in append mode to load the next page.
 * Impressions from the adapter are buffered in an ImpressionDbHandler, handed to
 * ImpressionPackHelper through a provider, and paused, resumed and flushed with the owner's
 * lifecycle.
 */
package com.torravan.android.business.kidbase.modules.recommend;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.impression.ImpressionDbHandler;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.impression.ImpressionPackHelper;
import com.torravan.android.common.businesslib.common.impression.db.ImpressionDBData;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EmptyRecommendView extends LinearLayout implements LifecycleObserver {
    /**
     * When set, each hooked method first offers its call here and returns the hook's non-null
     * result instead of running its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    RecommendAdapter adapter;
    ImpressionDbHandler impressionBuffer;
    /**
     * Registered with ImpressionPackHelper in initViews and removed in onDestroy; between those
     * two points the helper can pull this view's impressions at any time.
     */
    private ImpressionPackHelper.PackProvider impressionListener = new ImpressionPackHelper.PackProvider() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public List<ImpressionDBData> providePacks(long timeStamp, boolean calculate) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(JZ)Ljava/util/List;", this, new Object[]{Long.valueOf(timeStamp), Boolean.valueOf(calculate)});
                if (result != null) {
                    return (List) result.value;
                }
            }
            // calculate selects collectImpressions over peekImpressions; with no buffer, an empty
            // list is returned, never null.
            if (EmptyRecommendView.this.impressionBuffer != null) {
                return calculate ? EmptyRecommendView.this.impressionBuffer.collectImpressions() : EmptyRecommendView.this.impressionBuffer.peekImpressions();
            }
            return new ArrayList<>();
        }
    };
    PagingRecyclerView recyclerView;
    TextView retryButton;
    private ViewGroup container;
    View emptyView;
    private KidRefreshView refreshView;
    RecommendListener listener;
    /**
     * Item 0 is the header. With headerSpanSize 2 as the grid's span count, it fills both rows of
     * its column, while every other item takes normalSpanSize 1, two per column.
     */
    int headerPosition = 0;
    int normalSpanSize = 1;
    int headerSpanSize = 2;
    /**
     * offset and pageCount go into the URL as they are and are replaced with the strings from the
     * last nextPaging.
     */
    String pageCount = "10";
    String offset = "0";
    /**
     * sourceType is the raw value "1" to "4" sent to the server; sourceTag is the name derived
     * from it and given to the adapter.
     */
    String sourceType = "";
    private String sourceTag = "";

    public interface RecommendListener {
        void onLoaded();
    }

    /**
     * Every constructor ends here, so the layout is inflated before initViews looks up its
     * children.
     */
    public EmptyRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.dr, this);
        initViews();
    }

    public EmptyRecommendView(Context context) {
        this(context, null);
    }

    public EmptyRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        this.container = (ViewGroup) findViewById(R.id.r_);
        this.refreshView = (KidRefreshView) this.container.findViewById(R.id.rb);
        this.recyclerView = (PagingRecyclerView) this.container.findViewById(R.id.ra);
        this.adapter = new RecommendAdapter();
        // The adapter gets this buffer through setBinder, and the provider and lifecycle methods
        // use the same one.
        this.impressionBuffer = new ImpressionDbHandler(Integer.MAX_VALUE);
        this.adapter.setBinder(this.impressionBuffer);
        ImpressionPackHelper.getInstance().addProvider(this.impressionListener);
        // Orientation 0 is horizontal, so the span count of 2 is the number of rows: position 0
        // spans both rows, and positions 1 and 2 share the next column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), this.headerSpanSize, 0, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int getSpanSize(int position) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("getSpanSize", "(I)I", this, new Object[]{Integer.valueOf(position)});
                    if (result != null) {
                        return (Integer) result.value;
                    }
                }
                return position == EmptyRecommendView.this.headerPosition ? EmptyRecommendView.this.headerSpanSize : EmptyRecommendView.this.normalSpanSize;
            }
        });
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setAdapter(this.adapter);
        this.emptyView = this.container.findViewById(R.id.rc);
        this.retryButton = (TextView) this.container.findViewById(R.id.re);
        // Paging starts in the same state that a fresh load with more pages sets in onSuccess.
        this.recyclerView.setPagingEnabled(false, true);
        this.recyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onPageChanged(PagingRecyclerView recyclerView, int currentPage) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{recyclerView, Integer.valueOf(currentPage)}) != null) {
                    return;
                }
                // Loads the next page for the current source; appendList true keeps offset and
                // pageCount from the last nextPaging and adds items without clearing.
                EmptyRecommendView.this.switchSource(EmptyRecommendView.this.sourceType, true);
            }
        });
    }

    /**
     * source must not be null, since a switch on a null String throws NullPointerException. A
     * value other than "1" to "4" is still sent to the server, but sourceTag keeps its previous
     * value: "2" followed by "5" leaves "history_recommend".
     */
    public void switchSource(String source, final boolean appendList) {
        int i;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{source, Boolean.valueOf(appendList)}) != null) {
            return;
        }
        // Any earlier error view is hidden before the new request; the list itself is shown again
        // only on success.
        if (ViewUtils.isViewVisible(this.emptyView)) {
            ViewUtils.setViewVisibility(this.emptyView, View.GONE);
        }
        this.sourceType = source;
        // A fresh load starts paging over from the first page.
        if (!appendList) {
            this.offset = "0";
            this.pageCount = "10";
        }
        switch (source) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                this.sourceTag = "search_recommend";
                break;
            case 1:
                this.sourceTag = "history_recommend";
                break;
            case 2:
                this.sourceTag = "cache_recommend";
                break;
            case 3:
                this.sourceTag = "favorite_recommend";
                break;
        }
        // The category changes before the response arrives and stays changed even if the request
        // then fails.
        this.adapter.setCategory(this.sourceTag);
        requestRecommend(appendList);
    }

    /**
     * offset and pageCount start at "0" and "10", and return to them on each fresh load. After
     * that they take whatever the last response's nextPaging gave.
     */
    private void requestRecommend(final boolean appendList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(appendList)}) != null) {
            return;
        }
        // The URL is built from the fields at call time and held in a final local, so a later
        // switchSource does not alter a request already under way.
        UrlBuilder urlBuilder = new UrlBuilder(String.format(ApiPaths.childRecommendationsPath, Long.valueOf(UserInfoStore.getChildId())));
        urlBuilder.addParam("source_type", this.sourceType);
        urlBuilder.addParam("offset", this.offset);
        urlBuilder.addParam("count", this.pageCount);
        final String url = urlBuilder.build();
        RequestExecutor.request(new RequestExecutor.RequestSource<Api.GetRecommendationsResponse>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int getResultCode(Api.GetRecommendationsResponse result) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;)I", this, new Object[]{result});
                    if (fixerResult != null) {
                        return (Integer) fixerResult.value;
                    }
                }
                // A missing response or baseResp gives -1 as the result code; otherwise the
                // server's statusCode is used.
                return (result == null || result.baseResp == null) ? -1 : result.baseResp.statusCode;
            }

            @Override
            public Api.GetRecommendationsResponse fetch() throws IOException {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", this, new Object[0]);
                    if (fixerResult != null) {
                        return (Api.GetRecommendationsResponse) fixerResult.value;
                    }
                }
                byte[] bytes = NetworkStateManager.downloadBytes(url, null, null, null, null, false);
                // When isByteArrayEmpty holds, null is returned without parsing.
                if (ArrayUtils.isByteArrayEmpty(bytes)) {
                    return null;
                }
                return ProtoParser.parseProto(bytes, new Api.GetRecommendationsResponse());
            }
        }, null, new RequestExecutor.ResultCallback<RecommendResponse>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(RecommendResponse rp) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/recommend/d;)V", this, new Object[]{rp}) != null) {
                    return;
                }
                // Loading is hidden and the listener is told on both success and error.
                EmptyRecommendView.this.hideLoading();
                if (EmptyRecommendView.this.listener != null) {
                    EmptyRecommendView.this.listener.onLoaded();
                }
                ViewUtils.setViewVisibility(EmptyRecommendView.this.recyclerView, View.VISIBLE);
                ViewUtils.setViewVisibility(EmptyRecommendView.this.emptyView, View.GONE);
                if (EmptyRecommendView.this.adapter != null) {
                    // Only a fresh load clears the adapter; an appended page is added to the
                    // existing items.
                    if (!appendList) {
                        EmptyRecommendView.this.adapter.clear();
                    }
                    EmptyRecommendView.this.adapter.setItems(rp.items);
                }
                if (rp.nextPaging != null) {
                    // Both values are taken from the response as strings and used unchanged for
                    // the next page request.
                    EmptyRecommendView.this.offset = rp.nextPaging.get("offset");
                    EmptyRecommendView.this.pageCount = rp.nextPaging.get("count");
                    // A fresh load with more pages turns paging back on for the new list.
                    if (!appendList) {
                        EmptyRecommendView.this.recyclerView.setPagingEnabled(false, true);
                    }
                    return;
                }
                // With no nextPaging, the second paging flag, true since initViews or the last
                // fresh load with more pages, is cleared,
                // while offset and pageCount keep their last values.
                EmptyRecommendView.this.recyclerView.setPagingEnabled(false, false);
            }

            @Override
            public void onError(int errcode, String errmsg) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(errcode), errmsg}) != null) {
                    return;
                }
                EmptyRecommendView.this.hideLoading();
                if (EmptyRecommendView.this.listener != null) {
                    EmptyRecommendView.this.listener.onLoaded();
                }
                // The adapter is cleared even when the failed request was an appended page, so the
                // items already shown are dropped too.
                EmptyRecommendView.this.adapter.clear();
                ViewUtils.setViewVisibility(EmptyRecommendView.this.recyclerView, View.GONE);
                ViewUtils.setViewVisibility(EmptyRecommendView.this.emptyView, View.VISIBLE);
                // A new click listener replaces the old one on each error, so one click triggers
                // one retry.
                EmptyRecommendView.this.retryButton.setOnClickListener(new BaseClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onViewClick(View view) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                            return;
                        }
                        // Retry shows the spinner and does a fresh load of the same source, which
                        // resets offset to "0" and count to "10".
                        EmptyRecommendView.this.showLoading();
                        EmptyRecommendView.this.switchSource(EmptyRecommendView.this.sourceType, false);
                    }
                });
            }
        });
    }

    public int getDataCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getDataCount", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // The adapter is created in initViews, so after construction this returns its item count.
        return this.adapter != null ? this.adapter.getItemCount() : 0;
    }

    void showLoading() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // The visibility guard makes start and stop run only when the spinner actually appears or
        // disappears, not on repeated calls.
        if (!ViewUtils.isViewVisible(this.refreshView)) {
            ViewUtils.setViewVisibility(this.refreshView, View.VISIBLE);
            this.refreshView.start();
        }
    }

    void hideLoading() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        if (ViewUtils.isViewVisible(this.refreshView)) {
            ViewUtils.setViewVisibility(this.refreshView, View.GONE);
            this.refreshView.stop();
        }
    }

    public void setRecommendListener(RecommendListener listener2) {
        this.listener = listener2;
    }

    /**
     * These handlers run only once the view is added as an observer to a Lifecycle; they pause and
     * resume impression recording in the buffer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onResume", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.impressionBuffer != null) {
            this.impressionBuffer.resumeImpressions();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onPause", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.impressionBuffer != null) {
            this.impressionBuffer.pauseImpressions();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        // The buffer's impressions are collected and saved first, then the provider is
        // unregistered so the helper no longer asks this view for packs.
        if (this.impressionBuffer != null) {
            ImpressionPackHelper.getInstance().saveImpressions(this.impressionBuffer.collectImpressions());
        }
        ImpressionPackHelper.getInstance().removeProvider(this.impressionListener);
    }
}
