/*
 * Runs the startup steps that fit the current process once the application is attached. It stores
 * the app info and tag, initializes PatchManager in the main process only, runs initCommon
 * everywhere, then branches to main-process or other-process setup, and push processes also get
 * initOptional. initAsync runs onStart inside a BackgroundTask named "Application-AsyncInit".
 * Subclasses supply the four init steps, and each method skips its own body when a set static
 * IFixer hook returns non-null.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.app.Application;

import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.common.util.AppToolUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.PatchManager;

public abstract class AppInitializer implements LaunchService {
    /**
     * Stays null unless assigned elsewhere, and while null every body runs as written.
     */
    private static volatile IFixer __fixer_ly06__;
    protected AppInfoProvider app;
    protected String appTag;

    @Override
    public void onAppAttach(Application app, AppInfoProvider ggl, String appTag) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/app/Application;Lcom/gl/android/common/a;Ljava/lang/String;)V", this, new Object[]{app, ggl, appTag}) == null) {
            // Stored before any init step runs, so subclass steps can read app and appTag.
            this.app = ggl;
            this.appTag = appTag;
            if (AppToolUtils.isMainProcess(app)) {
                // PatchManager gets the update version code before initCommon runs.
                PatchManager.init(app, ggl.getUpdateVersionCode());
            }
            initCommon(app);
            if (AppToolUtils.isMainProcess(app)) {
                // The main process gets initCommon, then initMainProcess, and nothing
                // else.
                initMainProcess(app);
                return;
            }
            initOtherProcess(app);
            // Push processes also count as other processes, so they get initOtherProcess first.
            if (AppToolUtils.isPushProcess(app)) {
                initOptional(app);
            }
        }
    }

    public void initAsync() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            new BackgroundTask(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                        // The inner Runnable has its own hook field, so this reaches the outer
                        // instance explicitly.
                        AppInitializer.this.onStart();
                    }
                }
            }, "Application-AsyncInit", true).start();
        }
    }

    /**
     * Runs in every process, before the main-process or other-process branch.
     */
    protected abstract void initCommon(Application context);

    protected abstract void initMainProcess(Application context);

    protected abstract void initOptional(Application context);

    protected abstract void initOtherProcess(Application context);
}
