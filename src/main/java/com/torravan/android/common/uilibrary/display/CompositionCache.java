/*
 * Keeps Lottie compositions loaded from asset files in a static map keyed by file name, so each
 * asset is parsed once and later lookups are synchronous. load checks the map through get, and on
 * a miss calls fetch; the listener it passes to fetch stores any non-null composition before
 * running the done callback. fetch only loads and reports, and never touches the map. Each method
 * first offers its arguments to the static IFixer, and when one is installed and returns a
 * non-null result the usual body is skipped.
 */
package com.torravan.android.common.uilibrary.display;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;

public class CompositionCache {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Shared by every caller and never pruned. Entries are added only by load and only for
     * non-null compositions, so a file that failed to load is tried again on its next load.
     */
    static HashMap<String, LottieComposition> cache = new HashMap<>();

    public interface CompositionCallback {
        void onComposition(LottieComposition composition);
    }

    public interface DoneCallback {
        void onDone();
    }

    public static void load(final Context context, final String fileName, final DoneCallback doneCallback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;Ljava/lang/String;Lcom/torravan/android/common/uilibrary/d/e$a;)V", null, new Object[]{context, fileName, doneCallback}) == null) {
            // A cache hit finishes synchronously, before load returns. A miss finishes whenever
            // the asset loader reports back.
            if (get(fileName) != null) {
                if (doneCallback != null) {
                    doneCallback.onDone();
                }
            } else {
                fetch(context, fileName, new CompositionCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onComposition(LottieComposition composition) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/airbnb/lottie/e;)V", this, new Object[]{composition}) == null) {
                            if (composition != null) {
                                CompositionCache.cache.put(fileName, composition);
                            }
                            // The done callback also runs after a failed load, so callers must
                            // check get for null instead of assuming success.
                            if (doneCallback != null) {
                                doneCallback.onDone();
                            }
                        }
                    }
                });
            }
        }
    }

    public static LottieComposition get(String fileName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Lcom/airbnb/lottie/e;", null, new Object[]{fileName});
            if (result != null) {
                return (LottieComposition) result.value;
            }
        }
        // A name that was never loaded, or whose load failed, yields null.
        if (!cache.containsKey(fileName)) {
            return null;
        } else {
            return cache.get(fileName);
        }
    }

    public static void fetch(Context context, String fileName, final CompositionCallback compositionCallback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;Ljava/lang/String;Lcom/torravan/android/common/uilibrary/d/e$b;)V", null, new Object[]{context, fileName, compositionCallback}) == null) {
            // An empty or null name reports null synchronously, without asking the loader.
            if (TextUtils.isEmpty(fileName)) {
                if (compositionCallback != null) {
                    compositionCallback.onComposition(null);
                }
                return;
            }
            try {
                LottieComposition.Factory.fromAssetFileName(context, fileName, new OnCompositionLoadedListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/airbnb/lottie/e;)V", this, new Object[]{composition}) == null) {
                            if (compositionCallback != null) {
                                compositionCallback.onComposition(composition);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // A throw while starting the load becomes a null result instead of escaping fetch.
                if (compositionCallback != null) {
                    compositionCallback.onComposition(null);
                }
            }
        }
    }
}
