/*
 * Stores three network-related strings through the reader and editor from
 * MultiProcessSharedProvider, chosen by an int type: 1 for "ssids", 2 for "dns" and 3 for
 * "https_dns". saveSSIDs and loadSSIDs wrap type 1, turning a map into its stored string and back
 * with StringUtils. The storage calls sit in try blocks that discard exceptions, so a failure
 * leaves data unsaved or yields empty text.
 */
package com.torravan.android.common.businesslib.common.util;

import android.content.Context;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Map;

public class PushNetworkCache {
    /**
     * When set, this hook is called first, and a non-null result ends the method with the hook's
     * outcome.
     */
    private static volatile IFixer __fixer_ly06__;

    public static void saveSSIDs(Context ctx, Map<String, String> dict) {
        IFixer fixer = __fixer_ly06__;
        // The hook is checked before the null checks. Without it, a null context or map makes this
        // a no-op.
        if ((fixer != null && fixer.fix("a", "(Landroid/content/Context;Ljava/util/Map;)V", null, new Object[]{ctx, dict}) != null) || ctx == null || dict == null) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("PushService", "saveSSIDs start");
        }
        try {
            saveData(ctx, 1, StringUtils.mapToString(dict));
        } catch (Exception e) {
        }
    }

    public static void saveData(Context context, int type, String value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;ILjava/lang/String;)V", null, new Object[]{context, Integer.valueOf(type), value}) != null) {
            return;
        }

        try {
            MultiProcessSharedProvider.MultiProcessReader prefs = MultiProcessSharedProvider.getReader(context);
            // A null reader means nothing can be stored, so the call returns quietly.
            if (prefs == null) {
                return;
            }

            MultiProcessSharedProvider.MultiProcessEditor editor = prefs.getEditor();
            // An unknown type writes nothing, yet the editor is still committed.
            switch (type) {
                case 1:
                    editor.putString("ssids", value);
                    break;
                case 2:
                    editor.putString("dns", value);
                    break;
                case 3:
                    editor.putString("https_dns", value);
            }

            if (Logger.debug()) {
                Logger.d("PushService", "saveData = " + value);
            }

            editor.commit();
        } catch (Exception e) {
        }
    }

    public static String loadData(Context context, int type) {
        FixerResult result = null;

        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Landroid/content/Context;I)Ljava/lang/String;", null, new Object[]{context, type}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }
        if (result != null) {
            return (String) result.value;
        } else {
            Object value = null;

            try {
                MultiProcessSharedProvider.MultiProcessReader prefs = MultiProcessSharedProvider.getReader(context);
                if (prefs == null) {
                    return "";
                }

                // value starts as null, so an exception before this point still ends as the empty
                // string through the catch. An unknown type leaves it empty.
                value = "";
                switch (type) {
                    case 1:
                        value = prefs.getString("ssids", "");
                        break;
                    case 2:
                        value = prefs.getString("dns", "");
                        break;
                    case 3:
                        value = prefs.getString("https_dns", "");
                }
            } catch (Exception e) {
                value = "";
            }

            // The instanceof check turns a null read into the empty string, so this path never
            // returns null.
            return value instanceof String ? (String) value : "";
        }
    }

    public static void loadSSIDs(Context ctx, Map<String, String> dict) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer != null && fixer.fix("b", "(Landroid/content/Context;Ljava/util/Map;)V", null, new Object[]{ctx, dict}) != null) || ctx == null || dict == null) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("PushService", "getSSIDs start");
        }
        try {
            String saved = loadData(ctx, 1);
            // With nothing stored, the caller's map is left as it was.
            if (StringUtils.isEmpty(saved)) {
                return;
            }
            // Fills the map passed in rather than returning a new one. It must be read with type
            // 1, the same type saveSSIDs writes.
            StringUtils.stringToMap(saved, dict);
        } catch (Exception e) {
        }
    }
}
