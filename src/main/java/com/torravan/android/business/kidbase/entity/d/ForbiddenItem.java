/*
 * Pairs a CardInfo with a timestamp for one forbidden entry built from an Api.ForbiddenItem.
 * fromItem copies the message's card into a new CardInfo through parseFromPb, and getCardAttribute
 * reads the card's attribute as a primitive long. The static fixer is consulted first in both
 * methods and wins whenever it returns a result.
 */
package com.torravan.android.business.kidbase.entity.d;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class ForbiddenItem {
    private static volatile IFixer __fixer_ly06__;
    private CardInfo cardInfo;
    private long timestamp;

    public ForbiddenItem(CardInfo cardInfo, long timeStamp) {
        this.cardInfo = cardInfo;
        this.timestamp = timeStamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public CardInfo getCardInfo() {
        return this.cardInfo;
    }

    public static ForbiddenItem fromItem(Api.ForbiddenItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;)Lcom/torravan/android/business/kidbase/entity/d/b;", null, new Object[]{item});
            if (fix != null) {
                return (ForbiddenItem) fix.value;
            }
        }
        // A fresh CardInfo is always built, so the item never shares the message's card object.
        CardInfo cardInfo = new CardInfo();
        cardInfo.parseFromPb(item.cardInfo);
        return new ForbiddenItem(cardInfo, item.timestamp);
    }

    public long getCardAttribute() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // The fixer receives this instance and an empty argument array, and its value must be
            // a Long to be unboxed.
            FixerResult fix = fixer.fix("c", "()J", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        CardInfo cardInfo = this.cardInfo;
        // A missing card gives 0; a present card must have a non-null attribute, since it is
        // unboxed here.
        if (cardInfo != null) {
            return cardInfo.getAttribute().longValue();
        }
        return 0;
    }
}
