/*
 * Shows a recommendation list in a RecyclerView, with a header row at position 0 whose title
 * depends on the category and a card row at every other position. setItems passes non-empty lists
 * to addData. onCreateViewHolder picks the holder by view type, and onBindViewHolder goes through
 * bindItem, which adds category_name extras to the impression data, records an impression and then
 * binds the card. The category is shared state: set it before holders are created or impression
 * data is prepared, because the header title, card clicks and impression items all read it. Most
 * methods first ask the static IFixer and skip their own body when it returns a non-null result.
 */
package com.torravan.android.business.kidbase.modules.recommend;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ListDataAdapter;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.common.businesslib.common.impression.ImpressionItem;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAdapter extends ListDataAdapter implements AnimatedImpressionAdapter.ImpressionCallback {
    /**
     * Static hook read at the start of most methods; when it is non-null and its fix call returns
     * a non-null result, that result's value (or a plain return) replaces the method body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Null until setCategory is called; read by createCardHolder, bindItem, ensureImpressionData
     * and, through the holders, by click handling.
     */
    private String category;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because createCardHolder only ever returns DataViewHolder subclasses.
        bindItem((AnimatedImpressionAdapter.DataViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return createCardHolder(viewGroup, viewType);
    }

    public RecommendAdapter() {
        // Registers this adapter as its own impression callback, so the ImpressionCallback methods
        // below supply tracking rules and data.
        setImpressionCallback(this);
    }

    /**
     * Call this before any holder is created: createCardHolder hands the current value to each new
     * holder, and a null category makes the header constructor throw on hashCode.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setItems(List<RecommendItem> list) {
        IFixer fixer = __fixer_ly06__;
        // A null or empty list adds nothing.
        if ((fixer == null || fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) && !CollectionUtils.isCollectionEmpty(list)) {
            addData(list, 2);
        }
    }

    public AnimatedImpressionAdapter.DataViewHolder<RecommendItem> createCardHolder(ViewGroup viewGroup, int viewType) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        // View type 2, which getItemViewType gives only for position 0, gets the header; any other
        // type gets a card. Both receive the category as it stands now.
        return (fixer == null || (fix = fixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;", this, new Object[]{viewGroup, Integer.valueOf(viewType)})) == null) ? viewType == 2 ? new RecommendHeaderHolder(viewGroup, this.category) : new RecommendCardHolder(viewGroup, this.category) : (AnimatedImpressionAdapter.DataViewHolder) fix.value;
    }

    public void bindItem(AnimatedImpressionAdapter.DataViewHolder dataViewHolder, int position) {
        IFixer fixer = __fixer_ly06__;
        // With no items nothing is bound, and the holder keeps whatever it showed before.
        if ((fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;I)V", this, new Object[]{dataViewHolder, Integer.valueOf(position)}) == null) && !CollectionUtils.isCollectionEmpty(this.items)) {
            RecommendItem recommendItem = (RecommendItem) getItem(position);
            // Items that are missing or have no cover are skipped entirely: no extras, no
            // impression and no bind call.
            if (recommendItem == null || ArrayUtils.isArrayEmpty(recommendItem.cardInfo.getCover())) {
                return;
            }
            // Only trackable positions get extras, so the header never does, because canTrack is
            // false for view type 2. A JSONException is passed to Logger.throwException and is not
            // rethrown.
            if (this.binder != null && canTrack(dataViewHolder.itemView, position)) {
                ImpressionItem impressionData = getImpressionData(position);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("category_name", this.category);
                    this.binder.setItemExtras(impressionData, jsonObject);
                } catch (JSONException e) {
                    Logger.throwException(e);
                }
            }
            // The impression is recorded before the holder is bound.
            trackItemImpression(dataViewHolder.itemView, position);
            dataViewHolder.bind(recommendItem, position);
        }
    }

    @Override // com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter.ImpressionCallback
    public void ensureImpressionData() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("m_", "()V", this, new Object[0]) != null) {
            return;
        }
        // An empty category is reported but is not fatal; the impression item is still built with
        // that empty value.
        if (TextUtils.isEmpty(this.category)) {
            Logger.throwException(new Exception("empty category error"));
        }
        // Held through a WeakReference, so this adapter does not keep the impression item alive.
        this.impressionHolder = new WeakReference<>(createImpressionItem(45, this.category, new JSONObject()));
    }

    @Override // com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter.ImpressionCallback
    public boolean canTrack(View view, int position) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        // Position 0 has type 2 and gives false; position 3 has type 3 and gives true.
        return (fixer == null || (fix = fixer.fix("a", "(Landroid/view/View;I)Z", this, new Object[]{view, Integer.valueOf(position)})) == null) ? getItemViewType(position) != 2 : ((Boolean) fix.value).booleanValue();
    }

    @Override // com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter.ImpressionCallback
    public ImpressionItem getImpressionData(int position) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("a", "(I)Lcom/torravan/android/common/businesslib/common/impression/c;", this, new Object[]{Integer.valueOf(position)})) != null) {
            return (ImpressionItem) fix.value;
        }
        RecommendItem recommendItem = (RecommendItem) getItem(position);
        if (recommendItem == null) {
            return null;
        }
        // Subtracts one so cards are counted from zero after the header; for example, position 1
        // becomes index 0. reportCellClick uses the same offset for sequence.
        return new AlbumCellItem(recommendItem, position - 1);
    }

    /**
     * The title is set once, in the constructor, from the category, and onBind is empty, so
     * rebinding never changes the header.
     */
    private static final class RecommendHeaderHolder extends AnimatedImpressionAdapter.DataViewHolder<RecommendItem> {
        /**
         * Field initialisers run after super has inflated R.layout.dp, so findView can already
         * find the title view here.
         */
        private KidFontTextView titleView = ((KidFontTextView) findView(R.id.r6));

        public RecommendHeaderHolder(ViewGroup viewGroup, String categoryName) {
            super(viewGroup, R.layout.dp);
            int titleIndex = -1;
            // switch on the category string, compiled to a hash lookup
            int hashCode = categoryName.hashCode();
            // Every hash match is confirmed with equals, so a different string that shares a hash
            // cannot pick a title. An unknown category leaves titleIndex at -1, and the title
            // keeps whatever the layout gives it.
            if (hashCode != -330531099) {
                if (hashCode != 438388433) {
                    if (hashCode != 1378598975) {
                        if (hashCode == 1464762841 && categoryName.equals("favorite_recommend")) {
                            titleIndex = 3;
                        }
                    } else if (categoryName.equals("cache_recommend")) {
                        titleIndex = 2;
                    }
                } else if (categoryName.equals("history_recommend")) {
                    titleIndex = 1;
                }
            } else if (categoryName.equals("search_recommend")) {
                titleIndex = 0;
            }
            // Maps the matched category to one of four string resources; the default case sets
            // nothing.
            switch (titleIndex) {
                case 0:
                    this.titleView.setText(R.string.m5);
                    return;
                case 1:
                    this.titleView.setText(R.string.m4);
                    return;
                case 2:
                    this.titleView.setText(R.string.m2);
                    return;
                case 3:
                    this.titleView.setText(R.string.m3);
                    return;
                default:
                    return;
            }
        }

        @Override
        protected void onBind(RecommendItem recommendItem, int position) {
        }
    }

    private static final class RecommendCardHolder extends AnimatedImpressionAdapter.DataViewHolder<RecommendItem> {
        private static volatile IFixer __fixer_ly06__;
        final String category;
        /**
         * The item from the most recent bind; the click listener reads it when the click happens.
         */
        RecommendItem item;
        private TextView rankView;
        private final TextView titleView;
        private final View vipBadge;

        RecommendCardHolder(ViewGroup viewGroup, String categoryName) {
            super(viewGroup, R.layout.dq);
            this.category = categoryName;
            this.titleView = (TextView) findView(R.id.q8);
            this.vipBadge = findView(R.id.r9);
            this.rankView = (TextView) findView(R.id.r8);
        }

        @Override // com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter.DataViewHolder
        public void onBind(final RecommendItem recommendItem, final int position) {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/recommend/c;I)V", this, new Object[]{recommendItem, Integer.valueOf(position)}) == null) {
                // The rank view shows only at position 1, the first card after the header.
                ViewUtils.setViewVisibility(this.rankView, position == 1 ? View.VISIBLE : View.GONE);
                this.item = recommendItem;
                // The image URL is set only when a cover exists, but the placeholder colour below
                // is applied on every bind.
                if (!ArrayUtils.isArrayEmpty(recommendItem.cardInfo.getCover())) {
                    this.imageView.setUrl(recommendItem.cardInfo.getCover()[0].url);
                    AnimatedImpressionAdapter.bindRoundedImage(this.imageView, recommendItem.cardInfo.getCover()[0].url);
                }
                this.imageView.setPlaceHolderImage(R.color.bt);
                // 8 and 0 are the values of View.GONE and View.VISIBLE, so the badge shows only
                // for VIP content.
                ViewUtils.setViewVisibility(this.vipBadge, !recommendItem.cardInfo.isVipContent() ? 8 : 0);
                this.titleView.setText(this.item.cardInfo.getTitle());
                // Each bind installs a new listener. Navigation reads this.item at click time,
                // while the click event reports the recommendItem and position captured at this
                // bind.
                UIUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                    public void onViewClick(View view) {
                        IFixer clickFixer = __fixer_ly06__;
                        // A click with no bound item or a null view does nothing.
                        if ((clickFixer == null || clickFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) && RecommendCardHolder.this.item != null && view != null) {
                            KidBaseRouter.INSTANCE.openCategoryWithIndex(RecommendCardHolder.this.getContext(), RecommendCardHolder.this.item.cardInfo.getContentId(), RecommendCardHolder.this.item.cardInfo.getContentType(), RecommendCardHolder.this.category, RecommendCardHolder.this.item.cardInfo.getLogPb());
                            RecommendAdapter.reportCellClick("click_cell", recommendItem, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a click event for one card and logs it through AppLog2. Any exception is swallowed,
     * and then no event is logged; this includes the one thrown at the status line when
     * recommendItem or its cardInfo is null.
     */
    public static void reportCellClick(String eventName, RecommendItem recommendItem, int position) {
        String gifFlag;
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/kidbase/modules/recommend/c;I)V", null, new Object[]{eventName, recommendItem, Integer.valueOf(position)}) == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // cell_gif is "1" only when the first cover URL passes ImageUrlHelper.isGifUrl; a
                // null or empty cover array gives "0".
                if (recommendItem == null || recommendItem.cardInfo == null || recommendItem.cardInfo.getCover() == null || recommendItem.cardInfo.getCover().length <= 0 || !ImageUrlHelper.isGifUrl(recommendItem.cardInfo.getCover()[0].url)) {
                    gifFlag = "0";
                } else {
                    gifFlag = "1";
                }
                jsonObject.put("cell_gif", gifFlag);
                // Same header offset as getImpressionData, so the card at position 1 reports
                // sequence 0.
                jsonObject.put("sequence", position - 1);
                // The checks run in order: language tag type 1 gives "en" first, then VIP gives
                // "vip", then activity type gives "operation". A VIP card with language tag 1
                // therefore reports "en".
                jsonObject.put("status", recommendItem.cardInfo.getLanguageTagType() == 1 ? "en" : recommendItem.cardInfo.isVipContent() ? "vip" : recommendItem.cardInfo.isActivityType() ? "operation" : "normal");
                jsonObject.put("cell_type", "ct_album");
                jsonObject.put("cell_style", "couple_cell");
                jsonObject.put("log_pb", recommendItem.cardInfo.getLogPb());
                AppLog2.logJson(eventName, jsonObject);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("getItemViewType", "(I)I", this, new Object[]{Integer.valueOf(position)})) != null) {
            return ((Integer) fix.value).intValue();
        }
        // Only position 0 is the header; every other position is a card of type 3.
        if (position == 0) {
            return 2;
        }
        return 3;
    }
}
