/*
 * Callbacks reporting an index that was selected or changed.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

public interface PositionListener {

    void onIndexSelected(int index);

    void onIndexChanged(int index);

}
