/*
 * Service contract registered with ServiceContainer under the name "launch" for driving app
 * startup. It has app-attach and start hooks, a per-activity entry that notifies a StageListener
 * as startup stages begin and end, ready and welcome callbacks, startup flags and a reset.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.app.Activity;
import android.app.Application;

import com.gl.android.common.AppInfoProvider;
import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "launch")
public interface LaunchService {

    public interface ReadyCallback {
        void onReady(boolean ready);
    }

    /**
     * AppInitializer2 calls onStageBegin once per startup run, and onStageEnd once for each
     * listener it holds; the done flag is true only on the first run with welcome type NO_WELCOME.
     */
    public interface StageListener {
        void onStageBegin();

        void onStageEnd(boolean done);
    }

    public interface WelcomeCallback {
        void onWelcomeResult(boolean welcomeShown);
    }

    void applyFlags(boolean popupWeb, boolean forceLaunch,boolean privacyPolicy ,boolean forceUpgrade);

    void onActivityCreate(Activity activity);

    void onAppAttach(Application application, AppInfoProvider applogHost, String appTag);

    void onStart();

    void resetState();

    void setReadyCallback(Activity activity, ReadyCallback readyCallback);

    void setStageListener(Activity activity, StageListener listener);

    void setWelcomeCallback(Activity activity, WelcomeCallback welcomeCallback);
}
