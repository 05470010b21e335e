/*
 * Builds and reads the small JSON parameter strings used for tracking and detail pages. parseParam
 * pulls one value out of such a string by plain text splitting. The three build methods fill a
 * JSONObject with a fixed set of keys, put empty strings or zeros where a value is unused, and
 * return its text. Each method first defers to the static fixer, whose non-null result is returned
 * instead.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

public class ParamsUtils {
    private static volatile IFixer __fixer_ly06__;

    // Reads the value of key from a flat JSON-like string, split on ',' and then on ':'
    public static String parseParam(String paramStr, String key, String defaultValue) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{paramStr, key, defaultValue});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        String result = defaultValue;
        if (!StringUtils.isEmpty(paramStr) && paramStr.contains(key)) {
            for (String item : paramStr.split(",")) {
                if (item.contains(key)) {
                    String[] paramArray = item.split(":");
                    if (paramArray.length > 1) {
                        // Only the part after the first ':' is kept; quotes and closing braces are
                        // stripped, while spaces and '{' stay.
                        result = paramArray[1].replace("\"", "").replace("}", "");
                    }
                    if (TextUtils.isEmpty(result)) {
                        result = defaultValue;
                    }
                    return result;
                }
            }
        }
        return result;
    }

    public static String buildTrackParams(long videoId, boolean hasCover, String category) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(JZLjava/lang/String;)Ljava/lang/String;", null, new Object[]{Long.valueOf(videoId), Boolean.valueOf(hasCover), category});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        JSONObject params = new JSONObject();
        // Exceptions from put are logged, and whatever keys were added before the failure are
        // still returned as text.
        try {
            params.put("category_name", category);
            params.put("composite_id", videoId);
            // 24 when the video has a cover, 25 otherwise; buildDetailParams uses the same rule.
            params.put("group_source", hasCover ? 24 : 25);
            params.put("impr_type", "");
            params.put("impr_id", "");
            params.put("group_id", 0);
            params.put("episode_id", "");
            params.put("subject_id", "");
            params.put("album_id", "");
            params.put("rank_id", "");
            params.put("recommend_type", 0);
        } catch (Exception error) {
            Logger.throwException(error);
        }
        return params.toString();
    }

    public static String buildDetailParams(long videoId, long albumId, long episodeId, long rankId, boolean hasCover, String category) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(JJJJZLjava/lang/String;)Ljava/lang/String;", null, new Object[]{Long.valueOf(videoId), Long.valueOf(albumId), Long.valueOf(episodeId), Long.valueOf(rankId), Boolean.valueOf(hasCover), category});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("category_name", category);
            params.put("composite_id", videoId);
            // idValue must still be "" when album_id and episode_id are written. It takes rankId only
            // after them.
            Object idValue = "";
            // Ids are written as numbers only when positive; zero or negative becomes an empty
            // string. rank_id differs: any value above -1, including 0, is kept. Example: albumId
            // 0, episodeId 7, rankId 0 gives album_id "", episode_id 7, rank_id 0.
            params.put("album_id", albumId > 0 ? Long.valueOf(albumId) : idValue);
            params.put("episode_id", episodeId > 0 ? Long.valueOf(episodeId) : idValue);
            if (rankId > -1) {
                idValue = Long.valueOf(rankId);
            }
            params.put("rank_id", idValue);
            params.put("group_source", hasCover ? 24 : 25);
            params.put("impr_type", "");
            params.put("impr_id", "");
            params.put("group_id", 0);
            params.put("subject_id", "");
            params.put("recommend_type", 0);
        } catch (Exception error) {
            Logger.throwException(error);
        }
        return params.toString();
    }

    public static String buildSubjectParams(long subjectId, long compositeId, String category, boolean isSubject) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(JJLjava/lang/String;Z)Ljava/lang/String;", null, new Object[]{Long.valueOf(subjectId), Long.valueOf(compositeId), category, Boolean.valueOf(isSubject)});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("category_name", category);
            // isSubject true gives group_source 4, subject_id and parent_id set to subjectId,
            // composite_id empty and group_id 0; false gives group_source 24, composite_id set to
            // subjectId, and group_id and parent_id set to compositeId.
            params.put("group_source", isSubject ? 4 : 24);
            params.put("subject_id", isSubject ? Long.valueOf(subjectId) : "");
            params.put("composite_id", isSubject ? "" : Long.valueOf(subjectId));
            params.put("impr_type", "");
            params.put("impr_id", "");
            params.put("episode_id", "");
            params.put("album_id", "");
            params.put("rank_id", 0);
            params.put("recommend_type", 0);
            if (isSubject) {
                params.put("group_id", 0);
            } else {
                params.put("group_id", compositeId);
            }
            params.put("from_gid", 0);
            params.put("parent_id", isSubject ? subjectId : compositeId);
        } catch (Exception error) {
            Logger.throwException(error);
        }
        return params.toString();
    }
}
