package com.torravan.android.business.search.impl;

public interface SearchActionListener {
    /**
     * Called when a search is triggered, with its keyword and the log section it came from.
     */
    void onSearchAction(String keyword, String section);
}
