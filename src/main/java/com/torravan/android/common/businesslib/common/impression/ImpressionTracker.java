/*
 * Measures how long one item stays visible with an ElapsedTimer and keeps the finished intervals
 * in a TimeRecord. ImpressionManager builds one tracker per item through Builder, reads
 * getTimeRecord, isForced and isVisible when gathering reports, and calls clearRecord to reset
 * after collecting. accumulate adds intervals: it stops the timer and keeps an interval only when
 * it is longer than minDuration, and the first interval kept creates the record. getTotalDuration
 * adds a still running interval to the recorded total.
 */
package com.torravan.android.common.businesslib.common.impression;

import android.os.SystemClock;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.impression.tracking.ElapsedTimer;

import java.util.ArrayList;
import java.util.List;

public class ImpressionTracker {
    /**
     * Same static hook as in ImpressionManager: a non-null fix result replaces the method's own
     * body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * scene, visibleRatio, requiredDuration, both callbacks and reported are stored here but read
     * by no method of this class; package-private access leaves them to other classes in the
     * package.
     */
    int scene;
    float visibleRatio;
    long requiredDuration;
    ShowListener visibilityCallback;
    VisibilityListener reportCallback;
    boolean reported;
    /**
     * The timer defines visibility: isVisible reports whether it runs, and accumulate stops it to
     * take the finished interval.
     */
    private ElapsedTimer timer;
    /**
     * Intervals must be strictly longer than this to be kept; a negative value acts as zero.
     */
    private long minDuration;
    /**
     * disabled and enabled are only read by isTrackable, which needs enabled true and disabled
     * false; they start as false and true.
     */
    private boolean disabled;
    private boolean enabled;
    /**
     * Set by the first start and never reset in this class, so every later start goes to pause.
     */
    private boolean started;
    /**
     * ImpressionManager reports only trackers that have this set.
     */
    private boolean forced;
    /**
     * Null until accumulate keeps a first interval, and null again after clearRecord.
     */
    private TimeRecord timeRecord;

    /**
     * Only Builder creates trackers; each gets its own timer and starts with scene 0, not forced,
     * and trackable.
     */
    private ImpressionTracker() {
        this.scene = 0;
        this.disabled = false;
        this.enabled = true;
        this.forced = false;
        this.reported = false;
        this.timer = new ElapsedTimer();
    }

    /**
     * The first call clears any record and starts the timer; every call after that runs pause
     * instead.
     */
    public void start() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null)) {
            if (this.started) {
                this.pause();
            } else {
                this.clearRecord();
                this.timer.start();
                this.started = true;
            }
        }
    }

    /**
     * Hands off to the timer's resume; what that does is decided by ElapsedTimer.
     */
    public void pause() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null)) {
            this.timer.resume();
        }
    }

    /**
     * Stops the timer and keeps the interval it returns when isLongEnough allows. Example with
     * minDuration 500: an interval of 400 is dropped; intervals of 800 and then 1200 give
     * durations [800, 1200], a max of 1200 and a total of 2000. The record's startTime is stamped
     * when the first interval is kept, after that interval has been measured.
     */
    public void accumulate() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null)) {
            long duration = this.timer.pause();
            if (this.isLongEnough(duration)) {
                this.ensureTimeRecord();
                this.timeRecord.durations.add(Long.valueOf(duration));
                this.timeRecord.maxDuration = Math.max(duration, this.timeRecord.maxDuration);
                this.timeRecord.totalDuration = this.timeRecord.totalDuration + duration;
            }
        }
    }

    /**
     * Drops all kept intervals but leaves the timer alone, so an interval still running is kept by
     * the next accumulate.
     */
    public void clearRecord() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null)) {
            this.timeRecord = null;
        }
    }

    /**
     * Visible means the timer is running; ImpressionManager keeps such items when clearing.
     */
    public boolean isVisible() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        return (iFixer == null || (fixerResult = iFixer.fix("e", "()Z", this, new Object[0])) == null) ? this.timer.isRunning() : ((Boolean) fixerResult.value).booleanValue();
    }

    /**
     * Strictly greater: with minDuration 500, an interval of exactly 500 is dropped; with
     * minDuration -100 the bar is 0, so only positive intervals count.
     */
    private boolean isLongEnough(long duration) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        return (iFixer == null || (fixerResult = iFixer.fix("c", "(J)Z", this, new Object[]{new Long(duration)})) == null) ? duration > Math.max(0L, this.minDuration) : ((Boolean) fixerResult.value).booleanValue();
    }

    public void setDisabled(boolean disable) {
        this.disabled = disable;
    }

    public void setMinDuration(long minMillis) {
        this.minDuration = minMillis;
    }

    public void setRequiredDuration(long requiredMillis) {
        this.requiredDuration = requiredMillis;
    }

    public void setVisibleRatio(float ratio) {
        this.visibleRatio = ratio;
    }

    public void setScene(int sceneId) {
        this.scene = sceneId;
    }

    public void setForced(boolean force) {
        this.forced = force;
    }

    public void setVisibilityCallback(ShowListener showListener) {
        this.visibilityCallback = showListener;
    }

    public void setReportCallback(VisibilityListener visibilityListener) {
        this.reportCallback = visibilityListener;
    }

    public ImpressionTracker.TimeRecord getTimeRecord() {
        return this.timeRecord;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Example: enabled true and disabled true give false; tracking needs enabled set and disabled
     * clear.
     */
    public boolean isTrackable() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        return (iFixer == null || (fixerResult = iFixer.fix("g", "()Z", this, new Object[0])) == null) ? this.enabled && !this.disabled : ((Boolean) fixerResult.value).booleanValue();
    }

    public boolean isForced() {
        return this.forced;
    }

    /**
     * Creates the record only once; its startTime is taken from elapsedRealtime, which
     * ImpressionManager converts to wall clock time.
     */
    private void ensureTimeRecord() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("j", "()V", this, new Object[0]) == null)) {
            if (this.timeRecord == null) {
                this.timeRecord = new ImpressionTracker.TimeRecord();
                this.timeRecord.startTime = SystemClock.elapsedRealtime();
            }

        }
    }

    /**
     * A read-only sum: a recorded total of 2000 with a running timer at 300 elapsed returns 2300;
     * no record and a stopped timer return 0.
     */
    public long getTotalDuration() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if ((iFixer == null || (fixerResult = iFixer.fix("i", "()J", this, new Object[0])) == null)) {
            long total = 0L;
            if (this.timeRecord != null) {
                total = 0L + this.timeRecord.totalDuration;
            }

            // Include the time of a still running visibility interval
            if (this.timer.isRunning()) {
                total += this.timer.getElapsed();
            }

            return total;
        } else {
            return ((Long) fixerResult.value).longValue();
        }
    }

    /**
     * Package-private fields written by accumulate and read directly by ImpressionManager;
     * durations keeps each kept interval in order, while reports use startTime, maxDuration and
     * totalDuration.
     */
    static class TimeRecord {
        long startTime;
        long totalDuration;
        long maxDuration;
        List<Long> durations = new ArrayList();

        TimeRecord() {
        }
    }

    /**
     * Collects settings with defaults of zero, false and null, and build copies them onto a fresh
     * tracker; every build returns a new tracker, so one builder can make several with the same
     * settings.
     */
    public static class Builder {
        private static volatile IFixer __fixer_ly06__;
        private long minDuration;
        private long requiredDuration;
        private float visibleRatio;
        private int scene = 0;
        private boolean forced;
        private ShowListener visibilityCallback;
        private VisibilityListener reportCallback;

        public Builder() {
        }

        /**
         * Each setter stores its value and returns this for chaining, unless the hook supplies
         * another result.
         */
        public ImpressionTracker.Builder setMinDuration(long minDuration) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("a", "(J)Lcom/torravan/android/common/businesslib/common/impression/a$a;", this, new Object[]{new Long(minDuration)})) != null) {
                return (ImpressionTracker.Builder) fixerResult.value;
            }
            this.minDuration = minDuration;
            return this;
        }

        public ImpressionTracker.Builder setRequiredDuration(long duration) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("b", "(J)Lcom/torravan/android/common/businesslib/common/impression/a$a;", this, new Object[]{new Long(duration)})) != null) {
                return (ImpressionTracker.Builder) fixerResult.value;
            }
            this.requiredDuration = duration;
            return this;
        }

        public ImpressionTracker.Builder setVisibleRatio(float visibleRatio) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("a", "(F)Lcom/torravan/android/common/businesslib/common/impression/a$a;", this, new Object[]{new Float(visibleRatio)})) != null) {
                return (ImpressionTracker.Builder) fixerResult.value;
            }
            this.visibleRatio = visibleRatio;
            return this;
        }

        public ImpressionTracker.Builder setScene(int scene) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("a", "(I)Lcom/torravan/android/common/businesslib/common/impression/a$a;", this, new Object[]{new Integer(scene)})) != null) {
                return (ImpressionTracker.Builder) fixerResult.value;
            }
            this.scene = scene;
            return this;
        }

        public ImpressionTracker.Builder setForced(boolean forced) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("a", "(Z)Lcom/torravan/android/common/businesslib/common/impression/a$a;", this, new Object[]{new Boolean(forced)})) != null) {
                return (ImpressionTracker.Builder) fixerResult.value;
            }
            this.forced = forced;
            return this;
        }

        public ImpressionTracker.Builder setVisibilityCallback(ShowListener visibilityCallback) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/g;)Lcom/torravan/android/common/businesslib/common/impression/a$a;", this, new Object[]{visibilityCallback})) != null) {
                return (ImpressionTracker.Builder) fixerResult.value;
            }
            this.visibilityCallback = visibilityCallback;
            return this;
        }

        public ImpressionTracker.Builder setReportCallback(VisibilityListener reportCallback) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/h;)Lcom/torravan/android/common/businesslib/common/impression/a$a;", this, new Object[]{reportCallback})) != null) {
                return (ImpressionTracker.Builder) fixerResult.value;
            }
            this.reportCallback = reportCallback;
            return this;
        }

        /**
         * Copies every collected setting through the tracker's setters; the timer, flags and
         * record start from the constructor's defaults.
         */
        public ImpressionTracker build() {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult;
            if (iFixer != null && (fixerResult = iFixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/impression/a;", this, new Object[0])) != null) {
                return (ImpressionTracker) fixerResult.value;
            }
            ImpressionTracker tracker = new ImpressionTracker();
            tracker.setMinDuration(this.minDuration);
            tracker.setRequiredDuration(this.requiredDuration);
            tracker.setVisibleRatio(this.visibleRatio);
            tracker.setScene(this.scene);
            tracker.setForced(this.forced);
            tracker.setVisibilityCallback(this.visibilityCallback);
            tracker.setReportCallback(this.reportCallback);
            return tracker;
        }
    }
}
