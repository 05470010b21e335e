/*
 * Draws a drawable divider after each visible child of a RecyclerView and reserves matching space
 * below each item (vertical) or to its right (horizontal). The constructor takes the divider from
 * the given resource id, or from the theme's listDivider attribute when the id is zero or less,
 * and then validates the orientation through setOrientation. onDraw dispatches on orientation to
 * drawVertical or drawHorizontal. getItemOffsets uses the same orientation and the divider's
 * intrinsic size, so drawn dividers land in the reserved gaps. When skipHeaderFooter is set, both
 * paths consult isHeaderOrFooter, and each method first offers the call to the static fixer and
 * returns early on a non-null result.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Static hook checked at the start of every method; a non-null result from its fix call
     * replaces the method's own logic. Each method reads it once into a local, so the null check
     * and the call see the same value.
     */
    private static volatile IFixer __fixer_ly06__;

    private Drawable divider;
    private int dividerPadding;
    private boolean skipHeaderFooter;
    /**
     * Single-entry attribute array for obtainStyledAttributes, so index 0 of the returned
     * TypedArray is the theme's listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    // 0 = horizontal list, 1 = vertical list
    private int orientation = 0;

    @SuppressLint("ResourceType")
    public DividerItemDecoration(Context ctx, int orientation, int dividerResId) {
        // A non-positive id means no explicit divider, so the theme is used instead. The
        // TypedArray must be recycled after reading. The drawable can be null if the theme defines
        // none, and then drawing and offsets become no-ops.
        if (dividerResId <= 0) {
            final TypedArray a = ctx.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        } else {
            divider = ContextCompat.getDrawable(ctx, dividerResId);
        }
        // Goes through the setter rather than the field, so an invalid orientation throws here in
        // the constructor.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(orientation)}) != null) {
            return;
        }
        // Only 0 and 1 are accepted; anything else throws and keeps the previous orientation.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDraw",
                "(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;)V",
                this, new Object[]{c, parent, state}) != null) {
            return;
        }
        // Any orientation other than 1 draws horizontally, matching the branch in getItemOffsets.
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;)V",
                this, new Object[]{c, parent}) != null) {
            return;
        }
        if (divider == null) {
            return;
        }
        // The divider spans the parent's content width, inset on both sides by dividerPadding.
        // Example: width 1080, paddings 16 and 16, and dividerPadding 8 give left 24 and right
        // 1056.
        final int left = parent.getPaddingLeft() + dividerPadding;
        final int right = parent.getWidth() - parent.getPaddingRight() - dividerPadding;
        final int dividerHeight = divider.getIntrinsicHeight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The layout params carry the child's adapter position and margins; the cast relies on
            // the children being laid out by RecyclerView.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (skipHeaderFooter && isHeaderOrFooter(parent, params.getViewAdapterPosition())) {
                continue;
            }
            // Starts just past the child's bottom margin, inside the gap that getItemOffsets
            // reserved. Example: child bottom 300, bottomMargin 4 and intrinsic height 2 give a
            // top of 304 and a bottom of 306.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;)V",
                this, new Object[]{c, parent}) != null) {
            return;
        }
        if (divider == null) {
            return;
        }
        // Mirrors the vertical case with the axes swapped: full content height inset by
        // dividerPadding, placed after each child's right margin, and as wide as the drawable's
        // intrinsic width.
        final int top = parent.getPaddingTop() + dividerPadding;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - dividerPadding;
        final int dividerWidth = divider.getIntrinsicWidth();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (skipHeaderFooter && isHeaderOrFooter(parent, params.getViewAdapterPosition())) {
                continue;
            }
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * True only when parent is an ExtendRecyclerView whose adapter reports pos as a header or
     * footer position; on any other RecyclerView nothing is skipped.
     */
    private boolean isHeaderOrFooter(RecyclerView parent, int pos) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/support/v7/widget/RecyclerView;I)Z", this,
                    new Object[]{parent, Integer.valueOf(pos)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (!(parent instanceof ExtendRecyclerView)) {
            return false;
        } else {
            final ExtendRecyclerView extendRecyclerView = (ExtendRecyclerView) parent;
            return extendRecyclerView.isHeaderPosition(pos) || extendRecyclerView.isFooterPosition(pos);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("getItemOffsets",
                "(Landroid/graphics/Rect;ILandroid/support/v7/widget/RecyclerView;)V", this,
                new Object[]{outRect, Integer.valueOf(itemPosition), parent}) != null) {
            return;
        }
        // With no divider, or for a skipped header or footer, the item gets no extra space, which
        // keeps offsets in step with what the draw methods skip. Otherwise space goes only on the
        // bottom (orientation 1) or on the right, sized by the intrinsic height or width.
        if (divider == null || (skipHeaderFooter && isHeaderOrFooter(parent, itemPosition))) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (orientation == 1) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }
}
