/*
 * Caches one value per holder, built by the subclass's create on the first get call. get locks on
 * the holder, so concurrent first calls build the value only once. A null from create is not
 * cached, so create runs again on the next call.
 */
package com.dratafen.base.bridge.singleton;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public abstract class LazySingleton<T> {
    private static volatile IFixer __fixer_ly06__;

    private T value;

    public final T get() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (T) result.value;
            }
        }
        synchronized (this) {
            if (value == null) {
                value = create();
            }
            return value;
        }
    }

    protected abstract T create();
}
