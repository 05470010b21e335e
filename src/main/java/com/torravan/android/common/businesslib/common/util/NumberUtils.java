/*
 * Parses strings into long, int or boolean with a caller-given default, and formats counts in
 * compact Chinese units. The parse methods return the default for null, empty or unparsable text
 * instead of throwing. formatCount joins the number text and unit that buildCountParts picks from
 * the size of the count.
 */
package com.torravan.android.common.businesslib.common.util;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class NumberUtils {
    /**
     * If set and it returns a non-null result, the hook's value is returned and the parsing or
     * formatting below is skipped.
     */
    private static volatile IFixer __fixer_ly06__;

    public static long parseLong(String string, long defVal) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Ljava/lang/String;J)J", null, new Object[]{string, Long.valueOf(defVal)}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return ((Long) result.value).longValue();
        } else if (TextUtils.isEmpty(string)) {
            return defVal;
        } else {
            try {
                // Long.parseLong does not trim, so " 12" or "12a" returns defVal. Text beyond the
                // long range also falls back.
                return Long.parseLong(string);
            } catch (Throwable e) {
                return defVal;
            }
        }
    }

    public static int parseInt(String s, int defVal) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Ljava/lang/String;I)I", null, new Object[]{s, Integer.valueOf(defVal)}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return ((Integer) result.value).intValue();
        } else if (TextUtils.isEmpty(s)) {
            return defVal;
        } else {
            try {
                // Text outside the int range, such as "3000000000", throws here and returns
                // defVal.
                return Integer.parseInt(s);
            } catch (Throwable e) {
                return defVal;
            }
        }
    }

    public static boolean parseBoolean(String s, boolean defVal) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Ljava/lang/String;Z)Z", null, new Object[]{s, Boolean.valueOf(defVal)}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return ((Boolean) result.value).booleanValue();
        } else if (TextUtils.isEmpty(s)) {
            return defVal;
        } else {
            try {
                // Boolean.parseBoolean does not throw and is true only for "true" in any letter
                // case. Any other non-empty text, such as "1" or "yes", gives false rather than
                // defVal.
                return Boolean.parseBoolean(s);
            } catch (Throwable e) {
                return defVal;
            }
        }
    }

    public static String formatCount(long count) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(J)Ljava/lang/String;", null, new Object[]{Long.valueOf(count)}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return (String) result.value;
        } else {
            Pair parts = buildCountParts(count);
            return (String) parts.first + (String) parts.second;
        }
    }

    // Returns the number text and its unit (ten-thousands or hundred-millions)
    private static Pair<String, String> buildCountParts(long count) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("b", "(J)Landroid/support/v4/util/Pair;", null, new Object[]{Long.valueOf(count)}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return (Pair) result.value;
        } else {
            String number = "";
            String unit = "";
            // Below 10000 the plain digits are used with no unit. Negative counts land here too,
            // so -5 gives "-5".
            if (count < 10000L) {
                number = String.valueOf(count);
            } else if (count < 10000000L) {
                unit = "万";
                // 10000–10499 shows as "1万" and 10500–10999 as "1.1万".
                if ((double) count < 10500.0D) {
                    number = "1";
                } else if ((double) count < 11000.0D) {
                    number = "1.1";
                } else {
                    // From 11000 upward the count is floored to tenths of ten-thousands, then
                    // raised by one when the last three digits are 500 or more. 12345 gives 12,
                    // shown as "1.2万"; 12600 gives 12 + 1 = 13, shown as "1.3万"; 20000 gives 20,
                    // shown as "2万".
                    long remainder = count % 1000L;
                    long tenths = count * 10L / 10000L;
                    if (remainder >= 500L) {
                        tenths += 1L;
                    }

                    // Whole values drop the decimal. Otherwise String.format uses the default
                    // locale, so the separator follows it.
                    if (tenths % 10L == 0L) {
                        number = "" + tenths / 10L;
                    } else {
                        number = String.format("%.1f", new Object[]{Float.valueOf((float) tenths / 10.0F)});
                    }
                }
            } else if (count < 100000000L) {
                unit = "万";
                // From ten million the count is truncated to whole ten-thousands, so 23456789
                // gives "2345万".
                number = "" + count / 10000L;
            } else if (count < 1000000000L) {
                unit = "亿";
                // 100000000–109999999 shows as "1亿". Above that, tenths are truncated with no
                // rounding, so 156700000 gives 15, shown as "1.5亿".
                if (count < 110000000L) {
                    number = "1";
                } else {
                    long tenths = count * 10L / 100000000L;
                    if (tenths % 10L == 0L) {
                        number = "" + tenths / 10L;
                    } else {
                        number = String.format("%.1f", new Object[]{Float.valueOf((float) tenths / 10.0F)});
                    }
                }
            } else {
                unit = "亿";
                // From one billion the count is truncated to whole hundred-millions, so 2345678901
                // gives "23亿".
                number = "" + count / 100000000L;
            }

            return new Pair(number, unit);
        }
    }
}
