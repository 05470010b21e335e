/*
 * Image view that holds a checked flag, flips it on each click and shows one of two image
 * resources to match. Inside a CheckImageGroup, a click first asks the group to uncheck its
 * children and reports this view's id to the group's listener.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class CheckImageView extends AppCompatImageView {
    // Hot-fix hook; when set, it may replace the method bodies below.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Shown while unchecked. The constructors apply neither image, so the first image appears only
     * after toggle() runs.
     */
    private int uncheckedImage = R.color.e3;
    private int checkedImage = R.drawable.ke;
    private boolean checked = false;

    public CheckImageView(Context context) {
        super(context);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        if (getParent() instanceof CheckImageGroup) {
            final CheckImageGroup parent = (CheckImageGroup)(getParent());
            parent.uncheckChildren();
            // The listener runs before toggle(), so isChecked() inside the callback still returns
            // the state from before this click.
            final CheckImageGroup.CheckedChangeListener listener = parent.getOnCheckedChangeListener();
            if (listener != null) {
                listener.onCheckedChanged(parent, this.getId());
            }
        }
        toggle();
        // Any OnClickListener is invoked here, after the new state and image are set.
        return super.performClick();
    }

    public void toggle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        checked = !checked;
        setImageResource(checked ? checkedImage : uncheckedImage);

    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets only the flag. The image is changed only in toggle().
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
