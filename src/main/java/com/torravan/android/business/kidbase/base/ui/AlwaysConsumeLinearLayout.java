/*
 * A LinearLayout that claims every touch event it receives: children still get each event through
 * the normal dispatch, but ancestors are asked not to intercept, and the layout reports the event
 * as handled whatever the children returned.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class AlwaysConsumeLinearLayout extends LinearLayout {
    private static volatile IFixer fixerInstance;

    public AlwaysConsumeLinearLayout(Context context) {
        super(context);
    }

    public AlwaysConsumeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysConsumeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true even when no child takes the down event keeps the later move and up events
     * coming to this layout. The disallow request is repeated on every event because a parent
     * ViewGroup clears it when a new gesture starts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("dispatchTouchEvent", "(Landroid/view/MotionEvent;)Z", this, new Object[]{event});
            if (fix != null) {
                return (boolean) fix.value;
            }
        }
        requestDisallowInterceptTouchEvent(true);
        super.dispatchTouchEvent(event);
        return true;
    }
}
