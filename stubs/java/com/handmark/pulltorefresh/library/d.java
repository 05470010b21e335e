package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the Android-PullToRefresh library's overscroll helper (shortened name "d"): a
 * refreshable view reports its overscroll here, and a pull past the top by more than the
 * threshold starts the container's refresh.
 */
public final class d {
    private d() {
    }

    /**
     * deltaY/scrollY are the overscroll step and position of the refreshable view, scrollRange
     * its scrollable height; fuzzyThreshold and scaleFactor shape how far a pull must go.
     */
    public static void a(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                         int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
        if (view == null || !isTouchEvent || view.getPullToRefreshScrollDirection() != PullToRefreshBase.Orientation.VERTICAL) {
            return;
        }
        int newScroll = scrollY + deltaY;
        // Pulled above the top of the content by more than the threshold (scaled).
        if (newScroll < -fuzzyThreshold && Math.abs(newScroll) * scaleFactor > fuzzyThreshold) {
            view.startRefresh();
        }
    }
}
