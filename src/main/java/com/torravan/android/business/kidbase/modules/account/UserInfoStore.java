/*
 * Holds one child profile (id, nickname, birthdate, gender) in static fields, backed by the
 * "user_info" preferences file of the Context given to init. init must run before any other call,
 * because every read and write goes through that context. Setters write a key only when the new
 * value differs from the cached one. Getters treat a zero or empty cache value as not yet loaded
 * (for birthdate and gender, also a negative one) and refill it from preferences on demand. All
 * state is static, so the whole process shares a single profile.
 */
package com.torravan.android.business.kidbase.modules.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class UserInfoStore {
    // Hotfix hook; when set, it may take over any method below.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Used by putValue and getValue; null until init runs.
     */
    private static Context context;
    private static long childId;
    private static String nickName;
    private static long birthdate;
    private static int gender;


    public static void init(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/content/Context;)V", null, new Object[]{context}) != null) {
            return;
        }
        // Only the cache is reset here, not the file, so the next getter call reloads the stored
        // values.
        UserInfoStore.context = context;
        childId = 0L;
        nickName = "";
        birthdate = 0L;
        gender = 0;
    }

    public static void save(long childId, String nickName, long birthdate, int gender) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(JLjava/lang/String;JI)V", null, new Object[]{Long.valueOf(childId), nickName, Long.valueOf(birthdate), Integer.valueOf(gender)}) != null) {
            return;
        }
        // Each setter decides on its own, so only changed fields reach preferences; save with the
        // id already cached writes no child_id key.
        setChildId(childId);
        setNickName(nickName);
        setBirthdate(birthdate);
        setGender(gender);
    }

    public static void setChildId(long childId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(J)V", null, new Object[]{Long.valueOf(childId)}) != null) {
            return;
        }
        // Compared with the cache, not with the stored value; the key is written before the field
        // is updated.
        if (childId != UserInfoStore.childId) {
            putValue("child_id", Long.valueOf(childId));
            UserInfoStore.childId = childId;
        }
    }

    public static void setNickName(String nickName) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;)V", null, new Object[]{nickName}) != null) {
            return;
        }
        // A null nickname is ignored, and equals against the cached name stops an unchanged name
        // from being written again.
        if (nickName != null && !nickName.equals(UserInfoStore.nickName)) {
            putValue("nick_name", nickName);
            UserInfoStore.nickName = nickName;
        }
    }

    public static void setBirthdate(long birthdate) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(J)V", null, new Object[]{Long.valueOf(birthdate)}) != null) {
            return;
        }
        if (birthdate != UserInfoStore.birthdate) {
            putValue("birthdate", Long.valueOf(birthdate));
            UserInfoStore.birthdate = birthdate;
        }
    }

    public static void setGender(int gender) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(I)V", null, new Object[]{Integer.valueOf(gender)}) != null) {
            return;
        }
        if (gender != UserInfoStore.gender) {
            putValue("gender", Integer.valueOf(gender));
            UserInfoStore.gender = gender;
        }
    }

    public static long getChildId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()J", null, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // 0 means not loaded, so a stored 0 is read again on every call. The default is cast to
        // long so getValue receives a Long and uses getLong; an int 0 would come back as an
        // Integer and the Long cast would throw ClassCastException.
        if (childId == 0) {
            childId = ((Long) getValue("child_id", (long) 0)).longValue();
        }
        return childId;
    }

    public static String getNickName() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "()Ljava/lang/String;", null, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // With no stored key the result is "", and the next call reads the file again.
        if (nickName == null || nickName.isEmpty()) {
            nickName = (String) getValue("nick_name", "");
        }
        return nickName;
    }

    public static long getBirthdate() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()J", null, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // Any value at or below 0 counts as not loaded; 0L is already a Long, so getLong is used.
        if (birthdate <= 0) {
            birthdate = ((Long) getValue("birthdate", 0L)).longValue();
        }
        return birthdate;
    }

    public static int getGender() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("d", "()I", null, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // The Integer default selects getInt, and any gender at or below 0 is read again.
        if (gender <= 0) {
            gender = ((Integer) getValue("gender", 0)).intValue();
        }
        return gender;
    }

    public static boolean hasChildId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("e", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Goes through getChildId, so it can load the id from preferences on the way.
        return getChildId() != 0;
    }

    /**
     * Writes zero or empty to every field, both in preferences and in the cache.
     */
    public static void clear() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("f", "()V", null, new Object[0]) != null) {
            return;
        }
        // Calls putValue directly, so unlike the setters every key is written even when the cache
        // already holds zero; each key is written before its cached field is reset.
        putValue("child_id", Long.valueOf(0L));
        childId = 0L;
        putValue("nick_name", "");
        nickName = "";
        putValue("birthdate", Long.valueOf(0L));
        birthdate = 0L;
        putValue("gender", Integer.valueOf(0));
        gender = 0;
    }

    private static void putValue(String name, Object value) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/Object;)V", null, new Object[]{name, value}) != null) {
            return;
        }
        // The runtime type of value picks the editor method, and any other type is saved as its
        // toString().
        SharedPreferences.Editor edit = context.getSharedPreferences("user_info", 0).edit();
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
        edit.apply();
    }

    private static Object getValue(String name, Object defaultValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[]{name, defaultValue});
            if (fix != null) {
                return fix.value;
            }
        }
        // The default's type picks the getter, so callers must pass a default of the stored type;
        // a key stored under another type makes the SharedPreferences getter throw
        // ClassCastException.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", 0);
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(name, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(name, ((Integer) defaultValue).intValue()));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(name, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(name, ((Float) defaultValue).floatValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(name, ((Long) defaultValue).longValue()));
        }
        // Reached for defaults of any other type, including null.
        return null;
    }
}
