/*
 * A LinearLayout that acts as one checkable choice, shown through its first CheckImageView child.
 * toggle and select swap that child's image between checkedImage and uncheckedImage, while
 * setChecked changes only the flag. Inside a CheckImageGroup, a click first unchecks the group's
 * children and calls the group's listener, then toggles this layout. Most methods first pass their
 * call to the static __fixer_ly06__ when it is set, and a non-null result replaces their own work
 * or supplies their return value.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class CheckImageLayout extends LinearLayout {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Every constructor sets the same pair of images and an unchecked start, and nothing in this
     * class changes the images afterwards.
     */
    private int uncheckedImage;
    private int checkedImage;
    private boolean checked;

    public CheckImageLayout(Context context) {
        super(context);
        this.uncheckedImage = R.color.e3;
        this.checkedImage = R.drawable.ke;
        this.checked = false;
    }

    public CheckImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.uncheckedImage = R.color.e3;
        this.checkedImage = R.drawable.ke;
        this.checked = false;
    }

    public CheckImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.uncheckedImage = R.color.e3;
        this.checkedImage = R.drawable.ke;
        this.checked = false;
    }

    @Override
    public boolean performClick() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("performClick", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Clicking an unchecked layout unchecks its siblings and then checks itself. Clicking a
        // checked one gets it unchecked by uncheckChildren and then toggled back on, so it stays
        // checked.
        if (this.getParent() instanceof CheckImageGroup) {
            CheckImageGroup g = (CheckImageGroup)this.getParent();
            g.uncheckChildren();
            CheckImageGroup.CheckedChangeListener l = g.getOnCheckedChangeListener();
            if (l != null) {
                l.onCheckedChanged(g, this.getId());
            }
        }

        this.toggle();
        // super.performClick runs any OnClickListener after the check state has changed, and its
        // result is returned.
        return super.performClick();
    }

    public void toggle() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            this.checked = !this.checked;
            CheckImageView iv = this.getImageView();
            if (iv != null) {
                iv.setImageResource(this.checked ? this.checkedImage : this.uncheckedImage);
            }

        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Only the flag changes; the image keeps whatever was last set, so a visible change needs
     * toggle or select.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Unlike performClick, this checks the layout without calling the group's listener.
     * clearChecks resets every sibling's flag and image first.
     */
    public void select() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            if (this.getParent() instanceof CheckImageGroup) {
                ((CheckImageGroup)this.getParent()).clearChecks();
            }

            this.checked = true;
            CheckImageView pv = this.getImageView();
            if (pv != null) {
                pv.setImageResource(this.checkedImage);
            }

        }
    }

    /**
     * Returns the first direct child that is a CheckImageView, or null; in that case toggle and
     * select change only the flag.
     */
    public CheckImageView getImageView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getImageView", "()Lcom/torravan/android/business/kidbase/kidcommon/ui/CheckImageView;", this, new Object[0]);
            if (result != null) {
                return (CheckImageView) result.value;
            }
        }
        for(int i = 0; i < this.getChildCount(); ++i) {
            if (this.getChildAt(i) instanceof CheckImageView) {
                return (CheckImageView)this.getChildAt(i);
            }
        }

        return null;
    }
}
