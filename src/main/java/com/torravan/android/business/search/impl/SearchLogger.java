/*
 * Builds search analytics events as JSON and sends them through AppLog2: shown and clicked result
 * cells, and shown or clicked suggestion lists. Cell events share one static threshold, set by
 * setThreshold and cleared by resetThreshold, which resolveStatus turns into each cell's status
 * flag. The threshold must therefore be set before the cells it should mark are logged. Suggestion
 * events join the suggestion texts into one comma-separated string through joinSugItems. Every
 * method first offers the call to the static fixer hook and returns early when the hook yields a
 * result.
 */
package com.torravan.android.business.search.impl;

import android.text.SpannableString;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLogger {

    private static volatile IFixer __fixer_ly06__;

    /**
     * Shared by all callers; at 0, resolveStatus reports 0 for every non-negative index.
     */
    private static int threshold = 0;

    static void sendEvent(String tag, JSONObject params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;)V", null, new Object[]{tag, params}) != null) {
            return;
        }

        AppLog2.logJson(tag, params);
    }

    /**
     * content is the search query and section is the entry point; the item's VIP flag becomes
     * cell_status.
     */
    static void logShowSearchCell(SearchResultItem item, int index, String content, String section) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lcom/torravan/android/business/search/impl/e;ILjava/lang/String;Ljava/lang/String;)V", null,
                new Object[]{item, index, content, section}) != null) {
            return;
        }

        // A JSONException while filling the object drops the event without logging it, as in the
        // other builders here.
        JSONObject object = new JSONObject();
        try {
            object.put("sequence", index);
            // The voice-done entry point is reported under the shorter section name voice; other
            // sections pass through unchanged.
            object.put("section", "click_voice_done".equals(section) ? "voice" : section);
            object.put("content", content);
            object.put("status", resolveStatus(index));
            object.put("cell_status", item.isVip() ? "vip" : "normal");
            AppLog2.logJson("show_search_cell", object);
        } catch (JSONException e) {
        }
    }

    /**
     * Unlike the show event, the VIP flag and the request id come in as arguments rather than from
     * an item.
     */
    static void logClickSearchCell(int index, String section, String content, boolean isVip, String reqId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(ILjava/lang/String;Ljava/lang/String;ZLjava/lang/String;)V", null,
                new Object[]{index, section, content, isVip, reqId}) != null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("sequence", index);
            object.put("section", "click_voice_done".equals(section) ? "voice" : section);
            object.put("content", content);
            object.put("status", resolveStatus(index));
            object.put("cell_status", isVip ? "vip" : "normal");
            // A null or empty request id is logged as an empty string, so the req_id key is always
            // present.
            object.put("req_id", TextUtils.isEmpty(reqId) ? "" : reqId);
            AppLog2.logJson("click_search_cell", object);
        } catch (JSONException e) {
        }
    }

    // 1 for items placed before the threshold index, 0 otherwise
    static int resolveStatus(int index) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(I)I", null, new Object[]{index});
            if (fixerResult != null) {
                return (Integer) fixerResult.value;
            }
        }

        // For example, with threshold 3, indexes 0 to 2 give 1 and index 3 gives 0.
        return index < threshold ? 1 : 0;
    }

    static void setThreshold(int threshold) {
        SearchLogger.threshold = threshold;
    }

    static void resetThreshold() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", null, new Object[0]) != null) {
            return;
        }

        threshold = 0;
    }

    /**
     * Sends one event per shown list, carrying its size, the query and all suggestion texts.
     */
    static void logShowSugList(String query, ArrayList<SpannableString> sug) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Ljava/lang/String;Ljava/util/ArrayList;)V", null, new Object[]{query, sug}) != null) {
            return;
        }

        // Nothing is logged unless there is both a query and at least one suggestion.
        if (TextUtils.isEmpty(query) || CollectionUtils.isCollectionEmpty(sug)) {
            return;
        }

        final JSONObject params = new JSONObject();
        try {
            int size = CollectionUtils.getCollectionSize(sug);
            params.put("sug_num", size);
            params.put("content", query);
            params.put("sug_items", joinSugItems(sug));
            AppLog2.logJson("show_sug_list", params);
        } catch (JSONException e) {
        }
    }

    /**
     * index is logged as sequence and is not checked against the list size.
     */
    static void logClickSugItem(String query, final int index, ArrayList<SpannableString> sug) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;ILjava/util/ArrayList;)V", null,
                new Object[]{query, index, sug}) != null) {
            return;
        }

        if (TextUtils.isEmpty(query) || CollectionUtils.isCollectionEmpty(sug)) {
            return;
        }

        final JSONObject params = new JSONObject();
        try {
            params.put("sequence", index);
            params.put("content", query);
            params.put("sug_items", joinSugItems(sug));
            AppLog2.logJson("click_sug_item", params);
        } catch (JSONException e) {
        }
    }

    /**
     * Takes the plain text of each suggestion (toString drops the spans) and joins the texts with
     * commas, with no trailing separator: a, b and c give a,b,c. Callers check first that the list
     * is not empty.
     */
    private static String joinSugItems(ArrayList<SpannableString> sug) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/util/ArrayList;)Ljava/lang/String;", null,
                    new Object[]{sug});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }

        final StringBuilder builder = new StringBuilder();
        final int size = CollectionUtils.getCollectionSize(sug);
        for (int i = 0; i < size; i++) {
            final String s = sug.get(i).toString();
            if (i != size - 1) {
                builder.append(s).append(",");
            } else {
                builder.append(s);
            }
        }
        return builder.toString();
    }

    /**
     * Sends the same payload as logClickSugItem under a different event name; index is the
     * sequence of the suggestion being shown.
     */
    static void logShowSugItem(int index, final String query, final ArrayList<SpannableString> sug) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(ILjava/lang/String;Ljava/util/ArrayList;)V", null,
                new Object[]{index, query, sug}) != null) {
            return;
        }

        if (TextUtils.isEmpty(query) || CollectionUtils.isCollectionEmpty(sug)) {
            return;
        }

        final JSONObject params = new JSONObject();
        try {
            params.put("sequence", index);
            params.put("content", query);
            params.put("sug_items", joinSugItems(sug));
            AppLog2.logJson("show_sug_item", params);
        } catch (JSONException e) {
        }
    }
}
