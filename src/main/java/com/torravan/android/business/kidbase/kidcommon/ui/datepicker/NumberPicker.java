package com.torravan.android.business.kidbase.kidcommon.ui.datepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * The platform number wheel with what the kid date picker adds: a unit text shown after every
 * formatted value (setValueExtension, e.g. "日" or "年"), a replaceable selection divider, and a
 * value listener that receives this class.
 */
public class NumberPicker extends android.widget.NumberPicker {

    /**
     * Told of every value change, with the picker, the old and the new value.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private Formatter baseFormatter;
    private String valueExtension;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    @Override
    public void setFormatter(Formatter formatter) {
        baseFormatter = formatter;
        applyFormatter();
    }

    /**
     * Text shown after each value the formatter gives, e.g. 5 with "日" after the two-digit
     * formatter shows "05日". Displayed values (setDisplayedValues) are shown as they are.
     */
    public void setValueExtension(String extension) {
        valueExtension = extension;
        applyFormatter();
    }

    public void setSelectionDivider(Drawable drawable) {
        try {
            Field field = android.widget.NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, drawable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        invalidate();
    }

    private void applyFormatter() {
        final Formatter formatter = baseFormatter;
        final String extension = valueExtension;
        if (extension == null || extension.isEmpty()) {
            super.setFormatter(formatter);
            return;
        }
        super.setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                return (formatter == null ? String.valueOf(value) : formatter.format(value)) + extension;
            }
        });
    }
}
