/*
 * Pairs a CardInfo with a timestamp for one favourite entry built from an Api.FavouriteItem.
 * fromItem parses the message's card into a fresh CardInfo through parseFromPb, and
 * getCardAttribute reads that card's attribute as a primitive long. Both methods first let the
 * static fixer supply the result.
 */
package com.torravan.android.business.kidbase.entity.c;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class FavouriteItem {
    private static volatile IFixer __fixer_ly06__;
    private CardInfo cardInfo;
    private long timestamp;

    public CardInfo getCardInfo() {
        return this.cardInfo;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public FavouriteItem(CardInfo cardInfo, long timeStamp) {
        this.cardInfo = cardInfo;
        this.timestamp = timeStamp;
    }

    public static FavouriteItem fromItem(Api.FavouriteItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;)Lcom/torravan/android/business/kidbase/entity/c/b;", null, new Object[]{item});
            if (fix != null) {
                return (FavouriteItem) fix.value;
            }
        }
        // The card is parsed into a new CardInfo instead of keeping the message object.
        CardInfo cardInfo = new CardInfo();
        cardInfo.parseFromPb(item.cardInfo);
        return new FavouriteItem(cardInfo, item.timestamp);
    }

    public long getCardAttribute() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // This instance is passed as the receiver here, while the static fromItem passes null.
            FixerResult fix = fixer.fix("c", "()J", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        CardInfo cardInfo = this.cardInfo;
        // With no card the result is 0; otherwise getAttribute's boxed value is unboxed, so a card
        // must have a non-null attribute.
        if (cardInfo != null) {
            return cardInfo.getAttribute().longValue();
        }
        return 0;
    }
}
