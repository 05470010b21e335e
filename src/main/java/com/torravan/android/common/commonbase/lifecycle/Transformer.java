/*
 * Declares one generic method that takes a value and returns one of the same type.
 */
package com.torravan.android.common.commonbase.lifecycle;

public interface Transformer {
    <T> T transform(T t);
}
