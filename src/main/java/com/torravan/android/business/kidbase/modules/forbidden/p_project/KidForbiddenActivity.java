/*
 * Shows forbidden albums from the local database in a two-row horizontal grid, loaded in pages of
 * 20 and appended as the user scrolls. loadData queries DBManager asynchronously, and its callback
 * feeds showData. showData sets the adapter data, toggles the empty view and delete button, and
 * tells the recycler view whether more pages exist. The delete button flips deleteMode, which is
 * passed to the adapter. The adapter is also given this activity as its ForbiddenCallback, through
 * which updateEmptyState can be called.
 */
package com.torravan.android.business.kidbase.modules.forbidden.p_project;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.WeakHandler;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseActivity;
import com.torravan.android.business.kidbase.base.ForbiddenCallback;
import com.torravan.android.business.kidbase.entity.CompositeAlbum;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ItemAnimator;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.common.commonlib.appcommon.analytics.EventLogger;
import com.torravan.android.common.commonlib.appcommon.util.TextStyleUtils;
import com.torravan.android.foundation.storage.database.DBManager;

import java.util.List;

public class KidForbiddenActivity extends BaseActivity implements WeakHandler.IHandler, ForbiddenCallback {
    /**
     * Only Runnables are posted here, which is why handleMessage is empty; pending posts are
     * cleared in onDestroy.
     */
    private final WeakHandler handler = new WeakHandler(this);
    private PagingRecyclerView recyclerView;
    private ForbiddenAdapter adapter;
    private View loadingView;
    private ImageView deleteButton;
    private TextView blankTitle;
    /**
     * Cleared after the first accepted result, so the 200 ms delay applies at most once per
     * activity instance.
     */
    private boolean firstLoad = true;
    private boolean deleteMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kid_forbidden;
    }

    @Override
    protected void initViews() {
        this.findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KidForbiddenActivity.this.finish();
            }
        });
        this.recyclerView = (PagingRecyclerView)this.findViewById(R.id.recycler_view);
        this.recyclerView.setItemViewCacheSize(0);
        this.recyclerView.setItemAnimator(new ItemAnimator());
        // Span count 2 with orientation 0 (horizontal): items fill two rows and the list scrolls
        // sideways.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
        this.adapter = new ForbiddenAdapter(this, this.recyclerView);
        this.adapter.setCallback(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
            @Override
            public void onPaging(PagingRecyclerView recyclerView, int pos) {
                // Paging continues from the adapter's last id, which becomes the query offset; any
                // non-zero offset makes showData append.
                KidForbiddenActivity.this.loadData(KidForbiddenActivity.this.adapter.getLastId());
            }
        });
        this.loadingView = this.findViewById(R.id.blank_loading_root);
        this.deleteButton = (ImageView)this.findViewById(R.id.video_delete);
        this.deleteButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // With no items the button does nothing, so delete mode cannot be switched on for
                // an empty list.
                if (KidForbiddenActivity.this.adapter.getItemCount() != 0) {
                    if (!KidForbiddenActivity.this.deleteMode) {
                        // The event name reflects the state before the toggle: entering delete
                        // mode logs click_delete_forbid, and leaving it logs
                        // click_delete_forbid_done.
                        EventLogger.onEvent("click_delete_forbid");
                    } else {
                        EventLogger.onEvent("click_delete_forbid_done");
                    }

                    KidForbiddenActivity.this.deleteMode = !KidForbiddenActivity.this.deleteMode;
                    KidForbiddenActivity.this.deleteButton.setImageResource(KidForbiddenActivity.this.deleteMode ? R.drawable.kid_offline_delete_done : R.drawable.kid_offline_delete);
                    KidForbiddenActivity.this.setDeleteMode(KidForbiddenActivity.this.deleteMode);
                }

            }
        });
        this.blankTitle = (TextView)this.findViewById(R.id.blank_loading_title);
        this.blankTitle.setGravity(Gravity.CENTER);
        TextView topTitle = (TextView)this.findViewById(R.id.top_title_tv);
        topTitle.setText(this.getResources().getString(R.string.kid_detail_forbidden));
        TextStyleUtils.applyTitleStyle(topTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from offset 0, which replaces rather than appends the adapter data.
        this.loadData(0L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            this.adapter.release();
        }

        // Drops the delayed first showData if the activity is destroyed within the 200 ms window.
        this.handler.removeCallbacksAndMessages(null);
    }

    private void loadData(final long offset) {
        DBManager.getInstance().queryListAsync(this, ForbiddenQuery.create(20, offset), new DBManager.ListCallback<CompositeAlbum>() {
            @Override
            public void onResult(final List<CompositeAlbum> list) {
                // Results that arrive after the view is gone, and null lists, are dropped, and
                // firstLoad then stays true.
                if (KidForbiddenActivity.this.isViewValid() && list != null) {
                    // Only a first non-empty result is delayed by 200 ms; an empty first result
                    // and all later results are shown at once.
                    if (KidForbiddenActivity.this.firstLoad && list.size() != 0) {
                        KidForbiddenActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KidForbiddenActivity.this.showData(offset, list);
                            }
                        }, 200L);
                    } else {
                        KidForbiddenActivity.this.showData(offset, list);
                    }

                    KidForbiddenActivity.this.firstLoad = false;
                }

            }
        });
    }

    private void showData(long offset, List<CompositeAlbum> list) {
        // Offset 0 is a fresh load: the data is replaced, and only then can an empty list show the
        // empty state. For example, an empty page at offset 57 keeps the existing items and only
        // marks no more data.
        boolean append = offset != 0L;
        this.adapter.setData(list, append);
        this.updateEmptyState(offset == 0L && list.size() == 0);
        // A page shorter than the requested 20 ends paging: 20 rows keep it going, while 19 or 0
        // stop it.
        this.setNoMoreData(list.size() == 0 || list.size() < 20);
    }

    @Override
    public void updateEmptyState(boolean empty) {
        if (empty) {
            this.blankTitle.setText(R.string.no_forbidden_data);
            ViewUtils.setViewVisibility(this.loadingView, View.VISIBLE);
            // Emptying the list resets deleteMode to false and restores the plain delete icon
            // before the button is hidden.
            this.deleteMode = false;
            this.deleteButton.setImageResource(this.deleteMode ? R.drawable.kid_offline_delete_done : R.drawable.kid_offline_delete);
            ViewUtils.setViewVisibility(this.deleteButton, View.GONE);
        } else {
            ViewUtils.setViewVisibility(this.loadingView, View.GONE);
            ViewUtils.setViewVisibility(this.deleteButton, View.VISIBLE);
        }

    }

    private void setNoMoreData(boolean noMore) {
        if (noMore) {
            this.recyclerView.markNoMore(2);
        } else {
            this.recyclerView.markHasMore(2);
        }

    }

    @Override
    public void handleMessage(Message msg) {
    }

    private void setDeleteMode(boolean deleteMode) {
        if (this.adapter != null) {
            this.adapter.setDeleteMode(deleteMode);
            // refresh follows setDeleteMode so that the visible items redraw in the new mode.
            this.adapter.refresh();
        }

    }
}
