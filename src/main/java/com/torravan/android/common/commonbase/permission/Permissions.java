package com.torravan.android.common.commonbase.permission;

import com.selrenia.buildtools.fixer.IFixer;

/**
 * Three states a permission can be reported in.
 */
enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND;

    private static volatile IFixer __fixer_ly06__;
}
