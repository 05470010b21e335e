/*
 * Parses a get-user response into a User plus two member schema strings; any other message type
 * leaves all three fields unchanged.
 */
package com.torravan.android.business.kidbase.entity.user;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class GetUserResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    public User user;
    public String memberSchema;
    public String memberSchemaTitle;

    @Override // com.torravan.android.common.commonbase.request.RequestExecutor.PbMessage
    public void parseFromPb(Object pbMessage) {
        IFixer iFixer = __fixer_ly06__;
        // Local parsing runs only when no IFixer is set or it returns null for this call.
        if (iFixer == null || iFixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{pbMessage}) == null) {
            if (pbMessage instanceof Api.GetUserResponse) {
                User user = new User();
                Api.GetUserResponse getUserResponse = (Api.GetUserResponse) pbMessage;
                // There is no null check on the response's user, and User.fillFromPb reads its
                // member directly, so both must be present.
                user.fillFromPb(getUserResponse.user);
                this.user = user;
                this.memberSchema = getUserResponse.memberSchema;
                this.memberSchemaTitle = getUserResponse.memberSchemaTitle;
            }
        }
    }
}
