/*
 * FrameLayout that feeds the touch events it receives into a GestureDetector. It forwards taps,
 * scrolls and flings to one optional listener as start and end coordinates. onTouchEvent always
 * claims the event stream so the detector sees every event after the down, while
 * dispatchTouchEvent keeps normal delivery to children. The inner detector listener logs each
 * gesture. When a listener is set, it calls the listener and reports the gesture as handled;
 * otherwise it falls back to the default behavior.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class GestureLayout extends FrameLayout{
    // Hot-fix hook; when set, it may replace the method bodies below.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Receives gestures in this view's own coordinates (getX/getY), with the start and end x
     * values passed before the start and end y values.
     */
    public interface OnGestureListener{
        void onSingleTap(float x,float y);
        /**
         * sx and sy come from the down event, and ex and ey come from the latest move. A drag from
         * (10,20) to (50,80) therefore arrives as 10, 50, 20, 80 at that step, not as per-step
         * distances.
         */
        void onScrollBetween(float sx,float ex,float sy,float ey);
        /**
         * speedx and speedy are the detector's fling velocities in pixels per second.
         */
        void onFlingBetween(float sx,float ex,float sy,float ey,float speedx,float speedy);
    }


    private final GestureDetector detector;
    public GestureLayout(Context context) {
        this(context, null);
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The detector is built once with the inner listener. That listener reads the listener
        // field on each callback, so setOnGestureListener can be called at any time.
        detector = new GestureDetector(context,new GestureDetectorListener());
    }
    /**
     * When null, gestures are only logged.
     */
    OnGestureListener listener;
    public void setOnGestureListener(OnGestureListener listener){
        this.listener = listener;
    }
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("onTouchEvent", "(Landroid/view/MotionEvent;)Z", this, new Object[]{event});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        Logger.d("GestureLayout"," onTouchEvent");
        // The detector's own return value is ignored. This view consumes every event, so once it
        // gets the down it also receives the following moves and the up.
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("dispatchTouchEvent", "(Landroid/view/MotionEvent;)Z", this,
                    new Object[]{ev});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        Logger.d("GestureLayout","activity dispatchTouchEvent");
        // Children still get events first, and onTouchEvent runs only for events no child
        // consumes.
        return super.dispatchTouchEvent(ev);
    }

    private class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public boolean onDown(MotionEvent e) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("onDown", "(Landroid/view/MotionEvent;)Z", this, new Object[]{e});
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            // The log uses raw screen coordinates, while the listener calls below use view-local
            // ones.
            Logger.d("GestureLayout","MyGestureDetector onDown x="+e.getRawX()+", y="+e.getRawY());
            return super.onDown(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null
                    && fixer.fix("onShowPress", "(Landroid/view/MotionEvent;)V", this, new Object[]{e}) != null) {
                return;
            }
            Logger.d("GestureLayout","MyGestureDetector onShowPress x="+e.getRawX()+", y="+e.getRawY());
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("onSingleTapUp", "(Landroid/view/MotionEvent;)Z", this,
                        new Object[]{e});
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            Logger.d("GestureLayout","MyGestureDetector onSingleTapUp x="+e.getRawX()+", y="+e.getRawY());
            if(listener!=null){
                // Returning true marks the tap as handled once the listener has been told.
                listener.onSingleTap(e.getX(),e.getY());
                return true;
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("onScroll", "(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z",
                        this, new Object[]{e1, e2, distanceX, distanceY});
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            Logger.d("GestureLayout","MyGestureDetector onScroll distanceX="+distanceX+", distanceY="+distanceY);
            if(listener!=null){
                // e1 is the gesture's down event and e2 is the current move. The per-step
                // distanceX and distanceY are not passed on.
                listener.onScrollBetween(e1.getX(),e2.getX(),e1.getY(),e2.getY());
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null
                    && fixer.fix("onLongPress", "(Landroid/view/MotionEvent;)V", this, new Object[]{e}) != null) {
                return;
            }
            Logger.d("GestureLayout","MyGestureDetector onLongPress ");
            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("onFling", "(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z",
                        this, new Object[]{down, up, velocityX, velocityY});
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            Logger.d("GestureLayout","MyGestureDetector onFling velocityX="+velocityX+", velocityY="+velocityY);
            if(listener!=null){
                // Start and end positions come from the down and up events, and the velocities are
                // passed through unchanged.
                listener.onFlingBetween(down.getX(),up.getX(),down.getY(),up.getY(),velocityX,velocityY);
                return true;
            }
            return super.onFling(down, up, velocityX, velocityY);
        }
    }

}
