/*
 * Raises a view to the end of its parent's child list only when it is not already the last child.
 */
package com.torravan.android.common.uilibrary.display;

import android.view.View;
import android.view.ViewGroup;

/**
 * 可以确保view当前绘制的位于最上层
 */
public class ViewZOrder {

    /**
     * 保证view当前绘制的位于最上层
     *
     * @param view View或者其子类的实例
     */
    public static void raiseIfNotTop(View view) {
        if (view == null) {
            return;
        }
        // bringToFront is skipped when the view is already last, which avoids a needless reorder.
        if (!isTopChild(view)) {
            view.bringToFront();
        }
    }

    /**
     * 判断view是否绘制在父容器最上层
     *
     * @param view view
     * @return 是否在父容器最上层
     */
    public static boolean isTopChild(View view) {
        if (view == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // The last index counts as top, e.g. with three children only index 2 passes; a view
            // whose parent is not a ViewGroup counts as not on top.
            return !(parent.indexOfChild(view) != parent.getChildCount() - 1);
        }
        return false;
    }
}
