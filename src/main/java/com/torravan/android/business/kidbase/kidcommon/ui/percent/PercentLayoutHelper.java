package com.torravan.android.business.kidbase.kidcommon.ui.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the children of a layout by percent of the layout's own size. A child's
 * layout_widthPercent / layout_heightPercent (app namespace, e.g. "50%") replace its width and
 * height while the layout measures (adjustChildren) and are undone after layout
 * (restoreChildren), so every measure starts from the declared sizes.
 */
public class PercentLayoutHelper {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    /**
     * Layout params that carry percent sizes.
     */
    public interface PercentLayoutParams {
        PercentInfo getPercentInfo();
    }

    /**
     * Percent sizes of one child as fractions (0.5 for 50%); a negative value means not set.
     */
    public static class PercentInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        int preservedWidth;
        int preservedHeight;
        boolean adjusted;

        void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            if (!adjusted) {
                preservedWidth = params.width;
                preservedHeight = params.height;
                adjusted = true;
            }
            if (widthPercent >= 0) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(heightHint * heightPercent);
            }
        }

        void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (adjusted) {
                params.width = preservedWidth;
                params.height = preservedHeight;
                adjusted = false;
            }
        }
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * The child's percent sizes from its XML attributes, or null when it declares none.
     */
    public static PercentInfo parsePercentInfo(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        float width = parsePercent(attrs.getAttributeValue(APP_NAMESPACE, "layout_widthPercent"));
        float height = parsePercent(attrs.getAttributeValue(APP_NAMESPACE, "layout_heightPercent"));
        if (width < 0 && height < 0) {
            return null;
        }
        PercentInfo info = new PercentInfo();
        info.widthPercent = width;
        info.heightPercent = height;
        return info;
    }

    static float parsePercent(String value) {
        if (value == null || !value.endsWith("%")) {
            return -1f;
        }
        try {
            return Float.parseFloat(value.substring(0, value.length() - 1).trim()) / 100f;
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    /**
     * Reads layout_width and layout_height, defaulting to 0, so a child sized only by percent
     * needs neither in XML.
     */
    public static void readBaseAttributes(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /**
     * Gives every child with percent sizes its size in pixels of the space inside the padding.
     */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0, count = host.getChildCount(); i < count; i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentInfo info = ((PercentLayoutParams) params).getPercentInfo();
                if (info != null) {
                    info.fillLayoutParams(params, widthHint, heightHint);
                }
            }
        }
    }

    /**
     * Puts back the sizes adjustChildren replaced.
     */
    public void restoreChildren() {
        for (int i = 0, count = host.getChildCount(); i < count; i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentInfo info = ((PercentLayoutParams) params).getPercentInfo();
                if (info != null) {
                    info.restoreLayoutParams(params);
                }
            }
        }
    }

    /**
     * Whether a child came out smaller than its content in a percent-sized dimension that was
     * declared wrap_content; such a child gets wrap_content back and the layout must measure
     * again.
     */
    public boolean needsRemeasure() {
        boolean remeasure = false;
        for (int i = 0, count = host.getChildCount(); i < count; i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof PercentLayoutParams)) {
                continue;
            }
            PercentInfo info = ((PercentLayoutParams) params).getPercentInfo();
            if (info == null) {
                continue;
            }
            if (info.widthPercent >= 0 && info.preservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
            if (info.heightPercent >= 0 && info.preservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                remeasure = true;
            }
        }
        return remeasure;
    }
}
