/*
 * Holds the version-check endpoint path, built once at class load with ApiHost's channelUrl.
 */
package com.torravan.android.business.update;

import com.torravan.android.common.commonbase.api.ApiHost;

public class CheckVersionApi extends ApiHost {
    public static final String checkVersionPath = channelUrl("/check_version/v6/");
}
