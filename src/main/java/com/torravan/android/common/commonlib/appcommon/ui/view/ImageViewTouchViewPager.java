/*
 * Changes the pager's scroll check so that a ZoomableView alone decides, through its own
 * canScroll(dx), whether it can scroll by dx, without the superclass check of its children. Any
 * other view uses the inherited rule.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torravan.android.common.commonlib.appcommon.imagezoom.ZoomableView;

public class ImageViewTouchViewPager extends BaseViewPager {

    public ImageViewTouchViewPager(Context context) {
        super(context);
    }

    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean canScrollChild;
        if(v instanceof ZoomableView){
            canScrollChild = ((ZoomableView)v).canScroll(dx);
        } else {
            canScrollChild = super.canScroll(v, checkV, dx, x, y);
        }
        return canScrollChild;
    }
}
