/*
 * Backs a RecyclerView list of AlbumEntity rows that can be deleted from the forbidden set through
 * the album repository. The RecyclerView callbacks hand off to createItemHolder, bindItem,
 * animateAttach and animateDetach. setItems replaces or appends to items. In edit mode, a click on
 * a bound row's info view calls deleteItem; on success the callback removes the entity, notifies
 * the adapter and tells the DeleteListener. Edit mode also makes newly attached item views spin,
 * and animatedViews tracks them so clearAnimations can stop them all. Most methods first offer the
 * call to the static __fixer_ly06__ and run their own body only when it is null or its fix returns
 * null.
 */
package com.torravan.android.business.parentcenter.impl.control.forbid.impl;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.LoadingStateListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.RotateAnimHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class ForbidListAdapter extends AnimatedImpressionAdapter implements ForbiddenItemHolder.ItemClickListener {
    /**
     * When its fix returns a non-null result, that result replaces the method body; for methods
     * that return a value, the result's value is returned instead.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read by bindItem to set info-view visibility, by the click listener at click time, and by
     * animateAttach; setEditMode changes only this flag and sends no notify.
     */
    Boolean editMode = false;
    /**
     * Item views currently spinning: animateAttach adds them while in edit mode, animateDetach
     * removes them, and clearAnimations empties the list.
     */
    private final List<View> animatedViews = new ArrayList();
    /**
     * Null until setItems runs. getItemCount, findPosition and getLastItemId treat null as empty,
     * but bindItem and the delete callback dereference it. With append false, setItems keeps the
     * caller's list object, so later appends and deletes change that same list.
     */
    List<AlbumEntity> items;
    DeleteListener listener;
    /**
     * Posts the delayed empty-state notice after the last row is deleted.
     */
    final CollectionHelper handler = new CollectionHelper(null);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every holder came from createItemHolder.
        bindItem((ForbiddenItemHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // animateAttach calls super.onViewAttachedToWindow itself, so the superclass hook still
        // runs.
        animateAttach((ForbiddenItemHolder) viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        animateDetach((ForbiddenItemHolder) viewHolder);
    }

    @Override
    public void onItemClick(AlbumEntity albumEntity) {
    }

    /**
     * onItemDeleted fires after each successful delete. onStateChanged(true) fires once the list becomes
     * empty.
     */
    interface DeleteListener extends LoadingStateListener {
        void onItemDeleted();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.listener = deleteListener;
    }

    public void setEditMode(boolean enabled) {
        IFixer iFixer = __fixer_ly06__;
        // Only the flag changes, so rows already bound keep their info-view visibility until they
        // are rebound, for example through refresh.
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)}) == null) {
            this.editMode = Boolean.valueOf(enabled);
        }
    }

    public void setItems(List<AlbumEntity> albums, boolean append) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;Z)V", this, new Object[]{albums, Boolean.valueOf(append)}) == null) {
            // Appending creates items if it is still null and reports only the new range. For
            // example, 10 existing rows plus 5 albums gives size 15 and
            // notifyItemRangeInserted(10, 5).
            if (append) {
                if (this.items == null) {
                    this.items = new ArrayList();
                }
                this.items.addAll(albums);
                notifyItemRangeInserted(this.items.size() - albums.size(), albums.size());
                return;
            }
            // Replacing stores the given list itself and redraws every row.
            this.items = albums;
            notifyDataSetChanged();
        }
    }

    void deleteItem(final AlbumEntity albumEntity, final int i) {
        IFixer iFixer = __fixer_ly06__;
        // A null entity or a negative position skips the delete. bindItem passes adapterPosition
        // minus one, or NO_POSITION (-1) unchanged, so either kind of negative value does nothing
        // here.
        if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;I)V", this, new Object[]{albumEntity, Integer.valueOf(i)}) == null) && albumEntity != null && i >= 0) {
            // Deletion runs through the repository callback; the list changes only in onResult,
            // and only when success is true.
            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().deleteForbidden(albumEntity, new CacheCallbacks.BooleanCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onResult(boolean success) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(success)}) == null) {
                        if (success) {
                            if (i == -1) {
                                return;
                            }
                            // The row is looked up again by composite id because rows may have
                            // moved between the click and this callback. The captured i is used
                            // only when the id is no longer found.
                            int findPosition = ForbidListAdapter.this.findPosition(albumEntity.getCompositeId());
                            // remove matches by the entity's equals, while findPosition matches by
                            // composite id.
                            ForbidListAdapter.this.items.remove(albumEntity);
                            if (findPosition >= 0) {
                                ForbidListAdapter.this.notifyItemRemoved(findPosition);
                            } else {
                                ForbidListAdapter.this.notifyItemRemoved(i);
                            }
                            // onItemDeleted fires after the removal notice for every successful
                            // delete, including the last one.
                            if (ForbidListAdapter.this.listener != null) {
                                ForbidListAdapter.this.listener.onItemDeleted();
                            }
                            // When the list becomes empty, onStateChanged(true) is posted 200 ms
                            // later. The runnable reads listener again at the time it runs.
                            if (ForbidListAdapter.this.items.size() == 0 && ForbidListAdapter.this.listener != null) {
                                ForbidListAdapter.this.handler.postDelayed(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                                            ForbidListAdapter.this.listener.onStateChanged(true);
                                        }
                                    }
                                }, 200);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear scan that returns the first index whose composite id matches. It returns -1 for a
     * null or empty list or when nothing matches.
     */
    int findPosition(long compositeId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(J)I", this, new Object[]{Long.valueOf(compositeId)});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        if (CollectionUtils.isCollectionEmpty(this.items)) {
            return -1;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getCompositeId() == compositeId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("getItemCount", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        // A null items list counts as zero rows.
        List<AlbumEntity> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public ForbiddenItemHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/parentcenter/impl/control/forbid/impl/a;", this, new Object[]{viewGroup, Integer.valueOf(viewType)});
            if (result != null) {
                return (ForbiddenItemHolder) result.value;
            }
        }
        return new ForbiddenItemHolder(viewGroup);
    }

    /**
     * Expects items to be set and position to be within range. A null entity at position leaves the holder as it
     * was, with no click listener attached.
     */
    public void bindItem(final ForbiddenItemHolder holder, int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/parentcenter/impl/control/forbid/impl/a;I)V", this, new Object[]{holder, Integer.valueOf(position)}) == null) {
            final AlbumEntity albumEntity = this.items.get(position);
            if (albumEntity != null) {
                holder.bind(albumEntity, position);
                // Visibility is recomputed on each bind, so a change of edit mode shows on a row
                // only once it is rebound.
                ViewUtils.setViewVisibility(holder.mInfoView, this.editMode.booleanValue() ? View.VISIBLE : View.GONE);
                holder.mInfoView.setOnClickListener(new View.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onClick(View view) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                            // editMode is checked when the click happens, so a still-visible info
                            // view does nothing once edit mode is off.
                            if (ForbidListAdapter.this.editMode.booleanValue()) {
                                int adapterPosition = holder.getAdapterPosition();
                                // Uses the holder's current adapter position minus one rather than
                                // the bound position; NO_POSITION is passed unchanged and rejected
                                // by deleteItem.
                                ForbidListAdapter.this.deleteItem(albumEntity, adapterPosition != RecyclerView.NO_POSITION ? adapterPosition - 1 : adapterPosition);
                                // log_pb is the entity's getPreferredLanguage value when
                                // non-empty. Otherwise it is built from the composite id, whether
                                // the content type is 0, and the "forbid" tag.
                                String logPb = albumEntity.getPreferredLanguage();
                                if (TextUtils.isEmpty(logPb)) {
                                    logPb = ParamsUtils.buildTrackParams(albumEntity.getCompositeId(), albumEntity.getContentType() == 0, "forbid");
                                }
                                // Logged at click time, before the asynchronous delete reports, so
                                // the event is sent whether or not the delete succeeds.
                                AppLog2.logParams("delete_forbid", "log_pb", logPb);
                            }
                        }
                    }
                });
            }
        }
    }

    public long getLastItemId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()J", this, new Object[0]);
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        // Returns 0 for a null or empty list; otherwise returns the update time of the last entry
        // in list order.
        if (CollectionUtils.isCollectionEmpty(this.items)) {
            return 0;
        }
        return this.items.get(this.items.size() - 1).getUpdateTime();
    }

    public void refresh() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            // Full rebind of every row, which applies a changed editMode to info-view visibility.
            notifyDataSetChanged();
        }
    }

    public void animateAttach(ForbiddenItemHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/parentcenter/impl/control/forbid/impl/a;)V", this, new Object[]{holder}) == null) {
            super.onViewAttachedToWindow(holder);
            // Only views attached while edit mode is on start spinning; turning edit mode on does
            // not start spins on views that are already attached.
            if (this.editMode.booleanValue()) {
                RotateAnimHelper.startSpin(holder.itemView);
                this.animatedViews.add(holder.itemView);
            }
        }
    }

    public void animateDetach(ForbiddenItemHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/parentcenter/impl/control/forbid/impl/a;)V", this, new Object[]{holder}) == null) {
            super.onViewDetachedFromWindow(holder);
            // Stops the spin and drops the view from the list whether or not it was spinning.
            RotateAnimHelper.stopSpin(holder.itemView);
            this.animatedViews.remove(holder.itemView);
        }
    }

    void clearAnimations() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            // Stops each tracked view, then empties the list; nothing in this adapter calls this
            // method itself.
            for (View view : this.animatedViews) {
                RotateAnimHelper.stopSpin(view);
            }
            this.animatedViews.clear();
        }
    }
}
