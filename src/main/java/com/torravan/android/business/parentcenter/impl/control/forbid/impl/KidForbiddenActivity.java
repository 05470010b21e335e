/*
 * Shows the forbidden-album list in a two-row horizontal grid, with empty, error, loading and
 * selection states. The data source is picked in initViews from network connectivity. In NETWORK
 * mode, pages come from a ForbiddenLoader with page size 20, and the first page is written to the
 * album repository and merged with local records. In LOCAL mode, pages are queried from the
 * repository by offset. onResume loads the first page, while paging and deletions near the end
 * fetch the next, with mIsLoading and mIsFirstLoad shared across these paths. An account observer
 * keeps the login hint and manage button in step with the login state.
 */
package com.torravan.android.business.parentcenter.impl.control.forbid.impl;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ItemAnimator;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.sync.ForbiddenSyncTask;
import com.torravan.android.business.kidbase.sync.Loader.ForbiddenLoader;
import com.torravan.android.business.kidbase.sync.Loader.LoadMode;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

public class KidForbiddenActivity extends EyeProtectActivity implements CollectionHelper.CollectionCallback,
        ForbidListAdapter.DeleteListener {
    /**
     * Used to post the delayed first render in LOCAL mode; its pending callbacks are removed in
     * onDestroy so that render cannot run after the activity is destroyed.
     */
    final CollectionHelper mHelper = new CollectionHelper(this);
    private PagingRecyclerView mRecyclerView;
    ForbidListAdapter mAdapter = new ForbidListAdapter();
    private View mEmptyView;
    private TextView mErrorMessage;
    private ImageView mErrorImage;
    private KidFontTextView mRetryButton;
    /**
     * True until the first load completes. It selects the 200 ms delayed render in LOCAL mode and
     * the cache replacement in NETWORK mode, and it decides whether a network error shows the
     * error screen.
     */
    boolean mIsFirstLoad = true;
    boolean mIsSelectionMode = false;
    ImageView mEditButton;
    private TextView mEmptyText;
    Context mContext;
    /**
     * Set while a page request is in flight; onItemDeleted checks it so a deletion does not start
     * a second load on top of a running one.
     */
    boolean mIsLoading;
    private View mErrorView;
    private KidRefreshView mRefreshView;
    private KidFontTextView mHintText;
    private KidFontTextView mManageButton;
    /**
     * Set once in initViews from connectivity and not changed elsewhere in this class; every load
     * path branches on it.
     */
    LoadMode mMOde = LoadMode.NETWORK;
    private ForbiddenLoader mLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    protected void initViews() {
        this.mContext = this;
        this.findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KidForbiddenActivity.this.finish();
            }
        });
        this.mRefreshView = (KidRefreshView) this.findViewById(R.id.ei);
        this.mRecyclerView = (PagingRecyclerView) this.findViewById(R.id.ej);
        this.mRecyclerView.setItemViewCacheSize(0);
        this.mRecyclerView.setItemAnimator(new ItemAnimator());
        // Two rows with horizontal orientation (0), not reversed.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
        this.mAdapter.setDeleteListener(this);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mRecyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
            @Override
            public void onPageChanged(PagingRecyclerView v, int page) {
                // NETWORK paging continues the loader's cursor. LOCAL paging passes the adapter's
                // last item id as the offset for the next repository query.
                if (mMOde == LoadMode.NETWORK) {
                    loadData(false);
                } else if (mMOde == LoadMode.LOCAL) {
                    loadForbidList(mAdapter.getLastItemId());
                }
            }
        });
        this.mEmptyView = this.findViewById(R.id.oo);
        this.mEditButton = (ImageView) this.findViewById(R.id.yj);
        this.mEditButton.setOnClickListener(new ScaleClickAction() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // With an empty list the button does nothing, so selection mode cannot be entered
                // without items.
                if (KidForbiddenActivity.this.mAdapter.getItemCount() == 0) {
                    return;
                }
                if (!mIsSelectionMode)
                    AppLog2.log("click_delete_forbid");
                else
                    AppLog2.log("click_delete_forbid_done");
                // The log event above names the action from the old state. The flag is then
                // flipped, and both the icon and the adapter follow the new value.
                KidForbiddenActivity.this.mIsSelectionMode = !KidForbiddenActivity.this.mIsSelectionMode;
                KidForbiddenActivity.this.mEditButton.setImageResource(KidForbiddenActivity.this.mIsSelectionMode ? R.drawable.n9 : R.drawable.j0);
                KidForbiddenActivity.this.setSelectionMode(KidForbiddenActivity.this.mIsSelectionMode);
            }
        });
        this.mEmptyText = (TextView) this.findViewById(R.id.oq);
        this.mEmptyText.setGravity(Gravity.CENTER);
        this.mErrorView = this.findViewTyped(R.id.rd);
        this.mRetryButton = (KidFontTextView) this.findViewTyped(R.id.re);
        this.mErrorMessage = (TextView) this.findViewTyped(R.id.r6);
        this.mErrorImage = (ImageView) this.findViewTyped(R.id.r5);
        TextView title = (TextView) this.findViewById(R.id.ha);
        title.setText(this.getResources().getString(R.string.fl));
        TextFontUtils.applyCustomTypeface(title);
        this.mHintText = (KidFontTextView) this.findViewById(R.id.yh);
        this.mManageButton = (KidFontTextView) this.findViewById(R.id.yi);
        this.mManageButton.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(mContext, "forbid");
            }
        });
        // Sets the initial state synchronously; the observer below keeps it current and ignores
        // null values.
        setHintVisible(AccountHelper.isLoggedIn());
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loggedIn) {
                handleLoginState(loggedIn);
            }

            private void handleLoginState(Boolean loggedIn) {
                if (loggedIn == null) {
                    return;
                }
                setHintVisible(loggedIn);
            }
        };
        AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
        // Without the service no observer is registered, and the hint keeps the state set above.
        if (accountService != null) {
            accountService.observeLogoutState(this, observer);
        }
        startRefreshAnimation();
        // The page size 20 matches the threshold that renderFirstPage and renderResult use to
        // decide whether more pages may exist.
        mLoader = new ForbiddenLoader(20);
        // onResume reads this mode to choose how the first page is loaded.
        if (NetworkStateManager.isConnected()) {
            mMOde = LoadMode.NETWORK;
        } else {
            mMOde = LoadMode.LOCAL;
        }
    }

    @Override
    protected boolean shouldShowPrivacyDialog() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from the start: NETWORK resets the loader cursor and LOCAL queries
        // from offset 0.
        if (mMOde == LoadMode.NETWORK) {
            loadData(true);
        } else if (mMOde == LoadMode.LOCAL) {
            loadForbidList(0L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mAdapter != null) {
            this.mAdapter.clearAnimations();
        }
        // A null token removes every pending callback, including a delayed first render that has
        // not yet run.
        this.mHelper.removeCallbacksAndMessages(null);
    }

    // Hides the login hint and the manage button once the user is logged in.
    void setHintVisible(boolean loggedIn) {
        ViewUtils.setViewVisibility(this.mHintText, loggedIn ? 8 : View.VISIBLE);
        ViewUtils.setViewVisibility(this.mManageButton, loggedIn ? 8 : View.VISIBLE);
        if (!loggedIn) {
            // The hint text is only set while the hint is shown.
            ViewUtils.setText(mHintText, this.getString(R.string.es));
        }
    }


    /**
     * An offset of 0 replaces the adapter's items, and any other offset appends to them. While
     * logged out, the query result is discarded and an empty list is rendered instead.
     */
    void loadForbidList(long offset) {
        this.mIsLoading = true;
        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository()
                .queryForbiddenByAlbum(offset, new CacheCallbacks.ListCallback<AlbumEntity>() {
                    @Override
                    public void onList(List<AlbumEntity> records) {
                        if (!AccountHelper.isLoggedIn()) {
                            stopRefreshAnimation();
                            // At offset 0 this shows the empty state; at a later offset it appends
                            // nothing and marks the footer as having no more data.
                            renderFirstPage(offset, new ArrayList<AlbumEntity>());
                            mIsLoading = false;
                            return;
                        }

                        stopRefreshAnimation();

                        // A first non-empty page is rendered after 200 ms, and later pages and
                        // empty results are rendered at once. Both flags are cleared immediately,
                        // before a delayed render runs.
                        if (mIsFirstLoad && records.size() != 0) {
                            mHelper.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    KidForbiddenActivity.this.renderFirstPage(offset, records);
                                }
                            }, 200);
                        } else {
                            renderFirstPage(offset, records);
                        }

                        mIsFirstLoad = false;
                        mIsLoading = false;
                    }
                });
    }

    /**
     * Passing true resets the cursor first. If the loader reports no more data, nothing is
     * requested and mIsLoading keeps its current value.
     */
    void loadData(final boolean refresh) {
        if (refresh) {
            mLoader.resetCursor();
        }
        if (mLoader.hasMore()) {
            mIsLoading = true;
            mLoader.loadForbidden(new ForbiddenLoader.ForbiddenLoadCallback() {
                @Override
                public void onSuccess(final List<AlbumEntity> data) {
                    // For a first or refreshed page, the repository's synced entries are deleted
                    // and then replaced with this page. loadAlbums starts without waiting for that
                    // delete and insert. The page and local records are combined, passed through
                    // sortValidRecords, and rendered as a full replacement.
                    if (mIsFirstLoad || refresh) {
                        // Replace the cached list with the fresh page, then merge it with the local records.
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository()
                                .deleteSyncedForbidden(new CacheCallbacks.BooleanCallback() {
                                    @Override
                                    public void onResult(boolean result) {
                                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository()
                                                .addForbiddenModels(data, 1, true, null);
                                    }
                                });
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository()
                                .loadAlbums(new CacheCallbacks.ListCallback<AlbumEntity>() {
                                    @Override
                                    public void onList(List<AlbumEntity> localData) {
                                        List<AlbumEntity> allData = new ArrayList<>();
                                        if (data != null) {
                                            allData.addAll(data);
                                        }
                                        if (localData != null) {
                                            allData.addAll(localData);
                                        }
                                        List<AlbumEntity> list = ForbiddenLoader.sortValidRecords(allData);
                                        renderResult(false, list);
                                    }
                                });
                        // Started right after the two repository calls above, with a batch size of
                        // 20.
                        ForbiddenSyncTask task = new ForbiddenSyncTask();
                        task.setBatchSize(20);
                        task.flush();
                    } else {
                        // Later pages are added to the repository with the flag false and appended
                        // as they are, without merging with local records.
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().
                                addForbiddenModels(data, 1, false, null);
                        renderResult(true, data);
                    }
                    mIsLoading = false;
                    mIsFirstLoad = false;
                }

                @Override
                public void onError(String msg) {
                    // After the first load, an error only clears mIsLoading, and the list on
                    // screen stays unchanged.
                    if (mIsFirstLoad) {
                        stopRefreshAnimation();
                        showErrorState();
                    }
                    mIsLoading = false;
                }
            });
        }
    }

    /**
     * Example: offset 0 with 0 records shows the empty state and ends paging. With 20 records,
     * finishLoading keeps paging open. With 7 records, paging ends because 7 is less than 20.
     */
    void renderFirstPage(long offset, List<AlbumEntity> records) {
        this.mAdapter.setItems(records, offset != 0L);
        this.hideErrorState(records.size() > 0);
        this.stopRefreshAnimation();
        this.onStateChanged(offset == 0L && records.size() == 0);
        this.setFooterState(records.size() == 0 || records.size() < 20);
    }

    /**
     * With isLoadMore false, data replaces the list. Example: 20 items while the loader has more
     * keeps paging open, 20 items from an exhausted loader ends it, and 12 items ends it in either
     * case.
     */
    void renderResult(boolean isLoadMore, List<AlbumEntity> data) {
        this.mAdapter.setItems(data, isLoadMore);
        this.hideErrorState(data.size() > 0);
        this.stopRefreshAnimation();
        this.onStateChanged(!isLoadMore && data.size() == 0);
        // Paging ends on a short page or when the loader has nothing more.
        this.setFooterState(!(data.size() != 0 && data.size() >= 20 && (mLoader == null || mLoader.hasMore())));
    }

    @Override
    public void onStateChanged(boolean empty) {
        // The empty state also turns the selection flag off, resets the edit icon and hides the
        // edit button, and the manage button moves to the right.
        if (empty) {
            this.mEmptyText.setText(R.string.kc);
            ViewUtils.setViewVisibility(this.mEmptyView, View.VISIBLE);
            this.mIsSelectionMode = false;
            mEditButton.setImageResource(this.mIsSelectionMode ? R.drawable.n9 : R.drawable.j0);
            ViewUtils.setViewVisibility(this.mEditButton, View.GONE);
            updateManageButtonLayout(true);
        } else {
            ViewUtils.setViewVisibility(this.mEmptyView, View.GONE);
            ViewUtils.setViewVisibility(this.mEditButton, View.VISIBLE);
            updateManageButtonLayout(false);
        }
    }

    private void setFooterState(boolean complete) {
        if (complete) {
            this.mRecyclerView.setNoMoreData(2);
        } else {
            this.mRecyclerView.finishLoading(2);
        }
    }

    void setSelectionMode(boolean isSelectionMode) {
        if (this.mAdapter != null) {
            this.mAdapter.setEditMode(isSelectionMode);
            // refresh follows setEditMode so the cells rebind with the new mode.
            this.mAdapter.refresh();
        }
    }

    void showErrorState() {
        ViewUtils.setViewVisibility(this.mErrorView, View.VISIBLE);
        this.mErrorImage.setImageResource(R.drawable.lb);
        this.mRetryButton.setText(R.string.c1);
        // The error screen hides the edit button and the message text and right-aligns the manage
        // button.
        ViewUtils.setViewVisibility(this.mEditButton, View.GONE);
        ViewUtils.setViewVisibility(this.mErrorMessage, View.GONE);
        updateManageButtonLayout(true);
        // A new listener replaces the old one each time the error screen is shown. Retry always
        // reloads from the start with refresh true.
        this.mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KidForbiddenActivity.this.hideErrorState(true);
                KidForbiddenActivity.this.startRefreshAnimation();
                loadData(true);
            }
        });
    }

    void hideErrorState(boolean hasData) {
        // Does nothing unless the error view is currently shown.
        if (ViewUtils.isViewVisible(this.mErrorView)) {
            ViewUtils.setViewVisibility(this.mErrorView, View.GONE);
            if (!hasData) {
                if (!ViewUtils.isViewVisible(this.mErrorView)) {
                    ViewUtils.setViewVisibility(this.mEditButton, View.VISIBLE);
                    updateManageButtonLayout(false);
                }
            }
        }
    }

    void startRefreshAnimation() {
        ViewUtils.setViewVisibility(this.mRefreshView, View.VISIBLE);
        this.mRefreshView.start();
    }

    void stopRefreshAnimation() {
        // Stops only while visible, so the repeated calls from the load callbacks and the render
        // methods have no extra effect.
        if (ViewUtils.isViewVisible(this.mRefreshView)) {
            this.mRefreshView.stop();
            ViewUtils.setViewVisibility(this.mRefreshView, View.GONE);
        }
    }

    private void updateManageButtonLayout(boolean alignRight) {
        // Adjusts the layout only while the manage button is shown, which is only while logged
        // out. It is right-aligned when the edit button is hidden, and the rule is removed
        // otherwise.
        if (this.mManageButton != null && ViewUtils.isViewVisible(this.mManageButton)) {
            ViewGroup.LayoutParams params = this.mManageButton.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                if (alignRight) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                }
            }
            this.mManageButton.setLayoutParams(params);
        }
    }

    // Loads the next page when the list is close to its end.
    @Override
    public void onItemDeleted() {
        // Example: with 30 items and last visible position 27, 30 − 27 = 3 < 4, so the next page
        // is loaded. This happens only in selection mode with no load running.
        int last = mRecyclerView.getLastVisiblePosition();
        if (mIsSelectionMode && !mIsLoading && mAdapter.getItemCount() - last < 4) {
            if (mMOde == LoadMode.NETWORK) {
                loadData(false);
            } else if (mMOde == LoadMode.LOCAL) {
                loadForbidList(mAdapter.getLastItemId());
            }
        }
    }

    @Override
    public void handleMsg(Message message) {}
}
