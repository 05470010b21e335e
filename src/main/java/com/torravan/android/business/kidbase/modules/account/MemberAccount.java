/*
 * Keeps the signed-in user's membership state in one lazily built shared instance, mirrored in the
 * "ggl_account_user_info" preferences file. The first getInstance call copies the stored values
 * into the fields, and memberType is exposed as LiveData so observers see each type change. The
 * server results given to applyAccountInfo or applyMemberInfo, and clear, rewrite all keys at once
 * through saveToPrefs, while the single-field setters write one key each through putPref. Most
 * methods first hand the call to the fixer hook and return its result, or return early, when the
 * hook gives a non-null result.
 */
package com.torravan.android.business.kidbase.modules.account;

import android.arch.lifecycle.MutableLiveData;
import android.content.SharedPreferences;

import com.dratafen.base.common.utility.prefs.PrefsUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.user.GetUserResult;
import com.torravan.android.business.kidbase.entity.user.UserLoginResult;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

public class MemberAccount {
    // Hotfix hook; when set, it may take over any method below.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Holds null until first set, which getMemberType reads as 0. LiveData.setValue must run on
     * the main thread, so every path that writes it, including the first getInstance call through
     * loadFromPrefs, has to run there too.
     */
    public MutableLiveData<Integer> memberType = new MutableLiveData<>();
    private String mobile;
    private long expireTime;
    private String schema;
    private String phone;

    /**
     * Changed at runtime only by setLastMemberType and clear, and restored from preferences by
     * loadFromPrefs.
     */
    private int lastMemberType = 0;

    private static volatile MemberAccount instance;

    public static MemberAccount getInstance() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Lcom/torravan/android/business/kidbase/modules/a/a/b;", null, new Object[0]);
            if (fix != null) {
                return (MemberAccount) fix.value;
            }
        }
        if (instance == null) {
            synchronized (MemberAccount.class) {
                if (instance == null) {
                    // The object is filled from preferences before it is published to the volatile
                    // field, so a thread that passes the unlocked null check never sees an
                    // unloaded instance.
                    MemberAccount created = new MemberAccount();
                    created.loadFromPrefs();
                    instance = created;
                }
            }
        }
        return instance;
    }


    private void saveToPrefs() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("l", "()V", this, new Object[0]) != null) {
            return;
        }
        // With no application instance nothing is written at all.
        if (BaseApplication.getInstance() != null) {
            SharedPreferences.Editor edit = BaseApplication.getInstance().getSharedPreferences("ggl_account_user_info", 0).edit();
            edit.putString("user_mobile", this.mobile);
            // Goes through getMemberType rather than the LiveData value, so a null value is stored
            // as 0.
            edit.putInt("user_member_type", getMemberType());
            edit.putLong("user_member_expire", this.expireTime);
            edit.putString("user_member_schema", "");
            edit.putString("user_member_schema_title", "");
            edit.putInt("user_last_member_type", this.lastMemberType);
            PrefsUtils.apply(edit);
        }
    }

    private void loadFromPrefs() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("m", "()V", this, new Object[0]) != null) {
            return;
        }
        // With no application instance the fields keep their defaults: null strings, an expiry of
        // 0 and a null memberType value.
        if (BaseApplication.getInstance() != null) {
            SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("ggl_account_user_info", 0);
            this.mobile = sharedPreferences.getString("user_mobile", "");
            int i = sharedPreferences.getInt("user_member_type", 0);
            this.memberType.setValue(i);
            this.expireTime = sharedPreferences.getLong("user_member_expire", 0);
            this.schema = sharedPreferences.getString("user_member_schema", "");
            this.phone = sharedPreferences.getString("user_mobile", "");
            this.lastMemberType = sharedPreferences.getInt("user_last_member_type", 0);
        }
    }


    public void applyAccountInfo(GetUserResult userInfo) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/g/d;)V", this, new Object[]{userInfo}) != null) {
            return;
        }
        // With no user object the type and expiry keep their previous values, but the two string
        // fields are still replaced and all keys are saved again.
        if (userInfo.user != null) {
            this.memberType.setValue(userInfo.user.member.memberType);
            this.expireTime = userInfo.user.member.expiredAt;
        }
        this.phone = userInfo.memberSchema;
        this.schema = userInfo.memberSchemaTitle;

        saveToPrefs();
    }

    public void applyMemberInfo(UserLoginResult userLoginResult) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/g/a;)V", this, new Object[]{userLoginResult}) != null) {
            return;
        }
        // When user is null this only saves the current state again.
        if (userLoginResult.user != null) {
            this.memberType.setValue(userLoginResult.user.member.memberType);
            this.expireTime = userLoginResult.user.member.expiredAt;
        }

        saveToPrefs();
    }

    public String getMobile() {
        return mobile;
    }

    public int getMemberType() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return memberType.getValue() != null ? memberType.getValue().intValue() : 0;
    }

    public int getLastMemberType() {
        return lastMemberType;
    }

    public boolean isNormalMember() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("e", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return getMemberType() == 1;
    }

    public boolean isGoldMember() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("f", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return getMemberType() == 2;
    }

    public boolean isSuperMember() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("g", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Type codes checked by these three methods are 1, 2 and 11; any other value, 0 included,
        // makes isMember false.
        return getMemberType() == 11;
    }

    /**
     * True for any of the member kinds (normal, gold, super); type 0 is no member.
     */
    public boolean isMember() {
        return isNormalMember() || isGoldMember() || isSuperMember();
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getSchema() {
        return schema;
    }


    public void setLastMemberType(int lastMemberType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(lastMemberType)}) != null) {
            return;
        }
        this.lastMemberType = lastMemberType;
        putPref("user_last_member_type", Integer.valueOf(this.lastMemberType));
    }


    public void setMobile(String mobile) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{mobile}) != null) {
            return;
        }
        this.mobile = mobile;
        putPref("user_mobile", this.mobile);
    }

    public void setMemberType(int memberType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(I)V", this, new Object[]{Integer.valueOf(memberType)}) != null) {
            return;
        }
        // setValue runs only on a real change, so observers are not notified again for the same
        // type, but the key is written on every call.
        if (getMemberType() != memberType) {
            this.memberType.setValue(memberType);
        }
        putPref("user_member_type", Integer.valueOf(memberType));
    }

    public void clear() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("k", "()V", this, new Object[0]) != null) {
            return;
        }
        // The fields are reset first so that saveToPrefs then writes 0 or an empty string for
        // every key it handles.
        this.mobile = "";
        this.lastMemberType = 0;
        this.memberType.setValue(0);
        this.expireTime = 0;
        this.schema = "";
        this.phone = "";
        saveToPrefs();
    }

    /**
     * Writes one key without touching the others; the runtime type of value picks the editor
     * method, so Integer 2 goes through putInt, while any other type, such as a Double of 1.5, is
     * stored as the string "1.5".
     */
    private static void putPref(String name, Object value) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/Object;)V", null, new Object[]{name, value}) != null) {
            return;
        }
        SharedPreferences.Editor edit = BaseApplication.getInstance().getSharedPreferences("ggl_account_user_info", 0).edit();
        if (value instanceof String) {
            edit.putString(name, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(name, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            edit.putBoolean(name, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            edit.putFloat(name, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            edit.putLong(name, ((Long) value).longValue());
        } else {
            edit.putString(name, value.toString());
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate read sees the new value.
        edit.apply();
    }
}
