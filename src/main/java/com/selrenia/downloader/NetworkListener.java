package com.selrenia.downloader;

/**
 * Observes changes of the network connection status.
 */
public interface NetworkListener {
	/**
	 * Called synchronously on the main thread for each connectivity broadcast.
	 */
	public void onNetworkChanged();
}
