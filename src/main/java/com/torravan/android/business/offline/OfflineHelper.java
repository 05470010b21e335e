/*
 * Converts between clarity maps and int bit flags, and builds the member prompt dialog for offline
 * caching. flagsToClarityArray is what OfflineServiceImpl.queryStates uses to decode a flags value
 * read from JSON, and clarityArrayToFlags packs a map back into bits. Each static method, and the
 * dialog's confirm listener, first offers the call to its static fixer and uses the fixer's
 * outcome when that outcome is non-null.
 */
package com.torravan.android.business.offline;

import android.app.Activity;
import android.util.SparseArray;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

public class OfflineHelper {
    private static volatile IFixer __fixer_ly06__;

    // Sets bit n for every clarity whose resolution index is n.
    public static int clarityArrayToFlags(SparseArray<String> states) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "(Landroid/util/SparseArray;)I", (Object)null, new Object[]{states});
            if (result != null) {
                return (Integer)result.value;
            }
        }

        // A null map yields 0, which is the same value an empty map, or one with no recognised
        // states, produces.
        if (states == null) {
            return 0;
        } else {
            int flag = 0;

            for(int i = 0; i < states.size(); ++i) {
                int key = states.keyAt(i);
                String state = (String)states.get(key);
                if (state != null) {
                    int index = ResolutionUtils.index(state);
                    // Indices outside 0..30 are skipped, so the shift never reaches the sign bit
                    // or wraps; for example, states with indices 0 and 2 set the bit values 1 and
                    // 4, giving 5.
                    if (index >= 0 && index < 31) {
                        flag |= 1 << index;
                    }
                }
            }

            return flag;
        }
    }

    public static SparseArray<String> flagsToClarityArray(int flags) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "(I)Landroid/util/SparseArray;", (Object)null, new Object[]{flags});
            if (result != null) {
                return (SparseArray)result.value;
            }
        }

        SparseArray<String> array = new SparseArray<>();
        // Zero and negative values return an empty array; a negative value means bit 31 is set,
        // which clarityArrayToFlags never produces.
        if (flags <= 0) {
            return array;
        } else {
            // Only the four lowest bits are read, each mapped to a fixed key and label, and higher
            // bits are ignored; for flags 5 the result is {0: 360p, 2: 720p}.
            if ((flags & 1) != 0) {
                array.put(0, "360p");
            }

            if ((flags & 2) != 0) {
                array.put(1, "480p");
            }

            if ((flags & 4) != 0) {
                array.put(2, "720p");
            }

            if ((flags & 8) != 0) {
                array.put(3, "1080p");
            }

            return array;
        }
    }

    public static KidCommonDialog showMemberEnterDialog(final Activity activity, final String section) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "(Landroid/app/Activity;Ljava/lang/String;)Lcom/torravan/android/business/kidbase/base/ui/KidCommonDialog;", (Object)null, new Object[]{activity, section});
            if (result != null) {
                return (KidCommonDialog)result.value;
            }
        }

        // Without an activity, no dialog is built and the caller receives null.
        if (activity == null) {
            return null;
        } else {
            KidCommonDialog dialog = new KidCommonDialog(activity);
            // On confirm, the scheme stored in the vipCacheMoreSchema setting is opened from the
            // activity, and then custom dismissal is switched on for the dialog.
            dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onConfirm() {
                    IFixer fixer;
                    // The body runs when no fixer is set or the fixer returns null; a non-null
                    // result means the fixer has handled the call.
                    if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                        AdsAppActivity.isSchemeOpenable(activity, (String)AppSettings.getInstance().vipCacheMoreSchema.getValue());
                        dialog.setUseCustomDismiss(true);
                    }
                }
            });
            // The event is logged when the dialog is built, with section as its only parameter;
            // this method does not show the dialog itself.
            AppLog2.logParams("show_member_enter", "section", section);
            return dialog;
        }
    }
}
