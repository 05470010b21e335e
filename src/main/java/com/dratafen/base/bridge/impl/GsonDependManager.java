/*
 * Provides one lazily created instance that can load a GsonDependable implementation by class name
 * through reflection. getInstance goes through a LazySingleton, whose create builds the instance.
 * loadAdapter must be called separately to fill the adapter field, and once the field is set
 * further calls do nothing. Each method first consults an optional static fixer hook and skips its
 * own body when the hook returns a non-null result.
 */
package com.dratafen.base.bridge.impl;

import android.text.TextUtils;

import com.dratafen.base.bridge.GsonDependable;
import com.dratafen.base.bridge.singleton.LazySingleton;
import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class GsonDependManager implements GsonDependable {
    private static volatile IFixer __fixer_ly06__;
    private static LazySingleton<GsonDependManager> instanceHolder =
            new LazySingleton<GsonDependManager>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                protected GsonDependManager create() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/a/b/b/b;", this, new Object[0]);
                        if (result != null) {
                            return (GsonDependManager) result.value;
                        }
                    }
                    return new GsonDependManager();
                }
            };

    public static GsonDependManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/a/b/b/b;", null, new Object[0]);
            if (result != null) {
                return (GsonDependManager) result.value;
            }
        }
        return instanceHolder.get();
    }

    /**
     * Null until loadAdapter succeeds.
     */
    private GsonDependable adapter;

    public void loadAdapter() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // A failed or mismatched load leaves the field null, so the next call retries.
        if (null == adapter) {
            String curAdapterStr = "com.gl.android.bu.a.a.a";
            if (TextUtils.isEmpty(curAdapterStr)) return;
            Object utilAdapter;
            try {
                // newInstance needs an accessible no-argument constructor. An object that is not a
                // GsonDependable is dropped.
                utilAdapter = Class.forName(curAdapterStr).newInstance();
                if (utilAdapter instanceof GsonDependable) {
                    adapter = (GsonDependable) utilAdapter;
                }
            } catch (Throwable e) {
                String msg = "load GsonDependManager exception: " + e;
                // When Logger.debug is true, the failure is rethrown as IllegalArgumentException
                // wrapping the cause. Otherwise the method returns normally.
                if (Logger.debug()) throw new IllegalArgumentException(e);
            }
        }
    }
}
