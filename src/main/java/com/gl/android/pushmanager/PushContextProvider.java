package com.gl.android.pushmanager;

import android.content.Context;

/**
 * The app facts push needs: app id, channel, version and name.
 */
public interface PushContextProvider {

    int getAppId();

    String getChannel();

    String getVersionName();

    int getVersionCode();

    String getAppName();

    Context getContext();
}
