/*
 * Declares a callback that receives a changed int value.
 */
package com.torravan.android.common.commonbase.lifecycle;

public interface ValueListener {
    void onValueChanged(int value);
}
