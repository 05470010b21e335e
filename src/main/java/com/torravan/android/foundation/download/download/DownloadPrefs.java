package com.torravan.android.foundation.download.download;

import android.content.Context;
import android.content.SharedPreferences;

/** Names the SharedPreferences file that keeps the download records. */
public final class DownloadPrefs {
    private static volatile String sName = "download_records";

    private DownloadPrefs() {
    }

    public static void init(String name) {
        sName = name;
    }

    static SharedPreferences get(Context context) {
        return context.getApplicationContext().getSharedPreferences(sName, Context.MODE_PRIVATE);
    }
}
