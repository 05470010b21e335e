/*
 * Receives the result of an episode load: the parsed episodes with the load type and both paging
 * maps, or an error code.
 */
package com.torravan.android.business.kidbase.modules.detail;

import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;

import java.util.List;
import java.util.Map;

public interface DetailCallback {
    void onEpisodesLoaded(List<EpisodeModel> episodes, int loadType, Map<String, String> prevPaging, Map<String, String> nextPaging);

    void onError(int errorCode);
}
