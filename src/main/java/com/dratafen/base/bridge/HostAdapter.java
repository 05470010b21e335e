/*
 * Operations a host supplies: network availability, native library load reporting, SDK setup and
 * sign-on queries, debug logging, and installing a delegate adapter.
 */
package com.dratafen.base.bridge;

import android.content.Context;

public interface HostAdapter {

    boolean isNetworkAvailable(Context context);

    void monitorSoLoad(String libName, boolean success);

    void initWeiboSdk(Context context, String weiboSdkKey);

    boolean canUseWeiBoSso();
    int getWeiBoSSOReqCode();
    boolean loggerDebug();
    void loggerD(String tag, String message);
    void setAdapter(HostAdapter adapter);
}
