/*
 * Receives the tapped item container from ActionRecyclerView; its tag carries the bound
 * VideoAction.
 */
package com.torravan.android.common.commonaction;

import android.view.View;

public interface OnActionClickListener {
    void onActionViewClick(View view);
}
