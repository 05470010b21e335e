/*
 * Names the two places data can be loaded from: LOCAL or NETWORK.
 */
package com.torravan.android.business.kidbase.sync.Loader;

import com.selrenia.buildtools.fixer.IFixer;

public enum LoadMode {
    LOCAL,
    NETWORK;

    private static volatile IFixer __fixer_ly06__;
}
