/*
 * Provides one lazily created instance that can load a Zip4JDependable implementation by class
 * name through reflection. getInstance goes through a LazySingleton, whose create builds the
 * instance. loadAdapter must be called separately to fill the adapter field, and once the field is
 * set further calls do nothing. Each method first consults an optional static fixer hook and skips
 * its own body when the hook returns a non-null result.
 */
package com.dratafen.base.bridge.impl;

import android.text.TextUtils;

import com.dratafen.base.bridge.Zip4JDependable;
import com.dratafen.base.bridge.singleton.LazySingleton;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class Zip4JDependManager implements Zip4JDependable {
    private static volatile IFixer __fixer_ly06__;
    private static LazySingleton<Zip4JDependManager> instanceHolder =
            new LazySingleton<Zip4JDependManager>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                protected Zip4JDependManager create() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/a/b/b/c;", this, new Object[0]);
                        if (result != null) {
                            return (Zip4JDependManager) result.value;
                        }
                    }
                    return new Zip4JDependManager();
                }
            };

    public static Zip4JDependManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/a/b/b/c;", null, new Object[0]);
            if (result != null) {
                return (Zip4JDependManager) result.value;
            }
        }
        return instanceHolder.get();
    }

    /**
     * Null until loadAdapter succeeds.
     */
    private Zip4JDependable adapter;

    public void loadAdapter() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // A failed or mismatched load leaves the field null, so the next call retries.
        if (null == adapter) {
            String curAdapterStr = "com.gl.android.dex.party.b.a";
            if (TextUtils.isEmpty(curAdapterStr)) return;
            Object utilAdapter;
            try {
                // newInstance needs an accessible no-argument constructor. An object that is not a
                // Zip4JDependable is dropped.
                utilAdapter = Class.forName(curAdapterStr).newInstance();
                if (utilAdapter instanceof Zip4JDependable) {
                    adapter = (Zip4JDependable) utilAdapter;
                }
            } catch (Throwable e) {
                String msg = "load Zip4JDependManager exception: " + e;
            }
        }
    }
}
