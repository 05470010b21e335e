/*
 * Shows watch history in a paged grid with two rows that scrolls sideways. The data comes either
 * from the network through a HistoryLoader or page by page from local storage through
 * KidHistoryManager, and initViews picks the source once from the connection state. Both load
 * paths end in showRecords or showLocalRecords. Each of these fills the adapter, hides the spinner
 * and notice, calls onStateChanged to swap between the list and the recommendation empty view, and
 * sets the paging footer. The fields loading, firstLoad, editMode and loadMode are shared by the
 * paging listener, the delete callback and the load callbacks, and they decide whether a load
 * replaces or appends. Most methods first read the static __fixer_ly06__ field; when it is set and
 * fix returns a non-null result, the method returns that result's value, or returns at once, and
 * skips its own body.
 */
package com.torravan.android.business.kidbase.modules.history.p_history;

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
import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.recommend.EmptyRecommendView;
import com.torravan.android.business.kidbase.sync.HistorySyncTask;
import com.torravan.android.business.kidbase.sync.Loader.HistoryLoader;
import com.torravan.android.business.kidbase.sync.Loader.LoadMode;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the CollectionCallback for screenHandler and as the adapter's DeleteCallback, so
 * deletions made in the grid come back through onItemDeleted.
 */
public class KidHistoryActivity extends EyeProtectActivity
        implements CollectionHelper.CollectionCallback, HistoryAdapter.DeleteCallback {

    /**
     * Static hook read at the top of most methods. Each anonymous class below declares its own
     * copy. While it is null, every body runs as written.
     */
    private static volatile IFixer __fixer_ly06__;
    private EmptyRecommendView emptyView;
    private KidFontTextView emptyButton;
    private KidRefreshView refreshView;
    private PagingRecyclerView recyclerView;
    private View noticeLayout;
    private HistoryLoader loader;
    /**
     * Set to the activity itself in initViews; the login link hands it to startLoginFrom.
     */
    Context context;
    HistoryAdapter adapter;
    ImageView editButton;
    private TextView emptyText;
    private ImageView emptyIcon;
    /**
     * Final and created in the constructor, so it exists before any load starts and until
     * onDestroy clears its queue.
     */
    final CollectionHelper screenHandler;
    /**
     * Set while a load is in flight; onItemDeleted will not start another load while it is true.
     */
    boolean loading;
    /**
     * True until a load succeeds. It selects the merge path in loadRecords, the error notice in
     * onError and the delayed first page in loadLocalRecords.
     */
    boolean firstLoad;
    /**
     * Mirrors the adapter's edit mode. The edit button toggles it, and onStateChanged forces it
     * off when the list turns empty.
     */
    boolean editMode;
    /**
     * NETWORK by default, then fixed in initViews from the connection state. Nothing here changes
     * it later, so a connection change while the screen is open does not switch the source.
     */
    LoadMode loadMode;
    private KidFontTextView hintView;
    private KidFontTextView historyLink;

    public KidHistoryActivity() {
        this.screenHandler = new CollectionHelper(this);
        this.adapter = new HistoryAdapter();
        this.firstLoad = true;
        this.editMode = false;
        this.loadMode = LoadMode.NETWORK;
    }

    /**
     * Swaps the screen between the list and the recommendation empty view. isEmpty comes from
     * showRecords or showLocalRecords and is only true after a replacing load that returned no
     * rows.
     */
    @Override
    public void onStateChanged(boolean isEmpty) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(isEmpty)});
            if (result != null) {
                return;
            }
        }

        if (isEmpty) {
            // If the empty view is already up with recommendations loaded, only the spinner needs
            // hiding. Otherwise the spinner keeps running until the new source reports onLoaded.
            if (this.emptyView.getVisibility() == View.VISIBLE && this.emptyView.getDataCount() > 0) {
                this.hideRefreshView();
            } else {
                this.showRefreshView();
                this.emptyView.switchSource("2", false);
                this.emptyView.setRecommendListener(new EmptyRecommendView.RecommendListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onLoaded() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null) {
                            FixerResult result = fixer.fix("a", "()V", this, new Object[0]);
                            if (result != null) {
                                return;
                            }
                        }

                        KidHistoryActivity.this.hideRefreshView();
                    }
                });
            }

            ViewUtils.setViewVisibility(this.emptyView, View.VISIBLE);
            // An empty list cannot be edited, so edit mode is switched off, and the adapter
            // redrawn, before the edit button is hidden.
            this.setEditMode(false);
            this.editButton.setImageResource(this.editMode ? R.drawable.n9 : R.drawable.j0);
            ViewUtils.setViewVisibility(this.editButton, View.GONE);
            // With the edit button gone, the login link is pinned to the parent's right edge; the
            // else branch clears that rule again.
            this.updateTitleLayout(true);
        } else {
            ViewUtils.setViewVisibility(this.emptyView, View.GONE);
            ViewUtils.setViewVisibility(this.editButton, View.VISIBLE);
            this.updateTitleLayout(false);
        }

    }

    /**
     * Left empty; this class uses screenHandler only to post a delayed Runnable and to clear its
     * queue.
     */
    @Override
    public void handleMsg(Message message) {
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                // A fixer result replaces the layout id here and must hold an Integer.
                return ((Integer) result.value).intValue();
            }
        }

        return R.layout.aa;
    }

    @Override
    protected void initViews() {
        // No load starts in this method; onResume reads the loadMode chosen at the end of it to
        // pick the first load.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        this.context = this;
        this.findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("onClick", "(Landroid/view/View;)V", this,
                            new Object[]{view});
                    if (result != null) {
                        return;
                    }
                }

                KidHistoryActivity.this.finish();
            }
        });
        this.emptyView = (EmptyRecommendView) this.findViewById(R.id.fe);
        this.recyclerView = (PagingRecyclerView) this.findViewById(R.id.ej);
        this.refreshView = (KidRefreshView) this.findViewById(R.id.ei);
        // A cache size of 0 keeps no offscreen item views, so items scrolled away are rebound
        // through the adapter when they return.
        this.recyclerView.setItemViewCacheSize(0);
        // Span count 2 with orientation 0, RecyclerView's horizontal orientation, so items fill
        // two rows and scroll sideways.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onPageChanged(PagingRecyclerView view, int page) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer
                            .fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V",
                                    this, new Object[]{view, Integer.valueOf(page)});
                    if (result != null) {
                        return;
                    }
                }

                // Each page change fetches the next batch. The network loader continues from its
                // own cursor. Local paging passes adapter.getLastWatchTime() as the anchor, and
                // any nonzero anchor makes showLocalRecords append instead of replace.
                if (KidHistoryActivity.this.loadMode == LoadMode.NETWORK) {
                    KidHistoryActivity.this.loadRecords(false);
                } else if (KidHistoryActivity.this.loadMode == LoadMode.LOCAL) {
                    KidHistoryActivity.this
                            .loadLocalRecords(KidHistoryActivity.this.adapter.getLastWatchTime());
                }

            }
        });
        this.editButton = (ImageView) this.findViewById(R.id.yj);
        this.noticeLayout = this.findViewTyped(R.id.rd);
        this.emptyButton = (KidFontTextView) this.findViewTyped(R.id.re);
        this.emptyText = (TextView) this.findViewTyped(R.id.r6);
        this.emptyIcon = (ImageView) this.findViewTyped(R.id.r5);
        TextView titleView = (TextView) this.findViewById(R.id.ha);
        titleView.setText(this.getResources().getString(R.string.gl));
        TextFontUtils.applyCustomTypeface(titleView);
        // The spinner runs from the start; the load callbacks and onStateChanged hide it.
        this.showRefreshView();
        // Must be set before any load, so that deletions reach onItemDeleted.
        this.adapter.setCallback(this);
        this.editButton.setOnClickListener(new ScaleClickAction() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "(Landroid/view/View;)V", this,
                            new Object[]{view});
                    if (result != null) {
                        return;
                    }
                }

                super.onViewClick(view);
                // With no items, the click still runs the base handling but leaves edit mode
                // alone. Otherwise it logs which action is starting or finishing, flips editMode
                // and swaps the icon to match.
                if (KidHistoryActivity.this.adapter.getItemCount() != 0) {
                    if (!KidHistoryActivity.this.editMode) {
                        AppLog2.log("click_delete_history");
                    } else {
                        AppLog2.log("click_delete_history_done");
                    }

                    KidHistoryActivity.this.setEditMode(!KidHistoryActivity.this.editMode);
                    KidHistoryActivity.this.editButton.setImageResource(
                            KidHistoryActivity.this.editMode ? R.drawable.n9 : R.drawable.j0);
                }
            }
        });
        this.hintView = (KidFontTextView) this.findViewById(R.id.yh);
        this.historyLink = (KidFontTextView) this.findViewById(R.id.yi);
        this.historyLink.setOnClickListener(new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "(Landroid/view/View;)V", this,
                            new Object[]{view});
                    if (result != null) {
                        return;
                    }
                }

                // Starts login with source "history"; the observer below later calls
                // setHintVisible with each new value it receives.
                ServiceContainer.getService(AccountService.class, new Object[0])
                        .startLoginFrom(KidHistoryActivity.this.context, "history");
            }
        });
        // Initial state comes from the current login; afterwards the observer keeps the hint and
        // link in step.
        this.setHintVisible(AccountHelper.isLoggedIn());
        Observer loginObserver = new Observer() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onChanged(Object value) {
                this.onLoginChanged((Boolean) value);
            }

            public void onLoginChanged(Boolean loggedIn) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "(Ljava/lang/Boolean;)V", this,
                            new Object[]{loggedIn});
                    if (result != null) {
                        return;
                    }
                }

                // Null values are ignored, so the hint keeps its last state.
                if (loggedIn != null) {
                    KidHistoryActivity.this.setHintVisible(loggedIn.booleanValue());
                }

            }
        };
        AccountService accountService = ServiceContainer
                .getService(AccountService.class, new Object[0]);
        // Without an AccountService no observer is registered, and the hint keeps the state set
        // above.
        if (accountService != null) {
            accountService.observeLogoutState(this, loginObserver);
        }

        // 20 is also the row count that showRecords and showLocalRecords treat as a full page, and
        // the batch size given to HistorySyncTask.
        this.loader = new HistoryLoader(20);
        if (NetworkStateManager.isConnected()) {
            this.loadMode = LoadMode.NETWORK;
        } else {
            this.loadMode = LoadMode.LOCAL;
        }

        // Paired with removeObserver in onDestroy, so the empty view follows this activity's
        // lifecycle only while the activity lives.
        this.getLifecycle().addObserver(this.emptyView);
    }

    @Override
    protected void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("onResume", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        super.onResume();
        // Reloads from the start on every resume. A network refresh resets the loader cursor, and
        // a local load with anchor 0 makes showLocalRecords replace the list instead of appending.
        if (this.loadMode == LoadMode.NETWORK) {
            this.loadRecords(true);
        } else if (this.loadMode == LoadMode.LOCAL) {
            this.loadLocalRecords(0L);
        }

    }

    void setHintVisible(boolean loggedIn) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(loggedIn)});
            if (result != null) {
                return;
            }
        }

        // Logged in hides both the hint and the login link; logged out shows both and fills in the
        // hint text. updateTitleLayout only moves the link while it is visible.
        ViewUtils.setViewVisibility(this.hintView, loggedIn ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisibility(this.historyLink, loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            ViewUtils.setText(this.hintView, this.getString(R.string.et));
        }

    }

    void setEditMode(boolean enabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)});
            if (result != null) {
                return;
            }
        }

        // Stores the flag first, then pushes it to the adapter and calls refresh so the shown
        // items pick up the new mode.
        this.editMode = enabled;
        if (this.adapter != null) {
            this.adapter.setEditMode(enabled);
            this.adapter.refresh();
        }

    }

    void loadRecords(final boolean refresh) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "(Z)V", this, new Object[]{Boolean.valueOf(refresh)});
            if (result != null) {
                return;
            }
        }

        // With refresh true the cursor is reset, so the page fetched replaces the list. When the
        // loader reports no more data, nothing is requested and loading keeps its value.
        if (refresh) {
            this.loader.resetCursor();
        }

        if (this.loader.hasMore()) {
            this.loading = true;
            this.loader.load(new HistoryLoader.HistoryCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onSuccess(final List<HistoryEntity> list) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "(Ljava/util/List;)V", this,
                                new Object[]{list});
                        if (result != null) {
                            return;
                        }
                    }

                    // An empty page leaves the spinner running; showRecords or onStateChanged
                    // decide what takes its place.
                    if (!CollectionUtils.isEmpty(list)) {
                        KidHistoryActivity.this.hideRefreshView();
                    }

                    // Later pages only get updateListIndex and are appended. The first load and
                    // every refresh instead call markSynced, merge in the records from
                    // loadPendingRecords, and replace the list with the filtered, sorted result.
                    if (!KidHistoryActivity.this.firstLoad && !refresh) {
                        KidHistoryManager.updateListIndex(list, 1, null);
                        KidHistoryActivity.this.showRecords(true, list);
                    } else {
                        KidHistoryManager.markSynced(
                                new CacheCallbacks.BooleanCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onResult(boolean success) {
                                        IFixer fixer = __fixer_ly06__;
                                        if (fixer != null) {
                                            FixerResult result = fixer.fix("a", "(Z)V", this,
                                                    new Object[]{Boolean.valueOf(success)});
                                            if (result != null) {
                                                return;
                                            }
                                        }

                                        KidHistoryManager.updateListIndex(list, 1, null);
                                    }
                                });
                        KidHistoryManager.loadPendingRecords(
                                new CacheCallbacks.ListCallback<HistoryEntity>() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onList(List<HistoryEntity> pendingList) {
                                        IFixer fixer = __fixer_ly06__;
                                        if (fixer != null) {
                                            FixerResult result = fixer.fix("a", "(Ljava/util/List;)V",
                                                    this, new Object[]{pendingList});
                                            if (result != null) {
                                                return;
                                            }
                                        }

                                        // Either list may be null. An empty merge still reaches
                                        // showRecords(false, ...), which then calls
                                        // onStateChanged(true) and shows the empty view.
                                        ArrayList merged = new ArrayList();
                                        if (list != null) {
                                            merged.addAll(list);
                                        }

                                        if (pendingList != null) {
                                            merged.addAll(pendingList);
                                        }

                                        List sorted = HistoryLoader.filterAndSort(merged);
                                        KidHistoryActivity.this.showRecords(false, sorted);
                                        HistorySyncTask syncTask = new HistorySyncTask();
                                        syncTask.setBatchSize(20);
                                        // The sync task is flushed only after the merged list has
                                        // been handed to the adapter.
                                        syncTask.flush();
                                    }
                                });
                    }

                    // Both flags are cleared when onSuccess returns, without waiting for the
                    // markSynced or loadPendingRecords callbacks.
                    KidHistoryActivity.this.loading = false;
                    KidHistoryActivity.this.firstLoad = false;
                }

                @Override
                public void onError(String message) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "(Ljava/lang/String;)V", this,
                                new Object[]{message});
                        if (result != null) {
                            return;
                        }
                    }

                    // Only a failed first load shows the error notice; a failed later page just
                    // clears loading. firstLoad stays true, so the notice's retry takes the merge
                    // path again.
                    if (KidHistoryActivity.this.firstLoad) {
                        KidHistoryActivity.this.hideRefreshView();
                        KidHistoryActivity.this.showEmptyPage();
                    }

                    KidHistoryActivity.this.loading = false;
                }
            });
        }

    }

    /**
     * Reads one local page anchored at lastTime. An anchor of 0 marks the first page, which
     * showLocalRecords uses to replace the list instead of appending.
     */
    void loadLocalRecords(final long lastTime) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(J)V", this, new Object[]{Long.valueOf(lastTime)});
            if (result != null) {
                return;
            }
        }

        this.loading = true;
        KidHistoryManager.loadHistoryPage(lastTime,
                new CacheCallbacks.ListCallback<HistoryEntity>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onList(final List<HistoryEntity> list) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null) {
                            FixerResult result = fixer.fix("a", "(Ljava/util/List;)V", this,
                                    new Object[]{list});
                            if (result != null) {
                                return;
                            }
                        }

                        // The spinner is hidden even when the list is null or the view is no
                        // longer valid.
                        KidHistoryActivity.this.hideRefreshView();
                        // With an invalid view or a null list nothing is shown, and loading and
                        // firstLoad keep their values.
                        if (KidHistoryActivity.this.isViewValid() && list != null) {
                            if (KidHistoryActivity.this.firstLoad && list.size() != 0) {
                                // A non-empty first page is shown after 200 ms. The post goes
                                // through screenHandler, so onDestroy cancels it.
                                KidHistoryActivity.this.screenHandler.postDelayed(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer fixer = __fixer_ly06__;
                                        if (fixer != null) {
                                            FixerResult result = fixer.fix("run", "()V", this,
                                                    new Object[0]);
                                            if (result != null) {
                                                return;
                                            }
                                        }

                                        KidHistoryActivity.this
                                                .showLocalRecords(lastTime, list);
                                    }
                                }, 200L);
                            } else {
                                KidHistoryActivity.this.showLocalRecords(lastTime, list);
                            }

                            KidHistoryActivity.this.loading = false;
                            KidHistoryActivity.this.firstLoad = false;
                        }
                    }
                });
    }

    void showLocalRecords(long lastTime, List<HistoryEntity> list) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(JLjava/util/List;)V", this,
                    new Object[]{Long.valueOf(lastTime), list});
            if (result != null) {
                return;
            }
        }

        // Worked example: anchor 0 with 0 rows replaces the list and calls onStateChanged(true). A
        // nonzero anchor with 7 rows appends, keeps the state non-empty and passes true to
        // setLoadingFooter, while exactly 20 rows pass false so paging can go on.
        this.adapter.updateItems(list, lastTime != 0L);
        this.hideNotice(list.size() > 0);
        this.hideRefreshView();
        this.onStateChanged(lastTime == 0L && list.size() == 0);
        boolean noMore;
        if (list.size() != 0 && list.size() >= 20) {
            noMore = false;
        } else {
            noMore = true;
        }

        this.setLoadingFooter(noMore);
    }

    /**
     * Works like showLocalRecords, except that the caller supplies the append flag, the spinner is
     * hidden only for a non-empty page, and a full page of 20 also needs the loader to be null or
     * to report more. Example: a refresh returning nothing gives onStateChanged(true), while an
     * appended empty page gives onStateChanged(false) and a true footer argument.
     */
    void showRecords(boolean append, List<HistoryEntity> list) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(ZLjava/util/List;)V", this,
                    new Object[]{Boolean.valueOf(append), list});
            if (result != null) {
                return;
            }
        }

        this.adapter.updateItems(list, append);
        this.hideNotice(list.size() > 0);
        if (list.size() > 0) {
            this.hideRefreshView();
        }

        this.onStateChanged(!append && list.size() == 0);
        boolean noMore;
        if (list.size() != 0 && list.size() >= 20 && (this.loader == null || this.loader.hasMore())) {
            noMore = false;
        } else {
            noMore = true;
        }

        this.setLoadingFooter(noMore);
    }

    private void setLoadingFooter(boolean show) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "(Z)V", this, new Object[]{Boolean.valueOf(show)});
            if (result != null) {
                return;
            }
        }

        // Callers pass true when no further page is expected, which calls setNoMoreData; false
        // calls finishLoading. Both use the argument 2.
        if (show) {
            this.recyclerView.setNoMoreData(2);
        } else {
            this.recyclerView.finishLoading(2);
        }

    }

    @Override
    public void onItemDeleted() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        // In edit mode, with no load running, fewer than 4 items past the last visible position
        // fetch the next page. For example, 30 items with position 27 visible leave 3 and trigger
        // a load, while 32 items leave 5 and do not.
        int lastVisiblePosition = this.recyclerView.getLastVisiblePosition();
        if (this.editMode && !this.loading && this.adapter.getItemCount() - lastVisiblePosition < 4) {
            if (this.loadMode == LoadMode.NETWORK) {
                this.loadRecords(false);
            } else if (this.loadMode == LoadMode.LOCAL) {
                this.loadLocalRecords(this.adapter.getLastWatchTime());
            }
        }

    }

    @Override
    protected void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("onDestroy", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        // Runs before the base class teardown. The queue clearing and observer removal follow it.
        KidHistoryManager.loadRecentQueue();
        super.onDestroy();
        this.screenHandler.removeCallbacksAndMessages(null);
        // Undoes the addObserver made in initViews.
        this.getLifecycle().removeObserver(this.emptyView);
    }

    void showEmptyPage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        // Shows the error notice with its icon and button text, hides the edit button and empty
        // text, and pins the login link right.
        ViewUtils.setViewVisibility(this.noticeLayout, View.VISIBLE);
        this.emptyIcon.setImageResource(R.drawable.lb);
        this.emptyButton.setText(R.string.c1);
        ViewUtils.setViewVisibility(this.editButton, View.GONE);
        ViewUtils.setViewVisibility(this.emptyText, View.GONE);
        this.updateTitleLayout(true);
        // The retry always goes through loadRecords(true), the network path, whatever loadMode
        // holds.
        this.emptyButton.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("onClick", "(Landroid/view/View;)V", this,
                            new Object[]{view});
                    if (result != null) {
                        return;
                    }
                }

                KidHistoryActivity.this.hideNotice(true);
                KidHistoryActivity.this.showRefreshView();
                KidHistoryActivity.this.loadRecords(true);
            }
        });
    }

    void hideNotice(boolean hasData) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "(Z)V", this, new Object[]{Boolean.valueOf(hasData)});
            if (result != null) {
                return;
            }
        }

        // Acts only while the notice is visible. It hides the notice, then brings back the edit
        // button and clears the link's right alignment only when hasData is false and the notice
        // no longer reads as visible.
        if (ViewUtils.isViewVisible(this.noticeLayout)) {
            ViewUtils.setViewVisibility(this.noticeLayout, View.GONE);
            if (!hasData && !ViewUtils.isViewVisible(this.noticeLayout)) {
                ViewUtils.setViewVisibility(this.editButton, View.VISIBLE);
                this.updateTitleLayout(false);
            }
        }

    }

    void showRefreshView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("j", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        // The visibility check keeps start from running on an animation already showing.
        // hideRefreshView mirrors it for stop, so both are safe to call repeatedly from the many
        // callers.
        if (!ViewUtils.isViewVisible(this.refreshView)) {
            ViewUtils.setViewVisibility(this.refreshView, View.VISIBLE);
            this.refreshView.start();
        }

    }

    void hideRefreshView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("k", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        if (ViewUtils.isViewVisible(this.refreshView)) {
            this.refreshView.stop();
            ViewUtils.setViewVisibility(this.refreshView, View.GONE);
        }

    }

    private void updateTitleLayout(boolean alignRight) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h", "(Z)V", this, new Object[]{Boolean.valueOf(alignRight)});
            if (result != null) {
                return;
            }
        }

        // Nothing happens while the link is hidden, which is while logged in per setHintVisible,
        // so the rule is only updated on calls made while it shows.
        if (this.historyLink != null && ViewUtils.isViewVisible(this.historyLink)) {
            ViewGroup.LayoutParams layoutParams = this.historyLink.getLayoutParams();
            // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT. True adds it, and false clears it by
            // passing 0 as the anchor.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                if (alignRight) {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(11);
                } else {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(11, 0);
                }
            }

            // Setting the params back makes the view lay out again with the changed rule.
            this.historyLink.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected boolean isSightProtectEnabled() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // Returns true for this screen unless a fixer result supplies a Boolean instead.
        return true;
    }

    @Override
    protected boolean shouldShowPrivacyDialog() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g_", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // Also returns true, with the same Boolean rule for a fixer result.
        return true;
    }
}
