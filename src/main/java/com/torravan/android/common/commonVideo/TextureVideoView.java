/*
 * TextureView used as a video surface that records the display's pixel width and height when it is
 * built, and logs them when Logger debugging is on. Both constructors route through init, and the
 * attach, detach and size-change callbacks only pass through to TextureView, each first offering
 * its work to the patch hook.
 */
package com.torravan.android.common.commonVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.TextureView;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.IFixer;

public class TextureVideoView extends TextureView {
    // Patch hook: a non-null result from fix() replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;
    private final String TAG = "TextureVideoView";
    private Context context;
    private int screenHeight;
    private int screenWidth;

    /**
     * The two-argument constructor is the one layout inflation calls from XML; the one-argument
     * form reaches it with null attributes.
     */
    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureVideoView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
            return;
        }
        this.context = context;
        // These are the whole display's pixel sizes, not this view's, and they are read once, so a
        // later rotation does not update them.
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // The guard avoids building the message string when debug logging is off.
        if (Logger.debug()) {
            Logger.d(TAG, "TextureVideoView Is Showing! Width: " + this.screenWidth + ", height: " + this.screenHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDetachedFromWindow", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onAttachedToWindow", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{width, height, oldWidth, oldHeight}) != null) {
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
