/*
 * Shows one date as three linked NumberPicker wheels for day, month and year, and keeps it between
 * a minimum and a maximum date. currentCalendar holds the chosen date. Wheel moves, init and
 * restored state go through applyDate, which clamps the date to the bounds, and then through
 * updateSpinners, which rebuilds each wheel's range, labels and value from it. setMinDate and
 * setMaxDate clamp the date themselves before calling updateSpinners. A wheel move is worked out
 * on the shared scratch tempCalendar and then reported through notifyDateChanged. Months are
 * zero-based, as in Calendar.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.datepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends RelativeLayout {
    /**
     * Static hook checked at the top of most methods. When it is set and its fix call returns
     * non-null, the method returns at once, and a method with a return value returns the result's
     * value instead of computing its own.
     */
    private static volatile IFixer __fixer_ly06__;
    private final String tag = getClass().getSimpleName();
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    /**
     * The view's own enabled flag. isEnabled reads it, and setEnabled uses it to skip calls that
     * change nothing. It starts as true.
     */
    private boolean enabled = true;

    /**
     * These wheels come from the inflated layout, and the shared change listener tells them apart
     * by object identity.
     */
    NumberPicker dayPicker;
    NumberPicker monthPicker;
    NumberPicker yearPicker;

    /**
     * setCurrentLocale rebuilds both of these. monthNames[i] labels zero-based month i, so its
     * length must cover the month wheel's full range.
     */
    private int monthCount;
    private String[] monthNames;

    private Locale currentLocale;
    private OnDateChangedListener listener;

    /**
     * setCurrentLocale replaces all of these with new objects when the locale changes, so a
     * reference kept elsewhere would go stale.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;
    Calendar currentCalendar;

    /**
     * Scratch calendar shared by the wheel listener, the bound setters and the constructor. Its
     * content only matters within a single call.
     */
    Calendar tempCalendar;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DatePicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // This has to run first. It creates all four calendars from null and fills monthCount and
        // monthNames, which the month wheel setup below reads.
        setCurrentLocale(Locale.CHINA);

        // The layout resource is chosen by SDK level: one below API 18, the other from API 18 on.
        int layoutId = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? R.layout.dd : R.layout.dc;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // One listener serves all three wheels. It applies a wheel move to a copy of the current
        // date, then clamps the result, resyncs every wheel and notifies.
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/datepicker/NumberPicker;II)V", this, new Object[]{picker, oldVal, newVal}) != null) {
                    return;
                }
                // Starting from the current date means only the field of the moved wheel changes.
                tempCalendar.setTimeInMillis(currentCalendar.getTimeInMillis());
                if (picker == dayPicker) {
                    // A jump from the last day to 1, or from 1 to the last day, is the wheel
                    // wrapping, so the date moves one day into the next or previous month. For
                    // example, on 31 January a move from 31 to 1 gives 1 February, not 1 January.
                    // Any other move adds newVal - oldVal days.
                    int max = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    if (oldVal == max && newVal == 1) {
                        tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    } else if (oldVal == 1 && newVal == max) {
                        tempCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    } else {
                        tempCalendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                    }
                } else if (picker == monthPicker) {
                    // Month values run from 0 to 11, so 11 to 0 and 0 to 11 are wraps into the
                    // next or previous year. Calendar.add keeps the day inside the new month, so
                    // 31 January plus one month gives the last day of February.
                    if (oldVal == 11 && newVal == 0) {
                        tempCalendar.add(Calendar.MONTH, 1);
                    } else if (oldVal == 0 && newVal == 11) {
                        tempCalendar.add(Calendar.MONTH, -1);
                    } else {
                        tempCalendar.add(Calendar.MONTH, newVal - oldVal);
                    }
                } else if (picker == yearPicker) {
                    // The year is set directly and month and day are kept. In a lenient Gregorian
                    // calendar, 29 February in a non-leap year becomes 1 March.
                    tempCalendar.set(Calendar.YEAR, newVal);
                } else {
                    throw new IllegalArgumentException();
                }
                // applyDate clamps the date to the bounds. updateSpinners then resets the range
                // and value of all wheels, including the two that were not touched, and only after
                // that is the change reported.
                applyDate(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
                updateSpinners();
                notifyDateChanged();
            }
        };
        dayPicker = (NumberPicker) findViewById(R.id.pz);
        dayPicker.setFormatter(NumberPicker.getTwoDigitFormatter());
        dayPicker.setOnLongPressUpdateInterval(100);
        dayPicker.setOnValueChangedListener(changeListener);
        dayPicker.setValueExtension("日");

        monthPicker = (NumberPicker) findViewById(R.id.py);
        // The initial range 0..monthCount-1 matches the length of monthNames, which is set as this
        // wheel's labels.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthCount - 1);
        monthPicker.setOnLongPressUpdateInterval(200);
        monthPicker.setOnValueChangedListener(changeListener);
        monthPicker.setDisplayedValues(monthNames);

        yearPicker = (NumberPicker) findViewById(R.id.q0);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener(changeListener);
        yearPicker.setValueExtension("年");

        // clear() resets every field, so the default bounds fall at the start of 1 January 1900
        // and of 31 December 2100 (month 11) rather than at the current time of day.
        tempCalendar.clear();
        tempCalendar.set(1900, 0, 1);
        // Each bound setter clamps the current date and rebuilds the wheels, so the wheels are
        // already consistent before init runs.
        setMinDate(tempCalendar.getTimeInMillis());
        tempCalendar.clear();
        tempCalendar.set(2100, 11, 31);
        setMaxDate(tempCalendar.getTimeInMillis());
        // The picker opens on today with no listener. Callers set both the date and the listener
        // through init.
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        init(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH), null);

        // From API 16 on, an AUTO accessibility importance is raised to YES so the picker itself
        // is reported to accessibility services.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Gives all three wheels the same divider drawable. The next method does the same for the
     * divider height.
     */
    public void setSelectionDivider(Drawable drawable) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("setSelectionDivider", "(Landroid/graphics/drawable/Drawable;)V", this, new Object[]{drawable}) != null) {
            return;
        }
        dayPicker.setSelectionDivider(drawable);
        monthPicker.setSelectionDivider(drawable);
        yearPicker.setSelectionDivider(drawable);
    }

    public void setSelectionDividerHeight(int height) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("setSelectionDividerHeight", "(I)V", this, new Object[]{height}) != null) {
            return;
        }
        dayPicker.setSelectionDividerHeight(height);
        monthPicker.setSelectionDividerHeight(height);
        yearPicker.setSelectionDividerHeight(height);
    }

    /**
     * Returns the stored instant, which can carry a time of day when the caller passed one to
     * setMinDate.
     */
    public long getMinDate() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getMinDate", "()J", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        return minCalendar.getTimeInMillis();
    }

    /**
     * Stores the lower bound, raises the chosen date to it if the date is earlier, and rebuilds
     * the wheels. The listener is not notified of this change.
     */
    public void setMinDate(long minDate) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("setMinDate", "(J)V", this, new Object[]{minDate}) != null) {
            return;
        }
        tempCalendar.setTimeInMillis(minDate);
        // A value on the same calendar day as the current minimum is ignored, so a different time
        // within that day does not replace the stored instant.
        if (tempCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR) && tempCalendar.get(Calendar.DAY_OF_YEAR) == minCalendar.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        minCalendar.setTimeInMillis(minDate);
        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        }
        updateSpinners();
    }

    public long getMaxDate() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getMaxDate", "()J", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        return maxCalendar.getTimeInMillis();
    }

    /**
     * Mirror of setMinDate for the upper bound: a value on the same calendar day is ignored, a
     * later chosen date is pulled down to the new maximum, and the listener is not called.
     */
    public void setMaxDate(long maxDate) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("setMaxDate", "(J)V", this, new Object[]{maxDate}) != null) {
            return;
        }
        tempCalendar.setTimeInMillis(maxDate);
        if (tempCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) && tempCalendar.get(Calendar.DAY_OF_YEAR) == maxCalendar.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        maxCalendar.setTimeInMillis(maxDate);
        if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
        updateSpinners();
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it passes the state to this view and to
     * each wheel, then records it in the view's own flag.
     */
    @Override
    public void setEnabled(boolean enable) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("setEnabled", "(Z)V", this, new Object[]{Boolean.valueOf(enable)}) != null) {
            return;
        }
        if (enabled == enable) {
            return;
        }
        super.setEnabled(enable);
        dayPicker.setEnabled(enable);
        monthPicker.setEnabled(enable);
        yearPicker.setEnabled(enable);
        enabled = enable;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Fills the event with this view's text only and returns true, so the individual wheels do not
     * add their own text to it.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("dispatchPopulateAccessibilityEvent", "(Landroid/view/accessibility/AccessibilityEvent;)Z", this, new Object[]{event});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        onPopulateAccessibilityEvent(event);
        return true;
    }

    /**
     * Adds the chosen date, formatted with year and date according to the context's settings, as
     * the event text.
     */
    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onPopulateAccessibilityEvent", "(Landroid/view/accessibility/AccessibilityEvent;)V", this, new Object[]{event}) != null) {
            return;
        }
        super.onPopulateAccessibilityEvent(event);
        String dateText = DateUtils.formatDateTime(getContext(), currentCalendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
        event.getText().add(dateText);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onInitializeAccessibilityEvent", "(Landroid/view/accessibility/AccessibilityEvent;)V", this, new Object[]{event}) != null) {
            return;
        }
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(DatePicker.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onInitializeAccessibilityNodeInfo", "(Landroid/view/accessibility/AccessibilityNodeInfo;)V", this, new Object[]{info}) != null) {
            return;
        }
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(DatePicker.class.getName());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onConfigurationChanged", "(Landroid/content/res/Configuration;)V", this, new Object[]{newConfig}) != null) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Only the calendars and month labels follow the new locale in this path.
        setCurrentLocale(newConfig.locale);
    }

    /**
     * Returns early when the locale is unchanged. The first call, from the constructor, finds
     * currentLocale null, so it always runs. Each calendar is replaced by one for the new locale
     * holding the same instant.
     */
    private void setCurrentLocale(Locale locale) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("setCurrentLocale", "(Ljava/util/Locale;)V", this, new Object[]{locale}) != null) {
            return;
        }
        if (locale.equals(currentLocale)) {
            return;
        }
        currentLocale = locale;
        tempCalendar = convertCalendar(tempCalendar, locale);
        minCalendar = convertCalendar(minCalendar, locale);
        maxCalendar = convertCalendar(maxCalendar, locale);
        currentCalendar = convertCalendar(currentCalendar, locale);

        // monthCount is the calendar's highest zero-based month plus one, which is 12 for a
        // Gregorian calendar.
        monthCount = tempCalendar.getActualMaximum(Calendar.MONTH) + 1;
        monthNames = new String[monthCount];
        // ai is advanced inside the format call, so index 0 gets the number 1 and the last index
        // gets monthCount. Each number is formatted under a fixed locale.
        for (int ai = 0; ai < monthCount; ) {
            monthNames[ai] = String.format(Locale.CANADA, "%d月", ++ai);
        }
    }

    /**
     * Returns a calendar for the given locale at the same instant, or at the current time when the
     * input is null. The input calendar is never modified.
     */
    private Calendar convertCalendar(Calendar calendar, Locale locale) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/util/Calendar;Ljava/util/Locale;)Ljava/util/Calendar;", this, new Object[]{calendar, locale});
            if (fix != null) {
                return (Calendar) fix.value;
            }
        }
        if (calendar == null) {
            return Calendar.getInstance(locale);
        }
        long oldTime = calendar.getTimeInMillis();
        Calendar newCalendar = Calendar.getInstance(locale);
        newCalendar.setTimeInMillis(oldTime);
        return newCalendar;
    }

    /**
     * Restores only this view's own state and not the wheels' state. The wheels are rebuilt from
     * the restored date in onRestoreInstanceState.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> sparseArray) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("dispatchRestoreInstanceState", "(Landroid/util/SparseArray;)V", this, new Object[]{sparseArray}) != null) {
            return;
        }
        dispatchThawSelfOnly(sparseArray);
    }

    /**
     * Saves the year, zero-based month and day on top of the base view state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("onSaveInstanceState", "()Landroid/os/Parcelable;", this, new Object[0]);
            if (fix != null) {
                return (Parcelable) fix.value;
            }
        }
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, getYear(), getMonth(), getDayOfMonth());
    }

    /**
     * The restored date goes through applyDate, so it is clamped to whatever bounds are in place
     * at restore time. No listener is called.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onRestoreInstanceState", "(Landroid/os/Parcelable;)V", this, new Object[]{parcelable}) != null) {
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        applyDate(savedState.mYear, savedState.mMonth, savedState.mDay);
        updateSpinners();
    }


    /**
     * Sets the date and the listener without calling the listener. The listener is stored only
     * after the wheels are updated, and neither step calls notifyDateChanged. Passing null removes
     * the listener.
     */
    public void init(int year, int month, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(IIILcom/torravan/android/business/kidbase/kidcommon/ui/datepicker/DatePicker$a;)V", this, new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(dayOfMonth), onDateChangedListener}) != null) {
            return;
        }
        applyDate(year, month, dayOfMonth);
        updateSpinners();
        listener = onDateChangedListener;
    }

    /**
     * Sets year, zero-based month and day on currentCalendar while keeping its time of day; a
     * lenient calendar rolls an out-of-range day over into the next month. A clamp copies the
     * bound's exact instant, which leaves the date equal to that bound for updateSpinners to
     * detect.
     */
    void applyDate(int year, int month, int dayOfMonth) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(III)V", this, new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(dayOfMonth)}) != null) {
            return;
        }
        currentCalendar.set(year, month, dayOfMonth);
        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        } else if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
    }

    /**
     * Rebuilds the wheel ranges from currentCalendar. The year wheel always spans the years of the
     * two bounds without wrapping. The values are set last, after every range that must contain
     * them.
     */
    void updateSpinners() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Calendar.equals compares the instant and the calendar settings, so this branch runs when
        // the date was clamped to the minimum. The day and month wheels then start at the current
        // values and stop wrapping. At the maximum they end at the current values instead.
        // Otherwise the day wheel spans the month's days, the month wheel spans 0 to 11, and both
        // wrap.
        if (currentCalendar.equals(minCalendar)) {
            dayPicker.setMinValue(currentCalendar.get(Calendar.DAY_OF_MONTH));
            dayPicker.setMaxValue(currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(false);
            // The labels are cleared before the range changes, so the old label array is not
            // paired with the new range until the matching slice is set below.
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(currentCalendar.get(Calendar.MONTH));
            monthPicker.setMaxValue(currentCalendar.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else if (currentCalendar.equals(maxCalendar)) {
            dayPicker.setMinValue(currentCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            dayPicker.setMaxValue(currentCalendar.get(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(false);
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(currentCalendar.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(currentCalendar.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else {
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(true);
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }
        // Cuts the labels to the wheel's range. For example, at a maximum in March the range 0..2
        // gives 1月, 2月 and 3月.
        monthPicker.setDisplayedValues(ArrayUtils.copyOfRange(monthNames, monthPicker.getMinValue(), monthPicker.getMaxValue() + 1));
        yearPicker.setMinValue(minCalendar.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxCalendar.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(currentCalendar.get(Calendar.YEAR));
        monthPicker.setValue(currentCalendar.get(Calendar.MONTH));
        dayPicker.setValue(currentCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Each getter reads currentCalendar, so it returns the clamped date, with the month
     * zero-based.
     */
    public int getYear() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getYear", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return currentCalendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getMonth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return currentCalendar.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getDayOfMonth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return currentCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sends a selection accessibility event, then reports the date to the listener if one is set.
     */
    void notifyDateChanged() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (listener != null) {
            listener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    /**
     * Carries the date through a Parcel. writeToParcel and the Parcel constructor must use the
     * same order: base state, then year, month and day.
     */
    private static class SavedState extends BaseSavedState {
        private static volatile IFixer __fixer_ly06__;
        /**
         * The platform finds this factory by its CREATOR name when it rebuilds the state from a
         * parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator() {
            private static volatile IFixer __fixer_ly06__;

            public Object createFromParcel(Parcel parcel) {
                if (__fixer_ly06__ != null) {
                    FixerResult fix = __fixer_ly06__.fix("a", "(Landroid/os/Parcel;)Lcom/torravan/android/business/kidbase/kidcommon/ui/datepicker/DatePicker$SavedState;", this, new Object[]{parcel});
                    if (fix != null) {
                        return (SavedState) fix.value;
                    }
                }
                return new SavedState(parcel);
            }

            public Object[] newArray(int i) {
                if (__fixer_ly06__ != null) {
                    FixerResult fix = __fixer_ly06__.fix("a", "(I)[Lcom/torravan/android/business/kidbase/kidcommon/ui/datepicker/DatePicker$SavedState;", this, new Object[]{Integer.valueOf(i)});
                    if (fix != null) {
                        return (SavedState[]) fix.value;
                    }
                }
                return new SavedState[i];
            }
        };
        final int mYear;
        final int mMonth;
        final int mDay;

        private SavedState(Parcelable parcelable, int year, int month, int day) {
            super(parcelable);
            mYear = year;
            mMonth = month;
            mDay = day;
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            mYear = parcel.readInt();
            mMonth = parcel.readInt();
            mDay = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (__fixer_ly06__ != null && __fixer_ly06__.fix("writeToParcel", "(Landroid/os/Parcel;I)V", this, new Object[]{parcel, Integer.valueOf(i)}) != null) {
                return;
            }
            super.writeToParcel(parcel, i);
            parcel.writeInt(mYear);
            parcel.writeInt(mMonth);
            parcel.writeInt(mDay);
        }
    }

    /**
     * Receives the clamped date after each wheel change, with the month zero-based.
     */
    public interface OnDateChangedListener {
        void onDateChanged(DatePicker datePicker, int year, int month, int day);
    }


}
