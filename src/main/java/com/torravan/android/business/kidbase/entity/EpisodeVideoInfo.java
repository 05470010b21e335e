/*
 * Holds one video's playback data copied from an LvideoCommon.VideoInfo message, with its encoded
 * variants kept in two maps keyed by the index ResolutionUtils assigns to each definition.
 */
package com.torravan.android.business.kidbase.entity;

import android.util.SparseArray;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.foundation.storage.database.DBData;

@DBData
public class EpisodeVideoInfo {
    // Hot-fix hook; when set, it may take over a method's result
    private static volatile IFixer __fixer_ly06__;

    public String vid;
    public String authToken;
    public String bussinessToken;
    public long width;
    public long height;
    public long duration;
    public SparseArray<String> definitions; // <清晰度序号, 清晰度>
    public SparseArray<String> sizes; // <清晰度序号, 视频大小>

    public void parseFromPb(LvideoCommon.VideoInfo videoInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("parseFromPb",
                "(Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$VideoInfo;)V", this,
                new Object[]{videoInfo}) != null) {
            return;
        }
        // A null message leaves every field, including both maps, as it was.
        if (videoInfo == null) {
            return;
        }
        this.width = videoInfo.width;
        this.height = videoInfo.height;
        this.vid = videoInfo.vid;
        this.authToken = videoInfo.authToken;
        this.bussinessToken = videoInfo.businessToken;
        this.duration = (long) videoInfo.duration;
        // Both maps are rebuilt on each parse, so entries from an earlier message never mix with
        // new ones.
        this.definitions = new SparseArray<String>();
        this.sizes = new SparseArray<String>();
        for (LvideoCommon.EncodedVideoInfo info : videoInfo.encodedVideoInfoList) {
            // definitions and sizes share this key, so a variant's name and size are found by the
            // same index; two variants with the same index keep only the later one.
            int index = ResolutionUtils.index(info.definition);
            definitions.put(index, info.definition);
            // Sizes are stored as decimal strings, e.g. 1048576 becomes "1048576".
            sizes.put(index, String.valueOf(info.size));
        }
    }

}
