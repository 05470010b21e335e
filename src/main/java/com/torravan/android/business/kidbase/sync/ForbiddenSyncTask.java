/*
 * Synchronizes the forbidden-album list held by the parent center's album repository with the
 * server, sending it as JSON bodies to ApiPaths.forbiddenPath. In a batch sync, loadPending turns
 * the repository's albums into batched requests, checkResponse decodes the protobuf reply into
 * pass or fail, and onSyncSuccess reads the content ids back out of the sent body to update each
 * album's local progress. addForbidden and removeForbidden skip batching and send a single-album
 * request at once. Each method first consults the static __fixer_ly06__ hook, and when that yields
 * a result it is returned in place of the method's own logic.
 */
package com.torravan.android.business.kidbase.sync;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.sync.params.ForbiddenParamsBean;
import com.torravan.android.common.businesslib.common.request.PendingRequest;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.utils.GsonProvider;

import java.util.ArrayList;
import java.util.List;

public class ForbiddenSyncTask extends BaseSyncTask<AlbumEntity> {
    /**
     * Shared by all instances; when set and its fix call returns a non-null FixerResult, each
     * method returns that result's value, or simply returns for void methods, and skips its own
     * body.
     */
    private static volatile IFixer __fixer_ly06__;

    @Override
    protected List<PendingRequest> loadPending() {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        // Whatever getAlbums returns is turned into requests as it is; no filtering happens here.
        List<AlbumEntity> forbiddenList = ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().getAlbums();
        return buildSyncRequests(forbiddenList);
    }

    private List<PendingRequest> buildSyncRequests(List<AlbumEntity> requests) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Ljava/util/List;)Ljava/util/List;", this, new Object[]{requests})) != null) {
            return (List) fix.value;
        }
        // Null or empty input yields null rather than an empty list, so loadPending can return
        // null.
        if (requests == null || requests.size() <= 0) {
            return null;
        }
        int i;
        List<PendingRequest> result = new ArrayList<>();
        // One request per batch of batchSize items
        int splitCount = requests.size() % this.batchSize == 0 ? requests.size() / this.batchSize : (requests.size() / this.batchSize) + 1;
        // splitCount is a ceiling division: with 25 albums and batchSize 10, 25 % 10 is 5, so
        // splitCount is 2 + 1 = 3 and the batches cover indices 0-9, 10-19 and 20-24, while 20
        // albums give exactly 2. batchSize must be non-zero or the modulo throws
        // ArithmeticException.
        for (i = 0; i < splitCount; i++) {
            PendingRequest request = new PendingRequest();
            request.setUrl(ApiPaths.forbiddenPath);
            ForbiddenParamsBean bean = new ForbiddenParamsBean();
            List<ForbiddenParamsBean.ItemsBean> items = new ArrayList<>();
            // The second bound stops the last, shorter batch at the end of the list.
            for (int j = this.batchSize * i; j < (this.batchSize * i) + this.batchSize && j < requests.size(); j++) {
                items.add(new ForbiddenParamsBean.ItemsBean(requests.get(j).getCompositeId(), requests.get(j).getContentType(), requests.get(j).getUpdateTime()));
            }
            bean.items = items;
            // parseContentIds later parses this same JSON string back, so the body format and
            // ForbiddenParamsBean must stay in step.
            request.setBody(GsonProvider.getInstance().getGson().toJson(bean));
            result.add(request);
        }
        return result;
    }

    /**
     * Builds a one-item request in the same shape as a batch for immediate sends; albumEntity is
     * dereferenced without a null check, so it must be non-null.
     */
    private PendingRequest buildSyncRequest(AlbumEntity albumEntity) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("c", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)Lcom/torravan/android/common/businesslib/common/j/d;", this, new Object[]{albumEntity})) != null) {
            return (PendingRequest) fix.value;
        }
        PendingRequest request = new PendingRequest();
        request.setUrl(ApiPaths.forbiddenPath);
        ForbiddenParamsBean bean = new ForbiddenParamsBean();
        List<ForbiddenParamsBean.ItemsBean> items = new ArrayList<>();
        items.add(new ForbiddenParamsBean.ItemsBean(albumEntity.getCompositeId(), albumEntity.getContentType(), albumEntity.getUpdateTime()));
        bean.items = items;
        request.setBody(GsonProvider.getInstance().getGson().toJson(bean));
        return request;
    }

    @Override
    protected void onSyncSuccess(PendingRequest request, int method) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/d;I)V", this, new Object[]{request, Integer.valueOf(method)})) != null) {
            return;
        }
        // Content ids are recovered from the request's JSON body rather than stored alongside it;
        // if parsing fails the list is empty and nothing is updated.
        List<Long> contentIds = parseContentIds(request);
        int i;
        // Only method 1 updates local state; any other method code leaves the repository
        // untouched.
        if (1 == method) {
            for (i = 0; i < contentIds.size(); i++) {
                ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().updateAlbumProgress(contentIds.get(i).longValue(), 1);
            }
        }
    }

    @Override
    protected boolean checkResponse(byte[] data, int method) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "([BI)Z", this, new Object[]{data, Integer.valueOf(method)})) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // Method 1 is decoded as an add-forbidden reply and method 2 as a delete-forbidden reply,
        // and any other code fails. An empty payload leaves the response null, which fails, and a
        // parsed reply passes only when its statusCode is 0.
        if (1 == method) {
            Api.AddForbiddenResponse response = null;
            if (!ArrayUtils.isByteArrayEmpty(data)) {
                response = ProtoParser.parseProto(data, new Api.AddForbiddenResponse());
            }
            if (response == null || response.baseResp.statusCode != 0) {
                return false;
            }
            return true;
        } else if (2 != method) {
            return false;
        } else {
            Api.DeleteForbiddenResponse deleteForbiddenResponse;
            if (ArrayUtils.isByteArrayEmpty(data)) {
                deleteForbiddenResponse = null;
            } else {
                deleteForbiddenResponse = ProtoParser.parseProto(data, new Api.DeleteForbiddenResponse());
            }
            if (deleteForbiddenResponse == null || deleteForbiddenResponse.baseResp.statusCode != 0) {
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
        // Any exception, such as a malformed body, is swallowed, so the caller gets whatever ids
        // were collected before it, possibly none.
        List<Long> result = new ArrayList<>();
        int i;
        try {
            List<ForbiddenParamsBean.ItemsBean> items = GsonProvider.getInstance().getGson().fromJson(request.getBody(), ForbiddenParamsBean.class).items;
            if (items != null) {
                for (i = 0; i < items.size(); i++) {
                    result.add(Long.valueOf(items.get(i).content_id));
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void addForbidden(AlbumEntity albumEntity) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)V", this, new Object[]{albumEntity})) != null) {
            return;
        }
        // Sent directly through sendPost, bypassing the batching in loadPending.
        sendPost(buildSyncRequest(albumEntity));
    }

    public void removeForbidden(AlbumEntity albumEntity) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)V", this, new Object[]{albumEntity})) != null) {
            return;
        }
        // Uses the same one-item body as addForbidden; only the send call differs.
        sendPut(buildSyncRequest(albumEntity));
    }

    /**
     * Failures are ignored, so no local state changes when a sync is rejected.
     */
    @Override
    protected void onSyncFailure(PendingRequest request, int method) {
    }
}
