/*
 * Wires the push library into the app at startup: it installs PushDepend's singleton as the
 * library's dependency, then registers with MessageAppManager a context provider whose getters
 * forward to the supplied AppInfoProvider and whose context is the Application itself. Every
 * method here, including the provider's getters except getContext, first consults its static
 * IFixer field. When a fixer is set and returns a non-null result, that result is used and the
 * normal body is skipped. Any Throwable thrown during setup is caught and dropped, so a failed
 * push setup does not stop the caller.
 */
package com.torravan.android.business.push;

import android.app.Application;
import android.content.Context;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.pushmanager.PushContextProvider;
import com.gl.android.pushmanager.PushDependHolder;
import com.gl.android.pushmanager.client.MessageAppManager;

public class PushInitializer {
    /**
     * While this is null, each guard in this class is skipped and the normal code runs.
     */
    private static volatile IFixer __fixer_ly06__;

    public static void initPush(final Application application, final AppInfoProvider appInfo) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            // A non-null FixerResult means the replacement handled the call, so none of the setup
            // below runs; a null result falls through to it.
            if (iFixer.fix("a", "(Landroid/app/Application;Lcom/gl/android/common/a;)V", null, new Object[]{application, appInfo}) != null) {
                return;
            }
        }
        try {
            // This is set before initOnApplication is called, so any lookup made during that call
            // already sees PushDepend's instance.
            PushDependHolder.setPushDepend(PushDepend.getInstance());
            // The anonymous provider captures application and appInfo and asks appInfo again on
            // every call, so values are never cached here.
            MessageAppManager.inst().initOnApplication(application, new PushContextProvider() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public int getAppId() {
                    if (__fixer_ly06__ != null) {
                        IFixer iFixer = __fixer_ly06__;
                        FixerResult fixerResult = iFixer.fix("f", "()I", this, new Object[0]);
                        if (fixerResult != null) {
                            // The replacement value is unboxed, so it must be an Integer: another
                            // type throws ClassCastException, and null throws
                            // NullPointerException.
                            return ((Integer) fixerResult.value).intValue();
                        }
                    }
                    return appInfo.getAppId();
                }

                @Override
                public String getChannel() {
                    if (__fixer_ly06__ != null) {
                        IFixer iFixer = __fixer_ly06__;
                        FixerResult fixerResult = iFixer.fix("e", "()Ljava/lang/String;", this, new Object[0]);
                        if (fixerResult != null) {
                            return (String) fixerResult.value;
                        }
                    }
                    return appInfo.getChannel();
                }

                @Override
                public String getVersionName() {
                    if (__fixer_ly06__ != null) {
                        IFixer iFixer = __fixer_ly06__;
                        FixerResult fixerResult = iFixer.fix("d", "()Ljava/lang/String;", this, new Object[0]);
                        if (fixerResult != null) {
                            return (String) fixerResult.value;
                        }
                    }
                    return appInfo.getVersionName();
                }

                @Override
                public int getVersionCode() {
                    if (__fixer_ly06__ != null) {
                        IFixer iFixer = __fixer_ly06__;
                        FixerResult fixerResult = iFixer.fix("c", "()I", this, new Object[0]);
                        if (fixerResult != null) {
                            return ((Integer) fixerResult.value).intValue();
                        }
                    }
                    return appInfo.getVersionCode();
                }

                @Override
                public String getAppName() {
                    if (__fixer_ly06__ != null) {
                        IFixer iFixer = __fixer_ly06__;
                        FixerResult fixerResult = iFixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
                        if (fixerResult != null) {
                            return (String) fixerResult.value;
                        }
                    }
                    return appInfo.getAppName();
                }

                @Override
                public Context getContext() {
                    // This is the only getter with no fixer check, and it returns the Application
                    // passed to initPush.
                    return application;
                }
            });
        } catch (Throwable ignored) {
        }
    }
}
