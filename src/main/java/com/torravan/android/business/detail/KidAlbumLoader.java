/*
 * Fetches an album's details and its related albums over the network, reporting results through an
 * AlbumCallback held by the loader. loadAlbum works out the id and video type, builds the query
 * with UrlBuilder and hands download, parsing and status-code extraction to RequestExecutor, whose
 * success or error is forwarded to the callback. loadRelatedAlbums downloads and parses on a
 * background scheduler through lightrx and delivers on the main thread. Every delivery checks the
 * callback for null, which lets detachCallback silence late results. Each method first consults
 * the static fixer hook, whose non-null result replaces the normal body.
 */
package com.torravan.android.business.detail;

import android.app.Activity;
import android.content.res.Resources;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.sync.Loader.ChildInfoLoader;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

import org.json.JSONObject;

public final class KidAlbumLoader {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Receiver for every result; set by the constructor and cleared by detachCallback, so each use
     * checks it for null first.
     */
    AlbumCallback callback;
    /**
     * Static, so all loaders share it: holds the wall-clock start of the most recent album
     * download and is overwritten by each fetch.
     */
    static long requestStartTime = 0;

    /**
     * onRelatedAlbumsLoaded can receive null when the related-albums download returned an empty
     * body.
     */
    public interface AlbumCallback {
        void onAlbumLoaded(AlbumVideoInfo albumVideoInfo, AlbumSource albumSource);

        void onError(String message);

        void onRelatedAlbumsLoaded(Api.GetRelatedAlbumsResponse getRelatedAlbumsResponse);
    }

    /**
     * Carried unchanged from loadAlbum to onAlbumLoaded so the receiver can tell which request
     * produced the album; the loader itself never branches on it.
     */
    public enum AlbumSource {
        Common,
        Offline,
        SeriesRecommend,
        RelatedRecommend;

        private static volatile IFixer __fixer_ly06__;
    }

    KidAlbumLoader(AlbumCallback albumCallback) {
        this.callback = albumCallback;
    }

    /**
     * Nothing is returned; the outcome arrives later through the callback, and activity is handed
     * to RequestExecutor together with the request source and result callback.
     */
    void loadAlbum(Activity activity, long albumId, long targetId, long episodeId, int rank, int typeHint, String categoryName, boolean changeLanguage, final AlbumSource albumSource, long parentId, long fromGid, int recommendType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/app/Activity;JJJIILjava/lang/String;ZLcom/torravan/android/business/detail/KidAlbumLoader$AlbumSource;JJI)V", this, new Object[]{activity, Long.valueOf(albumId), Long.valueOf(targetId), Long.valueOf(episodeId), Integer.valueOf(rank), Integer.valueOf(typeHint), categoryName, Boolean.valueOf(changeLanguage), albumSource, Long.valueOf(parentId), Long.valueOf(fromGid), Integer.valueOf(recommendType)}) == null) {
            // Pick the id to request and the video type from the given ids and type hint
            int videoType = 1;
            // A positive albumId becomes the requested id, and only typeHint 1 keeps video type 1,
            // e.g. albumId 12 with typeHint 3 requests 12 with type 0.
            if (albumId > 0) {
                if (typeHint != 1) {
                    videoType = 0;
                }
                targetId = albumId;
            } else {
                // Without an album id, episodeId takes the place of a non-positive targetId.
                if (targetId <= 0) {
                    targetId = episodeId;
                }
                // A negative hint keeps type 1 only when the chosen id equals a positive
                // episodeId: targetId 0, episodeId 55 requests 55 with type 1, while targetId 7,
                // episodeId 55 gives type 2.
                if (typeHint < 0) {
                    if (targetId != episodeId || targetId <= 0) {
                        videoType = 2;
                    }
                } else if (typeHint == 0) {
                    videoType = 2;
                } else if (typeHint != 1) {
                    Resources resources = BaseApplication.getInstance().getResources();
                    if (this.callback != null) {
                        this.callback.onError(resources.getString(R.string.en));
                    }
                    return;
                }
            }
            // The target id is appended straight onto the album path; episode_id and rank are
            // added only when positive, the remaining parameters always.
            UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.albumPath + targetId);
            if (episodeId > 0) {
                urlBuilder.put("episode_id", episodeId);
            }
            if (rank > 0) {
                urlBuilder.put("rank", rank);
            }
            urlBuilder.put("video_type", videoType);
            urlBuilder.put("category_name", categoryName);
            urlBuilder.put("parent_id", parentId);
            urlBuilder.put("from_gid", fromGid);
            urlBuilder.put("recommend_type", recommendType);
            if (changeLanguage) {
                urlBuilder.put("user_action", "change_language");
            }
            // child_id is sent when one is stored, or when none is stored but ChildInfoLoader
            // finds a first child; otherwise the parameter is left out.
            if (!UserInfoStore.hasChildId()) {
                if (new ChildInfoLoader().getFirstChild() != null) {
                    urlBuilder.put("child_id", UserInfoStore.getChildId());
                }
            } else {
                urlBuilder.put("child_id", UserInfoStore.getChildId());
            }
            urlBuilder.put("category_name", categoryName);
            // Kept final so the anonymous request source can read it when fetch runs.
            final String url = urlBuilder.build();
            RequestExecutor.request(new RequestExecutor.RequestSource() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.common.commonbase.request.RequestExecutor.RequestSource
                public Object fetch() throws IOException {
                    return downloadAlbum();
                }

                @Override // com.torravan.android.common.commonbase.request.RequestExecutor.RequestSource
                public int getResultCode(Object result) {
                    return resultCodeOf((Api.GetAlbumResponse) result);
                }

                // Stores the start time in the shared static, reports the download duration as the
                // "kid_album_fetch" metric, and returns null for an empty body instead of parsing
                // it.
                public Api.GetAlbumResponse downloadAlbum() throws IOException {
                    IFixer fixer = __fixer_ly06__;
                    FixerResult fix = fixer != null ? fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetAlbumResponse;", this, new Object[0]) : null;
                    if (fix != null) {
                        return (Api.GetAlbumResponse) fix.value;
                    }
                    long startTime = System.currentTimeMillis();
                    KidAlbumLoader.requestStartTime = startTime;
                    byte[] downloadBytes = NetworkStateManager.downloadBytes(url, null, null, null, null, false);
                    MonitorReporter.logFloatMetric("detail_monitor", "kid_album_fetch", System.currentTimeMillis() - startTime);
                    if (ArrayUtils.isByteArrayEmpty(downloadBytes)) {
                        return null;
                    }
                    return (Api.GetAlbumResponse) ProtoParser.parseProto(downloadBytes, new Api.GetAlbumResponse());
                }

                // A missing response or missing baseResp maps to -1; otherwise the server's status
                // code is passed through.
                public int resultCodeOf(Api.GetAlbumResponse getAlbumResponse) {
                    IFixer fixer = __fixer_ly06__;
                    FixerResult fix = fixer != null ? fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetAlbumResponse;)I", this, new Object[]{getAlbumResponse}) : null;
                    if (fix != null) {
                        return ((Integer) fix.value).intValue();
                    }
                    if (getAlbumResponse == null || getAlbumResponse.baseResp == null) {
                        return -1;
                    }
                    return getAlbumResponse.baseResp.statusCode;
                }
            }, activity, new RequestExecutor.ResultCallback<CompositeAlbumModel>() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.common.commonbase.request.RequestExecutor.ResultCallback
                public void onSuccess(CompositeAlbumModel compositeAlbumModel) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this, new Object[]{compositeAlbumModel}) == null) {
                        // The model is forwarded with the albumSource captured from the loadAlbum
                        // call.
                        if (KidAlbumLoader.this.callback != null) {
                            KidAlbumLoader.this.callback.onAlbumLoaded(compositeAlbumModel, albumSource);
                        }
                    }
                }

                // Logs the code and message and reports both as a JSON exception event; any
                // exception while building that report is caught, so the callback is still
                // reached.
                @Override // com.torravan.android.common.commonbase.request.RequestExecutor.ResultCallback
                public void onError(int code, String message) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
                        Logger.w("get album info error code: " + code);
                        Logger.w("get album info error msg: " + message);
                        try {
                            JSONObject errorJson = new JSONObject();
                            errorJson.put("code", code);
                            errorJson.put("msg", message);
                            MonitorReporter.reportKidException("load_album_error", errorJson);
                        } catch (Exception e) {
                        }
                        // The server message is replaced: code 20002 maps to one localized string
                        // and every other code to another, and only that string reaches the
                        // callback.
                        if (code == 20002) {
                            message = BaseApplication.getInstance().getResources().getString(R.string.p0);
                        } else {
                            message = BaseApplication.getInstance().getResources().getString(R.string.oz);
                        }
                        if (KidAlbumLoader.this.callback != null) {
                            KidAlbumLoader.this.callback.onError(message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requires a positive albumId; a non-positive one is passed to Logger.throwException, and if
     * that call returns, the method stops without a request.
     */
    void loadRelatedAlbums(final long albumId, final long fromGid) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(JJ)V", this, new Object[]{Long.valueOf(albumId), Long.valueOf(fromGid)}) == null) {
            if (albumId <= 0) {
                Logger.throwException(new IllegalArgumentException("albumId <= 0L error !"));
                return;
            }
            // albumId fills the related-albums path format, and from_gid is the only query
            // parameter added.
            final UrlBuilder urlBuilder = new UrlBuilder(String.format(ApiPaths.relatedAlbumsPath, Long.valueOf(albumId)));
            urlBuilder.put("from_gid", fromGid);
            // subscribeOn runs the download below on a new default-priority scheduler, while
            // observeOn delivers onNext and onError on the Android main thread, so the callback
            // runs there.
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object subscriber) {
                    emitRelatedAlbums((Subscriber) subscriber);
                }

                // An empty body emits null followed by completion; any exception from downloading
                // or parsing goes to onError instead, skipping both.
                public void emitRelatedAlbums(Subscriber<? super Api.GetRelatedAlbumsResponse> subscriber) {
                    Api.GetRelatedAlbumsResponse getRelatedAlbumsResponse;
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        try {
                            byte[] downloadBytes = NetworkStateManager.downloadBytes(urlBuilder.toString(), null, null, null, null, false);
                            if (ArrayUtils.isByteArrayEmpty(downloadBytes)) {
                                getRelatedAlbumsResponse = null;
                            } else {
                                getRelatedAlbumsResponse = (Api.GetRelatedAlbumsResponse) ProtoParser.parseProto(downloadBytes, new Api.GetRelatedAlbumsResponse());
                            }
                            subscriber.onNext(getRelatedAlbumsResponse);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(PriorityTaskSchedulers.newDefaultScheduler()).subscribe(new Subscriber<Api.GetRelatedAlbumsResponse>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onNext(Api.GetRelatedAlbumsResponse getRelatedAlbumsResponse) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;)V", this, new Object[]{getRelatedAlbumsResponse}) == null) {
                        if (KidAlbumLoader.this.callback != null) {
                            KidAlbumLoader.this.callback.onRelatedAlbumsLoaded(getRelatedAlbumsResponse);
                        }
                    }
                }

                @Override
                public void onCompleted() {
                }

                // Failures are only logged at debug level, so the callback receives no call at all
                // when the related-albums load fails.
                @Override
                public void onError(Throwable throwable) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) == null) {
                        Logger.d(throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Requests already started are not stopped here; their results are dropped because each
     * delivery checks the callback for null.
     */
    public void detachCallback() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            this.callback = null;
        }
    }
}
