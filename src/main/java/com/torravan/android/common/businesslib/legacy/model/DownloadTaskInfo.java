/*
 * Holds one download task's name, description and URL, none of them null, plus mutable lists of
 * queued, completed and failed item strings and a size. The constructor swaps null arguments for
 * empty strings, and the static combineKeys joins two keys with an underscore.
 */
package com.torravan.android.common.businesslib.legacy.model;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskInfo {
    private static volatile IFixer sFixer;
    public final List<String> completedItems = new ArrayList<>();
    public final String description;
    public final List<String> failedItems = new ArrayList<>();
    public final String name;
    public final List<String> queuedItems = new ArrayList<>();
    public long size;
    public String url;

    /**
     * name and description are final once set, while url and size stay public and mutable after
     * construction.
     */
    public DownloadTaskInfo(String url, String name, String description) {
        if (name == null) {
            name = "";
        }
        this.name = name;
        if (description == null) {
            description = "";
        }
        this.description = description;
        if (url == null) {
            url = "";
        }
        this.url = url;
    }

    public static String combineKeys(String first, String second) {
        // Hotfix hook: a patched implementation may supply the result instead
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{first, second});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Example: combineKeys("video", "42") gives "video_42"; if either part is empty the result
        // is "", so a key never has an empty side.
        return (StringUtils.isEmpty(first) || StringUtils.isEmpty(second)) ? "" : first + '_' + second;
    }
}
