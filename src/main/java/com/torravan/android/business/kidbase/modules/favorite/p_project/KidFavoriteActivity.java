/*
 * Shows the user's favorite albums in a two-span grid and keeps that list, an empty-state
 * recommendation panel, a refresh spinner, an error panel and a login hint in step. initViews sets
 * loadMode once from connectivity. After that, every resume, page change and near-end deletion
 * goes either to the network loader (loadFavorites) or to the local store (loadLocalFavorites).
 * Network results are written back to the local store. The first network page is also merged with
 * the stored favorites and followed by a sync flush. Both paths end in onDataLoaded or
 * onLocalLoaded, which fill the adapter and call onStateChanged. The shared loading and firstLoad
 * flags keep page loads from overlapping and choose between replacing and appending.
 */
package com.torravan.android.business.kidbase.modules.favorite.p_project;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.business.kidbase.modules.recommend.EmptyRecommendView;
import com.torravan.android.business.kidbase.sync.FavoriteSyncTask;
import com.torravan.android.business.kidbase.sync.Loader.FavoriteLoader;
import com.torravan.android.business.kidbase.sync.Loader.LoadMode;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * handleMsg, onStateChanged and onItemDeleted are overrides from the supertypes. The adapter
 * reports back through onStateChanged and onItemDeleted because initViews registers this activity
 * as its empty-state listener.
 */
public class KidFavoriteActivity extends EyeProtectActivity implements CollectionHelper.CollectionCallback, FavoriteAlbumAdapter.EmptyStateListener {
    /**
     * Every method first asks this static fixer. When it is set and fix returns a non-null result,
     * the normal body is skipped, and methods with a return value return that result's value
     * instead. Each anonymous class below repeats the pattern with its own field.
     */
    private static volatile IFixer __fixer_ly06__;
    private EmptyRecommendView recommendView;
    Context context;
    /**
     * Built with this activity as its callback. It is only used to post the delayed first local
     * display, and onDestroy removes anything still pending.
     */
    final CollectionHelper handler2 = new CollectionHelper(this);
    private PagingRecyclerView recyclerView;
    private KidRefreshView refreshView;
    /**
     * getLastId on this adapter supplies the anchor for the next local page, and getItemCount
     * gates edit mode and near-end loading.
     */
    final FavoriteAlbumAdapter adapter = new FavoriteAlbumAdapter();
    ImageView editButton;
    private KidFontTextView emptyTextView;
    private KidFontTextView hintTextView;
    private View emptyStateView;
    private KidFontTextView actionTextView;
    private TextView statusTextView;
    private ImageView statusImageView;
    private FavoriteLoader loader;
    /**
     * Stays true until the first load succeeds, by either path. While true, a network success
     * merges with local data, a network error shows the error panel, and a non-empty local page is
     * shown after a delay.
     */
    boolean firstLoad = true;
    boolean editMode = false;
    /**
     * Set while a page request is in flight. The paging listener and onItemDeleted check it before
     * loading, but onResume and the retry button do not.
     */
    boolean loading;

    /**
     * Overwritten in initViews from connectivity and not changed again in this class, so a screen
     * opened offline keeps reading local pages.
     */
    LoadMode loadMode = LoadMode.NETWORK;

    @Override
    protected int getLayoutId() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "()I", this, new Object[0])) != null) {
            return (Integer) fix.value;
        }
        return R.layout.a9;
    }

    @Override
    public void handleMsg(Message message) {
    }

    @Override
    protected boolean isSightProtectEnabled() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("g", "()Z", this, new Object[0])) != null) {
            return (Boolean) fix.value;
        }
        return true;
    }

    @Override
    protected boolean shouldShowPrivacyDialog() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("g_", "()Z", this, new Object[0])) != null) {
            return (Boolean) fix.value;
        }
        return true;
    }

    @Override
    protected void initViews() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            // Kept so the login click listener can start the login flow from this activity.
            this.context = this;
            findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                public void onClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        KidFavoriteActivity.this.finish();
                    }
                }
            });
            this.recommendView = (EmptyRecommendView) findViewById(R.id.fe);
            this.recyclerView = (PagingRecyclerView) findViewById(R.id.ej);
            this.refreshView = (KidRefreshView) findViewById(R.id.ei);
            // A cache size of zero keeps no off-screen item views for reuse, so items scrolled
            // back into view are bound again.
            this.recyclerView.setItemViewCacheSize(0);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setPagingEnabled(false, true);
            this.recyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onPageChanged(PagingRecyclerView pagingRecyclerView, int page) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{pagingRecyclerView, Integer.valueOf(page)}) == null) {
                        // The page number is ignored. Network mode continues from the loader's own
                        // cursor, while local mode continues after the adapter's last id. Nothing
                        // starts while another load is running.
                        if (!KidFavoriteActivity.this.loading && KidFavoriteActivity.this.loadMode == LoadMode.NETWORK) {
                            KidFavoriteActivity.this.loadFavorites(false);
                        } else if (!KidFavoriteActivity.this.loading && KidFavoriteActivity.this.loadMode == LoadMode.LOCAL) {
                            KidFavoriteActivity.this.loadLocalFavorites(KidFavoriteActivity.this.adapter.getLastId());
                        }
                    }
                }
            });
            this.editButton = (ImageView) findViewById(R.id.yj);
            this.emptyTextView = (KidFontTextView) findViewById(R.id.yh);
            this.hintTextView = (KidFontTextView) findViewById(R.id.yi);
            this.hintTextView.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // The string passed along with the context identifies this screen as the
                        // place the login started from.
                        ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(KidFavoriteActivity.this.context, "favorite");
                    }
                }
            });
            // Applies the current login state now; the observer registered below keeps it updated
            // later.
            setEmptyVisible(AccountHelper.isLoggedIn());
            this.emptyStateView = findViewTyped(R.id.rd);
            this.actionTextView = (KidFontTextView) findViewTyped(R.id.re);
            this.statusTextView = (TextView) findViewTyped(R.id.r6);
            this.statusImageView = (ImageView) findViewTyped(R.id.r5);
            Observer<Boolean> loginObserver = new Observer<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Boolean bool) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) == null) {
                        // A null login value leaves the hint views as they are.
                        if (bool != null) {
                            KidFavoriteActivity.this.setEmptyVisible(bool.booleanValue());
                        }
                    }
                }
            };
            AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
            // If no account service resolves, the hint keeps the state it had at startup.
            if (accountService != null) {
                accountService.observeLoginState(loginObserver);
            }
            TextView textView = (TextView) findViewById(R.id.ha);
            textView.setText(getResources().getString(R.string.g9));
            TextFontUtils.applyCustomTypeface(textView);
            // The spinner stays up until data arrives, the recommendation panel finishes loading,
            // or an error is shown.
            showRefreshing();
            this.adapter.setEmptyStateListener(this);
            this.editButton.setOnClickListener(new ScaleClickAction() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        super.onViewClick(view);
                        // Taps are ignored while the adapter holds no items, so edit mode cannot
                        // be entered on an empty list.
                        if (KidFavoriteActivity.this.adapter.getItemCount() != 0) {
                            if (!KidFavoriteActivity.this.editMode) {
                                AppLog2.log("click_delete_favorite");
                            } else {
                                AppLog2.log("click_delete_favorite_done");
                            }
                            KidFavoriteActivity.this.setEditMode(!KidFavoriteActivity.this.editMode);
                            // Chooses the icon from the state just set, so the icon always matches
                            // the new mode.
                            KidFavoriteActivity.this.editButton.setImageResource(KidFavoriteActivity.this.editMode ? R.drawable.n9 : R.drawable.j0);
                        }
                    }
                }
            });
            // The 20 passed here matches the full-page threshold used in onDataLoaded and
            // onLocalLoaded, and the sync batch size.
            this.loader = new FavoriteLoader(20);
            // Connectivity is checked only once, here. Losing or regaining the network later does
            // not switch modes.
            if (NetworkStateManager.isConnected()) {
                this.loadMode = LoadMode.NETWORK;
            } else {
                this.loadMode = LoadMode.LOCAL;
            }
            // The recommendation view follows this activity's lifecycle until onDestroy removes
            // it.
            getLifecycle().addObserver(this.recommendView);
        }
    }

    @Override
    protected void onResume() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            // Each resume reloads the first page. In network mode the loader's cursor is reset. In
            // local mode lastId 0 makes onLocalLoaded replace the adapter's contents instead of
            // appending.
            if (this.loadMode == LoadMode.NETWORK) {
                loadFavorites(true);
            } else if (this.loadMode == LoadMode.LOCAL) {
                loadLocalFavorites(0);
            }
        }
    }

    /**
     * A logged-in user sees neither the empty text nor the login hint. Logged out, both are shown
     * and the empty text gets its prompt string.
     */
    void setEmptyVisible(boolean loggedIn) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(loggedIn)}) == null) {
            ViewUtils.setViewVisibility(this.emptyTextView, loggedIn ? View.GONE : View.VISIBLE);
            ViewUtils.setViewVisibility(this.hintTextView, loggedIn ? View.GONE : View.VISIBLE);
            if (!loggedIn) {
                ViewUtils.setText(this.emptyTextView, getString(R.string.er));
            }
        }
    }

    /**
     * Stores the flag first so click handlers and onItemDeleted see the new mode, then pushes it
     * to the adapter and refreshes the rows.
     */
    void setEditMode(boolean editMode) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(editMode)}) == null) {
            this.editMode = editMode;
            if (this.adapter != null) {
                this.adapter.setEditMode(editMode);
                this.adapter.refresh();
            }
        }
    }

    void loadFavorites(final boolean refresh) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "(Z)V", this, new Object[]{Boolean.valueOf(refresh)}) == null) {
            if (refresh) {
                // Resetting the cursor makes the next request start from the first page again.
                this.loader.resetCursor();
            }
            // When the loader reports no more pages, the call does nothing and the loading flag is
            // not touched.
            if (this.loader.hasMore()) {
                this.loading = true;
                this.loader.loadFavorites(new FavoriteLoader.FavoriteLoadCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(final List<FavorModel> list) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
                            // An empty page leaves the spinner up, so onDataLoaded's empty state
                            // and the recommendation load can take it down.
                            if (!CollectionUtils.isCollectionEmpty(list)) {
                                KidFavoriteActivity.this.hideRefreshing();
                            }
                            // The first load, or an explicit refresh, replaces the list. Other
                            // successes append the page to the list.
                            if (KidFavoriteActivity.this.firstLoad || refresh) {
                                KidFavoriteManager.clearFinishedFavorites(new CacheCallbacks.BooleanCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onResult(boolean success) {
                                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(success)}) == null) {
                                            // Runs inside the clear callback so the new page is
                                            // stored only after finished favorites are cleared. It
                                            // runs whatever success flag comes back.
                                            KidFavoriteManager.addFavorites(list, 1, (CacheCallbacks.BooleanCallback) null);
                                        }
                                    }
                                });
                                // Merge the freshly loaded list with the locally stored favorites
                                KidFavoriteManager.queryFavorites(new CacheCallbacks.ListCallback<FavorModel>() {
                                    private static volatile IFixer __fixer_ly06__;

                                    public void onList(List<FavorModel> localList) {
                                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/List;)V", this, new Object[]{localList}) == null) {
                                            // Network items go first and local items follow.
                                            // FavoriteLoader.sortValidRecords then produces the
                                            // list that is finally shown.
                                            ArrayList arrayList = new ArrayList();
                                            if (list != null) {
                                                arrayList.addAll(list);
                                            }
                                            if (localList != null) {
                                                arrayList.addAll(localList);
                                            }
                                            // The merged result replaces the adapter contents
                                            // (append is false). Because it arrives through the
                                            // query callback, the empty and list states are
                                            // decided only then.
                                            KidFavoriteActivity.this.onDataLoaded(false, FavoriteLoader.sortValidRecords(arrayList));
                                        }
                                    }
                                });
                                // After a replacing load, pending favorite changes are flushed in
                                // batches of 20.
                                FavoriteSyncTask favoriteSyncTask = new FavoriteSyncTask();
                                favoriteSyncTask.setBatchSize(20);
                                favoriteSyncTask.flush();
                            } else {
                                // A later page is stored locally as well and appended to what is
                                // already shown.
                                KidFavoriteManager.addFavorites(list, 1, (CacheCallbacks.BooleanCallback) null);
                                KidFavoriteActivity.this.onDataLoaded(true, list);
                            }
                            // loading and firstLoad are cleared as soon as onSuccess returns, not
                            // when the merge callback below delivers its list, so a paging request
                            // can start before the merged first page reaches the adapter.
                            KidFavoriteActivity.this.loading = false;
                            KidFavoriteActivity.this.firstLoad = false;
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{message}) == null) {
                            // Only a failure before any success shows the error panel. A failed
                            // later page just clears loading, so scrolling can retry it. firstLoad
                            // stays true, so a retry still takes the merge path.
                            if (KidFavoriteActivity.this.firstLoad) {
                                KidFavoriteActivity.this.hideRefreshing();
                                KidFavoriteActivity.this.showErrorState();
                            }
                            KidFavoriteActivity.this.loading = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads one stored page after lastId. A lastId of 0 asks for the first page and replaces the
     * list, and any other value appends.
     */
    void loadLocalFavorites(final long lastId) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(J)V", this, new Object[]{Long.valueOf(lastId)}) == null) {
            this.loading = true;
            KidFavoriteManager.queryFavoritePage(lastId, new CacheCallbacks.ListCallback<FavorModel>() {
                private static volatile IFixer __fixer_ly06__;

                public void onList(final List<FavorModel> list) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
                        // The spinner is hidden as soon as the callback runs, even when the list
                        // is null or the view is no longer valid.
                        KidFavoriteActivity.this.hideRefreshing();
                        // When the view is invalid or the list is null, nothing is shown and
                        // loading stays set, so paging does not start another local request.
                        if (KidFavoriteActivity.this.isViewValid() && list != null) {
                            final ArrayList<FavorModel> arrayList = new ArrayList<>();
                            // Null entries are dropped before display, so counts below are based
                            // on real items only.
                            for (FavorModel favorModel : list) {
                                if (favorModel != null) {
                                    arrayList.add(favorModel);
                                }
                            }
                            // Later pages and empty results are shown at once. Only the first
                            // non-empty page waits 200 ms on handler2.
                            if (!KidFavoriteActivity.this.firstLoad || arrayList.size() == 0) {
                                KidFavoriteActivity.this.onLocalLoaded(lastId, arrayList);
                            } else {
                                // First non-empty load is shown with a short delay
                                KidFavoriteActivity.this.handler2.postDelayed(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    public void run() {
                                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                                            KidFavoriteActivity.this.onLocalLoaded(lastId, arrayList);
                                        }
                                    }
                                }, 200);
                            }
                            // Both flags are cleared right away, before the delayed first display
                            // runs, so a page request could start in that window.
                            KidFavoriteActivity.this.firstLoad = false;
                            KidFavoriteActivity.this.loading = false;
                        }
                    }
                }
            });
        }
    }

    void onLocalLoaded(long lastId, List<FavorModel> list) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(JLjava/util/List;)V", this, new Object[]{Long.valueOf(lastId), list}) == null) {
            // A lastId other than zero means a follow-up page, so the items are appended. A lastId
            // of zero replaces the list.
            this.adapter.updateAlbums(list, lastId != 0);
            boolean showEmpty = false;
            // Hides the error panel if it is showing, with hasData telling it whether any items
            // came back.
            setEmptyHintVisible(list.size() > 0);
            hideRefreshing();
            // Only an empty first page counts as empty. An empty later page leaves the list in
            // place and just ends paging below.
            if (lastId == 0 && list.size() == 0) {
                showEmpty = true;
            }
            onStateChanged(showEmpty);
            // A short page means the store is exhausted. For example, 7 items call setNoMoreData,
            // while a full 20 calls finishLoading so paging can continue.
            setLoadMoreEnabled(list.size() == 0 || list.size() < 20);
        }
    }

    void onDataLoaded(boolean append, List<FavorModel> list) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ZLjava/util/List;)V", this, new Object[]{Boolean.valueOf(append), list}) == null) {
            boolean showEmpty = false;
            // append is false for the merged first page and true for later network pages.
            this.adapter.updateAlbums(list, append);
            setEmptyHintVisible(list.size() > 0);
            // With an empty list the spinner is left up, because onStateChanged will restart it
            // for the recommendation panel anyway.
            if (list.size() > 0) {
                hideRefreshing();
            }
            // Only a replacing load with no items switches to the empty state. An empty appended
            // page keeps the current list.
            if (!append && list.size() == 0) {
                showEmpty = true;
            }
            onStateChanged(showEmpty);
            // Paging also stops when the loader reports no more pages. For example, a merged list
            // of 25 items with the loader still having more calls finishLoading. Twelve items, or
            // any count once hasMore is false, call setNoMoreData.
            setLoadMoreEnabled(list.size() == 0 || list.size() < 20 || (this.loader != null && !this.loader.hasMore()));
        }
    }

    /**
     * A true argument calls setNoMoreData on the recycler view, and false calls finishLoading.
     * Both pass the same mode value, 2.
     */
    private void setLoadMoreEnabled(boolean enabled) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)}) == null) {
            if (enabled) {
                this.recyclerView.setNoMoreData(2);
            } else {
                this.recyclerView.finishLoading(2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) == null) {
            super.onDestroy();
            // Drops a pending delayed first display so onLocalLoaded does not run against a
            // destroyed activity.
            this.handler2.removeCallbacksAndMessages(null);
            getLifecycle().removeObserver(this.recommendView);
        }
    }

    @Override
    public void onStateChanged(final boolean empty) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(empty)}) == null) {
            if (empty) {
                // The recommendations are reloaded unless the panel is already visible and holding
                // data. Only in that case is the spinner simply hidden.
                if (this.recommendView.getVisibility() != View.VISIBLE || this.recommendView.getDataCount() <= 0) {
                    showRefreshing();
                    this.recommendView.switchSource("4", false);
                    // The listener hides the spinner once the recommendation source finishes
                    // loading; until then the spinner covers the empty screen.
                    this.recommendView.setRecommendListener(new EmptyRecommendView.RecommendListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onLoaded() {
                            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                                KidFavoriteActivity.this.hideRefreshing();
                            }
                        }
                    });
                } else {
                    hideRefreshing();
                }
                ViewUtils.setViewVisibility(this.recommendView, View.VISIBLE);
                // An empty list leaves edit mode and hides the edit button, so the next non-empty
                // load starts out of edit mode.
                setEditMode(false);
                this.editButton.setImageResource(this.editMode ? R.drawable.n9 : R.drawable.j0);
                ViewUtils.setViewVisibility(this.editButton, View.GONE);
                // The empty and error states both move the login hint to the alternate alignment,
                // and the list state restores it.
                updateHintLayout(true);
            } else {
                ViewUtils.setViewVisibility(this.recommendView, View.GONE);
                ViewUtils.setViewVisibility(this.editButton, View.VISIBLE);
                updateHintLayout(false);
            }
        }
    }

    /**
     * Shows the error panel in place of the list and edit button. The retry listener is attached
     * again on each call.
     */
    void showErrorState() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
            ViewUtils.setViewVisibility(this.emptyStateView, View.VISIBLE);
            this.statusImageView.setImageResource(R.drawable.lb);
            this.actionTextView.setText(R.string.c1);
            ViewUtils.setViewVisibility(this.editButton, View.GONE);
            ViewUtils.setViewVisibility(this.statusTextView, View.GONE);
            updateHintLayout(true);
            this.actionTextView.setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                public void onClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // Retry hides the error panel and then runs a full refresh through the
                        // network path, even when loadMode is LOCAL.
                        KidFavoriteActivity.this.setEmptyHintVisible(true);
                        KidFavoriteActivity.this.showRefreshing();
                        KidFavoriteActivity.this.loadFavorites(true);
                    }
                }
            });
        }
    }

    void setEmptyHintVisible(boolean hasData) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("g", "(Z)V", this, new Object[]{Boolean.valueOf(hasData)}) == null) {
            // Acts only while the error panel is visible. Every successful load passes through
            // here, so the first one after an error closes the panel.
            if (ViewUtils.isViewVisible(this.emptyStateView)) {
                ViewUtils.setViewVisibility(this.emptyStateView, View.GONE);
                // When the load returned no items, the edit button is shown again and the hint
                // returns to the list-state alignment.
                if (!hasData && !ViewUtils.isViewVisible(this.emptyStateView)) {
                    ViewUtils.setViewVisibility(this.editButton, View.VISIBLE);
                    updateHintLayout(false);
                }
            }
        }
    }

    void showRefreshing() {
        // The visibility check means repeated calls do not restart the animation.
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("j", "()V", this, new Object[0]) == null) && !ViewUtils.isViewVisible(this.refreshView)) {
            ViewUtils.setViewVisibility(this.refreshView, View.VISIBLE);
            this.refreshView.start();
        }
    }

    void hideRefreshing() {
        // Stops the animation before hiding the view; an already hidden spinner is left alone, so
        // start and stop stay paired.
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("k", "()V", this, new Object[0]) == null) && ViewUtils.isViewVisible(this.refreshView)) {
            this.refreshView.stop();
            ViewUtils.setViewVisibility(this.refreshView, View.GONE);
        }
    }

    private void updateHintLayout(boolean alignRight) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("h", "(Z)V", this, new Object[]{Boolean.valueOf(alignRight)}) == null) {
            // Only a visible hint, which happens when the user is logged out, is realigned.
            if (this.hintTextView != null && ViewUtils.isViewVisible(this.hintTextView)) {
                ViewGroup.LayoutParams layoutParams = this.hintTextView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    // A true alignRight adds RelativeLayout rule 11. Otherwise the same rule is
                    // turned off by passing 0 as its anchor.
                    if (alignRight) {
                        ((RelativeLayout.LayoutParams) layoutParams).addRule(11);
                    } else {
                        ((RelativeLayout.LayoutParams) layoutParams).addRule(11, 0);
                    }
                }
                // Setting the parameters again makes the layout pick up the changed rule.
                this.hintTextView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onItemDeleted() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            // While deleting in edit mode, the next page is fetched once fewer than 4 items remain
            // past the last visible one. For example, with 20 items and last visible position 17
            // the difference is 3, so a load starts; at position 15 it is 5 and nothing happens.
            int lastVisiblePosition = this.recyclerView.getLastVisiblePosition();
            if (this.editMode && !this.loading && this.adapter.getItemCount() - lastVisiblePosition < 4) {
                if (this.loadMode == LoadMode.NETWORK) {
                    loadFavorites(false);
                } else if (this.loadMode == LoadMode.LOCAL) {
                    loadLocalFavorites(this.adapter.getLastId());
                }
            }
        }
    }
}
