package com.gl.android.common;

import android.content.Context;

/**
 * The host application's identity: app id and key, channel, versions and device id. The
 * Application implements it and hands itself to the launcher, push and web bridge.
 */
public interface AppInfoProvider {

    Context getContext();

    String getAppName();

    String getAppKey();

    String getVersionName();

    String getAppChannel();

    String getChannel();

    String getFullChannel();

    int getVersionCode();

    /** The device id; not getDeviceId, which Context has with another type since SDK 34. */
    String getAppDeviceId();

    int getUpdateVersionCode();

    int getPackageVersionCode();

    String getPackageVersionName();

    int getAppId();

    String getAbVersion();

    String getExtraText();

    long getExtraValue();

    String getExtraLabel();

    String getExtraTag();
}
