/*
 * Adapts an album's offline episodes for a RecyclerView: position 0 is a fixed "more" row, and
 * each later position shows one group of one or two entries from episodeGroups. setEpisodes sorts
 * and pairs the entries. The listener registered in the constructor then updates, merges and
 * redraws groups as download events arrive, so release must be called to unregister it and to
 * unsubscribe pending deletes. Holders never edit the list themselves; they call back through
 * OfflineAlbumCallback, which opens, downloads, deletes and removes groups. Each method first asks
 * its static IFixer, and a non-null result from it replaces the method body.
 */
package com.torravan.android.business.offline.activity.alloffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.RotateAnimHelper;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.KidOfflineDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.OfflineEventListener;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumCell;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumDbHelper;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumTasks;
import com.torravan.android.business.kidbase.modules.offline.tasks.OfflineStore;
import com.torravan.android.business.kidbase.modules.offline.tasks.TaskStore;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.shareddata.ShareDataStore;
import com.torravan.android.business.offline.OfflineHelper;
import com.torravan.android.business.offline.activity.album.AlbumOfflineActivity;
import com.torravan.android.business.offline.download.DownloadError;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.business.offline.ui.StorageView;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.display.ImagePicker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.widget.view.download.DownloadAnimView;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Position p > 0 shows episodeGroups.get(p - 1), and findItemIndex, removeItem and bindHolder all
 * keep this one-row offset for the more row.
 */
final class OfflineAlbumAdapter extends AnimatedImpressionAdapter {
    /**
     * When this is non-null, each method passes it its name, signature and arguments, and returns
     * or skips on a non-null result; when it is null the code below always runs.
     */
    private static volatile IFixer __fixer_ly06__;
    final BaseActivity activity;
    StorageView storageView;
    OfflineAlbumCell albumCell;
    KidCommonDialog memberDialog;
    /**
     * Item views that were attached while in edit mode and set spinning; kept so release can stop
     * each spin.
     */
    private List<View> createdHolders = new ArrayList();
    /**
     * Group i is shown at adapter position i + 1. groupEpisodes replaces the whole list, while
     * merges and removals edit it in place.
     */
    List<OfflineStore> episodeGroups = new ArrayList();
    /**
     * Pending delete subscriptions keyed by the current video id of the group being deleted.
     * addTask fills this map, cancelTask drops an entry, and release unsubscribes whatever
     * remains.
     */
    final Map<String, Subscription> subscriptions = new HashMap();
    /**
     * Handed to holders as locked or ignoreClicks. While true, row clicks are ignored, delete
     * buttons show and attached episode rows spin.
     */
    private boolean editMode = false;
    /**
     * Registered with OfflineDownloadManager in the constructor and removed in release; turns
     * per-video events into group state updates and row redraws.
     */
    private final OfflineEventListener offlineListener = new OfflineEventListener() {
        private static volatile IFixer __fixer_ly06__;

        // Looks up the row that holds videoId. For event type 6 on a found row, and only while
        // this adapter's activity is on top, value picks a toast; value 7 instead opens the member
        // dialog unless one is already showing. Then, for any found row, the group's state is
        // updated. For event type 5 the group may also merge with a neighbour; for example, a
        // one-entry group at index 3 folded into index 2 shifts every later row, so the whole list
        // is redrawn.
        @Override
        public void onEventWithValue(String videoId, int eventType, int value) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;II)V", this, new Object[]{videoId, Integer.valueOf(eventType), Integer.valueOf(value)}) == null) {
                int index = OfflineAlbumAdapter.this.findItemIndex(videoId);
                if (index > 0 && eventType == 6 && OfflineAlbumAdapter.this.activity == ActivityTracker.getTopActivity() && eventType == 6) {
                    if (value != 7) {
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 4:
                                ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.cx);
                                break;
                            case 3:
                                ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.l1);
                                break;
                            case 5:
                                ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.d2);
                                break;
                            default:
                                ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.q5);
                                break;
                        }
                    } else if (OfflineAlbumAdapter.this.activity == ActivityTracker.getTopActivity()
                            && (OfflineAlbumAdapter.this.memberDialog == null || !OfflineAlbumAdapter.this.memberDialog.isShowing())) {
                        // showMemberEnterDialog may return null, hence the check; the dialog is
                        // kept in memberDialog so repeated events don't stack dialogs.
                        OfflineAlbumAdapter.this.memberDialog = OfflineHelper.showMemberEnterDialog(OfflineAlbumAdapter.this.activity, "vip_cache_more");
                        if (OfflineAlbumAdapter.this.memberDialog != null) {
                            OfflineAlbumAdapter.this.memberDialog.show();
                            OfflineAlbumAdapter.this.memberDialog.setConfirmText((String) AppSettings.getInstance().vipCacheMoreTitle.getValue());
                            OfflineAlbumAdapter.this.memberDialog.setTitle(R.string.ip);
                            KidSoundPlayer.getInstance().playSound("ggl_upgrade_vip");
                        }
                    }
                }
                // index is an adapter position, so the group sits at index - 1; -1 means no group
                // holds this video.
                if (index != -1) {
                    OfflineAlbumAdapter.this.episodeGroups.get(index - 1).updateState(videoId, eventType);
                    if (eventType == 5) {
                        // A non-negative result means two rows became one, so notifying a single
                        // position would target stale rows; a full refresh is used instead.
                        if (OfflineAlbumAdapter.this.mergeWithNeighbor(index - 1) >= 0) {
                            OfflineAlbumAdapter.this.refreshWithoutAnimation();
                        } else {
                            OfflineAlbumAdapter.this.notifyItemChangedWithAnim(index);
                        }
                    } else {
                        OfflineAlbumAdapter.this.notifyItemChangedWithAnim(index);
                    }
                }
                // Runs whether or not a row matched the video.
                if (eventType == 5 && OfflineAlbumAdapter.this.storageView != null) {
                    OfflineAlbumAdapter.this.storageView.updateStorage();
                }
            }
        }

        @Override
        public void onEvent(String videoId, int eventType) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{videoId, Integer.valueOf(eventType)}) == null) {
                int index = OfflineAlbumAdapter.this.findItemIndex(videoId);
                if (index != -1) {
                    OfflineAlbumAdapter.this.notifyItemChangedWithAnim(index);
                }
            }
        }
    };
    /**
     * One callback shared by all holders; its methods work on the adapter's list, map and album
     * cell, so the holders keep no list bookkeeping.
     */
    private final OfflineAlbumCallback itemCallback = new OfflineAlbumCallback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onEpisodeClick(OfflineStore item) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/a/a;)V", this, new Object[]{item}) == null) {
                OfflineEntry episodeEntry = item.getEntryById(AppSettings.getInstance().videoDetailLanguageSwitch.isEnabled() ? 1 : 0);
                if (!(OfflineAlbumAdapter.this.albumCell.getCompositeAlbum() == null || episodeEntry == null)) {
                    OfflineAlbumAdapter.this.albumCell.getCompositeAlbum().updateEpisode(episodeEntry.getEpisode());
                }
                OfflineAlbumTasks compositeTask = new OfflineAlbumTasks(OfflineAlbumAdapter.this.albumCell, episodeEntry, OfflineAlbumAdapter.this.getCompletedEpisodes());
                KidBaseRouter.INSTANCE.openCompositeTask(OfflineAlbumAdapter.this.activity, compositeTask);
            }
        }

        @Override
        public boolean removeItem(OfflineStore item, int adapterPosition) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/a/a;I)Z", this, new Object[]{item, Integer.valueOf(adapterPosition)});
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // The instanceof test also fails when activity is null; an inactive activity gets no
            // list changes.
            if (!(OfflineAlbumAdapter.this.activity instanceof BaseActivity) || !OfflineAlbumAdapter.this.activity.isActive()) {
                return false;
            }
            if (adapterPosition == -1) {
                return false;
            }
            // The group is found by object, since the holder may have been bound to another row
            // meanwhile; its row comes after the "more" row at position 0.
            int index = OfflineAlbumAdapter.this.episodeGroups.indexOf(item);
            if (index == -1) {
                return false;
            }
            OfflineAlbumAdapter.this.episodeGroups.remove(index);
            if (OfflineAlbumAdapter.this.storageView != null) {
                OfflineAlbumAdapter.this.storageView.updateStorage();
            }
            OfflineAlbumAdapter.this.notifyItemRemoved(index + 1);
            // Once the last group is gone only the more row would remain, so the activity is
            // finished instead.
            if (!OfflineAlbumAdapter.this.episodeGroups.isEmpty() || !(OfflineAlbumAdapter.this.activity instanceof Activity)) {
                return true;
            }
            OfflineAlbumAdapter.this.activity.finish();
            return true;
        }

        @Override
        public void addTask(String uniqueTag, Subscription subscription) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lcom/selrenia/lightrx/f;)V", this, new Object[]{uniqueTag, subscription}) == null) {
                if (!StringUtils.isEmpty(uniqueTag) && subscription != null) {
                    OfflineAlbumAdapter.this.subscriptions.put(uniqueTag, subscription);
                }
            }
        }

        @Override
        public void cancelTask(String uniqueTag) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{uniqueTag}) == null) {
                OfflineAlbumAdapter.this.subscriptions.remove(uniqueTag);
            }
        }

        @Override
        public void onMoreClick() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
                return;
            }
            if (OfflineAlbumAdapter.this.albumCell == null) {
                return;
            }
            AppLog2.log("click_more_video_cache");
            AlbumVideoInfo album = OfflineAlbumAdapter.this.albumCell.getCompositeAlbum();
            if (album == null || album.getCurrAlbum() == null) {
                return;
            }
            if (!album.getCurrAlbum().isVipAlbum() || MemberAccount.getInstance().isNormalMember()) {
                Intent intent = new Intent(OfflineAlbumAdapter.this.activity, AlbumOfflineActivity.class);
                intent.putExtra("group_id", OfflineAlbumAdapter.this.albumCell.getCid());
                // album_language is 0 when language 0 is valid for the album, else 1.
                intent.putExtra("album_language", album == null ? 0 : !album.isValidLanguage(0) ? 1 : 0);
                // The composite album is put in the shared store under key 1002 before the
                // activity is started.
                ServiceContainer.getService(ShareDataStore.class, new Object[0]).put(1002, OfflineAlbumAdapter.this.albumCell.getCompositeAlbum());
                OfflineAlbumAdapter.this.activity.startActivity(intent);
                // The logged album id comes from the composite album for kid albums and from the
                // short episode's group id otherwise.
                AppLog2.logParams("enter_cache", "section", "click_more_video_cache", "album_id", String.valueOf(OfflineAlbumAdapter.this.albumCell.isKidAlbum() ? OfflineAlbumAdapter.this.albumCell.getCompositeAlbum().getCurrAlbumId() : OfflineAlbumAdapter.this.albumCell.getShortEpisode().episodeGid));
                return;
            }
            KidCommonDialog commonDialog = new KidCommonDialog(OfflineAlbumAdapter.this.activity);
            commonDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onConfirm() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        // A logged-in user is sent to the configured scheme; others are sent to
                        // login, tagged with the same source string as the member dialog.
                        if (AccountHelper.isLoggedIn()) {
                            AdsAppActivity.isSchemeOpenable(OfflineAlbumAdapter.this.activity, (String) AppSettings.getInstance().vipCacheMoreSchema.getValue());
                        } else {
                            ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(OfflineAlbumAdapter.this.activity, "vip_cache_more");
                        }
                        commonDialog.setUseCustomDismiss(true);
                    }
                }
            });
            commonDialog.show();
            commonDialog.setConfirmText((String) AppSettings.getInstance().vipCacheMoreTitle.getValue());
            commonDialog.setTitle(R.string.ip);
            KidSoundPlayer.getInstance().playSound("ggl_upgrade_vip");
            AppLog2.logParams("show_member_enter", "section", "vip_cache_more");
        }

        @Override
        public void showOfflineDialog() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                new KidOfflineDialog(ImagePicker.getActivity(OfflineAlbumAdapter.this.activity)).show();
            }
        }

        @Override
        public void deleteVideos(List<String> videoIdList) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{videoIdList}) == null) {
                if ((OfflineAlbumAdapter.this.activity instanceof BaseActivity) && OfflineAlbumAdapter.this.activity.isActive()) {
                    if (!CollectionUtils.isCollectionEmpty(videoIdList)) {
                        for (String videoId : videoIdList) {
                            OfflineAlbumAdapter.this.albumCell.removeByVideoId(videoId);
                        }
                    }
                    OfflineAlbumDbHelper.OfflineAlbumLoader.updateAlbum(OfflineAlbumAdapter.this.activity, OfflineAlbumAdapter.this.albumCell);
                }
            }
        }
    };

    /**
     * Holder-to-adapter contract: EpisodeViewHolder uses the task, delete, dialog and open
     * methods, and MoreViewHolder uses only onMoreClick.
     */
    protected interface OfflineAlbumCallback {
        void addTask(String uniqueTag, Subscription subscription);

        void cancelTask(String uniqueTag);

        void deleteVideos(List<String> videoIdList);

        void onEpisodeClick(OfflineStore offlineStore);

        void onMoreClick();

        boolean removeItem(OfflineStore offlineStore, int adapterPosition);

        void showOfflineDialog();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DataViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onHolderAttached((DataViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onHolderDetached((DataViewHolder) holder);
    }

    /**
     * Registers offlineListener with the download manager singleton; release undoes this.
     */
    OfflineAlbumAdapter(BaseActivity activity2, StorageView storageView2) {
        this.activity = activity2;
        this.storageView = storageView2;
        OfflineDownloadManager.getInstance().addListener(this.offlineListener);
    }

    /**
     * Flattens all groups and keeps the non-null entries in state 5; with no groups it returns an
     * empty list.
     */
    List<OfflineEntry> getCompletedEpisodes() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Ljava/util/List;", this, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        List<OfflineEntry> entries = new ArrayList<>();
        if (CollectionUtils.getCollectionSize(this.episodeGroups) > 0) {
            for (OfflineStore store : this.episodeGroups) {
                List<OfflineEntry> taskInfoList = store.getEntries();
                if (!CollectionUtils.isCollectionEmpty(taskInfoList)) {
                    for (OfflineEntry info : taskInfoList) {
                        if (info != null && info.getState() == 5) {
                            entries.add(info);
                        }
                    }
                }
            }
        }
        return entries;
    }

    /**
     * Returns the adapter position of the first group that contains videoId, which is the group
     * index + 1 because of the more row; a match in group 0 gives 1. Empty ids and an empty group
     * list give -1.
     */
    int findItemIndex(String videoId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;)I", this, new Object[]{videoId});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (TextUtils.isEmpty(videoId) || CollectionUtils.isCollectionEmpty(this.episodeGroups)) {
            return -1;
        }
        for (int i = 0; i < this.episodeGroups.size(); i++) {
            if (this.episodeGroups.get(i).hasEntry(videoId)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Redraws every row with animation so each holder is rebound with the new lock state.
     */
    void setEditMode(boolean edit) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(edit)}) == null) {
            this.editMode = edit;
            refreshWithAnimation();
        }
    }

    /**
     * A null list is ignored. An empty list leaves the existing groups in place but still
     * refreshes.
     */
    public void setEpisodes(List<OfflineEntry> episodes) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{episodes}) == null) {
            if (episodes == null) {
                return;
            }
            groupEpisodes(episodes);
            refreshWithAnimation();
        }
    }

    /**
     * Sorts the given list in place by rank, then walks adjacent pairs. Two neighbours share a
     * group only when they have the same rank and both are in state 5; every other entry gets its
     * own group, so no group holds more than two entries. Example: ranks 1,1,1, all in state 5,
     * give groups {1,1} and {1}, because the third entry lands in the fresh store opened after the
     * pair was closed.
     */
    private void groupEpisodes(List<OfflineEntry> orignalEpisodes) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "(Ljava/util/List;)V", this, new Object[]{orignalEpisodes}) == null) && !CollectionUtils.isCollectionEmpty(orignalEpisodes)) {
            Collections.sort(orignalEpisodes, new Comparator() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public int compare(Object first, Object second) {
                    return compareEntries((OfflineEntry) first, (OfflineEntry) second);
                }

                // Ascending by rank; Long.compareTo avoids the overflow that subtracting two long
                // ranks could cause.
                public int compareEntries(OfflineEntry entry1, OfflineEntry entry2) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;Lcom/torravan/android/business/kidbase/modules/offline/e;)I", this, new Object[]{entry1, entry2});
                        if (fix != null) {
                            return ((Integer) fix.value).intValue();
                        }
                    }
                    return Long.valueOf(entry1.getRank()).compareTo(Long.valueOf(entry2.getRank()));
                }
            });
            // The list is replaced rather than cleared; later merges and removals work on this new
            // list.
            this.episodeGroups = new ArrayList();
            OfflineStore offlineStore = new TaskStore();
            offlineStore.addEntry(orignalEpisodes.get(0));
            for (int i = 1; i < orignalEpisodes.size(); i++) {
                OfflineEntry currEntry = orignalEpisodes.get(i);
                OfflineEntry prevEntry = orignalEpisodes.get(i - 1);
                // Starts a new group unless this entry and the previous one share a rank and are
                // both in state 5.
                if (currEntry.getRank() != prevEntry.getRank() || currEntry.getState() != 5 || prevEntry.getState() != 5) {
                    // The store can be empty here right after a pair was closed, and empty stores
                    // are never added.
                    if (offlineStore.getCount() > 0) {
                        this.episodeGroups.add(offlineStore);
                    }
                    offlineStore = new TaskStore();
                    offlineStore.addEntry(currEntry);
                } else {
                    // The pair is closed at once so that a third entry of the same rank can't join
                    // it.
                    offlineStore.addEntry(currEntry);
                    this.episodeGroups.add(offlineStore);
                    offlineStore = new TaskStore();
                }
            }
            if (offlineStore.getCount() > 0) {
                this.episodeGroups.add(offlineStore);
            }
        }
    }

    /**
     * Returns the index of the group that absorbed the other, or -1 when nothing merged. Empty
     * lists, out-of-range indexes and groups already holding two or more entries are left alone.
     */
    int mergeWithNeighbor(int groupIndex) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(I)I", this, new Object[]{Integer.valueOf(groupIndex)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (CollectionUtils.isCollectionEmpty(this.episodeGroups)) {
            return -1;
        }
        int size = this.episodeGroups.size();
        if (groupIndex < 0 || groupIndex > size - 1) {
            return -1;
        }
        if (this.episodeGroups.get(groupIndex).getCount() >= 2) {
            return -1;
        }
        // The previous neighbour is tried first: it merges when it and the current group each hold
        // one entry with equal last update time and watched count, and the current group is folded
        // into it. Only if that fails is the next neighbour tried under the same test. Example:
        // groups A(1), B(1), C(1) with B matching A become A(2), C, and groupIndex 1 returns 0.
        OfflineStore current = this.episodeGroups.get(groupIndex);
        OfflineStore prev;
        if (groupIndex < 1) {
            prev = null;
        } else {
            prev = this.episodeGroups.get(groupIndex - 1);
        }
        OfflineStore next = groupIndex <= size - 2 ? this.episodeGroups.get(groupIndex + 1) : null;
        // Both the previous and the next neighbour must hold exactly one entry.
        if (prev != null && prev.getCount() == 1 && current.getCount() == 1 && current.getLastUpdateTime() == prev.getLastUpdateTime() && current.getWatchedCount() == prev.getWatchedCount()) {
            prev.addEntry(current.getEntryById(0));
            this.episodeGroups.remove(current);
            return groupIndex - 1;
        } else if (next == null || next.getCount() != 1 || current.getCount() != 1 || current.getLastUpdateTime() != next.getLastUpdateTime() || current.getWatchedCount() != next.getWatchedCount()) {
            return -1;
        } else {
            current.addEntry(next.getEntryById(0));
            this.episodeGroups.remove(next);
            return groupIndex;
        }
    }

    /**
     * Must be set before episode rows are bound: bindHolder skips episode rows while it is null,
     * and the callbacks dereference it.
     */
    public void setAlbumCell(OfflineAlbumCell albumCell2) {
        this.albumCell = albumCell2;
    }

    @Override
    public int getItemCount() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getItemCount", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.episodeGroups != null) {
            return this.episodeGroups.size() + 1;
        }
        return 0;
    }

    /**
     * viewType 1, which getItemViewType gives for position 0, creates the more row; every other
     * type creates an episode row. Both inflate the same layout.
     */
    public DataViewHolder createHolder(ViewGroup parent, int viewType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (fix != null) {
                return (DataViewHolder) fix.value;
            }
        }
        if (viewType == 1) {
            return new MoreViewHolder(parent);
        }
        return new EpisodeViewHolder(parent);
    }

    /**
     * The more row gets the edit flag as ignoreClicks, and episode rows get group position - 1
     * with the flag as locked. An episode row stays unbound while albumCell is null, so a reused
     * holder keeps its previous content.
     */
    public void bindHolder(DataViewHolder holder, int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;I)V", this, new Object[]{holder, Integer.valueOf(position)}) == null) {
            if (getItemViewType(position) == 1) {
                ((MoreViewHolder) holder).bindMore(position, this.editMode, this.itemCallback);
                return;
            }
            OfflineStore item = this.episodeGroups.get(position - 1);
            if (item != null && this.albumCell != null) {
                ((EpisodeViewHolder) holder).bindEpisode(item, position, this.editMode, this.itemCallback);
            }
        }
    }

    /**
     * Episode rows spin only in edit mode; their views are recorded so release can stop them even
     * if they are never detached.
     */
    public void onHolderAttached(DataViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;)V", this, new Object[]{holder}) == null) {
            super.onViewAttachedToWindow(holder);
            if (this.editMode && (holder instanceof EpisodeViewHolder)) {
                RotateAnimHelper.startSpin(holder.itemView);
                this.createdHolders.add(holder.itemView);
            }
        }
    }

    /**
     * Stops and forgets the spin for every detached holder, whether it was spinning or not.
     */
    public void onHolderDetached(DataViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/anim/b$b;)V", this, new Object[]{holder}) == null) {
            super.onViewDetachedFromWindow(holder);
            RotateAnimHelper.stopSpin(holder.itemView);
            this.createdHolders.remove(holder.itemView);
        }
    }

    /**
     * Removes the listener added by the constructor, stops every recorded spin and unsubscribes
     * each pending delete.
     */
    void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            OfflineDownloadManager.getInstance().removeListener(this.offlineListener);
            for (View view : this.createdHolders) {
                RotateAnimHelper.stopSpin(view);
            }
            for (String tag : this.subscriptions.keySet()) {
                this.subscriptions.get(tag).unsubscribe();
            }
            this.createdHolders.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getItemViewType", "(I)I", this, new Object[]{Integer.valueOf(position)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Fixed row at position 0 with a static icon and title; its only behaviour is forwarding
     * clicks to onMoreClick.
     */
    private static final class MoreViewHolder extends DataViewHolder<Object> {
        private static volatile IFixer __fixer_ly06__;
        OfflineAlbumCallback callback;
        /**
         * Set from the adapter's edit mode on each bind; clicks are dropped while it is true.
         */
        boolean ignoreClicks;
        private final TextView titleView = ((TextView) findView(R.id.q8));
        private final View moreView = findView(R.id.ti);

        @Override
        protected void onBind(Object item, int position) {
        }

        public MoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.ee);
            UIUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if ((iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) && MoreViewHolder.this.callback != null && !MoreViewHolder.this.ignoreClicks) {
                        MoreViewHolder.this.callback.onMoreClick();
                    }
                }
            });
            this.imageView.setBackgroundResource(R.drawable.d_);
            this.titleView.setText(R.string.d1);
            ViewUtils.setViewVisibility(this.moreView, View.VISIBLE);
        }

        @Override
        public void bind(Object item, int position) {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("b", "(Ljava/lang/Object;I)V", this, new Object[]{item, Integer.valueOf(position)}) == null) && DebugUtils.isDebuggable()) {
                throw new UnsupportedOperationException("Please use bindData(TaskInfo, int, boolean, OfflineAlbumCallback) instead");
            }
        }

        /**
         * Stores the flag and callback that the click listener reads at click time.
         */
        public final void bindMore(int position, boolean editMode, OfflineAlbumCallback callback2) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(IZLcom/torravan/android/business/offline/activity/alloffline/a$b;)V", this, new Object[]{Integer.valueOf(position), Boolean.valueOf(editMode), callback2}) == null) {
                this.ignoreClicks = editMode;
                this.callback = callback2;
                onBind(null, position);
            }
        }
    }

    /**
     * Row for one group. Its click listener acts on status, the value updateStatus stores from the
     * group's watched count: 1 or 3 removes the tasks, 2, 6 or 7 starts downloads, and 5 opens the
     * episode.
     */
    private static final class EpisodeViewHolder extends DataViewHolder {
        private static volatile IFixer __fixer_ly06__;
        OfflineAlbumCallback callback;
        private final View deleteButton = findView(R.id.s1);
        private final DownloadAnimView downloadView = ((DownloadAnimView) findView(R.id.te));
        OfflineStore item;
        private final View itemBackground;
        private final ImageView itemCoverView;
        private final AsyncImageView itemImage;
        private final TextView itemText;
        /**
         * Copy of the edit mode from the last bind; while true, row clicks are ignored and the
         * delete button shows.
         */
        boolean locked;
        /**
         * Last value passed to updateStatus; read by the click listener.
         */
        int status;
        private final KidFontTextView vipTag;

        @Override
        protected void onBind(Object item2, int position) {
            renderItem((OfflineStore) item2, position);
        }

        @Override
        public void bind(Object item2, int position) {
            bindLegacy((OfflineStore) item2, position);
        }

        public EpisodeViewHolder(ViewGroup parent) {
            super(parent, R.layout.ee);
            this.itemCoverView = (ImageView) findView(R.id.th);
            this.vipTag = (KidFontTextView) findView(R.id.tf);
            this.itemText = (TextView) findView(R.id.q8);
            this.itemBackground = findView(R.id.td);
            this.itemImage = (AsyncImageView) findView(R.id.r7);
            UIUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if ((iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) && EpisodeViewHolder.this.item != null && !EpisodeViewHolder.this.locked) {
                        // Status 1 or 3 removes the task of each of the group's video ids.
                        if (EpisodeViewHolder.this.status == 1 || EpisodeViewHolder.this.status == 3) {
                            List<String> videoIds = EpisodeViewHolder.this.item.getVideoIds();
                            if (!CollectionUtils.isCollectionEmpty(videoIds)) {
                                for (String videoId : videoIds) {
                                    OfflineDownloadManager.getInstance().removeTask(videoId);
                                }
                            }
                        } else if (EpisodeViewHolder.this.status == 2 || EpisodeViewHolder.this.status == 7 || EpisodeViewHolder.this.status == 6) {
                            // Downloads need a network; without one a toast is shown and nothing
                            // starts.
                            if (!NetworkStateManager.isConnected()) {
                                ToastUtils.showResourceDefault((Context) EpisodeViewHolder.this.getContext(), R.string.l0);
                                return;
                            }
                            long availableUsableSpace = StorageUtils.getAvailableBytes();
                            // minimum free space in MB
                            int diff = AppSettings.getInstance().highStorageThreshold.isEnabled() ? 51200 : 300;
                            // Free bytes are turned into whole MB: 200 MB free against a 300 MB
                            // threshold shows the storage dialog. Without a callback, the download
                            // goes ahead despite low space.
                            if (availableUsableSpace / 1048576L < diff && EpisodeViewHolder.this.callback != null) {
                                EpisodeViewHolder.this.callback.showOfflineDialog();
                                return;
                            }
                            // Every entry of the group is started, so a paired group starts both
                            // videos.
                            List<OfflineEntry> entries = EpisodeViewHolder.this.item.getEntries();
                            if (!CollectionUtils.isCollectionEmpty(entries)) {
                                for (OfflineEntry entry : entries) {
                                    OfflineDownloadManager.getInstance().tryStartDownload(entry);
                                }
                            }
                        } else if (EpisodeViewHolder.this.status == 5 && EpisodeViewHolder.this.callback != null) {
                            // Status 5 opens the episode through the adapter.
                            EpisodeViewHolder.this.callback.onEpisodeClick(EpisodeViewHolder.this.item);
                        }
                    }
                }
            });
            UIUtils.setClickListenerWrapper(this.deleteButton, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if ((iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) && EpisodeViewHolder.this.item != null && EpisodeViewHolder.this.callback != null) {
                        // This listener does not check locked; the button itself is visible only
                        // in edit mode.
                        AppLog2.logParams("delete_episode", "section", "cache_episode");
                        // The holder may be bound to another group by the time the delete ends.
                        final OfflineStore deletedItem = EpisodeViewHolder.this.item;
                        // The subscription is stored by addTask under the group's current video
                        // id, and both outcomes drop it with cancelTask using the captured group's
                        // id.
                        Subscription subscription = OfflineDownloadManager.getInstance().deleteTasks(EpisodeViewHolder.this.item.getVideoIds(), new OfflineDownloadManager.DownloadCallback<Void>() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onSuccess(Void param) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Void;)V", this, new Object[]{param}) == null) {
                                    // The adapter position is read when the delete completes; -1
                                    // makes removeItem return false, which shows the failure
                                    // toast.
                                    int adapterPosition = EpisodeViewHolder.this.getAdapterPosition();
                                    if (EpisodeViewHolder.this.callback.removeItem(deletedItem, adapterPosition)) {
                                        // Album data is updated only when the row was actually
                                        // removed.
                                        EpisodeViewHolder.this.callback.deleteVideos(deletedItem.getVideoIds());
                                        KidSoundPlayer.getInstance().playLoadedSound("kid_delete");
                                        AppLog2.logParams("delete_episode_done", "section", "cache_episode");
                                    } else {
                                        ToastUtils.showResourceDefault((Context) EpisodeViewHolder.this.getContext(), R.string.c9);
                                    }
                                    EpisodeViewHolder.this.callback.cancelTask(deletedItem.getCurrentVideoId());
                                }
                            }

                            @Override
                            public void onFailure(DownloadError error) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/offline/b/g;)V", this, new Object[]{error}) == null) {
                                    ToastUtils.showResourceDefault((Context) EpisodeViewHolder.this.getContext(), R.string.c9);
                                    EpisodeViewHolder.this.callback.cancelTask(deletedItem.getCurrentVideoId());
                                }
                            }
                        });
                        EpisodeViewHolder.this.callback.addTask(EpisodeViewHolder.this.item.getCurrentVideoId(), subscription);
                    }
                }
            });
        }

        public void bindLegacy(OfflineStore item2, int position) {
            IFixer iFixer = __fixer_ly06__;
            // Throws in debuggable builds so callers use bindEpisode; otherwise it does nothing.
            if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/a/a;I)V", this, new Object[]{item2, Integer.valueOf(position)}) == null) && DebugUtils.isDebuggable()) {
                throw new UnsupportedOperationException("Please use bindData(TaskInfo, int, boolean, OfflineAlbumCallback) instead");
            }
        }

        /**
         * Stores the item, lock flag and callback before rendering, because renderItem and both
         * listeners read these fields.
         */
        public final void bindEpisode(OfflineStore item2, int position, boolean locked2, OfflineAlbumCallback callback2) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/a/a;IZLcom/torravan/android/business/offline/activity/alloffline/a$b;)V", this, new Object[]{item2, Integer.valueOf(position), Boolean.valueOf(locked2), callback2}) == null) {
                this.item = item2;
                this.locked = locked2;
                this.callback = callback2;
                renderItem(item2, position);
            }
        }

        /**
         * Cover and text come from the item field, so bindEpisode must run first; the badge and
         * status come from the argument.
         */
        protected void renderItem(OfflineStore item2, int position) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/offline/a/a;I)V", this, new Object[]{item2, Integer.valueOf(position)}) == null) {
                Uri coverUri = Uri.parse("file://" + OfflineDownloadManager.getInstance().coverDir + this.item.getCurrentTag());
                Resources res = getContext().getResources();
                // Only the top two corners are rounded, since fromCornersRadii takes top-left,
                // top-right, bottom-right and bottom-left in that order.
                this.itemImage.setHierarchy(new GenericDraweeHierarchyBuilder(res).setRoundingParams(RoundingParams.fromCornersRadii(res.getDimension(R.dimen.gj), res.getDimension(R.dimen.gj), 0.0f, 0.0f)).build());
                this.itemImage.setImageURI(coverUri);
                // Same entry choice as onEpisodeClick: entry 1 when the language switch is on,
                // else entry 0.
                OfflineEntry entry = this.item.getEntryById(AppSettings.getInstance().videoDetailLanguageSwitch.isEnabled() ? 1 : 0);
                StringBuilder sb = new StringBuilder();
                sb.append(this.item.getLastUpdateTime());
                sb.append(". ");
                // The text reads "<last update time>. <name>", falling back to the user id when
                // there is no entry, episode or name.
                if (entry == null || entry.getEpisode() == null || TextUtils.isEmpty(entry.getEpisode().getName())) {
                    sb.append(this.item.getUserId());
                } else {
                    sb.append(entry.getEpisode().getName());
                }
                this.itemText.setText(sb.toString());
                // The delete button is visible only in edit mode and gone otherwise.
                this.deleteButton.setVisibility(this.locked ? View.VISIBLE : View.GONE);
                ViewUtils.setViewVisibility(this.itemCoverView, View.VISIBLE);
                // getTotalCount is compared against the LanguageMode values to pick a badge; any
                // other count hides the badge.
                int languageIndex = item2.getTotalCount();
                if (languageIndex == OfflineStore.LanguageMode.bothLanguages()) {
                    this.itemCoverView.setImageResource(R.drawable.k4);
                } else if (languageIndex == OfflineStore.LanguageMode.firstLanguage()) {
                    this.itemCoverView.setImageResource(R.drawable.k2);
                } else if (languageIndex == OfflineStore.LanguageMode.secondLanguage()) {
                    this.itemCoverView.setImageResource(R.drawable.k3);
                } else {
                    ViewUtils.setViewVisibility(this.itemCoverView, View.GONE);
                }
                // Visible for normal members here; updateStatus then narrows it for them.
                if (MemberAccount.getInstance().isNormalMember()) {
                    ViewUtils.setViewVisibility(this.vipTag, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(this.vipTag, View.GONE);
                }
                // The group's watched count is passed as the status.
                updateStatus(item2.getWatchedCount(), item2.getVideoIds());
            }
        }

        /**
         * Stores status and sets the download view for the listed values; any other value leaves
         * the download view as it was on a reused holder.
         */
        protected final void updateStatus(int status, List<String> videoIdList) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(ILjava/util/List;)V", this, new Object[]{Integer.valueOf(status), videoIdList}) == null) {
                this.status = status;
                switch (this.status) {
                    case 1:
                        this.downloadView.startDownloadAnim(R.drawable.aa);
                        OfflineService service = ServiceContainer.getService(OfflineService.class, new Object[0]);
                        if (service != null) {
                            // Progress is read for the first video id only, or for an empty id
                            // when there is none, and clamped to 0..100. For example, 120 becomes
                            // 100, which hides the animation and shows the finished background.
                            int progress = service.getProgress(!CollectionUtils.isCollectionEmpty(videoIdList) ? videoIdList.get(0) : "");
                            if (progress < 0) {
                                progress = 0;
                            } else if (progress > 100) {
                                progress = 100;
                            }
                            this.downloadView.setProgress(progress);
                            if (progress == 100) {
                                this.downloadView.hideAll();
                                this.downloadView.setBackgroundResource(R.drawable.ht);
                                break;
                            }
                        }
                        break;
                    case 2:
                        this.downloadView.hideAll();
                        this.downloadView.setBackgroundResource(R.drawable.hs);
                        break;
                    case 3:
                        this.downloadView.hideAll();
                        this.downloadView.setBackgroundResource(R.drawable.hr);
                        break;
                    case 5:
                        this.downloadView.hideAll();
                        this.downloadView.setBackgroundResource(R.color.e3);
                        // Status 5 hides the VIP tag whatever the membership.
                        ViewUtils.setViewVisibility(this.vipTag, View.GONE);
                        break;
                    case 6:
                    case 7:
                        this.downloadView.hideAll();
                        this.downloadView.setBackgroundResource(R.drawable.hs);
                        break;
                }
                // Rows get the item background except for status -1 and 5, which get none.
                if (this.itemBackground != null) {
                    if (this.status != -1 && this.status != 5) {
                        this.itemBackground.setBackgroundResource(R.drawable.d9);
                    } else {
                        this.itemBackground.setBackground(null);
                    }
                }
                // For normal members the tag shows only while status is 1 or 3; for others the
                // visibility set earlier stays.
                if (MemberAccount.getInstance().isNormalMember()) {
                    ViewUtils.setViewVisibility(this.vipTag, this.status == 1 || this.status == 3 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
