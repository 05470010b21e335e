package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh, not served by any
 * registry), kept under the shortened name the app uses: a pull-to-refresh container as its
 * refresh listener sees it.
 */
public interface b_2<T extends View> {
    T getRefreshableView();
}
