/*
 * Holds a sticker with two counts, mMyQuantity and mOwnedUserQuantity, copied from the protobuf
 * UserSticker by fromPb and read through getters. fromPb and toString defer first to the static
 * IFixer.
 */
package com.torravan.android.business.kidbase.entity.sticker;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

import java.util.Locale;

public class UserSticker {
    private static volatile IFixer __fixer_ly06__;
    private int mMyQuantity;
    private int mOwnedUserQuantity;
    private Sticker mSticker;

    /**
     * Like RewardSticker.fromPb, the local path always returns an object: with a null input or no
     * sticker, both counts stay 0 and getSticker() returns null. The counts are copied only when a
     * sticker is present, so a message with counts but no sticker yields zeros.
     */
    public static UserSticker fromPb(Api.UserSticker userSticker) {
        FixerResult fix;
        UserSticker userSticker2;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;)Lcom/torravan/android/business/kidbase/entity/f/c;", null, new Object[]{userSticker})) != null) {
            return (UserSticker) fix.value;
        }
        UserSticker userSticker3 = new UserSticker();
        if (userSticker != null && userSticker.sticker != null) {
            userSticker3.mMyQuantity = userSticker.myQuantity;
            userSticker3.mOwnedUserQuantity = userSticker.ownedUserQuantity;
            userSticker3.mSticker = Sticker.fromPb(userSticker.sticker);
            userSticker2 = userSticker3;
        } else {
            userSticker2 = userSticker3;
        }
        return userSticker2;
    }

    public int getMyQuantity() {
        return this.mMyQuantity;
    }

    public int getOwnedUserQuantity() {
        return this.mOwnedUserQuantity;
    }

    public Sticker getSticker() {
        return this.mSticker;
    }

    @Override // java.lang.Object
    public String toString() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        // The sticker's own text comes first, then both counts, formatted with the default locale.
        return (iFixer == null || (fix = iFixer.fix("toString", "()Ljava/lang/String;", this, new Object[0])) == null) ? ("UserSticker[").concat(this.mSticker == null ? "mSticker: null" : this.mSticker.toString()).concat(String.format(Locale.getDefault(), ", mMyQuantity: %d, mOwnedUserQuantity: %d", Integer.valueOf(this.mMyQuantity), Integer.valueOf(this.mOwnedUserQuantity))).concat("]") : (String) fix.value;
    }
}
