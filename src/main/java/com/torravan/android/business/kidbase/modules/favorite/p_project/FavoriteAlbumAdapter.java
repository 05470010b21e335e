/*
 * Backs a RecyclerView of favorite albums. It keeps an ordered list of FavorModel rows, binds each
 * row to a FavoriteAlbumViewHolder, and handles taps on a row and on its delete icon. The
 * RecyclerView callbacks at the bottom cast their holders and forward to createHolder, bindHolder,
 * onHolderAttached and onHolderDetached. Outside edit mode a row tap opens the album's detail
 * page. In edit mode the delete icon calls deleteAlbum, whose removal callback drops the row,
 * notifies the change and reports deletion and emptiness to the EmptyStateListener. editMode is
 * shared state read by binding, clicks and attach handling, so setEditMode by itself does not
 * redraw rows that are already bound.
 */
package com.torravan.android.business.kidbase.modules.favorite.p_project;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.LoadingStateListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.RotateAnimHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAlbumAdapter extends AnimatedImpressionAdapter implements FavoriteAlbumViewHolder.OnItemClickListener {
    /**
     * Every method first offers its call to this static fixer; when it is set and returns a
     * non-null result, the method's own body is skipped and that result is used instead.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read at bind time for the delete icon, again at click time, in onItemClick, and on attach to
     * decide whether a row spins.
     */
    boolean editMode = false;
    /**
     * Used only to post the delayed empty-state report after a delete.
     */
    CollectionHelper handler = new CollectionHelper(null);
    /**
     * Null until the first non-load-more update or the first append; getItemCount, getLastId and
     * findPositionById treat null as empty.
     */
    List<FavorModel> albums;
    EmptyStateListener listener;
    /**
     * Holds item views spinning while attached; views are added on attach only in edit mode, but
     * every detach removes its view.
     */
    private final List<View> attachedViews = new ArrayList();

    /**
     * Adds a deletion callback to the loading-state callbacks; this adapter reports an emptied
     * list through onStateChanged(true).
     */
    interface EmptyStateListener extends LoadingStateListener {
        void onItemDeleted();
    }

    /**
     * A non-load-more call replaces the list reference with the caller's list and redraws
     * everything. A load-more call appends and notifies only the new range, e.g. 10 rows plus 5
     * new gives size 15 and notifyItemRangeInserted(10, 5).
     */
    void updateAlbums(List<FavorModel> newAlbums, boolean isLoadMore) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/List;Z)V", this, new Object[]{newAlbums, Boolean.valueOf(isLoadMore)}) == null) {
            if (!isLoadMore) {
                this.albums = newAlbums;
                refreshWithAnimation();
                return;
            }
            // A load-more arriving before any list was set starts from an empty list so addAll has
            // a target.
            if (this.albums == null) {
                this.albums = new ArrayList();
            }
            this.albums.addAll(newAlbums);
            notifyItemRangeInserted(this.albums.size() - newAlbums.size(), newAlbums.size());
        }
    }

    public void setEmptyStateListener(EmptyStateListener emptyStateListener) {
        this.listener = emptyStateListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Returns getTime of the final row, or 0 when albums is null or empty.
     */
    long getLastId() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()J", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (CollectionUtils.isCollectionEmpty(this.albums)) {
            return 0;
        }
        return this.albums.get(this.albums.size() - 1).getTime();
    }

    @Override
    public int getItemCount() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getItemCount", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.albums != null) {
            return this.albums.size();
        }
        return 0;
    }

    /**
     * viewType is ignored; every row uses the same holder type.
     */
    public FavoriteAlbumViewHolder createHolder(ViewGroup parent, int viewType) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/kidbase/modules/favorite/p_project/a;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (fix != null) {
                return (FavoriteAlbumViewHolder) fix.value;
            }
        }
        return new FavoriteAlbumViewHolder(parent);
    }

    /**
     * Reads albums.get(pos), so it relies on getItemCount having reported rows only from a
     * non-null list; a null entry leaves the holder's views as they were.
     */
    public void bindHolder(final FavoriteAlbumViewHolder holder, int pos) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/modules/favorite/p_project/a;I)V", this, new Object[]{holder, Integer.valueOf(pos)}) == null) {
            final FavorModel album = this.albums.get(pos);
            if (album != null) {
                holder.bindDataWithListener(album, pos, this);
                // Icon visibility is recomputed on each bind, so a mode change shows only on rows
                // bound after it.
                ViewUtils.setViewVisibility(holder.editIcon, this.editMode ? View.VISIBLE : View.GONE);
                // A fresh listener per bind captures this row's album and holder.
                holder.editIcon.setOnClickListener(new View.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onClick(View v) {
                        if (!(__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null)) {
                            return;
                        }
                        // Edit mode is checked again at click time because the listener outlives
                        // the bind that created it.
                        if (FavoriteAlbumAdapter.this.editMode) {
                            // The live adapter position is used rather than the bind-time pos,
                            // since earlier deletions shift rows. Position 3 passes 2; NO_POSITION
                            // (-1) passes -1, which deleteAlbum rejects.
                            int pos = holder.getAdapterPosition();
                            FavoriteAlbumAdapter.this.deleteAlbum(album, pos != -1 ? pos - 1 : pos);
                            String logPb = album.getName();
                            // log_pb is the album name when non-empty, otherwise track params
                            // built from the id with a flag for content type 0.
                            AppLog2.logParams("delete_favorite", "log_pb", TextUtils.isEmpty(logPb) ? ParamsUtils.buildTrackParams(album.getCompositeId(), album.getContentType() == 0, "favorite") : logPb);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindHolder((FavoriteAlbumViewHolder) holder, pos);
    }

    @Override
    public void onItemClick(FavorModel album) {
        String logPb;
        // Does nothing in edit mode or when compositeId is zero or negative.
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)V", this, new Object[]{album}) == null) && !this.editMode && album.getCompositeId() > 0) {
            String name = album.getName();
            if (TextUtils.isEmpty(name)) {
                logPb = ParamsUtils.buildDetailParams(album.getCompositeId(), -1, -1, -1, album.getContentType() == 0, "favorite");
            } else {
                logPb = name;
            }
            // Opens the detail page from the application context with source "favorite".
            KidBaseRouter.INSTANCE.openCategoryDetail(BaseApplication.getInstance(), album.getCompositeId(), 0, album.getContentType() == 0, logPb, album.getPreferredLanguage(), "favorite");
        }
    }

    /**
     * A null album or negative position returns without contacting KidFavoriteManager. The list
     * itself changes only inside the removal callback, never here.
     */
    public void deleteAlbum(final FavorModel album, final int position) {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;I)V", this, new Object[]{album, Integer.valueOf(position)}) == null) && album != null && position >= 0) {
            KidFavoriteManager.removeFavorite(album, new CacheCallbacks.BooleanCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onResult(boolean isNet) {
                    if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(isNet)}) == null) && position != -1) {
                        KidSoundPlayer.getInstance().playLoadedSound("kid_delete");
                        // The index is looked up by id before removal. A found index is
                        // notified; not found (-1) falls back to the position captured
                        // at click time.
                        int prevHeaderIndex = FavoriteAlbumAdapter.this.findPositionById(album.getCompositeId());
                        // Removal matches by equals and comes after the index lookup, because
                        // removing first would shift the indices the lookup returns.
                        FavoriteAlbumAdapter.this.albums.remove(album);
                        if (prevHeaderIndex >= 0) {
                            FavoriteAlbumAdapter.this.notifyItemRemoved(prevHeaderIndex);
                        } else {
                            FavoriteAlbumAdapter.this.notifyItemRemoved(position);
                        }
                        // When isNet is true, onItemDeleted is called on the listener if one is set.
                        if (isNet && FavoriteAlbumAdapter.this.listener != null) {
                            FavoriteAlbumAdapter.this.listener.onItemDeleted();
                        }
                        // Report the empty state once the removal animation has had time to run.
                        if (FavoriteAlbumAdapter.this.albums.size() == 0 && FavoriteAlbumAdapter.this.listener != null) {
                            // The runnable reads listener when it runs, 200 ms later, not when it
                            // is posted.
                            FavoriteAlbumAdapter.this.handler.postDelayed(new Runnable() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                                        FavoriteAlbumAdapter.this.listener.onStateChanged(true);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear scan returning the first row whose compositeId matches; -1 when albums is null, empty
     * or has no match.
     */
    int findPositionById(long id) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(J)I", this, new Object[]{Long.valueOf(id)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (CollectionUtils.isCollectionEmpty(this.albums)) {
            return -1;
        }
        for (int i = 0; i < this.albums.size(); i++) {
            if (this.albums.get(i).getCompositeId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Redraws the current list without changing its data.
     */
    public void refresh() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            refreshWithAnimation();
        }
    }

    /**
     * A row spins only if edit mode is on when it attaches, so rows already on screen when the
     * mode turns on do not spin until they reattach.
     */
    public void onHolderAttached(FavoriteAlbumViewHolder holder) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/modules/favorite/p_project/a;)V", this, new Object[]{holder}) == null) {
            super.onViewAttachedToWindow(holder);
            if (this.editMode) {
                RotateAnimHelper.startSpin(holder.itemView);
                this.attachedViews.add(holder.itemView);
            }
        }
    }

    /**
     * Stops the spin and forgets the view on every detach, whatever the current mode.
     */
    public void onHolderDetached(FavoriteAlbumViewHolder holder) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/modules/favorite/p_project/a;)V", this, new Object[]{holder}) == null) {
            super.onViewDetachedFromWindow(holder);
            RotateAnimHelper.stopSpin(holder.itemView);
            this.attachedViews.remove(holder.itemView);
        }
    }

    /**
     * The four overrides below cast to FavoriteAlbumViewHolder; the casts hold because
     * createHolder is the only source of holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onHolderAttached((FavoriteAlbumViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((FavoriteAlbumViewHolder) holder);
    }
}
