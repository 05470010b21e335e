/*
 * Gives lazy, cached access to the "cronet_config" SharedPreferences file. The first getPrefs call
 * opens it through the Application in AppHolder, which must already be set, and later calls return
 * that same instance.
 */
package com.torravan.android.foundation.network.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class CronetConfigPrefs {

    private static volatile IFixer __fixer_ly06__;
    private static SharedPreferences prefs;


    public static SharedPreferences getPrefs() {
        // When a fixer is present and returns a result, its value is returned instead of running
        // the rest of the method.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "()Landroid/content/SharedPreferences;", null, new Object[0]);
            if (fixResult != null) {
                return (SharedPreferences) fixResult.value;
            }
        }
        if (prefs == null) {
            prefs = AppHolder.getApplication().getSharedPreferences("cronet_config",
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                            Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE :
                            Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
