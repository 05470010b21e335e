/*
 * Holds one history entry: a parsed CardInfo, a rank, a timestamp and an album id, copied from an
 * Api.HistoryItem by fromItem. getCardAttribute returns the card's attribute as a boxed Long, or 0
 * when there is no card. Both methods defer to the static fixer first. albumId, cardInfo and rank
 * are package-private, so classes in this package can read them directly, while timestamp is
 * public.
 */
package com.torravan.android.business.kidbase.entity.e;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class HistoryItem {
    private static volatile IFixer __fixer_ly06__;
    long albumId;
    CardInfo cardInfo;
    int rank;
    public long timestamp;

    /**
     * Parameter order differs from field order: rank comes before the timestamp and albumId is
     * last, so callers must pass (card, rank, timestamp, albumId).
     */
    public HistoryItem(CardInfo cardInfo, int rank, long timeStamp, long albumId) {
        this.cardInfo = cardInfo;
        this.rank = rank;
        this.albumId = albumId;
        this.timestamp = timeStamp;
    }

    public int getRank() {
        return this.rank;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public CardInfo getCardInfo() {
        return this.cardInfo;
    }

    public static HistoryItem fromItem(Api.HistoryItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;)Lcom/torravan/android/business/kidbase/entity/e/b;", null, new Object[]{item});
            if (fix != null) {
                return (HistoryItem) fix.value;
            }
        }
        CardInfo cardInfo = new CardInfo();
        cardInfo.parseFromPb(item.cardInfo);
        // The message fields are passed in the constructor's order, with albumId last.
        return new HistoryItem(cardInfo, item.rank, item.timestamp, item.albumId);
    }

    public Long getCardAttribute() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("d", "()Ljava/lang/Long;", this, new Object[0]);
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        CardInfo cardInfo = this.cardInfo;
        if (cardInfo != null) {
            // The attribute is unboxed and then boxed again into the returned Long, so a null
            // attribute throws rather than being passed through.
            return cardInfo.getAttribute().longValue();
        }
        // A missing card yields a boxed 0, never null.
        return 0L;
    }
}
