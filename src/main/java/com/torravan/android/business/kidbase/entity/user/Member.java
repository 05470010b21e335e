/*
 * Holds a member type and an expiry value copied from the protobuf Member; fillFromPb copies them
 * unless the static IFixer answers the call.
 */
package com.torravan.android.business.kidbase.entity.user;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class Member {
    private static volatile IFixer __fixer_ly06__;
    public long expiredAt;
    public int memberType;

    /**
     * member must not be null, as its fields are read directly.
     */
    public void fillFromPb(Api.Member member) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;)V", this, new Object[]{member}) == null) {
            this.memberType = member.memberType;
            this.expiredAt = member.expiredAt;
        }
    }
}
