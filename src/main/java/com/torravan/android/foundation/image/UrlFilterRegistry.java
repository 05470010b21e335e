/*
 * Holds one shared instance that forwards accepts to a replaceable delegate UrlAcceptor. Until
 * setDelegate supplies one, or after it is set to null, every path is rejected.
 */
package com.torravan.android.foundation.image;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class UrlFilterRegistry implements UrlAcceptor {
    private static volatile IFixer __fixer_ly06__;
    private static UrlFilterRegistry INSTANCE = new UrlFilterRegistry();

    private UrlAcceptor delegate;

    public static UrlFilterRegistry getInstance() {
        return INSTANCE;
    }

    public void setDelegate(UrlAcceptor urlAcceptor) {
        this.delegate = urlAcceptor;
    }

    @Override
    public boolean accepts(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{path});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Read once into a local so the null check and the call use the same delegate.
        UrlAcceptor urlAcceptor = this.delegate;
        return urlAcceptor != null && urlAcceptor.accepts(path);
    }
}
