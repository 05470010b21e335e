/*
 * Treats its CheckImageView and CheckImageLayout children as a set of checkable choices. It makes
 * them clickable on each measure pass, unchecks or clears them, finds the checked one, and stores
 * the listener that CheckImageLayout.performClick calls with the clicked child's id. Each loop
 * looks only at direct children and skips other view types. Most methods first pass their call to
 * the static __fixer_ly06__ when it is set, and a non-null result replaces the method's own work
 * or supplies its return value.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class CheckImageGroup extends RelativeLayout {
    private static volatile IFixer __fixer_ly06__;
    private CheckImageGroup.CheckedChangeListener checkedListener;

    public CheckImageGroup(Context context) {
        this(context, (AttributeSet)null, 0);
    }

    public CheckImageGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckImageGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Marking children on every measure pass also covers children added after construction.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onMeasure", "(II)V", this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}) == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            this.makeChildrenClickable();
        }
    }

    /**
     * CheckImageView children are only made clickable; CheckImageLayout children are also made
     * focusable.
     */
    private void makeChildrenClickable() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            for(int i = 0; i < this.getChildCount(); ++i) {
                View v = this.getChildAt(i);
                if (v instanceof CheckImageView) {
                    v.setClickable(true);
                } else if (v instanceof CheckImageLayout) {
                    v.setClickable(true);
                    v.setFocusable(true);
                }
            }

        }
    }

    /**
     * Turns each checked child off through toggle, so a CheckImageLayout also swaps its image back
     * to the unchecked one; unchecked children are left alone. CheckImageLayout.performClick calls
     * this before toggling itself.
     */
    public void uncheckChildren() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            for(int i = 0; i < this.getChildCount(); ++i) {
                View v = this.getChildAt(i);
                if (v instanceof CheckImageView) {
                    CheckImageView civ = (CheckImageView)v;
                    if (civ.isChecked()) {
                        civ.toggle();
                    }
                } else if (v instanceof CheckImageLayout) {
                    CheckImageLayout layout = (CheckImageLayout)v;
                    if (layout.isChecked()) {
                        layout.toggle();
                    }
                }
            }

        }
    }

    /**
     * Unlike uncheckChildren, this sets every child's flag to false directly and gives it the e3
     * color as its image, whether it was checked or not. For a CheckImageLayout, the image goes on
     * its first CheckImageView child, if it has one.
     */
    public void clearChecks() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            for(int i = 0; i < this.getChildCount(); ++i) {
                View v = this.getChildAt(i);
                if (v instanceof CheckImageView) {
                    ((CheckImageView)v).setChecked(false);
                    ((CheckImageView)v).setImageResource(R.color.e3);
                } else if (v instanceof CheckImageLayout) {
                    ((CheckImageLayout)v).setChecked(false);
                    CheckImageView imageView = ((CheckImageLayout)v).getImageView();
                    if (imageView != null) {
                        imageView.setImageResource(R.color.e3);
                    }
                }
            }

        }
    }

    /**
     * Returns the first checked direct CheckImageView child, or null. Checked CheckImageLayout
     * children are not considered here; getSelectedChildLayout covers them.
     */
    public CheckImageView getSelectedChild() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getSelectedChild", "()Lcom/torravan/android/business/kidbase/kidcommon/ui/CheckImageView;", this, new Object[0]);
            if (result != null) {
                return (CheckImageView) result.value;
            }
        }
        for(int i = 0; i < this.getChildCount(); ++i) {
            View v = this.getChildAt(i);
            if (v instanceof CheckImageView) {
                CheckImageView civ = (CheckImageView)v;
                if (civ.isChecked()) {
                    return civ;
                }
            }
        }

        return null;
    }

    /**
     * Only direct CheckImageLayout children are searched; a CheckImageView nested inside a layout
     * is not looked at.
     */
    public CheckImageLayout getSelectedChildLayout() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getSelectedChildLayout", "()Lcom/torravan/android/business/kidbase/kidcommon/ui/CheckImageLayout;", this, new Object[0]);
            if (result != null) {
                return (CheckImageLayout) result.value;
            }
        }
        for(int i = 0; i < this.getChildCount(); ++i) {
            View v = this.getChildAt(i);
            if (v instanceof CheckImageLayout) {
                CheckImageLayout civ = (CheckImageLayout)v;
                if (civ.isChecked()) {
                    return civ;
                }
            }
        }

        return null;
    }

    public CheckImageGroup.CheckedChangeListener getOnCheckedChangeListener() {
        return this.checkedListener;
    }

    public void setOnCheckedChangeListener(CheckImageGroup.CheckedChangeListener l) {
        this.checkedListener = l;
    }

    /**
     * checkedId is the view id of the clicked CheckImageLayout. The listener runs after
     * uncheckChildren and before the layout toggles, so during the callback the clicked layout
     * reports unchecked.
     */
    public interface CheckedChangeListener {
        void onCheckedChanged(CheckImageGroup group, int checkedId);
    }
}
