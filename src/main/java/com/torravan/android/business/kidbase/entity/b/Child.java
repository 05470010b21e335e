/*
 * Maps an Api.Child message into a Child holding an id, nickname, birthdate and gender, which are
 * readable only through getters. fromChild fills a blank instance field by field, unless the
 * static fixer returns a result, which is then returned as it is.
 */
package com.torravan.android.business.kidbase.entity.b;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class Child {
    private static volatile IFixer __fixer_ly06__;
    private long childId;
    private String nickname;
    private long birthdate;
    private int gender;

    public Child(long childId, String nickname, long birthdate, int gender) {
        this.childId = childId;
        this.nickname = nickname;
        this.birthdate = birthdate;
        this.gender = gender;
    }

    /**
     * Leaves every field at its default (0, or null for nickname); fromChild starts from this
     * instance and sets the private fields directly.
     */
    public Child() {
    }

    public long getChildId() {
        return this.childId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public long getBirthdate() {
        return this.birthdate;
    }

    public int getGender() {
        return this.gender;
    }

    public static Child fromChild(Api.Child child) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;)Lcom/torravan/android/business/kidbase/entity/b/a;", null, new Object[]{child});
            if (fix != null) {
                return (Child) fix.value;
            }
        }
        // A null child throws NullPointerException at the first field read below.
        Child child2 = new Child();
        // The message's id becomes childId; the other three fields keep their names.
        child2.childId = child.id;
        child2.nickname = child.nickname;
        child2.birthdate = child.birthdate;
        child2.gender = child.gender;
        return child2;
    }
}
