/*
 * Static helpers for the share actions: mapping platform codes to VideoAction entries, checking
 * for web URLs, and reading references without failing on null.
 */
package com.torravan.android.common.commonaction.helper;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.torravan.android.common.commonaction.VideoAction;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public class ActionUtils {

    /**
     * Codes 1, 2, 4, 8 and 16 each map to one action, kept in input order. Other codes are skipped
     * and repeats are kept, so [2, 3, 2] gives WECHAT, WECHAT. A null or empty input returns an
     * empty list.
     */
    public static List<VideoAction> toVideoActions(List<Integer> platforms) {
        List<VideoAction> actions = new ArrayList<>();
        if (!CollectionUtils.isEmpty(platforms)) {
            for (int platform : platforms) {
                if (platform == 1) {
                    actions.add(VideoAction.WX_MOMENTS);
                } else if (platform == 2) {
                    actions.add(VideoAction.WECHAT);
                } else if (platform == 4) {
                    actions.add(VideoAction.QQ);
                } else if (platform == 8) {
                    actions.add(VideoAction.WEIBO);
                } else if (platform == 16) {
                    actions.add(VideoAction.QZONE);
                }
            }
        }
        return actions;
    }

    public static boolean isHttpUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // The prefix check is case-sensitive, so a scheme in upper case is not treated as a web
        // URL.
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static <T> T getReferent(Reference<T> reference) {
        return reference == null ? null : reference.get();
    }

    public static final String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }
}
