/*
 * Takes over a view's press, click and long-press handling and reports each touch point to a
 * TouchExpandListener through setHotspot. installOn attaches it as the view's TouchDelegate and
 * keeps any earlier delegate, which onTouchEvent feeds first before running onTouch. A down event
 * presses the view, either at once or after the tap timeout through TapTask, and schedules
 * LongPressTask. An up event clicks through ClickTask unless a long press fired or the view took
 * focus, then unpresses; moving beyond the slop or a cancel clears the press and pending tasks.
 * Task objects are created lazily and reused, so each stays bound to the view it was first built
 * for.
 */
package com.torravan.android.common.uilibrary.ripple;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;

public class TouchExpandDelegate extends TouchDelegate implements View.OnTouchListener {
    private static final Rect EMPTY_BOUNDS = new Rect();
    private static volatile IFixer fixerOverride;
    private boolean delayedPressEnabled;
    private ClickTask clickTask;
    /**
     * Set by LongPressTask when a long click was handled; on up it suppresses the normal click.
     */
    boolean longPressFired;
    private LongPressTask longPressTask;
    boolean pressDelayed;
    private TapTask tapTask;
    private UnpressTask unpressTask;
    private TouchExpandListener listener;
    /**
     * -1 means not read yet; the scaled slop is fetched from ViewConfiguration on the first move.
     */
    private int touchSlop;
    private TouchDelegate wrappedDelegate;
    private WeakReference<View> viewRef;

    private final class LongPressTask implements Runnable {
        private static volatile IFixer fixerOverride;
        View view;

        private LongPressTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (!(fixerOverride == null || fixerOverride.fix("run", "()V", this, new Object[0]) == null)) {
                return;
            }
            // Long-clicks only if the view is still pressed and attached, and records the long
            // press only when performLongClick reports it handled.
            if (this.view.isPressed() && this.view.getParent() != null && this.view.performLongClick()) {
                TouchExpandDelegate.this.longPressFired = true;
            }
        }
    }

    private static final class ClickTask implements Runnable {
        private static volatile IFixer fixerOverride;
        WeakReference<View> viewRef;

        private ClickTask(View view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            if (fixerOverride != null) {
                if (fixerOverride.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
            }
            if (this.viewRef.get() != null) {
                this.viewRef.get().performClick();
            }
        }
    }

    final class TapTask implements Runnable {
        private static volatile IFixer fixerOverride;
        float downX;
        float downY;
        View view;

        TapTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (!(fixerOverride == null || fixerOverride.fix("run", "()V", this, new Object[0]) == null)) {
                return;
            }
            TouchExpandDelegate.this.pressDelayed = true;
            TouchExpandDelegate.this.setPressedAt(this.view, true, this.downX, this.downY);
            // The tap timeout has already passed, so only the rest of the long-press timeout is
            // waited: with a 500 ms long-press timeout and a 100 ms tap timeout, this waits 400
            // ms, 500 ms after the down.
            TouchExpandDelegate.this.postLongPress(this.view, ViewConfiguration.getTapTimeout());
        }
    }

    private final class UnpressTask implements Runnable {
        private static volatile IFixer fixerOverride;
        View view;

        private UnpressTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (!(fixerOverride == null || fixerOverride.fix("run", "()V", this, new Object[0]) == null)) {
                return;
            }
            this.view.setPressed(false);
        }
    }

    private TouchExpandDelegate(View view, TouchExpandListener listener, TouchDelegate wrappedDelegate) {
        // The base class needs bounds, so one shared empty Rect is passed.
        super(EMPTY_BOUNDS, view);
        this.wrappedDelegate = wrappedDelegate;
        this.viewRef = new WeakReference(view);
        this.listener = listener;
        this.touchSlop = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FixerResult fixerResult;
        if (!(fixerOverride == null || (fixerResult = fixerOverride.fix("onTouchEvent", "(Landroid/view/MotionEvent;)Z", this, new Object[]{event})) == null)) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        if (this.wrappedDelegate != null) {
            this.wrappedDelegate.onTouchEvent(event);
        }
        // The wrapped delegate's return value is ignored; the result always comes from onTouch.
        return onTouch(this.viewRef.get(), event);
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onTouch(View view, MotionEvent event) {
        FixerResult fixerResult;
        if (fixerOverride != null && (fixerResult = fixerOverride.fix("onTouch", "(Landroid/view/View;Landroid/view/MotionEvent;)Z", this, new Object[]{view, event})) != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        boolean handledFocus = false;
        float x = event.getX();
        float y = event.getY();
        // Views that are neither clickable nor long-clickable get false, leaving the event
        // unconsumed.
        if (!view.isClickable() && !view.isLongClickable()) {
            return false;
        }
        // Other actions are consumed without
        // effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.longPressFired = false;
                if (this.delayedPressEnabled) {
                    this.pressDelayed = true;
                    if (this.tapTask == null) {
                        this.tapTask = new TapTask(view);
                    }
                    this.tapTask.downX = event.getX();
                    this.tapTask.downY = event.getY();
                    // The press is deferred until the tap timeout; TapTask then sets it at the
                    // stored down point.
                    view.postDelayed(this.tapTask, (long) ViewConfiguration.getTapTimeout());
                    break;
                } else {
                    setPressedAt(view, true, x, y);
                    // An offset of 0 makes the long press wait the full long-press timeout.
                    postLongPress(view, 0);
                    break;
                }
            case MotionEvent.ACTION_UP:
                if (this.pressDelayed || view.isPressed()) {
                    // If the view takes focus here, the tap only focuses it and no click is sent.
                    if (view.isFocusable() && view.isFocusableInTouchMode() && !view.isFocused()) {
                        handledFocus = view.requestFocus();
                    }
                    if (this.pressDelayed) {
                        // A tap still pending on release is shown pressed now, so the brief touch
                        // is still visible.
                        setPressedAt(view, true, x, y);
                    }
                    if (!this.longPressFired) {
                        cancelLongPress(view);
                        if (!handledFocus) {
                            if (this.clickTask == null) {
                                this.clickTask = new ClickTask(view);
                            }
                            // Posting lets the pressed state be drawn before the click; when the
                            // post fails, the click runs at once.
                            if (!view.post(this.clickTask)) {
                                view.performClick();
                            }
                        }
                    }
                    if (this.unpressTask == null) {
                        this.unpressTask = new UnpressTask(view);
                    }
                    if (this.pressDelayed) {
                        // In delayed mode the pressed state stays for the pressed-state duration
                        // before UnpressTask clears it.
                        view.postDelayed(this.unpressTask, (long) ViewConfiguration.getPressedStateDuration());
                    } else if (!view.post(this.unpressTask)) {
                        this.unpressTask.run();
                    }
                    // Removes any pending TapTask so it cannot press the view after release.
                    cancelPendingTap(view);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The hotspot follows every move, even one outside the view.
                this.listener.setHotspot(x, y);
                if (this.touchSlop == -1) {
                    this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                }
                // Leaving the bounds plus slop cancels the pending tap, and a pressed view is
                // unpressed and loses its long press.
                if (!isInsideBounds(view, x, y, (float) this.touchSlop)) {
                    cancelPendingTap(view);
                    if (view.isPressed()) {
                        cancelLongPress(view);
                        view.setPressed(false);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                cancelPendingTap(view);
                cancelLongPress(view);
                break;
        }
        // Every action of a clickable view is consumed, including those no case handles.
        return true;
    }

    void postLongPress(View view, int second) {
        if (fixerOverride == null || fixerOverride.fix("a", "(Landroid/view/View;I)V", this, new Object[]{view, Integer.valueOf(second)}) == null) {
            // Only long-clickable views schedule the task, and longPressFired is reset for the new
            // press.
            if (view.isLongClickable()) {
                this.longPressFired = false;
                if (this.longPressTask == null) {
                    this.longPressTask = new LongPressTask(view);
                }
                // The delay is the long-press timeout minus the time already waited, so TapTask's
                // call keeps the total measured from the down.
                view.postDelayed(this.longPressTask, (long) (ViewConfiguration.getLongPressTimeout() - second));
            }
        }
    }

    @SuppressLint({"NewApi"})
    void setPressedAt(View view, boolean pressed, float x, float y) {
        if (fixerOverride == null || fixerOverride.fix("a", "(Landroid/view/View;ZFF)V", this, new Object[]{view, Boolean.valueOf(pressed), Float.valueOf(x), Float.valueOf(y)}) == null) {
            view.setPressed(pressed);
            // Pressing and moving the hotspot together keeps the listener's point in step with the
            // pressed state.
            this.listener.setHotspot(x, y);
        }
    }

    public boolean isInsideBounds(View view, float x, float y, float slop) {
        FixerResult fixerResult;
        if (!(fixerOverride == null || (fixerResult = fixerOverride.fix("a", "(Landroid/view/View;FFF)Z", this, new Object[]{view, Float.valueOf(x), Float.valueOf(y), Float.valueOf(slop)})) == null)) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        // Coordinates are view-local, and the size comes from the view's edges: for a width of 100
        // and a slop of 8, x is inside from -8 up to but not including 108.
        if (x < (-slop) || y < (-slop) || x >= ((float) ((view.getRight() - view.getLeft()) + slop)) || y >= ((float) ((view.getBottom() - view.getTop()) + slop))) {
            return false;
        }
        return true;
    }

    void cancelPendingTap(View view) {
        if (fixerOverride == null || fixerOverride.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            // The tasks are created lazily, so none may exist yet; removing a runnable that was
            // never posted has no effect.
            if (this.tapTask != null) {
                view.removeCallbacks(this.tapTask);
            }
        }
    }

    void cancelLongPress(View view) {
        if (fixerOverride == null || fixerOverride.fix("b", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            if (this.longPressTask != null) {
                view.removeCallbacks(this.longPressTask);
            }
        }
    }

    public static void installOn(View view, TouchExpandListener listener) {
        if (fixerOverride == null || fixerOverride.fix("a", "(Landroid/view/View;Lcom/torravan/android/common/uilibrary/ripple/g;)V", null, new Object[]{view, listener}) == null) {
            // A null view or listener leaves the view unchanged.
            if (view != null && listener != null) {
                TouchDelegate delegate = view.getTouchDelegate();
                // A view that already has this delegate only gets its listener replaced, so
                // delegates are not nested.
                if (delegate instanceof TouchExpandDelegate) {
                    ((TouchExpandDelegate) delegate).listener = listener;
                } else {
                    // Any earlier delegate is wrapped so that it still receives each event first.
                    view.setTouchDelegate(new TouchExpandDelegate(view, listener, delegate));
                }
            }
        }
    }
}
