/*
 * Holds the photo-upload endpoint, built once at class load by appending its path to what
 * ApiHost.host returns for the given base.
 */
package com.torravan.android.business.kidinfo.impl;

import com.torravan.android.common.commonbase.api.ApiHost;

public final class UploadPhotoUrls {
    public static final String uploadPhotoUrl = buildUrl("/2/user/upload_photo/");

    private static String buildUrl(String path) {
        return ApiHost.host("http://upload.example") + path;
    }
}
