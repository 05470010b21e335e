/*
 * Puts a DraweeHolder behind an ImageViewTouchBase, so that images loaded through a
 * DraweeController show in this view. setHierarchy and setController pass their argument to the
 * holder and then hand the holder's top-level drawable to the base class's setImageDrawable. The
 * window attach and detach callbacks, including temporary detach, are forwarded to the holder as
 * onAttach and onDetach, which ties loading to whether the view is attached. Like the download
 * views, each method first offers its call to __fixer_ly06__ and runs its own body only when that
 * field is null or returns null.
 */
package com.torravan.android.common.uilibrary.widget.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.common.internal.Objects;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.view.DraweeHolder;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class DraweeImageViewTouch extends ImageViewTouchBase {
    private static volatile IFixer __fixer_ly06__;
    private DraweeHolder<DraweeHierarchy> draweeHolder;

    public DraweeImageViewTouch(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initDraweeHolder(context);
    }

    private void initDraweeHolder(Context context) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) == null) {
            // The holder starts with a null hierarchy; setHierarchy supplies one later.
            draweeHolder = DraweeHolder.create(null, context);
        }
    }

    public void setHierarchy(DraweeHierarchy hierarchy) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("setHierarchy", "(Lcom/facebook/drawee/c/c;)V", this, new Object[]{hierarchy}) == null) {
            draweeHolder.setHierarchy(hierarchy);
            // The drawable is read from the holder again after each change; setController repeats
            // this, so the base view shows the holder's current top-level drawable.
            super.setImageDrawable(draweeHolder.getTopLevelDrawable());
        }
    }

    public void setController(DraweeController controller) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("setController", "(Lcom/facebook/drawee/c/a;)V", this, new Object[]{controller}) == null) {
            draweeHolder.setController(controller);
            super.setImageDrawable(draweeHolder.getTopLevelDrawable());
        }
    }

    public DraweeController getController() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getController", "()Lcom/facebook/drawee/c/a;", this, new Object[0]);
            if (fix != null) {
                return (DraweeController) fix.value;
            }
        }
        return draweeHolder.getController();
    }

    /**
     * 当绑定时，发起Fresco请求去加载图片。
     */
    @Override
    protected void onAttachedToWindow() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAttachedToWindow", "()V", this, new Object[0]) == null) {
            super.onAttachedToWindow();
            draweeHolder.onAttach();
        }
    }

    /**
     * 当解绑时，取消Fresco加载图片。
     */
    @Override
    protected void onDetachedFromWindow() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDetachedFromWindow", "()V", this, new Object[0]) == null) {
            super.onDetachedFromWindow();
            draweeHolder.onDetach();
        }
    }

    /**
     * 临时解绑时，取消加载图片。
     */
    @Override
    public void onStartTemporaryDetach() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onStartTemporaryDetach", "()V", this, new Object[0]) == null) {
            super.onStartTemporaryDetach();
            // Paired with onAttach in onFinishTemporaryDetach, so the holder sees a detach and a
            // re-attach around each temporary detach.
            draweeHolder.onDetach();
        }
    }

    /**
     * 临时解绑结束时，重新加载图片。
     */
    @Override
    public void onFinishTemporaryDetach() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onFinishTemporaryDetach", "()V", this, new Object[0]) == null) {
            super.onFinishTemporaryDetach();
            draweeHolder.onAttach();
        }
    }

    @Override
    public String toString() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Prints "<no holder set>" when draweeHolder is null, as happens when __fixer_ly06__
        // handled initDraweeHolder instead of this class.
        return Objects.toStringHelper(this).add("holder", draweeHolder != null ? draweeHolder.toString() : "<no holder set>").toString();
    }

}
