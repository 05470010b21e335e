/*
 * Holds one page of episodes converted from a GetEpisodesResponse, along with the paging maps for
 * the pages before and after it.
 */
package com.torravan.android.business.kidbase.modules.detail;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EpisodePage {
    private static volatile IFixer __fixer_ly06__;
    public List<EpisodeModel> episodes;
    public Map<String, String> nextPaging;
    public Map<String, String> prevPaging;

    public void parseResponse(Api.GetEpisodesResponse response) {
        IFixer fix = __fixer_ly06__;
        if (fix == null || fix.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetEpisodesResponse;)V", this, new Object[]{response}) == null) {
            // Builds a fresh list in response order and then replaces all three fields. The paging
            // maps are assigned directly from the response, not copied. The response, its episode
            // list and its paging object must be non-null, or a NullPointerException is thrown.
            List<EpisodeModel> list = new ArrayList<>();
            for (LvideoCommon.Episode procedure : response.episode) {
                EpisodeModel episode = new EpisodeModel();
                episode.parseFromPb(procedure);
                list.add(episode);
            }
            this.episodes = list;
            this.prevPaging = response.paging.prev;
            this.nextPaging = response.paging.next;
        }
    }
}
