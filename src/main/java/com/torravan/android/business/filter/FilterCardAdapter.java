/*
 * Feeds a RecyclerView from a list of CardInfo, building one FilterCardViewHolder per row and
 * logging a show_filter_cell event the first time each content id is bound. appendCards grows the
 * list at its end. replaceCards swaps the whole list and forgets which ids were logged, so the new
 * results log again. The filter name from the latest append or replace is used by every later
 * bind, both for the holder's text and for the log.
 */
package com.torravan.android.business.filter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torravan.android.business.filter.card.FilterCardViewHolder;
import com.torravan.android.business.kidbase.base.ListDataAdapter;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FilterCardAdapter extends ListDataAdapter {

    private ArrayList<CardInfo> cards;
    /**
     * Content ids already logged as shown; only replaceCards clears it.
     */
    private Set<Long> shownContentIds;
    private String filterName;
    private String pageName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FilterCardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    FilterCardAdapter(String pageName) {
        this.cards = new ArrayList<>();
        this.shownContentIds = new HashSet<>();
        this.filterName = "";
        this.pageName = pageName;
    }

    void appendCards(ArrayList<CardInfo> cardInfos, String filterName) {
        // A null or empty batch returns early, so filterName keeps its old value.
        if (CollectionUtils.isCollectionEmpty(cardInfos)) {
            return;
        }

        this.filterName = filterName;
        cards.addAll(cardInfos);
        // New rows start where the old list ended: with 10 cards and 5 appended, size is 15 and
        // the inserted range is 10 to 14.
        notifyItemRangeInserted(cards.size() - cardInfos.size(), cardInfos.size());
    }

    void replaceCards(ArrayList<CardInfo> cardInfos, String filterName) {
        shownContentIds.clear();
        cards.clear();
        // A null or empty list still empties the adapter and updates filterName before the
        // refresh.
        if (!CollectionUtils.isCollectionEmpty(cardInfos)) {
            cards.addAll(cardInfos);
        }
        this.filterName = filterName;
        refreshWithAnimation();
    }

    public FilterCardViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new FilterCardViewHolder(parent,pageName);
    }

    public void bindHolder(FilterCardViewHolder holder, int position) {
        CardInfo card = cards.get(position);
        if (card == null) {
            return;
        }

        holder.setContent(filterName);
        holder.bind(card, position);

        // Set.add returns true only for an unseen id, so binding the same card again does not log
        // it twice.
        if (shownContentIds.add(card.getContentId())) {
            if(!TextUtils.isEmpty(filterName)){
                AppLog2.logParams("show_filter_cell", "content",filterName, "sequence", String.valueOf(position));
            }else{
                AppLog2.logParams("show_filter_cell", "sequence", String.valueOf(position));
            }

        }

    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }
}
