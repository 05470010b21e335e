/*
 * Uploads a local video and turns it into a share link through three chained asynchronous steps: a
 * token request, a file upload through UploadService using that token, and a post that reports the
 * uploaded key to the server. Each step starts only from the previous step's success callback, so
 * the nesting fixes the order. Failures at the token, start, upload, key and share steps all end
 * in UploadCallback.onFailure with any error code or message dropped, while upload progress is
 * passed straight through.
 */
package com.torravan.android.business.camera.upload;

import android.app.Activity;

import com.dratafen.base.module.container.ServiceContainer;
import com.gl.uploader.UploadTask;
import com.torravan.android.business.camera.upload.result.ShareResult;
import com.torravan.android.business.camera.upload.result.TokenResult;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.upload.UploadService;
import com.torravan.android.business.kidbase.resource.upload.VideoUploadManager;
import com.torravan.android.common.businesslib.common.request.HttpSender;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

import org.json.JSONObject;

/**
 *视频上传器
 */

public class VideoUploader {

    public interface UploadCallback {
        void onSuccess(String linkUrl);
        void onFailure();
        void onProgress(int progress);
    }

    interface ShareCallback {
        void onSuccess(String shareUrl);
        void onError(int code, String message);
    }

    interface TokenCallback {
        void onSuccess(String token);
        void onError(int code, String message);
    }

    /**
     * Callers get onProgress from the file upload, onSuccess with the share link from the last
     * step, or onFailure; the activity is passed to both server requests.
     */
    public static void startUpload(final Activity activity, final String videoPath, final int sourceType, final UploadCallback callback) {
        requestToken(activity,new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                UploadService uploadService = ServiceContainer.getService(UploadService.class, new Object[0]);
                // A null return from startUpload is taken to mean the upload never began, so the
                // caller is failed right away instead of waiting for listener calls.
                if (uploadService.startUpload(videoPath, new VideoUploadManager.UploadListener() {
                    @Override
                    public void onProgress(int progress) {
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(UploadTask uploadTask) {
                      // The task's key becomes the vid sent in the share request; without a task
                      // there is nothing to report, so it counts as a failure.
                      if(uploadTask!=null){
                          uploadVideo(activity,uploadTask.key,sourceType, new ShareCallback() {
                              @Override
                              public void onSuccess(String shareUrl) {
                                 callback.onSuccess(shareUrl);
                              }

                              @Override
                              public void onError(int code, String message) {
                                  // Code and message are dropped because UploadCallback.onFailure
                                  // takes no arguments.
                                  callback.onFailure();
                              }
                          });
                      }else {
                          callback.onFailure();
                      }
                    }

                }, token) == null) {
                    callback.onFailure();
                }

            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure();
            }
        });
    }

    /**
     * Fetches the token with no extra parameters, parses the body as a token response, then hands
     * the token from the resulting TokenResult to the callback or passes the error code and
     * message on.
     */
    private static void requestToken(Activity activity, final TokenCallback callback) {
        RequestExecutor.request(new RequestExecutor.RequestSource<Api.GetUgcVideoUploadTokenResponse>() {
            @Override
            public Api.GetUgcVideoUploadTokenResponse fetch() throws IOException {
                byte[] pbBytes = NetworkStateManager.downloadBytes(ApiPaths.uploadTokenPath, null, null, null, null, false);
                // An empty body yields null, which getResultCode below reports as -1.
                if (ArrayUtils.isByteArrayEmpty(pbBytes)) {
                    return null;
                }
                return ProtoParser.parseProto(pbBytes, new Api.GetUgcVideoUploadTokenResponse());
            }

            @Override
            public int getResultCode(Api.GetUgcVideoUploadTokenResponse pb) {
                // A missing response or missing baseResp both map to -1, so a parsed response
                // without baseResp is reported like an empty body.
                return (pb != null && pb.baseResp != null) ? pb.baseResp.statusCode : -1;
            }
        }, activity, new RequestExecutor.ResultCallback<TokenResult>() {
            @Override
            public void onSuccess(TokenResult result) {
                callback.onSuccess(result.token);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Sends the current child id, the uploaded key as vid and the source type as a JSON body, then
     * maps the parsed response's share link or error to the callback.
     */
    static void uploadVideo(Activity activity,String path,int sourceType,final ShareCallback callback){
        /** Request body for the video upload request */
        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("child_id", UserInfoStore.getChildId());
            rootObj.put("vid", path);
            rootObj.put("source_type", sourceType);
            // The body is encoded once here, outside fetch, and captured as a final array by the
            // request source.
            final byte[] data = rootObj.toString().getBytes("UTF-8");
            RequestExecutor.request(new RequestExecutor.RequestSource<Api.UploadUgcVideoResponse>() {
                @Override
                public Api.UploadUgcVideoResponse fetch() {
                    // The request body is JSON, but the reply is parsed as a protobuf upload-video
                    // response.
                    byte[] pbBytes = HttpSender.postBytes(ApiPaths.uploadVideoPath, data, "application/json", true);
                    if (ArrayUtils.isByteArrayEmpty(pbBytes)) {
                        return null;
                    }
                    return ProtoParser.parseProto(pbBytes, new Api.UploadUgcVideoResponse());
                }

                @Override
                public int getResultCode(Api.UploadUgcVideoResponse pb) {
                    return (pb != null && pb.baseResp != null) ? pb.baseResp.statusCode : -1;
                }
            }, activity, new RequestExecutor.ResultCallback<ShareResult>() {
                @Override
                public void onSuccess(ShareResult result) {
                    callback.onSuccess(result.shareLink);
                }

                @Override
                public void onError(int code, String message) {
                    callback.onError(code,message);
                }
            });
        }catch (Exception e){

        }
    }
}
