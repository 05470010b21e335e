package com.torravan.android.common.businesslib.common.holder;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;

/**
 * Holds the value only through a WeakReference, so this holder never keeps it alive. get() may
 * return null once the value has been collected.
 */
class WeakValueHolder<K, T, E, V, R> extends ValueHolder<K, T, E, V, R, V, WeakValueHolder<K, T, E, V, R>> {
    private static volatile IFixer __fixer_ly06__;
    WeakReference<V> ref;

    WeakValueHolder() {
    }

    @Override // com.torravan.android.common.businesslib.common.holder.ValueHolder
    void set(V value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Object;)V", this, new Object[]{value}) != null) {
            return;
        }
        // A null value clears the reference instead of wrapping null, so get() then finds no ref and
        // returns null.
        if (value != null) {
            this.ref = new WeakReference<>(value);
        } else {
            this.ref = null;
        }
    }

    @Override // com.torravan.android.common.businesslib.common.holder.ValueHolder
    void clear() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        this.ref = null;
    }

    @Override // com.torravan.android.common.businesslib.common.holder.ValueHolder
    V get() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (V) result.value;
            }
        }
        // The field is read once into a local, so a concurrent clear() cannot clear it between the
        // null check and get().
        WeakReference<V> weakReference = this.ref;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }
}
