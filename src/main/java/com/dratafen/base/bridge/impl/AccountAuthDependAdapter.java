/*
 * Provides one lazily created instance that can load an AccountAuthDependable implementation by
 * class name through reflection. getInstance goes through a LazySingleton, whose create builds the
 * instance. loadAdapter must be called separately to fill the adapter field, and once the field is
 * set further calls do nothing. Each method first offers the call to an optional static fixer hook
 * and skips its own body when the hook returns a non-null result.
 */
package com.dratafen.base.bridge.impl;

import android.text.TextUtils;

import com.dratafen.base.bridge.auth.AccountAuthDependable;
import com.dratafen.base.bridge.singleton.LazySingleton;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class AccountAuthDependAdapter implements AccountAuthDependable {
    private static volatile IFixer __fixer_ly06__;
    private static LazySingleton<AccountAuthDependAdapter> instanceHolder =
            new LazySingleton<AccountAuthDependAdapter>() {
                // The anonymous subclass has its own hook field, separate from the outer class's
                // field.
                private static volatile IFixer __fixer_ly06__;

                @Override
                protected AccountAuthDependAdapter create() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/a/b/b/a;", this, new Object[0]);
                        if (result != null) {
                            return (AccountAuthDependAdapter) result.value;
                        }
                    }
                    return new AccountAuthDependAdapter();
                }
            };

    public static AccountAuthDependAdapter getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/a/b/b/a;", null, new Object[0]);
            if (result != null) {
                return (AccountAuthDependAdapter) result.value;
            }
        }
        return instanceHolder.get();
    }

    /**
     * Null until loadAdapter succeeds.
     */
    private AccountAuthDependable adapter;

    /**
     * Private, so instances come only from the singleton's create.
     */
    private AccountAuthDependAdapter() {
    }

    public void loadAdapter() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Only a successful load sets the field. A failed load leaves it null, so a later call
        // tries again.
        if (null == adapter) {
            String curAdapterStr = "com.gl.android.dex.party.a.a";
            if (TextUtils.isEmpty(curAdapterStr)) return;
            Object utilAdapter;
            try {
                // newInstance needs an accessible no-argument constructor. An object that is not
                // an AccountAuthDependable is dropped, and the field stays null.
                utilAdapter = Class.forName(curAdapterStr).newInstance();
                if (utilAdapter instanceof AccountAuthDependable) {
                    adapter = (AccountAuthDependable) utilAdapter;
                }
            } catch (Throwable e) {
                String msg = "load AccountAuthDependAdapter exception: " + e;
            }
        }
    }
}
