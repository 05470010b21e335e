/*
 * Gives a TextView the typeface supplied by the CommonService registered in ServiceContainer,
 * after first deferring to the static hook.
 */
package com.torravan.android.common.businesslib.common.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.service.CommonService;

public class TextFontUtils {
    // Hot-patch hook; a non-null result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;

    public static void applyCustomTypeface(TextView view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/widget/TextView;)V", null, new Object[]{view}) != null) {
            return;
        }
        if (view == null) {
            return;
        }
        // The view is left unchanged when the service is absent, not enabled, or returns no
        // typeface.
        CommonService service = ServiceContainer.getService(CommonService.class, new Object[0]);
        if (service != null && service.isEnabled()) {
            Typeface typeface = service.getTypeface();
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        }
    }
}
