/*
 * Arranges children in wrapped lines, along rows when orientation is 0 and down columns otherwise,
 * starting a new line when a child would pass the available size or asks for a break. onMeasure
 * does all the placing: it measures each visible child, stores the child's top-left corner in its
 * FlowLayoutParams and sizes the container. onLayout only applies those stored corners, so it
 * depends on a measure pass having run first. Gaps come from per-child layout attributes when set
 * and from the container's spacing otherwise. Most methods first ask the static IFixer, and a
 * non-null result replaces their own work.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class FlowLayout extends ViewGroup {
   private static volatile IFixer __fixer_ly06__;
   /**
    * Pixel gap after each child within a row, or between columns in vertical orientation. It is
    * used when a child sets no right space of its own.
    */
   private int horizontalSpacing = 0;
   /**
    * Pixel gap between rows, or between items within a column in vertical orientation. It is used
    * when a child sets no bottom space.
    */
   private int verticalSpacing = 0;
   /**
    * 0 flows in rows; any other value flows in columns, with the roles of width and height swapped
    * in onMeasure.
    */
   private int orientation = 0;
   /**
    * When true, each line after a wrap starts where the second child began on the first line.
    */
   private boolean alignSecondChild = false;
   private boolean showMarkers = false;

   /**
    * These three ViewGroup hooks delegate to the overridable create methods, so children carry the
    * FlowLayoutParams that onMeasure and onLayout cast to.
    */
   @Override
   protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
      return this.createDefaultLayoutParams();
   }

   @Override
   public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
      return this.createLayoutParams(attrs);
   }

   @Override
   protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
      return this.createLayoutParams(params);
   }

   public FlowLayout(Context context) {
      super(context);
      this.readAttributes(context, (AttributeSet)null);
   }

   public FlowLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.readAttributes(context, attrs);
   }

   public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // defStyleAttr goes to the superclass only; readAttributes resolves the FlowLayout styleable
      // without it.
      this.readAttributes(context, attrs);
   }

   /**
    * Takes effect at the next measure pass, for children with no bottom space of their own.
    */
   public void setVerticalSpacing(int spacing) {
      this.verticalSpacing = spacing;
   }

   public void setHorizontalSpacing(int spacing) {
      this.horizontalSpacing = spacing;
   }

   // Lays children out along the main axis (horizontal for orientation 0, vertical otherwise),
   // wrapping to a new line when the limit is exceeded or a child requests a line break.
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      IFixer fixer = __fixer_ly06__;
      // A non-null fixer result skips measuring entirely, leaving setMeasuredDimension to the
      // fixer.
      if (fixer != null && fixer.fix("onMeasure", "(II)V", this, new Object[]{widthMeasureSpec, heightMeasureSpec}) != null) {
         return;
      }

      // The space inside the padding; lineLimit becomes the wrap threshold along the main axis.
      int lineLimit = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
      int heightLimit = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
      int lineMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      // In column mode the main axis is vertical, so wrapping is tested against the height and its
      // mode.
      if (this.orientation != 0) {
         lineLimit = heightLimit;
         lineMode = heightMode;
      }

      int childCount = this.getChildCount();
      // lineLength is where the next child would start on the current line, spacing included.
      // lineOffset is where that line starts across the axis, lineDepth is its thickest child, and
      // lineDepthWithSpacing is the step to the next line.
      int maxLineLength = 0;
      int totalDepth = 0;
      int lineLength = 0;
      int lineOffset = 0;
      int lineDepthWithSpacing = 0;
      int lineDepth = 0;
      // Stays -1 until it is set from the first visible child, and only while alignSecondChild is
      // on.
      int secondChildOffset = -1;

      for (int index = 0; index < childCount; index++) {
         View child = this.getChildAt(index);
         // GONE children take no space and keep whatever position their params already hold.
         if (child.getVisibility() != View.GONE) {
            FlowLayout.FlowLayoutParams params = (FlowLayout.FlowLayoutParams)child.getLayoutParams();
            // Each child is measured against the whole parent spec less padding, not against the
            // space left on the line.
            child.measure(getChildMeasureSpec(widthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight(), params.width), getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom(), params.height));
            int lineSpacing = this.getHorizontalSpacing(params);
            int depthSpacing = this.getVerticalSpacing(params);
            int childLength = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            int childDepth;
            // Maps width and height onto the length along the line and the depth across it. In
            // column mode the two spacings swap as well, so vertical spacing separates items in a
            // column and horizontal spacing separates columns.
            if (this.orientation == 0) {
               childDepth = measuredHeight;
            } else {
               childDepth = childLength;
               childLength = measuredHeight;
               int swap = lineSpacing;
               lineSpacing = depthSpacing;
               depthSpacing = swap;
            }

            // childEnd leaves out the trailing spacing, so the gap after the last item never
            // forces a wrap; lineLength adds it for the next child.
            int childEnd = lineLength + childLength;
            lineLength = childEnd + lineSpacing;
            // Captured once: the first visible child's end plus its spacing, which is where the
            // second child starts.
            if (this.alignSecondChild && secondChildOffset == -1) {
               secondChildOffset = lineLength;
            }

            // Mode 0 is MeasureSpec.UNSPECIFIED, in which only breakLine starts a new line.
            // Example: with a limit of 300 and three 100 px children spaced 10 px apart, the ends
            // are 100, 210 and 320, so the third child wraps and restarts with childEnd 100.
            if (params.breakLine || (lineMode != 0 && childEnd > lineLimit)) {
               // The new line starts below the previous one by that line's thickest child plus its
               // spacing.
               lineOffset += lineDepthWithSpacing;
               if (this.alignSecondChild) {
                  // With alignment, a wrapped child starts at the second child's offset. For
                  // example, a first child 80 px long with 10 px spacing gives an offset of 90, so
                  // a 50 px wrapped child ends at 140.
                  childEnd = childLength + secondChildOffset;
               } else {
                  childEnd = childLength;
               }

               // Resets the line measures to this child, which is now the first child on the new
               // line.
               lineDepthWithSpacing = childDepth + depthSpacing;
               lineLength = childEnd + lineSpacing;
               lineDepth = childDepth;
            }

            // For a child on an unwrapped line these grow the line to its thickest member; after a
            // wrap they keep the values that were just reset.
            lineDepthWithSpacing = Math.max(lineDepthWithSpacing, depthSpacing + childDepth);
            lineDepth = Math.max(lineDepth, childDepth);
            int left;
            int top;
            if (this.orientation == 0) {
               // childEnd - childLength is the child's start on its line. Adding the padding puts
               // the position in the container's coordinates.
               left = this.getPaddingLeft() + childEnd - childLength;
               top = this.getPaddingTop() + lineOffset;
            } else {
               left = this.getPaddingLeft() + lineOffset;
               // measuredHeight equals childLength here because of the swap above.
               top = this.getPaddingTop() + childEnd - measuredHeight;
            }

            // onLayout places the child at this corner without recomputing it.
            params.setPosition(left, top);
            maxLineLength = Math.max(maxLineLength, childEnd);
            // The total depth leaves out the spacing after the last line.
            totalDepth = lineOffset + lineDepth;
         }
      }

      // length and depth are turned back into width and height, with padding added on the matching
      // sides. resolveSize then fits each one to its spec.
      int length;
      int depth;
      if (this.orientation == 0) {
         length = maxLineLength + (this.getPaddingLeft() + this.getPaddingRight());
         depth = totalDepth + (this.getPaddingBottom() + this.getPaddingTop());
      } else {
         length = maxLineLength + (this.getPaddingBottom() + this.getPaddingTop());
         depth = totalDepth + (this.getPaddingLeft() + this.getPaddingRight());
      }

      if (this.orientation == 0) {
         this.setMeasuredDimension(resolveSize(length, widthMeasureSpec), resolveSize(depth, heightMeasureSpec));
      } else {
         this.setMeasuredDimension(resolveSize(depth, widthMeasureSpec), resolveSize(length, heightMeasureSpec));
      }
   }

   /**
    * Returns the child's bottom space when it is set to anything other than -1, and
    * verticalSpacing otherwise. onMeasure moves it onto the line direction in column mode.
    */
   private int getVerticalSpacing(FlowLayout.FlowLayoutParams params) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/base/ui/b$a;)I", this, new Object[]{params});
         if (result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      return params.hasBottomSpace() ? params.bottomSpace : this.verticalSpacing;
   }

   /**
    * Returns the child's right space when it is set to anything other than -1, and
    * horizontalSpacing otherwise.
    */
   private int getHorizontalSpacing(FlowLayout.FlowLayoutParams params) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/base/ui/b$a;)I", this, new Object[]{params});
         if (result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      return params.hasRightSpace() ? params.rightSpace : this.horizontalSpacing;
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("onLayout", "(ZIIII)V", this, new Object[]{changed, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}) == null) {
         // Ignores the given bounds and uses each child's measured size at the corner stored in
         // its params.
         int childCount = this.getChildCount();

         for (int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            FlowLayout.FlowLayoutParams params = (FlowLayout.FlowLayoutParams)child.getLayoutParams();
            child.layout(params.left, params.top, params.left + child.getMeasuredWidth(), params.top + child.getMeasuredHeight());
         }
      }

   }

   @Override
   protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("drawChild", "(Landroid/graphics/Canvas;Landroid/view/View;J)Z", this, new Object[]{canvas, child, Long.valueOf(drawingTime)});
         if (result != null) {
            return ((Boolean)result.value).booleanValue();
         }
      }

      // The child is drawn first so the debug marks land on top of it, and the superclass result
      // is returned unchanged.
      boolean drawn = super.drawChild(canvas, child, drawingTime);
      this.drawMarkers(canvas, child);
      return drawn;
   }

   @Override
   protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("checkLayoutParams", "(Landroid/view/ViewGroup$LayoutParams;)Z", this, new Object[]{params});
         if (result != null) {
            return ((Boolean)result.value).booleanValue();
         }
      }

      // Returning false for other params lets ViewGroup convert them through
      // generateLayoutParams(LayoutParams).
      return params instanceof FlowLayout.FlowLayoutParams;
   }

   protected FlowLayout.FlowLayoutParams createDefaultLayoutParams() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/base/ui/b$a;", this, new Object[0]);
         if (result != null) {
            return (FlowLayout.FlowLayoutParams)result.value;
         }
      }

      // Used for a child added without params: wrap_content both ways, no per-child spacing and no
      // break.
      return new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
   }

   public FlowLayout.FlowLayoutParams createLayoutParams(AttributeSet attrs) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Landroid/util/AttributeSet;)Lcom/torravan/android/business/kidbase/base/ui/b$a;", this, new Object[]{attrs});
         if (result != null) {
            return (FlowLayout.FlowLayoutParams)result.value;
         }
      }

      // Used for children inflated from XML, so their layout_flow attributes are read.
      return new FlowLayout.FlowLayoutParams(this.getContext(), attrs);
   }

   protected FlowLayout.FlowLayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Landroid/view/ViewGroup$LayoutParams;)Lcom/torravan/android/business/kidbase/base/ui/b$a;", this, new Object[]{params});
         if (result != null) {
            return (FlowLayout.FlowLayoutParams)result.value;
         }
      }

      // Only width and height carry over from the source; spacing starts unset and breakLine
      // false.
      return new FlowLayout.FlowLayoutParams(params);
   }

   private void readAttributes(Context context, AttributeSet attrs) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", this, new Object[]{context, attrs}) == null) {
         // The finally block recycles the TypedArray even if reading throws. Missing attributes
         // give 0 spacing, orientation 0 and markers off.
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

         try {
            this.horizontalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
            this.verticalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
            this.orientation = array.getInteger(R.styleable.FlowLayout_flow_orientation, 0);
            this.showMarkers = array.getBoolean(R.styleable.FlowLayout_flow_debug_draw, false);
         } finally {
            array.recycle();
         }

      }
   }

   // Debug drawing: arrows for the spacing after each child and a tick for forced line breaks.
   private void drawMarkers(Canvas canvas, View child) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Landroid/graphics/Canvas;Landroid/view/View;)V", this, new Object[]{canvas, child}) == null) {
         // Nothing is drawn unless markers are on. Three paints are rebuilt on every call, one
         // colour each for per-child spacing, default spacing and breaks.
         if (this.showMarkers) {
            Paint customPaint = this.createPaint(-256);
            Paint defaultPaint = this.createPaint(-16711936);
            Paint breakPaint = this.createPaint(-65536);
            FlowLayout.FlowLayoutParams params = (FlowLayout.FlowLayoutParams)child.getLayoutParams();
            float x;
            float y;
            // A per-child right space above 0 gets an arrow in its own colour. An explicit 0 draws
            // nothing, and only an unset value falls back to the default arrow.
            if (params.rightSpace > 0) {
               // The arrow runs from the child's right edge at mid-height, and two short strokes
               // form a 4 px head at its tip.
               x = (float)child.getRight();
               y = (float)child.getTop() + (float)child.getHeight() / 2.0F;
               canvas.drawLine(x, y, x + (float)params.rightSpace, y, customPaint);
               canvas.drawLine(x + (float)params.rightSpace - 4.0F, y - 4.0F, x + (float)params.rightSpace, y, customPaint);
               canvas.drawLine(x + (float)params.rightSpace - 4.0F, y + 4.0F, x + (float)params.rightSpace, y, customPaint);
            } else if (!params.hasRightSpace() && this.horizontalSpacing > 0) {
               x = (float)child.getRight();
               y = (float)child.getTop() + (float)child.getHeight() / 2.0F;
               canvas.drawLine(x, y, x + (float)this.horizontalSpacing, y, defaultPaint);
               canvas.drawLine(x + (float)this.horizontalSpacing - 4.0F, y - 4.0F, x + (float)this.horizontalSpacing, y, defaultPaint);
               canvas.drawLine(x + (float)this.horizontalSpacing - 4.0F, y + 4.0F, x + (float)this.horizontalSpacing, y, defaultPaint);
            }

            // The same rule applies downward from the midpoint of the bottom edge; arrows point
            // right and down even in column mode.
            if (params.bottomSpace > 0) {
               x = (float)child.getLeft() + (float)child.getWidth() / 2.0F;
               y = (float)child.getBottom();
               canvas.drawLine(x, y, x, y + (float)params.bottomSpace, customPaint);
               canvas.drawLine(x - 4.0F, y + (float)params.bottomSpace - 4.0F, x, y + (float)params.bottomSpace, customPaint);
               canvas.drawLine(x + 4.0F, y + (float)params.bottomSpace - 4.0F, x, y + (float)params.bottomSpace, customPaint);
            } else if (!params.hasBottomSpace() && this.verticalSpacing > 0) {
               x = (float)child.getLeft() + (float)child.getWidth() / 2.0F;
               y = (float)child.getBottom();
               canvas.drawLine(x, y, x, y + (float)this.verticalSpacing, defaultPaint);
               canvas.drawLine(x - 4.0F, y + (float)this.verticalSpacing - 4.0F, x, y + (float)this.verticalSpacing, defaultPaint);
               canvas.drawLine(x + 4.0F, y + (float)this.verticalSpacing - 4.0F, x, y + (float)this.verticalSpacing, defaultPaint);
            }

            // A 12 px tick on the leading edge marks a forced break: the left edge for rows and
            // the top edge for columns.
            if (params.breakLine) {
               if (this.orientation == 0) {
                  x = (float)child.getLeft();
                  y = (float)child.getTop() + (float)child.getHeight() / 2.0F;
                  canvas.drawLine(x, y - 6.0F, x, y + 6.0F, breakPaint);
               } else {
                  x = (float)child.getLeft() + (float)child.getWidth() / 2.0F;
                  y = (float)child.getTop();
                  canvas.drawLine(x - 6.0F, y, x + 6.0F, y, breakPaint);
               }
            }

         }
      }
   }

   /**
    * Antialiased 2 px strokes; only the colour differs between calls.
    */
   private Paint createPaint(int color) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(I)Landroid/graphics/Paint;", this, new Object[]{color});
         if (result != null) {
            return (Paint)result.value;
         }
      }

      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(color);
      paint.setStrokeWidth(2.0F);
      return paint;
   }

   /**
    * Read during onMeasure, so it applies from the next measure pass.
    */
   public void setAlignSecondChild(boolean alignSecondChild) {
      this.alignSecondChild = alignSecondChild;
   }

   /**
    * Holds the per-child settings from the layout_flow attributes, plus the position onMeasure
    * computes for onLayout.
    */
   public static class FlowLayoutParams extends LayoutParams {
      private static volatile IFixer __fixer_ly06__;
      /**
       * -1 marks a spacing as not set, and hasRightSpace and hasBottomSpace compare against it.
       */
      private static int UNSET = -1;
      /**
       * The child's top-left corner in container coordinates, written by setPosition during
       * measure.
       */
      int left;
      int top;
      int rightSpace;
      int bottomSpace;
      /**
       * Forces this child to start a new line even when it would fit.
       */
      boolean breakLine;

      public FlowLayoutParams(int width, int height) {
         super(width, height);
         this.rightSpace = UNSET;
         this.bottomSpace = UNSET;
         this.breakLine = false;
      }

      /**
       * Defaults are set before readAttributes, so attributes missing from the XML keep them.
       */
      public FlowLayoutParams(Context context, AttributeSet attrs) {
         super(context, attrs);
         this.rightSpace = UNSET;
         this.bottomSpace = UNSET;
         this.breakLine = false;
         this.readAttributes(context, attrs);
      }

      public FlowLayoutParams(LayoutParams source) {
         super(source);
         this.rightSpace = UNSET;
         this.bottomSpace = UNSET;
         this.breakLine = false;
      }

      public boolean hasRightSpace() {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
               return ((Boolean)result.value).booleanValue();
            }
         }

         return this.rightSpace != UNSET;
      }

      public boolean hasBottomSpace() {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Z", this, new Object[0]);
            if (result != null) {
               return ((Boolean)result.value).booleanValue();
            }
         }

         return this.bottomSpace != UNSET;
      }

      public void setPosition(int left, int top) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("a", "(II)V", this, new Object[]{left, top}) == null) {
            this.left = left;
            this.top = top;
         }

      }

      private void readAttributes(Context context, AttributeSet attrs) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", this, new Object[]{context, attrs}) == null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

            try {
               // An absent attribute yields UNSET, which keeps the container's spacing.
               this.rightSpace = array.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_flow_right_space, UNSET);
               this.bottomSpace = array.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_flow_bottom_space, UNSET);
               this.breakLine = array.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_flow_break_line, false);
            } finally {
               array.recycle();
            }

         }
      }
   }
}
