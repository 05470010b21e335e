/*
 * Converts protobuf recommendation messages into RecommendItem objects. parseItems makes one item
 * per array element, keeping their order. For each item, populate copies the reason and parses the
 * card info into a new CardInfo. Both methods first ask the static IFixer and skip their own body
 * when it returns a non-null result.
 */
package com.torravan.android.business.kidbase.modules.recommend;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

import java.util.ArrayList;

public class RecommendItem {
    private static volatile IFixer __fixer_ly06__;
    public CardInfo cardInfo;
    public String reason;

    /**
     * Each call replaces cardInfo with a new CardInfo; a null recommendationItem throws a
     * NullPointerException.
     */
    private void populate(Api.RecommendationItem recommendationItem) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;)V", this, new Object[]{recommendationItem}) == null) {
            this.reason = recommendationItem.reason;
            this.cardInfo = new CardInfo();
            this.cardInfo.parseFromPb(recommendationItem.cardInfo);
        }
    }

    public static ArrayList<RecommendItem> parseItems(Api.RecommendationItem[] recommendationItemArr) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("a", "([Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;)Ljava/util/ArrayList;", null, new Object[]{recommendationItemArr})) != null) {
            return (ArrayList) fix.value;
        }
        // A null array throws a NullPointerException when its length is read; an empty array gives
        // an empty list.
        ArrayList<RecommendItem> arrayList = new ArrayList<>(recommendationItemArr.length);
        for (Api.RecommendationItem recommendationItem : recommendationItemArr) {
            RecommendItem recommendItem = new RecommendItem();
            recommendItem.populate(recommendationItem);
            arrayList.add(recommendItem);
        }
        return arrayList;
    }
}
