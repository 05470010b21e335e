package com.torravan.android.foundation.network.support;

import com.dratafen.base.common.utility.NetworkUtils;

/**
 * Implemented by anything that needs to be told the current network type.
 */
public interface NetworkTypeListener {

    /**
     * Receives the current network type.
     */
    void onNetworkChanged(NetworkUtils.NetworkType type);

}
