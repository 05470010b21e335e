package com.torravan.android.business.feedback;

import android.text.InputFilter;
import android.text.Spanned;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class EmojiInputFilter implements InputFilter {
    private static volatile IFixer __fixer_ly06__;

    // Rejects the whole input when it contains a surrogate or "other symbol" character.
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("filter", "(Ljava/lang/CharSequence;IILandroid/text/Spanned;II)Ljava/lang/CharSequence;", this, new Object[]{charSequence, Integer.valueOf(start), Integer.valueOf(end), spanned, Integer.valueOf(dstart), Integer.valueOf(dend)});
            if (fix != null) {
                return (CharSequence) fix.value;
            }
        }
        // Scans only the inserted range [start, end); the text already in spanned is not checked.
        while (start < end) {
            int type = Character.getType(charSequence.charAt(start));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // An empty result drops the whole insertion, not just the offending character.
                return "";
            }
            start++;
        }
        // Null tells the framework to accept the input unchanged.
        return null;
    }
}
