package com.gl.android.message;

import android.content.Context;
import android.content.Intent;

/**
 * The app's receiver of push service events: start, attach and each intent the service gets.
 */
public interface MessageListener {

    void onStart();

    void onAttach(Context context);

    void onHandleIntent(Intent intent);
}
