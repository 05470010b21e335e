/*
 * Uploads the child's watch history, taken from KidHistoryManager, as JSON bodies to a history URL
 * formatted with the current child id. In a batch sync, loadPending groups the pending entries
 * into requests, checkResponse turns the protobuf reply into pass or fail, and onSyncSuccess reads
 * the content ids back from the sent body to update each record's local index. addHistory sends
 * one full history item through sendPost, while updateHistory sends only a content id and video
 * type through sendPut. As in the other sync tasks, the static __fixer_ly06__ hook can supply a
 * result that replaces any method's own logic.
 */
package com.torravan.android.business.kidbase.sync;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.playposition.PlayPositionCache;
import com.torravan.android.business.kidbase.sync.params.ContentAndTypeBean;
import com.torravan.android.business.kidbase.sync.params.HistoryParamsBean;
import com.torravan.android.common.businesslib.common.request.PendingRequest;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.utils.GsonProvider;

import java.util.ArrayList;
import java.util.List;

public class HistorySyncTask extends BaseSyncTask<HistoryEntity> {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<PendingRequest> loadPending() {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        // getPendingList decides which entries count as pending; a null or empty list makes
        // buildSyncRequests return null.
        return buildSyncRequests(KidHistoryManager.getPendingList());
    }

    @Override
    protected void onSyncSuccess(PendingRequest request, int method) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/d;I)V", this, new Object[]{request, Integer.valueOf(method)})) != null) {
            return;
        }
        // Ids come from re-parsing the JSON body that was sent; a parse failure gives an empty
        // list and no updates.
        List<Long> contentIds = parseContentIds(request);
        int i;
        // Only method 1 updates record indices; other codes are accepted but change nothing
        // locally.
        if (1 == method) {
            for (i = 0; i < contentIds.size(); i++) {
                KidHistoryManager.updateRecordIndex(contentIds.get(i).longValue(), 1);
            }
        }
    }

    /**
     * Failures leave local history records unchanged.
     */
    @Override
    protected void onSyncFailure(PendingRequest request, int method) {
    }

    @Override
    protected boolean checkResponse(byte[] data, int method) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "([BI)Z", this, new Object[]{data, Integer.valueOf(method)})) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // Method 1 parses an add-history reply and method 2 a delete-history reply; any other
        // code, an empty payload or a nonzero statusCode counts as failure.
        if (1 == method) {
            Api.AddHistoryResponse response = null;
            if (!ArrayUtils.isByteArrayEmpty(data)) {
                response = ProtoParser.parseProto(data, new Api.AddHistoryResponse());
            }
            if (response == null || response.baseResp.statusCode != 0) {
                return false;
            }
            return true;
        } else if (2 != method) {
            return false;
        } else {
            Api.DeleteHistoryResponse deleteHistoryResponse;
            if (ArrayUtils.isByteArrayEmpty(data)) {
                deleteHistoryResponse = null;
            } else {
                deleteHistoryResponse = ProtoParser.parseProto(data, new Api.DeleteHistoryResponse());
            }
            if (deleteHistoryResponse == null || deleteHistoryResponse.baseResp.statusCode != 0) {
                return false;
            }
            return true;
        }
    }

    private List<Long> parseContentIds(PendingRequest request) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("d", "(Lcom/torravan/android/common/businesslib/common/j/d;)Ljava/util/List;", this, new Object[]{request})) != null) {
            return (List) fix.value;
        }
        List<Long> result = new ArrayList<>();
        int i;
        // Any exception while parsing is swallowed, returning the ids gathered so far, possibly
        // none.
        try {
            List<HistoryParamsBean.ItemsBean> items = GsonProvider.getInstance().getGson().fromJson(request.getBody(), HistoryParamsBean.class).items;
            if (items != null) {
                for (i = 0; i < items.size(); i++) {
                    result.add(Long.valueOf(items.get(i).content_id));
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    private List<PendingRequest> buildSyncRequests(List<HistoryEntity> requests) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Ljava/util/List;)Ljava/util/List;", this, new Object[]{requests})) != null) {
            return (List) fix.value;
        }
        // Null or empty input returns null instead of an empty list.
        if (requests == null || requests.size() <= 0) {
            return null;
        }
        int i;
        List<PendingRequest> result = new ArrayList<>();
        // One request per batch of batchSize items
        int splitCount = requests.size() % this.batchSize == 0 ? requests.size() / this.batchSize : (requests.size() / this.batchSize) + 1;
        // Ceiling division decides the batch count: 7 entries with batchSize 3 give 7 % 3 = 1, so
        // 2 + 1 = 3 requests covering indices 0-2, 3-5 and 6; batchSize must be non-zero.
        for (i = 0; i < splitCount; i++) {
            PendingRequest request = new PendingRequest();
            // The URL embeds the child id current when the request is built, so queued requests
            // keep that child's path.
            request.setUrl(String.format(ApiPaths.childWatchHistoryPath, new Object[]{Long.valueOf(UserInfoStore.getChildId())}));
            HistoryParamsBean bean = new HistoryParamsBean();
            List<HistoryParamsBean.ItemsBean> items = new ArrayList<>();
            for (int j = this.batchSize * i; j < (this.batchSize * i) + this.batchSize && j < requests.size(); j++) {
                HistoryEntity history = requests.get(j);
                // A failure building one item, for example in PlayPositionCache, drops just that
                // item; the batch is still sent, with an empty items list if every item fails.
                try {
                    // A missing album is sent as album id 0 here, whereas buildHistoryRequest
                    // refuses such entries.
                    items.add(new HistoryParamsBean.ItemsBean(history.getCompositeId(), history.getVideoType(), history.getAlbum() == null ? 0L : history.getAlbum().getCurrAlbumId(), history.getTimestamp(), history.getLastUpdate(), history.getCreateTime(), PlayPositionCache.getPosition(history.getCompositeId(), history.getCreateTime())));
                } catch (Exception e) {
                }
            }
            bean.items = items;
            request.setBody(GsonProvider.getInstance().getGson().toJson(bean));
            result.add(request);
        }
        return result;
    }

    /**
     * Returns null for a null entry or one without an album, instead of substituting 0 as the
     * batch path does.
     */
    private PendingRequest buildHistoryRequest(HistoryEntity historyEntity) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("c", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)Lcom/torravan/android/common/businesslib/common/j/d;", this, new Object[]{historyEntity})) != null) {
            return (PendingRequest) fix.value;
        }
        if (historyEntity == null || historyEntity.getAlbum() == null) {
            return null;
        }
        PendingRequest request = new PendingRequest();
        request.setUrl(String.format(ApiPaths.childWatchHistoryPath, new Object[]{Long.valueOf(UserInfoStore.getChildId())}));
        HistoryParamsBean bean = new HistoryParamsBean();
        List<HistoryParamsBean.ItemsBean> items = new ArrayList<>();
        // The play position is looked up by composite id and create time when the request is
        // built, so it reflects the cache at that moment.
        items.add(new HistoryParamsBean.ItemsBean(historyEntity.getCompositeId(), historyEntity.getVideoType(), historyEntity.getAlbum().getCurrAlbumId(), historyEntity.getTimestamp(), historyEntity.getLastUpdate(), historyEntity.getCreateTime(), PlayPositionCache.getPosition(historyEntity.getCompositeId(), historyEntity.getCreateTime())));
        bean.items = items;
        request.setBody(GsonProvider.getInstance().getGson().toJson(bean));
        return request;
    }

    /**
     * Builds a lighter body holding only composite id and video type, sent to the same history
     * URL.
     */
    private PendingRequest buildContentRequest(HistoryEntity historyEntity) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("d", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)Lcom/torravan/android/common/businesslib/common/j/d;", this, new Object[]{historyEntity})) != null) {
            return (PendingRequest) fix.value;
        }
        if (historyEntity == null) {
            return null;
        }
        PendingRequest request = new PendingRequest();
        request.setUrl(String.format(ApiPaths.childWatchHistoryPath, new Object[]{Long.valueOf(UserInfoStore.getChildId())}));
        ContentAndTypeBean bean = new ContentAndTypeBean();
        List<ContentAndTypeBean.ItemsBean> items = new ArrayList<>();
        items.add(new ContentAndTypeBean.ItemsBean(historyEntity.getCompositeId(), historyEntity.getVideoType()));
        bean.items = items;
        request.setBody(GsonProvider.getInstance().getGson().toJson(bean));
        return request;
    }

    public void addHistory(HistoryEntity historyEntity) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", this, new Object[]{historyEntity})) != null) {
            return;
        }
        // Whatever buildHistoryRequest returns, including null, goes straight to sendPost.
        sendPost(buildHistoryRequest(historyEntity));
    }

    public void updateHistory(HistoryEntity historyEntity) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", this, new Object[]{historyEntity})) != null) {
            return;
        }
        // Uses the content-only body, so timestamps, album id and play position are not sent on
        // update.
        sendPut(buildContentRequest(historyEntity));
    }
}
