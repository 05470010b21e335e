/*
 * Lazily created singleton that reads long values from the app's private SharedPreferences files,
 * using DEFAULT_PREFS_NAME when no file name is given. getLong calls getLongForKey, which opens
 * the file through getPrefsByName and reads the key returned by resolveKey. Each method first
 * calls the static IFixer and returns its value when the call returns non-null.
 */
package com.torravan.android.business.kidbase.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

public class RefreshPreferences {
    private static volatile IFixer __fixer_ly06__;

    private static final String DEFAULT_PREFS_NAME = "kid_category_refresh_info";
    private static RefreshPreferences instance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RefreshPreferences getInstance() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/base/g;",
                    null, new Object[0]);
            if (result != null) {
                return (RefreshPreferences) result.value;
            }
        }

        if (instance == null) {
            instance = new RefreshPreferences();
        }
        return instance;
    }

    private RefreshPreferences() {
    }

    public SharedPreferences getPrefs() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Landroid/content/SharedPreferences;", this, new Object[0]);
            if (result != null) {
                return (SharedPreferences) result.value;
            }
        }

        // A null name selects the default file through the check in getPrefsByName.
        return getPrefsByName(null);
    }

    public SharedPreferences getPrefsByName(String prefName) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Landroid/content/SharedPreferences;",
                    this, new Object[]{prefName});
            if (result != null) {
                return (SharedPreferences) result.value;
            }
        }

        // A null or empty name falls back to the default file.
        if (TextUtils.isEmpty(prefName)) {
            prefName = DEFAULT_PREFS_NAME;
        }
        // MODE_PRIVATE limits the file to this app.
        return BaseApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long def) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;J)J", this, new Object[]{key, def});
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }

        // Reads from the default file.
        return getLongForKey(null, key, def);
    }

    public long getLongForKey(String prefName, String key, long def) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;J)J", this,
                    new Object[]{prefName, key, def});
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }

        // def is returned when the key is absent from that file.
        return getPrefsByName(prefName).getLong(resolveKey(prefName, key), def);
    }

    /**
     * prefName plays no part in the result, so getLong and getLongForKey with any file name look
     * up the same key string.
     */
    public static String resolveKey(String prefName, String key) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
                null, new Object[]{prefName, key});
            if (result != null) {
                return (String) result.value;
            }
        }

        // 两个分支都原样返回key
        if (!TextUtils.isEmpty(key) && !key.contains("@")) {
            return key;
        }
        return key;

    }
}
