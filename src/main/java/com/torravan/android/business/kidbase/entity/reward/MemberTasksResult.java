/*
 * Parses a get-member-tasks response into an array of MemberTask, a VipReward, a claim flag, a
 * remaining time in seconds and a user count, and formats the last two for display. parseFromPb
 * must run before getRemainingDays or getUserQuantityText give meaningful values; on a fresh
 * object both see zero and return 0 and "0". Every method first defers to the static IFixer and
 * uses its value when it returns non-null.
 */
package com.torravan.android.business.kidbase.entity.reward;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class MemberTasksResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Public and non-final, and read on each getRemainingDays call, so a change applies to every
     * later call.
     */
    public static int secondsPerDay = 86400;
    public boolean needClaimRewards;
    public long remainingTime;
    public VipReward reward;
    public MemberTask[] tasks;
    public int userQuantity;

    @Override // com.torravan.android.common.commonbase.request.RequestExecutor.PbMessage
    public void parseFromPb(Object pbMessage) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{pbMessage}) == null) {
            if (pbMessage instanceof Api.GetMemberTasksResponse) {
                Api.GetMemberTasksResponse getMemberTasksResponse = (Api.GetMemberTasksResponse) pbMessage;
                // Without a task list, tasks keeps its prior value, null on a fresh object; an
                // empty list gives an empty array.
                if (getMemberTasksResponse.memberTasks != null) {
                    this.tasks = new MemberTask[getMemberTasksResponse.memberTasks.length];
                    for (int i = 0; i < getMemberTasksResponse.memberTasks.length; i++) {
                        MemberTask memberTask = new MemberTask();
                        memberTask.fillFromPb(getMemberTasksResponse.memberTasks[i]);
                        this.tasks[i] = memberTask;
                    }
                }
                this.needClaimRewards = getMemberTasksResponse.needClaimRewards;
                VipReward vipReward = new VipReward();
                // The reward is passed without a null check, so the response must carry one.
                vipReward.fillFromPb(getMemberTasksResponse.reward);
                this.reward = vipReward;
                this.remainingTime = getMemberTasksResponse.remainingTime;
                this.userQuantity = getMemberTasksResponse.userQuantity;
            }
        }
    }

    public int getRemainingDays() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("a", "()I", this, new Object[0])) != null) {
            return ((Integer) fix.value).intValue();
        }
        if (this.remainingTime <= 0) {
            return 0;
        }
        // remainingTime is a long, so the division is already truncated and floor changes nothing;
        // one is added so a partial day counts. Example: 86400 seconds gives 1 + 1 = 2, and 1
        // second gives 0 + 1 = 1.
        return ((int) Math.floor(this.remainingTime / secondsPerDay)) + 1;
    }

    public String getUserQuantityText() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("b", "()Ljava/lang/String;", this, new Object[0])) != null) {
            return (String) fix.value;
        }
        if (this.userQuantity <= 0) {
            return "0";
        }
        // From 10000 on, show the count in units of 10000 ("w"), rounded up to one decimal
        if (((float) this.userQuantity) >= 10000.0f) {
            // Example: 12345 / 1000 is 12.345, ceil gives 13, divided by 10 gives 1.3, shown as
            // "1.3w"; exactly 10000 gives "1.0w". The format uses the default locale, so the
            // decimal separator can vary.
            return String.format("%.1fw", Double.valueOf(Math.ceil(this.userQuantity / 1000.0f) / 10.0d));
        }
        return String.valueOf(this.userQuantity);
    }
}
