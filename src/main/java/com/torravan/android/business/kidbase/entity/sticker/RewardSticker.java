/*
 * Wraps a sticker with a quantity, built from the protobuf RewardSticker by fromPb; the fields are
 * private and read only through getters.
 */
package com.torravan.android.business.kidbase.entity.sticker;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

import java.util.Locale;

public class RewardSticker {
    private static volatile IFixer __fixer_ly06__;
    private int mQuantity;
    private Sticker mSticker;

    /**
     * On the local path this always returns a new object: a null input, or one without a sticker,
     * yields mQuantity 0 and mSticker null, so callers must check getSticker() for null. Both
     * branches return the same object and differ only in whether it is filled.
     */
    public static RewardSticker fromPb(Api.RewardSticker rewardSticker) {
        FixerResult fix;
        RewardSticker rewardSticker2;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;)Lcom/torravan/android/business/kidbase/entity/f/a;", null, new Object[]{rewardSticker})) != null) {
            return (RewardSticker) fix.value;
        }
        RewardSticker rewardSticker3 = new RewardSticker();
        if (rewardSticker != null && rewardSticker.sticker != null) {
            rewardSticker3.mQuantity = rewardSticker.quantity;
            rewardSticker3.mSticker = Sticker.fromPb(rewardSticker.sticker);
            rewardSticker2 = rewardSticker3;
        } else {
            rewardSticker2 = rewardSticker3;
        }
        return rewardSticker2;
    }

    public int getQuantity() {
        return this.mQuantity;
    }

    public Sticker getSticker() {
        return this.mSticker;
    }

    @Override // java.lang.Object
    public String toString() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        // A null sticker prints as "mSticker: null"; otherwise Sticker.toString is used, which
        // itself calls the icon getters.
        return (iFixer == null || (fix = iFixer.fix("toString", "()Ljava/lang/String;", this, new Object[0])) == null) ? ("RewardSticker[").concat(this.mSticker == null ? "mSticker: null" : this.mSticker.toString()).concat(String.format(Locale.getDefault(), ", mQuantity: %d", Integer.valueOf(this.mQuantity))).concat("]") : (String) fix.value;
    }
}
