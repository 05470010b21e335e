/*
 * Displays search result items in a two-span grid and logs their impressions and clicks. The
 * RecyclerView callbacks delegate to createHolder, bindHolder and onHolderAttached. Binding stores
 * the item and its position in the holder, and the attach step reads them back to send a show
 * event once per content id. Log context comes from the static enterFrom and searchContent fields,
 * which every instance shares and which must be set before cells attach or are clicked. The span
 * lookup is captured when the adapter attaches to a grid-managed RecyclerView and is passed to
 * holders created afterwards for margin layout.
 */
package com.torravan.android.business.search.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ListDataAdapter;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.foundation.image.model.ImageInfo;

import java.util.List;

public final class SearchResultAdapter extends ListDataAdapter {

    private static volatile IFixer __fixer_ly06__;

    /**
     * Static, so the last value set applies to every adapter instance; it is passed as the section
     * of show and click events.
     */
    static String enterFrom;

    static String searchContent;

    /**
     * Passed to each holder, and from there to the router when a cell is opened.
     */
    private String category = "search";

    /**
     * Content ids already reported as shown, keyed by contentId; the value repeats the id only to
     * mark that the key is present.
     */
    private LongSparseArray<Long> reportedIds = new LongSparseArray<>();

    /**
     * Stays null unless the adapter is attached to a RecyclerView with a GridLayoutManager;
     * holders given a null lookup skip the margin changes.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ResultViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onHolderAttached((ResultViewHolder) holder);
    }

    public void addItems(final List<SearchResultItem> items) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{items}) != null) {
            return;
        }

        if (!CollectionUtils.isCollectionEmpty(items)) {
            // Lists that CollectionUtils reports as empty never reach addData.
            addData(items, 2);
        }
    }

    @Override
    public void clear() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }

        // Clearing the reported ids as well means items shown again after a clear are logged as
        // new impressions.
        super.clear();
        reportedIds.clear();
    }

    public ResultViewHolder createHolder(final ViewGroup parent, final int viewType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a",
                    "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/search/impl/d$a;", this,
                    new Object[]{parent, viewType});
            if (fixerResult != null) {
                return (ResultViewHolder) fixerResult.value;
            }
        }

        // The vertical gap is 6dp converted with the device scale; the span lookup is whatever was
        // captured at attach time, and may be null.
        return new ResultViewHolder(parent, category, spanSizeLookup,
                UIUtils.dpToPxWithScale(6.0f, DeviceInfo.getScale()));
    }

    public void bindHolder(final ResultViewHolder holder, final int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/search/impl/d$a;I)V", this,
                new Object[]{holder, position}) != null) {
            return;
        }

        // Nothing is bound while the adapter holds no items.
        if (CollectionUtils.isCollectionEmpty(items)) {
            return;
        }

        final SearchResultItem item = (SearchResultItem) getItem(position);
        // Items without covers are bound too, so a recycled holder does not keep its previous item
        // and position.
        if (item != null) {
            holder.bind(item, position);
        }
    }

    public void onHolderAttached(ResultViewHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/search/impl/d$a;)V", this,
                new Object[]{holder}) != null) {
            return;
        }

        // Calls the superclass directly, because this adapter's own onViewAttachedToWindow
        // delegates here and would recurse.
        super.onViewAttachedToWindow(holder);
        final SearchResultItem item = holder.item;
        // each content is reported as shown only once
        if (item != null && reportedIds.get(item.contentId) == null) {
            reportedIds.put(item.contentId, item.contentId);
            SearchLogger.logShowSearchCell(item, holder.position, searchContent, enterFrom);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onAttachedToRecyclerView", "(Landroid/support/v7/widget/RecyclerView;)V",
                this, new Object[]{recyclerView}) != null) {
            return;
        }

        super.onAttachedToRecyclerView(recyclerView);

        // Any other layout manager leaves spanSizeLookup unchanged.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            spanSizeLookup = layoutManager.getSpanSizeLookup();
        }
    }

    /**
     * Grid cell for one result: shows the cover, title, episode count and VIP badge, opens the
     * content on click, and sets its margins from its span index.
     */
    static final class ResultViewHolder extends AnimatedImpressionAdapter.DataViewHolder<SearchResultItem> {
        private static volatile IFixer __fixer_ly06__;
        /**
         * Fixed at 2 and passed to the span lookup in onBind.
         */
        private int spanCount = 2;
        final String category;
        private final TextView titleView;
        private final TextView countView;
        private final View vipBadge;
        private final GridLayoutManager.SpanSizeLookup spanSizeLookup;
        private final int verticalGap;

        /**
         * position and item are written in onBind and read later by the click listener and by the
         * adapter's attach logging, so both always reflect the most recent bind.
         */
        int position;
        SearchResultItem item;

        ResultViewHolder(ViewGroup parent, String category, GridLayoutManager.SpanSizeLookup lookup,
                         int verticalGap) {
            super(parent, R.layout.eo);
            this.category = category;
            this.spanSizeLookup = lookup;
            this.verticalGap = verticalGap;

            titleView = (TextView) findView(R.id.q8);
            countView = (TextView) findView(R.id.s0);
            vipBadge = findView(R.id.r9);
        }

        @Override
        public void onBind(SearchResultItem item, int position) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/search/impl/e;I)V", this,
                    new Object[]{item, position}) != null) {
                return;
            }

            this.item = item;
            this.position = position;

            // Only items with at least one cover load an image, which also guarantees that
            // cover[0] exists below.
            if (!ArrayUtils.isArrayEmpty(item.cover)) {
                final ImageUrlInfo[] urlInfos = new ImageUrlInfo[item.cover.length];
                for (int i = 0; i < urlInfos.length; i++) {
                    ImageUrlInfo info = new ImageUrlInfo();
                    info.parseFromPb(item.cover[i]);
                    urlInfos[i] = info;
                }
                final ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(urlInfos, 2, 3);
                ImageBinder.bindImage(imageView, imageInfo);
                AnimatedImpressionAdapter.bindRoundedImage(imageView, item.cover[0].url);
            }
            imageView.setPlaceHolderImage(R.color.bt);

            // The count text is set only when the count is above 1; the visibility line below
            // hides the view otherwise, so a recycled holder's old text is never shown for a
            // single-episode item.
            if (item.episodeCount > 1) {
                countView.setText(getContext().getString(R.string.op, item.episodeCount));
            }

            ViewUtils.setViewVisibility(vipBadge, item.isVip() ? View.VISIBLE : View.GONE);

            ViewUtils.setViewVisibility(countView, item.episodeCount > 1 ? View.VISIBLE : View.GONE);


            titleView.setText(this.item.title);

            // A new listener is set on each bind, and it reads the holder's fields at click time,
            // so it always acts on the item bound last.
            UIUtils.setClickListenerWrapper(itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                        return;
                    }

                    // Logs the click before navigating, using the request id from logPb and the
                    // static log context.
                    if (ResultViewHolder.this.item != null && v != null) {
                        SearchLogger.logClickSearchCell(ResultViewHolder.this.position, SearchResultAdapter.enterFrom,
                                SearchResultAdapter.searchContent, ResultViewHolder.this.item.isVip(),
                                ResultViewHolder.this.item.logPb);
                        KidBaseRouter.INSTANCE.openCategoryWithIndex(ResultViewHolder.this.getContext(),
                                ResultViewHolder.this.item.contentId, ResultViewHolder.this.item.contentType,
                                ResultViewHolder.this.category, ResultViewHolder.this.item.logPb);
                    }
                }
            });


            if (spanSizeLookup != null) {
                final ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                if (lp instanceof GridLayoutManager.LayoutParams) {
                    final int spanIndex = spanSizeLookup.getSpanIndex(position + 1, spanCount);
                    final ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) lp;
                    // Span index 0 gets no top margin and a bottom gap; any other index gets a top
                    // gap and no bottom margin. The left margin is 30dp for positions 0 and 1 and
                    // 7dp after that: position 1 gets 30dp and position 2 gets 7dp.
                    marginLP.topMargin = spanIndex == 0 ? 0 : verticalGap;
                    marginLP.bottomMargin = spanIndex == 0 ? verticalGap : 0;
                    marginLP.leftMargin = UIUtils.dpToPx(position <= 1 ? 30.f : 7.f);
                    itemView.setLayoutParams(lp);
                }
            }

        }
    }
}
