/*
 * Shows one category of a horizontally scrolling, two-row feed in a fragment, filling it first
 * from cached feeds and then from network pages. onCreate reads the category from the arguments,
 * gets the activity-scoped KidFeedViewModel that holds feeds per category id, and builds a
 * KidOpFeedLoader whose results come back through onLoaded. onViewCreated wires the
 * PagingRecyclerView, adapter, impression tracker and scroll listeners, and may start
 * loadLocalData. Network pages are asked for only through requestPage, reached from paging,
 * load-more, message 201 on uiHandler or a cache failure; the requesting flag blocks further
 * requests until onLoaded, refresh or updateFromArguments clears it. For the main category it also
 * keeps the watch-history queue current and reports the first drawn items once.
 */
package com.torravan.android.business.feed.operate;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscriber;
import com.torravan.android.R;
import com.torravan.android.business.feed.FeedDataState;
import com.torravan.android.business.feed.FeedScrollListener;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.impression.ImpressionDbHandler;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.entity.b.Child;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.sync.Loader.ChildInfoLoader;
import com.torravan.android.business.kidbase.sync.Loader.HistoryLoader;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.impression.ImpressionPackHelper;
import com.torravan.android.common.businesslib.common.impression.db.ImpressionDBData;
import com.torravan.android.common.businesslib.common.monitor.FpsMonitor;
import com.torravan.android.common.businesslib.common.monitor.StartupMonitor;
import com.torravan.android.common.businesslib.common.monitor.TimerRegistry;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.SpaceItemDecoration;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.main.feed.loader.KidOpFeedLoader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Also serves as uiHandler's callback (handleMsg), the scroll-state source for FeedDataState
 * callers (canLoadMore, isEmpty) and the loader's result sink (onLoaded).
 */
public final class CategoryFeedFragment extends BaseFragment implements CollectionHelper.CollectionCallback,
        FeedDataState, KidOpFeedLoader.Callback {
    /**
     * When this static field is set, each method that reads it first hands its call to fix with a
     * method key, a descriptor, the receiver and the arguments. A non-null result means the
     * method's own body is skipped, and value-returning methods return the result's value instead.
     * While the field is null, every method runs its own body. Each anonymous class below has its
     * own field that works the same way for its methods.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Two dp scaled by the device scale, computed once per process; it is passed as the first and
     * third argument of the item decoration in onViewCreated.
     */
    private static final int itemSpacing = ViewUtils.dpToPxWithScale(2.0F, DeviceInfo.getScale());
    /**
     * Runs on the main looper and delivers its messages to handleMsg; only message 201 is used,
     * and it always ends in requestPage.
     */
    private final CollectionHelper uiHandler = new CollectionHelper(Looper.getMainLooper(), this);
    /**
     * Rebuilt in onCreate, refresh and updateFromArguments, so each instance is bound to the
     * category name and id current at that time.
     */
    private KidOpFeedLoader feedPresenter;
    /**
     * Its load-more callback drives paging at the list end, and isEmpty reports its threshold
     * state.
     */
    private FeedScrollListener pullRefreshHelper;
    PagingRecyclerView recyclerView;
    OperateFeedAdapter adapter;

    /**
     * Guards loadLocalData against a second run while the cached-feed load is pending; cleared by
     * each of the three subscriber callbacks and by updateFromArguments.
     */
    boolean loadingLocal;
    String category;
    long categoryId;
    KidFeedViewModel viewModel;
    boolean isMainCategory;
    /**
     * True from the moment requestPage starts a network load until onLoaded handles a response for
     * this category, or until refresh or updateFromArguments clears it.
     */
    private boolean requesting;
    /**
     * Makes the no-network sound and toast fire once per run of failed requests; onLoaded clears
     * it again.
     */
    private boolean noNetToastShown = false;
    /**
     * Next-page paging map from the last response; null or empty means no next page is known, and
     * requestPage sends it as is, so null asks for the first page.
     */
    Map<String, String> queryParams;
    Map<String, String> extraParams;
    /**
     * Last scroll state acted on by updateGifAnimations, using RecyclerView's 0 idle, 1 dragging
     * and 2 settling.
     */
    private int lastScrollState = 0;
    /**
     * Set only for the main category and run at most once, by whichever comes first of the
     * cached-feed onNext and the first-page onLoaded; both null it after running.
     */
    Runnable pendingAction;
    /**
     * Created in onViewCreated with Integer.MAX_VALUE as its argument, bound into the adapter,
     * paused and resumed with the fragment's visibility and lifecycle.
     */
    ImpressionDbHandler exposureTracker;
    /**
     * Registered with ImpressionPackHelper in onViewCreated and removed in onDestroyView, so
     * impressions are offered only while the view exists.
     */
    private ImpressionPackHelper.PackProvider impressionListener = new ImpressionPackHelper.PackProvider() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public List<ImpressionDBData> providePacks(long packId, boolean hasBeenPack) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixerResult = fixer.fix("a", "(JZ)Ljava/util/List;", this, new Object[]{Long.valueOf(packId), Boolean.valueOf(hasBeenPack)});
                if (fixerResult != null) {
                    return (List) fixerResult.value;
                }
            }
            // Before onViewCreated the tracker is null and an empty list is returned; otherwise
            // hasBeenPack picks collectImpressions and its absence picks peekImpressions.
            if (exposureTracker != null) {
                return hasBeenPack ? exposureTracker.collectImpressions() : exposureTracker.peekImpressions();
            }
            return Collections.emptyList();
        }
    };

    /**
     * Registered for the main category only; on every change it rebuilds KidHistoryManager's queue
     * from the server, whatever value it is given.
     */
    private Observer<Boolean> historyRefreshObserver = new Observer<Boolean>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onChanged(Boolean aBoolean) {
            onLoginChanged(aBoolean);
        }

        // hasLogin reaches the fixer call only; the body reloads history the same way for true,
        // false or null.
        public void onLoginChanged(Boolean hasLogin) {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{hasLogin}) == null) {
                // Two chained loads: the first child is fetched, and only on its success are
                // histories fetched with a HistoryLoader built with 20; the Child value itself is
                // not used.
                new ChildInfoLoader().loadFirstChild(new ChildInfoLoader.ChildCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(Child child) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b/a;)V", this, new Object[]{child}) == null) {
                            new HistoryLoader(20).load(new HistoryLoader.HistoryCallback() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onSuccess(List<HistoryEntity> histories) {
                                    IFixer fixer = __fixer_ly06__;
                                    if (fixer == null || fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{histories}) == null) {
                                        // Replaces the shared history queue; loadLocalData's
                                        // observer on the queue LiveData then merges it into the
                                        // main category's feed.
                                        KidHistoryManager.setQueue(KidHistoryManager.buildQueue(histories));
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    // Any failure in either load empties the shared queue instead
                                    // of leaving an older one in place.
                                    KidHistoryManager.resetQueue();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                        KidHistoryManager.resetQueue();
                    }
                });
            }
        }
    };

    public CategoryFeedFragment() {
    }

    /**
     * Must run before onViewCreated, which reads viewModel and the category fields set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            // Without arguments category stays null, categoryId 0 and isMainCategory false.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.category = bundle.getString("category");
                this.categoryId = bundle.getLong("category_id");
                this.isMainCategory = bundle.getBoolean("kid_feed_main_category", false);
            }
            // The view model is scoped to the activity, so every category fragment of that
            // activity shares one KidFeedViewModel keyed by categoryId; with no activity it stays
            // null here.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                this.viewModel = ViewModelProviders.of(activity).get(KidFeedViewModel.class);
                this.viewModel.setFlag(this.categoryId, Boolean.valueOf(this.isMainCategory));
            }
            // Only the main category gets the first-draw hook and the logout observer.
            if (this.isMainCategory) {
                this.pendingAction = new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                            if (recyclerView == null) {
                                return;
                            }
                            recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onChildViewAdded(View parent, View child) {
                                    IFixer fixer = __fixer_ly06__;
                                    if (fixer == null || fixer.fix("onChildViewAdded", "(Landroid/view/View;Landroid/view/View;)V", this, new Object[]{parent, child}) == null) {
                                        if (recyclerView == null) {
                                            return;
                                        }
                                        // Returns for children at index 0 and 1, so the hook fires
                                        // on the first added child at index 2 or later, then
                                        // removes itself, reporting exactly one view.
                                        if (recyclerView.indexOfChild(child) < 2) {
                                            return;
                                        }
                                        StartupMonitor.trackFirstDraw(child);
                                        recyclerView.setOnHierarchyChangeListener(null);
                                    }
                                }

                                @Override
                                public void onChildViewRemoved(View parent, View child) {
                                }
                            });
                        }
                    }
                };
                // If no AccountService is registered, the history queue is not refreshed on logout
                // changes.
                final AccountService log = ServiceContainer.getService(AccountService.class, new Object[0]);
                if (null != log) {
                    log.observeLogoutState(this, this.historyRefreshObserver);
                }
            }
            // Built after the fields above so it captures the category name and id just read.
            this.feedPresenter = new KidOpFeedLoader(this, this.getActivity(), this.category, this.categoryId);
        }
    }

    /**
     * Switches this fragment to another category without recreating it; does nothing for null
     * arguments or when detached from an activity.
     */
    public void updateFromArguments(Bundle args) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/os/Bundle;)V", this, new Object[]{args}) == null) {
            if (args != null) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                this.viewModel = ViewModelProviders.of(activity).get(KidFeedViewModel.class);
                this.category = args.getString("category");
                this.categoryId = args.getLong("category_id", 0L);
                this.isMainCategory = args.getBoolean("kid_feed_main_category", false);
                this.viewModel.setFlag(this.categoryId, Boolean.valueOf(this.isMainCategory));
                this.feedPresenter = new KidOpFeedLoader(this, activity, this.category, this.categoryId);

                // Paging params and flags are cleared, so the next requestPage starts from the
                // first page with no in-flight request blocking it. The feedPresenter is built anew
                // for the new category, whose id its responses carry.
                this.queryParams = null;
                this.extraParams = null;
                this.lastScrollState = 0;
                this.requesting = false;
                this.loadingLocal = false;
            }
        }
    }

    /**
     * Restarts loading from the first page: a fresh loader, cleared paging maps and requesting
     * flag, then message 201, which handleMsg turns into requestPage on the main looper.
     * noNetToastShown and loadingLocal are left as they are.
     */
    public void refresh() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // Without an activity the existing loader is kept and reused for the request.
            if (getActivity() != null) {
                this.feedPresenter = new KidOpFeedLoader(this, getActivity(), this.category, this.categoryId);
            }

            this.queryParams = null;
            this.extraParams = null;
            this.requesting = false;
            this.uiHandler.sendEmptyMessage(201);
        }
    }

    /**
     * Builds the list only after the view exists; viewModel from onCreate must be set when
     * userVisible is true, since getFeeds is called on it without a null check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onViewCreated", "(Landroid/view/View;Landroid/os/Bundle;)V", this, new Object[]{view, savedInstanceState}) == null) {
            super.onViewCreated(view, savedInstanceState);
            this.recyclerView = (PagingRecyclerView) view.findViewById(R.id.ej);
            this.adapter = new OperateFeedAdapter(this.getActivity(), this.category, this.categoryId);
            // The tracker is created before the adapter binder and the provider registration so
            // neither sees it null.
            this.exposureTracker = new ImpressionDbHandler(Integer.MAX_VALUE);
            this.adapter.setBinder(this.exposureTracker);
            ImpressionPackHelper.getInstance().addProvider(this.impressionListener);
            // Two spans with orientation 0, RecyclerView's horizontal, so spans are rows and the
            // feed scrolls sideways; the adapter decides per position how many of the two an item
            // takes.
            GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2, 0, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public int getSpanSize(int position) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult fixerResult = fixer.fix("getSpanSize", "(I)I", this, new Object[]{Integer.valueOf(position)});
                        if (fixerResult != null) {
                            return (Integer) fixerResult.value;
                        }
                    }
                    return adapter.getSpanSize(position);
                }
            });
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing, 0, itemSpacing, 0));
            this.recyclerView.setPagingImageSize(this.getContext().getResources().getDimensionPixelSize(R.dimen.gi));
            this.recyclerView.setPagingEnabled(false, true);
            // Every page change asks for the next network page; requestPage drops it while another
            // request is in flight.
            this.recyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onPageChanged(PagingRecyclerView recyclerView, int pageIndex) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{recyclerView, Integer.valueOf(pageIndex)}) == null) {
                        requestPage();
                    }
                }
            });
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("onScrollStateChanged", "(Landroid/support/v7/widget/RecyclerView;I)V", this, new Object[]{recyclerView, Integer.valueOf(newState)}) == null) {
                        // Each state change is fed to the feed FPS monitor, to the GIF handling
                        // below and to FeedOperateHelper under this category's name, where
                        // onDestroyView later resets it.
                        FpsMonitor.getInstance("feed").setState(newState);
                        CategoryFeedFragment.this.updateGifAnimations(newState);
                        FeedOperateHelper.putScrollState(CategoryFeedFragment.this.category, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
            // Added as a scroll listener below and removed again in onDestroy.
            this.pullRefreshHelper = new FeedScrollListener(this.getActivity());
            this.pullRefreshHelper.setLoadMoreListener(new FeedScrollListener.LoadMoreListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onLoadMore() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                        // Requests when a next-page map exists, or when both maps are empty, as
                        // before any response; it does nothing when only the previous-page map
                        // holds entries.
                        if (!CollectionUtils.isMapEmpty(queryParams)) {
                            CategoryFeedFragment.this.requestPage();
                        } else if (CollectionUtils.isMapEmpty(extraParams)) {
                            CategoryFeedFragment.this.requestPage();
                        }
                    }
                }
            });
            this.recyclerView.addOnScrollListener(this.pullRefreshHelper);
            // userVisible is inherited from BaseFragment. A non-main category loads cached data
            // when it has no feeds, the main category when it has zero or one; otherwise the feeds
            // already in the shared view model are shown. A fragment not yet visible loads later
            // in setUserVisibleHint.
            if (this.userVisible) {
                if (!this.isMainCategory && CollectionUtils.isCollectionEmpty(this.viewModel.getFeeds(this.categoryId))) {
                    this.loadLocalData();
                } else if (this.isMainCategory && CollectionUtils.getCollectionSize(this.viewModel.getFeeds(this.categoryId)) <= 1) {
                    this.loadLocalData();
                }
            }
        }
    }

    /**
     * Starts GIFs in visible rows when scrolling stops and stops them when scrolling starts, only
     * while the fragment is visible. Trace: from 0 a change to 1 gives sum 1, so GIFs stop and 1
     * is stored; 1 to 2 sums to 3 and is skipped, leaving 1 stored; then 2 to 0 is compared with
     * the stored 1, sums to 1, and GIFs start again.
     */
    void updateGifAnimations(int newState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(I)V", this, new Object[]{newState}) == null) {
            if (this.userVisible) {
                // 拖动与惯性滚动之间切换时不处理
                if ((newState != this.lastScrollState) && (this.lastScrollState + newState != 3)) {
                    // Updated only for changes that are acted on, so a skipped 1 to 2 switch keeps
                    // the stored value at 1.
                    this.lastScrollState = newState;
                    // Only attached children are visited, so rows recycled off screen are not
                    // touched.
                    int count = this.recyclerView.getChildCount();

                    for (int i = 0; i < count; ++i) {
                        View child = this.recyclerView.getChildAt(i);
                        if (child != null) {
                            RecyclerView.ViewHolder childViewHolder = this.recyclerView.getChildViewHolder(child);
                            if (childViewHolder instanceof AnimatedImpressionAdapter.DataViewHolder) {
                                AsyncImageView mImageView = ((AnimatedImpressionAdapter.DataViewHolder) childViewHolder).getImageView();
                                if (mImageView != null) {
                                    if (mImageView.getIsGif() && null != mImageView.getController()) {
                                        Animatable animatable = mImageView.getController().getAnimatable();
                                        if (null != animatable) {
                                            // A running GIF is not restarted, and a stopped one is
                                            // not stopped again.
                                            if (0 == newState && !animatable.isRunning()) {
                                                // 开始 GIF 动画
                                                animatable.start();
                                            } else if ((1 == newState || 2 == newState) && animatable.isRunning()) {
                                                // 停止 GIF 动画
                                                animatable.stop();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops every running GIF among the attached rows regardless of scroll state; used when the
     * fragment becomes invisible.
     */
    void stopGifAnimations() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("e", "()V", this, new Object[0]) == null) {
            if (recyclerView == null) {
                return;
            }
            int count = this.recyclerView.getChildCount();

            for (int i = 0; i < count; ++i) {
                View child = this.recyclerView.getChildAt(i);
                if (child != null) {
                    RecyclerView.ViewHolder childViewHolder = this.recyclerView.getChildViewHolder(child);
                    if (childViewHolder instanceof AnimatedImpressionAdapter.DataViewHolder) {
                        AsyncImageView mImageView = ((AnimatedImpressionAdapter.DataViewHolder) childViewHolder).getImageView();
                        if (mImageView != null) {
                            if (mImageView.getIsGif() && null != mImageView.getController()) {
                                Animatable animatable = mImageView.getController().getAnimatable();
                                if (null != animatable && animatable.isRunning()) {
                                    // 停止 GIF 动画
                                    animatable.stop();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the shared feed FPS monitor along with the base class's pause handling.
     */
    @Override
    public void onUnionPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("i_", "()V", this, new Object[0]) == null) {
            super.onUnionPause();
            FpsMonitor.getInstance("feed").stop();
        }
    }

    /**
     * Pauses impression counting while the fragment is paused; onResume resumes it.
     */
    @Override
    public void onPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onPause", "()V", this, new Object[0]) == null) {
            super.onPause();
            if (exposureTracker != null) {
                exposureTracker.pauseImpressions();
            }
        }
    }

    @Override
    public void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            if (exposureTracker != null) {
                exposureTracker.resumeImpressions();
            }
        }
    }

    /**
     * Only calls canLoadMore for its scroll side effect and discards the returned value.
     */
    public void scrollToTopIfNeeded() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("f", "()V", this, new Object[0]) == null) {
            canLoadMore();
        }
    }

    /**
     * Can be called before onViewCreated, when the tracker and adapter are still null and both
     * blocks are skipped.
     */
    @Override
    public void setUserVisibleHint(boolean userVisible) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setUserVisibleHint", "(Z)V", this, new Object[]{Boolean.valueOf(userVisible)}) == null) {
            super.setUserVisibleHint(userVisible);
            if (exposureTracker != null) {
                if (userVisible) {
                    exposureTracker.resumeImpressions();
                } else {
                    exposureTracker.pauseImpressions();
                }
            }
            // A visible fragment with items rebinds them all; one with none starts a cached-data
            // load, which loadingLocal keeps from overlapping a load already running.
            if (userVisible && null != this.adapter) {
                if (this.adapter.getRealItemCount() > 0) {
                    this.adapter.notifyDataSetChanged();
                } else {
                    this.loadLocalData();
                }
            }
            // Hidden fragments stop their GIFs; they are restarted only by the next scroll state
            // change back to idle.
            if (!userVisible) {
                stopGifAnimations();
            }
        }
    }

    /**
     * Unregisters the provider before taking the last impressions, so they are handed to
     * saveImpressions here and not through providePacks after the view is gone.
     */
    @Override
    public void onDestroyView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onDestroyView", "()V", this, new Object[0]) == null) {
            ImpressionPackHelper.getInstance().removeProvider(this.impressionListener);
            if (exposureTracker != null) {
                ImpressionPackHelper.getInstance().saveImpressions(exposureTracker.collectImpressions());
            }
            // Resets the stored scroll state for this category to the idle state 0, so it does not
            // stay at a scrolling state after the view is gone.
            FeedOperateHelper.putScrollState(this.category, RecyclerView.SCROLL_STATE_IDLE);
            super.onDestroyView();
        }
    }

    /**
     * Dropping pending 201 messages keeps a delayed requestPage from running after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            this.uiHandler.removeMessages(201);
            if (adapter != null) {
                adapter.cancelSubscription();
            }
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(this.pullRefreshHelper);
            }
            super.onDestroy();
        }
    }

    /**
     * Handles every response of the loader; null data still clears the flags and marks the list as
     * having no more data.
     */
    @Override
    public void onLoaded(CategoryFeedData data) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/feed/operate/b;)V", this, new Object[]{data}) == null) {
            // The response's offset carries the category id it was requested for; a response for
            // another category, as after updateFromArguments, is dropped and leaves requesting as
            // it was.
            if (data != null && data.offset != categoryId) {
                return;
            }
            requesting = false;
            noNetToastShown = false;
            // Both paging maps are replaced by the response's, even when they are null.
            if (data != null) {
                this.queryParams = data.nextPaging;
                this.extraParams = data.prevPaging;
            }

            // An empty or null feed list skips the merge and only marks the end of data.
            if (data != null && !CollectionUtils.isCollectionEmpty(data.feeds)) {
                if (viewModel == null || adapter == null) {
                    return;
                }
                // Recorded before the merge: true when this category already held feeds, and
                // passed to the adapter for appended pages.
                boolean canInsertAchor = viewModel.getFeeds(categoryId).size() != 0;
                // Page 1 replaces the category's feeds; the reset callback reports every current
                // item as removed before the adapter reloads them through refreshFeed.
                if (data.pageIndex == 1) {
                    viewModel.updateFeeds(categoryId, data.feeds, true, new KidFeedViewModel.RefreshCallback() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onReset() {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                                adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
                            }
                        }
                    });
                    this.adapter.refreshFeed();
                    // For the main category the first page records data.limit under timer id 10008
                    // and runs pendingAction if the cached load did not run it already.
                    if (isMainCategory) {
                        TimerRegistry.recordDuration(10008, data.limit);
                        if (pendingAction != null) {
                            pendingAction.run();
                            pendingAction = null;
                        }

                    }
                } else {
                    // Later pages are merged into the view model, which returns the position the
                    // adapter refreshes from.
                    int updatePos = viewModel.updateFeeds(categoryId, data.feeds, false, null);
                    this.adapter.refreshItems(updatePos, canInsertAchor);
                }

                // An empty next-page map ends paging, otherwise the paging indicator is finished
                // so a further page can be loaded.
                if (CollectionUtils.isMapEmpty(this.queryParams)) {
                    this.recyclerView.setNoMoreData(2);
                } else {
                    this.recyclerView.finishLoading(2);
                }

                // The category background URL is stored under one of two keys, picked by whether
                // the English-only setting is enabled.
                AppConfig.getInstance().putString(AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled() ? "en_bg_url" : "standard_bg_url", data.category.bgUrl);
            } else {
                this.recyclerView.setNoMoreData(2);
            }
        }
    }

    /**
     * Returns whether the first visible position is not 0, and as a side effect always calls
     * scrollToPositionOrTop(10) when the list exists. The result is computed before scrolling, so
     * it describes the position before the call.
     */
    @Override
    public boolean canLoadMore() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        if (recyclerView != null) {
            boolean result = recyclerView.getFirstVisiblePosition() != 0;
            recyclerView.scrollToPositionOrTop(10);
            return result;
        }
        return false;
    }

    /**
     * Reports the load-more listener's threshold state, and false before onViewCreated creates it.
     */
    @Override
    public boolean isEmpty() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        return pullRefreshHelper != null && pullRefreshHelper.isPastThreshold();
    }

    /**
     * Message 201 is the only one handled; any other what value does nothing.
     */
    @Override
    public void handleMsg(Message msg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) == null) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 201:
                    this.requestPage();
                default:
            }
        }
    }


    /**
     * Loads the category's cached feeds into the view model and, on completion, schedules the
     * network request; for the main category it also starts following the history queue.
     */
    private void loadLocalData() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("g", "()V", this, new Object[0]) == null) {
            // A second call while the first is pending only logs and returns, so callers such as
            // setUserVisibleHint and onViewCreated can both call it safely.
            if (loadingLocal) {
                Logger.d("Loading LocalData");
                return;
            }
            loadingLocal = true;
            if (isMainCategory) {
                // Clears this fragment's earlier queue observers first, so repeated loads keep a
                // single observer.
                KidHistoryManager.getQueueLiveData().removeObservers(this);
                KidHistoryManager.getQueueLiveData().observe(this, new Observer<LimitedQueue<HistoryEntity>>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onChanged(final LimitedQueue<HistoryEntity> queue) {
                        onQueueChanged(queue);
                    }

                    public void onQueueChanged(final LimitedQueue<HistoryEntity> queue) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/utils/LimitedQueue;)V", this, new Object[]{queue}) != null) {
                            return;
                        }
                        // The merge is posted to the main looper so the view model and adapter are
                        // changed on the UI thread; a changed history rebinds from position 0.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void run() {
                                IFixer fixer = __fixer_ly06__;
                                if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                                    if (viewModel != null
                                            && viewModel.updateHistory(categoryId, queue)) {
                                        if (adapter != null) {
                                            adapter.refreshItems(0, false);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
            // With no view model, loadingLocal stays true and later calls return early; only
            // updateFromArguments clears it then.
            if (viewModel != null) {
                viewModel.loadCachedFeeds(categoryId, new Subscriber<Integer>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onNext(Integer integer) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("a", "(Ljava/lang/Integer;)V", this, new Object[]{integer}) == null) {
                            // onNext scrolls back to the start, runs pendingAction once for the
                            // main category, and refreshes the adapter from the position emitted
                            // by the view model.
                            loadingLocal = false;
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0);
                            }
                            if (adapter != null) {
                                if (isMainCategory && pendingAction != null) {
                                    pendingAction.run();
                                    pendingAction = null;
                                }
                                adapter.refreshItems(integer, false);
                            }
                        }
                    }

                    // A cache failure goes straight to the network request instead of waiting for
                    // the delay used after completion.
                    @Override
                    public void onError(Throwable t) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{t}) == null) {
                            loadingLocal = false;
                            requestPage();
                        }
                    }

                    // After completion the network request follows 500 ms later; the delay only
                    // starts here, so cached items show first.
                    @Override
                    public void onCompleted() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                            loadingLocal = false;
                            recyclerView.finishLoading(2);
                            // Removing before sending leaves at most one pending 201, so repeated
                            // completions or refresh calls do not queue several requests.
                            uiHandler.removeMessages(201);
                            uiHandler.sendEmptyMessageDelayed(201, 500);
                        }
                    }
                });
            }
        }
    }

    /**
     * Single entry point for network pages; the loader's response arrives in onLoaded, which
     * stores the paging maps used by the next call.
     */
    void requestPage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("l", "()V", this, new Object[0]) == null) {
            // requesting is cleared only by onLoaded for this category, refresh or
            // updateFromArguments; until then every further call is ignored. A negative categoryId
            // never requests.
            if (!requesting && categoryId >= 0) {
                // With no connection the flag stays false, so the next trigger tries again; the
                // sound and toast appear only on the first failure since the last onLoaded.
                if (!NetworkStateManager.isConnected()) {
                    if (!noNetToastShown) {
                        noNetToastShown = true;
                        KidSoundPlayer.getInstance().playSound("ggl_nonet");
                        ToastUtils.showResourceDefault((Context) this.getActivity(), R.string.ke);
                    }
                    return;
                }
                // Set before the call so a result delivered during loadPage still clears it in
                // onLoaded.
                requesting = true;
                feedPresenter.loadPage(categoryId, isMainCategory, queryParams);
            }
        }
    }

    /**
     * Layout resource inflated for this fragment by BaseFragment.
     */
    @Override
    public int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "()I", this, new Object[0]);
            if (fixerResult != null) {
                return (Integer) fixerResult.value;
            }
        }
        return R.layout.dy;
    }

    /**
     * Left empty; all view setup happens in onViewCreated.
     */
    @Override
    public void onViewInflated(View view) {

    }

}
