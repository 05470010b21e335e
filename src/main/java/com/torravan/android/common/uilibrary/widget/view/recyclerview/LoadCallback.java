/*
 * Paired callbacks signalling the start and end of a load.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

public interface LoadCallback {
    void onStart();

    void onEnd();

}
