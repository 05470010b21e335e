/*
 * A TextView that applies the app's custom typeface to itself through
 * TextFontUtils.applyCustomTypeface when it is constructed. The two shorter constructors chain
 * into the three-argument one, with a null attribute set and style attribute 0, so every
 * construction path reaches applyFont.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;

public class KidFontTextView extends AppCompatTextView {
    private static volatile IFixer __fixer_ly06__;

    public KidFontTextView(Context context) {
        this(context, null);
    }

    public KidFontTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public KidFontTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        IFixer fixer = __fixer_ly06__;
        // A non-null result from the static fixer hook skips the typeface step entirely.
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        TextFontUtils.applyCustomTypeface(this);
    }
}
