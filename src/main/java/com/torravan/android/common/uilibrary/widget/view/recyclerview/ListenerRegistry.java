/*
 * Accepts a single PositionListener to receive index callbacks.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

public interface ListenerRegistry {

    void setListener(PositionListener listener);
}
