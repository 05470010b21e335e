/*
 * Supplies the upload service. Building an instance tries to load the uploader plugin, and each
 * startUpload call tries again if the load has not happened. The call then builds an uploader from
 * the path, listener and token, starts it on a background task and returns it. The companion wraps
 * a provider in SingletonModuleFactory so that lookups of UploadService produce an UploadManager.
 */
package com.torravan.android.business.kidbase.modules.upload

import com.dratafen.base.common.utility.concurrent.BackgroundTask
import com.dratafen.base.module.container.factory.ModuleFactory
import com.dratafen.base.module.container.factory.SingletonModuleFactory
import com.torravan.android.business.kidbase.resource.upload.UploadBuilder
import com.torravan.android.business.kidbase.resource.upload.VideoUploadManager

public class UploadManager : UploadService {

    constructor() {
        UploadPluginLoader.loadUploaderPlugin()
    }

    override fun startUpload(path: String, listener: VideoUploadManager.UploadListener, token: String): VideoUploadManager? {
        if (!UploadPluginLoader.isPluginLoaded()) {
            UploadPluginLoader.loadUploaderPlugin()
        }
        // An uploader is built only if the plugin is loaded after the retry. Otherwise the caller
        // gets null and the listener is never handed on.
        if (UploadPluginLoader.isPluginLoaded()) {
            val uploader = UploadBuilder().withPath(path).withListener(listener).withAuthorization(token).manager
            object : BackgroundTask() {
                override fun run() {
                    uploader.start()
                }
            }.start()
            // Returned at once, possibly before the background start has run, so the caller holds
            // the manager while the upload begins.
            return uploader
        }
        return null
    }

    companion object Factory {
        fun createProvider(): ModuleFactory<UploadService> {
            return SingletonModuleFactory<UploadService>(UploadManagerProvider())
        }
        private class UploadManagerProvider : ModuleFactory<UploadService> {
            override fun create(vararg args: Any?): UploadService {
                return UploadManager()
            }

            override fun getModuleClass(): Class<UploadService> {
                return UploadService::class.java
            }
        }
    }
}
