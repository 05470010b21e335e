/*
 * Measures the frame rate for a named screen or scenario with a Choreographer frame callback that
 * records the first frame time, counts later frames and keeps the latest frame time. getInstance
 * keeps one monitor per name. start posts the callback, which re-posts itself each frame while
 * running is true, and stop removes it, sends a final report and resets the counters. report turns
 * the counters into frames per second, sends final results through MonitorReporter and counts them
 * per name in sampleCounts. setState and startThrottled read that count to skip restarting a
 * stopped monitor once more than three results were sent.
 */
package com.torravan.android.common.businesslib.common.monitor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.Choreographer;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;
import java.util.Map;

public final class FpsMonitor {
    private static volatile IFixer __fixer_ly06__;
    /**
     * One monitor per name, created on first request; nothing in this class removes entries.
     */
    private static Map<String, FpsMonitor> instances = new HashMap();
    static final boolean debug = Logger.debug();
    /**
     * Timestamp of the first frame after start. Zero means no frame has been seen yet, so the next
     * callback sets it instead of counting.
     */
    long firstFrameNanos;
    /**
     * Counts frames after the first one, so the span from firstFrameNanos to lastFrameNanos holds
     * exactly this many frame periods.
     */
    long frameCount;
    @SuppressLint({"NewApi"})
    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        @TargetApi(16)
        public void doFrame(long frameTimeNanos) {
            IFixer fixer = __fixer_ly06__;
            // When the static hook is set and returns a result, the frame body is skipped.
            if (fixer == null || fixer.fix("doFrame", "(J)V", this, new Object[]{Long.valueOf(frameTimeNanos)}) == null) {
                if (FpsMonitor.this.running) {
                    if (FpsMonitor.this.firstFrameNanos <= 0) {
                        FpsMonitor.this.firstFrameNanos = frameTimeNanos;
                    } else {
                        FpsMonitor.this.frameCount++;
                    }
                    FpsMonitor.this.lastFrameNanos = frameTimeNanos;
                    try {
                        // Re-posting keeps sampling going frame after frame. A throw here marks
                        // the monitor stopped so that a later start can post again.
                        Choreographer.getInstance().postFrameCallback(this);
                        if (FpsMonitor.debug) {
                            // Debug builds compute an interim rate that needs only one counted
                            // frame. Interim reports are neither sent nor counted.
                            FpsMonitor.this.report(true, FpsMonitor.this.name);
                        }
                    } catch (Throwable th) {
                        FpsMonitor.this.running = false;
                    }
                }
            }
        }
    };
    long lastFrameNanos;
    String name;
    /**
     * Keyed by name, but report is only given this.name, so each monitor holds at most one entry.
     */
    private Map<String, Integer> sampleCounts = new HashMap();
    boolean running;

    public static FpsMonitor getInstance(String name) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/common/businesslib/common/h/a;", null, new Object[]{name});
            if (fix != null) {
                return (FpsMonitor) fix.value;
            }
        }
        if (!instances.containsKey(name)) {
            instances.put(name, new FpsMonitor(name));
        }
        return instances.get(name);
    }

    private FpsMonitor(String name) {
        this.name = name;
    }

    public void start() {
        IFixer fixer = __fixer_ly06__;
        // A running monitor is left alone, so its frame counts are not reset partway through a
        // measurement.
        if ((fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) || this.running) {
            return;
        }
        // Choreographer frame callbacks need API 16. Below that, start does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // stop runs while running is still false, so it only removes a leftover callback
                // and zeroes the counters, without reporting.
                stop();
                this.running = true;
                Choreographer.getInstance().postFrameCallback(this.frameCallback);
            } catch (Throwable th) {
                this.running = false;
            }
        }
    }

    public void stop() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    Choreographer.getInstance().removeFrameCallback(this.frameCallback);
                    // Only a monitor that was actually running reports, so a second stop in a row
                    // sends nothing.
                    if (this.running && !TextUtils.isEmpty(this.name)) {
                        report(false, this.name);
                    }
                } catch (Throwable th) {
                }
            }
            // The counters are reset after the report because report reads them. On old API levels
            // they are reset without any report.
            this.running = false;
            this.firstFrameNanos = 0;
            this.lastFrameNanos = 0;
            this.frameCount = 0;
        }
    }

    public void setState(int perfState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(perfState)}) == null) {
            // Zero stops measurement. Any other value starts it, under the same throttle as
            // startThrottled.
            if (perfState == 0) {
                stop();
                return;
            }
            // start is skipped only when the monitor is stopped and more than three final results
            // exist for its name; for example, the call after four reports does nothing. A running
            // monitor reaches start, which returns at once.
            if (!(!this.running && this.sampleCounts.get(this.name) != null && this.sampleCounts.get(this.name).intValue() > 3)) {
                start();
            } else {
                if (!debug) {
                    return;
                }
            }
        }
    }

    public void startThrottled() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "()V", this, new Object[0]) == null) {
            if (!(!this.running && this.sampleCounts.get(this.name) != null && this.sampleCounts.get(this.name).intValue() > 3)) {
                start();
            } else {
                if (!debug) {
                    return;
                }
            }
        }
    }

    void report(boolean smaple, String name) {
        float fps;
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(ZLjava/lang/String;)V", this, new Object[]{Boolean.valueOf(smaple), name}) == null) {
            // Final reports need 30 counted frames and interim ones need 1. For
            // "detail_fullscreen", integer halving gives 15 and 0.
            int minFrameCount = smaple ? 1 : 30;
            if (name.compareTo("detail_fullscreen") == 0) {
                minFrameCount /= 2;
            }
            // lastFrameNanos must exceed firstFrameNanos so the divisor is positive. For example,
            // 60 counted frames across 1,000,000,000 ns give 60.0 fps.
            if (this.frameCount >= ((long) minFrameCount) && this.lastFrameNanos > this.firstFrameNanos) {
                fps = (((float) this.frameCount) * 1.0E9f) / ((float) (this.lastFrameNanos - this.firstFrameNanos));
                // Only final reports with a non-empty name are sent and added to sampleCounts.
                if (!smaple && !TextUtils.isEmpty(name)) {
                    MonitorReporter.reportFloat("fps", name, fps);
                    Integer sampleCount = 0;
                    if (this.sampleCounts.containsKey(name)) {
                        sampleCount = this.sampleCounts.get(name);
                    }
                    this.sampleCounts.put(name, Integer.valueOf(sampleCount.intValue() + 1));
                }
            }
        }
    }
}
