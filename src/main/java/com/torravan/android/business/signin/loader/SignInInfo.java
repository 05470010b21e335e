/*
 * Holds the sign-in-days state parsed from a GetSignInDaysResponse and derives reward views from
 * it. parseFromPb casts and forwards to applyResponse, which copies the status flags and turns
 * each API day into a SignInDay; the getters then read that stored state. getRewardItems and
 * getTotalCount both start from getAvailableRewards, so both see the rewards of the same day.
 * Every method except parseFromPb, the plain getters and isOutdated first asks the static fixer
 * and returns its non-null result instead of running its own body.
 */
package com.torravan.android.business.signin.loader;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.reward.VipReward;
import com.torravan.android.business.kidbase.entity.sticker.RewardSticker;
import com.torravan.android.business.signin.model.SignInDay;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignInInfo implements RequestExecutor.PbMessage {
    /**
     * Static hook shared by all instances; when it is set and its fix call returns non-null, the
     * guarded method skips its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    private int historyStatus;
    private boolean isRepeat;
    private boolean hasSticker;
    private List<SignInDay> signInDays;
    // When the last non-null response was applied; 0 until then.
    private long appliedAt;

    @Override
    public void parseFromPb(Object response) {
        // The cast throws ClassCastException for any other response type; null passes through to
        // applyResponse, which ignores it.
        applyResponse((Api.GetSignInDaysResponse) response);
    }

    public void applyResponse(Api.GetSignInDaysResponse res) {
        // A non-null fixer result means the call was handled elsewhere and nothing from res is
        // applied here.
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;)V", this, new Object[]{res}) != null) {
            return;
        }
        // A null response leaves every field unchanged, appliedAt included, so isOutdated keeps
        // its previous answer.
        if (res == null) {
            return;
        }
        // appliedAt and the three flags are set before the days check, so a response without days
        // still counts as fresh for today.
        this.appliedAt = System.currentTimeMillis();
        this.historyStatus = res.historyStatus;
        this.isRepeat = res.isRepeat;
        this.hasSticker = res.hasSticker;
        // Without a days array the previously stored list is kept, not cleared; an empty array
        // instead replaces it with an empty list.
        if (res.signInDays == null) {
            return;
        }
        // Sized to the array so each API day maps to exactly one SignInDay, in the same order.
        List<SignInDay> days = new ArrayList(res.signInDays.length);
        for (Api.SignInDay signInDay : res.signInDays) {
            days.add(SignInDay.fromApi(signInDay));
        }

        this.signInDays = days;
    }

    public int getHistoryStatus() {
        return this.historyStatus;
    }

    public boolean isRepeat() {
        return this.isRepeat;
    }

    public boolean hasSticker() {
        return this.hasSticker;
    }

    /**
     * Returns the stored list itself; it stays null until a response carrying a days array is
     * applied.
     */
    public List<SignInDay> getSignInDays() {
        return this.signInDays;
    }

    /**
     * Sign-in state is per day: outdated when no response was applied yet or it was applied on an
     * earlier day than today. Both days are read on the clock appliedAt was taken from.
     */
    public boolean isOutdated() {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // both stamps are formatted in the default time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return this.appliedAt == 0 || !day.format(this.appliedAt).equals(day.format(System.currentTimeMillis()));
    }

    public List<VipReward> getAvailableRewards() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("e", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        List<VipReward> rewards = null;
        // Returns null, not an empty list, when there are no days or no signed day has rewards.
        if (CollectionUtils.isCollectionEmpty(this.signInDays)) {
            return null;
        }
        // Every day is scanned and later matches overwrite earlier ones, so the result is the
        // reward list of the last signed day in list order; with days 1 and 2 signed and day 3
        // not, day 2's rewards are returned.
        for (SignInDay signInDay : this.signInDays) {
            if (signInDay != null && signInDay.isSigned() && !CollectionUtils.isCollectionEmpty(signInDay.getRewards())) {
                rewards = signInDay.getRewards();
            }
        }
        return rewards;
    }

    public List<RewardSticker> getRewardItems() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("f", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        if (CollectionUtils.isCollectionEmpty(this.signInDays)) {
            return null;
        }
        List<RewardSticker> rewardItems = new ArrayList<>();
        // Null here means no signed day had rewards, and that also yields null rather than an
        // empty list.
        List<VipReward> availableRewards = getAvailableRewards();
        if (availableRewards == null) {
            return null;
        }
        // Only rewards flagged hasRewardSticker with a non-null sticker count; a day holding only
        // day or point rewards leaves the list empty and returns null below.
        for (VipReward rewards2 : availableRewards) {
            if (rewards2 != null && rewards2.hasRewardSticker && rewards2.getRewardSticker() != null) {
                rewardItems.add(rewards2.getRewardSticker());
            }
        }
        if (CollectionUtils.isCollectionEmpty(rewardItems)) {
            return null;
        }
        return rewardItems;
    }

    public int getTotalCount() {
        int count;
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("g", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        if (CollectionUtils.isCollectionEmpty(this.signInDays)) {
            return 0;
        }
        List<VipReward> availableRewards = getAvailableRewards();
        if (availableRewards == null) {
            return 0;
        }
        int count2 = 0;
        for (VipReward rewards : availableRewards) {
            // Sums getAmount over non-null rewards with hasDays set; the inequality only skips
            // adding a zero amount, which would not change the total. For two hasDays rewards with
            // amounts 3 and 7 the result is 10.
            if (!(rewards == null || !rewards.hasDays || count2 == (count = count2 + rewards.getAmount()))) {
                count2 = count;
            }
        }
        return count2;
    }

    @Override
    public String toString() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("GetSignInDaysResponse[");
        // An empty list prints the same null marker as a missing one.
        if (!CollectionUtils.isCollectionEmpty(this.signInDays)) {
            for (SignInDay signInDay : this.signInDays) {
                sb.append(signInDay.toString());
                sb.append(", ");
            }
        } else {
            sb.append("mSignInDays: null, ");
        }
        // The three flags follow the day entries, for example "mHistoryStatus: 1, mIsRepeat:
        // false, mHasSticker: true".
        sb.append(String.format(Locale.getDefault(), "mHistoryStatus: %d, mIsRepeat: %b, mHasSticker: %b", Integer.valueOf(this.historyStatus), Boolean.valueOf(this.isRepeat), Boolean.valueOf(this.hasSticker)));
        sb.append("]");
        return sb.toString();
    }
}
