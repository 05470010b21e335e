/*
 * Holds one value per instance that a subclass builds on first request, using double-checked
 * locking so concurrent callers share the same value.
 */
package com.torravan.android.common.businesslib.common.util;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public abstract class LazyValue<T> {

    private static volatile IFixer __fixer_ly06__;
    /**
     * Volatile so the unlocked read sees a fully built value.
     */
    private volatile T value;

    protected abstract T create(Object... args);

    public final T getValue(Object... args) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null
                ? fixer.fix("c", "([Ljava/lang/Object;)Ljava/lang/Object;", this, new Object[]{args}) : null;
        if (fix != null) {
            return (T) fix.value;
        }
        if (this.value == null) {
            synchronized (this) {
                // Rechecked under the lock so that threads which waited skip create; a null result
                // is retried on the next call.
                if (this.value == null) {
                    this.value = create(args);
                }
            }
        }
        return this.value;
    }
}
