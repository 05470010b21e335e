/*
 * Lists every offline album in a two-row, horizontally scrolling grid, and shows a recommendation
 * view when none are left. onResume shows a spinner and observes all albums in the database. Each
 * result reports emptiness through onStateChanged, which toggles the edit button, the empty view
 * and the spinner. It then drops non-kid albums whose download task status is -1 and hands the
 * rest to the adapter, with a 200 ms delay on the first load only. The edit button toggles the
 * adapter's delete mode, and onStateChanged forces that mode off once the list is empty. onDestroy
 * unsubscribes, releases the adapter and detaches the empty view from the lifecycle.
 */
package com.torravan.android.business.offline.activity.alloffline;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.LoadingStateListener;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ItemAnimator;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumCell;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumDbHelper;
import com.torravan.android.business.kidbase.modules.recommend.EmptyRecommendView;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.business.offline.ui.StorageView;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.storage.database.DBManager;

import java.util.Iterator;
import java.util.List;

public class MineOfflineActivity extends EyeProtectActivity implements LoadingStateListener {
    /**
     * When set, each method hands it its key, descriptor, receiver and arguments, and a non-null
     * FixerResult skips the method's body.
     */
    private static volatile IFixer __fixer_ly06__;
    ExtendRecyclerView recyclerView;
    OfflineAlbumAdapter2 adapter;
    ImageView editButton;
    boolean editMode;
    /**
     * True until the first album result arrives, and it decides whether that result is applied
     * after a delay.
     */
    boolean firstLoad = true;
    private StorageView storageView;
    private EmptyRecommendView emptyView;
    private KidRefreshView refreshView;
    private Subscription subscription;

    public MineOfflineActivity() {
    }

    @Override
    protected boolean isSightProtectEnabled() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("g", "()Z", this, new Object[0]) : null;
        // Returns the fixer's Boolean if there is one and true otherwise, so sight protection is
        // on for this screen.
        return fixerResult != null ? (Boolean) fixerResult.value : true;
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "()I", this, new Object[0]) : null;
        return fixerResult != null ? (Integer) fixerResult.value : R.layout.ac;
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        // The body runs only when no fixer is set or the fixer returns null; the same inverted
        // guard is used throughout this class.
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        MineOfflineActivity.this.finish();
                    }
                }
            });
            this.refreshView = (KidRefreshView) findViewById(R.id.ei);
            this.emptyView = (EmptyRecommendView) findViewById(R.id.fe);
            this.recyclerView = (ExtendRecyclerView) findViewById(R.id.ej);
            this.recyclerView.setItemViewCacheSize(0);
            // A custom animator replaces the RecyclerView default for inserts, removes and
            // changes.
            this.recyclerView.setItemAnimator(new ItemAnimator());
            // Span count 2, orientation 0 (horizontal), not reversed: two rows scrolling sideways.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
            this.storageView = (StorageView) findViewById(R.id.ek);
            this.adapter = new OfflineAlbumAdapter2(this, this.storageView);
            this.recyclerView.setAdapter(this.adapter);
            this.editButton = (ImageView) findViewById(R.id.yj);
            this.editButton.setOnClickListener(new ScaleClickAction() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        super.onViewClick(view);
                        MineOfflineActivity.this.editMode = !MineOfflineActivity.this.editMode;
                        MineOfflineActivity.this.editButton.setImageResource(MineOfflineActivity.this.editMode ? R.drawable.n9 : R.drawable.j0);
                        MineOfflineActivity.this.adapter.setEditMode(MineOfflineActivity.this.editMode);
                        if (MineOfflineActivity.this.editMode) {
                            // Logged only on entering edit mode, with section "cache_album".
                            AppLog2.logParams("click_delete", "section", "cache_album");
                        }
                    }
                }
            });
            TextView title = (TextView) findViewById(R.id.ha);
            title.setText(getResources().getString(R.string.h9));
            TextFontUtils.applyCustomTypeface(title);
            // Registers the empty view for this activity's lifecycle events; onDestroy removes it
            // again.
            getLifecycle().addObserver(this.emptyView);
        }
    }

    @Override
    protected void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            // The spinner stays visible until a non-empty list arrives or the empty view reports
            // its recommendations loaded.
            showRefreshView();
            // This is an observation, so the callback can fire again when albums change; firstLoad
            // separates the first delivery from later ones.
            this.subscription = OfflineAlbumDbHelper.OfflineAlbumLoader.observeAllAlbums(this, new DBManager.ListCallback<OfflineAlbumCell>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onResult(final List<OfflineAlbumCell> cells) {
                    IFixer fixer1 = __fixer_ly06__;
                    if (fixer1 == null || fixer1.fix("a", "(Ljava/util/List;)V", this, new Object[]{cells}) == null) {
                        // Emptiness is judged on the list before the filter below, so a list whose
                        // every album is removed still counts as non-empty.
                        boolean empty = CollectionUtils.isCollectionEmpty(cells);
                        MineOfflineActivity.this.onStateChanged(empty);
                        if (!empty) {
                            // For an empty list, onStateChanged has already decided whether the
                            // spinner stays.
                            MineOfflineActivity.this.hideRefreshView();
                        }
                        // Drop non-kid albums whose download task no longer exists.
                        Iterator<OfflineAlbumCell> iterator = cells.iterator();
                        while (iterator.hasNext()) {
                            OfflineAlbumCell offlineAlbumCell = iterator.next();
                            // A null cell or a kid album is always kept; any other album is
                            // removed when the download manager reports status -1 for its short
                            // vid.
                            if (offlineAlbumCell != null && !offlineAlbumCell.isKidAlbum() && OfflineDownloadManager.getInstance().getTaskStatus(offlineAlbumCell.getShortVid()) == -1) {
                                iterator.remove();
                            }
                        }
                        // On the first result, setCells runs 200 ms after posting; every later
                        // result is applied at once, because firstLoad is cleared just below.
                        if (MineOfflineActivity.this.firstLoad) {
                            MineOfflineActivity.this.recyclerView.postDelayed(new Runnable() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    IFixer fixer2 = __fixer_ly06__;
                                    if (fixer2 == null || fixer2.fix("run", "()V", this, new Object[0]) == null) {
                                        MineOfflineActivity.this.adapter.setCells(cells);
                                    }
                                }
                            }, 200);
                        } else {
                            MineOfflineActivity.this.adapter.setCells(cells);
                        }
                        MineOfflineActivity.this.firstLoad = false;
                    }
                }
            });
            // Storage usage is recomputed on every resume.
            this.storageView.updateStorage();
        }
    }

    @Override
    protected void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            // Null if onResume never ran.
            if (this.subscription != null) {
                this.subscription.unsubscribe();
            }
            this.adapter.release();
            super.onDestroy();
            // The empty view is removed as an observer only after super.onDestroy has run.
            getLifecycle().removeObserver(this.emptyView);
        }
    }

    @Override
    public void onStateChanged(boolean isEmpty) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(isEmpty)}) == null) {
            if (isEmpty) {
                ViewUtils.setViewVisibility(this.editButton, View.GONE);
                // If the empty view is already visible and holds recommendations, nothing is
                // reloaded; only the spinner is hidden.
                if (this.emptyView.getVisibility() == View.VISIBLE && this.emptyView.getDataCount() > 0) {
                    // Keeps the recommendations already loaded and only stops the spinner.
                    hideRefreshView();
                } else {
                    showRefreshView();
                    // Otherwise the spinner is shown while the empty view switches to source "3",
                    // and the listener below hides the spinner once that load calls onLoaded.
                    this.emptyView.switchSource("3", false);
                    this.emptyView.setRecommendListener(new EmptyRecommendView.RecommendListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onLoaded() {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                                MineOfflineActivity.this.hideRefreshView();
                            }
                        }
                    });
                }
                // The empty view is made visible on both branches above.
                ViewUtils.setViewVisibility(this.emptyView, View.VISIBLE);
                // With no albums there is nothing to delete, so edit mode is forced off and the
                // icon reset, whatever its earlier state.
                this.editMode = false;
                this.editButton.setImageResource(R.drawable.j0);
                // Both branches return; the check only guards against a null adapter.
                if (this.adapter != null) {
                    this.adapter.setEditMode(this.editMode);
                    return;
                }
                return;
            }
            // A non-empty list shows the edit button and hides the empty view. Edit mode is
            // left as it was.
            ViewUtils.setViewVisibility(this.editButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.emptyView, View.GONE);
        }
    }

    private void showRefreshView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // The visibility check makes repeated calls harmless: the animation starts only on the
            // hidden-to-visible change.
            if (!ViewUtils.isViewVisible(this.refreshView)) {
                ViewUtils.setViewVisibility(this.refreshView, View.VISIBLE);
                this.refreshView.start();
            }
        }
    }

    void hideRefreshView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("f", "()V", this, new Object[0]) == null) {
            // It stops only if the spinner is visible, so calling this from both the album
            // callback and the recommendation listener is harmless.
            if (ViewUtils.isViewVisible(this.refreshView)) {
                ViewUtils.setViewVisibility(this.refreshView, View.GONE);
                this.refreshView.stop();
            }
        }
    }
}
