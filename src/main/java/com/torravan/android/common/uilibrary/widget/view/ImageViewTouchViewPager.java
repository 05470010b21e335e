/*
 * A pager that asks zoomable ImageViewTouchBase views whether they can still pan horizontally
 * before it treats a drag as a page swipe. Other views fall back to the parent class's check.
 * sFixer may supply the answer first.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.uilibrary.widget.view.imagezoom.ImageViewTouchBase;

public class ImageViewTouchViewPager extends BaseViewPager {

	private static volatile IFixer sFixer;

	public ImageViewTouchViewPager(Context context) {
		super(context);
	}

	public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		
		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("canScroll", "(Landroid/view/View;ZIII)Z", this, new Object[] { v, checkV, dx, x, y });
			if (fixerResult != null) {
				return (Boolean) fixerResult.value;
			}
		}
		
		// A match returns at once, so the superclass check, including checkV and the touch
		// position, is skipped for that view.
		if (v instanceof ImageViewTouchBase) {
			// Let the zoomable image decide whether it can still scroll horizontally.
			return ((ImageViewTouchBase) v).canScrollHorizontal(dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
