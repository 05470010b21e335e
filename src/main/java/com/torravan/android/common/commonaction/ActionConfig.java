/*
 * Holds one lazily created ActionConfig shared by the process. The four settings items start null
 * and nothing here assigns them. ActionDialog reads the typeface each time it binds a title, so a
 * later setTypeface only reaches views bound after it.
 */
package com.torravan.android.common.commonaction;

import android.graphics.Typeface;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.storage.settings.item.SettingItem;

public class ActionConfig {
    private static volatile IFixer __fixer_ly06__ = null;
    private static volatile ActionConfig instance;
    public SettingItem<Integer> iconSize = null;
    public SettingItem<Integer> itemSpacingDp = null;
    public SettingItem<Integer> primaryColor = null;
    public SettingItem<Integer> secondaryColor = null;
    private Typeface typeface = null;


    /**
     * Uses double-checked locking. The volatile instance lets most calls skip the lock, and the
     * second null check inside it stops two racing threads from each creating an instance. A
     * non-null fixer result is returned instead.
     */
    public static ActionConfig getInstance() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()Lcom/torravan/android/common/commonaction/a;", null, new Object[0]);
            if (fix != null) {
                return (ActionConfig) fix.value;
            }
        }
        if (instance == null) {
            synchronized (ActionConfig.class) {
                if (instance == null) {
                    instance = new ActionConfig();
                }
            }
        }
        return instance;
    }


    public Typeface getTypeface() {
        return this.typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
