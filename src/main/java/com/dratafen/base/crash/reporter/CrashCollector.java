package com.dratafen.base.crash.reporter;

import android.content.Context;

import com.dratafen.base.crash.upload.CrashUploadScheduler;

/**
 * Collects the crash reports earlier runs left on disk and has them uploaded.
 */
public class CrashCollector {
    private final Context context;

    public CrashCollector(Context context) {
        this.context = context;
    }

    public void report() {
        CrashUploadScheduler.scheduleUpload(context);
    }
}
