/*
 * Shows a list of offline albums and single videos in a RecyclerView and lets the user open,
 * resume, cancel or delete them. The constructor registers a listener with OfflineDownloadManager.
 * That listener stores the latest status of each listed video in downloadStatuses and redraws its
 * row. Each AlbumViewHolder receives albumCallback in bindData and uses it to read cached
 * statuses, remove its own row after a delete, track pending delete subscriptions and show the
 * low-storage dialog. Edit mode shows each row's delete checkbox and spins attached rows.
 * release() must be called when the screen goes away: it unregisters the listener, stops the
 * spins, unsubscribes pending deletes and clears the handler.
 */
package com.torravan.android.business.offline.activity.alloffline;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.LoadingStateListener;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.RotateAnimHelper;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.KidOfflineDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.OfflineEventListener;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumCell;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumDbHelper;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumTasks;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.offline.OfflineHelper;
import com.torravan.android.business.offline.download.DownloadError;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.business.offline.ui.StorageView;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ImagePicker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Doubles as the CollectionHelper callback, so the handler field can post delayed work back
 * through this adapter.
 */
final class OfflineAlbumAdapter2 extends AnimatedImpressionAdapter implements CollectionHelper.CollectionCallback {
    /**
     * Every method here first calls this fixer when it is set; a non-null FixerResult replaces the
     * rest of the method body, and its value is returned where the method has a result.
     */
    private static volatile IFixer __fixer_ly06__;
    final BaseActivity activity;
    /**
     * Null until setCells is called. getItemCount treats null as an empty list, and
     * findCellPosition returns -1 for it.
     */
    List<OfflineAlbumCell> albumCells;
    /**
     * Kept so that repeated status events with error code 7 reuse the check below instead of
     * stacking several dialogs.
     */
    KidCommonDialog vipDialog;
    /**
     * Runs the delayed empty-list notification from removeCell; release() clears its pending
     * callbacks.
     */
    final CollectionHelper handler = new CollectionHelper(this);
    private boolean editMode = false;
    /**
     * Rows spinning in edit mode, kept so release() can stop every spin that is still running.
     */
    private List<View> animatingViews = new ArrayList();
    /**
     * Set only when the activity implements LoadingStateListener, so every use checks it for null.
     */
    LoadingStateListener loadingListener = null;
    /**
     * Pending album-delete subscriptions keyed by the album cid as a string, added and removed by
     * holders through albumCallback.
     */
    final Map<String, Subscription> subscriptions = new HashMap();
    /**
     * Latest status reported by the download listener, keyed by short video id; holders read it
     * through getDownloadStatus.
     */
    final Map<String, Integer> downloadStatuses = new HashMap();
    private final OfflineEventListener downloadListener = new OfflineEventListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onEventWithValue(String videoId, int status, int errorCode) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;II)V", this, new Object[]{videoId, Integer.valueOf(status), Integer.valueOf(errorCode)}) == null) {
                // -1 when the video is not a non-kid cell in the current list; such events cause
                // no toast, no redraw and no cached status.
                int findCellPosition = OfflineAlbumAdapter2.this.findCellPosition(videoId);
                // Messages appear only for status 6, for a listed video, and while this adapter's
                // activity is the top activity, so screens in the background stay silent.
                if (findCellPosition >= 0 && status == 6 && OfflineAlbumAdapter2.this.activity == ActivityTracker.getTopActivity()) {
                    // Error codes 0, 1, 2 and 4 share one message, 3 and 5 each have their own, 7
                    // opens the member dialog, and any other code gets a default message.
                    switch (errorCode) {
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                            ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.cx);
                            break;
                        case 3:
                            ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.l1);
                            break;
                        case 5:
                            ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.d2);
                            break;
                        case 7:
                            // The dialog opens only if none exists yet or the previous one is no
                            // longer showing, so at most one is visible at a time.
                            if (OfflineAlbumAdapter2.this.activity == ActivityTracker.getTopActivity() && (OfflineAlbumAdapter2.this.vipDialog == null || !OfflineAlbumAdapter2.this.vipDialog.isShowing())) {
                                OfflineAlbumAdapter2.this.vipDialog = OfflineHelper.showMemberEnterDialog(OfflineAlbumAdapter2.this.activity, "vip_cache_more");
                                // showMemberEnterDialog can return null, and then nothing is shown
                                // and no sound plays.
                                if (OfflineAlbumAdapter2.this.vipDialog != null) {
                                    OfflineAlbumAdapter2.this.vipDialog.show();
                                    OfflineAlbumAdapter2.this.vipDialog.setConfirmText((String) AppSettings.getInstance().vipCacheMoreTitle.get());
                                    OfflineAlbumAdapter2.this.vipDialog.setTitle(R.string.ip);
                                    KidSoundPlayer.getInstance().playSound("ggl_upgrade_vip");
                                }
                            }
                            break;
                        default:
                            ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.q5);
                            break;
                    }
                }
                // Redraws the row and caches the status for every status value, not only 6, so the
                // rebound row can pick it up through getDownloadStatus.
                if (findCellPosition != -1) {
                    OfflineAlbumAdapter2.this.notifyItemChangedWithAnim(findCellPosition);
                    OfflineAlbumAdapter2.this.downloadStatuses.put(videoId, Integer.valueOf(status));
                }
                // Status 5 also refreshes the storage view, even when the video is not in the
                // list.
                if (status == 5 && OfflineAlbumAdapter2.this.storageView != null) {
                    OfflineAlbumAdapter2.this.storageView.updateStorage();
                }
            }
        }
    };
    StorageView storageView = null;
    private final OfflineAlbumCallback albumCallback = new OfflineAlbumCallback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public boolean removeCell(OfflineAlbumCell cell, int position) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/composite/OfflineAlbumCell;I)Z", this, new Object[]{cell, Integer.valueOf(position)})) == null) {
                if (!(OfflineAlbumAdapter2.this.activity instanceof BaseActivity) || !OfflineAlbumAdapter2.this.activity.isViewValid()) {
                    return false;
                }
                // The caller's position can be stale once earlier rows are removed, for example 3
                // in a list that now has 3 items, so the cell is located by identity with indexOf.
                if (position < 0 || position >= OfflineAlbumAdapter2.this.albumCells.size() || OfflineAlbumAdapter2.this.albumCells.get(position) != cell) {
                    position = OfflineAlbumAdapter2.this.albumCells.indexOf(cell);
                }
                // -1 means the cell is no longer in the list. Removing at that index would throw.
                if (position == -1) {
                    return false;
                }
                OfflineAlbumAdapter2.this.albumCells.remove(position);
                OfflineAlbumAdapter2.this.notifyItemRemoved(position);
                if (OfflineAlbumAdapter2.this.storageView != null) {
                    OfflineAlbumAdapter2.this.storageView.updateStorage();
                }
                // When the last cell is removed, the listener is told after a 200 delay through
                // the handler. The check is repeated inside run() because the runnable executes
                // later.
                if (OfflineAlbumAdapter2.this.albumCells.size() == 0 && OfflineAlbumAdapter2.this.loadingListener != null) {
                    OfflineAlbumAdapter2.this.handler.postDelayed(new Runnable() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void run() {
                            IFixer iFixer2 = __fixer_ly06__;
                            if ((iFixer2 == null || iFixer2.fix("run", "()V", this, new Object[0]) == null) && OfflineAlbumAdapter2.this.loadingListener != null) {
                                OfflineAlbumAdapter2.this.loadingListener.onStateChanged(true);
                            }
                        }
                    }, 200L);
                }
                return true;
            }
            return ((Boolean) fix.value).booleanValue();
        }

        @Override
        public void addSubscription(String key, Subscription subscription) {
            IFixer iFixer = __fixer_ly06__;
            // Empty keys and null subscriptions are ignored. A second subscription under the same
            // cid replaces the first in the map.
            if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lcom/selrenia/lightrx/f;)V", this, new Object[]{key, subscription}) == null) && !StringUtils.isEmpty(key) && subscription != null) {
                OfflineAlbumAdapter2.this.subscriptions.put(key, subscription);
            }
        }

        @Override
        public void removeSubscription(String key) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{key}) == null) {
                OfflineAlbumAdapter2.this.subscriptions.remove(key);
            }
        }

        @Override
        public int getDownloadStatus(String videoId) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("b", "(Ljava/lang/String;)I", this, new Object[]{videoId})) == null) {
                // Checked with containsKey first because get would return null for an absent key
                // and unboxing it would throw.
                if (OfflineAlbumAdapter2.this.downloadStatuses.containsKey(videoId)) {
                    return OfflineAlbumAdapter2.this.downloadStatuses.get(videoId).intValue();
                }
                // -208: no status cached for this video
                return -208;
            }
            return ((Integer) fix.value).intValue();
        }

        @Override
        public void showOfflineDialog() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                // The dialog is built on the activity returned by ImagePicker.getActivity for this
                // adapter's activity.
                new KidOfflineDialog(ImagePicker.getActivity(OfflineAlbumAdapter2.this.activity)).show();
            }
        }
    };

    /**
     * This and the three overrides below cast to AlbumViewHolder. The cast holds because
     * createAlbumViewHolder is the only place holders are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((AlbumViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAlbumViewHolder(viewGroup, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        onViewAttachedToWindow((AlbumViewHolder) viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        onViewDetachedFromWindow((AlbumViewHolder) viewHolder);
    }

    /**
     * The only channel through which a holder reaches adapter state. Holders get it through
     * bindData, so an unbound holder has a null callback.
     */
    protected interface OfflineAlbumCallback {
        void addSubscription(String key, Subscription subscription);

        int getDownloadStatus(String videoId);

        boolean removeCell(OfflineAlbumCell cell, int position);

        void removeSubscription(String key);

        void showOfflineDialog();
    }

    /**
     * Linear scan that returns the first non-null, non-kid cell whose short video id equals id.
     * For cells [kid album, video "x"] and id "x" it returns 1. Kid albums never match.
     */
    int findCellPosition(String id) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || (fix = iFixer.fix("a", "(Ljava/lang/String;)I", this, new Object[]{id})) == null) {
            if (TextUtils.isEmpty(id) || this.albumCells == null) {
                return -1;
            }
            for (int i = 0; i < this.albumCells.size(); i++) {
                OfflineAlbumCell offlineAlbumCell = this.albumCells.get(i);
                if (offlineAlbumCell != null && !offlineAlbumCell.isKidAlbum() && offlineAlbumCell.getShortVid().equals(id)) {
                    return i;
                }
            }
            return -1;
        }
        return ((Integer) fix.value).intValue();
    }

    /**
     * The download listener stays registered from here until release() is called, so every adapter
     * must be released.
     */
    OfflineAlbumAdapter2(BaseActivity activity, StorageView storageView) {
        this.activity = activity;
        if (this.activity instanceof LoadingStateListener) {
            this.loadingListener = (LoadingStateListener) this.activity;
        }
        this.storageView = storageView;
        OfflineDownloadManager.getInstance().addListener(this.downloadListener);
    }

    /**
     * Stores the caller's list itself, so removeCell removes entries from that same list.
     */
    void setCells(List<OfflineAlbumCell> cells) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{cells}) == null) {
            this.albumCells = cells;
            refreshWithAnimation();
        }
    }

    /**
     * Refreshes so that every row is rebound with the new checkbox visibility. Spinning starts
     * only when a row is attached while editMode is true.
     */
    void setEditMode(boolean editMode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(editMode)}) == null) {
            this.editMode = editMode;
            refreshWithAnimation();
        }
    }

    @Override
    public int getItemCount() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || (fix = iFixer.fix("getItemCount", "()I", this, new Object[0])) == null) {
            return this.albumCells != null ? this.albumCells.size() : 0;
        }
        return ((Integer) fix.value).intValue();
    }

    public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        // Always builds a fresh AlbumViewHolder; viewType is not used.
        return (iFixer == null || (fix = iFixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/offline/activity/alloffline/b$b;", this, new Object[]{parent, Integer.valueOf(viewType)})) == null) ? new AlbumViewHolder(parent) : (AlbumViewHolder) fix.value;
    }

    public void onBindViewHolder(AlbumViewHolder viewHolder, int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/offline/activity/alloffline/b$b;I)V", this, new Object[]{viewHolder, Integer.valueOf(position)}) == null) {
            // A null cell skips binding, so the row keeps whatever it showed before.
            OfflineAlbumCell offlineAlbumCell = this.albumCells.get(position);
            if (offlineAlbumCell != null) {
                viewHolder.bindData(offlineAlbumCell, position, this.editMode, this.albumCallback);
            }
        }
    }

    /**
     * In edit mode each newly attached row starts spinning and is recorded so release() can stop
     * it.
     */
    public void onViewAttachedToWindow(AlbumViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/offline/activity/alloffline/b$b;)V", this, new Object[]{holder}) == null) {
            super.onViewAttachedToWindow(holder);
            if (this.editMode) {
                RotateAnimHelper.startSpin(holder.itemView);
                this.animatingViews.add(holder.itemView);
            }
        }
    }

    /**
     * Stops the spin and drops the view unconditionally. This is harmless for rows that never
     * spun.
     */
    public void onViewDetachedFromWindow(AlbumViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/offline/activity/alloffline/b$b;)V", this, new Object[]{holder}) == null) {
            super.onViewDetachedFromWindow(holder);
            RotateAnimHelper.stopSpin(holder.itemView);
            this.animatingViews.remove(holder.itemView);
        }
    }

    /**
     * Unregisters the listener first so no status events arrive during teardown, then stops the
     * animations, cancels the pending deletes, and drops delayed runnables so the empty-list
     * notification cannot fire afterward.
     */
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            OfflineDownloadManager.getInstance().removeListener(this.downloadListener);
            for (View view : this.animatingViews) {
                RotateAnimHelper.stopSpin(view);
            }
            for (String key : this.subscriptions.keySet()) {
                this.subscriptions.get(key).unsubscribe();
            }
            this.animatingViews.clear();
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Left empty: this adapter posts only Runnables to the handler and sends no messages.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * One row for either a kid album, which opens its own screen, or a single video, whose click
     * depends on its download state.
     */
    protected static final class AlbumViewHolder extends AnimatedImpressionAdapter.DataViewHolder implements View.OnClickListener {
        private static volatile IFixer __fixer_ly06__;
        /**
         * Both fields are set by bindData. The checkbox listener and onClick return early while
         * albumCell or callback is still null.
         */
        OfflineAlbumCallback callback;
        OfflineAlbumCell albumCell;
        private boolean selectMode;
        /**
         * Last status passed to updateState; onClick chooses its action from it.
         */
        private int state;
        private final KidFontTextView titleView = (KidFontTextView) findView(R.id.q8);
        private final TextView sizeView = (TextView) findView(R.id.s0);
        private final View checkBox = findView(R.id.s1);
        private final ImageView coverImage = (ImageView) findView(R.id.te);
        private final ImageView vipIcon = (ImageView) findView(R.id.th);

        @Override
        protected void onBind(Object item, int position) {
            // The base class calls this generic onBind, and it forwards to the typed onBind below.
            onBind((OfflineAlbumCell) item, position);
        }

        @Override
        public void bind(Object item, int position) {
            // Generic binding is not supported: debug builds throw so callers use bindData, and
            // other builds do nothing.
            bindAlbumUnsupported((OfflineAlbumCell) item, position);
        }

        public void bindAlbumUnsupported(OfflineAlbumCell item, int position) {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/composite/OfflineAlbumCell;I)V", this, new Object[]{item, Integer.valueOf(position)}) == null) && DebugUtils.isDebuggable()) {
                throw new UnsupportedOperationException("Please use bindData(albumCell, int, boolean, OfflineAlbumCallback) instead");
            }
        }

        public AlbumViewHolder(ViewGroup parent) {
            super(parent, R.layout.ed);
            // A click on the row goes to onClick. A click on the checkbox starts the delete flow
            // below.
            ViewUtils.setClickListenerWrapper(this.itemView, this);
            ViewUtils.setClickListenerWrapper(this.checkBox, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        if (AlbumViewHolder.this.albumCell == null || AlbumViewHolder.this.callback == null) {
                            return;
                        }
                        // Captured so the completion callbacks act on the cell that was clicked,
                        // even if this holder has been rebound since.
                        final OfflineAlbumCell deletedCell = AlbumViewHolder.this.albumCell;
                        if (AlbumViewHolder.this.albumCell.isKidAlbum()) {
                            AppLog2.log("delete_album");
                        } else {
                            AppLog2.logParams("delete_episode", "section", "cache_album");
                        }
                        // Deletes the album's download tasks by cid. The returned subscription is
                        // recorded under the cid so release() can cancel it.
                        Subscription deleteAlbumTasks = OfflineDownloadManager.getInstance().deleteAlbumTasks(AlbumViewHolder.this.albumCell.getCid(), new OfflineDownloadManager.DownloadCallback<Void>() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onSuccess(Void result) {
                                IFixer iFixer2 = __fixer_ly06__;
                                if (iFixer2 == null || iFixer2.fix("a", "(Ljava/lang/Void;)V", this, new Object[]{result}) == null) {
                                    // Read when the delete finishes rather than when it was
                                    // clicked, because rows may have moved since. removeCell falls
                                    // back to indexOf when this position no longer matches.
                                    int adapterPosition = AlbumViewHolder.this.getAdapterPosition();
                                    // The database record is deleted only when the row was
                                    // actually removed. Otherwise the same failure message as
                                    // onFailure is shown.
                                    if (AlbumViewHolder.this.callback.removeCell(deletedCell, adapterPosition)) {
                                        OfflineAlbumDbHelper.OfflineAlbumLoader.deleteAlbum(BaseApplication.getInstance(), deletedCell);
                                        if (deletedCell.isKidAlbum()) {
                                            AppLog2.log("delete_album_done");
                                        } else {
                                            AppLog2.logParams("delete_episode_done", "section", "cache_album");
                                        }
                                        KidSoundPlayer.getInstance().playLoadedSound("kid_delete");
                                    } else {
                                        ToastUtils.showResourceDefault((Context) AlbumViewHolder.this.getContext(), R.string.c9);
                                    }
                                    // The subscription entry is dropped whether or not the row
                                    // could be removed.
                                    AlbumViewHolder.this.callback.removeSubscription(String.valueOf(deletedCell.getCid()));
                                }
                            }

                            @Override
                            public void onFailure(DownloadError error) {
                                IFixer iFixer2 = __fixer_ly06__;
                                if (iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/business/offline/b/g;)V", this, new Object[]{error}) == null) {
                                    ToastUtils.showResourceDefault((Context) AlbumViewHolder.this.getContext(), R.string.c9);
                                    AlbumViewHolder.this.callback.removeSubscription(String.valueOf(deletedCell.getCid()));
                                }
                            }
                        });
                        AlbumViewHolder.this.callback.addSubscription(String.valueOf(AlbumViewHolder.this.albumCell.getCid()), deleteAlbumTasks);
                    }
                }
            });
        }

        /**
         * Kid albums show a size line. Other cells hide it and show a state-dependent cover
         * through updateState. VIP albums get a 33 by 23 dp badge scaled by the device scale.
         */
        protected void onBind(OfflineAlbumCell cell, int position) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/offline/composite/OfflineAlbumCell;I)V", this, new Object[]{cell, Integer.valueOf(position)}) == null) {
                // Builds image info from the cover list with the arguments 2 and 3. Its URL list
                // drives the rounded image and the binder fills the image view.
                ImageInfo buildImageInfo = ImageUrlHelper.buildImageInfo(cell.getCoverList(), 2, 3);
                AnimatedImpressionAdapter.bindRoundedImage(this.imageView, buildImageInfo.mUrlList);
                ImageBinder.bindImage(this.imageView, buildImageInfo);
                this.titleView.setText(cell.getTitle());
                this.checkBox.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
                if (cell.isKidAlbum()) {
                    this.sizeView.setVisibility(View.VISIBLE);
                    this.sizeView.setText(getContext().getString(R.string.op, Integer.valueOf(cell.getSizeByLanguageMode(true))));
                } else {
                    // Prefers the status cached by the adapter's listener. When there is no
                    // callback, or the callback returns -208 because no status is cached, it asks
                    // OfflineDownloadManager for the task status instead.
                    updateState((this.callback == null || this.callback.getDownloadStatus(cell.getShortVid()) == -208) ? OfflineDownloadManager.getInstance().getTaskStatus(cell.getShortVid()) : this.callback.getDownloadStatus(cell.getShortVid()));
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.sizeView, View.GONE);
                }
                if (cell.getCompositeAlbum().getCurrAlbum().isVipAlbum()) {
                    this.vipIcon.setImageResource(R.drawable.kr);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.vipIcon.getLayoutParams();
                    layoutParams.width = ViewUtils.dpToPxWithScale(33.0f, DeviceInfo.getScale());
                    layoutParams.height = ViewUtils.dpToPxWithScale(23.0f, DeviceInfo.getScale());
                    this.vipIcon.setLayoutParams(layoutParams);
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.vipIcon, View.VISIBLE);
                } else {
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.vipIcon, View.GONE);
                }
            }
        }

        /**
         * The fields must be set before onBind, because onBind reads selectMode and callback, and
         * updateState reads albumCell.
         */
        void bindData(OfflineAlbumCell item, int position, boolean edit, OfflineAlbumCallback callback) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/composite/OfflineAlbumCell;IZLcom/torravan/android/business/offline/activity/alloffline/b$a;)V", this, new Object[]{item, Integer.valueOf(position), Boolean.valueOf(edit), callback}) == null) {
                this.albumCell = item;
                this.selectMode = edit;
                this.callback = callback;
                onBind(item, position);
            }
        }

        /**
         * Does nothing in select mode or before binding. Kid albums open LocalAlbumActivity with
         * their cid and title. Video rows branch on state: 1 or 3 removes the task, 2, 6 or 7
         * restarts it, 5 opens the composite task screen, and any other state is ignored.
         */
        @Override
        public void onClick(View v) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                if (this.albumCell == null || this.selectMode) {
                    return;
                }
                if (this.albumCell.isKidAlbum()) {
                    Intent intent = new Intent(getContext(), LocalAlbumActivity.class);
                    intent.putExtra("kid_composite_album_id", this.albumCell.getCid());
                    intent.putExtra("kid_album_title", this.albumCell.getTitle());
                    getContext().startActivity(intent);
                } else if (this.state == 1 || this.state == 3) {
                    OfflineDownloadManager.getInstance().removeTask(this.albumCell.getShortVid());
                } else if (this.state == 2 || this.state == 7 || this.state == 6) {
                    // Restarting needs a network connection. Without one, a message is shown and
                    // nothing else happens.
                    if (!NetworkStateManager.isConnected()) {
                        ToastUtils.showResourceDefault(getContext(), R.string.l0);
                        return;
                    }
                    // Divides by 1048576 to get whole megabytes. The minimum is 51200 when the
                    // debug limit setting is on and 300 otherwise. For example, 200 MB free is
                    // below 300, so the storage dialog opens. When callback is null the check is
                    // skipped and the download starts.
                    long freeBytes = StorageUtils.getAvailableBytes();
                    // free space in MB against the required minimum
                    if (freeBytes / 1048576L < (AppSettings.getInstance().videoKidsOfflineLimitDebug.isEnabled() ? 51200 : 300) && this.callback != null) {
                        this.callback.showOfflineDialog();
                        return;
                    } else {
                        // Looks up the task entry asynchronously and hands it to tryStartDownload.
                        // A failed lookup is only logged in debug builds.
                        OfflineDownloadManager.getInstance().getTaskAsync(this.albumCell.getShortVid(), new OfflineDownloadManager.DownloadCallback<OfflineEntry>() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onSuccess(OfflineEntry entry) {
                                IFixer iFixer2 = __fixer_ly06__;
                                if (iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)V", this, new Object[]{entry}) == null) {
                                    OfflineDownloadManager.getInstance().tryStartDownload(entry);
                                }
                            }

                            @Override
                            public void onFailure(DownloadError error) {
                                IFixer iFixer2 = __fixer_ly06__;
                                if ((iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/business/offline/b/g;)V", this, new Object[]{error}) == null) && Logger.debug()) {
                                    Logger.d(error.message);
                                }
                            }
                        });
                    }
                } else if (this.state == 5) {
                    // A final list with capacity 1 so the callback can fill it. It ends up holding
                    // only the single entry that is fetched.
                    final ArrayList taskEntries = new ArrayList(1);
                    EpisodeModel shortEpisode = this.albumCell.getShortEpisode();
                    // Without a short episode nothing opens, and nothing tells the user.
                    if (shortEpisode != null) {
                        OfflineDownloadManager.getInstance().getTaskAsync(shortEpisode.getVideoId(), new OfflineDownloadManager.DownloadCallback<OfflineEntry>() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onSuccess(OfflineEntry entry) {
                                IFixer iFixer2 = __fixer_ly06__;
                                if (iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)V", this, new Object[]{entry}) == null) {
                                    taskEntries.add(entry);
                                    // Opens the composite task screen with the cell, the fetched
                                    // entry, and the list that now contains that entry.
                                    KidBaseRouter.INSTANCE.openCompositeTask(AlbumViewHolder.this.getContext(), new OfflineAlbumTasks(AlbumViewHolder.this.albumCell, entry, taskEntries));
                                }
                            }

                            @Override
                            public void onFailure(DownloadError error) {
                                IFixer iFixer2 = __fixer_ly06__;
                                if ((iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/business/offline/b/g;)V", this, new Object[]{error}) == null) && Logger.debug()) {
                                    Logger.d(error.message);
                                }
                            }
                        });
                    }
                }
            }
        }

        /**
         * Records the state for onClick and sets the cover overlay for video rows: states 1 and 3
         * use one drawable, 2, 6 and 7 another, 5 a plain color, and 4 or any other value leaves
         * the cover unchanged. Kid albums get the plain color and full image alpha of 255.
         */
        protected final void updateState(int state) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "(I)V", this, new Object[]{Integer.valueOf(state)}) == null) {
                this.state = state;
                if (!this.albumCell.isKidAlbum()) {
                    switch (this.state) {
                        case 1:
                        case 3:
                            this.coverImage.setImageResource(R.drawable.hr);
                            return;
                        case 2:
                        case 6:
                        case 7:
                            this.coverImage.setImageResource(R.drawable.hs);
                            return;
                        case 4:
                        default:
                            return;
                        case 5:
                            this.coverImage.setImageResource(R.color.e3);
                            return;
                    }
                }
                this.coverImage.setImageResource(R.color.e3);
                this.imageView.setImageAlpha(255);
            }
        }
    }
}
