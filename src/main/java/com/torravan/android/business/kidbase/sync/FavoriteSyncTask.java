package com.torravan.android.business.kidbase.sync;

import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.business.kidbase.sync.params.FavoriteParamsBean;
import com.torravan.android.common.businesslib.common.request.PendingRequest;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.utils.GsonProvider;
import com.torravan.android.dao.FavorModelDao;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the child's favourites in step with the server: adds go out as POST, removals as PUT,
 * and flush sends the favourites stored locally that the server has not confirmed yet (status 0).
 * A confirmed add marks the local row with status 1.
 */
public class FavoriteSyncTask extends BaseSyncTask<FavorModel> {
    /** Requests still waiting for their outcome before sendListener hears of the whole batch. */
    private int taskCount;
    private SendListener sendListener;

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    /**
     * Told once: true when all taskCount requests succeeded, false as soon as one fails.
     */
    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    protected List<PendingRequest> loadPending() {
        List<FavorModel> unsynced = DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder()
                .where(FavorModelDao.Properties.Status.eq(0), new WhereCondition[0])
                .orderDesc(FavorModelDao.Properties.Time).list();
        if (unsynced == null || unsynced.isEmpty()) {
            return null;
        }
        List<PendingRequest> result = new ArrayList<>();
        // One request per batch of batchSize favourites
        for (int i = 0; i < unsynced.size(); i += this.batchSize) {
            result.add(buildRequest(unsynced.subList(i, Math.min(i + this.batchSize, unsynced.size()))));
        }
        return result;
    }

    private PendingRequest buildRequest(List<FavorModel> favorites) {
        PendingRequest request = new PendingRequest();
        request.setUrl(String.format(ApiPaths.childFavouritePath, Long.valueOf(UserInfoStore.getChildId())));
        FavoriteParamsBean bean = new FavoriteParamsBean();
        bean.items = new ArrayList<>();
        for (FavorModel favorite : favorites) {
            bean.items.add(new FavoriteParamsBean.ItemsBean(favorite.getCompositeId(), favorite.getContentType(), favorite.getTime()));
        }
        request.setBody(GsonProvider.getInstance().getGson().toJson(bean));
        return request;
    }

    private PendingRequest buildRequest(FavorModel favorite) {
        List<FavorModel> favorites = new ArrayList<>();
        favorites.add(favorite);
        return buildRequest(favorites);
    }

    public void addFavorite(FavorModel favorite) {
        sendPost(buildRequest(favorite));
    }

    public void removeFavorite(FavorModel favorite) {
        sendPut(buildRequest(favorite));
    }

    /** One request per favourite. */
    public void addFavorites(List<FavorModel> favorites) {
        for (FavorModel favorite : favorites) {
            addFavorite(favorite);
        }
    }

    /** One request per favourite. */
    public void removeFavorites(List<FavorModel> favorites) {
        for (FavorModel favorite : favorites) {
            removeFavorite(favorite);
        }
    }

    @Override
    protected boolean checkResponse(byte[] data, int method) {
        if (ArrayUtils.isByteArrayEmpty(data)) {
            return false;
        }
        if (1 == method) {
            Api.AddFavouriteResponse response = ProtoParser.parseProto(data, new Api.AddFavouriteResponse());
            return response != null && response.baseResp != null && response.baseResp.statusCode == 0;
        }
        if (2 == method) {
            Api.DeleteFavouriteResponse response = ProtoParser.parseProto(data, new Api.DeleteFavouriteResponse());
            return response != null && response.baseResp != null && response.baseResp.statusCode == 0;
        }
        return false;
    }

    @Override
    protected void onSyncSuccess(PendingRequest request, int method) {
        if (1 == method) {
            for (Long contentId : parseContentIds(request)) {
                KidFavoriteManager.updateFavoriteType(contentId.longValue(), 1);
            }
        }
        boolean done;
        synchronized (this) {
            done = --taskCount == 0;
        }
        if (done && sendListener != null) {
            sendListener.onQueueDone(this, true);
        }
    }

    @Override
    protected void onSyncFailure(PendingRequest request, int method) {
        SendListener listener;
        synchronized (this) {
            listener = sendListener;
            // Only the first failure is reported.
            sendListener = null;
        }
        if (listener != null) {
            listener.onQueueDone(this, false);
        }
    }

    /** Never null; a body that doesn't parse gives what was read so far. */
    private List<Long> parseContentIds(PendingRequest request) {
        List<Long> result = new ArrayList<>();
        try {
            List<FavoriteParamsBean.ItemsBean> items = GsonProvider.getInstance().getGson().fromJson(request.getBody(), FavoriteParamsBean.class).items;
            if (items != null) {
                for (FavoriteParamsBean.ItemsBean item : items) {
                    result.add(Long.valueOf(item.content_id));
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
