/*
 * Holds a reward that can carry days, points and a sticker, each with a presence flag copied from
 * the protobuf Reward. getAmount and getUnit pick one kind by the same order: days, then points,
 * with the sticker considered only by getUnit. Each method except getRewardSticker first defers to
 * the static IFixer.
 */
package com.torravan.android.business.kidbase.entity.reward;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.sticker.RewardSticker;

import java.util.Locale;

public class VipReward {
    private static volatile IFixer __fixer_ly06__;
    public int days;
    public boolean hasDays;
    public boolean hasPoints;
    public boolean hasRewardSticker;
    public int points;
    public RewardSticker rewardSticker;

    /**
     * reward must not be null. Storing the has-flags beside the values lets a zero amount be told
     * apart from an absent one.
     */
    public void fillFromPb(Api.Reward reward) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;)V", this, new Object[]{reward}) == null) {
            this.hasDays = reward.hasDays();
            this.days = reward.getDays();
            this.hasPoints = reward.hasPoints();
            this.points = reward.getPoints();
            this.hasRewardSticker = reward.hasRewardSticker();
            // RewardSticker.fromPb is called even when hasRewardSticker is false; on its local
            // path it still returns an object, then with no sticker and quantity zero.
            this.rewardSticker = RewardSticker.fromPb(reward.getRewardSticker());
        }
    }

    public int getAmount() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("a", "()I", this, new Object[0])) != null) {
            return ((Integer) fix.value).intValue();
        }
        // Example: hasDays true with days 7 and hasPoints true with points 50 yields 7, since days
        // are checked first; a reward with neither flag, including a sticker-only one, returns 0.
        if (this.hasDays) {
            return this.days;
        }
        if (this.hasPoints) {
            return this.points;
        }
        return 0;
    }

    public String getUnit() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("b", "()Ljava/lang/String;", this, new Object[0])) != null) {
            return (String) fix.value;
        }
        // Follows the order of getAmount so the unit matches the amount; the sticker unit appears
        // only when neither days nor points are set, and the empty string when no flag is set.
        if (this.hasDays) {
            return "天";
        }
        if (this.hasPoints) {
            return "积分";
        }
        if (this.hasRewardSticker) {
            return "张";
        }
        return "";
    }

    public RewardSticker getRewardSticker() {
        return this.rewardSticker;
    }

    @Override // java.lang.Object
    public String toString() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        return (iFixer == null || (fix = iFixer.fix("toString", "()Ljava/lang/String;", this, new Object[0])) == null) ? ("VipReward[").concat(String.format(Locale.getDefault(), "hasDays: %b, days: %d, hasPoints: %b, points: %d, hasRewardSticker: %b, ", Boolean.valueOf(this.hasDays), Integer.valueOf(this.days), Boolean.valueOf(this.hasPoints), Integer.valueOf(this.points), Boolean.valueOf(this.hasRewardSticker))).concat(this.rewardSticker == null ? "rewardSticker: null" : this.rewardSticker.toString()).concat("]") : (String) fix.value;
    }
}
