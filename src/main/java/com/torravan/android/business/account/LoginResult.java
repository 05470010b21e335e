/*
 * Pairs the loaded Child with its Setting; the fields userInfo and session hold these two objects,
 * public and mutable.
 */
package com.torravan.android.business.account;

import com.torravan.android.business.kidbase.entity.b.Child;
import com.torravan.android.business.kidbase.entity.a.Setting;

public class LoginResult {
    public Child userInfo;
    public Setting session;

    public LoginResult(Child child, Setting setting) {
        this.userInfo = child;
        this.session = setting;
    }
}
