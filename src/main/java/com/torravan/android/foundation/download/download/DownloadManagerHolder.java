package com.torravan.android.foundation.download.download;

/** Holds the app's DownloadDepend and DownloadEventHandler for the inside download manager. */
public final class DownloadManagerHolder {
    private static volatile DownloadDepend sDownloadDepend;
    private static volatile DownloadEventHandler sEventHandler;

    private DownloadManagerHolder() {
    }

    public static void setDownloadDepend(DownloadDepend depend) {
        sDownloadDepend = depend;
    }

    public static DownloadDepend getDownloadDepend() {
        return sDownloadDepend;
    }

    public static void setEventHandler(DownloadEventHandler handler) {
        sEventHandler = handler;
    }

    public static DownloadEventHandler getEventHandler() {
        return sEventHandler;
    }
}
