/*
 * Warns through WarnNotifier when a bitmap background is at least twice the view's width and
 * height. setBackgroundDrawable runs the check at once when the view already has a size. Otherwise
 * it saves a weak reference to the bitmap and a Throwable with the setting call's stack, and
 * onSizeChanged performs the check later with the real size.
 */
package com.selrenia.buildtools.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

@Keep
public class __View extends View {
    /**
     * Background bitmap awaiting a deferred check; weak so a pending check does not keep it alive.
     */
    private WeakReference<Bitmap> __backgroundBitmap;
    /**
     * Stack captured when the pending background was set, used in the warning instead of the
     * layout stack.
     */
    private Throwable __stackTrace;

    public __View(Context context) {
        super(context);
    }

    public __View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public __View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public __View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // Reset first, so setting a null or non-bitmap background cancels a check still pending
        // from an earlier bitmap.
        __backgroundBitmap = null;
        __stackTrace = null;
        if (background instanceof BitmapDrawable) {
            Bitmap tmp = ((BitmapDrawable) background).getBitmap();
            if (tmp != null) {
                int width = getWidth();
                int height = getHeight();
                //由于getWidth可能为0，所以这里用弱引用对其缓存，待尺寸变化后再检查
                if (width > 0 && height > 0) {
                    // Example: a 120x80 view warns for a 240x160 bitmap, but not for 240x159,
                    // because both dimensions must reach double.
                    if (tmp.getWidth() >= (width << 1) && tmp.getHeight() >= (height << 1)) {
                        BitmapWarnInfo warnInfo = new BitmapWarnInfo(getClass().getName()
                                , Log.getStackTraceString(new Throwable())
                                , tmp.getWidth()
                                , tmp.getHeight()
                                , width
                                , height);
                        WarnNotifier.showWarning(getContext(), warnInfo);
                    }
                    __backgroundBitmap = null;
                    __stackTrace = null;
                } else {
                    // Width or height is still 0, so the check waits for onSizeChanged; the stack
                    // is captured now while the caller is on it.
                    __backgroundBitmap = new WeakReference<>(tmp);
                    __stackTrace = new Throwable();
                }
            }
        }
    }

    /**
     * 尺寸确定后检查之前缓存的背景图
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Bitmap tmp;
        //设置背景检查
        tmp = __backgroundBitmap == null ? null : __backgroundBitmap.get();
        // A cleared weak reference means the bitmap was collected, so there is nothing to check.
        if (tmp != null) {
            //检查大小
            if (tmp.getWidth() >= (w << 1) && tmp.getHeight() >= (h << 1)) {
                BitmapWarnInfo warnInfo = new BitmapWarnInfo(getClass().getName()
                        , Log.getStackTraceString(__stackTrace)
                        , tmp.getWidth()
                        , tmp.getHeight()
                        , w
                        , h);
                WarnNotifier.showWarning(getContext(), warnInfo);
            }

            // The pending check is consumed even without a warning, so later resizes do not report
            // it again.
            __backgroundBitmap = null;
            __stackTrace = null;
        }
    }

}
