/*
 * Pages through a child's watch history from the network and prepares the entries for display. An
 * instance keeps cursor state in maxTime and offset, which each fetchFromNetwork call updates from
 * the response's paging data. resetCursor restarts from the first page, and hasMore reports
 * whether the last response pointed to a next page. load runs the fetch on a background scheduler
 * and delivers the result on the main thread. The static filterAndSort drops invalid entries and
 * repeated titles and orders the rest newest first.
 */
package com.torravan.android.business.kidbase.sync.Loader;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.entity.e.HistoryItem;
import com.torravan.android.business.kidbase.entity.e.HistoryList;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class HistoryLoader {
    // Hot-fix hook: a non-null result from the fixer replaces the method body.
    private static volatile IFixer __fixer_ly06__;
    /**
     * "0" means the first page; otherwise it holds the max_time value from the previous response's
     * paging.next and is sent as the max_time parameter.
     */
    private String maxTime;
    /**
     * "-1" marks that no further page exists; only hasMore reads it, and the request itself
     * carries count and max_time.
     */
    private String offset;
    /**
     * Page size kept as a string for the URL parameter, for example maxCount 20 becomes "20".
     */
    private String count;

    public HistoryLoader(int maxCount) {
        resetCursor();
        this.count = String.valueOf(maxCount);
    }

    public boolean hasMore() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Before any fetch, offset is "0", so this returns true; it turns false only after a
        // response without paging.next sets it to "-1".
        return !this.offset.equals("-1");
    }

    public void resetCursor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        this.offset = "0";
        this.maxTime = "0";
    }

    /**
     * Asynchronous: each call runs fetchFromNetwork on a background scheduler, advancing this
     * instance's cursor, then calls back on the main thread.
     */
    public void load(final HistoryCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/sync/Loader/c$a;)V", this, new Object[]{callback}) != null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<HistoryEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<HistoryEntity>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // Null signals failure, while an empty list is passed on as a successful but empty
                // page.
                List<HistoryEntity> result = HistoryLoader.this.fetchFromNetwork();
                if (result == null) {
                    subscriber.onError(new Exception("fetch favorite info from network failed"));
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(result);
            }
        }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HistoryEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(List<HistoryEntity> favoriteItems) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{favoriteItems}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(favoriteItems);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Blocking fetch of one history page. It returns null when no child can be found, the status
     * is non-zero or anything is thrown, and an empty list when the response has no history or no
     * items.
     */
    public List<HistoryEntity> fetchFromNetwork() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("c", "()Ljava/util/List;", this, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        ChildInfoLoader laoder;
        // With no stored child id, getFirstChild fetches the children and stores the first one;
        // null means there is no child, so no history request is made.
        if (!UserInfoStore.hasChildId()) {
            laoder = new ChildInfoLoader();
            if (laoder.getFirstChild() == null) {
                return null;
            }
        }
        List<HistoryEntity> hisList = new ArrayList();
        try {
            // The child id is read only after the possible save above, so a freshly fetched first
            // child is used here.
            UrlBuilder urlBuilder = new UrlBuilder(String.format(ApiPaths.childWatchHistoryPath, new Object[]{Long.valueOf(UserInfoStore.getChildId())}));
            urlBuilder.addParam("count", this.count);
            // The first page, with maxTime still "0", omits max_time; later pages send the value
            // taken from the previous response.
            if (this.maxTime != null && !this.maxTime.equals("0")) {
                urlBuilder.addParam("max_time", this.maxTime);
            }
            byte[] data = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false);
            Api.GetHistoyResponse getHistoyResponse = ProtoParser.parseProto(data, new Api.GetHistoyResponse());
            if (getHistoyResponse == null || getHistoyResponse.baseResp.statusCode != 0) {
                Logger.e("KidHistoryLoader", "fetchNetForbiddenInfo: fetch sync info from network failed");
                return null;
            }
            HistoryList histoy = HistoryList.fromResponse(getHistoyResponse);
            if (histoy == null) {
                return hisList;
            }
            // No paging info means there is nothing more to load.
            if (histoy.getPaging() == null || histoy.getPaging().next == null) {
                this.offset = "-1";
            } else {
                // Both cursor values come from the response's next map; the following request
                // sends max_time from it.
                this.offset = histoy.getPaging().next.get("offset");
                this.maxTime = histoy.getPaging().next.get("max_time");
            }
            HistoryItem[] historyItems = histoy.getItems();
            if (historyItems == null || historyItems.length <= 0) {
                return hisList;
            }
            HistoryItem[] itemArray = historyItems;
            int length = itemArray.length;
            for (int i = 0; i < length; i++) {
                HistoryItem item = itemArray[i];
                // Items are skipped when they are null, have no card info, or have a content id of
                // 0 or less; for example, content id 0 is dropped.
                if (!(item == null || item.getCardInfo() == null || item.getCardInfo().getContentId() <= 0)) {
                    hisList.add(HistoryEntity.fromItem(item));
                }
            }
            return hisList;
        } catch (Throwable e) {
            Logger.e("KidHistoryLoader", "fetchNetForbiddenInfo: fetch sync info from network failed");
            return null;
        }
    }

    /**
     * Returns a new list and leaves the input unchanged: entities failing isValid are removed,
     * only the first valid entity of each title in input order is kept, and the result is ordered
     * by lastUpdate, newest first.
     */
    public static List<HistoryEntity> filterAndSort(List<HistoryEntity> historyEntities) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/util/List;)Ljava/util/List;", null, new Object[]{historyEntities});
            if (fix != null) {
                return (List) fix.value;
            }
        }
        // Entries with the same title collapse into one; otherwise newest first.
        Set<HistoryEntity> set = new TreeSet(new Comparator<HistoryEntity>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int compare(HistoryEntity o1, HistoryEntity o2) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)I", this, new Object[]{o1, o2});
                    if (fix != null) {
                        return ((Integer) fix.value).intValue();
                    }
                }
                // Equal non-null titles compare as 0; duplicates are already dropped before add,
                // so the entity added first wins among duplicates.
                if (o1.getTitle() != null && o2.getTitle() != null && o1.getTitle().equals(o2.getTitle())) {
                    return 0;
                }
                if (o1.getLastUpdate() > o2.getLastUpdate()) {
                    return -1;
                }
                // Equal timestamps fall back to title order, so two different titles with the same
                // time are both kept.
                if (o1.getLastUpdate() < o2.getLastUpdate()) {
                    return 1;
                }
                // Entities here have passed isValid, so both titles are non-null and non-empty and
                // compareTo cannot meet a null.
                return o1.getTitle().compareTo(o2.getTitle());
            }
        });
        Set<String> titles = new HashSet<>();
        for (HistoryEntity entity : historyEntities) {
            // titles.add returns false for a repeated title, so later entities with that title
            // never reach the TreeSet.
            if (isValid(entity) && titles.add(entity.getTitle())) {
                set.add(entity);
            }
        }
        return new ArrayList(set);
    }

    /**
     * Requires a positive composite id or a non-zero video type, a non-empty title and non-null
     * episodes. It also requires image info built from the episodes that has a non-empty uri or a
     * url list other than "[]".
     */
    private static boolean isValid(HistoryEntity his) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)Z", null, new Object[]{his});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // For example, composite id 0 with video type 0 is rejected, while composite id 0 with
        // video type 1 passes this check.
        if (his == null || ((his.getCompositeId() <= 0 && his.getVideoType() == 0) || his.getTitle() == null || his.getTitle().isEmpty() || his.getEpisodes() == null)) {
            return false;
        }
        ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(his.getEpisodes(), 2, 3);
        // Either a non-empty mUri or a non-null mUrlList other than "[]" is enough to keep the
        // entity.
        if (imageInfo == null || ((imageInfo.mUri == null || imageInfo.mUri.isEmpty()) && (imageInfo.mUrlList == null || imageInfo.mUrlList.equals("[]")))) {
            return false;
        }
        return true;
    }

    /**
     * Receives the result of load on the main thread: onSuccess gets a possibly empty page,
     * onError the failure message.
     */
    public interface HistoryCallback {
        void onError(String msg);

        void onSuccess(List<HistoryEntity> list);
    }
}
