/*
 * Declares a reporter that keeps PlayerListener registrations through add and remove calls,
 * receives onResume, and takes events as an event name, message, code and state.
 */
package com.torravan.android.business.kidbase.modules.video;

import com.torravan.android.business.kidbase.modules.player.PlayerListener;

public interface PlayerEventReporter {
    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void onResume();

    void reportEvent(String event, String msg, int code, int state);

}
