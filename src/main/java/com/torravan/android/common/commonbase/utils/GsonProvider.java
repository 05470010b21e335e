/*
 * Supplies one shared Gson instance for the process through a lazily loaded holder class. If the
 * hook in __fixer_ly06__ returns a different provider, that provider is used instead.
 */
package com.torravan.android.common.commonbase.utils;

import android.annotation.SuppressLint;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.gson.Gson;

public class GsonProvider {

    private static volatile IFixer __fixer_ly06__;

    @SuppressLint("GGLGsonDetector")
    private final Gson gson;

    private GsonProvider(){
        gson = new Gson();
    }

    /**
     * 以SingletonHolder实现单例
     */
    public static GsonProvider getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/common/commonbase/c/a;", null,
                    new Object[0]);
            if (result != null) {
                return (GsonProvider) result.value;
            }
        }
        return SingletonHolder.instance;
    }

    public Gson getGson() {
        return gson;
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched inside getInstance. JVM class
         * initialization makes this happen once across threads.
         */
        static GsonProvider instance = new GsonProvider();
    }
}
