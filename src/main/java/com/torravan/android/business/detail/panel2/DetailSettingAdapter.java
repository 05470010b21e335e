/*
 * Turns a list of DetailSettingAction entries into a RecyclerView of setting buttons. The OFFLINE
 * action gets a download-style row and every other type gets an icon row. setActions replaces the
 * list and refreshes every row, while updateOfflineCount and updateOfflineTotalCount change the
 * first OFFLINE entry in place and refresh only that row. One shared ObjectAnimator pulses the
 * SHARE row: binding creates it lazily and aims it at that row's item view, attaching starts it,
 * and detaching or recycling cancels it. Most methods first pass the call to the static IFixer
 * field and run their own body only when that returns no result.
 */
package com.torravan.android.business.detail.panel2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.action.DetailSettingAction;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.widget.view.download.DownloadAnimView;

import java.util.List;

/**
 * 详情页.
 */
public class DetailSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at the top of most methods; a non-null FixerResult from its fix call is used in place
     * of the method's own work.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Top margin in pixels for download rows and for every action row except MORE.
     */
    private final int marginNormal;
    /**
     * Negative, so the MORE row is pulled 5dp up into the space above it instead of sitting 20dp
     * below.
     */
    private final int marginMore;
    /**
     * Kept by reference from setActions; the update methods change fields on its entries directly,
     * and a null or empty list means zero rows.
     */
    private List<DetailSettingAction> actions;
    /**
     * Built once on the first animated SHARE bind and reused; its target marks which holder the
     * attach, detach and recycle callbacks should start or stop.
     */
    private ObjectAnimator animator;
    {
        // Computed in the instance initializer, so both margins are fixed pixel values for the
        // screen density when the adapter is created.
        marginNormal = com.torravan.android.common.uilibrary.display.ViewUtils.dpToPx(20.0F);
        marginMore = -com.torravan.android.common.uilibrary.display.ViewUtils.dpToPx(5.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("onCreateViewHolder", "(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (fix != null) {
                viewHolder = (RecyclerView.ViewHolder) fix.value;
                return viewHolder;
            }
        }
        // Type 0 comes from getItemViewType only for OFFLINE, so that row gets the download
        // layout; any other type gets the action layout.
        viewHolder = viewType == 0 ? new DownloadViewHolder(parent, R.layout.dg) : new ActionViewHolder(parent, R.layout.df);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBindViewHolder", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V", this, new Object[]{holder, Integer.valueOf(position)}) == null) {
            // With no actions nothing is bound and the holder keeps whatever it showed before.
            if (!CollectionUtils.isCollectionEmpty(actions) && position >= 0 && position <= actions.size()) {
                DetailSettingAction action = actions.get(position);
                if (holder instanceof DownloadViewHolder) {
                    DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
                    downloadViewHolder.bindAction(action);
                    // Download rows always use the normal margin.
                    ViewUtils.updateLayoutMargin(downloadViewHolder.container, 0, this.marginNormal, 0, 0);
                }
                if (holder instanceof ActionViewHolder) {
                    ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
                    // The tag carries the bound action on the container, replacing any action from
                    // an earlier bind of this holder.
                    actionViewHolder.container.setTag(action);
                    com.torravan.android.common.uilibrary.display.ViewUtils.setClickListenerWrapper(actionViewHolder.container, action.clickListener);
                    // Chooses the selected or unselected drawable carried by the action's type.
                    actionViewHolder.icon.setImageResource(action.selected ? action.type.mSelectImageId : action.type.mUnSelectImageId);
                    View view = actionViewHolder.container;
                    int topMargin = action.type == DetailSettingAction.CommonActionData.MORE ? this.marginMore : this.marginNormal;
                    ViewUtils.updateLayoutMargin(view, 0, topMargin, 0, 0);
                    boolean shareAnimEnabled = AppSettings.getInstance().animShareBtnEnable.isEnabled();
                    // With the share animation disabled in AppSettings, a fixed drawable replaces
                    // the icon set above and the method returns before touching the animator.
                    if (action.type == DetailSettingAction.CommonActionData.SHARE) {
                        if (!shareAnimEnabled) {
                            actionViewHolder.icon.setImageResource(R.drawable.jf);
                            return;
                        }
                        // Cancelling before setTarget stops the pulse on the view it was running
                        // on; starting is left to onViewAttachedToWindow.
                        if (this.animator == null) {
                            this.initAnimator();
                        } else if (this.animator.isRunning()) {
                            this.animator.cancel();
                        }
                        this.animator.setTarget(holder.itemView);
                    }
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onViewAttachedToWindow", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) == null) {
            super.onViewAttachedToWindow(holder);
            // isTargetView is false while animator is null, so start runs only after initAnimator
            // and only for the holder the animator targets.
            if (this.isTargetView(holder.itemView)) {
                this.animator.start();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onViewDetachedFromWindow", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) == null) {
            super.onViewDetachedFromWindow(holder);
            if (this.isTargetView(holder.itemView)) {
                // Stops the endless repeat while the row is off screen; the target is kept so a
                // later attach restarts it.
                this.animator.cancel();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        IFixer iFixer = __fixer_ly06__;
        int viewType = 0;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getItemViewType", "(I)I", this, new Object[]{Integer.valueOf(position)});
            if (fix != null) {
                viewType = ((Integer) fix.value).intValue();
                return viewType;
            }
        }
        if (!CollectionUtils.isCollectionEmpty(actions) && position >= 0 && position < actions.size()) {
            // OFFLINE returns the still-zero viewType and every other type returns 1; an empty
            // list or an out-of-range position also gives 1.
            return actions.get(position).type != DetailSettingAction.CommonActionData.OFFLINE ? 1 : viewType;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        int itemCount;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getItemCount", "()I", this, new Object[0]);
            if (fix != null) {
                itemCount = ((Integer) fix.value).intValue();
                return itemCount;
            }
        }
        // A null list counts as zero rows.
        itemCount = this.actions != null ? this.actions.size() : 0;
        return itemCount;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onViewRecycled", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) == null) {
            super.onViewRecycled(holder);
            if (this.isTargetView(holder.itemView)) {
                // Clearing the target means isTargetView no longer matches this view once it is
                // reused for another action.
                this.animator.cancel();
                this.animator.setTarget(null);
            }
        }
    }

    /**
     * Only the first OFFLINE entry changes. Its totalCount later becomes the state value that
     * DownloadViewHolder.updateDownloadState switches on, but only while that entry is selected.
     */
    public void updateOfflineTotalCount(int totalCount) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(totalCount)}) == null) {
            if (!CollectionUtils.isCollectionEmpty(this.actions)) {
                for (int i = 0; i < this.actions.size(); ++i) {
                    DetailSettingAction action = this.actions.get(i);
                    if (action.type == DetailSettingAction.CommonActionData.OFFLINE) {
                        action.totalCount = totalCount;
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    public void setActions(List<DetailSettingAction> actions) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{actions}) == null) {
            // No copy is made: later changes to the caller's list show only after another notify
            // call.
            this.actions = actions;
            notifyDataSetChanged();
        }
    }

    /**
     * Only the first OFFLINE entry changes; its count is later passed to updateDownloadState as
     * the progress value.
     */
    public void updateOfflineCount(int downloadCount) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(I)V", this, new Object[]{Integer.valueOf(downloadCount)}) == null) {
            if (!CollectionUtils.isCollectionEmpty(this.actions)) {
                for (int i = 0; i < this.actions.size(); ++i) {
                    DetailSettingAction action = this.actions.get(i);
                    if (action.type == DetailSettingAction.CommonActionData.OFFLINE) {
                        action.count = downloadCount;
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    private void initAnimator() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            // Keeps a single animator for the adapter's lifetime, so repeated calls do nothing.
            if (this.animator != null) {
                return;
            }
            this.animator = new ObjectAnimator();
            // Both axes share the same keyframes, so the row scales evenly: to 110%, down to 90%,
            // to 110%, back to 100%. With four segments over 4000 ms and a linear interpolator,
            // each step takes 1000 ms.
            this.animator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.1f, 0.9f, 1.1f, 1.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.1f, 0.9f, 1.1f, 1.0f})});
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.setDuration(4000L);
            // An infinite repeat count repeats forever, and RESTART starts from the first value each
            // cycle. The pulse therefore runs until it is cancelled on detach or recycle.
            this.animator.setRepeatCount(ObjectAnimator.INFINITE);
            this.animator.setRepeatMode(ObjectAnimator.RESTART);
        }
    }

    private boolean isTargetView(Object view) {
        IFixer iFixer = __fixer_ly06__;
        boolean isTarget = true;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/Object;)Z", this, new Object[]{view});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Matches by identity against the animator's current target; a null view or no animator is
        // never a match.
        if (view == null || this.animator == null || view != this.animator.getTarget()) {
            isTarget = false;
        }
        return isTarget;
    }

    /**
     * Looks up the clickable container and the icon image once, when the holder is built.
     */
    public static final class ActionViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView icon;

        public ActionViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.q2);
            this.icon = (ImageView) itemView.findViewById(R.id.q3);
        }

        public ActionViewHolder(ViewGroup viewGroup, int layoutId) {
            this(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
        }
    }

    /**
     * Holds the OFFLINE row, whose DownloadAnimView shows the offline, downloading, finished or
     * static-progress look chosen by updateDownloadState.
     */
    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {

        private static volatile IFixer __fixer_ly06__;
        public View container;
        /**
         * Last state passed to updateDownloadState; the switch there reads it to pick the
         * animation.
         */
        public int downloadState;
        public DownloadAnimView downloadAnim;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.q2);
            this.downloadAnim = (DownloadAnimView) itemView.findViewById(R.id.q4);
        }

        public DownloadViewHolder(ViewGroup viewGroup, int layoutId) {
            this(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
        }

        public void bindAction(DetailSettingAction action) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/detail/action/DetailSettingAction;)V", this, new Object[]{action}) == null) {
                // Unlike action rows, the listener is set directly instead of through the click
                // wrapper.
                this.container.setOnClickListener(action.clickListener);
                this.container.setTag(action);
                this.downloadAnim.setBackgroundResource(action.selected ? action.type.mSelectImageId : action.type.mUnSelectImageId);
                // Unselected rows get only the background, and the download animation is left as
                // it was.
                if (action.selected) {
                    // totalCount supplies the state, label is the item id later given to
                    // OfflineService, and count is the progress.
                    this.updateDownloadState(action.totalCount, action.label, action.count);
                }
            }
        }

        protected final void updateDownloadState(int downloadState, String itemId, int offlineProgress) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;I)V", this, new Object[]{downloadState, itemId, offlineProgress}) == null) {
                this.downloadState = downloadState;
                // States -1, 2 and 6 show the offline look, 1 and 3 run the download animation at
                // offlineProgress, and 5 plays the success animation. Any other value, 0 included,
                // reads the progress from OfflineService.
                switch (this.downloadState) {
                    case -1:
                        this.downloadAnim.showOffline();
                        break;
                    case 1:
                    case 3: {
                        if (this.downloadAnim != null) {
                            this.downloadAnim.startDownloadAnim(-1);
                            this.downloadAnim.setProgress(offlineProgress);
                        }
                        break;
                    }
                    case 2:
                    case 6:
                        this.downloadAnim.showOffline();
                        break;
                    case 5:
                        this.downloadAnim.startDownloadSuccessAnim();
                        break;
                    default:
                        // When no OfflineService is registered, the view is left unchanged.
                        final OfflineService offlineService = ServiceContainer.getService(OfflineService.class,
                                new Object[0]);
                        if (offlineService != null) {
                            // clamped to 0..100 before being shown as progress
                            int offlineState = offlineService.getProgress(itemId);
                            // For example, 130 shows as 100 and -5 shows as 0.
                            if (offlineState < 0) {
                                offlineState = 0;
                            } else if (offlineState > 100) {
                                offlineState = 100;
                            }
                            this.downloadAnim.showStatic();
                            this.downloadAnim.setProgress(offlineState);
                        }
                }
            }
        }
    }
}
