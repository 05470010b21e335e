/*
 * Pages through the server's forbidden-content list and converts each valid item into an
 * AlbumEntity. Callers rewind with resetCursor, then request pages with loadForbidden (or
 * fetchFromNetwork from a worker thread) while hasMore is true. Each successful page moves the
 * offset cursor on from the server's paging data. loadForbidden fetches on a background scheduler
 * and reports the list or an error message to the callback on the main thread. The static
 * sortValidRecords and isValidRecord filter a list of AlbumEntity records, keep one per title and
 * order them by newest update time.
 */
package com.torravan.android.business.kidbase.sync.Loader;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.entity.d.ForbiddenItem;
import com.torravan.android.business.kidbase.entity.d.ForbiddenList;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

public class ForbiddenLoader {

    /**
     * Static hook checked at the start of each method except the constructor. A non-null result
     * from it replaces the method's own logic.
     */
    private static volatile IFixer __fixer_ly06__;

    // paging offset; "-1" marks that no more pages are left
    private String offset = "0";

    /**
     * Page size as text, sent unchanged as the count query parameter on every request.
     */
    private String count;

    public interface ForbiddenLoadCallback {
        void onError(String errorMessage);

        void onSuccess(List<AlbumEntity> list);
    }

    public ForbiddenLoader(int count) {
        this.count = String.valueOf(count);
    }

    public boolean hasMore() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Paging ends only when offset is exactly "-1"; the initial "0" and any server-supplied
        // offset leave it open.
        return !this.offset.equals("-1");
    }

    /**
     * Only the offset is rewound; this loader has no time bound to clear.
     */
    public void resetCursor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            this.offset = "0";
        }
    }

    /**
     * Fetches one page synchronously. It returns null on failure, an empty list when the response
     * has no list, and otherwise the converted items. Unlike the favourites fetch, it needs no
     * child id because the path is used as is.
     */
    public List<AlbumEntity> fetchFromNetwork() {
        IFixer fixer = __fixer_ly06__;
        Api.GetForbiddenResponse forbiddenResp;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        List<AlbumEntity> albumEntityList = new ArrayList<>();
        try {
            // Only offset and count are sent; this request carries no max_time parameter.
            UrlBuilder builder = new UrlBuilder(ApiPaths.forbiddenPath);
            builder.addStringParam("offset", this.offset);
            builder.addStringParam("count", this.count);
            byte[] forbiddenResponseBytes = NetworkStateManager.downloadBytes(builder.build(), null, null, null, null, false);
            forbiddenResp = ProtoParser.parseProto(forbiddenResponseBytes, new Api.GetForbiddenResponse());
            // A null parse result or a non-zero status code returns null before the cursor moves.
            if (forbiddenResp != null && forbiddenResp.baseResp.statusCode == 0) {
                ForbiddenList forbiddenList = ForbiddenList.fromResponse(forbiddenResp);
                if (forbiddenList != null) {
                    // Missing paging or next data ends paging with "-1". Otherwise the next map
                    // supplies the offset; for example, next {offset: "60"} makes the following
                    // request send offset=60.
                    if (forbiddenList.getPaging() == null || forbiddenList.getPaging().next == null) {
                        this.offset = "-1";
                    } else {
                        this.offset = forbiddenList.getPaging().next.get("offset");
                    }
                    ForbiddenItem[] forbiddenItems = forbiddenList.getItems();
                    if (forbiddenItems != null && forbiddenItems.length > 0) {
                        int i = 0;
                        int length = forbiddenItems.length;
                        while (i < length) {
                            ForbiddenItem item = forbiddenItems[i];
                            // Null items, items without card info, and items with a content id of
                            // zero or below are skipped, so a page can yield fewer entries than
                            // count.
                            if (!(item == null || item.getCardInfo() == null || item.getCardInfo().getContentId() <= 0)) {
                                // Each kept item is copied into a fresh AlbumEntity through
                                // populateFromItem.
                                AlbumEntity albumEntity = new AlbumEntity();
                                albumEntity.populateFromItem(item);
                                albumEntityList.add(albumEntity);
                            }
                            i++;
                        }
                    }
                }
            } else {
                Logger.e("KidForbiddenLoader", "fetchNetForbiddenInfo: fetch sync info from network failed");
                return null;
            }
        } catch (Throwable e) {
            // Anything thrown by the request, parsing or conversion is logged and turned into
            // null, which loadForbidden reports as an error.
            Logger.e("KidForbiddenLoader", "fetchNetForbiddenInfo: fetch sync info from network failed");
            return null;
        }
        return albumEntityList;
    }

    /**
     * Runs fetchFromNetwork on a background scheduler and delivers success or the error message to
     * the callback on the main thread. A null callback is ignored.
     */
    public void loadForbidden(final ForbiddenLoadCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/sync/Loader/b$a;)V", this, new Object[]{callback}) == null) {
            Observable.create(new Observable.OnSubscribe<List<AlbumEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Subscriber<? super List<AlbumEntity>> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    // The offset is advanced inside this call before onNext, so hasMore is current
                    // by the time onSuccess runs.
                    List<AlbumEntity> albumEntityList = ForbiddenLoader.this.fetchFromNetwork();
                    // A null list becomes an Exception with a fixed message, which is what the
                    // callback's onError receives.
                    if (albumEntityList == null) {
                        subscriber.onError(new Exception("fetch forbidden info from network failed"));
                        subscriber.onCompleted();
                        return;
                    }
                    subscriber.onNext(albumEntityList);
                }
            }).subscribeOn(PriorityTaskSchedulers.newScheduler(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AlbumEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onNext(List<AlbumEntity> list) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{e}) == null) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Duplicates are removed before sorting: the first valid record of each title in input order
     * is kept, even when a later record with that title is newer.
     */
    public static List<AlbumEntity> sortValidRecords(List<AlbumEntity> recordList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/List;)Ljava/util/List;", null, new Object[]{recordList});
            if (result != null) {
                return (List) result.value;
            }
        }
        // newest first; records with the same title count as duplicates
        TreeSet<AlbumEntity> sortedSet = new TreeSet<>(new Comparator<AlbumEntity>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int compare(AlbumEntity left, AlbumEntity right) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)I", this, new Object[]{left, right});
                    if (result != null) {
                        return ((Integer) result.value).intValue();
                    }
                }
                if (!(left.getTitle() == null || right.getTitle() == null || !left.getTitle().equals(right.getTitle()))) {
                    return 0;
                }
                if (left.getUpdateTime() > right.getUpdateTime()) {
                    return -1;
                }
                // A newer update time sorts first, and equal times fall back to title order. For
                // example, two records at time 10 titled "b" and "a" come out as "a", "b".
                return left.getUpdateTime() < right.getUpdateTime() ? 1 : left.getTitle().compareTo(right.getTitle());
            }
        });
        HashSet<String> seenTitles = new HashSet<>();
        for (AlbumEntity record : recordList) {
            // isValidRecord runs before seenTitles.add, so an invalid record never claims a title.
            // For example, input [X1 (title x, time 3), X2 (title x, time 8)] yields only X1.
            if (isValidRecord(record) && seenTitles.add(record.getTitle())) {
                sortedSet.add(record);
            }
        }
        // The result is a new list in the set's sorted order.
        return new ArrayList(sortedSet);
    }

    /**
     * Applies the same rules as the favourites check, but takes images from getEpisodes. A valid
     * record is non-null, has a positive composite id or a non-zero content type, and has a
     * non-empty title. Its episodes must yield an ImageInfo with a non-empty mUri or an mUrlList
     * other than "[]".
     */
    private static boolean isValidRecord(AlbumEntity albumEntity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)Z", null, new Object[]{albumEntity});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        if (!(albumEntity == null || (albumEntity.getCompositeId() <= 0 && albumEntity.getContentType() == 0) || albumEntity.getTitle() == null || albumEntity.getTitle().isEmpty() || albumEntity.getEpisodes() == null || ImageUrlHelper.buildImageInfo(albumEntity.getEpisodes(), 2, 3) == null)) {
            ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(albumEntity.getEpisodes(), 2, 3);
            if (imageInfo == null) {
                return false;
            }
            if ((imageInfo.mUri != null && !imageInfo.mUri.isEmpty()) || (imageInfo.mUrlList != null && !imageInfo.mUrlList.equals("[]"))) {
                return true;
            }
        }
        return false;
    }
}
