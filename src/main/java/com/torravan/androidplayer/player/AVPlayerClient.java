package com.torravan.androidplayer.player;

import android.content.Context;

/**
 * The lite player's Java-side client: the context its native part reaches services through (for
 * example AJSensor's sensor manager).
 */
public class AVPlayerClient {
    private final Context mContext;

    public AVPlayerClient(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
