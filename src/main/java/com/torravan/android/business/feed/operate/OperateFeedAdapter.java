/*
 * Shows a per-key feed list, held in an activity-scoped view model, as a RecyclerView grid with
 * impression tracking. The constructor finds the list by feedKey and, when the view model's flag
 * for that key is set, appends an empty-style cell so the list ends with it. getItemViewType maps
 * each model's style to types 0–4 (or -1 when no model exists), createHolder turns the type into a
 * holder, and getSpanSize turns it into one or two spans. Binding sets category extras for
 * trackable cells, records an impression and then hands the model to the holder. Most methods
 * first ask the static fixer hook and return its result when it gives one.
 */
package com.torravan.android.business.feed.operate;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.feed.model.FeedCellItem;
import com.torravan.android.business.feed.operate.viewholder.FeedCellViewHolder;
import com.torravan.android.business.feed.operate.viewholder.FeedOperateViewHolder;
import com.torravan.android.business.feed.operate.viewholder.MainDragonViewHolder;
import com.torravan.android.business.feed.operate.viewholder.OperateCellViewHolder;
import com.torravan.android.business.feed.operate.viewholder.OperateImageViewHolder;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.impression.ImpressionItem;
import com.torravan.android.common.businesslib.common.impression.view.ImpressionLifecycle;
import com.torravan.android.common.uilibrary.display.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateFeedAdapter extends AnimatedImpressionAdapter implements AnimatedImpressionAdapter.ImpressionCallback {
    // Hotfix hook; a non-null result replaces the method body.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Pixel gap from 3dp times the device scale, fixed at construction and passed to the holders
     * built for type 2, type 4 and unknown types.
     */
    private final int     spacing;
    private       String  category;
    /**
     * Stays null until onAttachedToRecyclerView sees a GridLayoutManager, so holders created
     * before that receive null.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private KidFeedViewModel viewModel;
    private long         feedKey;

    public OperateFeedAdapter(Context context, String category, long feedKey) {
        this.category = category;
        this.feedKey = feedKey;
        // The context must be a FragmentActivity or the cast throws ClassCastException; every
        // adapter in that activity shares this view model, with lists kept apart by feedKey.
        this.viewModel = ViewModelProviders.of((FragmentActivity) context).get(KidFeedViewModel.class);
        ArrayList<FeedModel> feedModels = viewModel.getFeeds(feedKey);
        // The flag also drives canLoadMore and getRealItemCount; the contains check stops a second
        // empty cell being added when the list already holds one.
        if (viewModel.getFlag(feedKey)) {
            if (!feedModels.contains(FeedModel.getEmptyFeedCell())) {
                feedModels.add(FeedModel.getEmptyFeedCell());
            }
        }
        spacing = ViewUtils.dpToPxWithScale(3.0F, DeviceInfo.getScale());
        setImpressionCallback(this);
    }

    public void refreshItems(final int size, final boolean addAnim) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(IZ)V", this, new Object[]{size, addAnim}) != null) {
            return;
        }
        // Assumes the new items were already appended to the list: with 12 items and size 4 the
        // inserted range starts at 8 and spans 4.
        if (addAnim) {
            notifyItemRangeInserted(getItemCount() - size, size);
        } else {
            refreshWithAnimation();
        }
    }

    public void refreshFeed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }

        refreshWithoutAnimation();
    }

    @Override
    public ImpressionItem getImpressionData(int position) {
        // Builds a new FeedCellItem on each call, so positions without a model give null.
        return getFeedItem(position);
    }

    @Override
    protected boolean shouldSkipAttach(RecyclerView.ViewHolder viewHolder) {
        // Only MainDragonViewHolder instances are skipped, as isOperateViewHolder decides.
        return isOperateViewHolder((DataViewHolder) viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DataViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void ensureImpressionData() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("m_", "()V", this, new Object[0]) != null) {
            return;
        }

        // Only debug builds throw; release builds go on and build the impression item with
        // whatever category holds.
        if (Logger.debug() && TextUtils.isEmpty(category)) {
            throw new IllegalStateException("empty category error");
        }
        // The base class's impression holder keeps the item only weakly, so it can be collected
        // once nothing else refers to it.
        impressionHolder = new WeakReference(createImpressionItem(1, category, new JSONObject()));
    }

    @Override
    public boolean canTrack(View view, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/View;I)Z", this, new Object[]{view, Integer.valueOf(position)});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // A position is trackable only when it is in range, has a model that is neither the empty
        // cell nor a history cell, and its view implements ImpressionLifecycle.
        if (position >= 0 && position < getItemCount()) {
            FeedModel feedModel = getFeedModel(position);
            if (feedModel != null && !feedModel.isEmptyStyle() && !feedModel.getIsHistoryCell()) {
                return view instanceof ImpressionLifecycle;
            }
            return false;
        }
        return false;

    }

    public void cancelSubscription() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }

        // Does nothing when the flag for this key is unset.
        if (!canLoadMore(feedKey)) return;
        // The subscription is a static field on MainDragonViewHolder, so this cancels it and
        // clears it for every holder of that type, not just this adapter's.
        if (MainDragonViewHolder.subscription != null && !MainDragonViewHolder.subscription.isUnsubscribed()) {
            MainDragonViewHolder.subscription.unsubscribe();
        }

        MainDragonViewHolder.subscription = null;


    }

    private boolean canLoadMore(long feedKey) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(J)Z", this, new Object[]{feedKey});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // A null view model counts as "no more to load".
        if (viewModel == null) return false;
        return viewModel.getFlag(feedKey);
    }

    @Override
    public int getItemCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getItemCount", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        // Counts the trailing empty cell when present; a null list gives 0.
        return viewModel.getFeeds(feedKey) != null ? viewModel.getFeeds(feedKey).size() : 0;
    }

    public FeedCellItem getFeedItem(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(I)Lcom/torravan/android/business/feed/a/a;", this, new Object[]{position});
            if (result != null) {
                return (FeedCellItem) result.value;
            }
        }

        FeedModel feedModel = getFeedModel(position);

        if (null != feedModel) {
            // When the flag is set, the index is shifted down by one plus the history queue count:
            // position 5 with a queue count of 2 gives 5 − 1 − 2 = 2. Positions ahead of that
            // offset give negative indexes.
            if (canLoadMore(feedKey)) {
                position--;
                position -= KidHistoryManager.getQueueCount();
            }
            return new FeedCellItem(feedModel, position);
        }
        return null;
    }


    private FeedModel getFeedModel(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "(I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;", this, new Object[]{position});
            if (result != null) {
                return (FeedModel) result.value;
            }
        }
        // Only the upper bound is checked here; a position at or past the list size gives null.
        if (viewModel.getFeeds(feedKey) != null && position < viewModel.getFeeds(feedKey).size()) {
            return viewModel.getFeeds(feedKey).get(position);
        }
        return null;
    }

    public int getRealItemCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        // Leaves out the trailing empty cell when the flag is set: a list of 10 entries with the
        // flag on reports 9, and an empty or null list reports 0.
        if (viewModel.getFeeds(feedKey) == null || viewModel.getFeeds(feedKey).isEmpty()) {
            return 0;
        }
        if (viewModel.getFlag(feedKey)) {
            return viewModel.getFeeds(feedKey).size() - 1;
        } else {
            return viewModel.getFeeds(feedKey).size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getItemViewType", "(I)I", this, new Object[]{position});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        FeedModel feedModel = getFeedModel(position);
        if (feedModel != null) {
            // The checks run in order, so a model matching several styles takes the first match;
            // history small cells share type 2, history big cells share type 3, and unmatched
            // styles fall back to 1.
            if (feedModel.isSingleImgStyle()) {
                return 1;
            } else if (feedModel.isTwoImgStyle() || feedModel.isHistorySmallCell()) {
                return 2;
            } else if (feedModel.isBigImgStyle() || feedModel.isHistoryBigCell()) {
                return 3;
            } else if (feedModel.isEmptyStyle()) {
                return 0;
            } else if (feedModel.isTwoCircleImgStyle()) {
                return 4;
            }
            return 1;
        }
        // -1 marks a position with no model; createHolder sends it to its default branch.
        return -1;
    }

    public final int getSpanSize(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(I)I", this, new Object[]{position});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        // Types 2 and 4 take one span, as does -1 for missing models; types 0, 1 and 3 take two,
        // so the empty cell, single-image and big cells fill a whole row of two spans.
        int type = getItemViewType(position);
        if (type == -1 || type == 2 || type == 4) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onAttachedToRecyclerView", "(Landroid/support/v7/widget/RecyclerView;)V", this, new Object[]{recyclerView}) != null) {
            return;
        }

        super.onAttachedToRecyclerView(recyclerView);
        // Other layout managers leave spanSizeLookup as it was.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            spanSizeLookup = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup();
        }
    }

    protected boolean isOperateViewHolder(DataViewHolder dataViewHolder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;)Z", this, new Object[]{dataViewHolder});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // A null holder counts as not an operate holder.
        if (dataViewHolder != null) {
            return dataViewHolder instanceof MainDragonViewHolder;
        }
        return false;
    }

    public AnimatedImpressionAdapter.DataViewHolder createHolder(ViewGroup parent, int viewType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (result != null) {
                return (DataViewHolder) result.value;
            }
        }

        // Cases follow the type codes from getItemViewType; any other value, including -1, gets a
        // FeedOperateViewHolder.
        switch (viewType) {
            case 0:
                return new MainDragonViewHolder(parent);
            case 1:
                return new OperateImageViewHolder(parent, category);
            case 2:
                return new FeedOperateViewHolder(parent, category, spanSizeLookup, spacing);
            case 3:
                return new OperateCellViewHolder(parent, category);
            case 4:
                return new FeedCellViewHolder(parent, category, spanSizeLookup, spacing);
            default:
                return new FeedOperateViewHolder(parent, category, spanSizeLookup, spacing);
        }
    }

    public void bindItem(DataViewHolder holder, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;I)V", this, new Object[]{holder, Integer.valueOf(position)}) != null) {
            return;
        }

        // Skips positions past the count or without a model, so stale bind calls after the list
        // shrinks do nothing.
        if (position >= getItemCount()) return;
        FeedModel feedModel = getFeedModel(position);
        if (null == feedModel) {
            return;
        }
        // Extras are attached only when the base class's binder exists and canTrack passes; a
        // JSONException is swallowed, so the binder may not receive the extras for that item.
        if (binder != null && canTrack(holder.itemView, position)) {
            FeedCellItem item = getFeedItem(position);
            JSONObject extra = new JSONObject();
            try {
                extra.put("category_name", category);
                binder.setItemExtras(item, extra);
            } catch (JSONException e) {
            }
        }
        // Runs for every position that has a model, before the holder binds its data.
        trackItemImpression(holder.itemView, position);
        holder.bind(feedModel, position);

    }


}
