/*
 * Exposes a single DownloadBridge that forwards every call to the DownloadBridge found in
 * ServiceContainer. The delegate is looked up once when the eager singleton is built, so a service
 * registered later is not seen. Each method first offers its call to the static IFixer and returns
 * a non-null result from it unchanged; otherwise it forwards, and with no delegate it returns 0,
 * false or null, or does nothing.
 */
package com.torravan.android.business.update;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.legacy.c.DownloadBridge;
import com.torravan.android.foundation.download.download.DownloadListener2;

import org.json.JSONObject;

public class UpdateBridge implements DownloadBridge {
    private static volatile IFixer __fixer_ly06__;
    private static UpdateBridge instance = new UpdateBridge();
    /**
     * May be null when no DownloadBridge service was available during construction; every method
     * checks it before forwarding.
     */
    private DownloadBridge delegate = ServiceContainer.getService(DownloadBridge.class);

    public static UpdateBridge getInstance() {
        return instance;
    }

    private UpdateBridge() {
    }

    /**
     * Returns the delegate's download id, or 0 when there is no delegate, so callers cannot tell
     * "no bridge" from an id of 0.
     */
    @Override
    public long startDownload(String url, String filePath, Context context, boolean isthird, boolean isDownloadIndependently, boolean isWifiOnly, boolean isJustDownload, JSONObject jsonObject) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (!(fixer == null || (fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;ZZZZLorg/json/JSONObject;)J", this, new Object[]{url, filePath, context, Boolean.valueOf(isthird), Boolean.valueOf(isDownloadIndependently), Boolean.valueOf(isWifiOnly), Boolean.valueOf(isJustDownload), jsonObject})) == null)) {
            return ((Long) fixerResult.value).longValue();
        }
        if (this.delegate != null) {
            return this.delegate.startDownload(url, filePath, context, isthird, isDownloadIndependently, isWifiOnly, isJustDownload, jsonObject);
        }
        return 0;
    }

    /**
     * Without a delegate the listener is never registered, so it receives no callbacks.
     */
    @Override
    public void bindDownload(Context context, Long id, DownloadListener2 listener2, String name, int intParam) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Ljava/lang/Long;Lcom/torravan/android/foundation/download/download/b;Ljava/lang/String;I)V", this, new Object[]{context, id, listener2, name, Integer.valueOf(intParam)}) != null) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.bindDownload(context, id, listener2, name, intParam);
        }
    }

    @Override
    public int handleDownloadError(Context context, Throwable throwable) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (!(fixer == null || (fixerResult = fixer.fix("a", "(Landroid/content/Context;Ljava/lang/Throwable;)I", this, new Object[]{context, throwable})) == null)) {
            return ((Integer) fixerResult.value).intValue();
        }
        if (this.delegate != null) {
            return this.delegate.handleDownloadError(context, throwable);
        }
        return 0;
    }

    /**
     * Reports false without a delegate, so callers would treat the file as not yet downloaded.
     */
    @Override
    public boolean isDownloaded(Context context, String url) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (!(fixer == null || (fixerResult = fixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)Z", this, new Object[]{context, url})) == null)) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        if (this.delegate != null) {
            return this.delegate.isDownloaded(context, url);
        }
        return false;
    }

    /**
     * Does nothing without a delegate; no install is started.
     */
    @Override
    public void installDownloaded(Context context, String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/content/Context;Ljava/lang/String;)V", this, new Object[]{context, path}) != null) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.installDownloaded(context, path);
        }
    }

    /**
     * Returns null without a delegate, so callers must check before starting an activity.
     */
    @Override
    public Intent getDownloadManagerIntent(Context context) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (!(fixer == null || (fixerResult = fixer.fix("a", "(Landroid/content/Context;)Landroid/content/Intent;", this, new Object[]{context})) == null)) {
            return (Intent) fixerResult.value;
        }
        if (this.delegate != null) {
            return this.delegate.getDownloadManagerIntent(context);
        }
        return null;
    }
}
