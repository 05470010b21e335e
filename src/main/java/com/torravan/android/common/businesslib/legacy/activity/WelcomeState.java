/*
 * Holds process-wide welcome settings in two public static fields, which start as the full-screen
 * type and not shown.
 */
package com.torravan.android.common.businesslib.legacy.activity;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.legacy.ConfirmWelcomeType;

public class WelcomeState
{
	private static volatile IFixer __fixer_ly06__;
	public static ConfirmWelcomeType welcomeType = ConfirmWelcomeType.FULL_SCREEN_WELCOME;
	public static boolean welcomeShown;

    public static void setWelcomeType(ConfirmWelcomeType type, boolean showed)
    {
		IFixer fixer = __fixer_ly06__;
		// null is passed as the instance because the method is static.
		if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/businesslib/legacy/ConfirmWelcomeType;Z)V", null, new Object[]{type, Boolean.valueOf(showed)}) != null) {
			return;
		}
        // Both fields are written one after the other without synchronization.
        welcomeType = type;
        welcomeShown = showed;
    }
}
