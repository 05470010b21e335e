/*
 * Backs a RecyclerView list of DetailSettingAction rows. Each row shows a title, an icon chosen by
 * the action's selected flag, and a subtitle that appears only for a selected LIMIT action.
 * Callers hand over the list with setActions and later change states through the set* methods.
 * Those methods edit the first action of a given type in place and notify just that row, so
 * bindHolder redraws it. Most methods first ask the static IFixer hook; a non-null FixerResult
 * replaces the normal body and supplies the return value where there is one.
 */
package com.torravan.android.business.detail.panel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.action.DetailSettingAction;
import com.torravan.android.business.kidbase.kidcommon.utils.TimeFormatUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.List;

public class DetailSettingAdapter extends RecyclerView.Adapter {

    /**
     * Shared by all instances. When set, its fix call may take over any method that consults it,
     * and volatile makes a newly assigned hook visible to every thread.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * The list is held by reference, not copied here. The set* methods edit its elements in place,
     * and a null list counts as zero items.
     */
    private List<DetailSettingAction> actions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createHolder having produced a ViewHolder for this adapter.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Replaces the list without any notify call, so rows already on screen stay stale until the
     * caller refreshes the adapter.
     */
    public void setActions(List<DetailSettingAction> actions) {
        this.actions = actions;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/detail/panel/c$a;", this,
                    new Object[]{parent, viewType});
            if (result != null) {
                return (ViewHolder) result.value;
            }
        }
        // Inflates layout dj against the parent without attaching it, leaving the attach to
        // RecyclerView.
        return new ViewHolder(parent, R.layout.dj);
    }

    public void bindHolder(ViewHolder holder, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/panel/c$a;I)V", this,
                new Object[]{holder, position}) != null) {
            return;
        }
        // Binding is skipped for a null or empty list or an out-of-range position, e.g. position 3
        // with three actions. The recycled row then keeps whatever it showed before.
        if (CollectionUtils.isCollectionEmpty(actions) || position < 0 || position >= actions.size()) {
            return;
        }

        final DetailSettingAction action = actions.get(position);
        // The row carries its action as the tag, alongside the action's own click listener.
        holder.itemLayout.setOnClickListener(action.clickListener);
        holder.itemLayout.setTag(action);
        holder.titleView.setText(action.type.mTextId);
        holder.iconView.setImageResource(action.selected ?
                action.type.mSelectImageId : action.type.mUnSelectImageId);

        // The else branch hides the subtitle explicitly, so a recycled row that once held a
        // selected LIMIT action does not keep showing its text.
        if (action.type == DetailSettingAction.CommonActionData.LIMIT && action.selected) {
            ViewUtils.setViewVisibility(holder.limitView, View.VISIBLE);
            holder.limitView.setText(action.subtitle);
        } else {
            ViewUtils.setViewVisibility(holder.limitView, View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getItemCount", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return actions != null ? actions.size() : 0;
    }

    public void setLoopEnabled(boolean enabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{enabled}) != null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(actions)) {
            return;
        }
        // Only the first LOOP action is changed and only its row is notified. With no LOOP action
        // the call does nothing.
        int i = 0;
        for (; i < actions.size(); i++) {
            DetailSettingAction action = actions.get(i);
            if (action.type == DetailSettingAction.CommonActionData.LOOP) {
                action.selected = enabled;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setLimitMinutes(boolean enabled, int limitTime) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(ZI)V", this, new Object[]{enabled, limitTime}) != null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(actions)) {
            return;
        }

        int i= 0;
        for (; i < actions.size(); i++) {
            DetailSettingAction action = actions.get(i);
            if (action.type == DetailSettingAction.CommonActionData.LIMIT) {
                // Disabling an already selected item just clears the flag and keeps the old
                // subtitle. Every other case sets selected to enabled and rewrites the subtitle,
                // so disabling an unselected item still refreshes text that bindHolder keeps
                // hidden.
                if (!enabled && action.selected) {
                    action.selected = false;
                    notifyItemChanged(i);
                } else {
                    action.selected = enabled;
                    // The subtitle is the formatSeconds rendering of limitTime; it shows only
                    // while the LIMIT action is selected.
                    action.subtitle = TimeFormatUtils.formatSeconds(limitTime);
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    public void setLimitCount(boolean enabled, int limitCount /*集*/) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(ZI)V", this, new Object[]{enabled, limitCount}) != null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(actions)) {
            return;
        }
        int i= 0;
        for (; i < actions.size(); i++) {
            DetailSettingAction action = actions.get(i);
            // Shares the LIMIT action with setLimitMinutes, so whichever of the two runs last
            // decides its subtitle.
            if (action.type == DetailSettingAction.CommonActionData.LIMIT) {
                if (!enabled && action.selected) {
                    action.selected = false;
                    notifyItemChanged(i);

                } else {
                    action.selected = enabled;
                    // The subtitle is the count followed by the 集 suffix, e.g. 2 gives 2集.
                    action.subtitle = limitCount + "集";
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    public void setFavoriteEnabled(boolean enabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Z)V", this, new Object[]{enabled}) != null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(actions)) {
            return;
        }

        int i = 0;
        for (; i < actions.size(); i++) {
            DetailSettingAction action = actions.get(i);
            // Only the first FAVORITE action is touched; its row alone is redrawn.
            if (action.type == DetailSettingAction.CommonActionData.FAVORITE) {
                action.selected = enabled;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setEyeEnabled(boolean enabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Z)V", this, new Object[]{enabled}) != null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(actions)) {
            return;
        }

        int i = 0;
        for (; i < actions.size(); i++) {
            DetailSettingAction action = actions.get(i);
            // Same first-match-and-notify pattern as setFavoriteEnabled, applied to the EYE
            // action.
            if (action.type == DetailSettingAction.CommonActionData.EYE) {
                action.selected = enabled;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Caches the four child views that bindHolder writes to, looked up once by id when the holder
     * is built.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        View itemLayout;
        TextView titleView;
        ImageView iconView;
        TextView limitView;

        public ViewHolder(ViewGroup parent, int layoutId) {
            // Inflates without attaching to the parent, since RecyclerView adds the item view
            // itself.
            this (LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.qa);
            iconView = (ImageView) itemView.findViewById(R.id.qb);
            titleView = (TextView) itemView.findViewById(R.id.qd);
            limitView = (TextView) itemView.findViewById(R.id.qc);
        }
    }
}
