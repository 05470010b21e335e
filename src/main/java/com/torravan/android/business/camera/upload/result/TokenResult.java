/*
 * Holds the upload token from a token response; parseFromPb copies it only when given that
 * response type, otherwise leaving token unchanged.
 */
package com.torravan.android.business.camera.upload.result;

import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class TokenResult implements RequestExecutor.PbMessage {
    public String token;

    @Override
    public void parseFromPb(Object pbStruct) {
        if(pbStruct instanceof Api.GetUgcVideoUploadTokenResponse){
            token = ((Api.GetUgcVideoUploadTokenResponse) pbStruct).token;
        }
    }
}
