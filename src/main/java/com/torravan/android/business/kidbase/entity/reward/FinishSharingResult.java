/*
 * Converts a finish-sharing response into a VipReward stored in reward, parsing locally only when
 * the static IFixer is unset or returns null.
 */
package com.torravan.android.business.kidbase.entity.reward;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class FinishSharingResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    public VipReward reward = null;

    @Override // com.torravan.android.common.commonbase.request.RequestExecutor.PbMessage
    public void parseFromPb(Object pbMessage) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{pbMessage}) == null) {
            // Any other message type leaves reward null.
            if (pbMessage instanceof Api.FinishSharingResponse) {
                VipReward vipReward = new VipReward();
                // There is no null check on the response's reward here, and VipReward.fillFromPb
                // reads its values directly, so the response must carry one.
                vipReward.fillFromPb(((Api.FinishSharingResponse) pbMessage).reward);
                this.reward = vipReward;
            }
        }
    }
}
