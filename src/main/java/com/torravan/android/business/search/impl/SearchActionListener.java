package com.torravan.android.business.search.impl;

public interface SearchActionListener {
    /**
     * Called when a search is triggered, with its entry source and request id.
     */
    void onSearchAction(String enterFrom, String reqId);
}
