/*
 * Declares the service registered under the name "upload", whose only call starts an upload of a
 * file path and returns its VideoUploadManager.
 */
package com.torravan.android.business.kidbase.modules.upload;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.business.kidbase.resource.upload.VideoUploadManager;

@ServiceContainer.ServiceInfo(name = "upload")
public interface UploadService {
    VideoUploadManager startUpload(String path, VideoUploadManager.UploadListener uploadListener, String extra);
}
