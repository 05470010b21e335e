/*
 * Starts an offline download for one entry after a series of checks. It looks up the
 * OfflineService from the ServiceContainer and does nothing when there is no service or no user.
 * It shows a toast when the episode's video is already downloaded, and fails the entry when free
 * storage is below a limit. Otherwise it merges the cover URL and episode ids into the entry's
 * otherInfo json and hands the entry and listener to the service.
 */
package com.torravan.android.business.kidbase.modules.offline;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.image.model.ImageInfo;

import org.json.JSONObject;

public final class OfflineCacheTask {
    /**
     * When this static hook is set, each method first passes its call to it and returns early on a
     * non-null result; otherwise the normal body runs.
     */
    private static volatile IFixer __fixer_ly06__;
    private EpisodeModel episode;
    private OfflineEntry entry;
    private OfflineService offlineService;
    private OfflineService.StateListener stateListener;

    public OfflineCacheTask(OfflineEntry entry2, OfflineService.StateListener stateListener2) {
        this.entry = entry2;
        // The episode reference is read once here, so a later reassignment of entry.episode is not
        // seen by this task.
        this.episode = entry2.episode;
        this.stateListener = stateListener2;
    }

    public void start() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Any exception thrown by the checks or by startDownload is caught and dropped, so start
        // never throws to its caller.
        try {
            checkStorageAndStart();
        } catch (Exception e) {
        }
    }

    private void checkStorageAndStart() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // The service is looked up on every start and kept in a field, because prepareAndStart
        // uses it and runs only after this non-null check.
        this.offlineService = ServiceContainer.getService(OfflineService.class, new Object[0]);
        // With no service or no user id, the method ends with no toast, no state change and no
        // listener call.
        if (this.offlineService != null && this.offlineService.getUserId() != null) {
            if (this.offlineService.isDownloaded(this.entry.getEpisodeVideoId())) {
                ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.cy);
                return;
            }
            long availableBytes = StorageUtils.getAvailableBytes();
            // Minimum free space in MB needed before a download is started
            int i = AppSettings.getInstance().videoKidsOfflineLimitDebug.isEnabled() ? 51200 : 300;
            // Bytes become whole megabytes by integer division: 209715200 free bytes give 200,
            // which is below 300, so the entry gets state -1 and onFail. With the debug setting
            // on, 51200 MB are needed. With a null listener the download starts whatever the free
            // space.
            if ((availableBytes / 1048576) >= i || this.stateListener == null) {
                prepareAndStart();
                return;
            }
            this.entry.state = -1;
            this.stateListener.onFail();
        }
    }

    private void prepareAndStart() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // When toJsonObject gives null, an empty object is used so the keys below still get
        // written; keys already in otherInfo are kept.
        JSONObject other = JsonUtils.toJsonObject(this.entry.otherInfo);
        if (other == null) {
            other = new JSONObject();
        }
        ImageInfo coverInfo = null;
        if (!(this.episode == null || this.episode.coverList == null)) {
            coverInfo = ImageUrlHelper.buildImageInfo(this.episode.coverList.entities, 2, 3);
        }
        String urlFromImageInfo = ImageInfo.getUrlFromImageInfo(coverInfo, true);
        try {
            // group_id and item_id both get the episode gid. A failing put is swallowed, and
            // otherInfo is still rewritten from whatever was added.
            other.put("cover_url", urlFromImageInfo);
            other.put("group_id", this.episode.episodeGid);
            other.put("item_id", this.episode.episodeGid);
        } catch (Exception e) {
        }
        // otherInfo must be written back before startDownload so the service receives the merged
        // json.
        this.entry.otherInfo = other.toString();
        this.offlineService.startDownload(this.entry, this.stateListener);
    }
}
