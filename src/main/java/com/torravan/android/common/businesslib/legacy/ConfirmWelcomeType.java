/*
 * Enumerates whether a welcome page is skipped, shown full-screen or as a dialog.
 */
package com.torravan.android.common.businesslib.legacy;

import com.selrenia.buildtools.fixer.IFixer;

public enum ConfirmWelcomeType {
    NO_WELCOME,

    FULL_SCREEN_WELCOME,

    DIALOG_WELCOME;

    private static volatile IFixer __fixer_ly06__;
}
