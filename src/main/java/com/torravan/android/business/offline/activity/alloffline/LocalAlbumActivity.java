/*
 * Shows the offline episodes of one album in a two-row, horizontally scrolling grid, with a button
 * that toggles the adapter's delete (edit) mode. initViews wires the views and reads the album id
 * and title from the launching Intent. onResume then uses that id to subscribe to the album's
 * download tasks and to query the album record, feeding both into the adapter, and refreshes the
 * storage view. onDestroy unsubscribes and releases the adapter. Each method first asks the static
 * fixer field; when it returns a result, the method skips its own body and returns that value
 * instead.
 */
package com.torravan.android.business.offline.activity.alloffline;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumCell;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumDbHelper;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.business.offline.ui.StorageView;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.storage.database.DBManager;

import java.util.List;

public class LocalAlbumActivity extends EyeProtectActivity {
    /**
     * When set, each method passes its key, descriptor, receiver and arguments here, and a
     * non-null FixerResult replaces the method's own work.
     */
    private static volatile IFixer __fixer_ly06__;
    ExtendRecyclerView recyclerView;
    OfflineAlbumAdapter adapter;
    ImageView editButton;
    /**
     * Flipped by the edit button and mirrored into both the button icon and the adapter; it starts
     * false.
     */
    boolean editMode;
    private StorageView storageView;
    /**
     * Holds -1 when the Intent has no id extra, and that -1 is then passed to both loaders in
     * onResume.
     */
    private long albumId;
    /**
     * Kept so that onDestroy can cancel the task listener; onResume replaces it on every resume.
     */
    private Subscription subscription;

    public LocalAlbumActivity() {
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        FixerResult result = fixer != null ? fixer.fix("a", "()I", this, new Object[0]) : null;
        // The fixer's value is cast to Integer, so any other type would throw ClassCastException
        // here.
        return result != null ? (Integer)result.value : R.layout.ai;
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }

        this.findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if(fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                    return;
                }

                LocalAlbumActivity.this.finish();
            }
        });
        this.recyclerView = (ExtendRecyclerView)this.findViewById(R.id.ej);
        
        this.editButton = (ImageView)this.findViewById(R.id.yj);
        // With no off-screen view cache, items scrolled back into view are rebound by the adapter
        // rather than reused as they were.
        this.recyclerView.setItemViewCacheSize(0);
        // Span count 2 with orientation 0 (horizontal), not reversed: two rows that scroll
        // sideways.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
        
        this.storageView = (StorageView)this.findViewById(R.id.ek);
        this.adapter = new OfflineAlbumAdapter(this, this.storageView);
        this.recyclerView.setAdapter(this.adapter);
        // Turning off change animations stops item updates from cross-fading when the adapter
        // refreshes a cell.
        if(this.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        this.editButton.setOnClickListener(new ScaleClickAction() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if(fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                    return;
                }

                // Runs the base ScaleClickAction handling before toggling the mode.
                super.onViewClick(view);
                LocalAlbumActivity.this.editMode = !LocalAlbumActivity.this.editMode;
                LocalAlbumActivity.this.editButton.setImageResource(LocalAlbumActivity.this.editMode?R.drawable.n9:R.drawable.j0);
                LocalAlbumActivity.this.adapter.setEditMode(LocalAlbumActivity.this.editMode);
                if(LocalAlbumActivity.this.editMode) {
                    // Logged only on entering edit mode, not on leaving it.
                    AppLog2.logParams("click_delete", "section", "cache_episode");
                }

            }
        });
        Intent intent = this.getIntent();
        this.albumId = intent.getLongExtra("kid_composite_album_id", -1L);
        ((TextView)this.findViewById(R.id.ha)).setText(intent.getStringExtra("kid_album_title"));
    }

    @Override
    protected void onResume() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("onResume", "()V", this, new Object[0]) != null) {
            return;
        }

        super.onResume();
        // The listener receives the entries for this album id; the returned subscription is what
        // onDestroy cancels.
        this.subscription = OfflineDownloadManager.getInstance().fetchAlbumTasks(new OfflineService.EpisodesListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onEpisodesLoaded(final List<OfflineEntry> episodes) {
                IFixer fixer1 = __fixer_ly06__;
                if(fixer1 != null && fixer1.fix("a", "(Ljava/util/List;)V", this, new Object[]{episodes}) != null) {
                    return;
                }

                // A null or empty list hides the edit button, and any other list shows it.
                LocalAlbumActivity.this.setDeleteButtonVisible(CollectionUtils.isCollectionEmpty(episodes));
                if(episodes.size() != 0) {
                    // Only a non-empty list reaches the adapter, 200 ms later; an empty result
                    // leaves the adapter's current episodes in place.
                    LocalAlbumActivity.this.recyclerView.postDelayed(new Runnable() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void run() {
                            IFixer fixer2 = __fixer_ly06__;
                            if(fixer2 != null && fixer2.fix("run", "()V", this, new Object[0]) != null) {
                                return;
                            }

                            LocalAlbumActivity.this.adapter.setEpisodes(episodes);
                        }
                    }, 200L);
                }
            }
        }, this.albumId);
        // The album record is fetched separately from the episode list and handed to the adapter
        // on its own callback.
        OfflineAlbumDbHelper.OfflineAlbumLoader.queryAlbumByCid(this, this.albumId, new DBManager.ResultCallback<OfflineAlbumCell>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onResult(OfflineAlbumCell cell) {
                IFixer fixer = __fixer_ly06__;
                if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/composite/OfflineAlbumCell;)V", this, new Object[]{cell}) != null) {
                    return;
                }

                LocalAlbumActivity.this.adapter.setAlbumCell(cell);
            }
        });
        // Storage usage is recomputed on every resume.
        this.storageView.updateStorage();
    }

    @Override
    protected void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }

        // Null if onResume never ran, so the check avoids a NullPointerException.
        if(this.subscription != null) {
            this.subscription.unsubscribe();
        }

        // The adapter is released before the base class tears down.
        this.adapter.release();
        super.onDestroy();
    }

    // Hides the delete button when there are no episodes.
    public void setDeleteButtonVisible(boolean empty) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(empty)}) != null) {
            return;
        }

        // The argument means emptiness, not visibility: true sets GONE and false sets VISIBLE.
        if(empty) {
            ViewUtils.setViewVisibility(this.editButton, View.GONE);
        } else {
            ViewUtils.setViewVisibility(this.editButton, View.VISIBLE);
        }

    }
}
