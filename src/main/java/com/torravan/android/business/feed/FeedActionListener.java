/*
 * Callbacks a feed screen receives for scroll position, collapse state, navigation taps, sign-in
 * prompts and parent-center clicks.
 */
package com.torravan.android.business.feed;

public interface FeedActionListener {

  void onTopStateChanged(boolean past);

  void onCollapseChanged(boolean collapsed);

  void openFavorites();

  void openDownloads();

  void showSignInDialog();

  void onParentCenterClick();

  void onParentCenterLongClick();

  void openHistory();
}
