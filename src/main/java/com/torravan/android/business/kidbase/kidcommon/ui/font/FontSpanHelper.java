/*
 * Builds the text "number + suffix" for a TextView and styles it with a typeface fetched from the
 * CommonService that ServiceContainer provides. getTypeface keeps that typeface in a static field
 * once it has one, and setSpannedText reads it from there. While no typeface is available, the
 * text is set without a span. Each method first consults the static IFixer hook, and a non-null
 * result from that hook replaces the method's own work.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.font;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.kidcommon.ui.CustomTypefaceSpan;
import com.torravan.android.common.businesslib.service.CommonService;

public class FontSpanHelper {
    private static volatile IFixer __fixer_ly06__;
    private static Typeface cachedTypeface;

    private static Typeface getTypeface() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()Landroid/graphics/Typeface;", null, new Object[0]);
            if (fix != null) {
                return (Typeface) fix.value;
            }
        }
        // A null cache repeats the service lookup on every call, so a service that is missing or
        // disabled now can still supply the typeface later. Once the field is set it is never
        // refreshed.
        if (cachedTypeface == null) {
            CommonService fontService = ServiceContainer.getService(CommonService.class, new Object[0]);
            if (fontService != null && fontService.isEnabled()) {
                cachedTypeface = fontService.getTypeface();
            }
        }
        return cachedTypeface;
    }

    public static void setSpannedText(TextView textView, int number, String suffix) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/widget/TextView;ILjava/lang/String;)V", null,
                new Object[]{textView, number, suffix}) != null) {
            return;
        }
        // A null view, a negative number, or a null or empty suffix leaves the view's current text
        // untouched.
        if (textView != null && number >= 0 && !TextUtils.isEmpty(suffix)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((String.valueOf(number) + suffix));
            // getTypeface is read twice, but after the first call the second returns the same
            // cached object.
            if (getTypeface() != null) {
                // The span ends one character early, so the suffix's last character keeps the
                // view's typeface: 12 and "ab" give "12ab" with "12a" styled.
                spannableStringBuilder.setSpan(new CustomTypefaceSpan("", getTypeface()), 0, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableStringBuilder);
        }
    }
}
