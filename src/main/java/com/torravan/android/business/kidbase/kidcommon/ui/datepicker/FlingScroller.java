/*
 * Animates an integer x/y position over time for a scroller, either as a fixed-length move or as a
 * fling that slows to a stop. startScroll or fling records the start point, target, duration and
 * start time. The caller then calls computeScrollOffset on each frame, which derives currX and
 * currY from the elapsed animation time until it marks the run finished. Fling mode reads a
 * 101-entry distance curve and constants built once in the static initializer, and viscousFluid
 * shapes fixed-length moves when no interpolator is given. Each method first offers its call to
 * the static __fixer_ly06__ hook and uses its result instead when one is returned.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.datepicker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class FlingScroller {

    /**
     * Input multiplier for viscousFluid: an input of 1.0 becomes 8.0 before the curve is applied.
     */
    private static float viscousFluidScale = 8.0f;
    /**
     * Set to 1 first in the static initializer so viscousFluid(1) can be measured raw, then set to
     * its reciprocal so viscousFluid(1) returns 1.
     */
    private static float viscousFluidNormalize;
    private static float alpha;
    private static float startTension;
    /**
     * Computed as log(0.75)/log(0.9), about 2.73; fling uses decelerationRate - 1 (about 1.73) and
     * decelerationRate/(decelerationRate - 1) (about 1.58) as exponents.
     */
    private static float decelerationRate;
    private static float endTension;
    /**
     * Fling distance fraction at each hundredth of the elapsed time; index 100 is forced to
     * exactly 1.
     */
    private static final float[] SPLINE = new float[101];
    private volatile static IFixer __fixer_ly06__;
    /**
     * 0 while a startScroll move runs, 1 while a fling runs; selects the branch in
     * computeScrollOffset.
     */
    private int mode;
    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    /**
     * Cached by startScroll so that per-frame progress is a multiplication.
     */
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    private float velocity;
    /**
     * Starts true, so computeScrollOffset returns false until a scroll or fling begins.
     */
    private boolean finished;
    private Interpolator interpolator;
    private final float ppi;
    private float deceleration;
    private boolean flywheel;

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    private float computeDeceleration(float friction) {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("b", "(F)F", this, new Object[]{Float.valueOf(friction)})) != null) {
            return ((Float) fix.value).floatValue();
        }
        return 386.0878f * this.ppi * friction;
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.finished = true;
        this.interpolator = interpolator;
        // Pixels per inch taken as density times 160, so the deceleration grows with screen
        // density.
        this.ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        this.deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final int getCurrY() {
        return this.currY;
    }

    /**
     * Start speed minus a linear drop of deceleration times elapsed milliseconds over 2000; fling
     * reads it to carry an unfinished fling forward.
     */
    public float getCurrVelocity() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("c", "()F", this, new Object[0])) != null) {
            return ((Float) fix.value).floatValue();
        }
        return this.velocity - ((this.deceleration * timePassed()) / 2000.0f);
    }

    public final int getStartY() {
        return this.startY;
    }

    public final int getFinalY() {
        return this.finalY;
    }

    /**
     * Returns false only when already finished, so the call that reaches the end still returns
     * true with the final position set; callers keep redrawing while it returns true.
     */
    public boolean computeScrollOffset() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("f", "()Z", this, new Object[0])) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        if (this.finished) {
            return false;
        }
        int currentAnimationTimeMillis = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
        if (currentAnimationTimeMillis < this.duration) {
            switch (this.mode) {
                case 0:
                    // Example: 250 ms into a 1000 ms move gives progress 0.25, which the
                    // interpolator (or viscousFluid) maps to the fraction of deltaX and deltaY
                    // applied.
                    float progress = currentAnimationTimeMillis * this.durationReciprocal;
                    float interpolation = this.interpolator == null ? viscousFluid(progress) : this.interpolator.getInterpolation(progress);
                    this.currX = this.startX + Math.round(this.deltaX * interpolation);
                    this.currY = this.startY + Math.round(interpolation * this.deltaY);
                    break;
                case 1:
                    // Interpolate linearly between the two nearest precomputed spline samples
                    float elapsedFraction = (float) currentAnimationTimeMillis / this.duration;
                    // Elapsed time is below duration here, so elapsedFraction is under 1 and index
                    // is at most 99, which keeps upperIndex inside the 101-entry table. Example:
                    // 0.255 gives index 25 and a value halfway between SPLINE[25] and SPLINE[26].
                    int index = (int) (100.0f * elapsedFraction);
                    float lowerFraction = index / 100.0f;
                    int upperIndex = index + 1;
                    float lowerDistance = SPLINE[index];
                    float length = lowerDistance + ((elapsedFraction - lowerFraction) / ((upperIndex / 100.0f) - lowerFraction)) * (SPLINE[upperIndex] - lowerDistance);
                    this.currX = this.startX + Math.round((this.finalX - this.startX) * length);
                    // The position is clamped to the bounds passed to fling; once both axes sit on
                    // the target, the run ends before its duration.
                    this.currX = Math.min(this.currX, this.maxX);
                    this.currX = Math.max(this.currX, this.minX);
                    this.currY = this.startY + Math.round(length * (this.finalY - this.startY));
                    this.currY = Math.min(this.currY, this.maxY);
                    this.currY = Math.max(this.currY, this.minY);
                    if (this.currX == this.finalX && this.currY == this.finalY) {
                        this.finished = true;
                        break;
                    }
                    break;
            }
        } else {
            // Time is up, or duration was 0: snap to the target and finish.
            this.currX = this.finalX;
            this.currY = this.finalY;
            this.finished = true;
        }
        return true;
    }

    /**
     * With a duration of 0, the first computeScrollOffset jumps straight to the target.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(IIIII)V", this, new Object[]{Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(duration)}) != null) {
            return;
        }
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.deltaX = dx;
        this.deltaY = dy;
        this.durationReciprocal = 1.0f / this.duration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(IIIIIIII)V", this, new Object[]{Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(velocityX), Integer.valueOf(velocityY), Integer.valueOf(minX), Integer.valueOf(maxX), Integer.valueOf(minY), Integer.valueOf(maxY)}) != null) {
            return;
        }
        // While a fling is still running, add its remaining velocity if the new fling goes the same way
        if (this.flywheel && !this.finished) {
            float oldVelocity = getCurrVelocity();
            float dx = this.finalX - this.startX;
            float dy = this.finalY - this.startY;
            float hypotenuse = (float) Math.sqrt((dx * dx) + (dy * dy));
            // The old speed is split along the old direction. Example: an old move of dx=30, dy=40
            // gives a hypotenuse of 50, so a speed of 1000 becomes 600 and 800.
            float oldVelocityX = (dx / hypotenuse) * oldVelocity;
            float oldVelocityY = (dy / hypotenuse) * oldVelocity;
            // Both axes must match in sign, and Math.signum of 0 is 0, so a zero component
            // combines only with another zero.
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int) (velocityX + oldVelocityX);
                velocityY = (int) (velocityY + oldVelocityY);
            }
        }
        this.mode = 1;
        this.finished = false;
        // Duration and distance both grow as powers of startTension*velocity/alpha. Example: speed
        // 2000 gives a ratio of 1 and a log of 0, so duration is 1000 ms and totalDistance is 800.
        float velocity = (float) Math.sqrt((velocityX * velocityX) + (velocityY * velocityY));
        this.velocity = velocity;
        double log = Math.log((startTension * velocity) / alpha);
        this.duration = (int) (1000.0d * Math.exp(log / (decelerationRate - 1.0d)));
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // With zero speed the log is negative infinity, so duration and totalDistance come out 0
        // and both coefficients fall back to 1; the next computeScrollOffset then finishes at the
        // start point clamped to the bounds.
        float coeffX = velocity == 0.0f ? 1.0f : velocityX / velocity;
        float coeffY = velocity != 0.0f ? velocityY / velocity : 1.0f;
        int totalDistance = (int) (alpha * Math.exp((decelerationRate / (decelerationRate - 1.0d)) * log));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // The distance is split by the direction's unit vector and clamped to the bounds, so a
        // fling toward an edge stops there while its duration stays unchanged.
        this.finalX = startX + Math.round(coeffX * totalDistance);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = Math.round(totalDistance * coeffY) + startY;
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    /**
     * Rises slowly for scaled inputs below 1 and eases toward its cap above 1. Both pieces give
     * the same value at scaled = 1, and the normalize factor makes input 1 map to 1.
     */
    static float viscousFluid(float input) {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(F)F", null, new Object[]{Float.valueOf(input)})) != null) {
            return ((Float) fix.value).floatValue();
        }
        float scaled = input * viscousFluidScale;
        return (scaled < 1.0f ? scaled - (1.0f - ((float) Math.exp(-scaled))) : (((1.0f - ((float) Math.exp(1.0f - scaled))) * 0.63212055f) + 0.36787945f)) * viscousFluidNormalize;
    }

    /**
     * Milliseconds since the last startScroll or fling on the animation clock, truncated to int.
     */
    public int timePassed() {
        FixerResult fix;
        return (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("g", "()I", this, new Object[0])) == null) ? (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime) : ((Integer) fix.value).intValue();
    }

    static {
        viscousFluidNormalize = 1.0f;
        alpha = 800.0f;
        startTension = 0.4f;
        // These must be set before the table below, which reads startTension and endTension.
        decelerationRate = (float) (Math.log(0.75d) / Math.log(0.9d));
        endTension = 1.0f - startTension;
        // For each sample position, bisect the bezier parameter and store the matching distance
        float low = 0.0f;
        for (int i = 0; i <= 100; i++) {
            float target = i / 100.0f;
            float high = 1.0f;
            while (true) {
                float mid = ((high - low) / 2.0f) + low;
                float oneMinusMid = 1.0f - mid;
                float coefficient = 3.0f * mid * oneMinusMid;
                float midCubed = mid * mid * mid;
                // value is the curve's time coordinate for parameter mid. The loop narrows mid
                // until value lies within 1e-5 of the target, then stores the distance coordinate
                // 3*mid*(1-mid)+mid^3.
                float value = (((startTension * oneMinusMid) + (endTension * mid)) * coefficient) + midCubed;
                if (Math.abs(value - target) < 1.0E-5d) {
                    SPLINE[i] = coefficient + midCubed;
                    break;
                } else if (value > target) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
        }
        SPLINE[100] = 1.0f;
        // viscousFluidNormalize is still 1 here, so this measures the raw value at 1 (about
        // 0.9994) and stores its reciprocal.
        viscousFluidNormalize = 1.0f / viscousFluid(1.0f);
    }
}
