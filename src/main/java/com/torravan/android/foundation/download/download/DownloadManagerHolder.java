package com.torravan.android.foundation.download.download;

/** Holds the app's DownloadDepend for the inside download manager. */
public final class DownloadManagerHolder {
    private static volatile DownloadDepend sDownloadDepend;

    private DownloadManagerHolder() {
    }

    public static void setDownloadDepend(DownloadDepend depend) {
        sDownloadDepend = depend;
    }

    public static DownloadDepend getDownloadDepend() {
        return sDownloadDepend;
    }
}
