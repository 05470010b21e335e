/*
 * Reports whether feed data is empty and whether more can load.
 */
package com.torravan.android.business.feed;

public interface FeedDataState {

  boolean isEmpty();

  boolean canLoadMore();
}
