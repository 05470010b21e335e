/*
 * Converts between "year/month/day" strings and local-midnight epoch milliseconds, and splits a
 * timestamp into zero-based Calendar fields.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import java.util.Calendar;
import java.util.Date;

public class DateUtils2
{
    public DateUtils2()
    {
    }

    /**
     * Needs at least three "/"-separated parts. Each field is set from its part, and the month is
     * turned into Calendar's zero-based value, so Y/5/D gives MONTH 4. If a part is not a number,
     * that field and the ones after it stay 0. The time of day is cleared to local midnight.
     */
    public static long parseDateToMillis(String dateStr)
    {
        Calendar calendar = Calendar.getInstance();
        String[] strArr = dateStr.split("/");
        int year = 0;
        int month = 0;
        int day = 0;
        try
        {
            year = Integer.parseInt(strArr[0]);
            month = Integer.parseInt(strArr[1]) - 1;
            day = Integer.parseInt(strArr[2]);
        }
        catch (NumberFormatException e)
        {

        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A timestamp of 0 means "now". The month comes back zero-based, in the same form
     * parseDateToMillis expects after subtracting 1.
     */
    public static int[] toYearMonthDay(long timeStampMills)
    {
        Calendar calendar = Calendar.getInstance();
        if (timeStampMills != 0L)
            calendar.setTime(new Date(timeStampMills));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }
}
