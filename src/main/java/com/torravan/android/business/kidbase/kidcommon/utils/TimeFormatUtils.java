/*
 * Formats a duration as mm:ss, zero-padding minutes and seconds below 10; minutes are not wrapped
 * into hours, so they can run past two digits.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class TimeFormatUtils {
    private static volatile IFixer __fixer_ly06__;

    public static String formatSeconds(int seconds) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(I)Ljava/lang/String;", null, new Object[]{Integer.valueOf(seconds)});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        StringBuilder timeString = new StringBuilder();
        // Example: 125 gives 2 minutes and 5 seconds, so "02:05"; 0 gives "00:00"; 6000 gives
        // "100:00". Zero takes the else branch, which appends two zeros.
        int minutes = seconds / 60;
        seconds %= 60;
        if (minutes >= 10) {
            timeString.append(minutes);
        } else if (minutes > 0) {
            timeString.append(0);
            timeString.append(minutes);
        } else {
            timeString.append(0);
            timeString.append(0);
        }
        timeString.append(":");
        if (seconds >= 10) {
            timeString.append(seconds);
        } else if (seconds > 0) {
            timeString.append(0);
            timeString.append(seconds);
        } else {
            timeString.append(0);
            timeString.append(0);
        }
        return timeString.toString();
    }

    public static String formatMillis(long ms) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(J)Ljava/lang/String;", null, new Object[]{Long.valueOf(ms)});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        StringBuilder timeString = new StringBuilder();
        // Same layout from milliseconds; any part below a whole second is dropped. Taking the hour
        // remainder first leaves seconds unchanged, since an hour is a whole number of minutes.
        // Example: 3,725,000 ms gives 62 minutes and 5 seconds, so "62:05".
        long minutes = ms / 60000;
        long seconds = (ms % 3600000) % 60000 / 1000;
        if (minutes >= 10) {
            timeString.append(minutes);
        } else if (minutes > 0) {
            timeString.append(0);
            timeString.append(minutes);
        } else {
            timeString.append(0);
            timeString.append(0);
        }
        timeString.append(":");
        if (seconds >= 10) {
            timeString.append(seconds);
        } else if (seconds > 0) {
            timeString.append(0);
            timeString.append(seconds);
        } else {
            timeString.append(0);
            timeString.append(0);
        }
        return timeString.toString();
    }
}
