/*
 * Holds the share link from an upload-video response; parseFromPb copies it only when given that
 * response type, otherwise leaving shareLink unchanged.
 */
package com.torravan.android.business.camera.upload.result;

import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class ShareResult implements RequestExecutor.PbMessage {
    public String shareLink;
    @Override
    public void parseFromPb(Object pbStruct) {
        if(pbStruct instanceof Api.UploadUgcVideoResponse){
            shareLink = ((Api.UploadUgcVideoResponse) pbStruct).shareLink;
        }

    }
}
