/*
 * Measures the length of the current running segment with SystemClock.elapsedRealtime, which keeps
 * counting through device sleep and ignores wall-clock changes. start clears state and opens a
 * segment, pause closes it and returns its length, and resume opens a new one. Segments are never
 * added together, so a caller who wants a total must sum the values pause returns.
 */
package com.torravan.android.common.businesslib.common.impression.tracking;

import android.os.SystemClock;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ElapsedTimer {
    private static volatile IFixer __fixer_ly06__;
    private long segmentStart;
    private long startTime;
    private boolean running = false;

    public void start() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("", "", this, new Object[0]) == null) {
            reset();
            this.running = true;
            this.startTime = SystemClock.elapsedRealtime();
            this.segmentStart = this.startTime;
        }
    }

    public void resume() {
        IFixer iFixer = __fixer_ly06__;
        // Resuming while already running is ignored, so the open segment keeps its original start
        // time.
        if ((iFixer == null || iFixer.fix("", "", this, new Object[0]) == null) && !this.running) {
            this.running = true;
            this.segmentStart = SystemClock.elapsedRealtime();
        }
    }

    public long pause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("", "", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // Example: started at 1000 ms and paused at 1600 ms, this returns 600; a second pause
        // returns 0 because the timer is no longer running.
        if (this.running) {
            this.running = false;
            return SystemClock.elapsedRealtime() - this.segmentStart;
        }
        return 0L;
    }

    public boolean isRunning() {
        return this.running;
    }

    private void reset() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("", "", this, new Object[0]) == null) {
            this.running = false;
            this.startTime = 0L;
            this.segmentStart = 0L;
        }
    }

    public long getElapsed() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("", "", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // Only the open segment counts: after a resume at 2000 ms, a call at 2300 ms gives 300,
        // not the total since start.
        if (isRunning()) {
            return SystemClock.elapsedRealtime() - this.segmentStart;
        }
        return 0L;
    }
}
