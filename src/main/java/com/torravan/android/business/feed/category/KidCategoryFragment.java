/*
 * Shows one category's feed as a two-row, horizontally scrolling grid. Pages come from
 * KidOpFeedLoader and are stored in the activity-wide KidFeedViewModel, which OperateFeedAdapter
 * reads. loadFeed sets the in-progress bit of loadState and passes the current paging map.
 * onLoaded clears that bit, keeps the next paging map, replaces the feed on page 1 or appends to
 * it otherwise, and tells the recycler view whether more pages remain. Tab callbacks, scroll state
 * and visibility drive GIF playback, impression pausing and a stay-time log event. Every fragment
 * method, unlike the anonymous listeners, first asks the static IFixer hook and skips its own
 * body, or returns the hook's value, when the hook gives a non-null result.
 */
package com.torravan.android.business.feed.category;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.feed.FeedScrollListener;
import com.torravan.android.business.feed.operate.CategoryFeedData;
import com.torravan.android.business.feed.operate.FeedOperateHelper;
import com.torravan.android.business.feed.operate.KidFeedViewModel;
import com.torravan.android.business.feed.operate.OperateFeedAdapter;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.base.impression.ImpressionDbHandler;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.impression.ImpressionPackHelper;
import com.torravan.android.common.businesslib.common.impression.db.ImpressionDBData;
import com.torravan.android.common.businesslib.common.monitor.FpsMonitor;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.SpaceItemDecoration;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.main.feed.loader.KidOpFeedLoader;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 分类频道页
 */

public class KidCategoryFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, KidOpFeedLoader.Callback {
    /**
     * Static hook read at the top of each fragment method; while it is null every method runs its
     * own body.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Two dp scaled by the device scale, computed once when the class loads and passed as the
     * first and third spacing arguments of the item decoration.
     */
    private static final int itemSpacing = ViewUtils.dpToPxWithScale(2.0F, DeviceInfo.getScale());

    private long categoryId;
    private boolean isMainCategory;
    private PagingRecyclerView recyclerView;
    OperateFeedAdapter adapter;
    Map<String, String> paging;

    /**
     * Last scroll state that updateGifs acted on, used to skip repeated states and swaps between
     * dragging and settling.
     */
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Limits the offline sound and toast to one until a matching response in onLoaded clears it.
     */
    private boolean noNetToastShown = false;
    /**
     * Starts as 3, with bits 0 and 1 set. loadFeed returns early while the value-4 bit is set and
     * sets it before each request, and onLoaded clears it on every callback. Bit 0 is cleared only
     * by a response for this category with a non-empty feed list.
     */
    private int loadState = 3; // 加载状态；bit0 在数据加载成功后清除，bit2 - 正在加载

    ImpressionDbHandler impressionHandler;
    String categoryName;
    private KidFeedViewModel feedViewModel;
    private KidOpFeedLoader feedLoader;

    /**
     * Hands this fragment's impressions to the shared ImpressionPackHelper; it is registered in
     * onCreateView and removed in onDestroyView.
     */
    private ImpressionPackHelper.PackProvider impressionProvider = new ImpressionPackHelper.PackProvider() {
        @Override
        public List<ImpressionDBData> providePacks(long schema, boolean isNeedUpGrade) {
            // impressionHandler is created with the root view, so before that an empty list is
            // returned; afterwards impressions are collected only when isNeedUpGrade is true, and
            // otherwise peeked.
            if (impressionHandler != null) {
                if (isNeedUpGrade) {
                    return impressionHandler.collectImpressions();
                }
                return impressionHandler.peekImpressions();
            }
            return Collections.emptyList();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) != null) {
            return;
        }
        super.onCreate(bundle);
        // Without arguments, or with keys missing, categoryName stays null, categoryId 0 and
        // isMainCategory false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryName = arguments.getString("category");
            categoryId = arguments.getLong("category_id");
            isMainCategory = arguments.getBoolean("kid_feed_main_category", false);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so every fragment of that activity asking for
            // KidFeedViewModel shares one instance. Without an activity it stays null, and
            // onLoaded then drops every response.
            feedViewModel = ViewModelProviders.of(activity).get(KidFeedViewModel.class);
        }
    }

    @Override
    public void onViewInflated(View rootView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{rootView}) != null) {
            return;
        }
        recyclerView = (PagingRecyclerView) rootView.findViewById(R.id.jf);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", this, new Object[]{paramLayoutInflater, paramViewGroup, paramBundle});
            if (fixerResult != null) {
                return (View) fixerResult.value;
            }
        }
        // The root view is cached, so this setup runs once per fragment instance even if
        // onCreateView is called again. recyclerView must already have been assigned by
        // onViewInflated before line 316. The impression provider, which onDestroyView removes,
        // is added back each time.
        ImpressionPackHelper.getInstance().addProvider(impressionProvider);
        if (rootView == null) {
            rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);

            impressionHandler = new ImpressionDbHandler(Integer.MAX_VALUE);
            adapter = new OperateFeedAdapter(getActivity(), categoryName, categoryId);
            // The adapter binds impressions through this handler, which the visibility and
            // lifecycle methods pause and resume, and which onDestroyView collects.
            adapter.setBinder(impressionHandler);

            // In a horizontal GridLayoutManager the span count is the number of rows, so items
            // fill two rows and scroll sideways; getSpanSize lets the adapter make an item cover
            // one row or both.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int index) {
                    return adapter.getSpanSize(index);
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing, 0, itemSpacing, 0));
            recyclerView.setPagingImageSize(BaseApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.gi));
            recyclerView.setPagingEnabled(false, true);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }

                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    // Each scroll state change goes to the shared "feed" FPS monitor, which
                    // onUnionPause stops, and is recorded under this category name in
                    // FeedOperateHelper.
                    FpsMonitor.getInstance("feed").setState(newState);
                    updateGifs(newState);

                    FeedOperateHelper.putScrollState(categoryName, newState);
                }
            });

            FeedScrollListener scrollListener = new FeedScrollListener(getActivity());
            scrollListener.setLoadMoreListener(new FeedScrollListener.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // More pages are asked for only while the last response left a non-empty
                    // next-page map; loadFeed still drops the call if a request is running.
                    if (!CollectionUtils.isMapEmpty(paging)) {
                        loadFeed();
                    }
                }
            });
            recyclerView.addOnScrollListener(scrollListener);

            // The first load starts here only if the fragment is visible when its view is first
            // built; otherwise onTabSelected starts it while the adapter is empty.
            if (userVisible) {
                loadFeed();
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setUserVisibleHint", "(Z)V", this, new Object[]{isVisibleToUser}) != null) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);

        // Impressions are counted only while visible; before the view exists the handler is null
        // and nothing happens.
        if (impressionHandler != null) {
            if (isVisibleToUser) {
                impressionHandler.resumeImpressions();
            } else {
                impressionHandler.pauseImpressions();
            }
        }

        // A stayStartTime of -1 means no visit is being timed. Becoming visible starts one, and
        // becoming hidden logs stay_category with the elapsed milliseconds and clears the timer.
        // Example: visible at 10000 and hidden at 13500 logs a stay_time of 3500.
        if (isVisibleToUser && stayStartTime == -1) {
            stayStartTime = System.currentTimeMillis();
        } else if (!isVisibleToUser && stayStartTime != -1) {
            long stay = System.currentTimeMillis() - stayStartTime;
            // A negative duration, from the clock moving backwards, is not logged, but the timer
            // is still cleared.
            if (stay >= 0) {
                AppLog2.logJson("stay_category", JsonUtils.pairsToJson(
                        "category_name", categoryName,
                        "stay_time", String.valueOf(stay)));
            }
            stayStartTime = -1;
        }

        if (DebugUtils.isDebuggable()) {
            Logger.d(KidCategoryActivity.TAG, String.format(Locale.getDefault(),
                    "Category id: %d, setUserVisibleHint: %b", categoryId, isVisibleToUser));
        }
    }

    @Override
    public void onStart() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onStart", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onStart();

        // Restarts timing when the fragment comes back on screen while its tab is visible, pairing
        // with the log in onStop.
        if (userVisible && stayStartTime == -1) {
            stayStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onResume", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onResume();

        if (impressionHandler != null) {
            impressionHandler.resumeImpressions();
        }
    }

    @Override
    public void onPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onPause", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onPause();

        if (impressionHandler != null) {
            impressionHandler.pauseImpressions();
        }
    }

    private long stayStartTime = -1;

    @Override
    public void onStop() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onStop", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onStop();

        // Ends the visit when the fragment stops; the -1 check keeps this from logging again after
        // setUserVisibleHint(false) already did.
        if (userVisible && stayStartTime != -1) {
            long stay = System.currentTimeMillis() - stayStartTime;
            if (stay >= 0) {
                AppLog2.logJson("stay_category", JsonUtils.pairsToJson(
                        "category_name", categoryName,
                        "stay_time", String.valueOf(stay)));
            }
            stayStartTime = -1;
        }
    }

    @Override
    public void onUnionPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("i_", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onUnionPause();

        // Stops the shared "feed" FPS monitor that scroll state changes report to.
        FpsMonitor.getInstance("feed").stop();
    }

    @Override
    public void onDestroyView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroyView", "()V", this, new Object[0]) != null) {
            return;
        }
        // The provider is removed before the final collect, so later pack requests get nothing
        // from this fragment; the collected impressions go to the helper to be saved.
        ImpressionPackHelper.getInstance().removeProvider(impressionProvider);
        if (impressionHandler != null) {
            ImpressionPackHelper.getInstance().saveImpressions(impressionHandler.collectImpressions());
        }
        // Resets this category's scroll state to idle, so a scroll state left behind does not
        // outlive the view.
        FeedOperateHelper.putScrollState(categoryName, RecyclerView.SCROLL_STATE_IDLE);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "()I", this, new Object[0]) : null;
        return fixerResult != null ? ((Integer) fixerResult.value).intValue() : R.layout.bs;
    }

    @Override
    public void onLoaded(CategoryFeedData data) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/feed/operate/b;)V", this, new Object[]{data}) != null) {
            return;
        }

        // The in-progress bit is cleared for every callback, even for null data or another
        // category's response, so loadFeed can run again.
        loadState &= ~4;
        // A response whose offset differs from this category id is ignored, and so is one that
        // arrives before the view model and adapter exist.
        if (feedViewModel != null && adapter != null && data != null && data.offset == categoryId) {
            noNetToastShown = false;
            // The next-page map is kept even when this page is empty; an empty page marks the list
            // finished without changing the feed.
            this.paging = data.nextPaging;
            if (CollectionUtils.isCollectionEmpty(data.feeds)) {
                recyclerView.setNoMoreData(2);
                return;
            }
            // Page 1 replaces the category's feed and rebinds everything. Later pages are
            // appended, and updateFeeds returns the index from which refreshItems updates.
            if (data.pageIndex == 1) {
                feedViewModel.updateFeeds(this.categoryId, data.feeds, true, null);
                adapter.notifyDataSetChanged();
            } else {
                int actualIndex = feedViewModel.updateFeeds(this.categoryId, data.feeds, false, null);
                adapter.refreshItems(actualIndex, true);
            }
            // An empty next-page map means this was the last page.
            if (CollectionUtils.isMapEmpty(paging)) {
                recyclerView.setNoMoreData(2);
            } else {
                recyclerView.finishLoading(2);
            }

            AppSettings settings = AppSettings.getInstance();
            // The category background URL is stored under one of two keys chosen by the
            // English-only mode setting, so each mode keeps its own background.
            String key = settings.videoKidsOnlyEnglishMode.isEnabled() ? "en_bg_url" : "standard_bg_url";
            AppConfig.getInstance().putString(key, data.category.bgUrl);
            loadState &= ~1;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onTabSelected", "(Landroid/support/design/widget/TabLayout$Tab;)V", this, new Object[]{tab}) != null) {
            return;
        }
        if (adapter != null) {
            // A tab that already has items is just rebound; an empty one starts its first load.
            if (adapter.getRealItemCount() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                loadFeed();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onTabUnselected", "(Landroid/support/design/widget/TabLayout$Tab;)V", this, new Object[]{tab}) != null) {
            return;
        }
        // Stops every running GIF among the recycler view's current children.
        stopGifs();
    }

    private long lastTabTapTime = -1;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onTabReselected", "(Landroid/support/design/widget/TabLayout$Tab;)V", this, new Object[]{tab}) != null) {
            return;
        }
        // Example: taps at 1000 and 1250 are 250 ms apart, so the list scrolls and the timer
        // resets to -1. A third tap at 1400 only records its time, because the pair was used up.
        long currentTime = System.currentTimeMillis();
        // 300ms 内再次点击已选中的Tab，滚动回顶部
        if (lastTabTapTime != -1L && currentTime - lastTabTapTime <= 300L) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            lastTabTapTime = -1L;
        } else {
            lastTabTapTime = currentTime;
        }
    }

    /**
     * Requests a page for the current paging map unless a request is running, there is no
     * activity, the category id is negative or the device is offline.
     */
    void loadFeed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

        if ((loadState & 4) == 4) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null || categoryId < 0) {
            return;
        }

        if (!NetworkStateManager.isConnected()) {
            // Offline, the sound and toast play once; further attempts stay silent until a
            // matching response resets the flag.
            if (!noNetToastShown) {
                noNetToastShown = true;
                KidSoundPlayer.getInstance().playSound("ggl_nonet");
                ToastUtils.showResourceDefault((Context) activity, R.string.ke);
            }
            return;
        }

        // One loader is created lazily and reused, with this fragment as its callback.
        if (feedLoader == null) {
            feedLoader = new KidOpFeedLoader(this, activity, categoryName, categoryId);
        }

        // Set before the request so that scroll-driven load-more calls are dropped until onLoaded
        // clears it.
        loadState |= 4;
        if (DebugUtils.isDebuggable()) {
            Logger.d(KidCategoryActivity.TAG, String.format(Locale.getDefault(),
                    "\u8bf7\u6c42\u52a0\u8f7d\u670d\u52a1\u7aef\u6570\u636e, Category: %s, id: %d", categoryName, categoryId));
        }

        feedLoader.loadPage(categoryId, isMainCategory, paging);
    }

    void updateGifs(int newState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(newState)}) != null) {
            return;
        }

        // While not visible, scroll states are neither acted on nor recorded in lastScrollState.
        if (!userVisible) {
            return;
        }

        // 拖动与惯性滑动之间切换（1 + 2）时不处理
        if (newState == lastScrollState || lastScrollState + newState == 3) {
            return;
        }

        // With RecyclerView's IDLE 0, DRAGGING 1 and SETTLING 2, only changes into or out of idle
        // reach here. Example: from 1, a move to 2 sums to 3 and returns early, leaving this at 1,
        // while a later move to 0 gets here and starts the GIFs.
        lastScrollState = newState;
        final int count = recyclerView.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }

            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof AnimatedImpressionAdapter.DataViewHolder) {
                AsyncImageView imageView = ((AnimatedImpressionAdapter.DataViewHolder) holder).getImageView();
                if (imageView == null || !imageView.getIsGif() || imageView.getController() == null) {
                    continue;
                }

                Animatable animatable = imageView.getController().getAnimatable();
                if (animatable != null) {
                    // Idle starts stopped GIFs, and dragging or settling stops running ones, so
                    // animations play only while the list is at rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !animatable.isRunning()) {
                        animatable.start();
                    } else if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && animatable.isRunning()) {
                        animatable.stop();
                    }
                }
            }
        }
    }

    /**
     * Unlike updateGifs this ignores visibility and scroll state, and returns at once when the
     * recycler view was never bound.
     */
    void stopGifs() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }

        if (recyclerView == null) {
            return;
        }

        final int count = recyclerView.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }

            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof AnimatedImpressionAdapter.DataViewHolder) {
                AsyncImageView imageView = ((AnimatedImpressionAdapter.DataViewHolder) holder).getImageView();
                if (imageView == null || !imageView.getIsGif() || imageView.getController() == null) {
                    continue;
                }

                Animatable animatable = imageView.getController().getAnimatable();
                if (animatable != null) {
                    if (animatable.isRunning()) {
                        animatable.stop();
                    }
                }
            }
        }
    }
}
