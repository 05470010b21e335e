package com.torravan.android.common.uilibrary.display;

import android.support.v7.widget.RecyclerView;

/**
 * Helpers for lists.
 */
public class RecyclerViewUtils {

    /**
     * Gives a list dp of space before its first and after its last item along its scrolling
     * direction (horizontal lists at the left and right, vertical ones at the top and bottom); the
     * items scroll through that space.
     */
    public static void adjustPadding(RecyclerView recyclerView, float dp) {
        if (recyclerView == null) {
            return;
        }
        int px = UIUtils.dpToPx(dp);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        boolean horizontal = lm != null && lm.canScrollHorizontally();
        if (horizontal) {
            recyclerView.setPadding(px, recyclerView.getPaddingTop(), px, recyclerView.getPaddingBottom());
        } else {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), px, recyclerView.getPaddingRight(), px);
        }
        recyclerView.setClipToPadding(false);
    }
}
