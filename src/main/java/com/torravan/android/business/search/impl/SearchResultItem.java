/*
 * Plain holder for one search result, converted from an Api.SearchItem protobuf message.
 * fromSearchItems creates one item per array entry and fills it through readFrom, which assigns
 * each field directly. Because of this, cover and languages share their arrays with the message
 * rather than copying them. isVip reads a flag bit from the private attribute field, which only
 * readFrom sets.
 */
package com.torravan.android.business.search.impl;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;

import java.util.ArrayList;

public class SearchResultItem {

    private static volatile IFixer __fixer_ly06__;

    public long contentId;
    public int contentType;
    public String title;
    public LvideoCommon.ImageUrl[] cover;
    public int[] languages;
    public int preferredLanguage;
    public String logPb;
    public int episodeCount;
    public boolean forbidden;

    /**
     * Bit flags copied from the message; only isVip reads them.
     */
    private long attribute;

    private void readFrom(Api.SearchItem pbItem) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;)V",
                this, new Object[]{pbItem}) != null) {
            return;
        }

        // A null message leaves the item with default values: id 0, null title and cover, and
        // isVip false.
        if (pbItem == null)
            return;
        this.contentId = pbItem.contentId;
        this.contentType = pbItem.contentType;
        this.title = pbItem.title;
        this.cover = pbItem.cover;
        this.languages = pbItem.languages;
        this.preferredLanguage = pbItem.preferredLanguage;
        this.logPb = pbItem.logPb;
        this.episodeCount = pbItem.episodeCount;
        this.forbidden = pbItem.forbidden;
        this.attribute = pbItem.attribute;
    }

    public static ArrayList<SearchResultItem> fromSearchItems(Api.SearchItem[] pbItems) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a",
                    "([Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;)Ljava/util/ArrayList;",
                    null, new Object[]{pbItems});
            if (fixerResult != null) {
                return (ArrayList<SearchResultItem>) fixerResult.value;
            }
        }

        // pbItems must be non-null; the result has exactly one item per entry, in the same order,
        // including default items for null entries.
        ArrayList<SearchResultItem> items = new ArrayList<>(pbItems.length);
        for (Api.SearchItem item : pbItems) {
            final SearchResultItem resultItem = new SearchResultItem();
            resultItem.readFrom(item);
            items.add(resultItem);
        }
        return items;
    }


    // the 4 flag of the attribute bits marks VIP content
    public boolean isVip() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }

        // For example, attribute 6 has the 4 bit set and gives true; attribute 3 does not and
        // gives false.
        return (attribute & 4L) > 0;
    }

}
