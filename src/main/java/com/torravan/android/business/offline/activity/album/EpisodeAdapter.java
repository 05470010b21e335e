/*
 * Shows an album's episodes in a RecyclerView, each row with a title, a cover and a download badge
 * drawn from the offline task for that episode's video. The shared state is taskMap, keyed by
 * video id. The constructor fills it asynchronously from OfflineDownloadManager.fetchAlbumTasks.
 * taskListener events, the single-episode start callback and the batch start callback then update
 * it. Rows read it through actionListener.getTaskStatus. A row click passes the row's last drawn
 * state to actionListener.handleAction, which removes, restarts or creates a task based on that
 * state. Callers must pair registerListener with unregisterListener so taskListener is removed
 * from the manager.
 */
package com.torravan.android.business.offline.activity.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ListDataAdapter;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.KidOfflineDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.offline.OfflineCacheTask;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.OfflineEventListener;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumCell;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumDbHelper;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.offline.OfflineHelper;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.business.offline.ui.StorageView;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ImagePicker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.widget.view.download.DownloadAnimView;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Items come from ListDataAdapter and are read back as EpisodeModel. Each row is an
 * EpisodeViewHolder bound through bindEpisodeHolder.
 */
final class EpisodeAdapter extends ListDataAdapter {
    /**
     * When set, most methods below first offer their call here, with a short name and a JVM
     * signature. They return early, or return the fixer's value, whenever its result is non-null;
     * when it is null, the normal body runs.
     */
    private static volatile IFixer __fixer_ly06__;
    final BaseActivity activity;
    AlbumVideoInfo album;
    OfflineAlbumCell albumCell;
    StorageView storageView;
    /**
     * Both sourceType and clarity are copied into every OfflineEntry created later, so changing
     * them affects only tasks created after the change.
     */
    int sourceType;
    int clarity;
    /**
     * Keyed by video id. The constructor callback replaces the whole map, while later code mutates
     * the entries in place or puts new ones.
     */
    Map<String, OfflineEntry> taskMap = new HashMap();
    /**
     * Accumulates across downloadEpisodes calls and is reset to zero only by reload.
     */
    long pendingBytes = 0;
    /**
     * Kept so a repeated error event does not open a second member dialog while one is still
     * showing.
     */
    KidCommonDialog vipDialog;
    /**
     * Receives task events from OfflineDownloadManager, but only between registerListener and
     * unregisterListener.
     */
    private final OfflineEventListener taskListener = new OfflineEventListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override // com.torravan.android.business.kidbase.modules.offline.OfflineEventListener
        public void onEventWithValue(final String cid, final int state, final int errno) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;II)V", this, new Object[]{cid, Integer.valueOf(state), Integer.valueOf(errno)}) != null) {
                return;
            }
            // The entry's state is updated before notifyItemChanged below, because the rebound row
            // reads the new state back out of taskMap.
            OfflineEntry offlineEntry = EpisodeAdapter.this.taskMap.get(cid);
            if (offlineEntry != null) {
                offlineEntry.state = state;
            }
            int indexOfVideo = EpisodeAdapter.this.indexOfVideo(cid);
            // A toast or dialog appears only for state 6, only when the video has a row here, and
            // only while the activity is active. For every other state the row is just refreshed
            // below.
            if (indexOfVideo != -1 && state == 6 && EpisodeAdapter.this.activity.isActive()) {
                switch (errno) {
                    case 5:
                        ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.d2);
                        break;
                    case 7:
                        // The member dialog opens only when this activity is the top one and no
                        // earlier vipDialog is showing. If showMemberEnterDialog returns null,
                        // nothing is shown and no sound plays.
                        if (EpisodeAdapter.this.activity == ActivityTracker.getTopActivity() && (EpisodeAdapter.this.vipDialog == null || !EpisodeAdapter.this.vipDialog.isShowing())) {
                            EpisodeAdapter.this.vipDialog = OfflineHelper.showMemberEnterDialog(EpisodeAdapter.this.activity, "vip_cache_more");
                            if (EpisodeAdapter.this.vipDialog != null) {
                                EpisodeAdapter.this.vipDialog.show();
                                EpisodeAdapter.this.vipDialog.setTitle((String) AppSettings.getInstance().vipCacheMoreTitle.getValue());
                                EpisodeAdapter.this.vipDialog.setConfirmText(R.string.ip);
                                KidSoundPlayer.getInstance().playSound("ggl_upgrade_vip");
                                break;
                            }
                        }
                        break;
                    case 3:
                        ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.l1);
                        break;
                    case 0:
                    // Error codes 0, 1, 2 and 4 share one message; any code not listed falls to
                    // the default message.
                    case 1:
                    case 2:
                    case 4:
                        ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.cx);
                        break;
                    default:
                        ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.q5);
                        break;
                }
            }
            if (indexOfVideo != -1) {
                EpisodeAdapter.this.notifyItemChanged(indexOfVideo);
            }
            // In state 5 the storage view is refreshed as well; getRemainingCount counts that
            // state in downloadSuccessCount.
            if (state == 5 && EpisodeAdapter.this.storageView != null) {
                EpisodeAdapter.this.storageView.updateStorage();
            }
        }

        @Override // com.torravan.android.business.kidbase.modules.offline.OfflineEventListener
        public void onEvent(String cid, int state) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{cid, Integer.valueOf(state)}) == null) {
                int idx = EpisodeAdapter.this.indexOfVideo(cid);
                if (idx != -1) {
                    EpisodeAdapter.this.notifyItemChanged(idx);
                }
            }
        }
    };
    /**
     * All holders share this one instance. The action it receives is the row's downloadState, so
     * states and actions share the same numbers.
     */
    private final EpisodeActionListener actionListener = new EpisodeActionListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override // com.torravan.android.business.offline.activity.album.EpisodeAdapter.EpisodeActionListener
        public void handleAction(final EpisodeModel episode, int action) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;I)V", this, new Object[]{episode, Integer.valueOf(action)}) != null) {
                return;
            }
            // Without an album, no task can be created or changed, so every action is ignored.
            if (EpisodeAdapter.this.album == null) {
                return;
            }
            // States 1 and 3 are the ones getRemainingCount counts as in progress; clicking such a
            // row removes its task.
            if (action == 1 || action == 3) {
                OfflineDownloadManager.getInstance().removeTask(episode.getVideoId());
                AppLog2.logParams("uncache_episode", "episode_id", String.valueOf(episode.episodeGid), "album_id", String.valueOf(episode.albumGid));
            } else if (action == 2 || action == 7 || action == 6) {
                if (!NetworkStateManager.isConnected()) {
                    KidSoundPlayer.getInstance().playSound("ggl_nonet");
                    ToastUtils.showResourceDefault((Context) EpisodeAdapter.this.activity, R.string.l0);
                    return;
                }
                // Free space is compared in whole MiB by integer division. For example,
                // 314,572,799 bytes gives 299, which is below 300, so the storage dialog opens and
                // the download does not start.
                long storageSize = StorageUtils.getAvailableBytes();
                int limitSize = 300;
                // The debug setting raises the required free space from 300 MiB to 51,200 MiB.
                if (AppSettings.getInstance().videoKidsOfflineLimitDebug.isEnabled()) {
                    limitSize = 51200;
                }
                if (storageSize / 1048576 < limitSize) {
                    new KidOfflineDialog(ImagePicker.getActivity(EpisodeAdapter.this.activity)).show();
                    return;
                }
                OfflineDownloadManager.getInstance().tryStartDownload(EpisodeAdapter.this.taskMap.get(episode.getVideoId()));
            } else if (action == -1) {
                // A null episode passes this check and reaches OfflineEntry.create below.
                if (episode != null && !episode.canDownload()) {
                    KidSoundPlayer.getInstance().playSound("ggl_ban_download");
                    ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.gk);
                    return;
                }
                // Here otherInfo carries only clarity. downloadEpisodes also adds cover_url,
                // group_id and item_id.
                final OfflineEntry entry = OfflineEntry.create(episode, EpisodeAdapter.this.album.getId(), EpisodeAdapter.this.sourceType, EpisodeAdapter.this.album.getLogPb());
                JSONObject jsonObject = new JSONObject();
                // If the JSON put throws, otherInfo is left as OfflineEntry.create set it.
                try {
                    jsonObject.put("clarity", EpisodeAdapter.this.clarity);
                    entry.otherInfo = jsonObject.toString();
                } catch (Exception e) {
                }
                // The entry reaches taskMap and albumCell only in onStart, so until then
                // getTaskStatus still reports -1 for this video.
                new OfflineCacheTask(entry, new OfflineService.StateListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // com.torravan.android.business.kidbase.modules.offline.OfflineService.StateListener
                    public void onStart() {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "()V", this, new Object[0]) == null) {
                            // The album row is stored through OfflineAlbumDbHelper after the entry
                            // is added to albumCell, so the stored album includes the new task.
                            // onStart does not refresh the row itself.
                            EpisodeAdapter.this.albumCell.insertTaskInfo(entry);
                            OfflineAlbumDbHelper.OfflineAlbumLoader.insertAlbum(EpisodeAdapter.this.activity, EpisodeAdapter.this.albumCell);
                            EpisodeAdapter.this.taskMap.put(episode.episodeVideoInfo.vid, entry);
                            AppLog2.logParams("cache_episode", "episode_id", String.valueOf(episode.episodeGid), "album_id", String.valueOf(episode.albumGid));
                        }
                    }

                    @Override // com.torravan.android.business.kidbase.modules.offline.OfflineService.StateListener
                    public void onFail() {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("b", "()V", this, new Object[0]) == null) {
                            // A failed start shows the same dialog as the low-storage check.
                            new KidOfflineDialog(ImagePicker.getActivity(EpisodeAdapter.this.activity)).show();
                        }
                    }
                }).start();
            }
        }

        @Override // com.torravan.android.business.offline.activity.album.EpisodeAdapter.EpisodeActionListener
        public int getTaskStatus(String videoId) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;)I", this, new Object[]{videoId});
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            if (EpisodeAdapter.this.taskMap.containsKey(videoId)) {
                return EpisodeAdapter.this.taskMap.get(videoId).state;
            }
            return -1;
        }
    };

    /**
     * Implemented by actionListener. Holders use it to read a video's state and to report clicks.
     */
    protected interface EpisodeActionListener {
        void handleAction(EpisodeModel episodeModel, int action);

        int getTaskStatus(String videoId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindEpisodeHolder((EpisodeViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createEpisodeHolder(viewGroup, viewType);
    }

    /**
     * title is not stored. Until fetchAlbumTasks calls back, taskMap is empty, so every row draws
     * state -1.
     */
    EpisodeAdapter(BaseActivity activity, StorageView storageView, String title, int sourceType, long albumId,
            AlbumVideoInfo album) {
        this.activity = activity;
        this.album = album;
        albumCell = OfflineAlbumCell.Companion.fromAlbum(album);
        this.storageView = storageView;
        this.sourceType = sourceType;
        OfflineDownloadManager.getInstance().fetchAlbumTasks(new OfflineService.EpisodesListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override // com.torravan.android.business.kidbase.modules.offline.OfflineService.EpisodesListener
            public void onEpisodesLoaded(List<OfflineEntry> entries) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{entries}) != null) {
                    return;
                }
                // If two entries share a video id, the later one in the list wins.
                Map<String, OfflineEntry> map = new HashMap<>(entries.size());
                for (OfflineEntry entry : entries) {
                    map.put(entry.getVideoId(), entry);
                }
                // The whole map is replaced instead of merged, so anything put into taskMap before
                // this callback runs is no longer in it.
                EpisodeAdapter.this.taskMap = map;
                // Each loaded task is added to albumCell, but no notify call is made here, so rows
                // already drawn keep their old state until they are bound again.
                for (String videoId : EpisodeAdapter.this.taskMap.keySet()) {
                    EpisodeAdapter.this.albumCell.insertTaskInfo(EpisodeAdapter.this.taskMap.get(videoId));
                }
            }
        }, albumId);
    }

    public EpisodeModel getEpisode(int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;", this, new Object[]{Integer.valueOf(position)});
            if (fix != null) {
                return (EpisodeModel) fix.value;
            }
        }
        // A cast of ListDataAdapter's item at that position; any non-EpisodeModel item would throw
        // ClassCastException here.
        return (EpisodeModel) super.getItem(position);
    }

    @Override
    public Object getItem(int position) {
        return getEpisode(position);
    }

    /**
     * Adds taskListener to the download manager; each call needs a matching unregisterListener.
     */
    void registerListener() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            OfflineDownloadManager.getInstance().addListener(this.taskListener);
        }
    }

    void unregisterListener() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            OfflineDownloadManager.getInstance().removeListener(this.taskListener);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setClarity(int clarity) {
        this.clarity = clarity;
    }

    public EpisodeViewHolder createEpisodeHolder(ViewGroup parent, int viewType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/offline/activity/album/a$a;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (fix != null) {
                return (EpisodeViewHolder) fix.value;
            }
        }
        return new EpisodeViewHolder(parent);
    }

    public void bindEpisodeHolder(EpisodeViewHolder holder, int position) {
        IFixer iFixer = __fixer_ly06__;
        // A null episode leaves the holder showing whatever it was bound to before.
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/offline/activity/album/a$a;I)V", this, new Object[]{holder, Integer.valueOf(position)}) == null) {
            EpisodeModel episode = getEpisode(position);
            if (episode != null) {
                // The shared actionListener is handed to the holder so its click and status reads
                // both go through taskMap.
                holder.bindEpisode(episode, position, this.actionListener);
            }
        }
    }

    /**
     * A linear scan over every item, returning the first position whose episodeVideoInfo.vid
     * equals videoId. A null or empty id, or no match, gives -1.
     */
    int indexOfVideo(String videoId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;)I", this, new Object[]{videoId});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (!TextUtils.isEmpty(videoId)) {
            for (int i = 0; i < getItemCount(); i++) {
                EpisodeModel episode = getEpisode(i);
                if (episode != null && episode.episodeVideoInfo != null && videoId.equals(episode.episodeVideoInfo.vid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Counts the album's episodes that have no task in state 1, 3 or 5. For example, 10 episodes
     * with 2 tasks in state 1 or 3 and 3 in state 5 gives 10 - 2 - 3 = 5. With all 10 in state 5,
     * or with no album, it returns -1. Tasks in other states count as remaining.
     */
    int getRemainingCount() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("d", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        int downloadTaskCount = 0;
        int downloadSuccessCount = 0;
        for (OfflineEntry task : this.taskMap.values()) {
            if (task.getState() == 1 || task.getState() == 3) {
                downloadTaskCount++;
            } else if (task.getState() == 5) {
                downloadSuccessCount++;
            }
        }
        if (this.album != null) {
            if (downloadSuccessCount >= this.album.getEpisodeCount()) {
                return -1;
            }
            return (this.album.getEpisodeCount() - downloadTaskCount) - downloadSuccessCount;
        }
        return -1;
    }

    /**
     * True only when the adapter holds exactly as many items as the album reports episodes.
     */
    boolean isComplete() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("e", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return this.album != null && getItemCount() == this.album.getEpisodeCount();
    }

    /**
     * Starts one batch for every listed episode whose state is not 1, 3 or 5. Episodes with no
     * task get new entries, and episodes with any other state reuse their entry from taskMap. An
     * empty or null list does nothing.
     */
    void downloadEpisodes(List<EpisodeModel> episodes) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{episodes}) == null) {
            if (!CollectionUtils.isCollectionEmpty(episodes)) {
                final List<OfflineEntry> newEntries = new ArrayList<>();
                final List<OfflineEntry> entries = new ArrayList<>();
                for (EpisodeModel episode : episodes) {
                    // The state is looked up by episodeVideoInfo.vid, while reused entries below
                    // are fetched by getVideoId().
                    int status = this.actionListener.getTaskStatus(episode.episodeVideoInfo.vid);
                    if (status != 1 && status != 3 && status != 5) {
                        OfflineEntry entry;
                        if (status == -1) {
                            // A single episode that cannot be downloaded ends the whole call
                            // before startDownloadBatch, so no episode of the batch is queued.
                            if (!episode.canDownload()) {
                                KidSoundPlayer.getInstance().playSound("ggl_ban_download");
                                ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.gk);
                                return;
                            }
                            // Needs a non-null album here; there is no album check on this path.
                            entry = OfflineEntry.create(episode, this.album.getId(), this.sourceType, this.album.getLogPb());
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("clarity", this.clarity);
                                entry.otherInfo = jsonObject.toString();
                                // buildImageInfo is called only when coverList is present.
                                // Otherwise cover_url is built from a null imageInfo.
                                ImageInfo imageInfo = null;
                                if (episode.coverList != null) {
                                    imageInfo = ImageUrlHelper.buildImageInfo(episode.coverList.entities, 2, 3);
                                }
                                jsonObject.put("cover_url", ImageInfo.getUrlFromImageInfo(imageInfo, true));
                                jsonObject.put("group_id", episode.episodeGid);
                                jsonObject.put("item_id", episode.episodeGid);
                            } catch (Exception e) {
                            }
                            // Written again after the try, so if any put throws, otherInfo still
                            // keeps every key put before the failure.
                            entry.otherInfo = jsonObject.toString();
                            newEntries.add(entry);
                        } else {
                            entry = this.taskMap.get(episode.getVideoId());
                            // May add null if taskMap has no entry for getVideoId(); the size
                            // check below skips a null entry.
                            entries.add(entry);
                        }
                        // Sum up the download size only when on a mobile (non-Wi-Fi) network
                        if (NetworkStateManager.isConnected() && !NetworkStateManager.isWifi() && entry != null) {
                            long size = entry.getSize();
                            if (size > 0) {
                                this.pendingBytes += size;
                            }
                        }
                    }
                }
                // Reused entries go first in the batch and new ones after, in the order the
                // episodes were listed.
                entries.addAll(newEntries);
                OfflineDownloadManager.getInstance().startDownloadBatch(entries, new OfflineService.StateListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // com.torravan.android.business.kidbase.modules.offline.OfflineService.StateListener
                    public void onStart() {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "()V", this, new Object[0]) == null) {
                            // Only new entries go into albumCell, because reused ones were already
                            // added when taskMap was loaded or created. Every entry, new or
                            // reused, is put into taskMap so rows redraw with its state.
                            for (OfflineEntry entry : entries) {
                                if (newEntries.contains(entry)) {
                                    EpisodeAdapter.this.albumCell.insertTaskInfo(entry);
                                }
                                EpisodeAdapter.this.taskMap.put(entry.videoId, entry);
                            }
                            // The album is written to the database only when the batch added at
                            // least one new task.
                            if (!CollectionUtils.isCollectionEmpty(newEntries)) {
                                OfflineAlbumDbHelper.OfflineAlbumLoader.insertAlbum(EpisodeAdapter.this.activity, EpisodeAdapter.this.albumCell);
                            }
                            EpisodeAdapter.this.notifyDataSetChanged();
                            // The size toast appears only when every album episode is listed here
                            // and the device is on a non-Wi-Fi connection.
                            if (EpisodeAdapter.this.isComplete() && NetworkStateManager.isConnected() && !NetworkStateManager.isWifi()) {
                                // pendingBytes is rounded up to whole MiB. For example, 1,500,000
                                // bytes is about 1.43 MiB, which gives 2. A total of zero gives 0,
                                // and no toast appears.
                                int mega = (int) Math.ceil((((double) EpisodeAdapter.this.pendingBytes) * 1.0d) / 1048576.0d);
                                if (mega > 0) {
                                    ToastUtils.showTextDefault(BaseApplication.getInstance(), String.format(BaseApplication.getInstance().getResources().getString(R.string.d8), Integer.valueOf(mega)));
                                }
                            }
                        }
                    }

                    @Override // com.torravan.android.business.kidbase.modules.offline.OfflineService.StateListener
                    public void onFail() {
                    }
                });
            }
        }
    }

    /**
     * Clears the accumulated size first so the next toast reflects only this pass. It then offers
     * every item to downloadEpisodes, which skips those already in state 1, 3 or 5.
     */
    void reload() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            this.pendingBytes = 0;
            downloadEpisodes(this.items);
        }
    }

    @Override // com.torravan.android.business.kidbase.base.ListDataAdapter
    public void clear() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            // The base list is emptied first, then a full refresh redraws the now-empty list.
            super.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The views are looked up once, when the field initializers run at construction, from the
     * layout given to the superclass constructor.
     */
    protected static final class EpisodeViewHolder extends AnimatedImpressionAdapter.DataViewHolder {
        private static volatile IFixer __fixer_ly06__;
        private final DownloadAnimView downloadAnim = ((DownloadAnimView) findView(R.id.te));
        private final View downloadContainer = findView(R.id.td);
        EpisodeActionListener actionListener;
        EpisodeModel episode;
        /**
         * The state drawn by the last updateDownloadState call. A click sends it as the action, so
         * the click branch always matches what the row shows.
         */
        int downloadState;
        private final TextView titleView = ((TextView) findView(R.id.tg));
        private final KidFontTextView vipBadge = ((KidFontTextView) findView(R.id.tf));

        @Override // com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter.DataViewHolder
        protected void onBind(Object data, int position) {
            renderEpisode((EpisodeModel) data, position);
        }

        @Override
        public void bind(Object data, int position) {
            bindEpisodeDeprecated((EpisodeModel) data, position);
        }

        public EpisodeViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.ec);
            // Clicks are ignored until bindEpisode has stored both an episode and a listener.
            UIUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        if (EpisodeViewHolder.this.episode != null && EpisodeViewHolder.this.actionListener != null) {
                            EpisodeViewHolder.this.actionListener.handleAction(EpisodeViewHolder.this.episode, EpisodeViewHolder.this.downloadState);
                        }
                    }
                }
            });
        }

        /**
         * In debuggable builds this throws; otherwise it does nothing and the row is left as it
         * was.
         */
        public void bindEpisodeDeprecated(EpisodeModel episode, int position) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;I)V", this, new Object[]{episode, Integer.valueOf(position)}) != null) {
                return;
            }
            if (DebugUtils.isDebuggable()) {
                throw new UnsupportedOperationException("Please use bindData(Episode, int, TaskInfoCallback) instead");
            }
        }

        /**
         * Both fields are stored before rendering because renderEpisode reads actionListener to
         * fetch the state.
         */
        public final void bindEpisode(EpisodeModel episode, int position, EpisodeActionListener actionListener) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;ILcom/torravan/android/business/offline/activity/album/a$b;)V", this, new Object[]{episode, Integer.valueOf(position), actionListener}) == null) {
                this.episode = episode;
                this.actionListener = actionListener;
                renderEpisode(episode, position);
            }
        }

        /**
         * Draws the title, cover, member badge, download state and margin from the episode. An
         * image is set only when one is built, so a recycled row without one keeps its previous
         * image.
         */
        protected void renderEpisode(EpisodeModel episode, int position) {
            IFixer iFixer = __fixer_ly06__;
            int leftMargin = 0;
            if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;I)V", this, new Object[]{episode, Integer.valueOf(position)}) == null) {
                StringBuilder title = new StringBuilder();
                // The title is rank, a period and either name or title. For example, rank 3 with
                // an empty name and the title "Bears" shows "3. Bears".
                title.append(episode.rank).append(". ").append(!TextUtils.isEmpty(episode.name) ? episode.name : episode.title);
                this.titleView.setText(title.toString());
                if (episode.coverList != null && episode.coverList.entities != null && episode.coverList.entities.length > 0) {
                    ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(episode.coverList.entities, 2, 3);
                    if (imageInfo != null) {
                        AnimatedImpressionAdapter.bindRoundedImage(this.imageView, imageInfo.mUrlList);
                        ImageBinder.bindImage(this.imageView, imageInfo);
                        this.imageView.setTag(R.id.a9, imageInfo);
                    }
                }
                // This first badge setting can be overridden by updateDownloadState just below.
                if (MemberAccount.getInstance().isMember()) {
                    ViewUtils.setViewVisibility(this.vipBadge, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(this.vipBadge, View.GONE);
                }
                updateDownloadState(this.actionListener != null ? this.actionListener.getTaskStatus(episode.getVideoId()) : -1, episode.getVideoId());
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Positions 0 and 1 get a 24 dp left margin and every later row gets 0.
                    // Because leftMargin starts at 0 on each call, a recycled view loses the
                    // margin when it moves down the list.
                    if (position <= 1) {
                        leftMargin = UIUtils.dpToPx(24.0f);
                    }
                    marginLp.leftMargin = leftMargin;
                }
                this.itemView.setLayoutParams(layoutParams);
            }
        }

        /**
         * Records the state and draws it: state 1 animates with progress; states 2/6/7, 3 and 5
         * each get their own fixed background; any other state, including -1, clears it. The
         * container is hidden only for -1.
         */
        protected final void updateDownloadState(int state, String videoId) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(state), videoId}) == null) {
                this.downloadState = state;
                switch (this.downloadState) {
                    case 1:
                        this.downloadAnim.startDownloadAnim(R.drawable.aa);
                        // If no OfflineService is registered, the animation starts with no
                        // progress set.
                        OfflineService service = ServiceContainer.getService(OfflineService.class, new Object[0]);
                        if (service != null) {
                            int p = service.getProgress(videoId);
                            // Progress is clamped to 0..100, so -5 is drawn as 0 and 130 as 100. A
                            // clamped 100 swaps the animation for the same background as state 5.
                            if (p < 0) {
                                p = 0;
                            } else if (p > 100) {
                                p = 100;
                            }
                            this.downloadAnim.setProgress(p);
                            if (p == 100) {
                                this.downloadAnim.hideAll();
                                this.downloadAnim.setBackgroundResource(R.drawable.ht);
                                break;
                            }
                        }
                        break;
                    case 2:
                    case 6:
                    case 7:
                        this.downloadAnim.hideAll();
                        this.downloadAnim.setBackgroundResource(R.drawable.hs);
                        break;
                    case 3:
                        this.downloadAnim.hideAll();
                        this.downloadAnim.setBackgroundResource(R.drawable.hr);
                        break;
                    case 5:
                        this.downloadAnim.hideAll();
                        this.downloadAnim.setBackgroundResource(R.drawable.ht);
                        ViewUtils.setViewVisibility(this.vipBadge, View.GONE);
                        break;
                    default:
                        this.downloadAnim.startDownloadAnim(-1);
                        this.downloadAnim.setBackground(null);
                        break;
                }
                ViewUtils.setViewVisibility(this.downloadContainer, this.downloadState != -1 ? View.VISIBLE : View.GONE);
                // For members this replaces the badge setting from renderEpisode and the state-5
                // branch. As called from renderEpisode, the badge ends up visible only for members
                // whose row is in state 1 or 3.
                if (MemberAccount.getInstance().isMember()) {
                    ViewUtils.setViewVisibility(this.vipBadge, (this.downloadState == 1 || this.downloadState == 3) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
