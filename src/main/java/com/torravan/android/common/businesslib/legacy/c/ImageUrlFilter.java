/*
 * Decides which image URLs the image layer accepts: register installs the one shared instance as
 * the UrlFilterRegistry delegate, after which accepts answers true for exactly the URLs
 * HttpUtils.isHttpUrl recognizes. Both methods first consult the static __fixer_ly06__ hook and
 * use its result when fix gives non-null.
 */
package com.torravan.android.common.businesslib.legacy.c;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.foundation.image.UrlAcceptor;
import com.torravan.android.foundation.image.UrlFilterRegistry;

public class ImageUrlFilter implements UrlAcceptor {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Created when the class loads, so every register call hands over this same object.
     */
    private static ImageUrlFilter INSTANCE = new ImageUrlFilter();

    public static void register() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", null, new Object[0]) != null) {
            return;
        }
        UrlFilterRegistry.getInstance().setDelegate(INSTANCE);
    }

    @Override
    public boolean accepts(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{url});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return HttpUtils.isHttpUrl(url);
    }
}
