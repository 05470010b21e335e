/*
 * Carries a child's nickname, an int gender and a long birthdate, all assigned by the single
 * constructor.
 */
package com.torravan.android.business.kidbase.sync.params;

public class KidInfoParamsBean {

    public KidInfoParamsBean(String nickname, int gender, long birthdate) {
        this.nickname = nickname;
        this.gender = gender;
        this.birthdate = birthdate;
    }

    public String nickname;
    public int gender;
    public long birthdate;

}
