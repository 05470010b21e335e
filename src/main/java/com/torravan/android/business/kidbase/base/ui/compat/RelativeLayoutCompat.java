package com.torravan.android.business.kidbase.base.ui.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Common base of the app's RelativeLayouts (the ratio and percent layouts), which measure and lay
 * out as RelativeLayout does.
 */
public class RelativeLayoutCompat extends RelativeLayout {

    public RelativeLayoutCompat(Context context) {
        super(context);
    }

    public RelativeLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
