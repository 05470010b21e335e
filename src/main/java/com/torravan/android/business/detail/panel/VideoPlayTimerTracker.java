/*
 * Logs two app events for a video play timer, one when it is shown and one when a value is
 * committed; each is logged only if the shared sFixer hook does not handle the call first.
 */
package com.torravan.android.business.detail.panel;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

public class VideoPlayTimerTracker {
    private static volatile IFixer sFixer;

    public void showVideoPlayTimer() {
        IFixer iFixer = sFixer;
        // If the call is handled here (non-null sFixer returning a non-null result), the event is
        // skipped; otherwise it is logged.
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            AppLog2.log("show_videoplay_timer");
        }
    }

    public void commitVideoPlayTimer(String timerValue) {
        IFixer iFixer = sFixer;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{timerValue}) == null) {
            // The committed timer value is sent as the single videoplay_time pair of the event's
            // JSON.
            AppLog2.logJson("click_videoplay_timer_commit", JsonUtils.pairToJson("videoplay_time", timerValue));
        }
    }
}
