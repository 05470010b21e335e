/*
 * Shows a list of HistoryEntity records in a RecyclerView and supports an edit mode in which each
 * row shows a delete button and starts a RotateAnimHelper spin while attached. RecyclerView's
 * callbacks pass to typed methods: createHolder builds a HistoryViewHolder, bindHolder fills it
 * and wires its delete button, and attachHolder and detachHolder start and stop the spin. A delete
 * goes from the button to removeItem and then to KidHistoryManager.deleteRecord. The delete
 * callback removes the record from items, notifies the removal and reports to DeleteCallback,
 * including a delayed empty state. Row clicks outside edit mode come back through onItemClick and
 * open the record's detail page via KidBaseRouter.
 */
package com.torravan.android.business.kidbase.modules.history.p_history;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.LoadingStateListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.RotateAnimHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a mutable list of history records; it is also the click listener handed to every
 * holder it binds.
 */
final class HistoryAdapter extends AnimatedImpressionAdapter implements HistoryViewHolder.OnItemClickListener {
    /**
     * Static hook read at the start of most methods: when it is set and its fix call returns a
     * non-null FixerResult, the method returns at once, giving back result.value where it has a
     * return value, and skips its own work.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Receiver for delete and empty-state events; while it is null, removeItem still updates the
     * list but reports neither event.
     */
    HistoryAdapter.DeleteCallback callback;
    /**
     * Read at bind, attach, click and delete time, so changing it through setEditMode only affects
     * a row when that row is next bound, attached or clicked.
     */
    boolean editMode = false;
    /**
     * Backing list, null until the first updateItems; getItemCount treats null as zero rows. In
     * replace mode the caller's list object itself becomes this field.
     */
    List<HistoryEntity> items;
    /**
     * Used only to post the delayed empty-state callback in removeItem.
     */
    CollectionHelper handler = new CollectionHelper(null);
    /**
     * Item views attached while in edit mode; detachHolder removes a view on every detach, whether
     * or not it was added.
     */
    private final List<View> attachedViews = new ArrayList();

    // RecyclerView callbacks forwarded to the typed holder methods
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createHolder being the only source of holders for this adapter.
        bindHolder((HistoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((HistoryViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((HistoryViewHolder) holder);
    }

    /**
     * Appending adds newItems at the end and notifies only the inserted range: 10 rows plus 5 new
     * gives size 15, so the range starts at 15 - 5 = 10 with count 5. Replacing keeps the given
     * list as the backing list and redraws all rows with animation. In append mode newItems must
     * not be null, since addAll and size are called on it.
     */
    void updateItems(List<HistoryEntity> newItems, boolean append) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/List;Z)V", this, new Object[]{newItems, Boolean.valueOf(append)});
            if (result != null) {
                return;
            }
        }

        if (append) {
            if (this.items == null) {
                this.items = new ArrayList();
            }

            this.items.addAll(newItems);
            this.notifyItemRangeInserted(this.items.size() - newItems.size(), newItems.size());
        } else {
            this.items = newItems;
            this.refreshWithAnimation();
        }
    }

    long getLastWatchTime() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()J", this, new Object[0]);
            if (result != null) {
                return ((Long)result.value).longValue();
            }
        }

        // Takes the last record in items, so the result depends on the list's order, and looks up
        // that record's cached time by composite id; a null or empty list gives 0.
        return CollectionUtils.isCollectionEmpty(this.items) ? 0L : KidHistoryManager.getCachedTime(this.items.get(this.items.size() - 1).getCompositeId());
    }

    public void setCallback(HistoryAdapter.DeleteCallback callback) {
        this.callback = callback;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getItemCount", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer)result.value).intValue();
            }
        }

        return this.items != null ? this.items.size() : 0;
    }

    /**
     * viewType is not used; every row gets the same holder and layout.
     */
    public HistoryViewHolder createHolder(ViewGroup parent, int viewType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/kidbase/modules/history/p_history/a;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (result != null) {
                return (HistoryViewHolder)result.value;
            }
        }

        return new HistoryViewHolder(parent);
    }

    public void bindHolder(final HistoryViewHolder holder, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/history/p_history/a;I)V", this, new Object[]{holder, Integer.valueOf(position)});
            if (result != null) {
                return;
            }
        }

        // A null record returns before the delete button is touched, so a recycled holder keeps
        // the button visibility and listener from its previous bind.
        final HistoryEntity record = this.items.get(position);
        if (record == null) {
            return;
        }

        // Passes this adapter as the click listener, so row clicks come back to onItemClick.
        holder.bindDataWithListener(record, position, this);
        ViewUtils.setViewVisibility(holder.deleteButton, this.editMode ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and captures this record and holder; the holder's
        // adapter position is read when the click happens, not the position given to this bind.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                IFixer clickFixer = __fixer_ly06__;
                if (clickFixer != null) {
                    FixerResult clickResult = clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view});
                    if (clickResult != null) {
                        return;
                    }
                }

                // Edit mode is checked again at click time because it may have changed since the
                // row was bound.
                if (HistoryAdapter.this.editMode) {
                    int adapterPosition = holder.getAdapterPosition();
                    HistoryAdapter.this.removeItem(record, adapterPosition != -1 ? adapterPosition - 1 : adapterPosition);
                    String extraInfo = record.getExtraInfo();
                    // Logs the deletion with the record's stored extra info, or, when that is
                    // empty, with track params built from its composite id, whether its video type
                    // is 0, and the "video_history" source.
                    AppLog2.logParams("delete_history", "log_pb", TextUtils.isEmpty(extraInfo) ? ParamsUtils.buildTrackParams(record.getCompositeId(), record.getVideoType() == 0, "video_history") : extraInfo);
                }
            }
        });
    }

    /**
     * A null record or a negative position does nothing. Otherwise the record is deleted through
     * KidHistoryManager and every list change waits for the callback, so the row stays on screen
     * until the delete reports back.
     */
    void removeItem(final HistoryEntity record, final int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;I)V", this, new Object[]{record, Integer.valueOf(position)});
            if (result != null) {
                return;
            }
        }

        if (record != null && position >= 0) {
            KidHistoryManager.deleteRecord(record, new CacheCallbacks.BooleanCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onResult(boolean resultFlag) {
                    IFixer callbackFixer = __fixer_ly06__;
                    if (callbackFixer != null) {
                        FixerResult callbackResult = callbackFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(resultFlag)});
                        if (callbackResult != null) {
                            return;
                        }
                    }

                    if (position != -1) {
                        KidSoundPlayer.getInstance().playLoadedSound("kid_delete");
                        // The index is looked up by id when the delete finishes, since the list
                        // may have changed after the click. When the lookup gives -1, the
                        // position that was passed in is notified instead.
                        int index = HistoryAdapter.this.indexOfId(record.getCompositeId());
                        // Removes by object rather than by index, so the record is dropped even if
                        // its position has shifted since the click.
                        HistoryAdapter.this.items.remove(record);
                        if (index >= 0) {
                            HistoryAdapter.this.notifyItemRemoved(index);
                        } else {
                            HistoryAdapter.this.notifyItemRemoved(position);
                        }

                        if (HistoryAdapter.this.callback != null) {
                            // onItemDeleted runs only when the delete reports true. The empty-list check
                            // below runs either way.
                            if (resultFlag) {
                                HistoryAdapter.this.callback.onItemDeleted();
                            }

                            if (HistoryAdapter.this.items.size() == 0) {
                                // The runnable reads callback when it runs 200 ms later, so a
                                // callback set in between is the one that receives
                                // onStateChanged(true).
                                HistoryAdapter.this.handler.postDelayed(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer runFixer = __fixer_ly06__;
                                        if (runFixer != null) {
                                            FixerResult runResult = runFixer.fix("run", "()V", this, new Object[0]);
                                            if (runResult != null) {
                                                return;
                                            }
                                        }

                                        HistoryAdapter.this.callback.onStateChanged(true);
                                    }
                                }, 200L);
                            }

                        }
                    }
                }
            }, true);
        }
    }

    /**
     * Linear scan returning the index of the first row whose composite id equals id; with
     * duplicate ids the earliest wins, and no match or a null or empty list gives -1.
     */
    int indexOfId(long id) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(J)I", this, new Object[]{Long.valueOf(id)});
            if (result != null) {
                return ((Integer)result.value).intValue();
            }
        }

        if (CollectionUtils.isCollectionEmpty(this.items)) {
            return -1;
        } else {
            for(int i = 0; i < this.items.size(); ++i) {
                HistoryEntity entry = this.items.get(i);
                if (entry.getCompositeId() == id) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Public entry that redraws all rows through the base adapter's animated refresh without
     * changing items.
     */
    public void refresh() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }

        this.refreshWithAnimation();
    }

    /**
     * The base attach handling runs first. Only in edit mode is the spin started and the view
     * tracked in attachedViews; outside edit mode nothing is started.
     */
    public void attachHolder(HistoryViewHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/history/p_history/a;)V", this, new Object[]{holder});
            if (result != null) {
                return;
            }
        }

        super.onViewAttachedToWindow(holder);
        if (this.editMode) {
            RotateAnimHelper.startSpin(holder.itemView);
            this.attachedViews.add(holder.itemView);
        }

    }

    /**
     * Stops the spin and untracks the view on every detach regardless of editMode, so a row that
     * started spinning stops even if the mode changed while it was attached.
     */
    public void detachHolder(HistoryViewHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/history/p_history/a;)V", this, new Object[]{holder});
            if (result != null) {
                return;
            }
        }

        super.onViewDetachedFromWindow(holder);
        RotateAnimHelper.stopSpin(holder.itemView);
        this.attachedViews.remove(holder.itemView);
    }

    @Override
    public void onItemClick(HistoryEntity entity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", this, new Object[]{entity});
            if (result != null) {
                return;
            }
        }

        // Clicks do nothing in edit mode and for records whose composite id is 0 or less.
        if (!this.editMode && entity.getCompositeId() > 0L) {
            String logParams = entity.getExtraInfo();
            if (TextUtils.isEmpty(logParams)) {
                // Detail log params are built only when the record has no stored extra info; the
                // stored value is used as is otherwise.
                logParams = ParamsUtils.buildDetailParams(entity.getCompositeId(), entity.getCurrentAlbumId(), entity.getTimestamp(), entity.getCreateTime(), entity.getVideoType() == 0, "video_history");
            }

            // The application context is used for navigation, and video type 0 is passed as a
            // boolean flag, the same test used for logging.
            KidBaseRouter.INSTANCE.openCategoryDetail(BaseApplication.getInstance(), entity.getCompositeId(), entity.getCreateTime(), entity.getVideoType() == 0, logParams, entity.getRank(), "video_history");
        }
    }

    /**
     * Receives delete results through onItemDeleted and the loading state through LoadingStateListener.
     */
    interface DeleteCallback extends LoadingStateListener {
        void onItemDeleted();
    }
}
