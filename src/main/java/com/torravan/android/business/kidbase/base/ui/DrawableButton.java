/*
 * Draws one line of text with optional drawables on its left, right, top and bottom, all read from
 * XML attributes. The constructors read the attributes before building the Paint, because the
 * paint takes its size and color from them. onMeasure sizes a cross-shaped content box and caches
 * the ellipsized text and the sizes in fields. That box has a side row (left drawable, center
 * column, right drawable) and a center column (top drawable, text, bottom drawable). onLayout
 * turns the cached sizes and the gravity into an origin and offsets, and onDraw places each piece
 * relative to that origin.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class DrawableButton extends View {
    /**
     * When this static fixer is set and its fix call returns a non-null result, each method that
     * starts with this check returns early, or returns result.value, instead of running its own
     * body.
     */
    private static volatile IFixer __fixer_ly06__;
    private Context context;
    /**
     * The field is private and assigned only here, so onLayout always sees center-horizontal plus
     * center-vertical.
     */
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;
    private Drawable drawableBottom;
    private String text;
    /**
     * Gap in pixels between each drawable and the text; measure and layout add it only when the
     * text is non-empty.
     */
    private int drawablePadding;
    private ColorStateList textColor;
    /**
     * Text size in pixels; 24 stays when the attribute is absent, and initPaint copies it into the
     * paint.
     */
    private int textSize = 24;
    /**
     * Lower bounds applied after resolveSize in onMeasure, so they can exceed the size a spec
     * allows.
     */
    private int minWidth;
    private int minHeight;

    private Paint paint;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Pixel width of the ellipsis string at the paint's text size, passed to the ellipsizing
     * helper on every measure.
     */
    private int ellipsisWidth;

    // measured size, cache from measure process
    private String ellipsizedText;
    /**
     * Size of the content box without padding; onLayout aligns it, and onDraw pins the right and
     * bottom drawables to its far edges.
     */
    private int contentWidth;
    private int contentHeight;
    /**
     * Width of the ellipsized text; textHeight is the line height, descent minus ascent.
     */
    private int textWidth;
    private int textHeight;
    /**
     * Widest of the text, top and bottom drawables, which is the center column width.
     */
    private int maxCenterWidth;
    /**
     * Tallest of the text line and the left and right drawables, which is the side row height.
     */
    private int maxSideHeight;
    /**
     * Stays true unless a non-empty db_text attribute is read; it decides whether drawablePadding
     * is added anywhere.
     */
    private boolean textEmpty = true;

    // layout
    private int drawX;
    private int drawY;
    /**
     * Distance from the content top down to the side row.
     */
    private int topOffset;
    /**
     * Distance from the content left edge to the center column.
     */
    private int leftInset;

    /**
     * Code-only construction reads no attributes, so the paint uses size 24 and its own default
     * color, and there is no text or drawable.
     */
    public DrawableButton(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // readAttributes must run before initPaint, because initPaint reads the textSize and
        // textColor fields that it fills.
        readAttributes(attrs);
        initPaint();
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    @TargetApi(21)
    public DrawableButton(Context context, AttributeSet attrs, int defStyle,
                          int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    private void initPaint() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // View skips onDraw while will-not-draw is set; clearing it keeps the text and drawables
        // painted.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        if (textColor != null) {
            // Only the default color of the state list is used, and drawableStateChanged does not
            // touch the paint, so the text color does not follow view states.
            paint.setColor(textColor.getDefaultColor());
        }
        // Metrics are cached once for this text size; onMeasure uses them for the line height and
        // onDraw for the baseline.
        fontMetrics = paint.getFontMetricsInt();
        String ellipsis = String.valueOf((char) 0x02026);
        ellipsisWidth = ViewUtils.floatToInt(paint.measureText(ellipsis));
    }

    private void readAttributes(AttributeSet attrs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/util/AttributeSet;)V", this, new Object[]{attrs}) != null) {
            return;
        }
        // Both default style arguments are zero here, so a defStyle passed to a constructor
        // supplies none of these attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableButton, 0, 0);
        int count = ta.getIndexCount();
        int attr;
        // attributes are matched by their index in R.styleable.DrawableButton
        for (int i = 0; i < count; i++) {
            attr = ta.getIndex(i);
            if (attr == R.styleable.DrawableButton_db_drawable_left) {
                drawableLeft = ta.getDrawable(attr);
                // Bounds start at the origin with the intrinsic size, and onDraw moves the canvas
                // rather than the bounds. The callback lets the drawable request redraws, which
                // verifyDrawable accepts.
                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                drawableLeft.setCallback(this);
            } else if (attr == R.styleable.DrawableButton_db_drawable_right) {
                drawableRight = ta.getDrawable(attr);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                drawableRight.setCallback(this);
            } else if (attr == R.styleable.DrawableButton_db_drawable_top) {
                drawableTop = ta.getDrawable(attr);
                drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
                drawableTop.setCallback(this);
            } else if (attr == R.styleable.DrawableButton_db_drawable_bottom) {
                drawableBottom = ta.getDrawable(attr);
                drawableBottom.setBounds(0, 0, drawableBottom.getIntrinsicWidth(), drawableBottom.getIntrinsicHeight());
                drawableBottom.setCallback(this);
            } else if (attr == R.styleable.DrawableButton_db_text) {
                text = (String) ta.getText(attr);
                // Null text and zero-length text both count as empty.
                textEmpty = (text == null || text.length() == 0);
            } else if (attr == R.styleable.DrawableButton_db_drawable_padding) {
                drawablePadding = ta.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.DrawableButton_db_text_color) {
                textColor = ta.getColorStateList(attr);
            } else if (attr == R.styleable.DrawableButton_db_text_size) {
                textSize = ta.getDimensionPixelSize(attr, 24);
            } else if (attr == R.styleable.DrawableButton_db_min_width) {
                minWidth = ta.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.DrawableButton_db_min_height) {
                minHeight = ta.getDimensionPixelSize(attr, 0);
            }
        }
        // The typed array goes back to the pool here and must not be read afterwards.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onMeasure", "(II)V", this,
                new Object[]{widthMeasureSpec, heightMeasureSpec}) != null) {
            return;
        }
        // An UNSPECIFIED width sets no limit, so the text budget becomes the largest int.
        int contentWidthSpec = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            contentWidthSpec = Integer.MAX_VALUE;
        }
        int width = 0;
        int height = 0;
        // Padding counts toward the desired size but is subtracted again for contentWidth and
        // contentHeight.
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // measure width
        // left + drawable_padding + text + drawable_padding + right
        if (drawableLeft != null) {
            // The gap is added only when there is text for the drawable to be separated from.
            if (!textEmpty) {
                width += drawablePadding;
            }
            width += drawableLeft.getIntrinsicWidth();
        }
        if (drawableRight != null) {
            if (!textEmpty) {
                width += drawablePadding;
            }
            width += drawableRight.getIntrinsicWidth();
        }
        // The text gets what is left after the padding and side drawables. Example: spec 200,
        // padding 10 + 10, left drawable 24 and drawablePadding 8 leave 148 pixels.
        int textWidthSpec = contentWidthSpec - width;
        // The result lands in the shared static ViewUtils.ellipsizeResult and is read right away,
        // before any other call can reuse it.
        ViewUtils.ellipsizeText(text, textWidthSpec, paint, ellipsisWidth, ViewUtils.ellipsizeResult);
        ellipsizedText = ViewUtils.ellipsizeResult.text;
        textWidth = ViewUtils.ellipsizeResult.width;
        // center column: widest of top, text and bottom
        int topBottomWidth = textWidth;
        if (drawableTop != null) {
            topBottomWidth = Math.max(textWidth, drawableTop.getIntrinsicWidth());
        }
        if (drawableBottom != null) {
            topBottomWidth = Math.max(topBottomWidth, drawableBottom.getIntrinsicWidth());
        }
        // Example: 100-pixel text and a 60-pixel top drawable give a center column of 100, so
        // width becomes 20 + 32 + 100 = 152 and contentWidth 132.
        width += topBottomWidth;
        maxCenterWidth = topBottomWidth;
        contentWidth = width - getPaddingLeft() - getPaddingRight();

        // measure height
        // top + drawable_padding + text + drawable_padding + bottom
        if (drawableTop != null) {
            if (!textEmpty) {
                height += drawablePadding;
            }
            height += drawableTop.getIntrinsicHeight();
        }
        if (drawableBottom != null) {
            if (!textEmpty) {
                height += drawablePadding;
            }
            height += drawableBottom.getIntrinsicHeight();
        }
        // text height
        int leftRightHeight = fontMetrics.descent - fontMetrics.ascent;
        textHeight = leftRightHeight;
        // side row: tallest of left, text and right
        if (drawableLeft != null) {
            leftRightHeight =  Math.max(leftRightHeight, drawableLeft.getIntrinsicHeight());
        }
        if (drawableRight != null) {
            leftRightHeight =  Math.max(leftRightHeight, drawableRight.getIntrinsicHeight());
        }
        height += leftRightHeight;
        maxSideHeight = leftRightHeight;
        contentHeight = height - getPaddingBottom() - getPaddingTop();

        // resolveSize keeps the desired size, takes the spec size, or takes the smaller of the
        // two, depending on the spec mode. The minimums are applied afterwards, so minWidth wins
        // even over an EXACTLY spec.
        int measuredWidth = resolveSize(width, widthMeasureSpec);
        int measuredHeight = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(Math.max(minWidth, measuredWidth), Math.max(minHeight, measuredHeight));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onLayout", "(ZIIII)V", this,
                new Object[]{changed, left, top, right, bottom}) != null) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // contentWidth and contentHeight come from the last onMeasure, so layout relies on a
        // measure having run first.
        int width = right - left;
        int height = bottom - top;
        //Horizontal gravity
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            drawX = getPaddingLeft();
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            drawX = width - contentWidth - getPaddingRight();
        } else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            // Centering uses the space inside the padding. For example, width 200, padding 10 + 10
            // and content 132 give drawX = 34.
            drawX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
        } else {
            drawX = getPaddingLeft();
        }
        //Vertical gravity
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            drawY = getPaddingTop();
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            drawY = height - contentHeight - getPaddingBottom();
        } else if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            drawY = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom() - contentHeight) / 2;
        } else {
            drawY = getPaddingTop();
        }

        // top drawable
        topOffset = 0;
        if (drawableTop != null) {
            topOffset += drawableTop.getIntrinsicHeight();
            if (!textEmpty) {
                topOffset += drawablePadding;
            }
        }

        // left drawable
        leftInset = 0;
        if (drawableLeft != null) {
            leftInset += drawableLeft.getIntrinsicWidth();
            if (!textEmpty) {
                leftInset += drawablePadding;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{w, h, oldw, oldh}) != null) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable background = getBackground();
        // On each size change the background is stretched to cover the whole view.
        if (background != null) {
            background.setBounds(0, 0, w, h);
        }
    }

    @Override
    protected void drawableStateChanged() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("drawableStateChanged", "()V", this, new Object[0]) != null) {
            return;
        }
        super.drawableStateChanged();
        // Each stateful side drawable receives the view's state set, so state-list drawables can
        // switch images when pressed or focused.
        int[] currentState = getDrawableState();
        if (currentState == null) {
            return;
        }
        if (drawableLeft != null && drawableLeft.isStateful()) {
            drawableLeft.setState(currentState);
        }
        if (drawableRight != null && drawableRight.isStateful()) {
            drawableRight.setState(currentState);
        }
        if (drawableTop != null && drawableTop.isStateful()) {
            drawableTop.setState(currentState);
        }
        if (drawableBottom != null && drawableBottom.isStateful()) {
            drawableBottom.setState(currentState);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("verifyDrawable", "(Landroid/graphics/drawable/Drawable;)Z", this,
                    new Object[]{who});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Claiming the four side drawables lets their redraw requests, enabled by setCallback in
        // readAttributes, invalidate this view.
        if (who == drawableLeft || who == drawableRight
                || who == drawableTop || who == drawableBottom) {
            return true;
        }
        return super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) != null) {
            return;
        }
        super.onDraw(canvas);
        // All drawing is relative to the content origin. Each piece saves and restores its own
        // shift, so the next one starts from that origin again.
        canvas.save();
        canvas.translate(drawX, drawY);
        if (drawableLeft != null) {
            canvas.save();
            // The left drawable sits at x 0, centered in the side row below topOffset. Example: a
            // 40-pixel row and a 24-pixel drawable give a shift of topOffset + 8.
            canvas.translate(0, topOffset + (maxSideHeight - drawableLeft.getIntrinsicHeight()) / 2);
            drawableLeft.draw(canvas);
            canvas.restore();
        }

        if (drawableRight != null) {
            canvas.save();
            // The right drawable ends at contentWidth, the right edge of the content box.
            canvas.translate(contentWidth - drawableRight.getIntrinsicWidth(), topOffset + (maxSideHeight - drawableRight.getIntrinsicHeight()) / 2);
            drawableRight.draw(canvas);
            canvas.restore();
        }

        if (drawableTop != null) {
            canvas.save();
            // The top and bottom drawables are centered in the center column that starts at
            // leftInset; the bottom one ends at contentHeight.
            canvas.translate(leftInset + (maxCenterWidth - drawableTop.getIntrinsicWidth()) / 2, 0);
            drawableTop.draw(canvas);
            canvas.restore();

        }

        if (drawableBottom != null) {
            canvas.save();
            canvas.translate(leftInset + (maxCenterWidth - drawableBottom.getIntrinsicWidth()) / 2, contentHeight - drawableBottom.getIntrinsicHeight());
            drawableBottom.draw(canvas);
            canvas.restore();
        }

        if (ellipsizedText != null) {
            // The text line is centered in the side row, then the negative ascent is subtracted to
            // move from the line top to the baseline. Example: row 40, textHeight 28 and ascent
            // -22 give y = topOffset + 6 + 22.
            canvas.drawText(ellipsizedText, leftInset + (maxCenterWidth - textWidth) / 2, topOffset + (maxSideHeight - textHeight) / 2 - fontMetrics.ascent, paint);
        }
        canvas.restore();
    }

    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public Drawable getDrawableRight() {
        return drawableRight;
    }

    public Drawable getDrawableTop() {
        return drawableTop;
    }

    public Drawable getDrawableBottom() {
        return drawableBottom;
    }

    public String getText() {
        return text;
    }

    public int getGravity() {
        return gravity;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }
}
