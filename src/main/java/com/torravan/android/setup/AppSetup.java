package com.torravan.android.setup;

import com.torravan.android.business.kidbase.base.app.LaunchFlags;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.ConfirmWelcomeType;

/**
 * The app's launch configuration. init builds its LaunchFlags, whose LegacyConfig constructor
 * passes the switches on to ActivityHost, the LaunchService and WelcomeState.
 */
public final class AppSetup {

    private AppSetup() {
    }

    public static void init() {
        new LaunchFlags(
                DebugUtils.isDebuggable(), // log
                false,
                true, // splash
                false,
                false,
                true, // showWelcome: the privacy welcome before first use
                ConfirmWelcomeType.FULL_SCREEN_WELCOME,
                false, // statusBar: the screens run full screen
                true, // asyncCheckNetwork
                true, // browser toolbar
                true, // back button
                true, // share button
                true, // refresh
                true, // progress
                true, // title
                false,
                true, // local_cache_control
                true, // cookies
                false,
                true, // imageViewer
                true, // download
                false, // location
                true, // offline
                true); // history
    }
}
