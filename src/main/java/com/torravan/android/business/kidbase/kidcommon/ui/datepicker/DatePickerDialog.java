/*
 * Shows a DatePicker in a dialog and gives the chosen date to an OnDateSetListener when the dialog
 * is dismissed. The constructor stores the starting date and optional bounds. onCreate inflates
 * the content, positions the window, initializes the picker and then applies the bounds, so a
 * starting date outside them gets clamped. Across state saving, the date travels as year, month
 * and day entries in the Bundle.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.datepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.ImmersiveDialog;

import java.util.Calendar;

public class DatePickerDialog extends ImmersiveDialog implements DatePicker.OnDateChangedListener {
    private static volatile IFixer __fixer_ly06__;
    private final OnDateSetListener listener;
    private DatePicker datePicker;
    private final Calendar calendar;
    /**
     * A bound of 0 means none, which leaves the picker's default range of 1900 to 2100 in place.
     */
    private long minTime;
    private long maxTime;
    /**
     * offsetY is read only in onCreate, so setOffset must be called before the dialog is created
     * to have any effect.
     */
    private int offsetY;
    private int offsetX;

    public DatePickerDialog(Activity context, OnDateSetListener listener, int year, int month, int day, long minDate, long maxDate) {
        this(context, R.style.et, listener, year, month, day, minDate, maxDate);
    }

    /**
     * calendar.set changes only the year, zero-based month and day; the time of day stays as
     * getInstance left it.
     */
    public DatePickerDialog(Activity context, int theme, OnDateSetListener listener, int year, int month, int day, long minDate, long maxDate) {
        super(context, theme);
        this.listener = listener;
        calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        minTime = minDate;
        maxTime = maxDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.de);
        Window window = getWindow();
        // Clears the decor background and centres the window horizontally, shifted vertically by
        // offsetY.
        if (window != null && window.getDecorView() != null) {
            window.getDecorView().setBackground(null);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.y = offsetY;
        }
        datePicker = ((DatePicker)findViewById(R.id.q1));
        // init runs first, against the picker's default bounds, and the bound calls below then
        // clamp the date. The dialog registers itself as the listener, but its onDateChanged does
        // nothing.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        if (minTime != 0) {
            datePicker.setMinDate(minTime);
        }
        if (maxTime != 0) {
            datePicker.setMaxDate(maxTime);
        }
    }

    /**
     * Reports the picker's current date each time this method is called, before the base dismiss
     * runs.
     */
    @Override
    public void dismiss() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("dismiss", "()V", this, new Object[0]) != null) {
            return;
        }
        notifyDateSet();
        super.dismiss();
    }

    /**
     * Skips the report when no listener was given or when onCreate has not yet found the picker.
     */
    private void notifyDateSet() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        if (listener != null && datePicker != null)  {
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    /**
     * Relies on onCreate having set datePicker.
     */
    @Override
    public Bundle onSaveInstanceState() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("onSaveInstanceState", "()Landroid/os/Bundle;", this, new Object[0]);
            if (fix != null) {
                return (Bundle) fix.value;
            }
        }
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", datePicker.getYear());
        state.putInt("month", datePicker.getMonth());
        state.putInt("day", datePicker.getDayOfMonth());
        return state;
    }

    /**
     * Keys that are missing read as 0. init then clamps the date and registers the dialog as the
     * listener again.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onRestoreInstanceState", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) != null) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");
        datePicker.init(year, month, day, this);
    }

    /**
     * Per-change callbacks are ignored; the date is read once, on dismiss.
     */
    @Override
    public void onDateChanged(com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePicker view, int year, int month, int day) {

    }

    /**
     * Receives the date when the dialog is dismissed, with the month zero-based.
     */
    public interface OnDateSetListener {
        void onDateSet(com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePicker datePicker, int year, int month, int day);
    }

    /**
     * Stores the offsets that onCreate reads.
     */
    public void setOffset(int x, int y) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(II)V", this, new Object[]{Integer.valueOf(x), Integer.valueOf(y)}) != null) {
            return;
        }
        this.offsetX = x;
        this.offsetY = y;
    }
}
