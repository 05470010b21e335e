/*
 * Parses a user-login response into an optional User and an optional VipReward; either stays null
 * when the response lacks it, and a non-login message leaves both untouched.
 */
package com.torravan.android.business.kidbase.entity.user;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.reward.VipReward;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class UserLoginResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    public User user;
    public VipReward reward = null;

    @Override // com.torravan.android.common.commonbase.request.RequestExecutor.PbMessage
    public void parseFromPb(Object pbMessage) {
        IFixer iFixer = __fixer_ly06__;
        // As in the other results, the local parsing is skipped when the static IFixer returns a
        // non-null result.
        if (iFixer == null || iFixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{pbMessage}) == null) {
            if (pbMessage instanceof Api.UserLoginResponse) {
                Api.UserLoginResponse userLoginResponse = (Api.UserLoginResponse) pbMessage;
                // Each part is checked before conversion, so a login with no reward still yields a
                // user; the user's own member must still be present for User.fillFromPb.
                if (userLoginResponse.user != null) {
                    User user = new User();
                    user.fillFromPb(userLoginResponse.user);
                    this.user = user;
                }
                if (userLoginResponse.reward != null) {
                    VipReward vipReward = new VipReward();
                    vipReward.fillFromPb(userLoginResponse.reward);
                    this.reward = vipReward;
                }
            }
        }
    }
}
