/*
 * Wraps the object an IFixer.fix call returns in a single final field.
 */
package com.selrenia.buildtools.fixer;

import android.support.annotation.Keep;

/**
 * 补丁方法返回值包装
 */
@Keep
public final class FixerResult {

    public final Object value;

    public FixerResult(Object value) {
        this.value = value;
    }
}
