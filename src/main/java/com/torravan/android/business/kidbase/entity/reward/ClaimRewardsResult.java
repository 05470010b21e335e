/*
 * Turns a claim-member-task-rewards response into a VipReward held in the public reward field. The
 * local parsing in parseFromPb runs only when the static IFixer is unset or returns null for this
 * call; a non-null result means nothing here is touched.
 */
package com.torravan.android.business.kidbase.entity.reward;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class ClaimRewardsResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    public VipReward reward = null;

    @Override // com.torravan.android.common.commonbase.request.RequestExecutor.PbMessage
    public void parseFromPb(Object pbMessage) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{pbMessage}) == null) {
            if (pbMessage instanceof Api.ClaimMemberTaskRewardsResponse) {
                Api.ClaimMemberTaskRewardsResponse claimMemberTaskRewardsResponse = (Api.ClaimMemberTaskRewardsResponse) pbMessage;
                // A response without a reward leaves reward at null, so callers must check it
                // before use.
                if (claimMemberTaskRewardsResponse.reward != null) {
                    VipReward vipReward = new VipReward();
                    vipReward.fillFromPb(claimMemberTaskRewardsResponse.reward);
                    this.reward = vipReward;
                }
            }
        }
    }
}
