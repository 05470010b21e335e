/*
 * Warns when a bitmap background or image is at least twice the view's width and height. Each
 * setter checks at once if the view already has a size. Otherwise it keeps a weak reference to the
 * bitmap and a Throwable holding the setting call's stack, and onSizeChanged runs the deferred
 * check with the new size and that saved stack. Background and image use separate field pairs, and
 * each setter clears its own pair first, so only the latest bitmap is ever pending. Warnings go
 * through WarnNotifier.
 */
package com.selrenia.buildtools.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
@Keep
public class __ImageView extends ImageView {
    /**
     * Background bitmap awaiting a deferred check; held weakly so a pending check does not keep
     * the bitmap alive.
     */
    private WeakReference<Bitmap> __backgroundBitmap;
    /**
     * Stack of the call that set that background, reported if the deferred check warns.
     */
    private Throwable __backgroundStackTrace;
    /**
     * Image bitmap awaiting a deferred check, held weakly for the same reason.
     */
    private WeakReference<Bitmap> __imageBitmap;
    private Throwable __imageStackTrace;

    public __ImageView(Context context) {
        super(context);
    }

    public __ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public __ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public __ImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // Clearing first means a null or non-bitmap drawable cancels any check still pending for
        // the previous background.
        __backgroundBitmap = null;
        __backgroundStackTrace = null;
        if (background instanceof BitmapDrawable) {
            Bitmap tmp = ((BitmapDrawable) background).getBitmap();
            if (tmp != null) {
                int width = getWidth();
                int height = getHeight();
                //由于getWidth可能为0，所以这里用弱引用对其缓存，待尺寸变化后再检查
                if (width > 0 && height > 0) {
                    // Example: for a 100x50 view, a 200x100 bitmap warns but a 200x99 one does
                    // not, because both sides must reach double.
                    if (tmp.getWidth() >= (width << 1) && tmp.getHeight() >= (height << 1)) {
                        BitmapWarnInfo warnInfo = new BitmapWarnInfo(getClass().getName()
                                , Log.getStackTraceString(new Throwable())
                                , tmp.getWidth()
                                , tmp.getHeight()
                                , width
                                , height);
                        WarnNotifier.showWarning(getContext(), warnInfo);
                    }
                    // The check has run, so nothing is left for onSizeChanged.
                    __backgroundBitmap = null;
                    __backgroundStackTrace = null;
                } else {
                    // Size is unknown yet, so the check is deferred; the Throwable is created here
                    // so the report shows this caller rather than layout.
                    __backgroundBitmap = new WeakReference<>(tmp);
                    __backgroundStackTrace = new Throwable();
                }
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // The drawable is read back through getDrawable, so all three image setters check whatever
        // the base class actually stored.
        __checkImageBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        __checkImageBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        __checkImageBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Bitmap tmp;
        //设置背景检查
        tmp = __backgroundBitmap == null ? null : __backgroundBitmap.get();
        if (tmp != null) {
            //检查大小
            if (tmp.getWidth() >= (w << 1) && tmp.getHeight() >= (h << 1)) {
                BitmapWarnInfo warnInfo = new BitmapWarnInfo(getClass().getName()
                        , Log.getStackTraceString(__backgroundStackTrace)
                        , tmp.getWidth()
                        , tmp.getHeight()
                        , w
                        , h);
                WarnNotifier.showWarning(getContext(), warnInfo);
            }

            // The deferred check runs only once; it is cleared whether or not it warned.
            __backgroundBitmap = null;
            __backgroundStackTrace = null;
        }
        //设置视图检查
        tmp = __imageBitmap == null ? null : __imageBitmap.get();
        if (tmp != null) {
            //检查大小
            if (tmp.getWidth() >= (w << 1) && tmp.getHeight() >= (h << 1)) {
                BitmapWarnInfo warnInfo = new BitmapWarnInfo(getClass().getName()
                        , Log.getStackTraceString(__imageStackTrace)
                        , tmp.getWidth()
                        , tmp.getHeight()
                        , w
                        , h);
                WarnNotifier.showWarning(getContext(), warnInfo);
            }

            // Cleared so later size changes do not repeat the warning.
            __imageBitmap = null;
            __imageStackTrace = null;
        }
    }

    /**
     * 检查图片资源是否满足要求
     */
    private void __checkImageBitmap() {
        // Takes no parameter and reads from the view, so the check covers drawables produced by
        // resource IDs and URIs too.
        Drawable cur = getDrawable();
        // Resetting first cancels any pending image check when the new drawable has no bitmap.
        __imageBitmap = null;
        __imageStackTrace = null;
        if (cur instanceof BitmapDrawable) {
            Bitmap tmp = ((BitmapDrawable) cur).getBitmap();
            if (tmp != null) {
                int width = getWidth();
                int height = getHeight();

                if (width > 0 && height > 0) {
                    if (tmp.getWidth() >= (width << 1) && tmp.getHeight() >= (height << 1)) {
                        BitmapWarnInfo warnInfo = new BitmapWarnInfo(getClass().getName()
                                , Log.getStackTraceString(new Throwable())
                                , tmp.getWidth()
                                , tmp.getHeight()
                                , width
                                , height);
                        WarnNotifier.showWarning(getContext(), warnInfo);
                    }
                    __imageBitmap = null;
                    __imageStackTrace = null;
                } else {
                    __imageBitmap = new WeakReference<>(tmp);
                    __imageStackTrace = new Throwable();
                }
            }
        }
    }
}
