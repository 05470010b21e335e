/*
 * Wraps the Member of a protobuf User; fillFromPb builds a fresh Member on each call unless the
 * static IFixer answers it.
 */
package com.torravan.android.business.kidbase.entity.user;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class User {
    private static volatile IFixer __fixer_ly06__;
    public Member member;

    public void fillFromPb(Api.User user) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$User;)V", this, new Object[]{user}) == null) {
            Member member = new Member();
            // Both user and its member must be non-null, as Member.fillFromPb reads the member's
            // fields.
            member.fillFromPb(user.member);
            this.member = member;
        }
    }
}
