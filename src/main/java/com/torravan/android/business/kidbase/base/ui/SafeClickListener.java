package com.torravan.android.business.kidbase.base.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated taps: a click that comes within MIN_INTERVAL_MS of the last
 * one it passed on is ignored, so a double tap starts a request or a page only once. Subclasses
 * override onViewClick.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime;

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onViewClick(view);
    }
}
