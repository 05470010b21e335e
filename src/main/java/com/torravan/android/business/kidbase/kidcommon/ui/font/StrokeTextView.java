/*
 * Draws outlined text by pairing this view with a second KidFontTextView built from the same
 * attributes, whose paint is switched to stroke style with the width and colour from the
 * StrokeTextView styleable. This view forwards each layout step to that copy. setLayoutParams
 * shares the params with it, onMeasure copies the current text over when it differs and then
 * measures it with the same specs, onLayout gives it the same bounds, and onDraw paints it before
 * this view's own fill. The copy is driven only through these calls.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class StrokeTextView extends KidFontTextView {
    private static volatile IFixer __fixer_ly06__;
    // Outlined copy of the text, drawn behind this view's own text.
    private KidFontTextView textView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Created after super's constructor returns, and before initStroke, because initStroke
        // reads and styles this copy.
        this.textView = new KidFontTextView(context, attributeSet, defStyleAttr);
        initStroke(context, attributeSet);
    }

    public void initStroke(Context context, AttributeSet attributeSet) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", this,
                new Object[]{context, attributeSet}) != null) {
            return;
        }
        // With a null context the copy keeps its plain fill style and default colour.
        if (context != null) {
            TextPaint paint = this.textView.getPaint();
            // Attributes absent from the layout fall back to the defaults given in the two getters
            // below.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StrokeTextView);
            // The stroke width is 3 px by default, and the stroke colour 0 (transparent).
            paint.setStrokeWidth((float) typedArray.getDimensionPixelSize(R.styleable.StrokeTextView_stroke_text_width, 3));
            paint.setStyle(Paint.Style.STROKE);
            this.textView.setTextColor(typedArray.getColor(R.styleable.StrokeTextView_stroke_text_color, 0));
            // Gravity is copied only here, so a later setGravity on this view does not reach the
            // copy.
            this.textView.setGravity(getGravity());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setLayoutParams", "(Landroid/view/ViewGroup$LayoutParams;)V", this,
                new Object[]{layoutParams}) != null) {
            return;
        }
        super.setLayoutParams(layoutParams);
        // The copy gets the same params object, so both views size themselves against the same
        // width and height rules.
        this.textView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onMeasure", "(II)V", this, new Object[]{widthMeasureSpec, heightMeasureSpec}) != null) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence text = this.textView.getText();
        // Comparing the text on each measure keeps the outline in step with setText without
        // overriding setText. postInvalidate then schedules a redraw with the new outline.
        if (text == null || !text.equals(getText())) {
            this.textView.setText(getText());
            postInvalidate();
        }
        this.textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onLayout", "(ZIIII)V", this, new Object[]{changed, left, top, right, bottom}) != null) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // The copy receives this view's own left, top, right and bottom, so its glyphs line up
        // with the fill drawn on top.
        this.textView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) != null) {
            return;
        }
        // Drawing the outline first puts the fill over it, so only the part of the stroke outside
        // the glyph shapes stays visible.
        this.textView.draw(canvas);
        super.onDraw(canvas);
    }
}
