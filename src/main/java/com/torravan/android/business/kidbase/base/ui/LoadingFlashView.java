/*
 * Wraps an inflated loading layout in a FrameLayout and shows or hides a progress bar inside it.
 * Every constructor inflates and adds that layout, and an optional animation type attribute
 * decides whether onLayout centers it. onFinishInflate finds the progress bar, tints its
 * indeterminate drawable and marks the view ready. show makes the bar visible only after that, and
 * only while this view is visible. hide runs on detach and whenever the view is made not visible.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.display.UIUtils;

public class LoadingFlashView extends FrameLayout {
    /**
     * When this fixer is set and returns a non-null result, each guarded method returns without
     * running its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    private View loadingView;

    private ProgressBar progressBar;

    /**
     * Set only in onFinishInflate, which Android calls after inflating from XML; a view built in
     * code stays not ready, and show then does nothing.
     */
    private boolean ready;

    /**
     * Read from loading_animation_type, with 1 as the default when attributes exist; it stays 0
     * for code-only construction.
     */
    private int animationType;

    public LoadingFlashView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LoadingFlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", this,
                new Object[]{context, attrs, defStyleAttr}) != null) {
            return;
        }
        // attachToRoot is false, so the view is not attached during inflation and is added
        // explicitly below.
        loadingView = LayoutInflater.from(context).inflate(R.layout.ew, this, false);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingFlashView, defStyleAttr, 0);
            animationType = ta.getInt(R.styleable.LoadingFlashView_loading_animation_type, 0x1);
            ta.recycle();
        }
        addView(loadingView);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onLayout", "(ZIIII)V", this,
                new Object[]{changed, left, top, right, bottom}) != null) {
            return;
        }
        // type 2 centers the loading view
        if (animationType == 0x2) {
            // Centers using the child's measured size within this view's own width and height.
            // Example: 300 wide with a 100-wide child gives a left edge of 100.
            int gLeft = (right - left - loadingView.getMeasuredWidth()) / 2;
            int gTop = (bottom - top - loadingView.getMeasuredHeight()) / 2;
            int gRight = gLeft + loadingView.getMeasuredWidth();
            int gBottom = gTop + loadingView.getMeasuredHeight();
            loadingView.layout(gLeft, gTop, gRight, gBottom);
        } else {
            // Any other type uses FrameLayout's layout with the child's layout params.
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onFinishInflate() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onFinishInflate", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onFinishInflate();
        // This search also covers the loading layout, which the constructor has already added.
        progressBar = (ProgressBar) findViewById(R.id.vb);
        try {
            Drawable d = UIUtils.createIndeterminateDrawable(getContext(), progressBar);
            // Any failure while building or tinting the drawable is caught, and the bar keeps its
            // default indeterminate drawable.
            if (d != null) {
                DrawableCompat.setTint(d, ContextCompat.getColor(getContext(), R.color.c_));
                progressBar.setIndeterminateDrawable(d);
            }
        } catch (Exception ex) {
            // keep the default indeterminate drawable
        }
        ready = true;
    }

    public void show() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Both conditions must hold; a hidden or not-yet-ready view leaves the bar as it is.
        if (getVisibility() == View.VISIBLE && ready) {
            ViewUtils.setViewVisibility(progressBar, View.VISIBLE);
        }
    }

    public void hide() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        ViewUtils.setViewVisibility(progressBar, View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDetachedFromWindow", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDetachedFromWindow();
        hide();
    }

    @Override
    public void setVisibility(int visibility) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setVisibility", "(I)V", this, new Object[]{visibility}) != null) {
            return;
        }
        super.setVisibility(visibility);
        // INVISIBLE and GONE both hide the bar; becoming visible again does not bring it back, so
        // show must be called.
        if (visibility != View.VISIBLE) {
            hide();
        }
    }

}
